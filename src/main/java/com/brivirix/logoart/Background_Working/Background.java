/*
 * Lets the user set the logo editor's background from horizontal two-row grids of background
 * images, patterns, colors and gradients, from a gallery image, or as transparent. onCreate builds
 * each grid's list, with bundled drawables tagged 0 first and numbered remote images tagged 1
 * after, and hands each list to its adapter. The gallery, transparent and close buttons all go
 * through onClick. The gallery button starts an image chooser whose result comes back to
 * onActivityResult. There the decoded bitmap is put straight into the shared
 * Main_Working.backgroundImage view before the screen closes.
 */
package com.brivirix.logoart.Background_Working;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;

import app.background.BackgroundAdapter;
import app.logo.adapter.BackPatternAdapter;
import app.logo.adapter.BgGradientAdapter;
import app.logo.adapter.ColorAdapter;
import pattern.list.PatternItem;
import app.sticker.logo.LogoItem;
import app.resourceids.ResourceIdTable;
import app.template.grid.ResourceItem;
import app.template.grid.TemplateItem;
import app.template.grid.UrlItem;
import app.util.Helpers;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own three button layouts, so onClick tells them apart by
 * comparing view references.
 */
public class Background extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so the list outlives this activity; onCreate clears and refills it each time the
     * screen opens.
     */
    public static List<TemplateItem> backgroundItems = new ArrayList<>();
    /**
     * Static like backgroundItems and rebuilt the same way in onCreate before BackPatternAdapter
     * receives it.
     */
    public static List<PatternItem> patternItems = new ArrayList<>();
    public LinearLayout galleryButtonLayout;
    public LinearLayout transparentButtonLayout;
    public LinearLayout closeButtonLayout;

    /**
     * Set from the chooser result in onActivityResult; it is null until an image has been picked.
     */
    public Uri selectedUri;
    /**
     * Holds the last decoded gallery image, or null when decoding failed or no image was picked
     * yet.
     */
    public Bitmap selectedBitmap;
    /**
     * Mixes kinds: index 0 is a drawable id for the picker icon, and every later entry is a color
     * value, so color k of the array sits at index k + 1.
     */
    public List<Integer> colorIds = new ArrayList<>();
    public List<LogoItem> gradientItems = new ArrayList<>();

    public RecyclerView backgroundRecycler;
    public RecyclerView colorRecycler;
    public RecyclerView patternRecycler;
    public RecyclerView gradientRecycler;

    /**
     * Ten bundled backgrounds; they fill the first ten slots of backgroundItems, ahead of the
     * remote ones.
     */
    public int[] backgroundResIds = {R.drawable.background1, R.drawable.background2, R.drawable.background3, R.drawable.background4, R.drawable.background5, R.drawable.background6, R.drawable.background7, R.drawable.background8, R.drawable.background9, R.drawable.background10};

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request code 1 matches the one used by the gallery button, and -1 is Activity.RESULT_OK,
        // so a cancelled pick changes nothing.
        if (i == 1 && i2 == -1 && intent != null) {
            this.selectedUri = intent.getData();
            String[] strArr = {"_data"};
            Cursor query = getContentResolver().query(this.selectedUri, strArr, null, null, null);
            // A provider may give no cursor, no data column or no row.
            if (query != null) {
                query.moveToFirst();
                if (query.getColumnIndex(strArr[0]) >= 0 && query.getCount() > 0) {
                    query.getString(query.getColumnIndex(strArr[0]));
                }
                query.close();
            }
            // Cleared first so that a failed decode below leaves no bitmap from an earlier pick.
            this.selectedBitmap = null;
            try {
                ParcelFileDescriptor openFileDescriptor = getContentResolver().openFileDescriptor(this.selectedUri, "r");
                FileDescriptor fileDescriptor = openFileDescriptor.getFileDescriptor();
                FileOutputStream fileOutputStream = new FileOutputStream(fileDescriptor);
                Bitmap decodeFileDescriptor = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                // Not an image: the background stays and the screen stays open.
                if (decodeFileDescriptor == null) {
                    fileOutputStream.close();
                    openFileDescriptor.close();
                    return;
                }
                decodeFileDescriptor.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                openFileDescriptor.close();
                this.selectedBitmap = decodeFileDescriptor;
                // Writes into the editor's static image view directly, then finish() returns to
                // that screen with the new background already shown.
                Main_Working.backgroundImage.setImageBitmap(this.selectedBitmap);
                finish();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The no-title request (1) has to come before setContentView, or the framework throws;
        // 1024 is the fullscreen window flag.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_background);
        this.colorRecycler = (RecyclerView) findViewById(R.id.bg_Color_RecycylerView);
        // Orientation 0 is horizontal, so a span count of 2 gives two rows that scroll sideways.
        LinearLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(0);
        this.colorIds.clear();
        // The first entry opens the color picker, the rest are plain colors
        this.colorIds.add(Integer.valueOf(R.drawable.color_picker_icon));
        for (int i = 0; i < getResources().getIntArray(R.array.allcolors).length; i++) {
            this.colorIds.add(Integer.valueOf(getResources().getIntArray(R.array.allcolors)[i]));
        }

        int i = 0;
        // Without this clear, the static list would hold duplicates every time the screen is
        // reopened.
        patternItems.clear();
        // Type 0 items come from bundled drawables, type 1 items are loaded by URL
        for (i = 0; i < ResourceIdTable.iconSetCapF.length; i++) {
            PatternItem backgroundItem = new PatternItem(new pattern.list.ResourceItem(ResourceIdTable.iconSetCapF[i]), 0);
            patternItems.add(backgroundItem);
        }

        // Adds remote textures numbered 11 through 128, which is 118 items after the bundled ones.
        for (i = 11; i < 129; i++) {
            PatternItem backgroundItem = new PatternItem(new pattern.list.UrlItem(Helpers.concatIntBetween("https://media.example/library/texcher/texcher", i, ".png")), 1);
            patternItems.add(backgroundItem);
        }

        this.patternRecycler = (RecyclerView) findViewById(R.id.bg_Pattern_RecycylerView);
        LinearLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 2);
        gridLayoutManager2.setOrientation(0);
        BackPatternAdapter patternAdapter = new BackPatternAdapter(patternItems, this);
        this.patternRecycler.setLayoutManager(gridLayoutManager2);
        this.patternRecycler.setAdapter(patternAdapter);
        ColorAdapter colorAdapter = new ColorAdapter(this.colorIds);
        this.colorRecycler.setLayoutManager(gridLayoutManager);
        this.colorRecycler.setAdapter(colorAdapter);

        // Cleared for the same reason as the static lists, since this method refills it on every
        // create.
        this.gradientItems.clear();
        for (i = 0; i < ResourceIdTable.iconSetCapD.length; i++) {
            LogoItem sticker = new LogoItem(new app.sticker.logo.ResourceItem(ResourceIdTable.iconSetCapD[i]), 0);
            gradientItems.add(sticker);
        }

        // Adds remote gradients numbered 11 through 94, which is 84 items.
        for (i = 11; i < 95; i++) {
            LogoItem sticker = new LogoItem(new app.sticker.logo.UrlItem(Helpers.concatIntBetween("https://media.example/library/gradient/gradient", i, ".png")), 1);
            this.gradientItems.add(sticker);
        }
        this.gradientRecycler = (RecyclerView) findViewById(R.id.bg_Gradient_RecycylerView);
        LinearLayoutManager gridLayoutManager6 = new GridLayoutManager(this, 2);
        gridLayoutManager6.setOrientation(0);
        BgGradientAdapter gradientAdapter = new BgGradientAdapter(this, this.gradientItems);
        this.gradientRecycler.setLayoutManager(gridLayoutManager6);
        this.gradientRecycler.setAdapter(gradientAdapter);

        this.galleryButtonLayout = (LinearLayout) findViewById(R.id.gallery_bg_btn_lay);
        this.transparentButtonLayout = (LinearLayout) findViewById(R.id.trancparent_bg_btn_lay);
        this.closeButtonLayout = (LinearLayout) findViewById(R.id.close_bg_btn_lay);
        // All three layouts share one listener, so their handling lives in onClick.
        this.galleryButtonLayout.setOnClickListener(this);
        this.transparentButtonLayout.setOnClickListener(this);
        this.closeButtonLayout.setOnClickListener(this);

        // Emptied before refilling so the static list holds exactly one copy of each background.
        backgroundItems.clear();
        for (i = 0; i < this.backgroundResIds.length; i++) {
            TemplateItem templateItem = new TemplateItem(new ResourceItem(this.backgroundResIds[i]), 0);
            backgroundItems.add(templateItem);
        }

        // Remote backgrounds numbered 11 through 405, which is 395 items, after the ten bundled
        // ones.
        for (int j = 11; j < 406; j++) {
            TemplateItem templateItem = new TemplateItem(new UrlItem(Helpers.concatIntBetween("https://media.example/library/background/background", j, ".png")), 1);
            backgroundItems.add(templateItem);
        }

        RecyclerView backgroundRecycler = (RecyclerView) findViewById(R.id.bg_back_RecycylerView);
        // The local variable and the field refer to the same view; the adapter setup below uses
        // the local one.
        this.backgroundRecycler =backgroundRecycler ;
        LinearLayoutManager gridLayoutManager7 = new GridLayoutManager(this, 2);
        gridLayoutManager7.setOrientation(0);
        BackgroundAdapter backgroundAdapter = new BackgroundAdapter(this, backgroundItems);
        backgroundRecycler.setLayoutManager(gridLayoutManager7);
        backgroundRecycler.setAdapter(backgroundAdapter);
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());

    }

    @Override
    public void onClick(View view) {
        if (view == this.galleryButtonLayout) {
            // Set before the chooser opens, so it stays true even if the user then cancels the
            // pick.
            Main_Working.useBackgroundImage = true;
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            // Request code 1 is what onActivityResult checks for before reading the picked image.
            startActivityForResult(Intent.createChooser(intent, "Select Background"), 1);
        } else if (view == this.transparentButtonLayout) {
            // Clears both the bitmap and the drawable and sets a transparent background color, so
            // nothing from an earlier background shows through.
            Main_Working.backgroundImage.setImageBitmap(null);
            Main_Working.backgroundImage.setBackgroundColor(getResources().getColor(R.color.Tranceparnt));
            Main_Working.backgroundImage.setImageDrawable(null);
            finish();
        } else if (view == this.closeButtonLayout) {
            // Closing leaves the editor's background exactly as it was.
            finish();
        }
    }

}
