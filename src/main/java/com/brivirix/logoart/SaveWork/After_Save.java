/*
 * Shows one saved logo and offers sharing and deletion from a bottom navigation bar. onCreate
 * chooses the file from the static Main_Working.tempImagePath: "png" or "jpg" takes the selected
 * entry from that gallery fragment's static file list, and "main" takes
 * Main_Working.tempImageFile. Glide loads the file into the image view. Each share item wraps the
 * file in a FileProvider URI under the package name plus ".provider" and sends it with
 * ACTION_SEND. The delete item opens a confirmation dialog whose buttons use listeners from the
 * gallery package.
 */
package com.brivirix.logoart.SaveWork;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.BuildConfig;
import com.brivirix.logomaker.logoart.R;

import app.gallery.DeleteImageClickListener;
import app.gallery.DismissClickListener;
import app.gallery.JpgFragment;
import app.gallery.PngFragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;

import java.io.File;

public class After_Save extends AppCompatActivity {
    public static final int defaultIndex=0;
    public ImageView workImage;
    public File savedFile;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after__save);

        // String.matches treats its argument as a regular expression that must cover the whole
        // string, so these plain words act as an exact comparison: "png" matches, "x.png" does
        // not. If none of the three values matches, savedFile stays null.
        if(Main_Working.tempImagePath.matches("png")) {
            // Precondition: selectedIndex must be a valid index into pngFiles, or get throws
            // IndexOutOfBoundsException. The same holds for jpgFiles below.
            savedFile= PngFragment.pngFiles.get(PngFragment.selectedIndex);
        }else if(Main_Working.tempImagePath.matches("jpg")) {
            savedFile= JpgFragment.jpgFiles.get(JpgFragment.selectedIndex);
        }else if(Main_Working.tempImagePath.matches("main")) {
            savedFile=Main_Working.tempImageFile;
        }

        workImage=findViewById(R.id.image_work);
        Glide.with(this).load(savedFile).into(workImage);


        BottomNavigationView navigation=findViewById(R.id.after_save_navi);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.others:
                        // The URI is built before the isFile check. The chooser opens only if the
                        // file still exists, yet the item reports itself handled either way.
                        Uri photoUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", savedFile);
                        if(savedFile.isFile()) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setDataAndType(photoUri, "image/*");
                            intent.putExtra(Intent.EXTRA_STREAM, photoUri);
                            // The share text takes the app name from resources and builds a store
                            // link from this build's application id.
                            intent.putExtra(Intent.EXTRA_TEXT, "Hi, i am sharing a logo i created using "+getResources().getString(R.string.app_name)+"\nOpen app in google play and give any design a try" +
                                    "\n \n"+"https://play.google.com/store/apps/details?id="+BuildConfig.APPLICATION_ID);
                            Intent chooserIntent=Intent.createChooser(intent, "Share with:");
                            startActivity(chooserIntent);
                        }
                        return true;
                    // Targets one app directly by package name. If that app is not installed,
                    // startActivity throws ActivityNotFoundException and a toast asks the user to
                    // install it.
                    case R.id.messenger:
                        photoUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", savedFile);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setPackage("com.facebook.orca");
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, photoUri);
                        try {
                            startActivity(intent);
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(After_Save.this, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                        }
                        return true;
                    // Same pattern as the previous item, with a different target package and
                    // message.
                    case R.id.facebook:
                        photoUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", savedFile);
                        intent =new Intent(Intent.ACTION_SEND);
                        intent.setPackage("com.facebook.katana");
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM,photoUri);
                        try {
                            startActivity(intent);
                        }catch (android.content.ActivityNotFoundException ex){
                            Toast.makeText(After_Save.this,"Please Install Facebook", Toast.LENGTH_LONG).show();
                        }
                        return true;
                    case R.id.delete:
                        // Asks before deleting. The buttons exist only once the dialog is shown, and
                        // both listeners dismiss it themselves.
                        AlertDialog deleteDialog = new AlertDialog.Builder(After_Save.this)
                                .setMessage("Delete this image?")
                                .setPositiveButton("Yes", null)
                                .setNegativeButton("No", null)
                                .show();
                        deleteDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DeleteImageClickListener(After_Save.this, deleteDialog));
                        deleteDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DismissClickListener(After_Save.this, deleteDialog));
                        return true;
                    // Unknown items fall through to return false, which leaves them unselected in
                    // the navigation bar.
                    default:
                        break;
                }
                return false;
            }
        });
        AdView adView=(AdView) findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

}
