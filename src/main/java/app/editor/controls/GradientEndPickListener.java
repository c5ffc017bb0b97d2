/*
 * Sets the controller's colorTarget to the second gradient color and opens its picker, so the
 * chosen color becomes gradientEndColor.
 */
package app.editor.controls;

import android.view.View;

public class GradientEndPickListener implements View.OnClickListener {
 public final TextEditorController editor;
 public GradientEndPickListener(TextEditorController c) { this.editor = c; }
 @Override
 public void onClick(View v) {
 editor.colorTarget = "gradient_pick_2";
 editor.showColorPicker();
 }
}
