/*
 * Mirror of PanelSwitchAListener: it shows gradientPreviewTwo and myFontLayout and hides
 * gradientPreviewOne and allFontLayout, so after either click exactly one of each pair is visible.
 */
package app.editor.controls;

import android.view.View;

import com.brivirix.logoart.Main_Working.Main_Working;

public class PanelSwitchBListener implements View.OnClickListener {

    public final TextEditorController owner;

    public PanelSwitchBListener(TextEditorController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.gradientPreviewOne.setVisibility(View.GONE);
        owner.gradientPreviewTwo.setVisibility(View.VISIBLE);

        Main_Working.allFontLayout.setVisibility(View.GONE);
        Main_Working.myFontLayout.setVisibility(View.VISIBLE);
    }
}
