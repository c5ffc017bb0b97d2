/*
 * Shows a fullscreen two-column grid of texture patterns. The bundled drawables listed in
 * ResourceIdTable come first, then remote PNGs by number, each wrapped in a PatternItem with a
 * type code inside a static list handed to PatternAdapter. A back icon closes the screen, and a
 * banner ad is requested once the views are set up.
 */
package com.brivirix.logoart.Text_Working;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pattern.list.PatternAdapter;
import pattern.list.PatternItem;
import pattern.list.ResourceItem;
import pattern.list.UrlItem;
import app.resourceids.ResourceIdTable;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.brivirix.logomaker.logoart.R;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class Texture extends AppCompatActivity  {
    public RecyclerView recyclerView;
    public static List<PatternItem> textureItems= new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar has to be dropped before setContentView, because window features can't be
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_texture);
        recyclerView=findViewById(R.id.texture_RecyclerView);
        // GridLayoutManager extends LinearLayoutManager, so the wider declared type works; this
        // gives two columns that scroll vertically.
        LinearLayoutManager gridLayoutManager= new GridLayoutManager(this,2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);

        // the list is static: each opening fills it afresh
        textureItems.clear();
        // Item type 0: bundled drawable, 1: remote image URL
        for (int i=0;i< ResourceIdTable.textureIds.length;i++){
            ResourceItem resourceItem=new ResourceItem(ResourceIdTable.textureIds[i]);
            PatternItem patternItem=new PatternItem(resourceItem, 0);
            textureItems.add(patternItem);
        }
        // Remote numbers run from 11 to 128, which is 118 URLs, appended after however many
        // bundled textures the table holds.
        for (int i=11;i<129;i++){
            String imagePath="https://media.example/logoart/texcher/texcher"+i+".png";
            UrlItem urlItem=new UrlItem(imagePath);
            PatternItem patternItem=new PatternItem(urlItem, 1);
            textureItems.add(patternItem);
        }

        PatternAdapter adapter= new PatternAdapter(textureItems,this);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        ImageView back2;
        back2=findViewById(R.id.textureBack);
        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity returns to whatever screen started it.
                finish();
            }
        });


       // The banner is loaded last, after the grid and back button are ready. No listener is
       // attached, so load results are not acted on.
       AdView mAd = findViewById(R.id.adView);
        AdRequest mRequest = new AdRequest.Builder().build();
        mAd.loadAd(mRequest);


    }
}
