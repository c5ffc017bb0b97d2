/*
 * Wires up the logo editing toolbar of an activity and switches which of its tool panels is
 * visible. setupViews must run once, after the activity's layout is in place: it looks up every
 * toolbar view, registers this object as their click listener, and fills the colour and gradient
 * lists and the opacity, hue and move controls. onClick compares the tapped view by identity and
 * then does one of three things: it shows one of the seven panels held statically in Main_Working
 * and hides the rest, it acts on the current sticker, or it opens another screen. The static
 * panelOpen flag is shared by every instance and records whether the more panel was opened by its
 * toggle.
 */
package app.logo.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirix.logoart.Logo_Working.Crop.Croping;
import com.brivirix.logoart.Logo_Working.LogoOverLays.LogoOverLays;
import com.brivirix.logoart.Main_Working.Categories;
import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logoart.Text_Working.Texture;
import com.brivirix.logoart.ui.home.HomeFragment;
import com.brivirix.logomaker.logoart.R;
import com.xiaopo.flying.logoSticker.DrawableSticker;

import app.logo.adapter.ColorAdapter2;
import app.resourceids.ResourceIdTable;
import app.sticker.logo.LogoAdapter;
import app.sticker.logo.LogoItem;
import app.sticker.logo.ResourceItem;
import app.sticker.logo.UrlItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class LogoEditorMenu implements View.OnClickListener {
    /**
     * Set true only when the more button opens its panel; the other panel buttons, the close
     * buttons and a second tap on more reset it to false.
     */
    public static boolean panelOpen = false;
    public Context context;
    public LinearLayout colorLayout, moveLayout, replaceLayout, flipXLayout, flipYLayout, hueLayout,
            opacityLayout, cropLayout, logoOverlayLayout, shadowLayout, logo3dLayout, moreLayout, textureLayout;
    public ImageView moreCloseView,hueCloseView, moveCloseView, alphaCloseView, colorCloseView, shadowCloseView, tdCloseView;
    /**
     * Holds the timer started by startRepeatingAction; each call replaces the reference.
     */
    public Timer timer;

    // Starts a timer that runs the task every 100 ms
    public static void startRepeatingAction(LogoEditorMenu menu, String action) {
        menu.timer = new Timer();
        // A delay of 0 and a period of 100 ms run the first StickerNudgeTask at once and then
        // about ten a second; the fixed rate lets delayed runs catch up rather than drift.
        menu.timer.scheduleAtFixedRate(new StickerNudgeTask(menu, action), 0, 100);
    }

    /**
     * Needs context to be an Activity whose current layout holds every id looked up here. Any
     * other Context fails the cast with ClassCastException, and a missing view comes back null and
     * fails at its first setOnClickListener.
     */
    public void setupViews() {
        colorLayout = ((Activity) context).findViewById(R.id.color_logo_layout);
        opacityLayout = ((Activity) context).findViewById(R.id.opacity_logo_layout);
        moveLayout = ((Activity) context).findViewById(R.id.move_logo_layout);
        replaceLayout = ((Activity) context).findViewById(R.id.replace_logo_layout);
        flipXLayout = ((Activity) context).findViewById(R.id.flip_x_layout);
        flipYLayout = ((Activity) context).findViewById(R.id.flip_y_layout);
        hueLayout = ((Activity) context).findViewById(R.id.hue_layout);
        cropLayout = ((Activity) context).findViewById(R.id.crop_layout);
        logoOverlayLayout = ((Activity) context).findViewById(R.id.logoOverLay_layout);
        shadowLayout = ((Activity) context).findViewById(R.id.logoShadow_layout);
        logo3dLayout = ((Activity) context).findViewById(R.id.logo3d_Linearlayout);
        moreLayout = ((Activity) context).findViewById(R.id.logoMoreLinerLayout);
        moreCloseView = ((Activity) context).findViewById(R.id.logo_more_close_layout);
        hueCloseView = ((Activity) context).findViewById(R.id.logo_hue_close_layout);
        moveCloseView = ((Activity) context).findViewById(R.id.logo_close_move_layout);
        alphaCloseView = ((Activity) context).findViewById(R.id.logo_close_alpha_layout);
        colorCloseView = ((Activity) context).findViewById(R.id.logo_close_color_layout);
        shadowCloseView = ((Activity) context).findViewById(R.id.logo_close_shadow_layout);
        tdCloseView = ((Activity) context).findViewById(R.id.logo_close_td_layout);
        textureLayout = ((Activity) context).findViewById(R.id.logoTextureLinerLayout);

        // Every layout and close view shares this one listener, so onClick tells them apart only
        // by reference; a view added here needs a matching branch there, or its taps do nothing.
        colorLayout.setOnClickListener(this);
        opacityLayout.setOnClickListener(this);
        moveLayout.setOnClickListener(this);
        replaceLayout.setOnClickListener(this);
        flipXLayout.setOnClickListener(this);
        flipYLayout.setOnClickListener(this);
        hueLayout.setOnClickListener(this);
        cropLayout.setOnClickListener(this);
        shadowLayout.setOnClickListener(this);
        logoOverlayLayout.setOnClickListener(this);
        logo3dLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        moreCloseView.setOnClickListener(this);
        hueCloseView.setOnClickListener(this);
        moveCloseView.setOnClickListener(this);
        alphaCloseView.setOnClickListener(this);
        shadowCloseView.setOnClickListener(this);
        tdCloseView.setOnClickListener(this);
        colorCloseView.setOnClickListener(this);
        textureLayout.setOnClickListener(this);

        RecyclerView colors_rv = ((Activity) context).findViewById(R.id.color_for_logo_recyclerView);
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(context);
        horizontalLayoutManagaer.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The colour swatches come straight from the allcolors integer array resource, in that
        // order.
        ColorAdapter2 colorAdapter2 = new ColorAdapter2(context.getResources().getIntArray(R.array.allcolors));
        colors_rv.setLayoutManager(horizontalLayoutManagaer);
        colors_rv.setAdapter(colorAdapter2);

        ImageView openColorDialog = ((Activity) context).findViewById(R.id.color_picker_for_logo);
        openColorDialog.setOnClickListener(new OpenColorDialogClick(this));

        SeekBar stickerOpacity = ((Activity) context).findViewById(R.id.logo_opacity_seekbar);
        TextView stickerOpacityTxt = ((Activity) context).findViewById(R.id.opacity_logo);
        // The bar and its label both start at full opacity, 255, which is also the bar's maximum,
        // so they agree before the first change reaches AlphaSeekListener.
        stickerOpacityTxt.setText("255");
        stickerOpacity.setMax(255);
        stickerOpacity.setProgress(stickerOpacity.getMax());
        stickerOpacity.setOnSeekBarChangeListener(new AlphaSeekListener(this,stickerOpacityTxt));

        ImageView duplicateSticker = ((Activity) context).findViewById(R.id.logo_back_center);
        duplicateSticker.setOnClickListener(new DuplicateStickerClick(this));

        // The four arrows take touch listeners rather than click listeners, so each one receives
        // both the press and the release of a finger.
        ImageView imageUp = ((Activity) context).findViewById(R.id.logo_move_up);
        imageUp.setOnTouchListener(new ShiftUpTouchListener(this));

        ImageView imageLeft = ((Activity) context).findViewById(R.id.logo_move_left);
        imageLeft.setOnTouchListener(new ShiftLeftTouchListener(this));

        ImageView imageDown = ((Activity) context).findViewById(R.id.logo_move_down);
        imageDown.setOnTouchListener(new ShiftDownTouchListener(this));

        ImageView imageRight = ((Activity) context).findViewById(R.id.logo_move_right);
        imageRight.setOnTouchListener(new ShiftRightTouchListener(this));

        // These helpers find and wire their own views from the same context, so the same layout
        // precondition holds for them.
        StickerEffectHelper stickerEffectHelper= new StickerEffectHelper(context);
        stickerEffectHelper.setupViews();

        ControlPanelViews controlPanelViews= new ControlPanelViews(context);
        controlPanelViews.setupViews();

        TextView live_hue_text = ((Activity) context).findViewById(R.id.hue_txt);
        SeekBar hue_seek = ((Activity) context).findViewById(R.id.hue_seekbar);
        // The hue bar runs from 0 to 360, and its listener is handed the label it updates.
        hue_seek.setMax(360);
        hue_seek.setOnSeekBarChangeListener(new HueSeekListener(this,live_hue_text));

        // The local shadows the field with the same value, so the code below reads it without the
        // this prefix.
        Context context=this.context;
        List<LogoItem> items = new ArrayList<>();

        RecyclerView top_container = (RecyclerView)((Activity) context).findViewById(R.id.gradient_for_logo_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        top_container.setLayoutManager(layoutManager);

        // Add asset item
        items.clear();

        // Bundled gradients come first, each tagged 0, in the order of
        // ResourceIdTable.gradientResIds.
        for (int i = 0; i < ResourceIdTable.gradientResIds.length; i++) {
            ResourceItem resourceItem = new ResourceItem(ResourceIdTable.gradientResIds[i]);
            LogoItem topItem = new LogoItem(resourceItem, 0);
            items.add(topItem);
        }

        // Remote gradients follow, each tagged 1. i runs from 11 to 98, which gives 88 URLs,
        // gradient11.png through gradient98.png, so the list holds gradientResIds.length plus 88
        // items.
        for (int i = 11; i < 99; i++) {
            UrlItem urlItem = new UrlItem("https://assets.example/gradient/gradient" + i + ".png");
            LogoItem topItem = new LogoItem(urlItem, 1);
            items.add(topItem);
        }

        // LogoAdapter gets the list as built, and its 0 and 1 tags tell bundled items apart from
        // URL items.
        LogoAdapter adapter = new LogoAdapter(context,items);   //gradient
        top_container.setAdapter(adapter);
    }

    public LogoEditorMenu(Context context) {
        this.context = context;
    }


    @Override
    public void onClick(View v) {
        // Each panel branch shows its own panel, hides the other six and clears panelOpen, so a
        // later tap on more opens the more panel instead of closing it.
        if (v == colorLayout) {
            // Overwrites the shared static colorMode. The shadow branch sets a different value,
            // so whichever of the two was opened last wins.
            HomeFragment.colorMode = "Logo_Color";
            Main_Working.logoColorLayout.setVisibility(View.VISIBLE);
            Main_Working.logoMoveToolLayout.setVisibility(View.GONE);
            Main_Working.logoHueLayout.setVisibility(View.GONE);
            Main_Working.logoTransparencyLayout.setVisibility(View.GONE);
            Main_Working.logoShadowLayout.setVisibility(View.GONE);
            Main_Working.logoTdLayout.setVisibility(View.GONE);
            Main_Working.logoMoreLayout.setVisibility(View.GONE);
            panelOpen = false;
        }
        else if (v == opacityLayout) {
            Main_Working.logoTransparencyLayout.setVisibility(View.VISIBLE);
            Main_Working.logoColorLayout.setVisibility(View.GONE);
            Main_Working.logoMoveToolLayout.setVisibility(View.GONE);
            Main_Working.logoHueLayout.setVisibility(View.GONE);
            Main_Working.logoShadowLayout.setVisibility(View.GONE);
            Main_Working.logoTdLayout.setVisibility(View.GONE);
            Main_Working.logoMoreLayout.setVisibility(View.GONE);
            panelOpen = false;
        }
        else if (v == moveLayout) {
            Main_Working.logoTransparencyLayout.setVisibility(View.GONE);
            Main_Working.logoColorLayout.setVisibility(View.GONE);
            Main_Working.logoMoveToolLayout.setVisibility(View.VISIBLE);
            Main_Working.logoHueLayout.setVisibility(View.GONE);
            Main_Working.logoShadowLayout.setVisibility(View.GONE);
            Main_Working.logoTdLayout.setVisibility(View.GONE);
            Main_Working.logoMoreLayout.setVisibility(View.GONE);
            panelOpen = false;
        }
        else if (v == replaceLayout) {
            // The two static HomeFragment fields are set first, so they already hold these values
            // when Categories is launched.
            HomeFragment.logoMode=1;
            HomeFragment.openedFromTemplates=false;
            v.getContext().startActivity(new Intent(v.getContext(), Categories.class));
        }
        else if (v == flipXLayout) {
            // The cast assumes the selected sticker is a DrawableSticker; any other sticker type
            // throws ClassCastException. The two flip branches differ only in the second argument.
            DrawableSticker currentSticker = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
            Main_Working.stickerView.k(currentSticker, 1);
        }
        else if (v == flipYLayout) {
            DrawableSticker currentSticker = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
            Main_Working.stickerView.k(currentSticker, 2);
        }
        else if (v == hueLayout) {
            Main_Working.logoHueLayout.setVisibility(View.VISIBLE);
            Main_Working.logoTransparencyLayout.setVisibility(View.GONE);
            Main_Working.logoColorLayout.setVisibility(View.GONE);
            Main_Working.logoMoveToolLayout.setVisibility(View.GONE);
            Main_Working.logoShadowLayout.setVisibility(View.GONE);
            Main_Working.logoTdLayout.setVisibility(View.GONE);
            Main_Working.logoMoreLayout.setVisibility(View.GONE);
            panelOpen = false;
        }
        else if (v == cropLayout) {
            // Crop, overlay and texture each open their own screen; these are the classes whose
            // static lists LogoAssetLoader reads after an ad closes.
            v.getContext().startActivity(new Intent(v.getContext(), Croping.class));
        }
        else if (v == logoOverlayLayout) {
            v.getContext().startActivity(new Intent(v.getContext(), LogoOverLays.class));
        }
        else if (v == shadowLayout) {
            Main_Working.logoHueLayout.setVisibility(View.GONE);
            Main_Working.logoTransparencyLayout.setVisibility(View.GONE);
            Main_Working.logoColorLayout.setVisibility(View.GONE);
            Main_Working.logoMoveToolLayout.setVisibility(View.GONE);
            Main_Working.logoShadowLayout.setVisibility(View.VISIBLE);
            Main_Working.logoTdLayout.setVisibility(View.GONE);
            Main_Working.logoMoreLayout.setVisibility(View.GONE);
            HomeFragment.colorMode = "textShadowColors";
            panelOpen = false;
        }
        else if (v == logo3dLayout) {
            Main_Working.logoHueLayout.setVisibility(View.GONE);
            Main_Working.logoTransparencyLayout.setVisibility(View.GONE);
            Main_Working.logoColorLayout.setVisibility(View.GONE);
            Main_Working.logoMoveToolLayout.setVisibility(View.GONE);
            Main_Working.logoShadowLayout.setVisibility(View.GONE);
            Main_Working.logoTdLayout.setVisibility(View.VISIBLE);
            Main_Working.logoMoreLayout.setVisibility(View.GONE);
            panelOpen = false;
        }
        else if (v == moreLayout) {
            // Toggle example: with panelOpen false, a tap shows only the more panel and sets the
            // flag, and the next tap hides all seven panels and clears it. After any other panel
            // has been opened the flag is false, so more opens on its first tap.
            if (panelOpen) {
                panelOpen = false;
                Main_Working.logoHueLayout.setVisibility(View.GONE);
                Main_Working.logoTransparencyLayout.setVisibility(View.GONE);
                Main_Working.logoColorLayout.setVisibility(View.GONE);
                Main_Working.logoMoveToolLayout.setVisibility(View.GONE);
                Main_Working.logoShadowLayout.setVisibility(View.GONE);
                Main_Working.logoTdLayout.setVisibility(View.GONE);
                Main_Working.logoMoreLayout.setVisibility(View.GONE);
            } else {
                panelOpen = true;
                Main_Working.logoHueLayout.setVisibility(View.GONE);
                Main_Working.logoTransparencyLayout.setVisibility(View.GONE);
                Main_Working.logoColorLayout.setVisibility(View.GONE);
                Main_Working.logoMoveToolLayout.setVisibility(View.GONE);
                Main_Working.logoShadowLayout.setVisibility(View.GONE);
                Main_Working.logoTdLayout.setVisibility(View.GONE);
                Main_Working.logoMoreLayout.setVisibility(View.VISIBLE);
            }
        }
        else if (v == moreCloseView) {
            // Hides all seven panels and shows logoLayout again. The per-panel close buttons below
            // do the same, only clearing panelOpen first rather than last.
            Main_Working.logoHueLayout.setVisibility(View.GONE);
            Main_Working.logoTransparencyLayout.setVisibility(View.GONE);
            Main_Working.logoColorLayout.setVisibility(View.GONE);
            Main_Working.logoMoveToolLayout.setVisibility(View.GONE);
            Main_Working.logoShadowLayout.setVisibility(View.GONE);
            Main_Working.logoTdLayout.setVisibility(View.GONE);
            Main_Working.logoMoreLayout.setVisibility(View.GONE);
            Main_Working.logoLayout.setVisibility(View.VISIBLE);

            panelOpen = false;
        }
        else if (v == hueCloseView || v == moveCloseView || v == alphaCloseView || v == colorCloseView || v == shadowCloseView || v == tdCloseView) {
            // The six per-panel close buttons share one branch because each ends in the same
            // state: no panel shown, flag cleared, logoLayout visible.
            panelOpen = false;
            Main_Working.logoHueLayout.setVisibility(View.GONE);
            Main_Working.logoTransparencyLayout.setVisibility(View.GONE);
            Main_Working.logoColorLayout.setVisibility(View.GONE);
            Main_Working.logoMoveToolLayout.setVisibility(View.GONE);
            Main_Working.logoShadowLayout.setVisibility(View.GONE);
            Main_Working.logoTdLayout.setVisibility(View.GONE);
            Main_Working.logoMoreLayout.setVisibility(View.GONE);
            Main_Working.logoLayout.setVisibility(View.VISIBLE);
        }
        else if (v == textureLayout) {
            // Texture opens its own screen, like crop and overlay.
            v.getContext().startActivity(new Intent(v.getContext(), Texture.class));
        }
    }
}
