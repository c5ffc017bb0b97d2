/*
 * Opens the editor through StartApp.openEditor before each test and works the logo layer as a user
 * would. Logos come from the category screens or from a picture served by a test content provider,
 * and then get tint, hue, transparency, shadow, 3D, crop, overlay, texture, moves, flips, toolbar
 * actions and the layers panel. Each job taps or drags real views, idles the main looper and
 * follows started intents into the next screen with start. Results are read from
 * Main_Working.stickerView, the sticker list StickerView.C and fields of the current
 * DrawableSticker. They are also read from pixels of the sticker view drawn into a bitmap, located
 * by mapping fractions of a sticker's box through its matrix. Several tools leave a new current
 * sticker, so tests read getCurrentSticker again after such steps.
 */
package com.brivirix.logoart;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import app.sticker.model.IntValue;

import com.brivirix.logoart.Logo_Working.All_Logos_Work;
import com.brivirix.logoart.Logo_Working.Crop.Croping;
import com.brivirix.logoart.Logo_Working.LogoOverLays.LogoOverLays;
import com.brivirix.logoart.Main_Working.Categories;
import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logoart.Text_Working.Texture;
import com.brivirix.logoart.ui.home.HomeFragment;
import com.brivirix.logomaker.logoart.R;
import com.xiaopo.flying.logoSticker.DrawableSticker;
import com.xiaopo.flying.logoSticker.Sticker;
import com.xiaopo.flying.logoSticker.StickerView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's logo layer, toolbar and layers jobs, driven from Home > Create as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LogoJobsTest {

    /**
     * Expected tints of the swatches at PALETTE_RED and PALETTE_GREEN, compared with a small
     * tolerance by assertColour.
     */
    private static final int RED = 0xFFF44336, GREEN = 0xFF4CAF50;
    /**
     * Adapter positions in the colour lists; palette() scrolls to them before tapping.
     */
    private static final int PALETTE_RED = 2, PALETTE_GREEN = 11;

    private Main_Working editor;

    @Before
    public void openEditor() throws Exception {
        // Both statics outlive earlier tests: the opened flag is cleared before the editor opens,
        // and the provider goes back to answering its path query with a cursor.
        HomeFragment.isActivityOpened = false;
        PictureProvider.withoutCursor = false;
        editor = StartApp.openEditor();
    }

    // ---------------------------------------------------------------- helpers

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settles the main looper until the condition holds (Picasso and the nudge timer use own threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each a 20 ms sleep that moves the looper on 50 ms: about ten seconds
        // of real time and 25 of looper time before the final assert fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // the host's clock stands still unless moved; Picasso batches its results 200 ms
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Builds the activity the given one started, checking its class. */
    private static <T extends Activity> T start(Activity from, Class<T> cls) {
        // Reads the next start from this activity's shadow only, so starts made by another screen
        // are not seen; if none happened, getComponent throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        idle();
        return activity;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same uptime, so each event stands alone; it is recycled
        // once dispatch returns.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // Idling after each event runs any work the touch posted, such as a click posted on
        // release.
        idle();
    }

    /** Presses and releases a view whose job runs on touch. */
    private static void tap(View view) {
        // Used for views whose listeners act on touch events rather than on performClick; (1, 1)
        // lies inside any view at least two pixels across.
        touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        touch(view, MotionEvent.ACTION_UP, 1, 1);
    }

    /** A view inside the row at the position of a grid or list. */
    private static View row(Activity activity, int list, int position, int id) {
        RecyclerView recycler = activity.findViewById(list);
        recycler.scrollToPosition(position);
        // a panel just shown lays out on the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and this
        // line then throws.
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Categories (already started) > a category tile > a bundled logo; returns once both screens close. */
    private void pickLibraryLogo(Activity from, int category, int logo) throws Exception {
        Categories categories = start(from, Categories.class);
        row(categories, R.id.cate_recyclerView, category, R.id.cate_image).performClick();
        All_Logos_Work logos = start(categories, All_Logos_Work.class);
        row(logos, R.id.All_Logos_RecyclerView, logo, R.id.pattren_img).performClick();
        // The picking screens do not finish within the click, so both are awaited.
        await(() -> logos.isFinishing() && categories.isFinishing());
    }

    /** Add logo > the "shape" category > a bundled logo (0 a circle, 1 a square); returns the new layer. */
    private DrawableSticker addLogo(int logo) throws Exception {
        // add_logo reacts to touch, hence tap; the logo just added becomes the current sticker,
        // which is what is returned.
        tap(editor.findViewById(R.id.add_logo));
        pickLibraryLogo(editor, 0, logo);
        return (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
    }

    /** The sticker's point at fractions (fx, fy) of its width and height, in canvas coordinates. */
    private static float[] at(Sticker sticker, float fx, float fy) {
        // The fractions scale j() and h(), then the sticker's matrix carries the point onto the
        // canvas with any move, scale, rotation or flip; 0.5 and 0.5 give the centre wherever the
        // sticker was dragged.
        float[] point = {sticker.j() * fx, sticker.h() * fy};
        sticker.matrix.mapPoints(point);
        return point;
    }

    /** Taps the sticker's centre on the canvas. */
    private static void select(Sticker sticker) {
        float[] centre = at(sticker, 0.5f, 0.5f);
        // A tap at the centre lands on the sticker wherever it sits, so the view selects it.
        touch(Main_Working.stickerView, MotionEvent.ACTION_DOWN, centre[0], centre[1]);
        touch(Main_Working.stickerView, MotionEvent.ACTION_UP, centre[0], centre[1]);
    }

    /** Selects the current logo and opens one of its tools; "more" items open through the More panel. */
    private void logoTool(int id, boolean inMore) {
        // Reselecting first brings the logo panel back even if an earlier tool or tap closed it;
        // the More panel must be opened before its items can be clicked.
        select(Main_Working.stickerView.getCurrentSticker());
        if (inMore) {
            editor.findViewById(R.id.logoMoreLinerLayout).performClick();
        }
        editor.findViewById(id).performClick();
        idle();
    }

    /** What the canvas shows: written to target/NAME.png, returned as a bitmap of the sticker view. */
    private Bitmap canvas(String name) throws Exception {
        StartApp.picture(editor, name);
        StickerView view = Main_Working.stickerView;
        // Only the sticker view is drawn into the returned bitmap, so its coordinates match those
        // from at(); the whole screen goes to the saved picture.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The canvas colour at fractions (fx, fy) of the sticker. */
    private static int pixel(Bitmap canvas, Sticker sticker, float fx, float fy) {
        float[] point = at(sticker, fx, fy);
        // Rounds to the nearest pixel; getPixel throws if the mapped point falls outside the view,
        // for example for a sticker dragged off the canvas.
        return canvas.getPixel(Math.round(point[0]), Math.round(point[1]));
    }

    /** The one colour of a bundled fill image. */
    private int fill(int drawable) {
        // Samples pixel (8, 8) of the decoded resource, which stands for the whole image only when
        // the image is one colour, as the comments at each use state for the fills used.
        return BitmapFactory.decodeResource(editor.getResources(), drawable).getPixel(8, 8);
    }

    private static void assertColour(int expected, int actual) {
        // Shifts 0, 8, 16 and 24 pick blue, green, red and alpha; each must be within 3. For
        // 0xFF102030, 0xFF12212F passes (differences 2, 1, 1) but 0xFF142030 fails (red off by 4).
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(String.format("expected %08x, was %08x", expected, actual),
                    Math.abs((expected >>> shift & 0xff) - (actual >>> shift & 0xff)) <= 3);
        }
    }

    /** Two colours multiplied channel by channel, as the MULTIPLY blend does. */
    private static int multiplied(int a, int b) {
        // Integer division truncates: red 200 times red 128 gives 25600 / 255 = 100. Color.rgb
        // makes the result opaque whatever the inputs' alpha.
        return Color.rgb(Color.red(a) * Color.red(b) / 255, Color.green(a) * Color.green(b) / 255,
                Color.blue(a) * Color.blue(b) / 255);
    }

    /** The colour turned by the angle (radians) with the luminance-weighted hue rotation (W3C feColorMatrix hueRotate). */
    private static int rotated(int colour, float angle) {
        float c = (float) Math.cos(angle), s = (float) Math.sin(angle), lr = 0.213f, lg = 0.715f, lb = 0.072f;
        // At angle 0, c is 1 and s is 0, so the rows become 1 0 0, 0 1 0 and 0 0 1 and the colour
        // comes back unchanged.
        float[][] m = {
                {lr + c * (1 - lr) - s * lr, lg - c * lg - s * lg, lb - c * lb + s * (1 - lb)},
                {lr - c * lr + s * 0.143f, lg + c * (1 - lg) + s * 0.140f, lb - c * lb - s * 0.283f},
                {lr - c * lr - s * (1 - lr), lg - c * lg + s * lg, lb + c * (1 - lb) + s * lb}};
        int[] rgb = new int[3];
        for (int i = 0; i < 3; i++) {
            float v = m[i][0] * Color.red(colour) + m[i][1] * Color.green(colour) + m[i][2] * Color.blue(colour);
            // Each channel is clamped to 0..255 before rounding, since the matrix can push values
            // outside it; alpha is carried over as it was.
            rgb[i] = Math.round(Math.max(0, Math.min(255, v)));
        }
        return Color.argb(Color.alpha(colour), rgb[0], rgb[1], rgb[2]);
    }

    /** Drags a seek bar's thumb to the value and lets go. */
    private static void slide(SeekBar bar, int value) {
        // Maps the value linearly across the track between the paddings: for min 0, max 360 and
        // value 180 the touch lands at paddingLeft plus half the track width.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                * (value - bar.getMin()) / (float) (bar.getMax() - bar.getMin());
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
        // A touch that rounds to a neighbouring value fails here, before any colour check depends
        // on it.
        assertEquals(value, bar.getProgress());
    }

    /** The same for the discrete bars of the logo panels, which the app sets to run -50 to 50 (thumb radius 8dp at either end). */
    private static void slide(DiscreteSeekBar bar, int value) {
        // Under the xxhdpi qualifier the density is 3, so the radius is 24 pixels and the thumb
        // travels from paddingLeft + 24 to width - paddingRight - 24.
        float radius = 8 * bar.getResources().getDisplayMetrics().density;
        float left = bar.getPaddingLeft() + radius, span = bar.getWidth() - bar.getPaddingRight() - radius - left;
        // Shifts the -50..50 range to 0..100: a value of 20 lands at (20 + 50) / 100, 70% of the
        // span.
        float x = left + span * (value + 50) / 100f;
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
        assertEquals(value, bar.getProgress());
    }

    /** Taps the colour at the position of a palette list. */
    private void palette(int list, int position) {
        // The swatch card inside the row takes the click; idling lets any work it posted finish
        // before pixels are read.
        row(editor, list, position, R.id.color_gradiant_card).performClick();
        idle();
    }

    /** Serves one picture to the gallery pick, as a picker app would. */
    public static class PictureProvider extends ContentProvider {
        /**
         * Must match the authority in the content URI that answerPick returns and the one
         * ownPicture registers; file is the single picture served for any URI.
         */
        static final String AUTHORITY = "com.brivirix.logoart.test.pictures";
        static File file;
        /** A picker that answers the path query with no cursor at all. */
        static boolean withoutCursor;

        @Override
        public boolean onCreate() {
            // The provider holds no state to set up, so it reports itself loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (withoutCursor) {
                // A null cursor leaves the app no file path, so only the stream from openFile can
                // supply the picture.
                return null;
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            // The single row carries the file path under whichever one column was asked for;
            // MatrixCursor rejects the row if the projection names a different number of columns.
            cursor.addRow(new Object[]{file.getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every URI opens the same file; parseMode turns a mode such as "r" into the matching
            // open flags, and a missing file raises FileNotFoundException.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is typed as PNG, even when file holds text, as in the not-a-picture case.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Insert, delete and update store nothing and report no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The picker's file: a 200x100 picture in four quarters: red, blue over green, yellow. */
    private void ownPicture() throws Exception {
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                // Left half red above green, right half blue above yellow, each quarter 100 by 50,
                // so fractions 0.25, 0.25 fall in red and 0.75, 0.75 in yellow.
                picture.setPixel(x, y, x < 100 ? (y < 50 ? Color.RED : Color.GREEN) : (y < 50 ? Color.BLUE : Color.YELLOW));
            }
        }
        PictureProvider.file = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(PictureProvider.file)) {
            // PNG is lossless, so the quality argument has no effect and every pixel is stored
            // exactly.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers the provider under its authority so content URIs with it resolve to this
        // class.
        Robolectric.setupContentProvider(PictureProvider.class, PictureProvider.AUTHORITY);
    }

    /** Answers the chooser that the screen started last with the picker's file. */
    private static void answerPick(Activity screen) {
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        // receiveResult answers the same request the chooser was started for, so the app's result
        // handler sees success with the picker's URI; the provider ignores the "/picked" path.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + PictureProvider.AUTHORITY + "/picked")));
        idle();
    }

    /** Gallery > "logo" > the picture of ownPicture. */
    private DrawableSticker addOwnPicture() throws Exception {
        ownPicture();
        tap(editor.findViewById(R.id.gallery_pick));
        Dialog choice = ShadowDialog.getLatestDialog();
        // The gallery button shows a dialog asking what the picture is for, and the logo choice is
        // what starts the chooser answered next.
        choice.findViewById(R.id.pickLogoFromGallery).performClick();
        idle();
        answerPick(editor);
        return (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void addLogoPutsALibraryLogoOnTheCanvas() throws Exception {
        DrawableSticker logo = addLogo(0);
        Bitmap canvas = canvas("logo-add");
        // Exactly one layer, and it is the very sticker addLogo returned.
        assertEquals(1, StickerView.C.size());
        assertSame(logo, StickerView.C.get(0));
        assertEquals(View.VISIBLE, Main_Working.bottomBtnLayout.getVisibility());
        // the bundled circle: coloured in the middle, clear in the corner of its box
        assertEquals(0xFF, Color.alpha(pixel(canvas, logo, 0.5f, 0.5f)));
        assertEquals(0, Color.alpha(pixel(canvas, logo, 0.03f, 0.03f)));
    }

    @Test
    public void galleryLogoChoiceAddsOwnPictureAsLayer() throws Exception {
        DrawableSticker picture = addOwnPicture();
        Bitmap canvas = canvas("logo-own-picture");
        assertEquals(1, StickerView.C.size());
        assertEquals(512, picture.j());
        // Red at top left and yellow at bottom right show the picture is placed neither flipped
        // nor turned.
        assertColour(Color.RED, pixel(canvas, picture, 0.25f, 0.25f));
        assertColour(Color.YELLOW, pixel(canvas, picture, 0.75f, 0.75f));
    }

    @Test
    public void categoriesGalleryButtonTakesAPictureWithoutItsPathAndSkipsAFileThatIsNone() throws Exception {
        tap(editor.findViewById(R.id.add_logo));
        Categories categories = start(editor, Categories.class);
        // The real picture is written first and kept aside while the first pass serves a text file
        // in its place.
        ownPicture();
        // a picker whose file is no picture: nothing is added and the screen stays open
        File picture = PictureProvider.file;
        PictureProvider.file = new File(editor.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(PictureProvider.file)) {
            out.write("not a picture".getBytes());
        }
        categories.findViewById(R.id.logoPick).performClick();
        answerPick(categories);
        assertTrue(StickerView.C.isEmpty());
        assertFalse(categories.isFinishing());

        // a picker that gives no cursor for the path still hands over the picture
        PictureProvider.file = picture;
        PictureProvider.withoutCursor = true;
        categories.findViewById(R.id.logoPick).performClick();
        answerPick(categories);
        // This time the category screen finishes and the canvas gains one layer drawn from the
        // picture.
        assertTrue(categories.isFinishing());
        assertEquals(1, StickerView.C.size());
        assertColour(Color.RED, pixel(canvas("logo-categories-picture"), StickerView.C.get(0), 0.25f, 0.25f));
    }

    @Test
    public void tapSelectsLogoAndShowsItsTools() throws Exception {
        DrawableSticker logo = addLogo(0);
        select(logo);
        assertEquals(View.VISIBLE, Main_Working.logoLayout.getVisibility());
        assertEquals(View.GONE, Main_Working.textLayout.getVisibility());
        assertEquals(View.GONE, Main_Working.bottomBtnLayout.getVisibility());
    }

    @Test
    public void replaceLogoSwapsItKeepingItsTintAndPlace() throws Exception {
        addLogo(0);
        logoTool(R.id.color_logo_layout, false);
        palette(R.id.color_for_logo_recyclerView, PALETTE_RED);
        DrawableSticker circle = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
        // Taken before replacing, so the new logo's place can be compared with the old one.
        float[] centre = at(circle, 0.5f, 0.5f);

        logoTool(R.id.replace_logo_layout, false);
        // Replace goes through the same category and logo screens as Add; index 1 is the square.
        pickLibraryLogo(editor, 0, 1);
        DrawableSticker square = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
        Bitmap canvas = canvas("logo-replace");
        assertNotSame(circle, square);
        assertEquals(1, StickerView.C.size());
        assertTrue(square.colorFilterEnabled);
        assertEquals(RED, square.tintColor);
        // Only the x of the centre is compared, within half a pixel.
        assertEquals(centre[0], at(square, 0.5f, 0.5f)[0], 0.5f);
        // the square fills its corners, where the circle was clear, in the kept tint
        assertColour(RED, pixel(canvas, square, 0.15f, 0.15f));
        assertColour(RED, pixel(canvas, square, 0.5f, 0.5f));
    }

    @Test
    public void paletteAndPickedColoursTintTheLogo() throws Exception {
        DrawableSticker logo = addLogo(0);
        logoTool(R.id.color_logo_layout, false);
        assertEquals(View.VISIBLE, Main_Working.logoColorLayout.getVisibility());
        palette(R.id.color_for_logo_recyclerView, PALETTE_GREEN);
        assertColour(GREEN, pixel(canvas("logo-tint-palette"), logo, 0.5f, 0.5f));

        // the picker: the top right of its square is full saturation and value at hue 0
        editor.findViewById(R.id.color_picker_for_logo).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker's square is the first child of the first child of the dialog's custom view;
        // this walk throws if that layout changes.
        View square = ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(0);
        touch(square, MotionEvent.ACTION_DOWN, square.getWidth(), 0);
        touch(square, MotionEvent.ACTION_UP, square.getWidth(), 0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Bitmap canvas = canvas("logo-tint-picked");
        assertColour(Color.RED, pixel(canvas, logo, 0.5f, 0.5f));
        // The corner stays clear, so the tint only colours pixels the logo already draws.
        assertEquals(0, Color.alpha(pixel(canvas, logo, 0.03f, 0.03f)));
    }

    @Test
    public void bundledGradientFillsTheLogoShape() throws Exception {
        DrawableSticker circle = addLogo(0);
        logoTool(R.id.color_logo_layout, false);
        row(editor, R.id.gradient_for_logo_recyclerView, 0, R.id.logoGradintItemImageView).performClick();
        // The gradient leaves a new sticker in place of the circle, not within the click, so the
        // test waits for the current sticker to change.
        await(() -> Main_Working.stickerView.getCurrentSticker() != circle);
        DrawableSticker filled = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
        Bitmap canvas = canvas("logo-gradient");
        // gradient_1 is one colour: inside the circle takes it, outside stays clear
        assertColour(fill(R.drawable.gradient_1), pixel(canvas, filled, 0.5f, 0.5f));
        assertEquals(0, Color.alpha(pixel(canvas, filled, 0.03f, 0.03f)));
    }

    @Test
    public void hueAndTransparencyBarsChangeTheLogo() throws Exception {
        // with no logo selected the hue bar only moves its label
        SeekBar hue = editor.findViewById(R.id.hue_seekbar);
        hue.setProgress(90);
        DrawableSticker logo = addLogo(0);
        // The colour before any hue change is the base from which rotated() predicts the turned
        // one.
        int colour = pixel(canvas("logo-before-bars"), logo, 0.5f, 0.5f);
        logoTool(R.id.hue_layout, true);
        assertEquals(View.VISIBLE, Main_Working.logoHueLayout.getVisibility());
        slide(hue, 180);
        int shifted = pixel(canvas("logo-hue"), logo, 0.5f, 0.5f);
        // 180 of the bar's 360 is a quarter turn of the hue
        assertColour(rotated(colour, (float) Math.PI / 2), shifted);

        logoTool(R.id.opacity_logo_layout, false);
        slide((SeekBar) editor.findViewById(R.id.logo_opacity_seekbar), 100);
        int faded = pixel(canvas("logo-transparency"), logo, 0.5f, 0.5f);
        // Transparency 100 sets the centre's alpha to exactly 100 out of 255.
        assertEquals(100, Color.alpha(faded));
        // Alpha is masked off both values so only the colour channels are compared, and they keep
        // their hue-shifted values.
        assertColour(shifted & 0xFFFFFF, faded & 0xFFFFFF);
    }

    @Test
    public void copyAndReplaceRebuildTheHueTurn() throws Exception {
        DrawableSticker circle = addLogo(0);
        int plain = pixel(canvas("logo-before-hue-turn"), circle, 0.5f, 0.5f);
        logoTool(R.id.hue_layout, true);
        slide((SeekBar) editor.findViewById(R.id.hue_seekbar), 360);
        // The bar at its top value must leave a non-zero hue on the layer.
        assertTrue(circle.hue > 0);

        editor.findViewById(R.id.copy_layer).performClick();
        DrawableSticker copy = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
        assertNotSame(circle, copy);
        // The copy's own hue field drives the expected colour, so the copy must draw the turned
        // colour, not its unturned source.
        assertColour(rotated(plain, copy.hue), pixel(canvas("logo-hue-copy"), copy, 0.5f, 0.5f));

        logoTool(R.id.replace_logo_layout, false);
        pickLibraryLogo(editor, 0, 1);
        DrawableSticker square = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
        Bitmap source = ((BitmapDrawable) square.originalDrawable).getBitmap();
        int squarePlain = source.getPixel(source.getWidth() / 2, source.getHeight() / 2);
        // The expected colour comes from the square's untouched source bitmap turned by the hue it
        // carries, so a replace that keeps the field but draws unturned pixels fails.
        assertColour(rotated(squarePlain, square.hue), pixel(canvas("logo-hue-replace"), square, 0.5f, 0.5f));
    }

    @Test
    public void tintStaysThroughShadowChangesAndReplace() throws Exception {
        addLogo(0);
        logoTool(R.id.color_logo_layout, false);
        palette(R.id.color_for_logo_recyclerView, PALETTE_RED);
        // After each shadow change the centre is read from the current sticker again, since the
        // layer may have become a new sticker.
        logoTool(R.id.logoShadow_layout, true);
        slide((SeekBar) editor.findViewById(R.id.logo_shadow_blur_seekbar), 6);
        assertColour(RED, pixel(canvas("logo-tint-blur"), Main_Working.stickerView.getCurrentSticker(), 0.5f, 0.5f));
        slide((DiscreteSeekBar) editor.findViewById(R.id.logo_shadow_x_seekbar), 20);
        slide((DiscreteSeekBar) editor.findViewById(R.id.logo_shadow_y_seekbar), 20);
        assertColour(RED, pixel(canvas("logo-tint-offset"), Main_Working.stickerView.getCurrentSticker(), 0.5f, 0.5f));
        palette(R.id.logo_shadow_colors_recyclerView, PALETTE_GREEN);
        assertColour(RED, pixel(canvas("logo-tint-shadow-colour"), Main_Working.stickerView.getCurrentSticker(), 0.5f, 0.5f));
        editor.findViewById(R.id.copy_layer).performClick();
        assertColour(RED, pixel(canvas("logo-tint-shadow-copy"), Main_Working.stickerView.getCurrentSticker(), 0.5f, 0.5f));

        logoTool(R.id.replace_logo_layout, false);
        pickLibraryLogo(editor, 0, 1);
        DrawableSticker square = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
        // The blur radius set before replacing carries over to the square.
        assertEquals(6, square.shadowRadius);
        assertColour(RED, pixel(canvas("logo-tint-shadow-replace"), square, 0.5f, 0.5f));

        logoTool(R.id.logoShadow_layout, true);
        // Taking the blur back to zero must not drop the tint: the colour filter stays on with
        // red, and the square's corner at 0.15 shows it.
        slide((SeekBar) editor.findViewById(R.id.logo_shadow_blur_seekbar), 0);
        DrawableSticker plain = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
        assertTrue(plain.colorFilterEnabled);
        assertEquals(RED, plain.tintColor);
        assertColour(RED, pixel(canvas("logo-tint-no-shadow"), plain, 0.15f, 0.15f));
    }

    @Test
    public void arrowsNudgeCentreRecentresAndFlipsMirror() throws Exception {
        DrawableSticker picture = addOwnPicture();
        float[] centre = at(picture, 0.5f, 0.5f);
        logoTool(R.id.move_logo_layout, false);
        assertEquals(View.VISIBLE, Main_Working.logoMoveToolLayout.getVisibility());
        View up = editor.findViewById(R.id.logo_move_up);
        touch(up, MotionEvent.ACTION_DOWN, 1, 1);
        // Holding the up arrow keeps moving the picture; the wait asks for at least 15 units of
        // travel, more than one step.
        await(() -> at(picture, 0.5f, 0.5f)[1] <= centre[1] - 15);
        touch(up, MotionEvent.ACTION_UP, 1, 1);
        // After release, 150 ms lets the last queued step land, and 300 ms more with no movement
        // shows the repeat has stopped.
        Thread.sleep(150);
        idle();
        float stopped = at(picture, 0.5f, 0.5f)[1];
        Thread.sleep(300);
        idle();
        assertEquals(stopped, at(picture, 0.5f, 0.5f)[1], 0.01f);
        // Travel comes in whole steps of 5: 15 or 20 passes, 17 would not.
        assertEquals(0, (centre[1] - stopped) % 5, 0.01f);
        // Moving up leaves x unchanged.
        assertEquals(centre[0], at(picture, 0.5f, 0.5f)[0], 0.01f);

        editor.findViewById(R.id.logo_back_center).performClick();
        idle();
        // The centred layer may be a new sticker, so the current one is read, yet there is still
        // only one layer.
        Sticker centred = Main_Working.stickerView.getCurrentSticker();
        assertEquals(1, StickerView.C.size());
        assertEquals(centre[1], at(centred, 0.5f, 0.5f)[1], 0.5f);

        logoTool(R.id.flip_x_layout, true);
        // flip_x sits in the More panel; flip_y is clicked right after, with the panel still open.
        editor.findViewById(R.id.flip_y_layout).performClick();
        Bitmap canvas = canvas("logo-flipped");
        // red sat top left: flipped both ways, yellow from the bottom right shows there
        assertColour(Color.YELLOW, pixel(canvas, centred, 0.25f, 0.25f));
        assertColour(Color.RED, pixel(canvas, centred, 0.75f, 0.75f));
    }

    @Test
    public void shadowAnd3dPanelsBuildTheirEffects() throws Exception {
        DrawableSticker logo = addLogo(0);
        logoTool(R.id.logoShadow_layout, true);
        assertEquals(View.VISIBLE, Main_Working.logoShadowLayout.getVisibility());
        slide((SeekBar) editor.findViewById(R.id.logo_shadow_blur_seekbar), 6);
        slide((DiscreteSeekBar) editor.findViewById(R.id.logo_shadow_x_seekbar), 20);
        slide((DiscreteSeekBar) editor.findViewById(R.id.logo_shadow_y_seekbar), 20);
        // below right of the circle, where the plain logo is clear, a black shadow shows
        int black = pixel(canvas("logo-shadow-black"), logo, 0.75f, 0.85f);
        assertTrue(Color.alpha(black) > 100 && Color.red(black) < 40);
        palette(R.id.logo_shadow_colors_recyclerView, PALETTE_RED);
        // Picking a shadow colour leaves a new current sticker whose fields hold the bar values
        // exactly.
        DrawableSticker shadowed = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
        Bitmap canvas = canvas("logo-shadow");
        assertEquals(6, shadowed.shadowRadius);
        assertEquals(20, shadowed.shadowDx, 0);
        assertEquals(20, shadowed.shadowDy, 0);
        assertEquals(RED, shadowed.shadowColor);
        int shadow = pixel(canvas, shadowed, 0.75f, 0.85f);
        // With a red shadow the same spot is no longer black: it has some alpha, and red above
        // blue.
        assertTrue(Color.alpha(shadow) > 0 && Color.red(shadow) > Color.blue(shadow));

        logoTool(R.id.logo3d_Linearlayout, true);
        assertEquals(View.VISIBLE, Main_Working.logoTdLayout.getVisibility());
        slide((DiscreteSeekBar) editor.findViewById(R.id.logo_td_x_seekbar), 30);
        slide((DiscreteSeekBar) editor.findViewById(R.id.logo_td_y_seekbar), -30);
        // The 3D bars run -50 to 50 like the shadow offsets, and paramQ and paramR take the values
        // as set.
        assertEquals(30, shadowed.paramQ);
        assertEquals(-30, shadowed.paramR);
        canvas("logo-3d");
        // After the shadow the layer is a different sticker from the one addLogo returned.
        assertNotSame(logo, shadowed);
    }

    @Test
    public void blurBackToNoneTakesTheShadowOff() throws Exception {
        DrawableSticker logo = addLogo(0);
        logoTool(R.id.logoShadow_layout, true);
        // Captured with the shadow panel open but nothing changed yet, as the reference.
        Bitmap before = canvas("logo-before-shadow");
        slide((SeekBar) editor.findViewById(R.id.logo_shadow_blur_seekbar), 6);
        slide((DiscreteSeekBar) editor.findViewById(R.id.logo_shadow_x_seekbar), 20);
        // Blur back to zero after an x offset of 20 must remove the offset shadow as well.
        slide((SeekBar) editor.findViewById(R.id.logo_shadow_blur_seekbar), 0);
        DrawableSticker plain = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
        Bitmap canvas = canvas("logo-shadow-off");
        assertEquals(0, plain.shadowRadius);
        // the logo is drawn as before the shadow: whole, in place, nothing beside it
        for (float x : new float[]{0.12f, 0.5f, 0.88f, 0.97f}) {
            // 0.97 sits near the right edge, where a shadow offset to the right would show.
            assertColour(pixel(before, logo, x, 0.5f), pixel(canvas, plain, x, 0.5f));
        }
    }

    @Test
    public void cropCutsTheLogoToABundledShape() throws Exception {
        DrawableSticker square = addLogo(1);
        logoTool(R.id.crop_layout, false);
        Croping crop = start(editor, Croping.class);
        // Row 0 holds crop_shape_1.
        row(crop, R.id.crop_shap_RecyclerView, 0, R.id.crop_items_shapes).performClick();
        // Croping finishes only after it hands the cut logo back, which is not immediate, so it is
        // awaited.
        await(crop::isFinishing);
        DrawableSticker cut = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
        // the bundled shapes, in their order, each once
        for (int i = 0; i < 10; i++) {
            // getIdentifier returns 0 for a missing name, which never matches a real value;
            // Croping.shapes is static and still readable after the screen has finished.
            assertEquals(crop.getResources().getIdentifier("crop_shape_" + (i + 1), "drawable", crop.getPackageName()),
                    ((IntValue) Croping.shapes.get(i).value).value);
        }
        Bitmap canvas = canvas("logo-crop");
        assertTrue(cut.useMask);
        // crop_shape_1 is a circle: the square's corner is cut away, its middle stays
        assertEquals(0, Color.alpha(pixel(canvas, cut, 0.15f, 0.15f)));
        assertEquals(0xFF, Color.alpha(pixel(canvas, cut, 0.5f, 0.5f)));
        assertEquals(1, StickerView.C.size());
        // The cut logo replaces the square instead of being added beside it.
        assertFalse(StickerView.C.contains(square));
    }

    @Test
    public void overlayBlendsABundledOverlayOntoTheLogo() throws Exception {
        DrawableSticker square = addLogo(1);
        // Read before the overlay, as the first factor of the expected product.
        int plain = pixel(canvas("logo-before-overlay"), square, 0.5f, 0.5f);
        logoTool(R.id.logoOverLay_layout, false);
        LogoOverLays overlays = start(editor, LogoOverLays.class);
        row(overlays, R.id.logoOverLayRecylerView, 0, R.id.pattren_img).performClick();
        await(overlays::isFinishing);
        DrawableSticker blended = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
        Bitmap canvas = canvas("logo-overlay");
        assertTrue(blended.useMultiply);
        assertEquals(1, StickerView.C.size());
        // overlay_1 is one colour: multiplied, the logo takes the product of both colours
        assertColour(multiplied(plain, fill(R.drawable.overlay_1)), pixel(canvas, blended, 0.5f, 0.5f));
    }

    @Test
    public void textureFillsTheLogoWithABundledTexture() throws Exception {
        DrawableSticker circle = addLogo(0);
        int plain = pixel(canvas("logo-before-texture"), circle, 0.5f, 0.5f);
        logoTool(R.id.logoTextureLinerLayout, true);
        Texture texture = start(editor, Texture.class);
        // ten bundled textures, each once, then the 118 online ones
        assertEquals(10 + 118, texture.<RecyclerView>findViewById(R.id.texture_RecyclerView).getAdapter().getItemCount());
        // Position 1 is the second bundled texture.
        row(texture, R.id.texture_RecyclerView, 1, R.id.pattren_img).performClick();
        await(texture::isFinishing);
        DrawableSticker textured = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
        Bitmap canvas = canvas("logo-texture");
        assertNotSame(circle, textured);
        // the second entry is texture_2, one colour: inside the circle takes it, outside stays clear
        assertColour(fill(R.drawable.texture_2), pixel(canvas, textured, 0.5f, 0.5f));
        assertEquals(0, Color.alpha(pixel(canvas, textured, 0.03f, 0.03f)));

        // a shadow rebuilds the logo from its parts, the texture multiplied over it as the overlays are
        logoTool(R.id.logoShadow_layout, true);
        slide((SeekBar) editor.findViewById(R.id.logo_shadow_blur_seekbar), 6);
        DrawableSticker shadowed = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
        // plain is the colour read before texturing, so this fails if the rebuild draws the
        // texture as a plain fill.
        assertColour(multiplied(plain, fill(R.drawable.texture_2)), pixel(canvas("logo-texture-shadow"), shadowed, 0.5f, 0.5f));
    }

    @Test
    public void toolbarDeletesRestacksDuplicatesAndCloses() throws Exception {
        addLogo(0);
        logoTool(R.id.color_logo_layout, false);
        palette(R.id.color_for_logo_recyclerView, PALETTE_RED);
        DrawableSticker red = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();

        // Copy adds a second sticker and makes it current; it must keep the tint flag and colour.
        editor.findViewById(R.id.copy_layer).performClick();
        DrawableSticker copy = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
        assertEquals(2, StickerView.C.size());
        assertNotSame(red, copy);
        assertColour(RED, pixel(canvas("logo-copy"), copy, 0.5f, 0.5f));
        assertTrue(copy.colorFilterEnabled);

        palette(R.id.color_for_logo_recyclerView, PALETTE_GREEN);
        // Green tints only the current copy, which may now be a new sticker, so it is read again.
        Sticker green = Main_Working.stickerView.getCurrentSticker();
        assertColour(GREEN, pixel(canvas("logo-copy-green"), green, 0.5f, 0.5f));
        // Sent back, green moves to index 0 of StickerView.C and is drawn first, so the red logo
        // over it shows at the shared centre.
        editor.findViewById(R.id.bring_to_back).performClick();
        assertEquals(green, StickerView.C.get(0));
        assertColour(RED, pixel(canvas("logo-back"), green, 0.5f, 0.5f));
        editor.findViewById(R.id.bring_to_front).performClick();
        assertEquals(green, StickerView.C.get(1));
        assertColour(GREEN, pixel(canvas("logo-front"), green, 0.5f, 0.5f));
        // Delete removes the current sticker, green, leaving only red.
        editor.findViewById(R.id.delete).performClick();
        assertEquals(1, StickerView.C.size());
        assertColour(RED, pixel(canvas("logo-delete"), red, 0.5f, 0.5f));

        // Red is selected again so the tick has an open logo panel to close.
        select(red);
        editor.findViewById(R.id.save_tick).performClick();
        idle();
        assertEquals(View.GONE, Main_Working.logoLayout.getVisibility());
        assertEquals(View.GONE, Main_Working.logoColorLayout.getVisibility());
        assertEquals(View.GONE, Main_Working.extraOptionsLayout.getVisibility());
        assertEquals(View.VISIBLE, Main_Working.bottomBtnLayout.getVisibility());
        // no frame: the canvas is the logo alone
        assertEquals(0, Color.alpha(canvas("logo-done").getPixel(
                Math.round(at(red, 0, 0.5f)[0]), Math.round(at(red, 0, 0.5f)[1]))));
    }

    @Test
    public void layersPanelSelectsLocksReordersAndDeletes() throws Exception {
        DrawableSticker circle = addLogo(0);
        // Two layers, the circle first in StickerView.C.
        DrawableSticker square = addLogo(1);
        View toggle = editor.findViewById(R.id.layers);
        // The layers button toggles the panel: shown, hidden, then shown again for the rest of the
        // test.
        toggle.performClick();
        idle();
        assertEquals(View.VISIBLE, layerList().getVisibility());
        assertEquals(2, layerList().getAdapter().getItemCount());
        toggle.performClick();
        idle();
        assertEquals(View.GONE, layerList().getVisibility());
        toggle.performClick();
        idle();

        // Rows follow the order of StickerView.C, so row 0 is the circle.
        row(editor, R.id.layerRecylerView, 0, R.id.layerImageView).performClick();
        assertSame(circle, Main_Working.stickerView.getCurrentSticker());

        row(editor, R.id.layerRecylerView, 1, R.id.layerLocked).performClick();
        assertTrue(square.A);
        float[] centre = at(square, 0.5f, 0.5f);
        // After the lock, a 150-pixel drag from the square's centre must leave it where it was.
        touch(Main_Working.stickerView, MotionEvent.ACTION_DOWN, centre[0], centre[1]);
        touch(Main_Working.stickerView, MotionEvent.ACTION_MOVE, centre[0] + 150, centre[1]);
        touch(Main_Working.stickerView, MotionEvent.ACTION_UP, centre[0] + 150, centre[1]);
        assertEquals(centre[0], at(square, 0.5f, 0.5f)[0], 0.01f);

        // Dragging row 0 over row 1 swaps the two in StickerView.C as well as in the list.
        dragRow(0, 1);
        assertSame(square, StickerView.C.get(0));
        assertSame(circle, StickerView.C.get(1));
        canvas("logo-layers-reordered");

        // After the swap row 0 is the square, so its delete leaves only the circle.
        row(editor, R.id.layerRecylerView, 0, R.id.layerDel).performClick();
        idle();
        assertEquals(1, StickerView.C.size());
        assertSame(circle, StickerView.C.get(0));
    }

    private static RecyclerView layerList() {
        // The list is reached through the layers panel's static field, not through the editor's
        // views.
        return app.layers.LayerPanel.layerList;
    }

    /** Long-presses a layer row and drags it down over the next one, through the list's ItemTouchHelper. */
    private void dragRow(int from, int to) {
        RecyclerView list = layerList();
        View row = list.findViewHolderForAdapterPosition(from).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        list.dispatchTouchEvent(press);
        // Holding still for a second passes the long-press timeout, so the list's ItemTouchHelper
        // starts a drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int step = 1; step <= 6; step++) {
            long now = SystemClock.uptimeMillis();
            // Six moves reach 1.2 row heights per position, past the next row's middle: with
            // 100-pixel rows, from 0 to 1 the steps are 20 apart and end 120 below.
            MotionEvent move = MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE, x,
                    y + row.getHeight() * (to - from) * 1.2f * step / 6, 0);
            list.dispatchTouchEvent(move);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_UP, x,
                y + row.getHeight() * (to - from) * 1.2f, 0));
        // Another second after the release lets the drop animation and any reorder callback
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void tappingTheEmptyCanvasReturnsToTheMainBar() throws Exception {
        DrawableSticker logo = addLogo(0);
        logoTool(R.id.color_logo_layout, false);
        assertEquals(View.GONE, Main_Working.bottomBtnLayout.getVisibility());
        View saveLay = editor.findViewById(R.id.saveLay);
        float[] corner = {4, 4};
        // The point (4, 4) must lie left of the logo's left edge, so the tap lands on empty
        // canvas, not on the sticker.
        assertFalse(corner[0] >= at(logo, 0, 0)[0]);
        touch(saveLay, MotionEvent.ACTION_DOWN, corner[0], corner[1]);
        touch(saveLay, MotionEvent.ACTION_UP, corner[0], corner[1]);
        assertEquals(View.VISIBLE, Main_Working.bottomBtnLayout.getVisibility());
        assertEquals(View.GONE, Main_Working.logoLayout.getVisibility());
        assertEquals(View.GONE, Main_Working.logoColorLayout.getVisibility());
        // The tap also leaves the sticker view's d_4 false.
        assertFalse(Main_Working.stickerView.d_4);
    }
}
