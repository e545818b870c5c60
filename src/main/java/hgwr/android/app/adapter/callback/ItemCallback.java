/*
 * Callback that is handed a selected item of type T.
 */
package hgwr.android.app.adapter.callback;

public interface ItemCallback<T> extends ResultCallback {
    void onItemSelected(T item);
}
