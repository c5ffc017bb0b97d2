/*
 * Shows a three-column, vertically scrolling grid of logo images for one category, picked by the
 * text in HomeFragment.pendingTextN0. onCreate compares that text with a fixed set of category
 * keys. The matching branch calls loadLogoSet with that category's bundled drawable ids, an
 * exclusive upper bound for the remote image numbers and a URL prefix, then attaches a
 * PatternAdapter over the static logoItems list. If the text matches no key, logoItems keeps
 * whatever an earlier opening left there and the grid gets no adapter.
 */
package com.brivirix.logoart.Logo_Working;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brivirix.logoart.ui.home.HomeFragment;
import com.brivirix.logomaker.logoart.R;

import app.logo.adapter.PatternAdapter;
import app.logo.editor.IntHolder;
import app.logo.editor.StringHolder;
import app.logo.editor.TaggedValue;
import app.resourceids.ResourceIdTable;
import app.util.Helpers;

import java.util.ArrayList;
import java.util.List;

public class All_Logos_Work extends AppCompatActivity {
    /**
     * Static and shared: loadLogoSet empties and refills it for whichever category this screen
     * opens with.
     */
    public static List<TaggedValue> logoItems = new ArrayList<>();
    
    public RecyclerView logoRecycler;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_all__logos__work);
        this.logoRecycler = (RecyclerView) findViewById(R.id.All_Logos_RecyclerView);
        // Three columns; orientation 1 is vertical, so rows scroll up and down.
        LinearLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(1);
        PatternAdapter patternAdapter;
        
        
        // String.matches needs the whole text to match the pattern; these keys have no regex
        // metacharacters, so each test works as exact equality, and a null text would throw here.
        if (HomeFragment.pendingTextN0.matches("shape")) {

            // Shapes: iconSetQ first, then remote images 11 through 103, which is 93 items.
            loadLogoSet(ResourceIdTable.iconSetQ, 104, "https://media.example/library/shapes/shapes");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("abstracts")) {

            // Abstracts: remote images 11 through 107 follow iconSetA, which is 97 items.
            loadLogoSet(ResourceIdTable.iconSetA, 108, "https://media.example/library/abstracts/abstracts");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("architecture")) {

            // Architecture: 74 remote images, numbered 11 through 84.
            loadLogoSet(ResourceIdTable.iconSetB, 85 , "https://media.example/library/architecture/architecture");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("art")) {

            // Art: 48 remote images, numbered 11 through 58.
            loadLogoSet(ResourceIdTable.iconSetC, 59, "https://media.example/library/art/art");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("alphabets")) {

            // Alphabets: 108 remote images, numbered 11 through 118.
            loadLogoSet(ResourceIdTable.iconSetV, 119, "https://media.example/library/alfabet/alfabet");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("badges")) {

            // Badges: 99 remote images, numbered 11 through 109.
            loadLogoSet(ResourceIdTable.iconSetD, 110, "https://media.example/library/badges/badges");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("business")) {

            // Business: 89 remote images, numbered 11 through 99.
            loadLogoSet(ResourceIdTable.iconSetE, 100, "https://media.example/library/business/business");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("car")) {

            // Car: 91 remote images, numbered 11 through 101.
            loadLogoSet(ResourceIdTable.iconSetF, 102, "https://media.example/library/car/car");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("draw")) {

            // The key is "draw": 60 remote images, numbered 11 through 70.
            loadLogoSet(ResourceIdTable.iconSetG, 71, "https://media.example/library/draw/draw");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("education")) {

            // Education: 54 remote images, numbered 11 through 64.
            loadLogoSet(ResourceIdTable.iconSetH, 65, "https://media.example/library/education/education");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("fashion")) {

            // Fashion: 49 remote images, numbered 11 through 59.
            loadLogoSet(ResourceIdTable.iconSetI, 60, "https://media.example/library/fashion/fashion");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("flower")) {

            // Flower: 109 remote images, numbered 11 through 119.
            loadLogoSet(ResourceIdTable.iconSetJ, 120, "https://media.example/library/flower/flower");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("food")) {

            // Food: 51 remote images, numbered 11 through 61.
            loadLogoSet(ResourceIdTable.iconSetK, 62, "https://media.example/library/food/food");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("health")) {

            // Health: 109 remote images, numbered 11 through 119.
            loadLogoSet(ResourceIdTable.iconSetL, 120, "https://media.example/library/health/health");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("hearts")) {

            // Hearts: 89 remote images, numbered 11 through 99.
            loadLogoSet(ResourceIdTable.iconSetM, 100, "https://media.example/library/hearts/hearts");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("photography")) {

            // Photography: 54 remote images, numbered 11 through 64.
            loadLogoSet(ResourceIdTable.iconSetN, 65, "https://media.example/library/photogartphy/photogartphy");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("ribbon")) {

            // Ribbon: 110 remote images, numbered 11 through 120.
            loadLogoSet(ResourceIdTable.iconSetO, 121, "https://media.example/library/ribbon/ribbon");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("sale")) {

            // Sale: 89 remote images, numbered 11 through 99.
            loadLogoSet(ResourceIdTable.iconSetP, 100, "https://media.example/library/sale/sale");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("shop")) {

            // Shop: 48 remote images, numbered 11 through 58.
            loadLogoSet(ResourceIdTable.iconSetR, 59, "https://media.example/library/shop/shop");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("sport")) {

            // The key is "sport" while the URL path segment differs; 69 remote images, numbered 11
            // through 79.
            loadLogoSet(ResourceIdTable.iconSetS, 80, "https://media.example/library/sports/sports");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("technology")) {

            // Technology: 85 remote images, numbered 11 through 95.
            loadLogoSet(ResourceIdTable.iconSetT, 96, "https://media.example/library/technology/tecnologe");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("travel")) {

            // Travel: 83 remote images, numbered 11 through 93.
            loadLogoSet(ResourceIdTable.iconSetU, 94, "https://media.example/library/travel/travel");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("birthday")) {

            // Birthday: 120 remote images, numbered 11 through 130.
            loadLogoSet(ResourceIdTable.iconSetW, 131, "https://media.example/library/birthday/birthday");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("emoji")) {

            // Emoji: 65 remote images, numbered 11 through 75.
            loadLogoSet(ResourceIdTable.iconSetX, 76, "https://media.example/library/emoji/emoji");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("islamic")) {

            // The key is lower case, so only the exact text "islamic" selects this set; 70 remote
            // images, numbered 11 through 80.
            loadLogoSet(ResourceIdTable.iconSetY, 81, "https://media.example/library/Islamic/islamic");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("kids")) {

            // Kids: 96 remote images, numbered 11 through 106.
            loadLogoSet(ResourceIdTable.iconSetZ, 107, "https://media.example/library/kids/kids");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("network")) {

            // Network: 88 remote images, numbered 11 through 98.
            loadLogoSet(ResourceIdTable.iconSetCapA, 99, "https://media.example/library/network/network");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("video")) {

            // Video: 69 remote images, numbered 11 through 79.
            loadLogoSet(ResourceIdTable.iconSetCapB, 80, "https://media.example/library/video/video");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("new collection")) {

            // The key contains a space and must match it exactly; 88 remote images, numbered 11
            // through 98.
            loadLogoSet(ResourceIdTable.iconSetCapC, 99, "https://media.example/library/new_collection/new_collection");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);
        } else if (HomeFragment.pendingTextN0.matches("flag")) {

            // Flag is the largest remote set: 187 images, numbered 11 through 197, after
            // iconSetCapH.
            loadLogoSet(ResourceIdTable.iconSetCapH, 198, "https://media.example/library/flags/flags");
            patternAdapter = new PatternAdapter(logoItems);
            this.logoRecycler.setLayoutManager(gridLayoutManager);
            this.logoRecycler.setAdapter(patternAdapter);


        }
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
    }

    // Fills logoItems with the bundled drawables (type 0) followed by remote images numbered 11 up to urlMaxExclusive (type 1)
    public final void loadLogoSet(int[] resourceIds, int urlMaxExclusive, String urlPrefix) {
        // Clearing first keeps items from a previously opened category out of this one.
        logoItems.clear();

        for (int i = 0; i < resourceIds.length; i++) {
            // Type 0 tells the adapter the holder carries a drawable id, so bundled items come
            // first in list order.
            TaggedValue item = new TaggedValue(new IntHolder(resourceIds[i]), 0);
            logoItems.add(item);
        }

        // Numbering starts at 11, so the count is urlMaxExclusive minus 11; a bound of 11 or less
        // adds no remote items.
        for (int i = 11; i < urlMaxExclusive; i++) {
            // Each URL is the prefix, the number and ".png" joined in that order, tagged type 1 so
            // the adapter treats it as remote.
            TaggedValue item = new TaggedValue(new StringHolder(Helpers.concatIntBetween(urlPrefix, i, ".png")), 1);
            logoItems.add(item);
        }
    }
}
