/*
 * Holds seek bars, labels and a color list that listeners share. The constructor sets only
 * context, so every view field stays null until it is assigned; StrokeWidthSeekListener writes its
 * value into spacingLabel.
 */
package app.editor.controls;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class ControlsHolder {
 public RecyclerView strokeColorsRecyclerView;
 public DiscreteSeekBar xSeekBar;
 public DiscreteSeekBar ySeekBar;
 public DiscreteSeekBar skewSeekBar;
 public SeekBar strokeSizeSeekBar;
 public TextView shadowLabel;
 public TextView strokeLabel;
 public TextView spacingLabel;
 public TextView alphaLabel;
 public Context context;
 public ControlsHolder(Context context) { this.context = context; }
}
