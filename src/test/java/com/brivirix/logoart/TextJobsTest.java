/*
 * Drives the editor's text-layer tools the way a user would, through touches, clicks, seek bar
 * changes and dialogs, then checks the selected TextSticker's fields, its paints, which panels are
 * visible and how many canvas pixels carry a colour. Before each test the editor is opened fresh
 * from Home > Create, and the helpers build the usual starting state: a text layer added through
 * the add-text dialog, then selected by tapping its mapped centre. The tests share static state
 * with the app: the layer list StickerView.C and the views held as static fields on Main_Working.
 * Each input is followed by idle(), so work the handlers post to the main looper runs before
 * anything is asserted. Several tests also save a picture of the screen under target/.
 */
package com.brivirix.logoart;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logoart.Text_Working.Texture;
import com.brivirix.logoart.ui.home.HomeFragment;
import com.brivirix.logomaker.logoart.R;
import com.xiaopo.flying.logoSticker.Sticker;
import com.xiaopo.flying.logoSticker.StickerView;
import com.xiaopo.flying.logoSticker.TextSticker;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's text layer jobs, driven from Home > Create as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class TextJobsTest {

    private Main_Working editor;

    @Before
    public void openEditor() throws Exception {
        // The flag is static, so a value left by an earlier test in the same JVM would carry over.
        // It is reset before Create is clicked.
        HomeFragment.isActivityOpened = false;
        // Grants the storage permissions, launches home, clicks Create and builds Main_Working
        // from the intent that the click started.
        editor = StartApp.openEditor();
        idle();
    }

    private static void idle() {
        // Advances the paused main looper by 50 ms of simulated time and runs every task due in
        // that window. Tasks delayed longer stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private void click(int id) {
        // The idle that follows lets whatever the click handler posts finish before the caller
        // asserts.
        editor.findViewById(id).performClick();
        idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant and the meta state is 0. One call sends a
        // single event, so a tap needs a DOWN followed by an UP.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled only after dispatch returns, once the view has handled the event.
        event.recycle();
        idle();
    }

    /** Add-text button (works on touch), types the text, taps done; returns the dialog. */
    private Dialog typeText(String text) {
        View addText = editor.findViewById(R.id.add_text_btn);
        // A DOWN/UP pair at (1, 1), inside the button, makes the tap, because performClick would
        // not reach its touch handler.
        touch(addText, MotionEvent.ACTION_DOWN, 1, 1);
        touch(addText, MotionEvent.ACTION_UP, 1, 1);
        // The dialog that the touch just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.add_ET)).setText(text);
        // Clicked straight after setText, so done reads the typed text. An empty string leaves the
        // dialog open and shows a toast.
        dialog.findViewById(R.id.done).performClick();
        idle();
        // Returned so callers can check whether done closed the dialog.
        return dialog;
    }

    /** Taps the sticker's centre on the canvas. */
    private static void select(Sticker sticker) {
        float[] centre = centre(sticker);
        // A DOWN/UP pair at the same point, with no movement, so the canvas sees a tap rather than
        // a drag.
        touch(Main_Working.stickerView, MotionEvent.ACTION_DOWN, centre[0], centre[1]);
        touch(Main_Working.stickerView, MotionEvent.ACTION_UP, centre[0], centre[1]);
    }

    private static float[] centre(Sticker sticker) {
        // Halves of j() and h() in the sticker's own space. For example, with j() = 200, h() = 80
        // and a matrix that only translates by (340, 500), the mapped point is (440, 540).
        float[] centre = {sticker.j() / 2f, sticker.h() / 2f};
        // mapPoints rewrites the array in place with canvas coordinates.
        sticker.matrix.mapPoints(centre);
        return centre;
    }

    /** Adds a text layer and selects it, so the text tool bar shows. */
    private TextSticker addAndSelect(String text) {
        typeText(text);
        // The newest layer is the last entry of C. This assumes typeText has just added one.
        TextSticker sticker = (TextSticker) StickerView.C.get(StickerView.C.size() - 1);
        select(sticker);
        return sticker;
    }

    private static boolean shown(View view) {
        // INVISIBLE and GONE both count as not shown.
        return view.getVisibility() == View.VISIBLE;
    }

    /** Clicks the card of row `position` of a colour or gradient list. */
    private void clickCard(int listId, int position) {
        RecyclerView list = editor.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for a row that is not bound, so only rows
        // already laid out on screen can be clicked this way.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.color_gradiant_card).performClick();
        idle();
    }

    private int palette(int position) {
        // The tests expect row n of a colour list to apply entry n of this array.
        return editor.getResources().getIntArray(R.array.allcolors)[position];
    }

    /** In the open colour picker, touches the top right of the square (full saturation and value) at a hue bar height, then OK. */
    private static void pickColour(float hueFraction) {
        // The colour picker opens as an AlertDialog, which is the latest dialog at this point.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup row = (ViewGroup) findPanelRow(dialog.getWindow().getDecorView());
        // Child 0 of the panel row is the saturation/value square and child 1 is the hue bar.
        View square = row.getChildAt(0), hue = row.getChildAt(1);
        // Sets the hue at a fraction of the bar's height. On a 300 px bar, 1/3 touches y = 100.
        // The tests expect 0 to give red, 1/3 green and 2/3 blue.
        touch(hue, MotionEvent.ACTION_DOWN, 1, hue.getHeight() * hueFraction);
        // (width, 0) is the square's top-right corner, so with full saturation and value the
        // picked colour is the pure hue.
        touch(square, MotionEvent.ACTION_DOWN, square.getWidth(), 0);
        // OK hands the picked colour to whichever button opened the picker.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Depth-first search of the dialog's views. It returns the first group with exactly three
     * children whose first child's class is a nested class named Panel, or null if no group
     * matches.
     */
    private static View findPanelRow(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The class name ends with "$Panel" only for a nested class, so the check needs
            // neither a reference to that class nor the view's id.
            if (group.getChildCount() == 3 && group.getChildAt(0).getClass().getName().endsWith("$Panel")) return group;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findPanelRow(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Counts canvas pixels near a colour. */
    private static int pixels(int colour) {
        StickerView view = Main_Working.stickerView;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Filled with white first because transparent pixels have RGB 0,0,0 and would otherwise
        // count as black.
        bitmap.eraseColor(Color.WHITE);
        // Draws only the canvas view, so panels and toolbars are left out of the count.
        view.draw(new Canvas(bitmap));
        int count = 0;
        // Samples every second column and row, so the result counts about a quarter of the pixels.
        // The thresholds in the tests are sample counts.
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                int p = bitmap.getPixel(x, y);
                // Each channel must be within 39 of the target, and alpha is ignored. For example,
                // (230, 10, 50) matches (200, 30, 30) because the differences are 30, 20 and 20.
                if (Math.abs(Color.red(p) - Color.red(colour)) < 40 && Math.abs(Color.green(p) - Color.green(colour)) < 40
                        && Math.abs(Color.blue(p) - Color.blue(colour)) < 40) count++;
            }
        }
        return count;
    }

    private static int icon(View view) {
        // Robolectric records which drawable resource the background was created from, so the icon
        // checks can compare resource ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void addTextAddsACentredLayerAndEmptyTextAddsNothing() throws Exception {
        // An empty text is refused: no layer is added, a toast shows and the dialog stays open.
        Dialog empty = typeText("");
        assertTrue(StickerView.C.isEmpty());
        assertEquals("Please Type Some text", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isShowing());

        Dialog dialog = typeText("Brand");
        StartApp.picture(editor, "text-add");
        assertFalse(dialog.isShowing());
        assertEquals(1, StickerView.C.size());
        TextSticker sticker = (TextSticker) StickerView.C.get(0);
        assertEquals("Brand", sticker.text);
        // New text is placed at the canvas centre, within 1 px on each axis.
        float[] centre = centre(sticker);
        assertEquals(Main_Working.stickerView.getWidth() / 2f, centre[0], 1);
        assertEquals(Main_Working.stickerView.getHeight() / 2f, centre[1], 1);
        // More than 100 samples near black show the new text is drawn in its default black.
        assertTrue(pixels(Color.BLACK) > 100);
    }

    @Test
    public void frontOnTheEmptyCanvasLeavesTheEditorWorking() throws Exception {
        // the toolbar shows over the empty canvas; Front there puts an empty entry into the layers
        click(R.id.bring_to_front);
        // Front adds an entry to C even though the canvas has no layer.
        assertEquals(1, StickerView.C.size());
        click(R.id.layers);
        // The layers panel still lists nothing, so that entry is not shown as a layer.
        assertEquals(0, app.layers.LayerPanel.layerList.getAdapter().getItemCount());

        TextSticker sticker = addAndSelect("Brand");
        // A lone press at (2, 2), off the text, with no lift. The tap that follows must still
        // select the sticker.
        touch(Main_Working.stickerView, MotionEvent.ACTION_DOWN, 2, 2);
        select(sticker);
        assertSame(sticker, Main_Working.stickerView.getCurrentSticker());
        assertTrue(shown(Main_Working.textLayout));
        assertTrue(pixels(Color.BLACK) > 100);
    }

    @Test
    public void tappingTextShowsTextToolsAndEditKeepsStyle() throws Exception {
        TextSticker sticker = addAndSelect("Brand");
        assertTrue(shown(Main_Working.textLayout));
        // The bottom buttons are hidden while the text tools are shown.
        assertFalse(shown(Main_Working.bottomBtnLayout));
        click(R.id.style);
        // Bold is set before editing, to check that the edit keeps it.
        click(R.id.text_bold);

        click(R.id.edit_text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.add_ET);
        assertEquals("Brand", field.getText().toString());
        field.setText("Studio");
        dialog.findViewById(R.id.done).performClick();
        idle();
        StartApp.picture(editor, "text-edit");
        assertFalse(dialog.isShowing());
        // text holds the styled markup and rawText holds the plain words, so the edit puts the
        // bold back around the new words.
        assertEquals("<b>Studio</b>", sticker.text);
        assertEquals("Studio", sticker.rawText);
        assertTrue(sticker.textPaint.getTypeface().isBold());
        // The edit replaces the content in place and does not add a layer.
        assertEquals(1, StickerView.C.size());
    }

    @Test
    public void paletteAndPickerColourTheTextAndClearAGradient() throws Exception {
        TextSticker sticker = addAndSelect("Brand");
        click(R.id.color);
        assertTrue(shown(Main_Working.colorGradientLayout));
        // A gradient is applied first, so the palette colour must clear the shader.
        clickCard(R.id.gradiant_for_txt_recyclerView, 0);
        clickCard(R.id.color_for_txt_recyclerView, 2);
        assertNull(sticker.textPaint.getShader());
        assertEquals(palette(2), sticker.textPaint.getColor());
        assertTrue(pixels(palette(2)) > 100);

        // A gradient again, this time to check that the picker also clears it.
        clickCard(R.id.gradiant_for_txt_recyclerView, 0);
        click(R.id.color_picker_for_txt);
        pickColour(1 / 3f);
        StartApp.picture(editor, "text-colour");
        assertNull(sticker.textPaint.getShader());
        assertEquals(Color.GREEN, sticker.textPaint.getColor());
        // textColor is kept equal to the paint's colour.
        assertEquals(Color.GREEN, sticker.textColor);
        assertTrue(pixels(Color.GREEN) > 100);
    }

    @Test
    public void presetAndCustomGradientsFillTheText() throws Exception {
        TextSticker sticker = addAndSelect("Brand");
        click(R.id.color);
        // Preset gradient row 3 sets a LinearGradient shader.
        clickCard(R.id.gradiant_for_txt_recyclerView, 3);
        assertTrue(sticker.textPaint.getShader() instanceof LinearGradient);

        click(R.id.gradiant_picker_for_txt);
        // The gradient creator takes the place of the bottom buttons while it is open.
        assertTrue(shown(Main_Working.gradientCreateLayout));
        assertFalse(shown(Main_Working.bottomBtnLayout));
        click(R.id.first_color_pick);
        // Hue 0 gives red for the first end and 2/3 gives blue for the second, as the assertions
        // below expect.
        pickColour(0);
        click(R.id.second_color_pick);
        pickColour(2 / 3f);
        assertEquals(Color.RED, ((ColorDrawable) editor.findViewById(R.id.first_color_pick).getBackground()).getColor());
        assertEquals(Color.BLUE, ((ColorDrawable) editor.findViewById(R.id.second_color_pick).getBackground()).getColor());
        ((SeekBar) editor.findViewById(R.id.angle_seekbar)).setProgress(5);
        ((SeekBar) editor.findViewById(R.id.redial_seekbar)).setProgress(2);
        // Each label shows its bar's progress as a plain number.
        assertEquals("5", ((TextView) editor.findViewById(R.id.Angle_txt)).getText().toString());
        assertEquals("2", ((TextView) editor.findViewById(R.id.Radial_txt)).getText().toString());
        // The check applies the custom gradient and closes the creator.
        click(R.id.gradient_check_layout);
        StartApp.picture(editor, "text-gradient");
        assertTrue(sticker.textPaint.getShader() instanceof LinearGradient);
        // Both ends of the gradient must be visible on the canvas, with more than 50 samples each.
        assertTrue(pixels(Color.RED) > 50);
        assertTrue(pixels(Color.BLUE) > 50);
        assertFalse(shown(Main_Working.gradientCreateLayout));
        assertTrue(shown(Main_Working.bottomBtnLayout));
    }

    @Test
    public void transparencyBarSetsAlpha() throws Exception {
        TextSticker sticker = addAndSelect("Brand");
        click(R.id.transparency);
        assertTrue(shown(Main_Working.transparencyLayout));
        ((SeekBar) editor.findViewById(R.id.text_opacity_seekbar)).setProgress(100);
        // Progress maps one to one onto both the sticker's alpha field and its paint's alpha.
        assertEquals(100, sticker.alpha);
        assertEquals(100, sticker.textPaint.getAlpha());
        assertEquals("100", ((TextView) editor.findViewById(R.id.opacity_txt)).getText().toString());
        ((SeekBar) editor.findViewById(R.id.text_opacity_seekbar)).setProgress(3);
        assertEquals(100, sticker.alpha);
        StartApp.picture(editor, "text-alpha");
        // At alpha 100 of 255, black drawn over white comes out near 255 × (1 − 100/255) ≈ 155 per
        // channel, well outside the 40 tolerance, so no sample counts as black.
        assertEquals(0, pixels(Color.BLACK));
    }

    @Test
    public void holdingArrowsNudgesAndBackToCentreKeepsTheTools() throws Exception {
        TextSticker sticker = addAndSelect("Brand");
        click(R.id.move);
        assertTrue(shown(Main_Working.moveToolLayout));
        float[] start = centre(sticker);
        // Each arrow is held for 350 ms of real time, which lets its repeated nudging run before
        // the lift.
        hold(R.id.move_up, MotionEvent.ACTION_UP);
        hold(R.id.move_left, MotionEvent.ACTION_UP);
        float[] moved = centre(sticker);
        float dx = moved[0] - start[0], dy = moved[1] - start[1];
        // whole 5 px steps, at least one each way
        assertTrue(dx <= -5 && dy <= -5);
        // dx must be a whole number of 5 px steps. For example, −15 gives −3.
        assertEquals(Math.round(dx / 5), dx / 5, 0.01);
        assertEquals(Math.round(dy / 5), dy / 5, 0.01);
        // Once the arrow is lifted, more waiting must not move the sticker any further.
        Thread.sleep(250);
        idle();
        assertEquals(moved[0], centre(sticker)[0], 0.01);
        // a press that ends in a cancel (a parent taking the gesture) stops as a lift does
        for (int arrow : new int[]{R.id.move_up, R.id.move_down, R.id.move_left, R.id.move_right}) {
            hold(arrow, MotionEvent.ACTION_CANCEL);
            float[] stopped = centre(sticker);
            Thread.sleep(250);
            idle();
            assertEquals(stopped[0], centre(sticker)[0], 0.01);
            assertEquals(stopped[1], centre(sticker)[1], 0.01);
        }

        // Back to centre puts a new TextSticker with the same text at the canvas centre in place
        // of the old one. C keeps one entry and the tool panels stay open.
        click(R.id.back_center);
        TextSticker centred = (TextSticker) Main_Working.stickerView.getCurrentSticker();
        assertNotSame(sticker, centred);
        assertEquals(1, StickerView.C.size());
        assertEquals("Brand", centred.text);
        assertEquals(Main_Working.stickerView.getWidth() / 2f, centre(centred)[0], 1);
        assertEquals(Main_Working.stickerView.getHeight() / 2f, centre(centred)[1], 1);
        assertTrue(shown(Main_Working.textLayout));
        assertTrue(shown(Main_Working.moveToolLayout));
        assertFalse(shown(Main_Working.bottomBtnLayout));
        StartApp.picture(editor, "text-centre");
        // The stroke bar must act on the replacement sticker, which shows it is wired to the tools
        // as the current layer.
        click(R.id.more);
        click(R.id.txt_stroke_btn);
        ((SeekBar) editor.findViewById(R.id.strokeSizeSeekbar)).setProgress(12);
        assertEquals(12f, centred.secondaryPaint.getStrokeWidth(), 0.001);

        // Deleting the last layer empties C and brings back the bottom buttons.
        click(R.id.delete);
        assertTrue(StickerView.C.isEmpty());
        assertTrue(shown(Main_Working.bottomBtnLayout));
        assertFalse(shown(Main_Working.textLayout));
    }

    /**
     * end is ACTION_UP or ACTION_CANCEL. Both must stop the repeat.
     */
    private void hold(int id, int end) throws InterruptedException {
        View arrow = editor.findViewById(id);
        touch(arrow, MotionEvent.ACTION_DOWN, 1, 1);
        Thread.sleep(350);
        touch(arrow, end, 1, 1);
    }

    @Test
    public void alignButtonsAlignTheText() throws Exception {
        // Two lines of different lengths, so the alignment changes the layout.
        TextSticker sticker = addAndSelect("Brand\nStudio name");
        click(R.id.style);
        click(R.id.align_left);
        // Left maps to ALIGN_NORMAL and right to ALIGN_OPPOSITE.
        assertEquals(Layout.Alignment.ALIGN_NORMAL, sticker.alignment);
        StartApp.picture(editor, "text-align-left");
        click(R.id.align_right);
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, sticker.alignment);
        click(R.id.align_center);
        assertEquals(Layout.Alignment.ALIGN_CENTER, sticker.alignment);
    }

    @Test
    public void sizeBarSpacesTheLettersAndItsLabelShowsTheValue() throws Exception {
        TextSticker sticker = addAndSelect("Brand");
        click(R.id.text_size);
        assertTrue(shown(Main_Working.textSizeLayout));
        // Read before the bar moves, for comparison after the spacing applies.
        int width = sticker.j();
        ((SeekBar) editor.findViewById(R.id.text_size_seekbar)).setProgress(5);
        idle();
        StartApp.picture(editor, "text-spacing");
        // The size bar sets letter spacing at progress / 10, so 5 gives 0.5, and the label shows
        // "0.5".
        assertEquals(0.5f, sticker.letterSpacing, 0.001);
        assertEquals(0.5f, sticker.textPaint.getLetterSpacing(), 0.001);
        TextView label = editor.findViewById(R.id.size_txt);
        assertEquals("0.5", label.getText().toString());
        Main_Working.stickerView.invalidate();
        // The test expects j() to exceed its earlier value once the letters are spaced out.
        assertTrue(sticker.j() > width);
    }

    @Test
    public void styleButtonsToggleAndShowTheirState() throws Exception {
        TextSticker sticker = addAndSelect("Brand");
        click(R.id.style);
        View bold = editor.findViewById(R.id.text_bold), italic = editor.findViewById(R.id.text_italic),
                underline = editor.findViewById(R.id.text_under_line), strike = editor.findViewById(R.id.text_strike),
                caps = editor.findViewById(R.id.text_Captel), small = editor.findViewById(R.id.text_small);
        click(R.id.text_bold);
        click(R.id.text_italic);
        click(R.id.text_under_line);
        click(R.id.text_strike);
        click(R.id.text_Captel);
        StartApp.picture(editor, "text-style");
        // Five toggles on, and the text changes to capitals.
        assertTrue(sticker.bold && sticker.italic && sticker.underline && sticker.strikeThrough && sticker.upperCase);
        assertEquals(Typeface.BOLD_ITALIC, sticker.textPaint.getTypeface().getStyle());
        assertTrue(sticker.textPaint.isUnderlineText() && sticker.textPaint.isStrikeThruText());
        // Upper case changes text itself, not only how it is drawn.
        assertEquals("BRAND", sticker.text);
        // Each button's background changes to show whether its style is on or off.
        assertEquals(R.drawable.active_bold, icon(bold));
        assertEquals(R.drawable.active_italic_, icon(italic));
        assertEquals(R.drawable.active_underline, icon(underline));
        assertEquals(R.drawable.strike, icon(strike));
        assertEquals(R.drawable.active_text_style, icon(caps));
        assertEquals(R.drawable.active_lowercase_icon, icon(small));

        click(R.id.text_bold);
        click(R.id.text_italic);
        click(R.id.text_under_line);
        click(R.id.text_strike);
        // Small is clicked, not caps. It turns on lowerCase and turns off upperCase.
        click(R.id.text_small);
        assertFalse(sticker.bold || sticker.italic || sticker.underline || sticker.strikeThrough || sticker.upperCase);
        assertTrue(sticker.lowerCase);
        assertEquals(Typeface.NORMAL, sticker.textPaint.getTypeface().getStyle());
        assertFalse(sticker.textPaint.isUnderlineText() || sticker.textPaint.isStrikeThruText());
        // Lower case rewrites text as "brand".
        assertEquals("brand", sticker.text);
        assertEquals(R.drawable.active_bold_icon, icon(bold));
        assertEquals(R.drawable.active_italic_icon, icon(italic));
        assertEquals(R.drawable.active_underline_icon, icon(underline));
        assertEquals(R.drawable.strike_text, icon(strike));
        assertEquals(R.drawable.active_text_style_icon, icon(caps));
        assertEquals(R.drawable.active_lowercase, icon(small));
    }

    @Test
    public void fontTabsSwitchPanelsAndAFontRowSetsTheTypeface() throws Exception {
        TextSticker sticker = addAndSelect("Brand");
        click(R.id.style);
        // The style panel opens with the all-fonts list shown.
        assertTrue(shown(Main_Working.allFontLayout));
        click(R.id.My_Fonts_txt);
        assertTrue(shown(Main_Working.myFontLayout));
        assertFalse(shown(Main_Working.allFontLayout));
        click(R.id.All_Fonts_txt);
        assertTrue(shown(Main_Working.allFontLayout));
        assertFalse(shown(Main_Working.myFontLayout));

        RecyclerView fonts = editor.findViewById(R.id.All_Font_RecyclerView);
        // Font rows preview the layer's current text, here "Brand".
        TextView row = fonts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.fonts);
        assertEquals("Brand", row.getText().toString());
        float plainWidth = sticker.textPaint.measureText("Brand");
        row.performClick();
        idle();
        StartApp.picture(editor, "text-font");
        // The typeface the row chose is kept in fontFamily and set on the paint.
        assertSame(sticker.fontFamily, sticker.textPaint.getTypeface());
        Paint font = new Paint();
        font.setTextSize(sticker.textPaint.getTextSize());
        // Row 2 is expected to use the asset font_3.ttf. A freshly created Typeface is a different
        // object, so the check compares measured widths instead.
        font.setTypeface(Typeface.createFromAsset(editor.getAssets(), "font_3.ttf"));
        assertEquals(font.measureText("Brand"), sticker.textPaint.measureText("Brand"), 0.01);
        // The width must differ from the default face's by more than 1 px, so the check cannot
        // pass with the default font.
        assertNotEquals(plainWidth, sticker.textPaint.measureText("Brand"), 1);
    }

    @Test
    public void threeDBarsExtrudeAndSkew() throws Exception {
        TextSticker sticker = addAndSelect("Brand");
        click(R.id.more);
        assertTrue(shown(Main_Working.textMoreLayout));
        click(R.id.txt_3d_btn);
        assertTrue(shown(Main_Working.tdWorkLayout));
        ((DiscreteSeekBar) editor.findViewById(R.id.td_x_seekbar)).setProgress(20);
        ((DiscreteSeekBar) editor.findViewById(R.id.td_y_seekbar)).setProgress(-10);
        ((DiscreteSeekBar) editor.findViewById(R.id.td_skew_seekbar)).setProgress(-1);
        idle();
        StartApp.picture(editor, "text-3d");
        // The x and y bars set paramQ and paramR directly, and the skew bar sets the paint's skew.
        assertEquals(20, sticker.paramQ);
        assertEquals(-10, sticker.paramR);
        assertEquals(-1f, sticker.textPaint.getTextSkewX(), 0.001);
        assertEquals("20", ((TextView) editor.findViewById(R.id.x_count)).getText().toString());
        assertEquals("-10", ((TextView) editor.findViewById(R.id.y_count)).getText().toString());
        assertEquals("-1", ((TextView) editor.findViewById(R.id.skew_count)).getText().toString());
    }

    @Test
    public void strokeBarAndColoursOutlineTheText() throws Exception {
        TextSticker sticker = addAndSelect("Brand");
        click(R.id.more);
        click(R.id.txt_stroke_btn);
        assertTrue(shown(Main_Working.strokeWorkLayout));
        ((SeekBar) editor.findViewById(R.id.strokeSizeSeekbar)).setProgress(12);
        clickCard(R.id.strokeColorsRecylerView, 2);
        idle();
        StartApp.picture(editor, "text-stroke");
        // The stroke width equals the bar's progress, in pixels.
        assertEquals(12f, sticker.secondaryPaint.getStrokeWidth(), 0.001);
        // Stroke colours use the same palette order as the text colours.
        assertEquals(palette(2), sticker.secondaryPaint.getColor());
        assertEquals("12", ((TextView) editor.findViewById(R.id.strokeSizeCount)).getText().toString());
        assertTrue(pixels(palette(2)) > 100);
    }

    @Test
    public void shadowBarsAndColoursShadowTheText() throws Exception {
        TextSticker sticker = addAndSelect("Brand");
        click(R.id.more);
        click(R.id.txt_shadow_btn);
        assertTrue(shown(Main_Working.shadowWorkLayout));
        ((SeekBar) editor.findViewById(R.id.textShadowRadiosSeekbar)).setProgress(6);
        ((DiscreteSeekBar) editor.findViewById(R.id.textShadowLRSeekbar)).setProgress(20);
        ((DiscreteSeekBar) editor.findViewById(R.id.textShadowUDSeekbar)).setProgress(25);
        clickCard(R.id.textShadowColorsRecylerView, 2);
        idle();
        StartApp.picture(editor, "text-shadow");
        // Radius and both offsets take the bars' progress values unchanged.
        assertEquals(6f, sticker.shadowRadius, 0.001);
        assertEquals(20f, sticker.shadowDx, 0.001);
        assertEquals(25f, sticker.shadowDy, 0.001);
        assertEquals(palette(2), sticker.shadowColor);
        assertEquals("6", ((TextView) editor.findViewById(R.id.textShadowRadiousCountTextView)).getText().toString());
        // More than 50 samples of the shadow colour must be visible on the canvas.
        assertTrue(pixels(palette(2)) > 50);
    }

    @Test
    public void aBundledTextureFillsTheTextAndTheScreenListsEachTextureOnce() throws Exception {
        TextSticker sticker = addAndSelect("Brand");
        click(R.id.more);
        // The texture button sits in the more panel, so the panel is opened first.
        Texture texture = openTexture();
        RecyclerView grid = texture.findViewById(R.id.texture_RecyclerView);
        int tiles = grid.getAdapter().getItemCount();
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.pattren_img).performClick();
        // Picking a tile may finish the activity only after other threads hand their work back to
        // the main thread, so this loop waits up to 250 × 20 ms = 5 s.
        for (int i = 0; i < 250 && !texture.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        StartApp.picture(editor, "text-texture");
        assertTrue(texture.isFinishing());
        // A texture fills the text through a BitmapShader.
        assertTrue(sticker.textPaint.getShader() instanceof BitmapShader);

        RecyclerView again = openTexture().findViewById(R.id.texture_RecyclerView);
        // Opening the screen a second time must list the same number of tiles, so no texture is
        // added twice.
        assertEquals(tiles, again.getAdapter().getItemCount());
    }

    private Texture openTexture() {
        click(R.id.txt_texture_btn);
        // Robolectric records the started intent but does not start the activity, so it is built
        // from that intent here.
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(Texture.class.getName(), started.getComponent().getClassName());
        Texture texture = Robolectric.buildActivity(Texture.class, started).setup().get();
        idle();
        return texture;
    }

    @Test
    public void flipButtonsMirrorTheText() throws Exception {
        TextSticker sticker = addAndSelect("Brand");
        click(R.id.more);
        click(R.id.txt_flip_x_btn);
        // Each flip button toggles its own field, and a second click turns it off again.
        assertTrue(sticker.flipHorizontal);
        click(R.id.txt_flip_y_btn);
        assertTrue(sticker.flipVertical);
        StartApp.picture(editor, "text-flip");
        click(R.id.txt_flip_x_btn);
        assertFalse(sticker.flipHorizontal);
    }

    @Test
    public void everyCloseIconHidesItsPanel() throws Exception {
        addAndSelect("Brand");
        // Each pair is a tab and the close icon of the panel in the same position of panels.
        int[][] tabAndClose = {
                {R.id.color, R.id.textColorGradinetC}, {R.id.transparency, R.id.textTransCros},
                {R.id.text_size, R.id.close_spacing_layout}, {R.id.move, R.id.close_move_layout},
                {R.id.style, R.id.style_close_lay}, {R.id.more, R.id.more_close_layout}};
        View[] panels = {Main_Working.colorGradientLayout, Main_Working.transparencyLayout, Main_Working.textSizeLayout,
                Main_Working.moveToolLayout, Main_Working.textStyleLayout, Main_Working.textMoreLayout};
        for (int i = 0; i < panels.length; i++) {
            click(tabAndClose[i][0]);
            assertTrue(shown(panels[i]));
            click(tabAndClose[i][1]);
            assertFalse(shown(panels[i]));
            // Closing a panel leaves the text tool bar shown.
            assertTrue(shown(Main_Working.textLayout));
        }
        // These panels open from inside the more panel, so more is clicked again before each one.
        int[][] moreTabAndClose = {{R.id.txt_3d_btn, R.id.close_text3d_layout},
                {R.id.txt_stroke_btn, R.id.close_textStroke_layout}, {R.id.txt_shadow_btn, R.id.close_textShaow_layout}};
        View[] morePanels = {Main_Working.tdWorkLayout, Main_Working.strokeWorkLayout, Main_Working.shadowWorkLayout};
        for (int i = 0; i < morePanels.length; i++) {
            click(R.id.more);
            click(moreTabAndClose[i][0]);
            assertTrue(shown(morePanels[i]));
            click(moreTabAndClose[i][1]);
            assertFalse(shown(morePanels[i]));
            // Closing one of these panels also hides the more panel.
            assertFalse(shown(Main_Working.textMoreLayout));
            assertTrue(shown(Main_Working.textLayout));
        }
        click(R.id.color);
        click(R.id.gradiant_picker_for_txt);
        // Closing the gradient creator brings back the bottom buttons rather than the colour
        // panel.
        click(R.id.gradient_close_layout);
        assertFalse(shown(Main_Working.gradientCreateLayout));
        assertTrue(shown(Main_Working.bottomBtnLayout));
    }
}
