package app.logo.maker.text;

import android.view.View;

import app.editor.controls.TextEditorController;

/**
 * Registered on the size value label (size_txt). The label only shows the slider's value; a tap on
 * it is taken and does nothing.
 */
public class TextSizeTextClickListener implements View.OnClickListener {
    public TextSizeTextClickListener(TextEditorController c) {
    }

    @Override
    public void onClick(View v) {
    }
}
