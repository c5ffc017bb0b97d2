/*
 * Closes the gradient creation panel and brings back the bottom button bar; the controller
 * argument is not kept.
 */
package app.editor.controls;

import android.view.View;

import com.brivirix.logoart.Main_Working.Main_Working;

public class HideTextureTabListener implements View.OnClickListener {
 public HideTextureTabListener(TextEditorController c) {}
 @Override
 public void onClick(View v) {
 Main_Working.gradientCreateLayout.setVisibility(View.GONE);
 Main_Working.bottomBtnLayout.setVisibility(View.VISIBLE);
 }
}
