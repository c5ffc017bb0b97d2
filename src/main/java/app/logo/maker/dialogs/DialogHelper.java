package app.logo.maker.dialogs;

import android.content.Context;

/**
 * Holds the context that the launcher's drawer and exit dialogs are built on. The exit listeners
 * cast it to Activity, so it must be one.
 */
public class DialogHelper {
    public Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }
}
