/*
 * Runs the editing screen: a sticker canvas laid over a background image, with a bottom menu for
 * adding text, logos, gallery images and backgrounds, and for saving. onCreate looks up every tool
 * panel and stores many of them in static fields, so controllers and listeners built here can
 * show, hide and read them through the class. Presses on the bottom menu arrive in onTouch, where
 * a press highlights the entry and the release runs its action and restores its tint. Images
 * picked elsewhere come back through onActivityResult and become either the background or a new
 * sticker, depending on the static useBackgroundImage flag. Behaviour also depends on static flags
 * on HomeFragment, such as darkMode, openedFromTemplates and isOpenFromTextureBtn, which are read
 * while the screen is created.
 */
package com.brivirix.logoart.Main_Working;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brivirix.logoart.Background_Working.Background;
import com.brivirix.logoart.ui.home.HomeFragment;
import com.brivirix.logomaker.logoart.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xiaopo.flying.logoSticker.DrawableSticker;
import com.xiaopo.flying.logoSticker.StickerView;
import com.xiaopo.flying.logoSticker.TextSticker;

import app.util.Helpers;
import app.logo.adapter.ColorAdapter2;
import app.logo.adapter.FontAdapter;
import app.logo.adapter.GradientAdapter;
import app.logo.editor2.ClearFinishListener;
import app.logo.editor2.DialogPresenter;
import app.logo.editor2.DismissDialogListener;
import app.logo.editor2.ShowMainMenuListener;
import app.logo.editor2.StickerCallbackStub;
import app.logo.editor2.StickerToolbarClickListener;
import app.layers.LayerAdapter;
import app.layers.LayerPanel;
import app.layers.LayerTouchCallback;
import app.logo.editor.LogoEditorMenu;
import app.resourceids.GradientItem;
import app.gallery.PermissionHelper;
import app.editor.controls.AlignCenterClickListener;
import app.editor.controls.AlignNormalClickListener;
import app.editor.controls.AlignOppositeClickListener;
import app.editor.controls.PanelSwitchAListener;
import app.editor.controls.AlphaSeekBarListener;
import app.editor.controls.BackCenterClickListener;
import app.editor.controls.BlurSeekListener;
import app.editor.controls.BoldToggleClickListener;
import app.editor.controls.CapsToggleListener;
import app.editor.controls.ColorPickClickListener;
import app.editor.controls.DownHoldTouchListener;
import app.editor.controls.FlipXClickListener;
import app.editor.controls.FlipYClickListener;
import app.editor.controls.GradientOffsetListener;
import app.editor.controls.GradientApplyClickListener;
import app.editor.controls.HideTextureTabListener;
import app.editor.controls.GradientEndPickListener;
import app.editor.controls.ShowToolsListener;
import app.editor.controls.GradientModeListener;
import app.editor.controls.GradientStartPickListener;
import app.editor.controls.ItalicToggleClickListener;
import app.editor.controls.LeftHoldTouchListener;
import app.editor.controls.LowercaseClickListener;
import app.editor.controls.HideToolsListener;
import app.editor.controls.PanelSwitchBListener;
import app.editor.controls.MyFontsLayoutClickListener;
import app.editor.controls.RightHoldTouchListener;
import app.editor.controls.ShadowColorsTabListener;
import app.editor.controls.ShadowControls;
import app.editor.controls.ShadowOffsetXListener;
import app.editor.controls.ShadowOffsetYListener;
import app.editor.controls.StrikeToggleListener;
import app.editor.controls.StrokeColorsTabListener;
import app.editor.controls.StrokeWidthSeekListener;
import app.editor.controls.TextLineSpacingListener;
import app.editor.controls.TextLetterSpacingListener;
import app.editor.controls.TextDialog;
import app.editor.controls.TextEditorController;
import app.editor.controls.ControlsHolder;
import app.editor.controls.LetterSpacingSeekListener;
import app.logo.maker.text.TextSizeTextClickListener;
import app.editor.controls.TextSkewListener;
import app.editor.controls.TextureClickListener;
import app.editor.controls.TdWorkTabListener;
import app.editor.controls.ToolPanelCloser;
import app.editor.controls.UnderlineToggleListener;
import app.editor.controls.UpHoldTouchListener;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Every bottom-menu icon and label that onCreate registers sends its touches here. onTouch and
 * onClick tell the entries apart by comparing view identity against the static button and label
 * fields, so those fields must hold the views of the current layout.
 */
public class Main_Working extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    public static String imagePath = "";
    /**
     * These panel layouts are static and are assigned in onCreate. Other classes reach them
     * through this class to switch panels. Each onCreate overwrites them, so they always point at
     * the views of the instance created most recently.
     */
    public static RelativeLayout textLayout;
    public static RelativeLayout colorGradientLayout;
    public static RelativeLayout gradientCreateLayout;
    public static RelativeLayout transparencyLayout;
    public static RelativeLayout textSizeLayout;
    public static RelativeLayout moveToolLayout;
    public static RelativeLayout textStyleLayout;
    public static RelativeLayout allFontLayout;
    public static RelativeLayout myFontLayout;
    public static RelativeLayout textMoreLayout;
    public static RelativeLayout tdWorkLayout;
    public static RelativeLayout strokeWorkLayout;
    public static RelativeLayout shadowWorkLayout;
    public static RelativeLayout logoLayout;
    public static RelativeLayout logoColorLayout;
    public static RelativeLayout logoTransparencyLayout;
    public static RelativeLayout logoMoveToolLayout;
    public static RelativeLayout logoHueLayout;
    public static RelativeLayout logoShadowLayout;
    public static RelativeLayout logoTdLayout;
    public static RelativeLayout logoMoreLayout;
    public static RelativeLayout saveLayout;
    /**
     * The sticker toolbar (tools_layout): shown with the main menu, hidden by its done tick.
     */
    public static RelativeLayout extraOptionsLayout;
    /**
     * Receives a picked image in onActivityResult when useBackgroundImage is true. onCreate also
     * loads HomeFragment.backgroundBitmap into it through Glide when the screen was opened from
     * the texture entry.
     */
    public static RoundedImageView backgroundImage;
    public static TextSticker stickerManager;
    /**
     * The editing canvas. Gallery picks and template bitmaps are added to it as DrawableStickers,
     * and onBackPressed reads its sticker count to decide whether to ask before leaving.
     */
    public static StickerView stickerView;
    /**
     * Chooses where onActivityResult puts a picked image: true replaces the background, false adds
     * a 512 by 512 sticker. The field is static, so whatever value other code last set holds until
     * it is changed again.
     */
    public static boolean useBackgroundImage = true;
    public static String tempImagePath;
    public static File tempImageFile;
    public static RelativeLayout bottomBtnLayout;
    /**
     * The bottom-menu icons and their labels come in pairs. Each pair is handled as one entry, so
     * a touch on either the icon or its label has the same effect.
     */
    public static ImageView addNewLayerButton;
    public static ImageView addTextButton;
    public static ImageView addLogoButton;
    public static ImageView galleryPickButton;
    public static ImageView backgroundsButton;
    public static ImageView saveButton;
    public static TextView addNewLayerText;
    public static TextView addTextLabel;
    public static TextView addLogoText;
    public static TextView galleryPickText;
    public static TextView backgroundsText;
    public static TextView saveText;

    /**
     * Acts only when the request code is 1, the result is RESULT_OK and an Intent came back; any
     * other result leaves the canvas as it was. It opens the returned Uri, decodes a bitmap from
     * it and then places that bitmap according to useBackgroundImage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {

            // The Uri from the Intent is used for both the column query and the descriptor opened
            // below.
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Asks the provider for the data column of the chosen item. The looked-up value is
            // held only in a local inside the block.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);

            // A provider may give no cursor, no data column or no row.
            if (cursor != null) {
                cursor.moveToFirst();

                // getColumnIndex returns -1 when the provider has no such column, and the check
                // below rejects that case before getString is called.
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (columnIndex >= 0 && cursor.getCount() > 0) {
                    String picturePath = cursor.getString(columnIndex);
                }
                cursor.close();
            }

            ParcelFileDescriptor parcelFileDescriptor;
            try {
                // Opens the Uri read-only. If the item cannot be opened, a FileNotFoundException
                // is thrown; it is an IOException and ends in the catch below with nothing placed.
                parcelFileDescriptor = getContentResolver().openFileDescriptor(selectedImage, "r");
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                FileOutputStream fileOutputStream = new FileOutputStream(fileDescriptor);

                // Decodes the whole image with no sampling options, so the memory this takes grows
                // with the pixel count of the source.
                Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                // Not an image: nothing changes.
                if (bitmap == null) {
                    fileOutputStream.close();
                    parcelFileDescriptor.close();
                    return;
                }

                // The stream and the descriptor are closed here, before the bitmap is placed. The
                // decoded bitmap holds its own pixels and does not need either of them afterwards.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                parcelFileDescriptor.close();

                // When true, the bitmap replaces the background at its decoded size. When false,
                // it becomes a new sticker on top of the existing ones.
                if (useBackgroundImage) {
                    backgroundImage.setImageBitmap(bitmap);
                } else {
                    // The sticker is always squeezed to 512 by 512, whatever the source's aspect
                    // ratio. For example, a 1024 by 768 image is halved horizontally and scaled by
                    // two thirds vertically, so its proportions change.
                    int width = 512;
                    int height = 512;

                    // With filter set to true, the scaling is smoothed rather than using
                    // nearest-pixel sampling. setFilterBitmap below keeps drawing of the sticker
                    // filtered as well.
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    Drawable drawable = new BitmapDrawable(getResources(), resizedBitmap);
                    drawable.setFilterBitmap(true);
                    DrawableSticker sticker = new DrawableSticker(drawable);
                    sticker.setDrawable(drawable);
                    // The new sticker goes on top of the stack held by stickerView, which the
                    // layer panel set up in onCreate lists.
                    stickerView.addSticker(sticker);
                }

            } catch (IOException e) {
                // All reading, decoding and closing happen before anything is placed, so an
                // IOException leaves both the background and the stickers unchanged.
                e.printStackTrace();
            }
        }
    }

    /**
     * With at least one sticker on the canvas, shows a confirmation dialog instead of leaving.
     * With an empty canvas, the activity finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (stickerView.getStickers().size() > 0) {

            DialogPresenter context = new DialogPresenter(this);
            // DialogPresenter is built with this activity, and its context field serves as the
            // Dialog's context.
            final Dialog myDialog = new Dialog(context.context);
            // A transparent window background lets only the dialog layout's own shapes show.
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.setContentView(R.layout.exit_main_working_dialog);
            ImageView leave = myDialog.findViewById(R.id.leave);
            ImageView continue_btn = myDialog.findViewById(R.id.contin);

            // The leave and continue buttons each get the same presenter and dialog, so their
            // listeners can act on both.
            leave.setOnClickListener(new ClearFinishListener(context, myDialog));
            continue_btn.setOnClickListener(new DismissDialogListener(context, myDialog));

            // A new banner request is sent every time this dialog is built, so each back press
            // with stickers on the canvas starts a fresh ad load.
            AdView adView = myDialog.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            myDialog.show();

        } else {
            // No stickers means there is nothing to lose, so no question is asked.
            finish();
        }
    }

    /**
     * These flags belong to this instance. They make the interstitial load from the logo entry and
     * the backgrounds entry happen at most once per instance, and they start false again whenever
     * the activity is recreated.
     */
    public boolean categoriesAdShown = false, backgroundAdShown = false;
    /**
     * Builds the whole screen in order: window mode and layout; dark-mode colours; canvas and
     * panel references; bottom-menu listeners; the text, gradient, opacity, spacing, movement,
     * font, effect and shadow controls; the logo menu; the sticker toolbar; any template or
     * texture content; the layer list; and finally a banner ad. The static fields are filled
     * before the controllers that read them are created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws, so this line
        // has to stay above the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar so the canvas gets the full screen height, which the half-height
        // calculation below uses.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main__working);


        LinearLayout textMainLay =findViewById(R.id.textMainLinerLayout);
        LinearLayout logoMainLay =findViewById(R.id.logoMainLinerLayout);
        LinearLayout galleryMainLay =findViewById(R.id.galleryMainLinerLayout);
        LinearLayout bgMainLay =findViewById(R.id.bgMainLinerLayout);
        LinearLayout saveMainLay =findViewById(R.id.saveMainLinerLayout);

        // This is the sticker toolbar. The same view is later stored as extraOptionsLayout.
        RelativeLayout toolsLayout =(RelativeLayout)findViewById(R.id.tools_layout);

        ImageView bring_to_front =(ImageView)findViewById(R.id.bring_to_front);
        ImageView bring_to_back =(ImageView)findViewById(R.id.bring_to_back);
        ImageView copy_layer =(ImageView)findViewById(R.id.copy_layer);
        ImageView delete =(ImageView)findViewById(R.id.delete);
        ImageView save_tick =(ImageView)findViewById(R.id.save_tick);

        // bottom_btn_lay is looked up here only for dark-mode colouring. The same id is stored
        // again as bottomBtnLayout further down.
        RelativeLayout bottomLay =(RelativeLayout)findViewById(R.id.bottom_btn_lay);

        ImageView add_text_btn =(ImageView)findViewById(R.id.add_text_btn);
        TextView add_text =(TextView)findViewById(R.id.add_text);

        ImageView add_logo =(ImageView)findViewById(R.id.add_logo);
        TextView add_logo_txt =(TextView)findViewById(R.id.add_logo_txt);

        ImageView gallery_pick =(ImageView)findViewById(R.id.gallery_pick);
        TextView gallery_pick_txt =(TextView)findViewById(R.id.gallery_pick_txt);

        ImageView backgrounds =(ImageView)findViewById(R.id.backgrounds);
        TextView backgrounds_txt =(TextView)findViewById(R.id.backgrounds_txt);

        ImageView save =(ImageView)findViewById(R.id.save);
        TextView save_txt =(TextView)findViewById(R.id.save_txt);

        // ==============logo layout=======================================================================
        RelativeLayout logoLay =(RelativeLayout)findViewById(R.id.logo_layout);
        ImageView logo_color =(ImageView)findViewById(R.id.color);
        ImageView transparencyLogo =(ImageView)findViewById(R.id.transparencyLogo);
        ImageView moveLogo =(ImageView)findViewById(R.id.moveLogo);
        ImageView cropLogo =(ImageView)findViewById(R.id.cropLogo);
        ImageView logoreplace =(ImageView)findViewById(R.id.logoreplace);
        ImageView logoOverly =(ImageView)findViewById(R.id.logoOverly);
        ImageView logoMore =(ImageView)findViewById(R.id.logoMore);

        TextView logomoretxt =(TextView)findViewById(R.id.logomoretxt);
        TextView logooverlyText =(TextView)findViewById(R.id.logooverlyText);
        TextView logoreplaceTxt =(TextView)findViewById(R.id.logoreplaceTxt);
        TextView cropLogoTxt =(TextView)findViewById(R.id.cropLogoTxt);
        TextView moveLogo_txt =(TextView)findViewById(R.id.moveLogo_txt);
        TextView transparencyLogo_txt =(TextView)findViewById(R.id.transparencyLogo_txt);
        TextView colorLogo_txt =(TextView)findViewById(R.id.colorLogo_txt);

        //===================text Layout=======================================================================
        RelativeLayout textLay =(RelativeLayout)findViewById(R.id.text_layout);
        ImageView edit_text =(ImageView)findViewById(R.id.edit_text);
        TextView  edit_text_txt =(TextView)findViewById(R.id.edit_text_txt);

        ImageView color =(ImageView)findViewById(R.id.color);
        TextView  color_txt =(TextView)findViewById(R.id.color_txt);

        ImageView transparency =(ImageView)findViewById(R.id.transparency);
        TextView  transparency_txt =(TextView)findViewById(R.id.transparency_txt);

        ImageView move =(ImageView)findViewById(R.id.move);
        TextView  move_txt =(TextView)findViewById(R.id.move_txt);

        ImageView style =(ImageView)findViewById(R.id.style);
        TextView  style_txt =(TextView)findViewById(R.id.style_txt);

        ImageView line_spacing =(ImageView)findViewById(R.id.line_spacing);
        TextView  line_spacing_txt =(TextView)findViewById(R.id.line_spacing_txt);

        ImageView more =(ImageView)findViewById(R.id.more);
        TextView  more_txt =(TextView)findViewById(R.id.more_txt);

        // Dark mode is applied only here, while the screen is being created. If
        // HomeFragment.darkMode changes later, these views keep their colours until the activity
        // is created again; the onClick and onTouch tints do read the flag each time, though.
        if(HomeFragment.darkMode){
            toolsLayout.setBackgroundColor(getResources().getColor(R.color.blue));
            bring_to_back.setBackgroundResource(R.drawable.bring_to_back_dark);
            bring_to_front.setBackgroundResource(R.drawable.bring_to_front__dark);
            copy_layer.setBackgroundResource(R.drawable.copy_dark);
            delete.setBackgroundResource(R.drawable.delete_dark);
            save_tick.setBackgroundResource(R.drawable.tick_save_dark);
            // ==== bottom layout=============================
            bottomLay.setBackgroundColor(getResources().getColor(R.color.blue));
            // Background tint lists turn the menu icons white against the blue bar.
            add_text_btn.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            add_logo.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            gallery_pick.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            backgrounds.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            save.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));

            add_text.setTextColor(getResources().getColor(R.color.white));
            add_logo_txt.setTextColor(getResources().getColor(R.color.white));
            gallery_pick_txt.setTextColor(getResources().getColor(R.color.white));
            backgrounds_txt.setTextColor(getResources().getColor(R.color.white));
            save_txt.setTextColor(getResources().getColor(R.color.white));

            // Logo panel: blue background, with the white variants of each icon drawable and white
            // label text.
            logoLay.setBackgroundColor(getResources().getColor(R.color.blue));

            logoreplace.setBackgroundResource(R.drawable.replace_white_dark);
            logoreplaceTxt.setTextColor(Color.WHITE);

            logoOverly.setBackgroundResource(R.drawable.overlay_white_dark);
            logooverlyText.setTextColor(Color.WHITE);

            logoMore.setBackgroundResource(R.drawable.more_white_dark);
            logomoretxt.setTextColor(Color.WHITE);

            cropLogo.setBackgroundResource(R.drawable.crop_white_dark);
            cropLogoTxt.setTextColor(Color.WHITE);

            transparencyLogo.setBackgroundResource(R.drawable.transparency_white_dark);
            transparencyLogo_txt.setTextColor(Color.WHITE);
            colorLogo_txt.setTextColor(Color.WHITE);

            moveLogo.setBackgroundResource(R.drawable.move_white_dark);
            moveLogo_txt.setTextColor(Color.WHITE);

            // ====================Text Layout=====================================

            textLay.setBackgroundColor(getResources().getColor(R.color.blue));

            // Text panel: same treatment as the logo panel, with white icon drawables and white
            // labels.
            edit_text.setBackgroundResource(R.drawable.edit_white_dark);
            edit_text_txt.setTextColor(Color.WHITE);

            transparency.setBackgroundResource(R.drawable.transparency_white_dark);
            transparency_txt.setTextColor(Color.WHITE);

            move.setBackgroundResource(R.drawable.move_white_dark);
            move_txt.setTextColor(Color.WHITE);

            style.setBackgroundResource(R.drawable.style_white_dark);
            style_txt.setTextColor(Color.WHITE);

            line_spacing.setBackgroundResource(R.drawable.line_spacing_white_dark);
            line_spacing_txt.setTextColor(Color.WHITE);

            more.setBackgroundResource(R.drawable.more_white_dark);
            more_txt.setTextColor(Color.WHITE);
            color_txt.setTextColor(Color.WHITE);


        }

        StickerCallbackStub callback;

        // A TextSticker is created with this activity and kept in the static stickerManager field.
        stickerManager = new TextSticker(this);
        stickerView = (StickerView) findViewById(R.id.sticker_view);

        callback = new StickerCallbackStub(this);

        // One StickerCallbackStub, built with this activity, receives the sticker operation events
        // from the canvas.
        stickerView.setOnStickerOperationListener(callback);

        saveLayout = (RelativeLayout) findViewById(R.id.saveLay);
        // A tap on saveLayout goes to ShowMainMenuListener, which is built with this activity.
        saveLayout.setOnClickListener(new ShowMainMenuListener(this));

        bottomBtnLayout = (RelativeLayout) findViewById(R.id.bottom_btn_lay);
        textLayout = (RelativeLayout) findViewById(R.id.text_layout);
        colorGradientLayout = (RelativeLayout) findViewById(R.id.color_gradient_layout);
        gradientCreateLayout = (RelativeLayout) findViewById(R.id.gradient_create_layout);
        transparencyLayout = (RelativeLayout) findViewById(R.id.Transparency_Layout);
        textSizeLayout = (RelativeLayout) findViewById(R.id.Text_Size_Layout);
        moveToolLayout = (RelativeLayout) findViewById(R.id.move_tool_layout);
        textStyleLayout = (RelativeLayout) findViewById(R.id.text_style_layout);
        allFontLayout = (RelativeLayout) findViewById(R.id.All_Font_Layout);
        myFontLayout = (RelativeLayout) findViewById(R.id.my_font_layout);
        textMoreLayout = (RelativeLayout) findViewById(R.id.text_more_layout);
        tdWorkLayout = (RelativeLayout) findViewById(R.id.td_work_Layout);
        strokeWorkLayout = (RelativeLayout) findViewById(R.id.stroke_work_Layout);
        shadowWorkLayout = (RelativeLayout) findViewById(R.id.shadow_work_Layout);
        logoLayout = (RelativeLayout) findViewById(R.id.logo_layout);
        logoColorLayout = (RelativeLayout) findViewById(R.id.logo_color_layout);
        logoTransparencyLayout = (RelativeLayout) findViewById(R.id.Logo_Transparency_Layout);
        logoMoveToolLayout = (RelativeLayout) findViewById(R.id.logo_move_tool_layout);
        logoHueLayout = (RelativeLayout) findViewById(R.id.logo_hue_layout);
        logoShadowLayout = (RelativeLayout) findViewById(R.id.logo_shadow_layout);
        logoTdLayout = (RelativeLayout) findViewById(R.id.logo_td_relativeLayout);
        logoMoreLayout = (RelativeLayout) findViewById(R.id.logoMoreRelativeLayout);
        // The alias points at the same toolbar view found earlier, so code that uses
        // extraOptionsLayout acts on tools_layout.
        extraOptionsLayout = toolsLayout;

        // The save panel is made half the display height. For example, a 1920-pixel-high display
        // gives a 960-pixel panel, with integer division dropping any odd pixel.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int half_height = (metric.heightPixels / 2);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, half_height);
        saveLayout.setLayoutParams(params);

        backgroundImage = (RoundedImageView) findViewById(R.id.RoundedImageView);
        addNewLayerButton = (ImageView) findViewById(R.id.add_new_layer);
        addTextButton = (ImageView) findViewById(R.id.add_text_btn);
        addLogoButton = (ImageView) findViewById(R.id.add_logo);
        galleryPickButton = (ImageView) findViewById(R.id.gallery_pick);
        backgroundsButton = (ImageView) findViewById(R.id.backgrounds);
        saveButton = (ImageView) findViewById(R.id.save);

        // Each icon and each label is registered with this activity's onTouch, which highlights
        // the entry on press and runs its action on release.
        addNewLayerButton.setOnTouchListener(this);
        addTextButton.setOnTouchListener(this);
        addLogoButton.setOnTouchListener(this);
        galleryPickButton.setOnTouchListener(this);
        backgroundsButton.setOnTouchListener(this);
        saveButton.setOnTouchListener(this);

        addNewLayerText = (TextView) findViewById(R.id.add_new_layer_txt);
        addTextLabel = (TextView) findViewById(R.id.add_text);
        addLogoText = (TextView) findViewById(R.id.add_logo_txt);
        galleryPickText = (TextView) findViewById(R.id.gallery_pick_txt);
        backgroundsText = (TextView) findViewById(R.id.backgrounds_txt);
        saveText = (TextView) findViewById(R.id.save_txt);

        addNewLayerText.setOnTouchListener(this);
        addTextLabel.setOnTouchListener(this);
        addLogoText.setOnTouchListener(this);
        galleryPickText.setOnTouchListener(this);
        backgroundsText.setOnTouchListener(this);
        saveText.setOnTouchListener(this);

        // setBackgroundResource(0) removes the image view's background drawable when the screen
        // was opened from the categories entry.
        if (HomeFragment.isOpenFromCategoriesBtn) {
            backgroundImage.setBackgroundResource(0);
        }

        // ===========================Text tool start============
        TextEditorController textEditorController = new TextEditorController(this);
        textEditorController.editTextButton = (ImageView) ((Activity) textEditorController.context).findViewById(R.id.edit_text);
        textEditorController.colorButton = (ImageView) ((Activity) textEditorController.context).findViewById(R.id.color);
        textEditorController.transparencyButton = (ImageView) ((Activity) textEditorController.context).findViewById(R.id.transparency);
        textEditorController.rotateButton = (ImageView) ((Activity) textEditorController.context).findViewById(R.id.rotate);
        textEditorController.moveButton = (ImageView) ((Activity) textEditorController.context).findViewById(R.id.move);
        textEditorController.textSizeButton = (ImageView) ((Activity) textEditorController.context).findViewById(R.id.text_size);
        textEditorController.styleButton = (ImageView) ((Activity) textEditorController.context).findViewById(R.id.style);
        textEditorController.curvedButton = (ImageView) ((Activity) textEditorController.context).findViewById(R.id.curved);
        textEditorController.lineSpacingButton = (ImageView) ((Activity) textEditorController.context).findViewById(R.id.line_spacing);
        textEditorController.moreButton = (ImageView) ((Activity) textEditorController.context).findViewById(R.id.more);
        // The controller is the single click listener for all ten text tools. Icons and labels
        // below register the same object, so it has to tell the tools apart by view.
        textEditorController.editTextButton.setOnClickListener(textEditorController);
        textEditorController.colorButton.setOnClickListener(textEditorController);
        textEditorController.transparencyButton.setOnClickListener(textEditorController);
        textEditorController.rotateButton.setOnClickListener(textEditorController);
        textEditorController.moveButton.setOnClickListener(textEditorController);
        textEditorController.textSizeButton.setOnClickListener(textEditorController);
        textEditorController.styleButton.setOnClickListener(textEditorController);
        textEditorController.curvedButton.setOnClickListener(textEditorController);
        textEditorController.lineSpacingButton.setOnClickListener(textEditorController);
        textEditorController.moreButton.setOnClickListener(textEditorController);

        // Each style toggle gets the controller plus its own button, so it can change the text and
        // update that button's look.
        ImageView boldButton = (ImageView) ((Activity) textEditorController.context).findViewById(R.id.text_bold);
        boldButton.setOnClickListener(new BoldToggleClickListener(textEditorController, boldButton));
        ImageView italicButton = (ImageView) ((Activity) textEditorController.context).findViewById(R.id.text_italic);
        italicButton.setOnClickListener(new ItalicToggleClickListener(textEditorController, italicButton));
        ImageView capsButton = (ImageView) ((Activity) textEditorController.context).findViewById(R.id.text_Captel);
        ImageView smallButton = (ImageView) ((Activity) textEditorController.context).findViewById(R.id.text_small);
        // The lowercase and caps listeners both get both buttons, so either one can switch the
        // other's state when pressed.
        smallButton.setOnClickListener(new LowercaseClickListener(textEditorController, smallButton, capsButton));
        capsButton.setOnClickListener(new CapsToggleListener(textEditorController, smallButton, capsButton));
        ImageView underlineButton = (ImageView) ((Activity) textEditorController.context).findViewById(R.id.text_under_line);
        underlineButton.setOnClickListener(new UnderlineToggleListener(textEditorController, underlineButton));
        ImageView strikeButton = (ImageView) ((Activity) textEditorController.context).findViewById(R.id.text_strike);
        strikeButton.setOnClickListener(new StrikeToggleListener(textEditorController, strikeButton));

        // The All_Fonts_img and My_Fonts_img views are stored on the controller as
        // gradientPreviewOne and gradientPreviewTwo. The two text tabs switch panels through
        // PanelSwitchAListener and PanelSwitchBListener.
        TextView allFontsText = (TextView) ((Activity) textEditorController.context).findViewById(R.id.All_Fonts_txt);
        textEditorController.gradientPreviewOne = (ImageView) ((Activity) textEditorController.context).findViewById(R.id.All_Fonts_img);
        TextView myFontsText = (TextView) ((Activity) textEditorController.context).findViewById(R.id.My_Fonts_txt);
        textEditorController.gradientPreviewTwo = (ImageView) ((Activity) textEditorController.context).findViewById(R.id.My_Fonts_img);
        allFontsText.setOnClickListener(new PanelSwitchAListener(textEditorController));
        myFontsText.setOnClickListener(new PanelSwitchBListener(textEditorController));
        myFontLayout.setOnClickListener(new MyFontsLayoutClickListener(textEditorController));

        // The labels repeat the icon lookups, so a tap on a caption reaches the same controller as
        // a tap on its icon.
        textEditorController.editTextLabel = (TextView) ((Activity) textEditorController.context).findViewById(R.id.edit_text_txt);
        textEditorController.colorLabel = (TextView) ((Activity) textEditorController.context).findViewById(R.id.color_txt);
        textEditorController.transparencyLabel = (TextView) ((Activity) textEditorController.context).findViewById(R.id.transparency_txt);
        textEditorController.rotateLabel = (TextView) ((Activity) textEditorController.context).findViewById(R.id.rotate_txt);
        textEditorController.moveLabel = (TextView) ((Activity) textEditorController.context).findViewById(R.id.move_txt);
        textEditorController.textSizeLabel = (TextView) ((Activity) textEditorController.context).findViewById(R.id.text_size_txt);
        textEditorController.styleLabel = (TextView) ((Activity) textEditorController.context).findViewById(R.id.style_txt);
        textEditorController.curvedLabel = (TextView) ((Activity) textEditorController.context).findViewById(R.id.curved_txt);
        textEditorController.lineSpacingLabel = (TextView) ((Activity) textEditorController.context).findViewById(R.id.line_spacing_txt);
        textEditorController.moreLabel = (TextView) ((Activity) textEditorController.context).findViewById(R.id.more_txt);
        textEditorController.editTextLabel.setOnClickListener(textEditorController);
        textEditorController.colorLabel.setOnClickListener(textEditorController);
        textEditorController.transparencyLabel.setOnClickListener(textEditorController);
        textEditorController.rotateLabel.setOnClickListener(textEditorController);
        textEditorController.moveLabel.setOnClickListener(textEditorController);
        textEditorController.textSizeLabel.setOnClickListener(textEditorController);
        textEditorController.styleLabel.setOnClickListener(textEditorController);
        textEditorController.curvedLabel.setOnClickListener(textEditorController);
        textEditorController.lineSpacingLabel.setOnClickListener(textEditorController);
        textEditorController.moreLabel.setOnClickListener(textEditorController);

        // A horizontal strip of solid colours, taken from the allcolors array, for text colour.
        textEditorController.colorRecyclerView = (RecyclerView) ((Activity) textEditorController.context).findViewById(R.id.color_for_txt_recyclerView);
        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(textEditorController.context);
        colorLayoutManager.setOrientation(0); // horizontal
        // The same allcolors array also feeds the stroke and shadow palettes, so all three strips
        // show identical colours in the same order.
        ColorAdapter2 colorAdapter = new ColorAdapter2(textEditorController.context.getResources().getIntArray(R.array.allcolors));
        textEditorController.colorRecyclerView.setLayoutManager(colorLayoutManager);
        textEditorController.colorRecyclerView.setAdapter(colorAdapter);

        textEditorController.gradientRecyclerView = (RecyclerView) ((Activity) textEditorController.context).findViewById(R.id.gradiant_for_txt_recyclerView);
        LinearLayoutManager gradientLayoutManager = new LinearLayoutManager(textEditorController.context);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the gradient presets scroll
        // sideways.
        gradientLayoutManager.setOrientation(0);
        int[] allColors = textEditorController.context.getResources().getIntArray(R.array.allcolors);
        // random two-color gradient presets
        for (int i = 0; i < 51; i++) {
            Random random = new Random();
            // nextInt(bound) returns 0 to bound minus 1, so each index here falls in 0 to length
            // minus 2. allcolors must hold at least two colours, because nextInt throws when its
            // bound is not positive.
            int firstIndex = random.nextInt(allColors.length - 1);
            int secondIndex = random.nextInt(allColors.length - 1);
            // Preset angles run from 0 to 6.
            int angle = random.nextInt(7);
            GradientItem gradientItem = new GradientItem(allColors[firstIndex], allColors[secondIndex], angle);
            textEditorController.gradientItems.add(gradientItem);
            ((ImageView) ((Activity) textEditorController.context).findViewById(R.id.color_picker_for_txt))
                    .setOnClickListener(new ColorPickClickListener(textEditorController));
            ((ImageView) ((Activity) textEditorController.context).findViewById(R.id.gradiant_picker_for_txt))
                    .setOnClickListener(new ShowToolsListener(textEditorController));
        }
        // The adapter is created after the loop, so it starts out showing all 51 presets.
        GradientAdapter gradientAdapter = new GradientAdapter(textEditorController.gradientItems);
        textEditorController.gradientRecyclerView.setLayoutManager(gradientLayoutManager);
        textEditorController.gradientRecyclerView.setAdapter(gradientAdapter);

        ((ImageView) ((Activity) textEditorController.context).findViewById(R.id.gradient_close_layout))
                .setOnClickListener(new HideTextureTabListener(textEditorController));
        ImageView gradientCheck = (ImageView) ((Activity) textEditorController.context).findViewById(R.id.gradient_check_layout);
        textEditorController.firstColorPick = (ImageView) ((Activity) textEditorController.context).findViewById(R.id.first_color_pick);
        // The start and end swatches are painted with the controller's current gradientStartColor
        // and gradientEndColor, so they match before any colour is picked.
        textEditorController.firstColorPick.setBackgroundColor(textEditorController.gradientStartColor);
        textEditorController.firstColorPick.setOnClickListener(new GradientStartPickListener(textEditorController));
        textEditorController.secondColorPick = (ImageView) ((Activity) textEditorController.context).findViewById(R.id.second_color_pick);
        textEditorController.secondColorPick.setBackgroundColor(textEditorController.gradientEndColor);
        TextView angleText = (TextView) ((Activity) textEditorController.context).findViewById(R.id.Angle_txt);
        SeekBar radialSeekBar = (SeekBar) ((Activity) textEditorController.context).findViewById(R.id.redial_seekbar);
        TextView radialText = (TextView) ((Activity) textEditorController.context).findViewById(R.id.Radial_txt);
        textEditorController.secondColorPick.setOnClickListener(new GradientEndPickListener(textEditorController));
        SeekBar angleSeekBar = (SeekBar) ((Activity) textEditorController.context).findViewById(R.id.angle_seekbar);
        // A SeekBar with max 7 runs from 0 to 7, eight positions. The random presets above use
        // only 0 to 6.
        angleSeekBar.setMax(7);
        angleSeekBar.setOnSeekBarChangeListener(new GradientOffsetListener(textEditorController, angleText));
        // The radial bar has three positions, 0 to 2, reported to GradientModeListener together
        // with the Radial_txt label.
        radialSeekBar.setMax(2);
        radialSeekBar.setOnSeekBarChangeListener(new GradientModeListener(textEditorController, radialText));
        gradientCheck.setOnClickListener(new GradientApplyClickListener(textEditorController));

        // Opacity starts at 255, matching the label text set just before. The listener is attached
        // after setProgress, so setting up the bar does not fire it.
        SeekBar opacitySeekBar = (SeekBar) ((Activity) textEditorController.context).findViewById(R.id.text_opacity_seekbar);
        TextView opacityText = (TextView) ((Activity) textEditorController.context).findViewById(R.id.opacity_txt);
        opacityText.setText("255");
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(opacitySeekBar.getMax());
        opacitySeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(textEditorController, opacityText));

        // The size bar runs from 0 to 10, starts at 0 and reports to LetterSpacingSeekListener.
        // Its listener is also attached after the starting value is set.
        SeekBar sizeSeekBar = (SeekBar) ((Activity) textEditorController.context).findViewById(R.id.text_size_seekbar);
        TextView sizeText = (TextView) ((Activity) textEditorController.context).findViewById(R.id.size_txt);
        sizeSeekBar.setMax(10);
        sizeSeekBar.setProgress(0);
        sizeSeekBar.setOnSeekBarChangeListener(new LetterSpacingSeekListener(textEditorController, sizeText));
        // A tap on the size label itself has its own listener, separate from the bar.
        sizeText.setOnClickListener(new TextSizeTextClickListener(textEditorController));

        ((ImageView) ((Activity) textEditorController.context).findViewById(R.id.back_center))
                .setOnClickListener(new BackCenterClickListener(textEditorController));
        ((ImageView) ((Activity) textEditorController.context).findViewById(R.id.move_up))
                .setOnTouchListener(new UpHoldTouchListener(textEditorController));
        ((ImageView) ((Activity) textEditorController.context).findViewById(R.id.move_left))
                .setOnTouchListener(new LeftHoldTouchListener(textEditorController));
        ((ImageView) ((Activity) textEditorController.context).findViewById(R.id.move_down))
                .setOnTouchListener(new DownHoldTouchListener(textEditorController));
        ((ImageView) ((Activity) textEditorController.context).findViewById(R.id.move_right))
                .setOnTouchListener(new RightHoldTouchListener(textEditorController));
        ((ImageView) ((Activity) textEditorController.context).findViewById(R.id.align_left))
                .setOnClickListener(new AlignNormalClickListener(textEditorController));
        ((ImageView) ((Activity) textEditorController.context).findViewById(R.id.align_center))
                .setOnClickListener(new AlignCenterClickListener(textEditorController));
        ((ImageView) ((Activity) textEditorController.context).findViewById(R.id.align_right))
                .setOnClickListener(new AlignOppositeClickListener(textEditorController));

        // The font list uses the default vertical LinearLayoutManager. Its adapter is stored in
        // TextEditorController's static fontAdapter field, so other code can refresh the same
        // instance.
        RecyclerView fontRecyclerView = (RecyclerView) ((Activity) textEditorController.context).findViewById(R.id.All_Font_RecyclerView);
        LinearLayoutManager fontLayoutManager = new LinearLayoutManager(textEditorController.context);
        TextEditorController.fontAdapter = new FontAdapter();
        fontRecyclerView.setLayoutManager(fontLayoutManager);
        fontRecyclerView.setAdapter(TextEditorController.fontAdapter);
        TextEditorController.fontAdapter.notifyDataSetChanged();

        ((ImageView) ((Activity) textEditorController.context).findViewById(R.id.more_close_layout))
                .setOnClickListener(new HideToolsListener(textEditorController));
        ((LinearLayout) ((Activity) textEditorController.context).findViewById(R.id.txt_3d_btn))
                .setOnClickListener(new TdWorkTabListener(textEditorController));
        LinearLayout effectButton = (LinearLayout) ((Activity) textEditorController.context).findViewById(R.id.txt_effect_btn);
        ((LinearLayout) ((Activity) textEditorController.context).findViewById(R.id.txt_stroke_btn))
                .setOnClickListener(new StrokeColorsTabListener(textEditorController));
        ((LinearLayout) ((Activity) textEditorController.context).findViewById(R.id.txt_shadow_btn))
                .setOnClickListener(new ShadowColorsTabListener(textEditorController));
        ((LinearLayout) ((Activity) textEditorController.context).findViewById(R.id.txt_texture_btn))
                .setOnClickListener(new TextureClickListener(textEditorController));
        ((LinearLayout) ((Activity) textEditorController.context).findViewById(R.id.txt_flip_y_btn))
                .setOnClickListener(new FlipYClickListener(textEditorController));
        ((LinearLayout) ((Activity) textEditorController.context).findViewById(R.id.txt_flip_x_btn))
                .setOnClickListener(new FlipXClickListener(textEditorController));

        // 3D and stroke controls
        Context effectContext = textEditorController.context;
        // ControlsHolder gathers the effect and stroke widgets for its listeners. The labels are
        // bound by id: x_count to shadowLabel, y_count to strokeLabel, strokeSizeCount to
        // spacingLabel and skew_count to alphaLabel.
        ControlsHolder effectControls = new ControlsHolder(effectContext);
        effectControls.strokeSizeSeekBar = (SeekBar) ((Activity) effectContext).findViewById(R.id.strokeSizeSeekbar);
        // Stroke width runs from 0 to 50 on a standard SeekBar.
        effectControls.strokeSizeSeekBar.setMax(50);
        effectControls.shadowLabel = (TextView) ((Activity) effectControls.context).findViewById(R.id.x_count);
        effectControls.strokeLabel = (TextView) ((Activity) effectControls.context).findViewById(R.id.y_count);
        effectControls.spacingLabel = (TextView) ((Activity) effectControls.context).findViewById(R.id.strokeSizeCount);
        effectControls.xSeekBar = (DiscreteSeekBar) ((Activity) effectControls.context).findViewById(R.id.td_x_seekbar);
        effectControls.ySeekBar = (DiscreteSeekBar) ((Activity) effectControls.context).findViewById(R.id.td_y_seekbar);
        effectControls.skewSeekBar = (DiscreteSeekBar) ((Activity) effectControls.context).findViewById(R.id.td_skew_seekbar);
        effectControls.alphaLabel = (TextView) ((Activity) effectControls.context).findViewById(R.id.skew_count);
        // The DiscreteSeekBars take negative minimums: skew runs from -5 to 5, and x and y from
        // -50 to 50, each starting at 0.
        effectControls.skewSeekBar.setMax(5);
        effectControls.skewSeekBar.setMin(-5);
        effectControls.skewSeekBar.setProgress(0);
        effectControls.xSeekBar.setMax(50);
        effectControls.xSeekBar.setMin(-50);
        effectControls.xSeekBar.setProgress(0);
        effectControls.ySeekBar.setMax(50);
        effectControls.ySeekBar.setMin(-50);
        effectControls.ySeekBar.setProgress(0);
        // The progress listeners are attached after the ranges and starting values are set, so the
        // setup values are not reported to them.
        effectControls.xSeekBar.setOnProgressChangeListener(new TextLineSpacingListener(effectControls));
        effectControls.ySeekBar.setOnProgressChangeListener(new TextLetterSpacingListener(effectControls));
        effectControls.skewSeekBar.setOnProgressChangeListener(new TextSkewListener(effectControls));
        effectControls.strokeSizeSeekBar.setOnSeekBarChangeListener(new StrokeWidthSeekListener(effectControls));
        // Stroke colours use their own horizontal strip and adapter, built from the same allcolors
        // array.
        effectControls.strokeColorsRecyclerView = (RecyclerView) ((Activity) effectControls.context).findViewById(R.id.strokeColorsRecylerView);
        LinearLayoutManager strokeLayoutManager = new LinearLayoutManager(effectControls.context);
        strokeLayoutManager.setOrientation(0);
        effectControls.strokeColorsRecyclerView.setLayoutManager(strokeLayoutManager);
        ColorAdapter2 strokeColorAdapter = new ColorAdapter2(effectControls.context.getResources().getIntArray(R.array.allcolors));
        effectControls.strokeColorsRecyclerView.setAdapter(strokeColorAdapter);

        // shadow controls
        Context shadowContext = textEditorController.context;
        // ShadowControls holds the shadow widgets. The radius bar is a standard SeekBar, and the
        // two offset bars are DiscreteSeekBars.
        ShadowControls shadowControls = new ShadowControls(shadowContext);
        shadowControls.radiusSeekBar = (SeekBar) ((Activity) shadowContext).findViewById(R.id.textShadowRadiosSeekbar);
        shadowControls.horizontalSeekBar = (DiscreteSeekBar) ((Activity) shadowControls.context).findViewById(R.id.textShadowLRSeekbar);
        shadowControls.verticalSeekBar = (DiscreteSeekBar) ((Activity) shadowControls.context).findViewById(R.id.textShadowUDSeekbar);
        shadowControls.blurLabel = (TextView) ((Activity) shadowControls.context).findViewById(R.id.textShadowRadiousCountTextView);
        shadowControls.offsetXLabel = (TextView) ((Activity) shadowControls.context).findViewById(R.id.textShadowLRCountTextView);
        shadowControls.offsetYLabel = (TextView) ((Activity) shadowControls.context).findViewById(R.id.textShadowUDCountTextView);
        shadowControls.colorsRecyclerView = (RecyclerView) ((Activity) shadowControls.context).findViewById(R.id.textShadowColorsRecylerView);
        LinearLayoutManager shadowLayoutManager = new LinearLayoutManager(shadowControls.context);
        shadowLayoutManager.setOrientation(0);
        shadowControls.colorsRecyclerView.setLayoutManager(shadowLayoutManager);
        ColorAdapter2 shadowColorAdapter = new ColorAdapter2(shadowControls.context.getResources().getIntArray(R.array.allcolors));
        shadowControls.colorsRecyclerView.setAdapter(shadowColorAdapter);
        // Shadow radius runs from 0 to 20 and starts at 0.
        shadowControls.radiusSeekBar.setMax(20);
        shadowControls.radiusSeekBar.setProgress(0);
        shadowControls.radiusSeekBar.setOnSeekBarChangeListener(new BlurSeekListener(shadowControls));
        // Horizontal offset gets progress 0 before its -50 to 50 range is set, while vertical
        // offset gets its range first. Both end up at 0 in a range of -50 to 50 before any
        // listener is attached.
        shadowControls.horizontalSeekBar.setProgress(0);
        shadowControls.horizontalSeekBar.setMin(-50);
        shadowControls.horizontalSeekBar.setMax(50);
        shadowControls.horizontalSeekBar.setOnProgressChangeListener(new ShadowOffsetXListener(shadowControls));
        shadowControls.verticalSeekBar.setMax(50);
        shadowControls.verticalSeekBar.setMin(-50);
        shadowControls.verticalSeekBar.setProgress(0);
        shadowControls.verticalSeekBar.setOnProgressChangeListener(new ShadowOffsetYListener(shadowControls));

        // The new ToolPanelCloser is not kept in any variable, so whatever it sets up happens in
        // its constructor.
        new ToolPanelCloser(textEditorController.context);

        // LOGO VIEW
        LogoEditorMenu logoEditorMenu = new LogoEditorMenu(this);
        // The logo tool panel is wired by LogoEditorMenu itself, unlike the text tools, which are
        // wired inline above.
        logoEditorMenu.setupViews();

        // add STICKER VIEW
        StickerToolbarClickListener stickerToolbarClickListener = new StickerToolbarClickListener(this);
        // One StickerToolbarClickListener serves all five toolbar buttons: delete, bring to front,
        // send to back, copy and done. Its button fields are filled before registration, so it can
        // tell the buttons apart.
        stickerToolbarClickListener.deleteButton = (ImageView) ((Activity) this).findViewById(R.id.delete);
        stickerToolbarClickListener.bringFrontButton = (ImageView) ((Activity) stickerToolbarClickListener.context).findViewById(R.id.bring_to_front);
        stickerToolbarClickListener.sendBackButton = (ImageView) ((Activity) stickerToolbarClickListener.context).findViewById(R.id.bring_to_back);
        stickerToolbarClickListener.duplicateButton = (ImageView) ((Activity) stickerToolbarClickListener.context).findViewById(R.id.copy_layer);
        stickerToolbarClickListener.doneButton = (ImageView) ((Activity) stickerToolbarClickListener.context).findViewById(R.id.save_tick);
        stickerToolbarClickListener.deleteButton.setOnClickListener(stickerToolbarClickListener);
        stickerToolbarClickListener.bringFrontButton.setOnClickListener(stickerToolbarClickListener);
        stickerToolbarClickListener.sendBackButton.setOnClickListener(stickerToolbarClickListener);
        stickerToolbarClickListener.duplicateButton.setOnClickListener(stickerToolbarClickListener);
        stickerToolbarClickListener.doneButton.setOnClickListener(stickerToolbarClickListener);

        // When arriving from templates, HomeFragment.cachedBitmap is placed on the canvas as a
        // filtered DrawableSticker. invalidate forces a redraw so it shows at once.
        if (HomeFragment.openedFromTemplates) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), HomeFragment.cachedBitmap);
            bitmapDrawable.setFilterBitmap(true);
            DrawableSticker drawableSticker = new DrawableSticker(bitmapDrawable);
            drawableSticker.setDrawable(bitmapDrawable);
            stickerView.addSticker(drawableSticker);
            stickerView.invalidate();

        }
        // Glide loads HomeFragment.backgroundBitmap into the background image asynchronously, so
        // the background may appear a little after the screen is shown.
        if (HomeFragment.isOpenFromTextureBtn) {
            Glide.with(this)
                    .load(HomeFragment.backgroundBitmap)
                    .into(Main_Working.backgroundImage);
        }


        // The layer panel's toggle is the layers label. Its list, adapter and items live in static
        // fields on LayerPanel.
        LayerPanel layerPanel=new LayerPanel(this);
        layerPanel.toggleButton = (TextView) findViewById(R.id.layers);
        LayerPanel.layerList = (RecyclerView) ((Activity) layerPanel.context).findViewById(R.id.layerRecylerView);
        LinearLayoutManager layerLayoutManager = new LinearLayoutManager(layerPanel.context);
        LayerPanel.layerList.setLayoutManager(layerLayoutManager);
        layerPanel.toggleButton.setOnClickListener(layerPanel);
        // refreshLayers runs before the adapter is created, so the adapter is built from the
        // current layerItems. The same adapter is stored in LayerPanel.layerAdapter for later
        // refreshes.
        layerPanel.refreshLayers();
        LayerAdapter layerAdapter = LayerPanel.layerAdapter = new LayerAdapter(LayerPanel.layerItems);
        LayerPanel.layerList.setAdapter(layerAdapter);
        // drag directions 3 (up | down), no swipe
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new LayerTouchCallback(layerPanel, 3, 0));
        // Attaching the ItemTouchHelper lets rows of the layer list be dragged with
        // LayerTouchCallback.
        itemTouchHelper.attachToRecyclerView(LayerPanel.layerList);

        // The flag is cleared once setup is done.
        HomeFragment.isActivityOpened = false;

        // The screen's banner ad gets a fresh request on every creation.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Handles a tap on one bottom-menu entry: it runs that entry's action, tints the entry with
     * selected_color and resets every other entry to blue, or to white in dark mode.
     */
    @Override
    public void onClick(View v) {
        // This branch has no action beyond tinting, and it sets the other entries to blue without
        // checking darkMode.
        if(v == addNewLayerButton || v == addNewLayerText){

            Helpers.setImageTintFromResource(Main_Working.this, R.color.selected_color, addNewLayerButton);
            Helpers.setTextColorFromResource(Main_Working.this, R.color.selected_color, addNewLayerText);
            Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, addTextButton);
            Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, addTextLabel);
            Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, addLogoButton);
            Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, addLogoText);
            Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, galleryPickButton);
            Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, galleryPickText);
            Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, backgroundsButton);
            Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, backgroundsText);
            Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, saveButton);
            int color1 = saveText.getResources().getColor(R.color.blue);
            saveText.setTextColor(color1);

        }

        else if(v == addTextButton || v == addTextLabel){
            // textEditMode is set to 0 before the text dialog opens, and panelOpen is set false
            // after, as the ACTION_UP path in onTouch also does. Unlike that path, the
            // interstitial request here is sent after the dialog is shown.
            HomeFragment.textEditMode =0;

            TextDialog textDialog = new TextDialog(v.getContext());
            textDialog.showDialog();

            HomeFragment.interstitialAd.loadAd(new AdRequest.Builder().build());
            TextEditorController.panelOpen = false;

            // In both modes the text entry gets selected_color; only the colour used for the other
            // entries differs, white for dark and blue for light.
            if(HomeFragment.darkMode) {
                Helpers.setImageTintFromResource(Main_Working.this, R.color.selected_color, addTextButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.selected_color, addTextLabel);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, addNewLayerButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.white, addNewLayerText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, addLogoButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.white, addLogoText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, galleryPickButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.white, galleryPickText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, backgroundsButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.white, backgroundsText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, saveButton);
                int color1 = saveText.getResources().getColor(R.color.white);
                saveText.setTextColor(color1);
            }
            else {
                Helpers.setImageTintFromResource(Main_Working.this, R.color.selected_color, addTextButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.selected_color, addTextLabel);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, addNewLayerButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, addNewLayerText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, addLogoButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, addLogoText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, galleryPickButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, galleryPickText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, backgroundsButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, backgroundsText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, saveButton);
                int color1 = saveText.getResources().getColor(R.color.blue);
                saveText.setTextColor(color1);
            }

        }

        else if(v == addLogoButton || v == addLogoText){
            // categoriesAdShown makes this interstitial request happen once per activity instance;
            // later taps only open Categories.
            if(!categoriesAdShown) {
                categoriesAdShown = true;
                HomeFragment.interstitialAd.loadAd(new AdRequest.Builder().build());
            }
            // LogoEditorMenu.panelOpen, HomeFragment.logoMode and HomeFragment.openedFromTemplates
            // are reset before Categories starts, so that screen does not see values left from a
            // template opening.
            LogoEditorMenu.panelOpen = false;
            HomeFragment.logoMode = 0;
            HomeFragment.openedFromTemplates = false;
            startActivity(new Intent(this, Categories.class));

            Helpers.setImageTintFromResource(Main_Working.this, R.color.selected_color, addLogoButton);
            Helpers.setTextColorFromResource(Main_Working.this, R.color.selected_color, addLogoText);
            if(!HomeFragment.darkMode) {
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, addNewLayerButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, addNewLayerText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, addTextButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, addTextLabel);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, galleryPickButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, galleryPickText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, backgroundsButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, backgroundsText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, saveButton);
                int color1 = saveText.getResources().getColor(R.color.blue);
                saveText.setTextColor(color1);
            }
            else{
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, addNewLayerButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.white, addNewLayerText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, addTextButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.white, addTextLabel);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, galleryPickButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.white, galleryPickText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, backgroundsButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.white, backgroundsText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, saveButton);
                int color1 = saveText.getResources().getColor(R.color.white);
                saveText.setTextColor(color1);
            }
        }

        else if(v == galleryPickButton || v == galleryPickText){
            // The image picker dialog is shown through a new DialogPresenter each time, and an
            // interstitial request follows on every tap.
            DialogPresenter context = new DialogPresenter(this);
            context.showImagePickerDialog();

            HomeFragment.interstitialAd.loadAd(new AdRequest.Builder().build());

            if(!HomeFragment.darkMode) {
                Helpers.setImageTintFromResource(Main_Working.this, R.color.selected_color, galleryPickButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.selected_color, galleryPickText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, addLogoButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, addLogoText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, addNewLayerButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, addNewLayerText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, addTextButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, addTextLabel);

                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, backgroundsButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, backgroundsText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, saveButton);
                int color1 = saveText.getResources().getColor(R.color.blue);
                saveText.setTextColor(color1);
            }
            else {
                Helpers.setImageTintFromResource(Main_Working.this, R.color.selected_color, galleryPickButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.selected_color, galleryPickText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, addLogoButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.white, addLogoText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, addNewLayerButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.white, addNewLayerText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, addTextButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.white, addTextLabel);

                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, backgroundsButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.white, backgroundsText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, saveButton);
                int color1 = saveText.getResources().getColor(R.color.white);
                saveText.setTextColor(color1);
            }
        }
        else if(v == backgroundsButton || v == backgroundsText){
            // backgroundAdShown limits this interstitial request to the first tap per activity
            // instance, the same way the logo entry is limited.
            if(!backgroundAdShown) {
                backgroundAdShown = true;
                HomeFragment.interstitialAd.loadAd(new AdRequest.Builder().build());
            }
            startActivity(new Intent(this,Background.class));

            Helpers.setImageTintFromResource(Main_Working.this, R.color.selected_color, backgroundsButton);
            Helpers.setTextColorFromResource(Main_Working.this, R.color.selected_color, backgroundsText);
            if(!HomeFragment.darkMode) {
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, galleryPickButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, galleryPickText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, addLogoButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, addLogoText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, addNewLayerButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, addNewLayerText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, addTextButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, addTextLabel);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, saveButton);
                int color1 = saveText.getResources().getColor(R.color.blue);
                saveText.setTextColor(color1);
            }
            else {
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, galleryPickButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.white, galleryPickText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, addLogoButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.white, addLogoText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, addNewLayerButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.white, addNewLayerText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, addTextButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.white, addTextLabel);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, saveButton);
                int color1 = saveText.getResources().getColor(R.color.white);
                saveText.setTextColor(color1);
            }

        }
        else if(v == saveButton || v == saveText){
            // Both permission checks have to return true before anything else happens. If either
            // returns false, the method exits with no dialog, no ad request and no tint change.
            if(!PermissionHelper.requestPermission(Main_Working.this,Manifest.permission.WRITE_EXTERNAL_STORAGE))
                return;
            if(!PermissionHelper.requestPermission(Main_Working.this,Manifest.permission.READ_EXTERNAL_STORAGE))
                return;

            DialogPresenter context = new DialogPresenter(this);
            context.showSaveDialog();
            HomeFragment.interstitialAd.loadAd(new AdRequest.Builder().build());

            // The save entry is tinted selected_color, and the five other entries are reset; in
            // this branch, addTextLabel's colour is fetched through its own Resources.
            Helpers.setImageTintFromResource(Main_Working.this, R.color.selected_color, saveButton);
            Helpers.setTextColorFromResource(Main_Working.this, R.color.selected_color, saveText);
            if(HomeFragment.darkMode){
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, backgroundsButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.white, backgroundsText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, galleryPickButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.white, galleryPickText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, addLogoButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.white, addLogoText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, addNewLayerButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.white, addNewLayerText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.white, addTextButton);
                int color1 = addTextLabel.getResources().getColor(R.color.white);
                addTextLabel.setTextColor(color1);
            }
            else {
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, backgroundsButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, backgroundsText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, galleryPickButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, galleryPickText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, addLogoButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, addLogoText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, addNewLayerButton);
                Helpers.setTextColorFromResource(Main_Working.this, R.color.blue, addNewLayerText);
                Helpers.setImageTintFromResource(Main_Working.this, R.color.blue, addTextButton);
                int color1 = addTextLabel.getResources().getColor(R.color.blue);
                addTextLabel.setTextColor(color1);
            }
        }
    }
    /**
     * Drives the bottom menu through press and release. ACTION_DOWN only highlights the touched
     * entry; ACTION_UP runs its action and sets its tint back to blue. Both return true so the
     * view keeps receiving the gesture. Other actions, such as ACTION_MOVE, return false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches on the add-layer icon or label match none of the branches here or on release,
        // but the press and release are still consumed by the return values.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            if(v == addLogoButton || v == addLogoText){
                Helpers.setImageTintFromResource(Main_Working.this,R.color.selected_color,addLogoButton);
                Helpers.setTextColorFromResource(Main_Working.this,R.color.selected_color,addLogoText);
            }
            else if(v == addTextButton || v == addTextLabel){
                Helpers.setImageTintFromResource(Main_Working.this,R.color.selected_color,addTextButton);
                Helpers.setTextColorFromResource(Main_Working.this,R.color.selected_color,addTextLabel);
            }
            else if(v == galleryPickButton || v == galleryPickText){
                Helpers.setImageTintFromResource(Main_Working.this,R.color.selected_color,galleryPickButton);
                Helpers.setTextColorFromResource(Main_Working.this,R.color.selected_color,galleryPickText);
            }
            else if(v == backgroundsButton || v == backgroundsText){
                Helpers.setImageTintFromResource(Main_Working.this,R.color.selected_color,backgroundsButton);
                Helpers.setTextColorFromResource(Main_Working.this,R.color.selected_color,backgroundsText);
            }
            else if(v == saveButton || v == saveText){
                Helpers.setImageTintFromResource(Main_Working.this,R.color.selected_color,saveButton);
                Helpers.setTextColorFromResource(Main_Working.this,R.color.selected_color,saveText);
            }
            // Returning true on press is what makes the later ACTION_UP arrive at this listener
            // for the same view.
            return true;
        }
        else if (event.getAction() == MotionEvent.ACTION_UP){
            // Same steps as the logo branch of onClick: a once-per-instance interstitial request,
            // shared flags reset, then Categories is started.
            if(v == addLogoButton || v == addLogoText){
                if(!categoriesAdShown) {
                    HomeFragment.interstitialAd.loadAd(new AdRequest.Builder().build());
                    categoriesAdShown = true;
                }
                LogoEditorMenu.panelOpen = false;
                HomeFragment.logoMode = 0;
                HomeFragment.openedFromTemplates = false;
                startActivity(new Intent(this, Categories.class));

                // The release resets the tint to blue whether or not darkMode is set.
                Helpers.setImageTintFromResource(Main_Working.this,R.color.blue,addLogoButton);
                Helpers.setTextColorFromResource(Main_Working.this,R.color.blue,addLogoText);
            }

            else if(v == addTextButton||v == addTextLabel){
                // Here the interstitial request is sent before the text dialog is shown, and
                // textEditMode is set to 0 before the dialog is built.
                HomeFragment.interstitialAd.loadAd(new AdRequest.Builder().build());
                HomeFragment.textEditMode =0;

                TextDialog textDialog = new TextDialog(v.getContext());
                textDialog.showDialog();

                TextEditorController.panelOpen = false;

                Helpers.setImageTintFromResource(Main_Working.this,R.color.blue,addTextButton);
                Helpers.setTextColorFromResource(Main_Working.this,R.color.blue,addTextLabel);
            }

            else if(v == galleryPickButton || v == galleryPickText){
                // Every release on the gallery entry sends an interstitial request and opens the
                // image picker dialog.
                HomeFragment.interstitialAd.loadAd(new AdRequest.Builder().build());
                DialogPresenter context = new DialogPresenter(this);
                context.showImagePickerDialog();

                Helpers.setImageTintFromResource(Main_Working.this,R.color.blue,galleryPickButton);
                Helpers.setTextColorFromResource(Main_Working.this,R.color.blue,galleryPickText);
            }
            else if(v == backgroundsButton || v == backgroundsText){
                // Same once-per-instance interstitial rule as the backgrounds branch of onClick,
                // then the Background screen is started.
                if(!backgroundAdShown) {
                    backgroundAdShown = true;
                    HomeFragment.interstitialAd.loadAd(new AdRequest.Builder().build());
                }
                startActivity(new Intent(this,Background.class));

                Helpers.setImageTintFromResource(Main_Working.this,R.color.blue,backgroundsButton);
                Helpers.setTextColorFromResource(Main_Working.this,R.color.blue,backgroundsText);
            }
            else if(v == saveButton || v == saveText){
                // The interstitial request is sent before the permission checks, so it goes out
                // even when the save dialog is not shown.
                HomeFragment.interstitialAd.loadAd(new AdRequest.Builder().build());
                // With &&, the read permission is checked only when the write check returned true.
                // The save dialog appears only when both return true.
                if(PermissionHelper.requestPermission(Main_Working.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && PermissionHelper.requestPermission(Main_Working.this,Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    DialogPresenter context = new DialogPresenter(this);
                    context.showSaveDialog();
                }
                Helpers.setImageTintFromResource(Main_Working.this,R.color.blue,saveButton);
                Helpers.setTextColorFromResource(Main_Working.this,R.color.blue,saveText);
            }
            // Releases are consumed for every view registered here, including those that match no
            // branch.
            return true;
        }

        // Any action other than press or release falls through to false, so nothing is recoloured
        // and no action runs.
        return false;
    }
}
