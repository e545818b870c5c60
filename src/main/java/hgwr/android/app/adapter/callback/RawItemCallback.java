/*
 * Adds no members to ItemCallback, which it extends without a type argument.
 */
package hgwr.android.app.adapter.callback;

public interface RawItemCallback<T> extends ItemCallback {
}
