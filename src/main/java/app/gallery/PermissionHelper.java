/*
 * Checks a runtime permission and, if it is missing, asks for it with request code 123. It returns
 * true when the device is below Android M or the permission is already granted. Otherwise it
 * starts the request and returns false at once, so the caller learns the outcome only through the
 * activity's onRequestPermissionsResult.
 */
package app.gallery;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean requestPermission(final Context context, final String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            // The context is cast to Activity, so any other context type throws ClassCastException
            // here.
            Activity activity = (Activity) context;
            // When the user has declined before, an explanatory dialog comes first, and the
            // request is made only if they press the positive button; cancelling it makes no
            // request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.shouldShowRequestPermissionRationale(permission)) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(true);
                builder.setTitle("Permission necessary");
                builder.setMessage("External storage permission is necessary");
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions((Activity) context,
                                new String[]{permission},
                                123);
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{permission},
                        123);
            }
            return false;
        }else {

            return true;
        }

    }


}
