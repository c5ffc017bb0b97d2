/*
 * Builds a dialog with a transparent background from the watch-ad layout; its watch button shows a
 * preloaded ad and its close button only dismisses. The two show methods differ only in the ad
 * object they use: WallpaperState.manager or StickerBitmapUtils.store. If that ad has not finished
 * loading, a toast asks the user to check the connection instead. Either way the dialog closes
 * after the tap, so each dialog allows one watch attempt, and every call builds a new dialog.
 */
package watchad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.brivirix.logomaker.logoart.R;

import app.background.WallpaperState;
import app.logo.editor.StickerBitmapUtils;

public class AdDialog {

    /**
     * Hosts both the dialog window and the toasts, so it must be able to show a window, such as an
     * Activity.
     */
    public Context context;

    public AdDialog(Context context) {
        this.context = context;
    }

    public void showAdDialog() {
        // Create the dialog
        Dialog dialog = new Dialog(context);
        // The transparent window background lets only the layout's own shapes show, not the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.watch_ad_dialog);

        ImageView watchAdButton = dialog.findViewById(R.id.watchAd);
        watchAdButton.setOnClickListener(view -> {
            if (WallpaperState.manager.isLoaded()) {
                WallpaperState.manager.show();

            } else {
                Toast.makeText(context, "Ad Not Loaded, Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
        });

        ImageView closeButton = dialog.findViewById(R.id.adDialogcros);
        closeButton.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

    public void showTextureAdDialog() {
        // Create the dialog
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.watch_ad_dialog);

        ImageView watchAdButton = dialog.findViewById(R.id.watchAd);
        watchAdButton.setOnClickListener(view -> {
            if (StickerBitmapUtils.store.isLoaded()) {
                StickerBitmapUtils.store.show();

            } else {
                Toast.makeText(context, "Ad Not Loaded, Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
        });

        ImageView closeButton = dialog.findViewById(R.id.adDialogcros);
        closeButton.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }
}
