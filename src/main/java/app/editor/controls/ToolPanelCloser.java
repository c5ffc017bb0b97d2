/*
 * Connects the close buttons of the editor's tool panels to one shared handler. The constructor
 * looks up nine icons and nine panels by id in the hosting Activity and registers this listener on
 * all nine icons. A click on any of them clears TextEditorController.panelOpen and hides all nine
 * panels together, so closing one panel also dismisses any other left open. textColorIcon triggers
 * the same close behaviour as the dedicated close icons.
 */
package app.editor.controls;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivirix.logomaker.logoart.R;

public class ToolPanelCloser implements View.OnClickListener {
    public Context context;
    /**
     * Each of these icons is registered with this listener in the constructor and compared by
     * identity in onClick.
     */
    public ImageView transparencyCloseIcon, moveCloseIcon, moreCloseIcon, text3dCloseIcon, shadowCloseIcon, strokeCloseIcon, spacingCloseIcon, styleCloseIcon, textColorIcon;
    public RelativeLayout textSizePanel, colorGradientPanel;
    /**
     * Together with the two panels above, these are the nine panels hidden on every close click.
     */
    public RelativeLayout transparencyPanel, movePanel, stylePanel, moreTextPanel, text3dPanel, strokePanel, shadowPanel;

    /**
     * The context must be the Activity whose layout holds every id below. A missing id gives null,
     * and the setOnClickListener call on it would throw.
     */
    public ToolPanelCloser(Context context) {
        this.context = context;

        this.transparencyCloseIcon = ((Activity) context).findViewById(R.id.textTransCros);
        this.moveCloseIcon = ((Activity) this.context).findViewById(R.id.close_move_layout);
        this.styleCloseIcon = ((Activity) this.context).findViewById(R.id.style_close_lay);
        this.moreCloseIcon = ((Activity) this.context).findViewById(R.id.more_close_layout);
        this.text3dCloseIcon = ((Activity) this.context).findViewById(R.id.close_text3d_layout);
        this.strokeCloseIcon = ((Activity) this.context).findViewById(R.id.close_textStroke_layout);
        this.shadowCloseIcon = ((Activity) this.context).findViewById(R.id.close_textShaow_layout);
        this.spacingCloseIcon = ((Activity) this.context).findViewById(R.id.close_spacing_layout);
        this.transparencyPanel = ((Activity) this.context).findViewById(R.id.Transparency_Layout);
        this.movePanel = ((Activity) this.context).findViewById(R.id.move_tool_layout);
        this.stylePanel = ((Activity) this.context).findViewById(R.id.text_style_layout);
        this.moreTextPanel = ((Activity) this.context).findViewById(R.id.text_more_layout);
        this.text3dPanel = ((Activity) this.context).findViewById(R.id.td_work_Layout);
        this.strokePanel = ((Activity) this.context).findViewById(R.id.stroke_work_Layout);
        this.shadowPanel = ((Activity) this.context).findViewById(R.id.shadow_work_Layout);
        this.textSizePanel = ((Activity) this.context).findViewById(R.id.Text_Size_Layout);
        this.textColorIcon = ((Activity) this.context).findViewById(R.id.textColorGradinetC);
        this.colorGradientPanel = ((Activity) this.context).findViewById(R.id.color_gradient_layout);


        // Registration has to follow all the lookups, because onClick reads the panel fields.
        this.transparencyCloseIcon.setOnClickListener(this);
        this.moveCloseIcon.setOnClickListener(this);
        this.styleCloseIcon.setOnClickListener(this);
        this.moreCloseIcon.setOnClickListener(this);
        this.text3dCloseIcon.setOnClickListener(this);
        this.strokeCloseIcon.setOnClickListener(this);
        this.shadowCloseIcon.setOnClickListener(this);
        this.spacingCloseIcon.setOnClickListener(this);
        this.textColorIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Identity checks limit the handler to the registered icons, even if this listener is
        // attached to other views.
        if (view == this.transparencyCloseIcon || view == this.moveCloseIcon || view == this.styleCloseIcon || view == this.moreCloseIcon || view == this.text3dCloseIcon || view == this.shadowCloseIcon || view == this.strokeCloseIcon || view == this.spacingCloseIcon || view == this.textColorIcon) {

            // The flag is cleared before hiding, so other code that reads it sees no panel open.
            TextEditorController.panelOpen = false;

            // Every panel is hidden whichever one was open; setting GONE on a view that is already
            // gone has no visible effect.
            this.transparencyPanel.setVisibility(View.GONE);
            this.movePanel.setVisibility(View.GONE);
            this.stylePanel.setVisibility(View.GONE);
            this.moreTextPanel.setVisibility(View.GONE);
            this.text3dPanel.setVisibility(View.GONE);
            this.strokePanel.setVisibility(View.GONE);
            this.shadowPanel.setVisibility(View.GONE);
            this.textSizePanel.setVisibility(View.GONE);
            this.colorGradientPanel.setVisibility(View.GONE);
        }
    }
}
