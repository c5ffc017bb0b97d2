/*
 * Closes the text "more" panel. It clears TextEditorController.panelOpen, hides the more, 3D,
 * stroke and shadow layouts, and shows the bottom button bar again.
 */
package app.editor.controls;

import android.view.View;

import com.brivirix.logoart.Main_Working.Main_Working;

public class HideToolsListener implements View.OnClickListener {
    public HideToolsListener(TextEditorController controller) {
    }

    @Override
    public void onClick(View view) {
        TextEditorController.panelOpen = false;
        Main_Working.textMoreLayout.setVisibility(View.GONE);
        Main_Working.bottomBtnLayout.setVisibility(View.VISIBLE);
        Main_Working.tdWorkLayout.setVisibility(View.GONE);
        Main_Working.strokeWorkLayout.setVisibility(View.GONE);
        Main_Working.shadowWorkLayout.setVisibility(View.GONE);
    }
}
