/*
 * Shows the shadow panel and hides the stroke and tdWorkLayout panels. It records
 * "textShadowColors" in HomeFragment.colorMode and clears panelOpen, so the next tap on the
 * controller's more button opens that panel.
 */
package app.editor.controls;

import android.view.View;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logoart.ui.home.HomeFragment;

public class ShadowColorsTabListener implements View.OnClickListener {
 public ShadowColorsTabListener(TextEditorController c) {}
 @Override
 public void onClick(View v) {
 TextEditorController.panelOpen = false;
 Main_Working.strokeWorkLayout.setVisibility(View.GONE);
 Main_Working.shadowWorkLayout.setVisibility(View.VISIBLE);
 Main_Working.tdWorkLayout.setVisibility(View.GONE);
 HomeFragment.colorMode = "textShadowColors";
 }
}
