/*
 * Builds and immediately shows an AlertDialog styled with the app's AlertDialogTheme, holding a
 * message and one positive button; showMessage is the shorthand with no title and an "OK" button.
 */
package hgwr.android.app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import hgw.android.app.R;

public class DialogUtils {

    public static void showMessage(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        showDialog(context, "", message, "OK", onClickListener);
    }

    public static void showDialog(Context context, String title, String message, String positiveText, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        // setTitle is skipped for null or empty text, which covers the "" passed by showMessage.
        if (title != null && title.length() != 0)
            builder.setTitle(title);

        // Being cancelable, the dialog can be dismissed without the listener running; the listener
        // fires only on the positive button.
        builder.setMessage(message).setCancelable(true).setPositiveButton(positiveText, onClickListener).show();


    }

}
