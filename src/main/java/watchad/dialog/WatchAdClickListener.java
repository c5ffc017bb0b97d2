package watchad.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.logo.core.ui.home.AdTracker;

/**
 * Same button logic as AdDialog but with AdTracker.interstitialAd; the dialog closes whether or not
 * the ad was shown.
 */
public class WatchAdClickListener implements View.OnClickListener {
    public final AdDialog adDialog;
    public final Dialog dialog;

    public WatchAdClickListener(AdDialog adDialog, Dialog dialog) {
        this.adDialog = adDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (AdTracker.interstitialAd.isLoaded()) {
            AdTracker.interstitialAd.show();
        } else {
            Toast.makeText(adDialog.context, "Ad Not Loaded, Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
