/*
 * Robolectric tests that start the real activities, tap their views and check what the app leaves
 * in its static fields, the canvas and the app's folder on external storage. Each step goes
 * through the main looper: a tap is followed by idle(), and an activity that a tap starts is taken
 * from the shadow's queue of started intents and built with Robolectric, so one screen leads to
 * the next as on a device. Results are read from shared statics such as Main_Working.stickerView,
 * Main_Working.backgroundImage, SaveImageTask.savedFile and the file lists of PngFragment and
 * JpgFragment. The PickedPictures provider answers the gallery picker, and savedEarlier writes the
 * pictures that My work and After_Save list.
 */
package com.brivirix.logoart;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirix.logoart.Background_Working.Background;
import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logoart.SaveWork.After_Save;
import com.brivirix.logoart.SaveWork.SaveWork;
import com.brivirix.logoart.Template.Template;
import com.brivirix.logoart.ui.home.HomeFragment;
import com.brivirix.logomaker.logoart.R;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.gallery.JpgFragment;
import app.gallery.PngFragment;
import app.gallery.SaveImageTask;
import app.resourceids.ResourceIdTable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Backgrounds, saving, saved work, After_Save, leaving the editor and the Template screen, driven from the running
 * app (StartApp.launch(), Home create or My work) through the views a user taps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BackgroundSaveJobsTest {

    /**
     * Runs before each test and puts back the static values that single tests change: one test
     * clears isActivityOpened partway through, and the gallery test sets PickedPictures.columns to
     * null and to a list without _data.
     */
    @Before
    public void setUp() {
        HomeFragment.isActivityOpened = false;
        PickedPictures.columns = new String[]{"_data"};
        // Grants both storage permissions, so code that checks them before saving or listing the
        // app folder finds them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    // ---------------------------------------------------------------- helpers

    /** Lets background loaders (Picasso, Glide, AsyncTask) finish, advancing the clock, until done() holds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after at most 300 rounds, about 6 s of real sleep and 15 s of looper time,
        // without failing; each caller checks its condition itself afterwards. The sleep leaves
        // time for worker threads, and idleFor lets the delayed main-thread work they post run.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Runs whatever the last round posted, and also when done() already held on entry.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so each call sees the next
     * activity that was started, and null once nothing is left. setup() takes the new activity
     * through create, start and resume before it is returned.
     */
    private static Activity follow(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity started = Robolectric.buildActivity(expected, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /** The editor's bottom buttons act on touch (press, release). */
    private static void press(View v) {
        // Down and up at the same point (1, 1), 50 ms apart, are dispatched straight to the view,
        // because performClick would not reach buttons that act on touch events.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Editor add text -> type -> done: one text layer. */
    private static void addText(Main_Working editor, String text) {
        // Relies on the latest dialog being the one the add-text button just opened.
        press(editor.findViewById(R.id.add_text_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.add_ET)).setText(text);
        dialog.findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Background openBackgrounds(Main_Working editor) {
        press(editor.findViewById(R.id.backgrounds));
        return (Background) follow(editor, Background.class);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so this
     * works only for rows already on screen and otherwise throws NullPointerException.
     */
    private static View cell(Activity a, int recycler, int position, int id) {
        RecyclerView list = a.findViewById(recycler);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * The cast holds only while the image view shows a RoundedDrawable; after a colour is chosen
     * the drawable is null, so those tests check getDrawable() and getBackground() instead.
     */
    private static Bitmap shownBackground() {
        return ((RoundedDrawable) Main_Working.backgroundImage.getDrawable()).getSourceBitmap();
    }

    private static Bitmap resource(int id) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id);
    }

    /**
     * Renders the view at its current size; createBitmap throws for a width or height of 0, so the
     * view must already be laid out.
     */
    private static Bitmap draw(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /**
     * The external storage root plus the app_name string; the save test checks that saved files
     * land in this same folder.
     */
    private static File appFolder() {
        return new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    /** A picture standing for a logo saved earlier, in the app's folder. */
    private static File savedEarlier(String name, Bitmap.CompressFormat format, int color) throws Exception {
        // A 64x64 picture in one colour; its extension decides which My work tab lists it. Quality
        // 100 matters only for JPEG, since PNG is lossless.
        appFolder().mkdirs();
        File f = new File(appFolder(), name);
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(format, 100, out);
        }
        return f;
    }

    /** Home > My work. */
    private static SaveWork openMyWork() throws Exception {
        Activity home = StartApp.launch();
        home.findViewById(R.id.my_work).performClick();
        return (SaveWork) follow(home, SaveWork.class);
    }

    /** Taps the position-th thumbnail of a tab's grid and follows to After_Save. */
    private static After_Save tapInTab(SaveWork work, int tab, int grid, int position) {
        // Idling after selecting the tab lets its fragment be created before its grid is looked
        // up.
        work.tabLayout.getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        cell(work, grid, position, R.id.image).performClick();
        return (After_Save) follow(work, After_Save.class);
    }

    private static void navigate(After_Save screen, int item) {
        screen.findViewById(R.id.after_save_navi).findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Save button -> png or jpg -> waits for the result dialog; returns the written file. */
    private static File save(Main_Working editor, int button) throws Exception {
        // The wait ends once the latest dialog holds viewlarg, which is the result dialog that
        // replaces the png or jpg choice; the written file is then read from the static
        // SaveImageTask.savedFile.
        press(editor.findViewById(R.id.save));
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.viewlarg) != null);
        return SaveImageTask.savedFile;
    }

    private static Bitmap decode(File f) throws Exception {
        try (InputStream in = new FileInputStream(f)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Reads the first four bytes and fails if fewer come back; the jpg test checks the first two.
     */
    private static byte[] head(File f) throws Exception {
        try (InputStream in = new FileInputStream(f)) {
            byte[] b = new byte[4];
            assertEquals(4, in.read(b));
            return b;
        }
    }

    // ---------------------------------------------------------------- Background screen

    /** Background screen -> taps an entry of one of its grids; the screen must close once it is applied. */
    private static void choose(Main_Working editor, int grid, int position, int id) throws Exception {
        // Waits for the screen to finish, because the tapped entry may be applied after a
        // background load rather than at once.
        Background screen = openBackgrounds(editor);
        cell(screen, grid, position, id).performClick();
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bundledBackgroundColourPatternAndGradientEachBecomeTheBackgroundAndCloseTheScreen() throws Exception {
        Main_Working editor = StartApp.openEditor();

        // sameAs compares size, config and every pixel, so the first bundled background must be
        // shown unchanged.
        choose(editor, R.id.bg_back_RecycylerView, 0, R.id.backPatternItemsImageView);
        assertTrue(shownBackground().sameAs(resource(R.drawable.background1)));

        // Position 1 maps to allcolors[0] because position 0 of the colour row is the colour-wheel
        // entry, as the test further down shows.
        choose(editor, R.id.bg_Color_RecycylerView, 1, R.id.bg_clr);
        // A colour clears the image and is shown as a ColorDrawable background instead.
        assertNull(Main_Working.backgroundImage.getDrawable());
        assertEquals(editor.getResources().getIntArray(R.array.allcolors)[0],
                ((ColorDrawable) Main_Working.backgroundImage.getBackground()).getColor());

        choose(editor, R.id.bg_Pattern_RecycylerView, 0, R.id.backPatternItemsImageView);
        assertTrue(shownBackground().sameAs(resource(ResourceIdTable.iconSetCapF[0])));

        choose(editor, R.id.bg_Gradient_RecycylerView, 0, R.id.bg_gradiant_card);
        assertTrue(shownBackground().sameAs(resource(ResourceIdTable.iconSetCapD[0])));
        StartApp.picture(editor, "background-gradient");
    }

    @Test
    public void closeLeavesTheBackgroundAndTransparentClearsIt() throws Exception {
        Main_Working editor = StartApp.openEditor();
        choose(editor, R.id.bg_back_RecycylerView, 0, R.id.backPatternItemsImageView);
        Bitmap chosen = shownBackground();

        Background screen = openBackgrounds(editor);
        screen.findViewById(R.id.close_bg_btn_lay).performClick();
        assertTrue(screen.isFinishing());
        // assertSame checks the very same Bitmap object, so closing the screen neither reloads nor
        // replaces the background.
        assertSame(chosen, shownBackground());

        screen = openBackgrounds(editor);
        screen.findViewById(R.id.trancparent_bg_btn_lay).performClick();
        assertTrue(screen.isFinishing());
        // Transparent both clears the image and sets a transparent ColorDrawable.
        assertNull(Main_Working.backgroundImage.getDrawable());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) Main_Working.backgroundImage.getBackground()).getColor());
    }

    /** Stands for the system picker's content: one picture, with its path in the _data column. */
    public static class PickedPictures extends ContentProvider {
        /**
         * Set by pick before the result reaches the activity; query and openFile both serve this
         * file.
         */
        static File picture;
        /** The columns of the answer to the path query; null answers with no cursor at all. */
        static String[] columns = {"_data"};

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // null columns stand for a picker that gives no cursor; columns without _data give a
            // cursor whose row holds the path under another name.
            if (columns == null) {
                return null;
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            // Exactly one row, holding the absolute path whatever the column names are.
            cursor.addRow(new Object[]{picture.getAbsolutePath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The bytes stay readable through openFile even when the path query fails, which is
            // what the loop in the gallery test relies on.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Answers the picker's chooser with a new picture in the given colour. */
    private static void pick(Activity from, int color) throws Exception {
        pick(from, savedEarlier("picked.png", Bitmap.CompressFormat.PNG, color));
    }

    private static void pick(Activity from, File picture) throws Exception {
        PickedPictures.picture = picture;
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(from).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://test.picked/1")));
    }

    @Test
    public void ownPictureFromTheGalleryBecomesTheBackground() throws Exception {
        // The provider must be registered under test.picked before any pick, or the returned URI
        // would not resolve.
        Robolectric.setupContentProvider(PickedPictures.class, "test.picked");
        Main_Working editor = StartApp.openEditor();

        Background screen = openBackgrounds(editor);
        screen.findViewById(R.id.gallery_bg_btn_lay).performClick();
        pick(screen, Color.rgb(200, 30, 40));
        assertTrue(screen.isFinishing());
        // The shown bitmap keeps the picked picture's 64x64 size, and its centre pixel has the
        // picked colour.
        assertEquals(64, shownBackground().getWidth());
        assertEquals(Color.rgb(200, 30, 40), shownBackground().getPixel(32, 32));

        // the editor's gallery button asks "background or logo"
        press(editor.findViewById(R.id.gallery_pick));
        ShadowDialog.getLatestDialog().findViewById(R.id.pickBackFromGallery).performClick();
        pick(editor, Color.rgb(20, 160, 90));
        assertEquals(Color.rgb(20, 160, 90), shownBackground().getPixel(32, 32));
        // Picking through the background option adds no sticker layer.
        assertEquals(0, Main_Working.stickerView.getStickers().size());

        // a picker that gives no cursor, or no data column, for the path still hands the picture over
        for (String[] columns : new String[][]{null, {"title"}}) {
            PickedPictures.columns = columns;
            screen = openBackgrounds(editor);
            screen.findViewById(R.id.gallery_bg_btn_lay).performClick();
            pick(screen, Color.rgb(90, 90, 200));
            assertTrue(screen.isFinishing());
            assertEquals(Color.rgb(90, 90, 200), shownBackground().getPixel(32, 32));
            press(editor.findViewById(R.id.gallery_pick));
            ShadowDialog.getLatestDialog().findViewById(R.id.pickBackFromGallery).performClick();
            pick(editor, Color.rgb(200, 200, 40));
            assertEquals(Color.rgb(200, 200, 40), shownBackground().getPixel(32, 32));
        }

        // a file that is no picture changes nothing, and the Background screen stays open
        File notes = new File(editor.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("not a picture".getBytes());
        }
        screen = openBackgrounds(editor);
        screen.findViewById(R.id.gallery_bg_btn_lay).performClick();
        pick(screen, notes);
        // Stays open, unlike a successful pick, which finishes the screen.
        assertFalse(screen.isFinishing());
        press(editor.findViewById(R.id.gallery_pick));
        ShadowDialog.getLatestDialog().findViewById(R.id.pickBackFromGallery).performClick();
        pick(editor, notes);
        // The colour set in the loop's last round is still shown, so the failed pick changed
        // nothing.
        assertEquals(Color.rgb(200, 200, 40), shownBackground().getPixel(32, 32));
        assertEquals(0, Main_Working.stickerView.getStickers().size());
    }

    @Test
    public void firstColourEntryOpensTheColourWheelDialog() throws Exception {
        Background screen = openBackgrounds(StartApp.openEditor());
        // the colour row holds the picker entry and the palette, however often it is bound
        assertEquals(1 + screen.getResources().getIntArray(R.array.allcolors).length,
                screen.<RecyclerView>findViewById(R.id.bg_Color_RecycylerView).getAdapter().getItemCount());
        cell(screen, R.id.bg_Color_RecycylerView, 0, R.id.bg_clr).performClick();
        // The wheel is an AlertDialog titled "Choose color", and opening it leaves the Background
        // screen open.
        AlertDialog wheel = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(wheel.isShowing());
        assertEquals("Choose color", shadowOf(wheel).getTitle().toString());
        assertFalse(screen.isFinishing());
    }

    // ---------------------------------------------------------------- Saving

    @Test
    public void savesPngAndJpgOfTheCanvasWithoutTheSelectionFrame() throws Exception {
        Main_Working editor = StartApp.openEditor();
        addText(editor, "LOGO");
        View canvas = Main_Working.saveLayout;
        // Drawn while the new text layer is selected, so this bitmap includes the selection frame.
        Bitmap framed = draw(canvas);

        File png = save(editor, R.id.save_png);
        assertEquals(appFolder(), png.getParentFile());
        assertTrue(png.getName().endsWith(".png"));
        Bitmap written = decode(png);
        // The written file equals what the canvas draws after saving and differs from the framed
        // bitmap, so the frame is gone both from the file and from the canvas afterwards.
        assertTrue(written.sameAs(draw(canvas)));
        assertFalse(written.sameAs(framed));
        // Keeps a copy in target/ relative to the working directory and overwrites the one from an
        // earlier run.
        Files.copy(png.toPath(), new File("target/saved.png").toPath(),
                StandardCopyOption.REPLACE_EXISTING);

        // Continue editing closes the dialog and keeps the editor and its single layer.
        ShadowDialog.getLatestDialog().findViewById(R.id.continue_edit).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.isFinishing());
        assertEquals(1, Main_Working.stickerView.getStickers().size());

        File jpg = save(editor, R.id.save_jpg);
        assertTrue(jpg.getName().endsWith(".jpg"));
        byte[] b = head(jpg);
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the jpg file holds JPEG data and not
        // just a .jpg name.
        assertEquals((byte) 0xFF, b[0]);
        assertEquals((byte) 0xD8, b[1]);
        // Both formats are written at the same width.
        assertEquals(written.getWidth(), decode(jpg).getWidth());
    }

    @Test
    public void resultDialogViewOpensAfterSaveWithTheImageAndExitClosesTheEditor() throws Exception {
        Main_Working editor = StartApp.openEditor();
        addText(editor, "LOGO");
        File png = save(editor, R.id.save_png);
        Dialog result = ShadowDialog.getLatestDialog();
        // View closes the dialog, clears the layers, finishes the editor and hands the saved file
        // to After_Save.
        result.findViewById(R.id.viewlarg).performClick();
        assertFalse(result.isShowing());
        assertTrue(editor.isFinishing());
        assertEquals(0, Main_Working.stickerView.getStickers().size());
        After_Save after = (After_Save) follow(editor, After_Save.class);
        assertEquals(png, after.savedFile);

        // setUp runs only once per test, so the second editor in this test needs the flag put back
        // here.
        HomeFragment.isActivityOpened = false; // as on a fresh start
        editor = StartApp.openEditor();
        addText(editor, "LOGO");
        save(editor, R.id.save_jpg);
        result = ShadowDialog.getLatestDialog();
        // Exit also clears the layers and finishes the editor, but no After_Save is checked for.
        result.findViewById(R.id.exit).performClick();
        assertFalse(result.isShowing());
        assertTrue(editor.isFinishing());
        assertEquals(0, Main_Working.stickerView.getStickers().size());
    }

    // ---------------------------------------------------------------- Saved work

    @Test
    public void myWorkTabsListSavedFilesAndATapOpensThatFile() throws Exception {
        // One file of each format, so each tab must list exactly its own extension.
        File png = savedEarlier("100.png", Bitmap.CompressFormat.PNG, Color.RED);
        File jpg = savedEarlier("200.jpg", Bitmap.CompressFormat.JPEG, Color.BLUE);
        SaveWork work = openMyWork();

        assertEquals(Collections.singletonList(png), PngFragment.pngFiles);
        assertEquals(Collections.singletonList(jpg), JpgFragment.jpgFiles);
        assertEquals(View.VISIBLE, work.recyclerView.getVisibility());
        // The activity's own list shows both saved files.
        assertEquals(2, work.recyclerView.getAdapter().getItemCount());

        After_Save after = tapInTab(work, 1, R.id.jpgRecylerView, 0);
        assertEquals(jpg, after.savedFile);
        after = tapInTab(work, 0, R.id.pngRecylerView, 0);
        assertEquals(png, after.savedFile);
        StartApp.picture(work, "my-work");
    }

    @Test
    public void myWorkOpensWithEmptyTabsWhenTheFolderCannotBeListed() throws Exception {
        // a plain file where the folder should be: it exists, and listing it gives no files at all,
        // as an unreadable folder does
        appFolder().getParentFile().mkdirs();
        // A plain file in place of the folder: it exists, but listing it returns no entries, as an
        // unreadable folder would.
        assertTrue(appFolder().createNewFile());
        SaveWork work = openMyWork();
        assertTrue(PngFragment.pngFiles.isEmpty());
        assertTrue(JpgFragment.jpgFiles.isEmpty());
        work.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting the empty jpg tab must not close the screen.
        assertFalse(work.isFinishing());
    }

    // ---------------------------------------------------------------- After_Save

    @Test
    public void afterSaveSharesTheFilesContentUriThroughChooserMessengerAndFacebook() throws Exception {
        File png = savedEarlier("300.png", Bitmap.CompressFormat.PNG, Color.GREEN);
        After_Save after = tapInTab(openMyWork(), 0, R.id.pngRecylerView, 0);
        // The URI the app shares: the file provider's authority, the external root name, the
        // encoded folder name and the file name; Uri.encode covers spaces or other reserved
        // characters in app_name.
        Uri expected = Uri.parse("content://com.brivirix.logomaker.logoart.provider/external/"
                + Uri.encode(appFolder().getName()) + "/300.png");

        navigate(after, R.id.others);
        Intent chooser = shadowOf(after).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(expected, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Opening the URI through the content resolver decodes to the same picture, so the
        // provider serves the real file.
        try (InputStream in = after.getContentResolver().openInputStream(expected)) {
            assertTrue(BitmapFactory.decodeStream(in).sameAs(decode(png)));
        }

        // With checkActivities(true), startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, as it would on a device without Messenger.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        navigate(after, R.id.messenger);
        assertEquals("Please Install Facebook Messenger", ShadowToast.getTextOfLatestToast());
        // After the toast, nothing was started.
        assertNull(shadowOf(after).getNextStartedActivity());

        // Registers an activity of the Facebook package for an image send, so the intent with
        // setPackage resolves.
        ResolveInfo facebook = new ResolveInfo();
        facebook.activityInfo = new ActivityInfo();
        facebook.activityInfo.packageName = "com.facebook.katana";
        facebook.activityInfo.name = "com.facebook.katana.Share";
        shadowOf(after.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setPackage("com.facebook.katana").setType("image/*"), facebook);
        navigate(after, R.id.facebook);
        send = shadowOf(after).getNextStartedActivity();
        // The share goes straight to that package, with the same content URI.
        assertEquals("com.facebook.katana", send.getPackage());
        assertEquals(expected, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAsksThenRemovesTheFileFromDiskAndTabAndNoKeepsIt() throws Exception {
        File keep = savedEarlier("400.png", Bitmap.CompressFormat.PNG, Color.RED);
        File gone = savedEarlier("500.png", Bitmap.CompressFormat.PNG, Color.BLUE);
        SaveWork work = openMyWork();
        // Looks up the position, since the test does not assume the order of the tab's list.
        int at = PngFragment.pngFiles.indexOf(gone);
        After_Save after = tapInTab(work, 0, R.id.pngRecylerView, at);
        assertEquals(gone, after.savedFile);

        navigate(after, R.id.delete);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The negative button keeps the file and leaves After_Save open.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(ask.isShowing());
        assertTrue(gone.exists());
        assertFalse(after.isFinishing());

        navigate(after, R.id.delete);
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(gone.exists());
        assertTrue(keep.exists());
        // The tab's list and adapter both drop only the deleted file, and After_Save finishes.
        assertEquals(Collections.singletonList(keep), PngFragment.pngFiles);
        assertEquals(1, PngFragment.adapter.getItemCount());
        assertTrue(after.isFinishing());
    }

    // ---------------------------------------------------------------- Leaving the editor

    @Test
    public void backWithLayersAsksStayKeepsAndLeaveClearsAndCloses() throws Exception {
        Main_Working editor = StartApp.openEditor();
        addText(editor, "LOGO");

        // With a layer on the canvas, back asks first instead of finishing.
        editor.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Continue keeps the editor open with its layer.
        ask.findViewById(R.id.contin).performClick();
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());
        assertEquals(1, Main_Working.stickerView.getStickers().size());

        editor.onBackPressed();
        ask = ShadowDialog.getLatestDialog();
        // Leave clears the layers and finishes the editor.
        ask.findViewById(R.id.leave).performClick();
        assertFalse(ask.isShowing());
        assertTrue(editor.isFinishing());
        assertEquals(0, Main_Working.stickerView.getStickers().size());
    }

    @Test
    public void backWithoutLayersClosesTheEditorAtOnce() throws Exception {
        Main_Working editor = StartApp.openEditor();
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        // With no layers, no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---------------------------------------------------------------- Template screen

    @Test
    public void templateScreenOpensTheEditorOnTheChosenBackground() throws Exception {
        // Launches the app first and then builds Template straight from an intent instead of
        // through a tap.
        StartApp.launch();
        Template template = Robolectric.buildActivity(Template.class,
                new Intent(RuntimeEnvironment.getApplication(), Template.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Item count of the first build, compared with a second build of the same intent at the
        // end to make sure building again does not add entries.
        int items = template.recyclerView.getAdapter().getItemCount();
        cell(template, R.id.templateRecylerView, 0, R.id.templateItemsImageView).performClick();
        // The Template screen closes itself after the tap, and the editor it starts loads its
        // background later.
        waitFor(template::isFinishing);
        assertTrue(template.isFinishing());

        Main_Working editor = (Main_Working) follow(template, Main_Working.class);
        waitFor(() -> Main_Working.backgroundImage.getDrawable() != null);
        Bitmap expected = resource(R.drawable.background1);
        Bitmap shown = shownBackground();
        // Compares only the centre pixel, which matches even if the shown bitmap does not have the
        // resource's size.
        assertEquals(expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2),
                shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        StartApp.picture(editor, "template-editor");

        // Same intent, built again, must show the same number of templates.
        Template again = Robolectric.buildActivity(Template.class, template.getIntent()).setup().get();
        assertEquals(items, again.recyclerView.getAdapter().getItemCount());
    }
}
