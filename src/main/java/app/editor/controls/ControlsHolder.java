package app.editor.controls;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Plain holder for the colour list, seek bars and their labels. Callers assign every field except
 * context after construction, so until then they are null.
 */
public class ControlsHolder {
 public RecyclerView colorList;
 public DiscreteSeekBar shadowSeekBar;
 public DiscreteSeekBar strokeSeekBar;
 public DiscreteSeekBar spacingSeekBar;
 public SeekBar alphaSeekBar;
 public TextView shadowLabel;
 public TextView strokeLabel;
 public TextView spacingLabel;
 public TextView alphaLabel;
 public Context context;
 public ControlsHolder(Context context) { this.context = context; }
}
