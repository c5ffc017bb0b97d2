/*
 * Shows tdWorkLayout, hides the stroke and shadow panels and clears panelOpen; unlike the other
 * two tabs it leaves HomeFragment.colorMode unchanged.
 */
package app.editor.controls;

import android.view.View;

import com.brivirix.logoart.Main_Working.Main_Working;

public class TdWorkTabListener implements View.OnClickListener {
 public TdWorkTabListener(TextEditorController c) {}
 @Override
 public void onClick(View v) {
 TextEditorController.panelOpen = false;
 Main_Working.tdWorkLayout.setVisibility(View.VISIBLE);
 Main_Working.strokeWorkLayout.setVisibility(View.GONE);
 Main_Working.shadowWorkLayout.setVisibility(View.GONE);
 }
}
