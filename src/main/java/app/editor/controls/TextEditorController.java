/*
 * Routes taps from the text editing toolbar. Each tab branch shows one panel from Main_Working and
 * hides the others, and the more tab toggles its panel through panelOpen. The edit tab reopens
 * TextDialog prefilled with the selected sticker's rawText and swaps its done listener, so the
 * sticker's text is rebuilt with its case and style flags. showColorPicker applies the picked
 * color as a solid text color or as one end of a two-color gradient, depending on colorTarget,
 * which the gradient pick listeners set beforehand. holdTimer is shared with the hold touch
 * listeners, which start it through startHoldTimer and cancel it on release.
 */
package app.editor.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logoart.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import app.colorpicker.ColorPickerDialog;
import app.logo.adapter.FontAdapter;
import app.resourceids.GradientItem;
import com.xiaopo.flying.logoSticker.TextSticker;

public class TextEditorController implements View.OnClickListener {

    public Context context;
    public RecyclerView colorRecyclerView;
    public RecyclerView gradientRecyclerView;
    public ImageView editTextButton;
    public ImageView colorButton;
    public ImageView transparencyButton;
    public ImageView rotateButton;
    public ImageView moveButton;
    public ImageView textSizeButton;
    public ImageView moreButton;
    public ImageView curvedButton;
    public ImageView lineSpacingButton;
    public ImageView styleButton;
    public TextView editTextLabel;
    public TextView colorLabel;
    public TextView transparencyLabel;
    public TextView rotateLabel;
    public TextView moveLabel;
    public TextView textSizeLabel;
    public TextView styleLabel;
    public TextView curvedLabel;
    public TextView lineSpacingLabel;
    public TextView moreLabel;
    public ImageView gradientPreviewOne;
    public ImageView gradientPreviewTwo;
    public ImageView firstColorPick;
    public ImageView secondColorPick;
    /**
     * Null when no nudge repeats; startHoldTimer stores a new Timer here, and the hold listeners
     * cancel and clear it on lift or on a cancelled gesture.
     */
    public Timer holdTimer;
    /**
     * Selects the showColorPicker branch; if it is left empty, a picked color matches no branch
     * and changes nothing.
     */
    public String colorTarget = "";

    /**
     * Both ends are kept between picks, so picking only the end color still builds the gradient
     * from the stored start color; the defaults give blue to green.
     */
    public int gradientStartColor = Color.BLUE;
    public int gradientEndColor = Color.GREEN;
    /**
     * Both x coordinates stay 0 in this code, so the gradient runs straight down from y 40 to the
     * text size.
     */
    public int gradientStartX = 0;
    public int gradientEndX = 0;
    public int unusedOffset = 0;

    public List<GradientItem> gradientItems = new ArrayList<>();

    /**
     * Static flag for the more panel that is true while the panel is open; every other tab clears
     * it, so the next more tap opens the panel again.
     */
    public static boolean panelOpen = false;
    /**
     * Must be assigned before styleButton or styleLabel is tapped, because that branch
     * refreshes its font panel.
     */
    public static FontAdapter fontAdapter;

    // repeats the nudge in the given direction every 100 ms while held
    public static void startHoldTimer(TextEditorController editor, String key) {
        // A timer already stored in holdTimer is replaced here, not cancelled.
        editor.holdTimer = new Timer();
        // Delay 0 and period 100 ms mean the first nudge runs at once, so a one-second hold gives
        // about 11 runs, all on the Timer's background thread.
        editor.holdTimer.scheduleAtFixedRate(new StickerNudgeTask(editor, key), 0L, 100L);
    }

    public TextEditorController(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // With a text sticker selected, the edit tab opens the dialog for editing; otherwise it
        // only shows a toast, though textEditMode has already been set to 1.
        if (view == editTextButton || view == editTextLabel) {
            HomeFragment.textEditMode = 1;
            if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
                if (HomeFragment.textEditMode == 1) {
                    // showDialog must run first because it assigns the static inputField and
                    // doneButton used below.
                    new TextDialog(view.getContext()).showDialog();
                    Main_Working.stickerManager = (TextSticker) Main_Working.stickerView.getCurrentSticker();
                    // Prefilling with rawText keeps earlier HTML tags out of the field, and the
                    // dialog's text watcher turns the done icon light when rawText is not empty.
                    TextDialog.inputField.setText(Main_Working.stickerManager.rawText);
                    Main_Working.stickerView.invalidate();
                    // Replaces the add-new-sticker listener that showDialog installed, so Done
                    // edits the selected sticker instead of adding another.
                    TextDialog.doneButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (TextDialog.inputField.getText().toString().equals("")) {
                                Toast.makeText(context, "Please Type Some text", Toast.LENGTH_SHORT).show();

                            } else {

                                // The selection is read again when Done is tapped, so the sticker
                                // that is current at that moment is the one edited.
                                Main_Working.stickerManager = (TextSticker) Main_Working.stickerView.getCurrentSticker();

                                String textToSet = TextDialog.inputField.getText().toString();

                                if (Main_Working.stickerManager.strikeThrough || Main_Working.stickerManager.italic ||
                                    Main_Working.stickerManager.underline || Main_Working.stickerManager.bold || Main_Working.stickerManager.upperCase || Main_Working.stickerManager.lowerCase)
                                {
                                    // Case is applied before the tags; when both case flags are
                                    // set, upper case runs last and wins.
                                    if(Main_Working.stickerManager.lowerCase){
                                        textToSet = textToSet.toLowerCase();
                                    }
                                    if(Main_Working.stickerManager.upperCase){
                                        textToSet = textToSet.toUpperCase();
                                    }
                                    // Each tag wraps the previous result, so italic is innermost
                                    // and strike outermost: "Logo" with upperCase, italic and bold
                                    // becomes "<b><i>LOGO</i></b>".
                                    if(Main_Working.stickerManager.italic){
                                        textToSet = "<i>" + textToSet + "</i>";
                                    }
                                    if(Main_Working.stickerManager.underline){
                                        textToSet = "<u>" + textToSet + "</u>";
                                    }
                                    if(Main_Working.stickerManager.bold){
                                        textToSet = "<b>" + textToSet + "</b>";
                                    }
                                    if(Main_Working.stickerManager.strikeThrough){
                                        textToSet = "<strike>" + textToSet + "</strike>";
                                    }
                                }

                                // text gets the tagged form for drawing, while rawText keeps the
                                // plain input for the next edit.
                                Main_Working.stickerManager.text = textToSet;

                                Main_Working.stickerManager.rawText = TextDialog.inputField.getText().toString();

                                Main_Working.stickerManager.alignment = Layout.Alignment.ALIGN_CENTER;

                                Main_Working.stickerManager.refreshLayout();

                                // replaceSticker receives the edited sticker, whereas TextDialog's
                                // own listener calls addSticker.
                                Main_Working.stickerView.replaceSticker(Main_Working.stickerManager);

                                Main_Working.stickerView.invalidate();

                                TextDialog.dialog.dismiss();
                            }
                        }
                    });

                }
            } else {
                Toast.makeText(context, "Text Not Selected", Toast.LENGTH_SHORT).show();
            }
        } else if (view == colorButton || view == colorLabel) {
            // Each tab branch from here shows exactly one panel and hides the rest; the color tab
            // also sets HomeFragment.colorMode to "Text_Color".
            panelOpen = false;
            HomeFragment.colorMode = "Text_Color";
            Main_Working.textStyleLayout.setVisibility(View.GONE);
            Main_Working.colorGradientLayout.setVisibility(View.VISIBLE);
            Main_Working.transparencyLayout.setVisibility(View.GONE);
            Main_Working.textSizeLayout.setVisibility(View.GONE);
            Main_Working.moveToolLayout.setVisibility(View.GONE);
            Main_Working.textMoreLayout.setVisibility(View.GONE);
            Main_Working.tdWorkLayout.setVisibility(View.GONE);
            Main_Working.strokeWorkLayout.setVisibility(View.GONE);
            Main_Working.shadowWorkLayout.setVisibility(View.GONE);
        } else if (view == transparencyButton || view == transparencyLabel) {
            panelOpen = false;
            Main_Working.textStyleLayout.setVisibility(View.GONE);
            Main_Working.colorGradientLayout.setVisibility(View.GONE);
            Main_Working.transparencyLayout.setVisibility(View.VISIBLE);
            Main_Working.textSizeLayout.setVisibility(View.GONE);
            Main_Working.moveToolLayout.setVisibility(View.GONE);
            Main_Working.textMoreLayout.setVisibility(View.GONE);
            Main_Working.tdWorkLayout.setVisibility(View.GONE);
            Main_Working.strokeWorkLayout.setVisibility(View.GONE);
            Main_Working.shadowWorkLayout.setVisibility(View.GONE);
        } else if (view == textSizeButton || view == textSizeLabel || view == lineSpacingButton || view == lineSpacingLabel) {
            panelOpen = false;
            Main_Working.textStyleLayout.setVisibility(View.GONE);
            Main_Working.colorGradientLayout.setVisibility(View.GONE);
            Main_Working.transparencyLayout.setVisibility(View.GONE);
            Main_Working.textSizeLayout.setVisibility(View.VISIBLE);
            Main_Working.moveToolLayout.setVisibility(View.GONE);
            Main_Working.textMoreLayout.setVisibility(View.GONE);
            Main_Working.tdWorkLayout.setVisibility(View.GONE);
            Main_Working.strokeWorkLayout.setVisibility(View.GONE);
            Main_Working.shadowWorkLayout.setVisibility(View.GONE);
        } else if (view == moveButton || view == moveLabel) {
            panelOpen = false;
            Main_Working.textStyleLayout.setVisibility(View.GONE);
            Main_Working.colorGradientLayout.setVisibility(View.GONE);
            Main_Working.transparencyLayout.setVisibility(View.GONE);
            Main_Working.textSizeLayout.setVisibility(View.GONE);
            Main_Working.moveToolLayout.setVisibility(View.VISIBLE);
            Main_Working.textMoreLayout.setVisibility(View.GONE);
            Main_Working.tdWorkLayout.setVisibility(View.GONE);
            Main_Working.strokeWorkLayout.setVisibility(View.GONE);
            Main_Working.shadowWorkLayout.setVisibility(View.GONE);
        } else if (view == styleButton || view == styleLabel) {
            panelOpen = false;
            Main_Working.textStyleLayout.setVisibility(View.VISIBLE);
            Main_Working.colorGradientLayout.setVisibility(View.GONE);
            Main_Working.transparencyLayout.setVisibility(View.GONE);
            Main_Working.textSizeLayout.setVisibility(View.GONE);
            Main_Working.moveToolLayout.setVisibility(View.GONE);
            // This tab also shows the first gradient preview and the all-fonts layout, and refreshes
            // fontAdapter's font list.
            gradientPreviewOne.setVisibility(View.VISIBLE);
            gradientPreviewTwo.setVisibility(View.GONE);
            Main_Working.allFontLayout.setVisibility(View.VISIBLE);
            Main_Working.textMoreLayout.setVisibility(View.GONE);
            Main_Working.tdWorkLayout.setVisibility(View.GONE);
            Main_Working.strokeWorkLayout.setVisibility(View.GONE);
            Main_Working.shadowWorkLayout.setVisibility(View.GONE);
            fontAdapter.notifyDataSetChanged();
        } else if (view == moreButton || view == moreLabel) {
            // The more tab hides every panel and both gradient previews, then toggles
            // textMoreLayout. It reads panelOpen before changing it, while the other tabs just
            // clear it.
            Main_Working.textStyleLayout.setVisibility(View.GONE);
            Main_Working.colorGradientLayout.setVisibility(View.GONE);
            Main_Working.transparencyLayout.setVisibility(View.GONE);
            Main_Working.textSizeLayout.setVisibility(View.GONE);
            Main_Working.moveToolLayout.setVisibility(View.GONE);
            gradientPreviewOne.setVisibility(View.GONE);
            gradientPreviewTwo.setVisibility(View.GONE);
            Main_Working.tdWorkLayout.setVisibility(View.GONE);
            Main_Working.strokeWorkLayout.setVisibility(View.GONE);
            Main_Working.shadowWorkLayout.setVisibility(View.GONE);
            // toggles the "more" panel
            if (panelOpen == true) {
                panelOpen = false;
                Main_Working.textMoreLayout.setVisibility(View.GONE);
            } else {
                panelOpen = true;
                Main_Working.textMoreLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens a ColorPickerDialog that starts at black; the value of colorTarget when a color is
     * picked decides where the color goes.
     */
    public void showColorPicker() {
        new ColorPickerDialog(context, Color.BLACK, false, new ColorPickerDialog.ColorPickerListener() {
            @Override
            public void onColorPicked(ColorPickerDialog dialog, int color) {
                // matches() takes a regular expression, but these keys have no special characters,
                // so each test works as an exact string comparison.
                if (colorTarget.matches("color_pick")) {
                    if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
                        Main_Working.stickerManager = (TextSticker) Main_Working.stickerView.getCurrentSticker();
                        // The shader is cleared first because a Paint with a shader draws the
                        // shader instead of its color, so a previous gradient would hide the new
                        // color.
                        Main_Working.stickerManager.textPaint.setShader(null);
                        Main_Working.stickerManager.textPaint.setColor(color);
                        // textColor is stored so that copies, such as BackCenterClickListener's
                        // duplicate, get the same color.
                        Main_Working.stickerManager.textColor = color;
                        Main_Working.stickerView.invalidate();
                        // The picker is dismissed only when a text sticker is selected; otherwise
                        // it stays open.
                        dialog.dialog.dismiss();
                    }
                } else if (colorTarget.matches("gradient_pick_1")) {
                    // The color and its swatch are saved even with no text sticker selected, so
                    // the next gradient pick uses them.
                    gradientStartColor = color;
                    firstColorPick.setBackgroundColor(color);
                    if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker sticker11 = (TextSticker) Main_Working.stickerView.getCurrentSticker();
                        // The gradient is rebuilt from both stored colors at positions 0 and 1.
                        // For text size 80 it spans y 40 to 80, and REPEAT tiles it above and
                        // below that range.
                        sticker11.textPaint.setShader(
                                new LinearGradient(
                                        (float) gradientStartX,
                                        (float) 40,
                                        (float) gradientEndX,
                                        sticker11.textPaint.getTextSize(),
                                        new int[]{gradientStartColor, gradientEndColor},
                                        new float[]{0f, 1f},
                                        Shader.TileMode.REPEAT
                                )
                        );
                        Main_Working.stickerView.invalidate();
                    }
                } else if (colorTarget.matches("gradient_pick_2")) {
                    // Mirrors the first gradient branch for the end color and the second swatch.
                    gradientEndColor = color;
                    secondColorPick.setBackgroundColor(color);
                    if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker sticker22 = (TextSticker) Main_Working.stickerView.getCurrentSticker();
                        sticker22.textPaint.setShader(
                                new LinearGradient(
                                        (float) gradientStartX,
                                        (float) 40,
                                        (float) gradientEndX,
                                        sticker22.textPaint.getTextSize(),
                                        new int[]{gradientStartColor, gradientEndColor},
                                        new float[]{0f, 1f},
                                        Shader.TileMode.REPEAT
                                )
                        );
                        Main_Working.stickerView.invalidate();
                    }
                }
            }
            @Override
            public void dismissPicker(ColorPickerDialog dialog) {
                // Closing the picker without a choice dismisses its dialog and leaves the sticker
                // unchanged.
                dialog.dialog.dismiss();
            }
        }).show();
    }
}
