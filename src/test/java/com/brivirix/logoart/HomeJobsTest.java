/*
 * Drives the home screen of a launched app through Robolectric, one user job per test: creating a
 * blank design, picking a template logo, tapping the front strip, switching dark mode, sharing and
 * following links. Each test taps real views and runs the main looper so posted work lands. It
 * then takes started intents one at a time from the application's shadow and builds each target
 * screen from its intent with open. Static flags on HomeFragment carry state between screens and
 * from one test to the next, so freshStart resets them first. The checks read the editor's static
 * sticker view and HomeFragment.cachedBitmap directly.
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
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirix.logoart.Logo_Working.All_Logos_Work;
import com.brivirix.logoart.Main_Working.Categories;
import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logoart.ui.home.HomeFragment;
import com.brivirix.logomaker.logoart.R;
import com.xiaopo.flying.logoSticker.DrawableSticker;
import com.xiaopo.flying.logoSticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the home screen (HomeFragment), each from the launcher as a user would do them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeJobsTest {

    @Before
    public void freshStart() {
        // Static fields outlive each test's activities in the same JVM, so each flag is put back
        // to its starting value before the app is launched.
        HomeFragment.isActivityOpened = false;
        HomeFragment.darkMode = false;
        HomeFragment.openedFromTemplates = false;
        HomeFragment.logoMode = 0;
    }

    private static void grantStorage() {
        // Without these grants the create job takes the permission-request path instead, as
        // createWithoutPermissionAsksForItAndOpensNothing shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Runs the main looper until done holds; Glide, Picasso and Filter work on their own threads. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks once before sleeping, so a condition that already holds costs no wait. The loop
        // gives up after 200 rounds, about ten seconds of real time and ten of looper time, and
        // the assert then fails the test.
        boolean held = done.getAsBoolean();
        for (int i = 0; i < 200 && !held; i++) {
            Thread.sleep(50);
            // also moves the clock on, which Picasso's dispatcher waits for before it delivers
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            held = done.getAsBoolean();
        }
        assertTrue(held);
    }

    private static Intent started() {
        // Idles first so a start posted by a click handler has been recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Each call consumes the oldest recorded start, so two calls read two different starts;
        // null means nothing more was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent waitForStart() throws InterruptedException {
        // A one-slot array lets the lambda keep the intent it takes, since started() consumes it
        // and a second call would return the next start or null.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started()) != null);
        return next[0];
    }

    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // Fails early with both class names if the intent targets another screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, post-create and resume and makes the activity visible, so
        // its views are laid out and clickable when it is returned.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(Activity activity, int id) {
        // Throws a NullPointerException if the id is not in the activity's current layout; idling
        // afterwards runs any work the click posted.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor's canvas holds just the handed-over logo, and it is the bundled drawable's picture. */
    private static void assertOnlyLayerIs(int drawable) {
        // Exactly one layer: a duplicate handover or a leftover layer would raise the count.
        assertEquals(1, Main_Working.stickerView.getStickers().size());
        // The first entry of StickerView.C is cast down to its drawable's bitmap, so a layer that
        // is not a bitmap-backed DrawableSticker fails with a ClassCastException.
        Bitmap layer = ((BitmapDrawable) ((DrawableSticker) StickerView.C.get(0)).drawable).getBitmap();
        // Identity, not equality: the editor must draw the very bitmap the home screen cached.
        assertSame(HomeFragment.cachedBitmap, layer);
        Bitmap bundled = ((BitmapDrawable) RuntimeEnvironment.getApplication().getDrawable(drawable)).getBitmap();
        // Only the centre pixel of each is compared, so bitmaps of different sizes still match
        // when their middles agree; for a 512-wide layer that is column 256.
        assertEquals(bundled.getPixel(bundled.getWidth() / 2, bundled.getHeight() / 2),
                layer.getPixel(layer.getWidth() / 2, layer.getHeight() / 2));
    }

    private static Bitmap picture(View view) {
        // createBitmap rejects a width or height of zero, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void createOpensAnEmptyEditorOnceWithPermission() throws Exception {
        grantStorage();
        Activity home = StartApp.launch();
        click(home, R.id.create);
        // The second tap comes after the first start has been recorded but before any editor
        // exists, and it must not add a second start.
        click(home, R.id.create);
        Intent editor = started();
        assertNull(started());
        open(editor, Main_Working.class);
        // The create path hands over no logo, so the new canvas starts with no stickers.
        assertTrue(Main_Working.stickerView.getStickers().isEmpty());
    }

    @Test
    public void createWithoutPermissionAsksForItAndOpensNothing() throws Exception {
        Activity home = StartApp.launch();
        click(home, R.id.create);
        // Reads what the activity passed to requestPermissions; 123 is the request code the home
        // screen uses for it.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Robolectric also records the permission request as a started activity with the
        // platform's request-permissions action. That start is consumed here so the next check
        // proves no editor followed.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().getAction());
        assertNull(started());
    }

    @Test
    public void templatesCategoryLogoOpensTheEditorWithThatLogo() throws Exception {
        grantStorage();
        Activity home = StartApp.launch();
        click(home, R.id.templates);
        Categories categories = open(started(), Categories.class);
        RecyclerView grid = categories.findViewById(R.id.cate_recyclerView);
        grid.getChildAt(0).findViewById(R.id.cate_image).performClick();   // "shape"
        All_Logos_Work logos = open(started(), All_Logos_Work.class);
        RecyclerView logoGrid = logos.findViewById(R.id.All_Logos_RecyclerView);
        // Counts every adapter entry, not only the rows laid out, so the whole list the category
        // builds is checked: 10 + 93, 103 in all.
        assertEquals(10 + 93, logoGrid.getAdapter().getItemCount());
        logoGrid.getChildAt(0).findViewById(R.id.pattren_img).performClick();
        // The editor start is polled for rather than read at once, because it does not happen
        // within the click.
        Intent editor = waitForStart();
        assertTrue(logos.isFinishing() && categories.isFinishing());
        open(editor, Main_Working.class);
        // shapes_1 is expected for the tile at position 0 of the shape category.
        assertOnlyLayerIs(R.drawable.shapes_1);
    }

    @Test
    public void categorySearchNarrowsTheGridAndClearingShowsAll() throws Exception {
        grantStorage();
        click(StartApp.launch(), R.id.templates);
        Categories categories = open(started(), Categories.class);
        RecyclerView.Adapter grid = ((RecyclerView) categories.findViewById(R.id.cate_recyclerView)).getAdapter();
        EditText search = categories.findViewById(R.id.searchView);
        search.setText("SH");                       // shape, fashion, shop
        // The filter publishes its result on another thread, so the count is polled; the three
        // matches show the search ignores case.
        waitFor(() -> grid.getItemCount() == 3);
        search.setText("");
        // An empty query must bring back all 30 categories, not leave the last filtered list in
        // place.
        waitFor(() -> grid.getItemCount() == 30);
    }

    @Test
    public void frontStripBundledLogoOpensTheEditorWithIt() throws Exception {
        Activity home = StartApp.launch();
        RecyclerView strip = home.findViewById(R.id.logos_recyclerView);
        ImageView first = strip.getChildAt(0).findViewById(R.id.logo);
        // The strip's images load asynchronously, so the tap only waits until the first thumbnail
        // has a drawable.
        waitFor(() -> first.getDrawable() != null);
        StartApp.picture(home, "home_strip");
        first.performClick();
        open(waitForStart(), Main_Working.class);
        assertOnlyLayerIs(R.drawable.new_collection_1);
        // The bitmap handed to the editor is 512 pixels wide.
        assertEquals(512, HomeFragment.cachedBitmap.getWidth());
    }

    @Test
    public void frontStripLockedLogoOffersAnAdWhoseCloseJustCloses() throws Exception {
        Activity home = StartApp.launch();
        RecyclerView strip = home.findViewById(R.id.logos_recyclerView);
        strip.scrollToPosition(10);                 // the first remote, locked logo
        // Scrolling only takes effect on the next layout pass, which idling runs; without it
        // position 10 has no view holder and the next line throws.
        shadowOf(Looper.getMainLooper()).idle();
        View locked = strip.findViewHolderForAdapterPosition(10).itemView;
        assertEquals(View.VISIBLE, locked.findViewById(R.id.frontlogosLock).getVisibility());
        locked.findViewById(R.id.logo).performClick();
        // The locked logo starts nothing; it shows a dialog instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.adDialogcros).performClick();
        assertFalse(dialog.isShowing());
        // Closing with the cross dismisses the dialog and must not open the editor.
        assertNull(started());
    }

    @Test
    public void frontStripKeepsItsLogosOnceWhenHomeIsRebuilt() throws Exception {
        Activity home = StartApp.launch();
        // A second home screen is built from the same intent, as a recreation would, and it must
        // not append the strip's logos a second time.
        ActivityController<? extends Activity> again = Robolectric.buildActivity(home.getClass(), home.getIntent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView strip = again.get().findViewById(R.id.logos_recyclerView);
        // 10 + 79 is the same total a single launch holds; a doubled load would show more.
        assertEquals(10 + 79, strip.getAdapter().getItemCount());
    }

    @Test
    public void optionsSwitchFlipsTheModeOfHomeDialogAndEditor() throws Exception {
        grantStorage();
        Activity home = StartApp.launch();
        click(home, R.id.mainOption);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CardView card = dialog.findViewById(R.id.mainOptionLayout);
        View mainLayout = home.findViewById(R.id.mainRelativeLayout);
        // performClick toggles the switch and runs its listener, so dark mode must take effect at
        // once, while the dialog is still showing.
        dialog.findViewById(R.id.darkLightModeSwitch).performClick();
        assertTrue(HomeFragment.darkMode);
        assertEquals(Color.BLACK, ((ColorDrawable) mainLayout.getBackground()).getColor());
        // The card's colour is read from its default state.
        assertEquals(Color.BLACK, card.getCardBackgroundColor().getDefaultColor());
        dialog.findViewById(R.id.crosMainOptionsDialog).performClick();
        assertFalse(dialog.isShowing());
        click(home, R.id.create);
        Activity editor = open(started(), Main_Working.class);
        // The editor opened after the switch must paint its bottom bar with the blue colour
        // resource.
        assertEquals(editor.getColor(R.color.blue),
                ((ColorDrawable) editor.findViewById(R.id.bottom_btn_lay).getBackground()).getColor());
    }

    @Test
    public void optionsSwitchBackToLightRestoresEveryHomeButton() throws Exception {
        Activity home = StartApp.launch();
        View templates = home.findViewById(R.id.templates);
        // The templates button is drawn before any switching, as the light reference.
        Bitmap light = picture(templates);
        click(home, R.id.mainOption);
        View modeSwitch = ShadowDialog.getLatestDialog().findViewById(R.id.darkLightModeSwitch);
        modeSwitch.performClick();
        // Two clicks turn dark mode on and off again; the button must look as it did at the start,
        // not just the flag.
        modeSwitch.performClick();
        assertFalse(HomeFragment.darkMode);
        assertEquals(Color.WHITE, ((ColorDrawable) home.findViewById(R.id.mainRelativeLayout).getBackground()).getColor());
        // sameAs compares size, config and every pixel, so any colour left over from dark mode on
        // this button fails the check.
        assertTrue(light.sameAs(picture(templates)));
    }

    @Test
    public void shareOpensTheChooserWithTheStoreLink() throws Exception {
        Activity home = StartApp.launch();
        click(home, R.id.share);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent as its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the store page prefix is checked, so the app id after it can vary without breaking
        // the test.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void linksOpenTheirPagesOrToastWhenNothingHandlesThem() throws Exception {
        Activity home = StartApp.launch();
        click(home, R.id.rate_us);
        // Each link tap starts a view intent whose data is the page, and started() takes them in
        // order.
        assertTrue(started().getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        click(home, R.id.more_app);
        assertTrue(started().getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
        click(home, R.id.privacy);
        assertEquals("https://studio.example/privacy-policy", started().getDataString());
        // From here Robolectric fails any start that no registered activity can handle, as on a
        // device without a browser or store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(home, R.id.privacy);
        // The toast text is matched exactly, leading space included.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        // The failed start leaves nothing recorded.
        assertNull(started());
    }
}
