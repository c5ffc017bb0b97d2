package app.logo.editor;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.brivirix.logomaker.logoart.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Holds the views of the logo 3D panel that the param and skew listeners write to. setupViews
 * finds them in the editor Activity that context must be.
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

    public void setupViews() {
        blurBar = ((Activity) context).findViewById(R.id.logo_td_x_seekbar);
        offsetBar = ((Activity) context).findViewById(R.id.logo_td_y_seekbar);
        skewBar = ((Activity) context).findViewById(R.id.logo_td_skew_seekbar);
        blurLabel = ((Activity) context).findViewById(R.id.logo_td_x_count);
        offsetLabel = ((Activity) context).findViewById(R.id.logo_td_y_count);
        skewLabel = ((Activity) context).findViewById(R.id.logo_td_skew_count);
        // The 3D x and y values run -50 to 50 and skew -5 to 5, all starting at 0.
        blurBar.setMax(50);
        blurBar.setMin(-50);
        blurBar.setProgress(0);
        offsetBar.setMax(50);
        offsetBar.setMin(-50);
        offsetBar.setProgress(0);
        skewBar.setMax(5);
        skewBar.setMin(-5);
        skewBar.setProgress(0);
        blurBar.setOnProgressChangeListener(new StickerParamQListener(this));
        offsetBar.setOnProgressChangeListener(new StickerParamRListener(this));
        skewBar.setOnProgressChangeListener(new ItalicSkewListener(this));
    }
}
