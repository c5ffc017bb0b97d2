/*
 * Sets the owner's color target to "color_pick" before asking the owner to show its color picker.
 */
package app.editor.controls;

import android.view.View;

public class ColorPickClickListener implements View.OnClickListener {
    public final TextEditorController owner;

    public ColorPickClickListener(TextEditorController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.colorTarget = "color_pick";
        owner.showColorPicker();
    }
}
