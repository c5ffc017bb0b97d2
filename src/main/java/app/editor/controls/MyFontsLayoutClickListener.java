package app.editor.controls;

import android.view.View;

/**
 * Registered on the whole "My fonts" panel so that taps on it are taken by the panel and do not
 * reach the views behind it; it does nothing else.
 */
public class MyFontsLayoutClickListener implements View.OnClickListener {
 public MyFontsLayoutClickListener(TextEditorController c) {}
 @Override
 public void onClick(View v) {
 }
}
