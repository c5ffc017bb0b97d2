/*
 * Opens a ColorPickerDialog on the editor panel's context, starting at opaque black.
 * ColorPickListener then applies the picked colour to the selected drawable sticker.
 */
package app.logo.editor;

import android.view.View;

import app.colorpicker.ColorPickerDialog;

public class OpenColorDialogClick implements View.OnClickListener {

    public final LogoEditorMenu panel;

    public OpenColorDialogClick(LogoEditorMenu logoEditorMenu) {
        this.panel = logoEditorMenu;
    }

    @Override
    public void onClick(View v) {

        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(panel.context, 0xFF000000, false, new ColorPickListener(panel));
        colorPickerDialog.dialog.show();

    }


}
