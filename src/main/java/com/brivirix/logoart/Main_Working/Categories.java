/*
 * Shows a searchable two-column grid of logo categories and lets the user import an image of their
 * own. onCreate pairs each drawable id with the name at the same index, wires the search box to
 * the adapter's filter, and starts the system image picker with request code 1. onActivityResult
 * decodes the picked image and scales it to 512 by 512. If the static
 * HomeFragment.openedFromTemplates flag is set, it leaves the image in HomeFragment.cachedBitmap
 * and opens Main_Working; otherwise it adds the image as a sticker to Main_Working's static
 * sticker view. Either way it then closes this screen. onCreate also stores the instance in a
 * static field and clears HomeFragment.isActivityOpened.
 */
package com.brivirix.logoart.Main_Working;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.brivirix.logoart.ui.home.HomeFragment;
import com.brivirix.logomaker.logoart.R;

import app.logo.adapter.CategoryAdapter;
import app.logo.editor2.NamedCount;

import com.google.android.gms.ads.AdRequest;
import com.xiaopo.flying.logoSticker.DrawableSticker;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Categories extends AppCompatActivity {
    /**
     * Category thumbnails in display order. Entry i is paired with categoryNames[i], so both
     * arrays must keep the same length and order (30 each). The onCreate loop is bounded by this
     * array's length, so a shorter names array would throw ArrayIndexOutOfBoundsException.
     */
    public int[] drawableIds = {
            R.drawable.cate18,
            R.drawable.cate1,
            R.drawable.cate2,
            R.drawable.cate3,
            R.drawable.cate8,
            R.drawable.cate4,
            R.drawable.cate5,
            R.drawable.cate6,
            R.drawable.cate7,
            R.drawable.cate9,
            R.drawable.cate10,
            R.drawable.cate11,


            R.drawable.cate12,
            R.drawable.cate13,
            R.drawable.cate14,
            R.drawable.cate15,
            R.drawable.cate16,
            R.drawable.cate17,
            R.drawable.cate19,

            R.drawable.cate20,
            R.drawable.cate21,
            R.drawable.cate22,

            R.drawable.cata23,
            R.drawable.cata24,
            R.drawable.cata25,
            R.drawable.cata26,
            R.drawable.cata27,
            R.drawable.cata28,
            R.drawable.cata29,
            R.drawable.flag
    };
    /**
     * Labels matched by index to drawableIds. Index 0 pairs "shape" with cate18, and the last
     * index pairs "flag" with flag. These labels are what the search filter works on.
     */
    public String[] categoryNames = {
            "shape",
            "abstracts", "architecture",
            "art", "alphabets", "badges", "business", "car", "draw", "education", "fashion", "flower",
            "food", "health", "hearts", "photography",
            "ribbon", "sale", "shop",
            "sport", "technology",
            "travel", "birthday", "emoji", "islamic",
            "kids", "network", "video", "new collection",
            "flag"};
    public List<NamedCount> categories =new ArrayList<>();
    public RecyclerView recyclerView;
    public CategoryAdapter categoryAdapter;
    public EditText searchField;
    public ImageView backButton, pickButton;
    /**
     * Static reference to the most recently created instance, set in onCreate, so code outside
     * this class can reach the current screen.
     */
    public static Activity activity;

    /**
     * Acts only on request code 1, the pick button's chooser, with RESULT_OK and a non-null
     * intent. Any other result is ignored and the screen stays open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultedIntent) {
        super.onActivityResult(requestCode, resultCode, resultedIntent);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if(resultedIntent!=null) {
                    Uri selectedImage = resultedIntent.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    // A provider may give no cursor, no data column or no row.
                    if (cursor != null) {
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (columnIndex >= 0 && cursor.getCount() > 0) {
                            String picturePath = cursor.getString(columnIndex);
                        }
                        cursor.close();
                    }
                    try {
                        ParcelFileDescriptor parcelFileDescriptor =
                                getContentResolver().openFileDescriptor(selectedImage, "r");
                        // The image is read through a descriptor opened on the content URI, so
                        // decoding does not depend on the cursor lookup above finding a file path.
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        FileOutputStream fileOutputStream = new FileOutputStream(fileDescriptor);
                        Bitmap scaledBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                        // Not an image: nothing is added and the screen stays open.
                        if (scaledBitmap == null) {
                            fileOutputStream.close();
                            parcelFileDescriptor.close();
                            return;
                        }
                        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

                        fileOutputStream.flush();
                        fileOutputStream.close();

                        parcelFileDescriptor.close();

                        // Forces a 512x512 square with filtering, whatever the source aspect
                        // ratio. For example, a 1024x768 photo is halved in width and squeezed to
                        // two thirds of its height.
                        Bitmap IconBitmap = Bitmap.createScaledBitmap(scaledBitmap, 512, 512, true);

                        // The true branch hands the bitmap to a new editor through the static
                        // cachedBitmap, which is set before Main_Working starts. The false branch
                        // needs Main_Working.stickerView to be set already; if it is null,
                        // addSticker throws NullPointerException.
                        if (HomeFragment.openedFromTemplates) {
                            HomeFragment.cachedBitmap = IconBitmap;
                            Intent intent=new Intent(this, Main_Working.class);
                            startActivity(intent);
                        } else {
                            Drawable drawable = new BitmapDrawable(getResources(), IconBitmap);
                            // Filtering smooths the sticker when it is drawn scaled or rotated.
                            drawable.setFilterBitmap(true);
                            DrawableSticker sticker = new DrawableSticker(drawable);
                            sticker.drawable = drawable;
                            Main_Working.stickerView.addSticker(sticker);
                        }
                        // Runs after either branch succeeds. The user then lands in the new editor
                        // or returns to the one that was already open.
                        finish();
                    }catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView. Requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the keyboard closed when the screen opens, even though it has a search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_categories);
        activity=this;
        // Builds one NamedCount per drawable id, in array order. categories is an instance field,
        // so each new activity starts from an empty list.
        for(int i = 0; i< drawableIds.length; i++) {
            NamedCount namedCount =new NamedCount(categoryNames[i], drawableIds[i]);
            categories.add(namedCount);
        }
        recyclerView= findViewById(R.id.cate_recyclerView);
        GridLayoutManager gridLayoutManager =new GridLayoutManager(this, 2);
        categoryAdapter =new CategoryAdapter(categories);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(categoryAdapter);
        backButton= findViewById(R.id.logosBack);
        pickButton= findViewById(R.id.logoPick);
        pickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent addIntent=new Intent();
                addIntent.setType("image/*");
                addIntent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 is the value onActivityResult checks. The chooser limits the pick
                // to image types.
                startActivityForResult(Intent.createChooser(addIntent, "Select Logo"), 1);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        searchField= findViewById(R.id.searchView);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-filters on every keystroke with the whole current text. How matches are
                // decided is up to CategoryAdapter's filter.
                categoryAdapter.filter.filter(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Clears a static HomeFragment flag each time this screen is created.
        HomeFragment.isActivityOpened =false;

        AdView adView= findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }
}
