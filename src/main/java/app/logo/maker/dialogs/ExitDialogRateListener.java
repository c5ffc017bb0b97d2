package app.logo.maker.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Rate button of the exit dialog: opens the store page, as the drawer's update item does, and
 * dismisses the dialog.
 */
public class ExitDialogRateListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogHelper owner;

    public ExitDialogRateListener(DialogHelper owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.brivirix.logomaker.logoart&hl=ena");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Without an app that can handle this view intent, startActivity throws, and a toast is
        // shown instead of a crash.
        try {
            owner.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(owner.context, " unable to find market app", Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }
}
