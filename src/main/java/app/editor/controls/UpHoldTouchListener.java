package app.editor.controls;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holding starts a repeating upward nudge; lifting it or a cancelled gesture stops the timer;
 * other actions return false.
 */
public class UpHoldTouchListener implements View.OnTouchListener {
 public final TextEditorController editor;
 public UpHoldTouchListener(TextEditorController c) { this.editor = c; }
 @Override
 public boolean onTouch(View view, MotionEvent event) {
 if (event.getAction() == MotionEvent.ACTION_UP) {
 if (editor.holdTimer != null) {
 editor.holdTimer.cancel();
 editor.holdTimer = null;
 }
 return true;
 }
 if (event.getAction() == MotionEvent.ACTION_CANCEL && editor.holdTimer != null) {
 editor.holdTimer.cancel();
 editor.holdTimer = null;
 }
 if (event.getAction() == MotionEvent.ACTION_DOWN) {
 TextEditorController.startHoldTimer(editor, "up");
 return true;
 }
 return false;
 }
}
