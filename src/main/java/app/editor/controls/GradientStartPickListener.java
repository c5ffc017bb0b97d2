/*
 * Sets colorTarget to the first gradient color and opens the controller's picker, so the chosen
 * color becomes gradientStartColor.
 */
package app.editor.controls;

import android.view.View;

public class GradientStartPickListener implements View.OnClickListener {
 public final TextEditorController editor;
 public GradientStartPickListener(TextEditorController c) { this.editor = c; }
 @Override
 public void onClick(View v) {
 editor.colorTarget = "gradient_pick_1";
 editor.showColorPicker();
 }
}
