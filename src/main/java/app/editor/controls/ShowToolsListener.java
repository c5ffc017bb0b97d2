/*
 * Opens the gradient-creation layout and hides the text layout, the colour-gradient layout and the
 * bottom button bar, all through Main_Working's shared views.
 */
package app.editor.controls;

import android.view.View;

import com.brivirix.logoart.Main_Working.Main_Working;

public class ShowToolsListener implements View.OnClickListener {
    public ShowToolsListener(TextEditorController controller) {
    }

    @Override
    public void onClick(View view) {
        Main_Working.gradientCreateLayout.setVisibility(View.VISIBLE);
        Main_Working.textLayout.setVisibility(View.GONE);
        Main_Working.colorGradientLayout.setVisibility(View.GONE);
        Main_Working.bottomBtnLayout.setVisibility(View.GONE);
    }
}
