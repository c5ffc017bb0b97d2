/*
 * Shows the stroke panel and hides the shadow and tdWorkLayout panels. It records
 * "textStrokeColors" in HomeFragment.colorMode and clears panelOpen, so the next tap on more opens
 * that panel.
 */
package app.editor.controls;

import android.view.View;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logoart.ui.home.HomeFragment;

public class StrokeColorsTabListener implements View.OnClickListener {
 public StrokeColorsTabListener(TextEditorController c) {}
 @Override
 public void onClick(View v) {
 TextEditorController.panelOpen = false;
 Main_Working.strokeWorkLayout.setVisibility(View.VISIBLE);
 Main_Working.shadowWorkLayout.setVisibility(View.GONE);
 Main_Working.tdWorkLayout.setVisibility(View.GONE);
 HomeFragment.colorMode = "textStrokeColors";
 }
}
