/*
 * Robolectric tests that open locked online items in the app's pickers, confirm the watch-ad
 * dialog, and check that the item downloaded from a content server in a child JVM reaches the
 * editor. The check is that a sticker, mask, multiply bitmap or background carries the server's
 * disc colour. The server process and the queue of its output lines are static, so every test in
 * the class shares them, while setUp resets a static flag and grants storage permissions before
 * each test. Navigation is driven through follow(), which builds whichever activity was started
 * last, so the steps must follow the app's own order of starts. waitUntil and settle move the main
 * looper's clock on while Picasso's background threads do the downloading.
 */
package com.brivirix.logoart;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirix.logoart.Background_Working.Background;
import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logoart.Template.Template;
import com.brivirix.logoart.ui.home.HomeFragment;
import com.brivirix.logomaker.logoart.R;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.xiaopo.flying.logoSticker.DrawableSticker;
import com.xiaopo.flying.logoSticker.Sticker;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.resourceids.ResourceIdTable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Locked online items: tap, watch the (stand-in) ad, and the item downloads from the stand-in content server
 * (stubs/contentserver) over https and is applied. The server runs as its own process for this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class OnlineUnlockTest {

    /** The crop shape that the server leaves out, so it answers 404 for it. */
    private static final String MISSING = "cdn.example/media/crop/shape_12.png";
    /** The placeholder's disc colour, opaque. */
    private static final int DISC = 0xFF2060C0;

    /**
     * Static so that stopServer, which runs once after all tests, can end the same process that
     * startServer created.
     */
    private static Process server;
    /**
     * Filled by the reader thread and drained by the test thread; the blocking queue makes that
     * handoff thread-safe and lets a test wait with a timeout. Every output line after the first
     * lands here, not just the 404 ones, which is why a test clears it before waiting for a line.
     */
    private static final BlockingQueue<String> notFound = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs the server class with the test JVM's own java binary and classpath, passing MISSING
        // as its argument. Standard error is merged into standard output, so a single reader
        // drains both streams.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "contentserver.ContentServer", MISSING)
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // Blocks until the server's first line arrives; it is null if the process ends without
        // printing, and the assertion message then shows that.
        String first = out.readLine();
        assertTrue("content server did not start: " + first, first != null && first.startsWith("Content server"));
        // The server prints each path it answered with 404; reading them also keeps its output flowing.
        Thread reader = new Thread(() -> out.lines().forEach(notFound::add));
        // As a daemon thread it cannot hold the JVM open while it waits on the server's stream.
        reader.setDaemon(true);
        reader.start();
    }

    @AfterClass
    public static void stopServer() {
        // Ending the process also closes its output, so the reader thread's line stream ends.
        server.destroy();
    }

    @Before
    public void setUp() {
        // A static field outlives each test in this JVM, so it is reset here before every test.
        HomeFragment.isActivityOpened = false;
        // Robolectric reports permissions as denied unless they are granted on the shadow
        // application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void libraryLogoIsAddedAfterTheAd() throws Exception {
        Activity editor = blankEditor();
        // touch sends real down and up events through the view, unlike performClick.
        touch(editor.findViewById(R.id.add_logo));
        Activity categories = follow();
        tapItem(categories, R.id.cate_recyclerView, 0, R.id.cate_image);
        Activity logos = follow();
        // the "shape" category: its bundled logos first, then the online ones
        tapItem(logos, R.id.All_Logos_RecyclerView, ResourceIdTable.iconSetQ.length, R.id.pattren_img);
        watchAd();
        // The blank editor starts with no stickers, so a count of one means the downloaded logo
        // was added.
        waitUntil("the logo is added", () -> Main_Working.stickerView.getStickers().size() == 1);

        Bitmap logo = bitmapOf(Main_Working.stickerView.getCurrentSticker());
        // A 512-pixel bitmap whose centre is the disc colour shows the logo is the downloaded
        // image, not a bundled one.
        assertEquals(512, logo.getWidth());
        assertEquals(DISC, logo.getPixel(256, 256));
        // Both picker screens finish, which hands control back to the editor.
        assertTrue(logos.isFinishing());
        assertTrue(categories.isFinishing());
    }

    @Test
    public void cropShapeCutsTheLogoAfterTheAd() throws Exception {
        Activity crop = openLogoTool(editorWithLogo(), R.id.crop_layout);
        // As with logos, the bundled shape count is the index of the first online shape.
        tapItem(crop, R.id.crop_shap_RecyclerView, ResourceIdTable.iconSetCapG.length, R.id.crop_items_shapes);
        watchAd();
        waitUntil("the shape is cut", crop::isFinishing);

        DrawableSticker cut = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
        // The downloaded shape becomes the mask, and a corner pixel at (1,1), outside the disc,
        // must be fully transparent.
        assertTrue(cut.useMask);
        assertEquals(DISC, cut.maskBitmap.getPixel(256, 256));
        Bitmap shown = ((BitmapDrawable) cut.drawable).getBitmap();
        // outside the disc the logo is cut away
        assertEquals(0, Color.alpha(shown.getPixel(1, 1)));
    }

    @Test
    public void overlayIsBlendedAfterTheAd() throws Exception {
        Activity overlays = openLogoTool(editorWithLogo(), R.id.logoOverLay_layout);
        tapItem(overlays, R.id.logoOverLayRecylerView, ResourceIdTable.iconSetCapE.length, R.id.pattren_img);
        watchAd();
        waitUntil("the overlay is blended", overlays::isFinishing);

        DrawableSticker blended = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
        // An overlay is applied through the multiply bitmap, which holds the downloaded image.
        assertTrue(blended.useMultiply);
        assertEquals(DISC, blended.multiplyBitmap.getPixel(256, 256));
    }

    @Test
    public void textureFillsTheLogoAfterTheAd() throws Exception {
        Main_Working editor = editorWithLogo();
        Sticker before = Main_Working.stickerView.getCurrentSticker();
        Activity textures = openLogoTool(editor, R.id.logoTextureLinerLayout);
        tapItem(textures, R.id.texture_RecyclerView, ResourceIdTable.textureIds.length, R.id.pattren_img);
        watchAd();
        waitUntil("the texture is filled", textures::isFinishing);

        DrawableSticker filled = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
        // The texture yields a new sticker object rather than changing the old one in place.
        assertNotSame(before, filled);
        assertTrue(filled.useMultiply);
        // kept for the rebuilds that later effects make
        assertEquals(DISC, filled.multiplyBitmap.getPixel(256, 256));
    }

    @Test
    public void onlineReplacementKeepsTheTintOverTheShadow() throws Exception {
        Main_Working editor = editorWithLogo();
        editor.findViewById(R.id.color_logo_layout).performClick();
        // Gradient card 2 of the colour list tints the logo; the tint is read here so the final
        // pixel can be compared with it.
        tapItem(editor, R.id.color_for_logo_recyclerView, 2, R.id.color_gradiant_card);
        int tint = ((DrawableSticker) Main_Working.stickerView.getCurrentSticker()).tintColor;
        editor.findViewById(R.id.logoMoreLinerLayout).performClick();
        editor.findViewById(R.id.logoShadow_layout).performClick();
        // Gives the shadow panel time to lay out, so the seekbar has a real width before it is
        // used below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // the blur bar, let go at a sixth of its way
        View blur = editor.findViewById(R.id.logo_shadow_blur_seekbar);
        // Left padding plus a sixth of the track between the paddings; with width 600 and padding
        // 30 on each side, x = 30 + 540 / 6 = 120.
        float x = blur.getPaddingLeft() + (blur.getWidth() - blur.getPaddingLeft() - blur.getPaddingRight()) / 6f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, blur.getHeight() / 2f, 0);
            blur.dispatchTouchEvent(event);
            event.recycle();
        }
        // A positive shadow radius confirms the blur took effect before the logo is replaced.
        assertTrue(((DrawableSticker) Main_Working.stickerView.getCurrentSticker()).shadowRadius > 0);

        Activity categories = openLogoTool(editor, R.id.replace_logo_layout);
        tapItem(categories, R.id.cate_recyclerView, 0, R.id.cate_image);
        Activity logos = follow();
        tapItem(logos, R.id.All_Logos_RecyclerView, ResourceIdTable.iconSetQ.length, R.id.pattren_img);
        watchAd();
        waitUntil("the logo is replaced", logos::isFinishing);

        DrawableSticker replaced = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
        assertTrue(replaced.shadowRadius > 0);
        // Renders the replacement's drawable at the sticker's j() by h() size, so its middle pixel
        // can be sampled.
        Bitmap shown = Bitmap.createBitmap(replaced.j(), replaced.h(), Bitmap.Config.ARGB_8888);
        replaced.drawable.setBounds(0, 0, replaced.j(), replaced.h());
        replaced.drawable.draw(new Canvas(shown));
        // the online disc, in the tint
        assertEquals(tint, shown.getPixel(replaced.j() / 2, replaced.h() / 2));
    }

    @Test
    public void backgroundIsSetAfterTheAd() throws Exception {
        touch(blankEditor().findViewById(R.id.backgrounds));
        Activity backgrounds = follow();
        // The bundled count comes from the Background activity's own array, so the index lands on
        // its first online item.
        tapItem(backgrounds, R.id.bg_back_RecycylerView, ((Background) backgrounds).backgroundResIds.length,
                R.id.backPatternItemsImageView);
        watchAd();
        waitUntil("the background is set", backgrounds::isFinishing);

        // The editor's background drawable is a RoundedDrawable, and its source bitmap is the
        // image that was set.
        Bitmap set = ((RoundedDrawable) Main_Working.backgroundImage.getDrawable()).getSourceBitmap();
        assertEquals(DISC, set.getPixel(set.getWidth() / 2, set.getHeight() / 2));
    }

    @Test
    public void backgroundPatternIsSetAfterTheAd() throws Exception {
        touch(blankEditor().findViewById(R.id.backgrounds));
        Activity backgrounds = follow();
        tapItem(backgrounds, R.id.bg_Pattern_RecycylerView, ResourceIdTable.iconSetCapF.length,
                R.id.backPatternItemsImageView);
        watchAd();
        waitUntil("the pattern is set", backgrounds::isFinishing);

        Bitmap set = ((RoundedDrawable) Main_Working.backgroundImage.getDrawable()).getSourceBitmap();
        assertEquals(DISC, set.getPixel(set.getWidth() / 2, set.getHeight() / 2));
    }

    @Test
    public void onlineGradientFillsTheLogo() throws Exception {
        Main_Working editor = editorWithLogo();
        Sticker before = Main_Working.stickerView.getCurrentSticker();
        // the logo colour panel's gradient strip: bundled gradients first, then the online ones
        editor.findViewById(R.id.color_logo_layout).performClick();
        // This flow has no watch-ad step; the tap alone starts the download.
        tapItem(editor, R.id.gradient_for_logo_recyclerView, ResourceIdTable.gradientResIds.length,
                R.id.logoGradintItemImageView);
        // Compared by identity: the fill is done once the current sticker is a different object.
        waitUntil("the gradient is filled", () -> Main_Working.stickerView.getCurrentSticker() != before);

        DrawableSticker filled = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
        assertTrue(filled.useMultiply);
        assertEquals(DISC, filled.multiplyBitmap.getPixel(filled.multiplyBitmap.getWidth() / 2,
                filled.multiplyBitmap.getHeight() / 2));
    }

    @Test
    public void homeStripLogoOpensTheEditorAfterTheAd() throws Exception {
        Activity home = StartApp.launch();
        tapItem(home, R.id.logos_recyclerView, ResourceIdTable.logoIds.length, R.id.logo);
        watchAd();
        // peekStarted leaves the intent queued, so follow below can still take it.
        waitUntil("the editor is started", () -> peekStarted() != null);

        assertTrue(follow() instanceof Main_Working);
        Bitmap logo = bitmapOf(Main_Working.stickerView.getCurrentSticker());
        assertEquals(512, logo.getWidth());
        assertEquals(DISC, logo.getPixel(256, 256));
    }

    @Test
    public void onlineTemplateBackgroundOpensTheEditor() throws Exception {
        StartApp.launch();
        // No screen starts Template; it is opened here directly.
        Activity templates = Robolectric.buildActivity(Template.class).setup().get();
        // Taps the item at position 10 of the template list.
        tapItem(templates, R.id.templateRecylerView, 10, R.id.templateItemsImageView);
        waitUntil("the editor is started", templates::isFinishing);

        Intent started = peekStarted();
        assertEquals(Main_Working.class.getName(), started.getComponent().getClassName());
        // The template flow sets this static flag before starting the editor.
        assertTrue(HomeFragment.isOpenFromTextureBtn);
        follow();
        // The background arrives only after the editor is created and the download is delivered,
        // so it is waited for.
        waitUntil("the background is shown", () -> Main_Working.backgroundImage.getDrawable() != null);
        Bitmap shown = ((RoundedDrawable) Main_Working.backgroundImage.getDrawable()).getSourceBitmap();
        assertEquals(DISC, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void missingItemAppliesNothingAndTheAppGoesOn() throws Exception {
        Activity crop = openLogoTool(editorWithLogo(), R.id.crop_layout);
        Sticker before = Main_Working.stickerView.getCurrentSticker();
        // Discards lines left over from earlier tests, so the next poll sees only this test's 404.
        notFound.clear();
        // the second online shape, shape_12; its thumbnail is asked for first, and missing too
        View shape = itemView(crop, R.id.crop_shap_RecyclerView, ResourceIdTable.iconSetCapG.length + 1,
                R.id.crop_items_shapes);
        // poll returns null after 15 s with no line, and the comparison then fails.
        assertEquals("404 " + MISSING, notFound.poll(15, TimeUnit.SECONDS));
        // Lets Picasso deliver the failed thumbnail before the item is tapped.
        settle();
        notFound.clear();
        // The view fetched above is clicked directly, since the list is already scrolled to it.
        shape.performClick();
        watchAd();
        // The full-size download is refused as well, with the same path.
        assertEquals("404 " + MISSING, notFound.poll(15, TimeUnit.SECONDS));
        settle();

        // A failed item leaves the screen open and the current sticker unchanged.
        assertFalse(crop.isFinishing());
        assertSame(before, Main_Working.stickerView.getCurrentSticker());
        crop.findViewById(R.id.cropBack).performClick();
        assertTrue(crop.isFinishing());
        // Backing out leaves the editor with its single logo intact.
        assertEquals(1, Main_Working.stickerView.getStickers().size());
    }

    // --- helpers ---

    /** Home, then "create": an empty editor. */
    private static Main_Working blankEditor() throws Exception {
        StartApp.launch().findViewById(R.id.create).performClick();
        // The create button starts the editor, which follow builds.
        return (Main_Working) follow();
    }

    /** Home, a bundled logo of the front strip: the editor with that logo, which is then tapped to select it. */
    private static Main_Working editorWithLogo() throws Exception {
        Activity home = StartApp.launch();
        // Position 0 is a bundled logo, so no ad or download is needed.
        tapItem(home, R.id.logos_recyclerView, 0, R.id.logo);
        waitUntil("the editor is started", () -> peekStarted() != null);
        Main_Working editor = (Main_Working) follow();
        Sticker logo = Main_Working.stickerView.getCurrentSticker();
        // The sticker's centre in its own coordinates, mapped through its matrix to view
        // coordinates, is where the touch goes to select it.
        float[] centre = {logo.j() / 2f, logo.h() / 2f};
        logo.matrix.mapPoints(centre);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, centre[0], centre[1], 0);
            Main_Working.stickerView.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The logo tool panel is visible only once the logo is selected.
        assertEquals(View.VISIBLE, Main_Working.logoLayout.getVisibility());
        return editor;
    }

    /** Taps a logo tool and returns the screen it starts. */
    private static Activity openLogoTool(Activity editor, int toolId) throws Exception {
        editor.findViewById(toolId).performClick();
        return follow();
    }

    /** Taps the watch button of the watch-ad dialog that is showing; the stand-in ad loads, shows and closes. */
    private static void watchAd() {
        // Runs the tap's queued work so the dialog is on screen before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.watchAd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A closed dialog shows the ad flow ran to its end on the main looper.
        assertFalse(dialog.isShowing());
    }

    /** Scrolls the list to the item and taps the view with viewId in it. */
    private static void tapItem(Activity activity, int listId, int position, int viewId) {
        itemView(activity, listId, position, viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to the item and returns the view with viewId in it. */
    private static View itemView(Activity activity, int listId, int position, int viewId) {
        RecyclerView list = activity.findViewById(listId);
        // The scroll is applied at the next layout; until then the view holder lookup returns
        // nothing.
        list.scrollToPosition(position);
        // lets a frame pass, which lays the list out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The position must be within the adapter's count, or there is no holder to return.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    /** A finger down and up on the middle of the view. */
    private static void touch(View view) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Coordinates are relative to the view, so this touches its centre.
            MotionEvent event = MotionEvent.obtain(0, 0, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets Picasso's threads finish what they are at (2 s) and hand the results to the main thread. */
    private static void settle() throws InterruptedException {
        // Each round sleeps 20 ms of real time for the background threads and moves the looper's
        // clock 20 ms, about 100 rounds in all.
        for (long end = System.nanoTime() + 2_000_000_000L; System.nanoTime() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static Intent peekStarted() {
        // Looks at the last start without removing it, so follow can still consume it.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Creates the activity that was started last, as Android would. */
    private static Activity follow() throws Exception {
        // Removes the intent, so a second call takes the next start. Its class name is loaded and
        // must be an Activity subclass.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is passed on so the new activity receives its extras; setup runs it through
        // create, start and resume.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Downloads happen on Picasso's threads, whose dispatcher hands results over after a delay on the host's clock:
     * moves the clock on and runs the main looper until done, at most 15 s. A garbage collection may come at any
     * time during a download; one is asked for at each step, as Picasso holds its targets only weakly.
     */
    private static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        // The deadline is in real time. Each round checks the condition, requests a collection,
        // moves the looper clock 20 ms and sleeps 20 ms, so the failure message names what never
        // happened.
        long end = System.nanoTime() + 15_000_000_000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out: " + what, System.nanoTime() < end);
            System.gc();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static Bitmap bitmapOf(Sticker sticker) {
        // Assumes a DrawableSticker whose drawable is a BitmapDrawable; any other type fails the
        // cast.
        return ((BitmapDrawable) ((DrawableSticker) sticker).drawable).getBitmap();
    }
}
