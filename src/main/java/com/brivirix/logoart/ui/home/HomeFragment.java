/*
 * Builds the home screen: the top panel is sized to half the display height, and a static list of
 * bundled and remote logos, each paired with one of four cycling background shades, feeds a
 * horizontal carousel. The fragment also handles taps on the home buttons. The create and
 * templates taps set public static launch flags before starting their screen. Those two plus
 * my-work request an interstitial whose listener shows it as soon as it loads. The options button
 * opens a dialog whose switch flips a static dark-mode flag and recolours both the dialog and the
 * home views.
 */
package com.brivirix.logoart.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.logo.adapter.FrontLogoAdapter;
import app.gallery.PermissionHelper;
import app.resourceids.IntPair;
import app.resourceids.ObjectIntPair;
import app.resourceids.ResourceIdTable;
import app.resourceids.StringIntPair;
import app.logo.core.ui.home.AdTracker;
import app.logo.core.ui.home.HomeViewModel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brivirix.logoart.MainActivity2;
import com.brivirix.logoart.Main_Working.Categories;
import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logoart.SaveWork.SaveWork;
import com.brivirix.logomaker.logoart.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the home buttons. onClick tells them apart by comparing the
 * tapped view with the stored references, so those fields must be set in onCreateView before any
 * tap arrives.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    public ImageView rateUsButton, moreAppButton,privacyButton,shareButton, templatesButton;
    /**
     * Static, so the list outlives the fragment; onCreateView clears it before refilling it.
     */
    public static List<ObjectIntPair> logoItems= new ArrayList<>();
    /**
     * Background shades handed to the logos in rotation, four in a cycle.
     */
    public int[] logoBackgrounds={R.drawable.b_1, R.drawable.b_2,R.drawable.b_3,R.drawable.b_4};
    public RelativeLayout topLayout,mainLayout;
    public RecyclerView logosRecyclerView;
    /**
     * Static, and replaced with a fresh instance each time the view is created. onClick loads it
     * and its listener shows it.
     */
    public static InterstitialAd interstitialAd;
    public static boolean isOpenFromTextureBtn=false;
    public static boolean openedFromTemplates=false;
    public static boolean isOpenFromCategoriesBtn=false;
    /**
     * While this is true, create and templates taps return without opening anything; both of those
     * taps set it before starting their screen.
     */
    public static boolean isActivityOpened=false;
    public static String pendingTextN0="";
    public static String colorMode="";
    public ImageView createButton, myWorkButton;
    public static int textEditMode;
    public static int logoMode;
    public static Bitmap cachedBitmap;
    public static Bitmap backgroundBitmap;

    public Button mainOptionButton;
    /**
     * Flipped on each options tap; the dialog opens whichever way it ends up.
     */
    public static boolean isMainOptionOpen=false;
    public static boolean darkMode=false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        HomeViewModel homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);
        View root = inflater.inflate(R.layout.activity_main, container, false);
        topLayout=root.findViewById(R.id.top_layout);
        RelativeLayout bottomLayout=root.findViewById(R.id.bottom_layout);
        Context context=getActivity();
        DisplayMetrics displayMetrics= new DisplayMetrics();
        // getActivity() returns the hosting FragmentActivity, so the cast holds while the fragment
        // is attached.
        Activity activity=(Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Half the screen height in pixels; for example, a 1920-pixel-tall display gives the top
        // panel 960.
        int height=displayMetrics.heightPixels/2;
        // These new params replace whatever the layout file gave this view, including any
        // RelativeLayout rules, leaving full width and the computed height.
        RelativeLayout.LayoutParams   params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
        topLayout.setLayoutParams(params);
        // Item type 0: bundled logo, 1: remote logo URL; backgrounds cycle through the four shades
        // logoItems is static, so a rebuilt home view starts it afresh rather than adding the logos again
        logoItems.clear();
        // i2 indexes logoBackgrounds. It is 0 to 3 on entering each pass, so every logo is added,
        // and it wraps to 0 after reaching 4. Logos 0 to 5 get b_1, b_2, b_3, b_4, b_1, b_2.
        int i2=0;
        for (int i=0;i< ResourceIdTable.logoIds.length;i++){
            if (i2<4){
                IntPair intPair=new IntPair(ResourceIdTable.logoIds[i],logoBackgrounds[i2]);
                ObjectIntPair objectIntPair=new ObjectIntPair(intPair, 0);
                logoItems.add(objectIntPair);
                i2++;
            }
            if (i2>=4){
                i2=0;
            }
        }
        // A separate counter, so the remote logos restart the cycle at b_1 whatever shade the last
        // bundled logo took.
        int i3=0;
        // j runs from 11 to 89, giving 79 remote logos appended after the bundled ones, each
        // tagged type 1.
        for (int j=11;j<90;j++){
            if (i3<4){
                StringIntPair stringIntPair=new StringIntPair("https://media.example/logoart/new_collection/new_collection"+j+".png",logoBackgrounds[i3]);
                ObjectIntPair objectIntPair=new ObjectIntPair(stringIntPair,1);
                logoItems.add(objectIntPair);
                i3++;
            }
            if (i3>=4){
                i3=0;
            }
        }
        createButton=root.findViewById(R.id.create);
        templatesButton=root.findViewById(R.id.templates);
        myWorkButton=root.findViewById(R.id.my_work);
        privacyButton=root.findViewById(R.id.privacy);
        shareButton=root.findViewById(R.id.share);
        moreAppButton=root.findViewById(R.id.more_app);
        rateUsButton=root.findViewById(R.id.rate_us);

        createButton.setOnClickListener(this);
        templatesButton.setOnClickListener(this);
        myWorkButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreAppButton.setOnClickListener(this);
        rateUsButton.setOnClickListener(this);


       logosRecyclerView = root.findViewById(R.id.logos_recyclerView);
       LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getActivity());
       // Horizontal, so the logos scroll sideways in a single row.
       linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
       // The adapter receives the static logoItems list filled above.
       FrontLogoAdapter logoAdapter = new FrontLogoAdapter(logoItems,getActivity());
       logosRecyclerView.setLayoutManager(linearLayoutManager);
       logosRecyclerView.setAdapter(logoAdapter);


        mainLayout=root.findViewById(R.id.mainRelativeLayout);
        mainOptionButton=root.findViewById(R.id.mainOption);
        mainOptionButton.setOnClickListener(this);

        ImageView naviOpener=root.findViewById(R.id.naviOpener);
        naviOpener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reaches the drawer through MainActivity2's static fields rather than through the
                // hosting activity instance.
                MainActivity2.drawerLayout.openDrawer(Gravity.START);
                MainActivity2.closeDrawerOnBack=true;
            }
        });

        // Created for each view, with the unit id taken from resources. Nothing is loaded until a
        // button tap calls loadAd.
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.initerial));
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                 // Shows the ad the moment it arrives, so it appears over whichever screen the tap
                 // just started.
                 interstitialAd.show();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        new AdTracker(getActivity()).start();
        return root;
    }



    @Override
    public void onClick(View view) {
        if (view==createButton){
            // If the write request returns false, the read request is skipped by the short-circuit
            // ||. Either request returning false, or isActivityOpened being true, ends the tap
            // here.
            if (!PermissionHelper.requestPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")
                    || !PermissionHelper.requestPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE") || isActivityOpened){
                return;
            }
            // Clears the texture, template and category flags so that values left by an earlier
            // templates tap are not still set for this create launch.
            isOpenFromTextureBtn=false;
            openedFromTemplates=false;
            isOpenFromCategoriesBtn=false;
            isActivityOpened=true;
            startActivity(new Intent(getActivity(), Main_Working.class));
            // Requested after startActivity, so the ad loads while the new screen is already
            // showing.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        } else if (view==templatesButton){
            if (!PermissionHelper.requestPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")
                    || !PermissionHelper.requestPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE") || isActivityOpened){
                return;
            }
            // Templates open Categories with openedFromTemplates and isOpenFromCategoriesBtn both
            // set, leaving isOpenFromTextureBtn as it was.
            isActivityOpened=true;
            openedFromTemplates=true;
            isOpenFromCategoriesBtn=true;
            startActivity(new Intent(getActivity(), Categories.class));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        } else if (view==myWorkButton){
            // Same permission pair, but with no isActivityOpened guard and no flags, so saved work
            // can be opened repeatedly.
            if (!PermissionHelper.requestPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")
                    || !PermissionHelper.requestPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE")){
                return;
            }
            startActivity(new Intent(getActivity(), SaveWork.class));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        } else if (view==mainOptionButton){

            if (isMainOptionOpen){
                isMainOptionOpen=false;
            }
            else {
                isMainOptionOpen=true;
            }
            // The dialog is built and shown on every options tap, whatever value the flag now
            // holds.
            showMainOptionsDialog();
        } else if (view==moreAppButton || view==rateUsButton || view==privacyButton){
            Intent intent;
            // One ACTION_VIEW path serves all three links; only the URI differs.
            if (view==moreAppButton){
                intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio&hl=en"));
            } else if (view==rateUsButton){
                intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.logoart&hl=ena"));
            } else {
                intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example/privacy-policy"));
            }
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (view==shareButton){
            Intent shareIntent=new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Logo Art");
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=com.example.logoart&hl=en");
            // The chooser asks the user to pick a sharing app each time rather than using a saved
            // default.
            startActivity(Intent.createChooser(shareIntent, "Share"));
        }
    }
    public final void showMainOptionsDialog(){
        // A new dialog is built on each call, so the listeners below bind to this instance's
        // views.
        final Dialog dialog=new Dialog(getActivity());
        // The transparent window background lets only the layout's card show, without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dark_mode_layout);
         TextView aboutUsTextView, whatsNewTextView, darkLightModeSwitchTextView;
         ImageView aboutUsImageView, whatsNewImageView,closeDialog,darkmodeSwitch;
         CardView mainOptionLayout;
        aboutUsTextView=dialog.findViewById(R.id.aboutUsTextView);
        aboutUsImageView=dialog.findViewById(R.id.aboutUsImageView);
        whatsNewTextView=dialog.findViewById(R.id.whatsNewTextView);
        whatsNewImageView=dialog.findViewById(R.id.whatsNewImageView);
        mainOptionLayout=dialog.findViewById(R.id.mainOptionLayout);
        darkLightModeSwitchTextView=dialog.findViewById(R.id.darkLightModeSwitchTextView);
        closeDialog=dialog.findViewById(R.id.crosMainOptionsDialog);
        View line1=dialog.findViewById(R.id.line1View);
        View line2=dialog.findViewById(R.id.line2View);
        View line3=dialog.findViewById(R.id.line3View);
        darkmodeSwitch=dialog.findViewById(R.id.darkLightModeSwitch);

        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // darkMode is static, so the chosen mode outlives this dialog and this fragment instance;
        // each tap flips it.
        darkmodeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped first, then each view gets the matching set: white and
                // colorPrimaryDark for light, black and selected_color for dark.
                if (darkMode){
                    darkMode=false;
                    // mainLayout and the home buttons belong to this fragment's view, so the
                    // switch recolours the home screen behind the dialog as well as the dialog
                    // itself.
                    mainLayout.setBackgroundColor(Color.WHITE);
                    mainOptionLayout.setCardBackgroundColor(Color.WHITE);
                    mainOptionButton.setBackgroundResource(R.drawable.options_light);
                    createButton.setBackgroundResource(R.drawable.create_new);
                    templatesButton.setBackgroundResource(R.drawable.templates_new);
                    myWorkButton.setBackgroundResource(R.drawable.my_work_new);
                    privacyButton.setBackgroundResource(R.drawable.privacy_policy);
                    darkmodeSwitch.setBackgroundResource(R.drawable.light_mode);
                    closeDialog.setBackgroundResource(R.drawable.cros_light);
                    darkLightModeSwitchTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    // The label names the mode just switched to.
                    darkLightModeSwitchTextView.setText("Light Mode");
                    aboutUsImageView.setBackgroundResource(R.drawable.about_info_light);
                    aboutUsTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    whatsNewImageView.setBackgroundResource(R.drawable.whats_new_light);
                    whatsNewTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    line1.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    line2.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    line3.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                }
                else {
                    darkMode=true;
                    closeDialog.setBackgroundResource(R.drawable.crod_dark);
                    mainLayout.setBackgroundColor(Color.BLACK);
                    mainOptionLayout.setCardBackgroundColor(Color.BLACK);
                    mainOptionButton.setBackgroundResource(R.drawable.options_dark);
                    createButton.setBackgroundResource(R.drawable.dark_create_logo);
                    templatesButton.setBackgroundResource(R.drawable.dark_template);
                    myWorkButton.setBackgroundResource(R.drawable.dark_my_work);
                    privacyButton.setBackgroundResource(R.drawable.dark_privacy_policy);
                    darkmodeSwitch.setBackgroundResource(R.drawable.dark_mode);
                    darkLightModeSwitchTextView.setTextColor(getResources().getColor(R.color.selected_color));
                    darkLightModeSwitchTextView.setText("Dark Mode");
                    aboutUsImageView.setBackgroundResource(R.drawable.about_info_dark);
                    aboutUsTextView.setTextColor(getResources().getColor(R.color.selected_color));
                    whatsNewImageView.setBackgroundResource(R.drawable.whats_new_bark);
                    whatsNewTextView.setTextColor(getResources().getColor(R.color.selected_color));
                    line1.setBackgroundColor(getResources().getColor(R.color.selected_color));
                    line2.setBackgroundColor(getResources().getColor(R.color.selected_color));
                    line3.setBackgroundColor(getResources().getColor(R.color.selected_color));

                }
            }
        });
        // Shown after all listeners are attached. The dialog opens with the layout's own colours,
        // not ones picked from darkMode; only a tap on the switch recolours it.
        dialog.show();
    }
}
