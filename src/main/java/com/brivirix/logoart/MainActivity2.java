/*
 * Runs the app's main screen: a fullscreen activity with a toolbar, a navigation drawer and a
 * navigation host fragment, which also sets up two shared interstitial ads when it starts.
 * onCreate must run first, because it assigns the static drawerLayout that both the drawer-item
 * handler and the back handler use. Drawer taps go to onNavigationItemSelected, which shows one of
 * several styled dialogs, opens a store page or finishes the activity, and then closes the drawer.
 * The back key either closes the drawer, when the static closeDrawerOnBack flag is set, or shows
 * an exit dialog whose buttons are handled by separate listener classes.
 */
package com.brivirix.logoart;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.brivirix.logomaker.logoart.R;

import app.background.BackgroundLoader;
import app.background.WallpaperState;
import app.logo.maker.dialogs.AboutDialogListener;
import app.logo.maker.dialogs.DialogHelper;
import app.logo.maker.dialogs.DismissDialogListener;
import app.logo.maker.dialogs.ExitDialogLeaveListener;
import app.logo.maker.dialogs.ExitDialogRateListener;
import app.logo.maker.dialogs.WhatsNewDialogListener;
import app.logo.editor.LogoAssetLoader;
import app.logo.editor.StickerBitmapUtils;

public class MainActivity2 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Built in onCreate and reused by onSupportNavigateUp, so both use the same set of top-level
     * destinations.
     */
    public AppBarConfiguration appBarConfiguration;
    /**
     * Static, so it holds the layout of the most recently created instance and is shared with any
     * code that reads it. It is null until onCreate assigns it, and both handlers below depend on
     * it being set.
     */
    public static DrawerLayout drawerLayout;
    /**
     * Nothing in this class sets it to true; it is only read and reset to false here, so the value
     * comes from whatever code writes this public static field.
     */
    public static boolean closeDrawerOnBack;
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The selected item's id picks the action. Four cases break to the shared tail below,
        // while exit and unknown ids return early and leave closeDrawerOnBack unchanged.
        int i = item.getItemId();

        switch (i) {
            case R.id.nav_whatsNew: {
                DialogHelper helper = new DialogHelper(MainActivity2.this);
                Dialog whatsNewDialog = new Dialog(helper.context);
                whatsNewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                whatsNewDialog.setContentView(R.layout.whatsnew_dialog);
                TextView whatsGreat = (TextView) whatsNewDialog.findViewById(R.id.whatsGreat);
                // The typefaces are loaded from assets each time the dialog opens and are not
                // cached between opens.
                Typeface buttonFont = Typeface.createFromAsset(helper.context.getResources().getAssets(), "font_13.ttf");
                Typeface titleFont = Typeface.createFromAsset(helper.context.getResources().getAssets(), "font_34.ttf");
                whatsGreat.setTypeface(buttonFont);
                ((TextView) whatsNewDialog.findViewById(R.id.whtsTitileText)).setTypeface(titleFont);
                // Dismissing the dialog and any further action are left to WhatsNewDialogListener,
                // which gets both the helper and the dialog.
                whatsGreat.setOnClickListener(new WhatsNewDialogListener(helper, whatsNewDialog));
                whatsNewDialog.show();
                break;
            }
            case R.id.nav_ChakUpdate:
                // Opens the app's store listing through any activity that handles ACTION_VIEW for
                // this URI.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.brivirix.logomaker.logoart&hl=ena");
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                try {
                    startActivity(intent);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(MainActivity2.this," unable to find market app",Toast.LENGTH_LONG).show();
                }

                break;
            // Builds the same kind of transparent-background dialog as the other cases, but a
            // DismissDialogListener handles its button.
            case R.id.nav_Disclimer: {
                DialogHelper helper = new DialogHelper(this);
                Dialog disclaimerDialog = new Dialog(helper.context);
                disclaimerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                disclaimerDialog.setContentView(R.layout.disclimer_dialog);
                TextView disclaimerGreat = (TextView) disclaimerDialog.findViewById(R.id.disclipmerGreat);
                disclaimerGreat.setTypeface(Typeface.createFromAsset(helper.context.getResources().getAssets(), "font_13.ttf"));
                ((TextView) disclaimerDialog.findViewById(R.id.disTitle))
                        .setTypeface(Typeface.createFromAsset(helper.context.getResources().getAssets(), "font_34.ttf"));
                disclaimerGreat.setOnClickListener(new DismissDialogListener(helper, disclaimerDialog));
                disclaimerDialog.show();
            }
            break;

            case R.id.nav_aboutUs: {
                DialogHelper helper = new DialogHelper(MainActivity2.this);
                Dialog aboutDialog = new Dialog(helper.context);
                aboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                aboutDialog.setContentView(R.layout.about_us_dialog);
                TextView aboutGreat = (TextView) aboutDialog.findViewById(R.id.aboutGreat);
                aboutGreat.setTypeface(Typeface.createFromAsset(helper.context.getResources().getAssets(), "font_13.ttf"));
                // Unlike the other dialogs, the title view is not restyled here; only the button
                // text gets the custom font.
                aboutGreat.setOnClickListener(new AboutDialogListener(helper, aboutDialog));
                aboutDialog.show();
                break;
            }
            // finish() only schedules the activity to close, so the drawer can still be closed
            // afterwards.
            case R.id.nav_exit:
                finish();
                drawerLayout.closeDrawer(GravityCompat.START);
                return true;
            // This also covers the home, gallery and slideshow ids. Because
            // setNavigationItemSelectedListener replaces the listener that NavigationUI installed,
            // those items only close the drawer here.
            default:
                drawerLayout.closeDrawer(GravityCompat.START);
                return true;
        }
        // Reached only by the cases that break. They close the drawer and clear the flag so the
        // next back press shows the exit dialog.
        drawerLayout.closeDrawer(GravityCompat.START);
        closeDrawerOnBack = false;
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key never finishes the activity
        // directly from this method.
        if(closeDrawerOnBack) {
            drawerLayout.closeDrawer(GravityCompat.START);
            closeDrawerOnBack = false;
        } else {
            DialogHelper helper = new DialogHelper(MainActivity2.this);
            Dialog exitDialog = new Dialog(helper.context);
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitDialog.setContentView(R.layout.exit_dialog);
            // Only the dialog's buttons can dismiss it, because touches outside it are ignored.
            exitDialog.setCanceledOnTouchOutside(false);
            TextView leaveTextView = (TextView) exitDialog.findViewById(R.id.leaveTextView);
            // One typeface instance is shared by the leave and rate buttons, while the title loads
            // its own copy of the same asset.
            Typeface font = Typeface.createFromAsset(helper.context.getResources().getAssets(), "font_34.ttf");
            leaveTextView.setTypeface(font);
            ((TextView) exitDialog.findViewById(R.id.exitText))
                    .setTypeface(Typeface.createFromAsset(helper.context.getResources().getAssets(), "font_34.ttf"));
            TextView rateTextView = (TextView) exitDialog.findViewById(R.id.rateTextView);
            rateTextView.setTypeface(font);
            leaveTextView.setOnClickListener(new ExitDialogLeaveListener(helper, exitDialog));
            rateTextView.setOnClickListener(new ExitDialogRateListener(helper, exitDialog));
            exitDialog.show();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flags are set before setContentView so the window is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main2);

        OnInitializationCompleteListener listener = new OnInitializationCompleteListener () {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        };
        // Starts the mobile ads SDK before the interstitials below are created. The listener's
        // callback does nothing.
        MobileAds.initialize(this, listener);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });


        // Assigned before the navigation setup and before any drawer or back events can reach the
        // handlers that read this field.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home,R.id.nav_gallery, R.id.nav_slideshow)
                .setOpenableLayout(drawerLayout)
                .build();
        // This needs the content view set above, since the host fragment is looked up inside it.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this,navController,appBarConfiguration);
        // This wiring is overridden on the next line, where this activity becomes the view's only
        // item-selected listener.
        NavigationUI.setupWithNavController(navigationView,navController);
        navigationView.setNavigationItemSelectedListener(this);

        // The interstitial goes into the class's static store field. It is created from the static
        // appContext, which is read only after this instance exists, and it is given the shared ad
        // unit id string. No load is requested here.
        StickerBitmapUtils stickerBitmapUtils = new StickerBitmapUtils(this);
        StickerBitmapUtils.store = new InterstitialAd(StickerBitmapUtils.appContext);
        StickerBitmapUtils.store.setAdUnitId(StickerBitmapUtils.appContext.getResources().getString(R.string.initerial));
        StickerBitmapUtils.store.setAdListener(new LogoAssetLoader(stickerBitmapUtils));

        // The same setup is done for a second static interstitial, held in WallpaperState.manager,
        // with the same ad unit id. Its listener is a BackgroundLoader wrapping this
        // WallpaperState.
        WallpaperState wallpaperState = new WallpaperState(this);
        WallpaperState.manager = new InterstitialAd(WallpaperState.context);
        WallpaperState.manager.setAdUnitId(WallpaperState.context.getResources().getString(R.string.initerial));
        WallpaperState.manager.setAdListener(new BackgroundLoader(wallpaperState));


    }

    @Override
    public boolean onSupportNavigateUp() {

        // When the current destination is one of the three top-level ids, navigateUp opens the
        // drawer; otherwise it pops the back stack. If neither applies, super.onSupportNavigateUp
        // is used.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp();
    }


}
