/*
 * Reports a load, an error or a success, each with a T value.
 */
package hgwr.android.app.adapter.callback;

public interface StatusCallback<T> {
    void onLoaded(T t);

    void onError(T t);

    void onSuccess(T item);
}
