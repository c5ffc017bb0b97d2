/*
 * Shows a dialog with a text field, a done button and a close button for typing new sticker text.
 * Done with an empty field shows a toast; otherwise it creates a centered TextSticker holding the
 * text, adds it to stickerView and closes the dialog. The dialog and its views live in static
 * fields, so TextEditorController can prefill inputField and swap the done listener after
 * showDialog returns. Each showDialog call overwrites these fields.
 */
package app.editor.controls;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;

import com.xiaopo.flying.logoSticker.TextSticker;

public class TextDialog {
    public Context context;
    /**
     * Null until the first showDialog call, so code that reads these statics has to run after it.
     */
    public static Dialog dialog;
    public static EditText inputField;
    public static ImageView doneButton;
    public static ImageView closeButton;

    public TextDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.text_dialog);

        doneButton = dialog.findViewById(R.id.done);

        inputField = dialog.findViewById(R.id.add_ET);
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the light done icon for any text and the dark one for an empty field;
                // setText from the edit path also triggers this.
                if (s.length() > 0) {
                    doneButton.setBackgroundResource(R.drawable.done_light);
                } else if (s.length() == 0) {
                    doneButton.setBackgroundResource(R.drawable.done_dark);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        closeButton = dialog.findViewById(R.id.close);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputField.getText().toString().equals("")) {
                    Toast.makeText(context, "Please Type Some text", Toast.LENGTH_SHORT).show();

                } else {

                    Main_Working.stickerManager = new TextSticker(context);
                    Main_Working.stickerManager.text = inputField.getText().toString();


                    // text and rawText start equal; the edit path later keeps the untagged input
                    // in rawText and the tagged form in text.
                    Main_Working.stickerManager.rawText = inputField.getText().toString();

                    Main_Working.stickerManager.alignment = Layout.Alignment.ALIGN_CENTER;

                    // The layout is refreshed after text and alignment are set and before the
                    // sticker is added.
                    Main_Working.stickerManager.refreshLayout();

                    Main_Working.stickerView.addSticker(Main_Working.stickerManager);

                    Main_Working.stickerView.invalidate();
                    dialog.dismiss();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });

        // Outside taps don't dismiss the dialog. The keyboard stays hidden when the window opens,
        // the width fills the screen, and the transparent window background leaves only the
        // layout's own drawing visible.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
