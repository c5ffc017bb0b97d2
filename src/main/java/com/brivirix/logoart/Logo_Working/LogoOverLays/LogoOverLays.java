/*
 * Builds the overlay picker, a two-column grid whose entries come from the static overlays list.
 * That list holds bundled drawable ids tagged 0, followed by remote image URLs tagged 1.
 * PatternAdapter receives the list together with this activity. The back button finishes the
 * screen, and a banner ad is loaded last.
 */
package com.brivirix.logoart.Logo_Working.LogoOverLays;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.brivirix.logomaker.logoart.R;

import app.resourceids.ResourceIdTable;
import app.sticker.pattern.PatternAdapter;
import app.sticker.pattern.PatternItem;
import app.sticker.pattern.PatternResource;
import app.sticker.pattern.PatternUrl;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class LogoOverLays extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * A raw ArrayList stored in a typed list. It is static, so any code reading it sees the items
     * built by the latest onCreate.
     */
    public static List<PatternItem> overlays=new ArrayList();
    public ImageView backButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A single variable is reused by both loops. Each add still stores a newly built
        // PatternItem, so entries are never shared.
        PatternItem patternItem;
        setContentView(R.layout.activity_logo_over_lays);
        recyclerView=findViewById(R.id.logoOverLayRecylerView);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // the list is static, so drop the items of an earlier visit
        overlays.clear();
        // bundled overlays first (type 0), then the remote ones (type 1)
        for(int i=0; i< ResourceIdTable.iconSetCapE.length; i++) {
            PatternResource resource=new PatternResource(ResourceIdTable.iconSetCapE[i]);
            patternItem=new PatternItem(resource, 0);
            overlays.add(patternItem);
        }

        // i runs from 11 to 146, so 136 remote overlays follow the bundled ones in the grid.
        for(int i=11; i<147; i++) {
            PatternUrl url=new PatternUrl("https://cdn.example/media/overlay/overlay" + i + ".png");
            patternItem=new PatternItem(url, 1);
            overlays.add(patternItem);
        }
        // The adapter receives the static list itself rather than a fresh one. Clearing and
        // refilling that list on a later visit therefore changes what any adapter holding it sees.
        PatternAdapter patternAdapter=new PatternAdapter(overlays, this);
        recyclerView.setAdapter(patternAdapter);
        backButton=findViewById(R.id.overlayBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        AdView adView= findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
