/*
 * Repeats an upward nudge while the button is held. A press starts the panel's repeating "up"
 * action, and a release or cancel stops it through the timer field shared on the panel.
 */
package app.logo.editor;

import android.view.MotionEvent;
import android.view.View;

public class ShiftUpTouchListener implements View.OnTouchListener {

    public final LogoEditorMenu panel;

    public ShiftUpTouchListener(LogoEditorMenu logoEditorMenu) {
        panel = logoEditorMenu;
    }

    @Override
    public boolean onTouch(View v, MotionEvent s) {

        if (s.getAction() == MotionEvent.ACTION_DOWN) {
            // Cancelling any running timer first ensures a new press never leaves two repeats
            // going.
            if (panel.timer != null) {
                panel.timer.cancel();
                panel.timer = null;
            }
            LogoEditorMenu.startRepeatingAction(panel, "up");
            // Without true here Android would stop sending this gesture's events, and the up event
            // that ends the repeat would never arrive.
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
