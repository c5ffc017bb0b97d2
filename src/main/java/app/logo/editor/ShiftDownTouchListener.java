/*
 * Repeats a downward nudge of the selected sticker while the button is held. A press starts the
 * panel's repeating "down" action, and a release or cancel stops it. The panel's timer field is
 * the shared handle.
 */
package app.logo.editor;

import android.view.MotionEvent;
import android.view.View;

public class ShiftDownTouchListener implements View.OnTouchListener {

    public final LogoEditorMenu panel;

    public ShiftDownTouchListener(LogoEditorMenu logoEditorMenu) {
        panel = logoEditorMenu;
    }

    @Override
    public boolean onTouch(View v, MotionEvent s) {
        if (s.getAction() == MotionEvent.ACTION_DOWN) {
            // Any timer still running is cancelled first, so a new press never leaves two repeats
            // going.
            if (panel.timer != null) {
                panel.timer.cancel();
                panel.timer = null;
            }
            LogoEditorMenu.startRepeatingAction(panel, "down");
            // Returning true on the press is what makes Android deliver the later up event to this
            // listener.
            return true;
        } else if (s.getAction() == MotionEvent.ACTION_UP) {
            if (panel.timer != null) {
                panel.timer.cancel();
                panel.timer = null;
            }
            return true;
        }
        // A cancelled gesture stops the repeat too.
        if (s.getAction() == MotionEvent.ACTION_CANCEL && panel.timer != null) {
            panel.timer.cancel();
            panel.timer = null;
        }
        return false;
    }
}
