/*
 * Lists the files in a folder named after the app at the root of external storage in a two-column
 * grid. It also binds tabs to a ViewPager through TabPagerAdapter. The folder is read in onCreate
 * and again in onResume. Each read stores the result in the static savedFiles array and installs a
 * new FileAdapter, so files added or removed while the screen was away show up when it returns.
 */
package com.brivirix.logoart.SaveWork;

import android.os.Bundle;
import android.os.Environment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.brivirix.logomaker.logoart.R;

import app.gallery.FileAdapter;
import app.gallery.TabPagerAdapter;

import com.google.android.gms.ads.AdRequest;

import java.io.File;

public class SaveWork extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Static, so other classes can read the latest listing. File.listFiles leaves it null when the
     * path is not a directory or cannot be read.
     */
    public static File savedFiles[];
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_work);

        recyclerView = findViewById(R.id.recylerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        String s, targetPath;

        s = Environment.getExternalStorageDirectory().
                toString();
        // The folder is the app name joined to the external storage root. For example, if the app
        // name were "Logo", the folder would be the root plus "/Logo".
        targetPath = s + "/" + getResources().getString(R.string.app_name);
        File file = new File(targetPath);
        // A missing folder installs no adapter, leaving the grid empty, and savedFiles keeps
        // whatever value an earlier listing left in it.
        if (file.exists()) {
            savedFiles = file.listFiles();
            if(savedFiles!=null) {
                FileAdapter adapter=new FileAdapter(savedFiles, this);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);

        AdView adView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * On first start this runs right after onCreate, so the folder is listed twice and this
     * listing's adapter replaces the one set in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        String s, targetPath;

        s = Environment.getExternalStorageDirectory().toString();
        targetPath = s + "/" + getResources().getString(R.string.app_name);
        File file = new File(targetPath);
        if (file.exists()) {
            savedFiles = file.listFiles();
            if (savedFiles != null) {
                FileAdapter adapter=new FileAdapter(savedFiles, this);
                recyclerView.setAdapter(adapter);
            }
        }
    }
}
