/*
 * Generic single-method callback that is handed one value of type T.
 */
package hgwr.android.app.adapter.callback;

public interface ResultCallback<T> {
    void accept(T item);
}
