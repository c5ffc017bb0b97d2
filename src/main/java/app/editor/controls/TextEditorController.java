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

import app.logo.adapter.FontAdapter;
import app.resourceids.GradientItem;
import app.sticker.core.widget.TextSticker;

/**
 * Handles the text tool tabs. Each tab icon or label shows one of the static Main_Working panels
 * and hides the rest. Also owns the gradient colours and the hold-to-nudge timer.
 */
public class TextEditorController implements View.OnClickListener {

    public Context context;
    public RecyclerView styleList;
    public RecyclerView fontList;
    public ImageView tabOneIcon;
    public ImageView tabTwoIcon;
    public ImageView tabThreeIcon;
    public ImageView tabFourIcon;
    public ImageView tabFiveIcon;
    public ImageView tabSixIcon;
    public ImageView tabSevenIcon;
    public ImageView tabEightIcon;
    public ImageView tabNineIcon;
    public ImageView tabSevenIconAlt;
    public TextView tabOneLabel;
    public TextView tabTwoLabel;
    public TextView tabThreeLabel;
    public TextView tabFourLabel;
    public TextView tabFiveLabel;
    public TextView tabSixLabel;
    public TextView tabSevenLabel;
    public TextView tabEightLabel;
    public TextView tabNineLabel;
    public TextView tabTenLabel;
    public ImageView gradientPreviewOne;
    public ImageView gradientPreviewTwo;
    public ImageView colorSwatchOne;
    public ImageView colorSwatchTwo;
    /**
     * Set while a direction button is held, and nulled when it is released.
     */
    public Timer holdTimer;
    /**
     * Picks which target the next chosen colour goes to: "color_pick", "gradient_pick_1" or
     * "gradient_pick_2". Any other value makes a pick do nothing.
     */
    public String colorTarget = "";

    /**
     * The gradient runs blue to green until a picker changes either end.
     */
    public int gradientStartColor = Color.BLUE;
    public int gradientEndColor = Color.GREEN;
    /**
     * With both X values at 0, the gradient runs straight down from y=40 to y=textSize.
     */
    public int gradientStartX = 0;
    public int gradientEndX = 0;
    public int gradientEndY = 0;

    public List<GradientItem> fontItems = new ArrayList<>();

    /**
     * True while the "more" panel is shown. The panel tabs reset it to false; only the toggle
     * branch sets it true.
     */
    public static boolean panelOpen = false;
    /**
     * Must be assigned before tabSevenIconAlt or tabSevenLabel is tapped, because that branch
     * refreshes its font panel.
     */
    public static FontAdapter panelHost;

    // repeats the nudge in the given direction every 100 ms while held
    public static void startHoldTimer(TextEditorController editor, String key) {
        // Timer runs on its own background thread, and the first nudge fires at once because the
        // delay is 0.
        editor.holdTimer = new Timer();
        editor.holdTimer.scheduleAtFixedRate(new StickerNudgeTask(editor, key), 0L, 100L);
    }

    public TextEditorController(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Tab one edits the selected text sticker in TextDialog. With no TextSticker selected,
        // only a toast appears.
        if (view == tabOneIcon || view == tabOneLabel) {
            HomeFragment.textEditMode = 1;
            if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
                // textEditMode was set to 1 just above, so this check always passes.
                if (HomeFragment.textEditMode == 1) {
                    // showDialog must run first, since it creates the static inputField and
                    // doneButton used below.
                    new TextDialog(view.getContext()).showDialog();
                    Main_Working.stickerManager = (TextSticker) Main_Working.stickerView.getCurrentSticker();
                    TextDialog.inputField.setText(Main_Working.stickerManager.rawText);
                    Main_Working.stickerView.invalidate();
                    // Replaces the add-text done handler with one that edits the selected sticker
                    // instead of adding a new one.
                    TextDialog.doneButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (TextDialog.inputField.getText().toString().equals("")) {
                                Toast.makeText(context, "Please Type Some text", Toast.LENGTH_SHORT).show();

                            } else {

                                Main_Working.stickerManager = (TextSticker) Main_Working.stickerView.getCurrentSticker();

                                String textToSet = TextDialog.inputField.getText().toString();

                                // Style flags are reapplied to the edited text. Case comes first,
                                // so upper wins if both upper and lower are set. Tags then nest as
                                // strike(bold(underline(italic))), e.g. "Ab" with upper and bold
                                // gives "<b>AB</b>".
                                if (Main_Working.stickerManager.strike || Main_Working.stickerManager.italic ||
                                    Main_Working.stickerManager.underline || Main_Working.stickerManager.bold || Main_Working.stickerManager.upper || Main_Working.stickerManager.lower)
                                {
                                    if(Main_Working.stickerManager.lower){
                                        textToSet = textToSet.toLowerCase();
                                    }
                                    if(Main_Working.stickerManager.upper){
                                        textToSet = textToSet.toUpperCase();
                                    }
                                    if(Main_Working.stickerManager.italic){
                                        textToSet = "<i>" + textToSet + "</i>";
                                    }
                                    if(Main_Working.stickerManager.underline){
                                        textToSet = "<u>" + textToSet + "</u>";
                                    }
                                    if(Main_Working.stickerManager.bold){
                                        textToSet = "<b>" + textToSet + "</b>";
                                    }
                                    if(Main_Working.stickerManager.strike){
                                        textToSet = "<strike>" + textToSet + "</strike>";
                                    }
                                }

                                Main_Working.stickerManager.text = textToSet;

                                // rawText keeps the untagged input, so reopening the dialog shows
                                // plain text without tags.
                                Main_Working.stickerManager.rawText = TextDialog.inputField.getText().toString();

                                Main_Working.stickerManager.alignment = Layout.Alignment.ALIGN_CENTER;

                                Main_Working.stickerManager.updateText();

                                Main_Working.stickerView.p(Main_Working.stickerManager);

                                Main_Working.stickerView.invalidate();

                                TextDialog.dialog.dismiss();
                            }
                        }
                    });

                }
            } else {
                Toast.makeText(context, "Text Not Selected", Toast.LENGTH_SHORT).show();
            }
        } else if (view == tabTwoIcon || view == tabTwoLabel) {
            // Tab two shows the colour and gradient panel and sets colorMode to "Text_Color".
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
        } else if (view == tabThreeIcon || view == tabThreeLabel) {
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
        } else if (view == tabSixIcon || view == tabSixLabel || view == tabNineIcon || view == tabNineLabel) {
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
        } else if (view == tabFiveIcon || view == tabFiveLabel) {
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
        } else if (view == tabSevenIconAlt || view == tabSevenLabel) {
            panelOpen = false;
            Main_Working.textStyleLayout.setVisibility(View.VISIBLE);
            Main_Working.colorGradientLayout.setVisibility(View.GONE);
            Main_Working.transparencyLayout.setVisibility(View.GONE);
            Main_Working.textSizeLayout.setVisibility(View.GONE);
            Main_Working.moveToolLayout.setVisibility(View.GONE);
            // This tab also shows the first gradient preview and the spacing layout, and refreshes
            // panelHost's font panel.
            gradientPreviewOne.setVisibility(View.VISIBLE);
            gradientPreviewTwo.setVisibility(View.GONE);
            Main_Working.spacingLayout.setVisibility(View.VISIBLE);
            Main_Working.textMoreLayout.setVisibility(View.GONE);
            Main_Working.tdWorkLayout.setVisibility(View.GONE);
            Main_Working.strokeWorkLayout.setVisibility(View.GONE);
            Main_Working.shadowWorkLayout.setVisibility(View.GONE);
            panelHost.fontPanel.refresh();
        } else if (view == tabSevenIcon || view == tabTenLabel) {
            // Hides every other panel, leaves panelOpen untouched, then toggles the "more" panel
            // below.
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
     * Opens the colour picker starting at black. The chosen colour is routed by colorTarget.
     */
    public void showColorPicker() {
        new k.a.a(context, Color.BLACK, false, new k.a.a.h_2() {
            @Override
            public void a(k.a.a dialog, int color) {
                // matches() needs the whole string to match. These patterns have no regex
                // specials, so it acts as an equality test.
                if (colorTarget.matches("color_pick")) {
                    if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
                        Main_Working.stickerManager = (TextSticker) Main_Working.stickerView.getCurrentSticker();
                        // The shader is cleared first, because a shader on the paint overrides its
                        // plain colour.
                        Main_Working.stickerManager.fillPaint.setShader(null);
                        Main_Working.stickerManager.fillPaint.setColor(color);
                        Main_Working.stickerManager.textColor = color;
                        Main_Working.stickerView.invalidate();
                        // Only this branch dismisses the picker in this callback.
                        dialog.a_4.dismiss();
                    }
                } else if (colorTarget.matches("gradient_pick_1")) {
                    // The stored colour and swatch update even with no text sticker selected. The
                    // gradient is rebuilt from both stored ends.
                    gradientStartColor = color;
                    colorSwatchOne.setBackgroundColor(color);
                    if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker sticker11 = (TextSticker) Main_Working.stickerView.getCurrentSticker();
                        // With REPEAT, the two-colour band repeats every (textSize - 40) px
                        // vertically, e.g. text size 100 gives a 60 px band.
                        sticker11.fillPaint.setShader(
                                new LinearGradient(
                                        (float) gradientStartX,
                                        (float) 40,
                                        (float) gradientEndX,
                                        sticker11.fillPaint.getTextSize(),
                                        new int[]{gradientStartColor, gradientEndColor},
                                        new float[]{0f, 1f},
                                        Shader.TileMode.REPEAT
                                )
                        );
                        Main_Working.stickerView.invalidate();
                    }
                } else if (colorTarget.matches("gradient_pick_2")) {
                    gradientEndColor = color;
                    colorSwatchTwo.setBackgroundColor(color);
                    if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker sticker22 = (TextSticker) Main_Working.stickerView.getCurrentSticker();
                        sticker22.fillPaint.setShader(
                                new LinearGradient(
                                        (float) gradientStartX,
                                        (float) 40,
                                        (float) gradientEndX,
                                        sticker22.fillPaint.getTextSize(),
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
            public void b(k.a.a dialog) {
                dialog.a_4.dismiss();
            }
        }).a_4.show();
    }
}
