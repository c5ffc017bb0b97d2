package app.logo.editor;

import android.content.Context;
import android.widget.TextView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Holds the views that the param and skew listeners write to. Only context is set here, and the
 * caller assigns the rest.
 */
public class ControlPanelViews {

    public Context context;
    public TextView blurLabel;
    public TextView offsetLabel;
    public TextView skewLabel;
    public DiscreteSeekBar skewBar;
    public DiscreteSeekBar blurBar;
    public DiscreteSeekBar offsetBar;

    public ControlPanelViews(Context context) {
        this.context = context;
    }
}
