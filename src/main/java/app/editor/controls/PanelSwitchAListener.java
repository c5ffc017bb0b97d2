/*
 * Selects the first of two tabs by showing gradientPreviewOne and allFontLayout and hiding
 * gradientPreviewTwo and myFontLayout. PanelSwitchBListener performs the mirror-image switch.
 */
package app.editor.controls;

import android.view.View;

import com.brivirix.logoart.Main_Working.Main_Working;

public class PanelSwitchAListener implements View.OnClickListener {

    public final TextEditorController owner;

    public PanelSwitchAListener(TextEditorController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.gradientPreviewOne.setVisibility(View.VISIBLE);
        owner.gradientPreviewTwo.setVisibility(View.GONE);

        Main_Working.allFontLayout.setVisibility(View.VISIBLE);
        Main_Working.myFontLayout.setVisibility(View.GONE);
    }
}
