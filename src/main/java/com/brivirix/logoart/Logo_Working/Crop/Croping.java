/*
 * Builds the list of crop shapes the user picks from and shows it in a two-column vertical grid,
 * with a back button and a banner ad. onCreate fills the static shapes list in a fixed order:
 * bundled drawable ids tagged 0 come first, then remote image URLs tagged 1. It then hands that
 * same list to CropAdapter. Because the list is static, code outside this activity can read the
 * shapes built by the latest visit.
 */
package com.brivirix.logoart.Logo_Working.Crop;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.brivirix.logomaker.logoart.R;

import app.logo.adapter.CropAdapter;
import app.resourceids.ResourceIdTable;
import app.sticker.model.IntValue;
import app.sticker.model.StringValue;
import app.sticker.model.TypedValue;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class Croping extends AppCompatActivity {
    /**
     * Static and shared across instances. Each onCreate clears and refills it, so it only holds
     * the entries of the most recent visit.
     */
    public static List<TypedValue> shapes=new ArrayList<TypedValue>();
    public RecyclerView recyclerView;
    public ImageView backButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_croping);
        backButton=findViewById(R.id.cropBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // the list is static, so drop the items of an earlier visit
        shapes.clear();
        // bundled shapes first (type 0), then the remote ones (type 1)
        for(int i = 0; i< ResourceIdTable.iconSetCapG.length; i++) {
            IntValue intValue=new IntValue(ResourceIdTable.iconSetCapG[i]);
            // Tag 0 marks an entry that wraps a resource id. The remote loop below uses tag 1 for
            // entries that wrap a URL string.
            TypedValue typedValue =new TypedValue(intValue, 0);
            shapes.add(typedValue);
        }
        // i runs from 11 to 60, so 50 remote entries are appended after the bundled ones. Each URL
        // differs only by that number.
        for(int i=11; i<61; i++) {
            String url_ ="https://cdn.example/media/crop/shape_" + i + ".png";
            StringValue stringValue =new StringValue(url_);
            TypedValue typedValue=new TypedValue(stringValue, 1);
            shapes.add(typedValue);
        }

        recyclerView = findViewById(R.id.crop_shap_RecyclerView);
        // Two columns scrolling vertically. Each row holds two shapes, so 50 remote shapes alone
        // fill 25 rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        CropAdapter adapter = new CropAdapter(shapes);
        recyclerView.setAdapter(adapter);
        AdView adView= findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
