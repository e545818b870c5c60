/*
 * Single-method callback with no arguments or result, for dialog dismissal.
 */
package hgwr.android.app.dialog;

public interface DialogDismissListener {
    void onDismissed();
}
