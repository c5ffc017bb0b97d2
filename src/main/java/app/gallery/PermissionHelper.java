package app.gallery;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Runtime permission check for a single permission.
 */
public class PermissionHelper {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean requestPermission(final Context context, final String permission) {
        // Below M, permissions are granted at install, so this always returns true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && c.i.c.a.a(context, permission) != PackageManager.PERMISSION_GRANTED) {
            // The context must be an Activity, or this cast throws.
            Activity activity = (Activity) context;
            int requestCode = c.i.b.a.b;
            // When a rationale is due, the request waits for the positive button. Cancelling the
            // dialog asks for nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.shouldShowRequestPermissionRationale(permission)) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(true);
                builder.setTitle("Permission necessary");
                builder.setMessage("External storage permission is necessary");
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    public void onClick(DialogInterface dialog, int which) {
                        c.i.b.a.d((Activity) context,
                                new String[]{permission},
                                123);
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            } else {
                c.i.b.a.d(activity,
                        new String[]{permission},
                        123);
            }
            return false;
        }else {

            return true;
        }

    }


}
