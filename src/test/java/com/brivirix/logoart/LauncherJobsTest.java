/*
 * Launches the app and checks the launcher screen and its navigation drawer: the toolbar and home
 * fragment at start, opening and closing the drawer, the drawer's dialogs and links, and the exit
 * dialog that Back brings up. Drawer items are tapped through the NavigationView's item views.
 * frames drives the looper and draws the window so drawer slides finish before any state is read.
 * Store starts are read back from the activity's shadow and compared with one exact address. A
 * static MainActivity2 flag is reset before each test so no earlier test's value carries over.
 */
package com.brivirix.logoart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.brivirix.logoart.ui.home.HomeFragment;
import com.brivirix.logomaker.logoart.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import app.background.WallpaperState;
import app.logo.editor.StickerBitmapUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The launcher screen MainActivity2 and its drawer, each job from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherJobsTest {
    /**
     * Matched exactly, query string included, so the check-update and rate starts must both build
     * this same address.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.brivirix.logomaker.logoart&hl=ena";

    @Before
    public void freshStart() {
        MainActivity2.closeDrawerOnBack = false;
    }

    /** Runs the main thread for half a second of frames, drawing the screen as the display does, so animations end. */
    private static void frames(Activity activity) {
        // Thirty 16 ms steps, about half a second, are enough for the drawer's slide. Drawing the
        // decor view at each step lets view-driven animations advance as they would on a display.
        View screen = activity.getWindow().getDecorView();
        // The canvas is made once and drawn into again on each step; the decor view must be laid
        // out, since a zero size makes createBitmap fail.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    /** Taps the drawer item with this title: its NavigationView item view hands the menu item to the activity's listener. */
    private static void pick(Activity activity, int title) {
        ArrayList<View> found = new ArrayList<>();
        // Matches the item's visible title text; found.get(0) throws if no drawer view shows that
        // title.
        activity.findViewById(R.id.nav_view).findViewsWithText(found, activity.getString(title), View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        frames(activity);
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void assertAssetFont(TextView view) {
        assertNotNull(view.getTypeface());
        // A view left without an asset font reports the default typeface, which this comparison
        // catches.
        assertNotEquals(Typeface.DEFAULT, view.getTypeface());
    }

    private static void assertOpensStore(Activity activity) {
        // Reads the start from the activity's own shadow; if nothing was started the next line
        // throws a NullPointerException.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(STORE, started.getDataString());
    }

    @Test
    public void startsWithToolbarDrawerAndHome() throws Exception {
        // Both statics are cleared first, so the checks at the end prove that launching set them
        // again.
        StickerBitmapUtils.store = null;
        WallpaperState.manager = null;
        Activity activity = StartApp.launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.isShown());
        assertEquals("Logo Art", toolbar.getTitle().toString());
        assertSame(activity.findViewById(R.id.drawer_layout), MainActivity2.drawerLayout);
        assertFalse(MainActivity2.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The nav host's primary navigation fragment is the screen it is showing, and at start it
        // must be the home fragment.
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment);
        assertTrue(activity.findViewById(R.id.create).isShown());
        assertTrue(activity.findViewById(R.id.logos_recyclerView).isShown());
        assertNotNull(StickerBitmapUtils.store);
        assertNotNull(WallpaperState.manager);
    }

    @Test
    public void menuIconOpensDrawerAndBackClosesIt() throws Exception {
        Activity activity = StartApp.launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // naviOpener is the toolbar's menu icon; the drawer only counts as open after frames lets
        // its slide run.
        activity.findViewById(R.id.naviOpener).performClick();
        frames(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        frames(activity);
        // isDrawerVisible rather than isDrawerOpen, so a drawer still partly on screen also fails
        // the check.
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        // Back with the drawer open only closes it, and no exit dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void drawerDialogsShowWithAssetFontsAndCloseOnTheirButton() throws Exception {
        Activity activity = StartApp.launch();
        // Each row is the drawer title, then two views whose font is checked, the second also
        // being the button that closes the dialog; about us has one such view, listed twice.
        int[][] items = {{R.string.menu_whats_new, R.id.whtsTitileText, R.id.whatsGreat},
                {R.string.menu_disclaimer, R.id.disTitle, R.id.disclipmerGreat},
                {R.string.menu_about_us, R.id.aboutGreat, R.id.aboutGreat}};
        for (int[] item : items) {
            pick(activity, item[0]);
            Dialog dialog = shownDialog();
            assertAssetFont(dialog.findViewById(item[1]));
            assertAssetFont(dialog.findViewById(item[2]));
            dialog.findViewById(item[2]).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void backAfterDrawerDialogAsksToLeave() throws Exception {
        Activity activity = StartApp.launch();
        // The drawer is opened first, so the test covers Back after the drawer has handed off to a
        // dialog.
        activity.findViewById(R.id.naviOpener).performClick();
        frames(activity);
        pick(activity, R.string.menu_disclaimer);
        shownDialog().findViewById(R.id.disclipmerGreat).performClick();
        // Once the dialog closes the drawer is no longer on screen, so Back reaches the exit
        // handling instead of closing a drawer.
        assertFalse(MainActivity2.drawerLayout.isDrawerVisible(GravityCompat.START));
        activity.onBackPressed();
        assertNotNull(shownDialog().findViewById(R.id.leaveTextView));
    }

    @Test
    public void checkUpdateOpensStorePage() throws Exception {
        Activity activity = StartApp.launch();
        pick(activity, R.string.menu_check_update);
        assertOpensStore(activity);
    }

    @Test
    public void checkUpdateWithoutStoreAppShowsToast() throws Exception {
        // Set before launch so the store start from the drawer fails as if no app could open it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity activity = StartApp.launch();
        pick(activity, R.string.menu_check_update);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        // The failure is caught: a toast shows and the app keeps running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void drawerExitClosesApp() throws Exception {
        Activity activity = StartApp.launch();
        pick(activity, R.string.menu_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnHomeAsksToLeaveAndLeaveClosesApp() throws Exception {
        Activity activity = StartApp.launch();
        activity.onBackPressed();
        // Back on the home screen with nothing open shows the leave dialog, and its leave choice
        // finishes the activity.
        shownDialog().findViewById(R.id.leaveTextView).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogRateOpensStorePage() throws Exception {
        Activity activity = StartApp.launch();
        activity.onBackPressed();
        Dialog dialog = shownDialog();
        dialog.findViewById(R.id.rateTextView).performClick();
        // Rate starts the store page, dismisses the dialog and leaves the app open.
        assertOpensStore(activity);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
