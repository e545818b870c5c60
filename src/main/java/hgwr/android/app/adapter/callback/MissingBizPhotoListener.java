/*
 * Receives taps and deletions of a MissingBizPhotoItem at a list position, and retry requests.
 */
package hgwr.android.app.adapter.callback;

import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoItem;

public interface MissingBizPhotoListener {
    void onPhotoClicked(MissingBizPhotoItem item, int position);

    void onPhotoDeleted(MissingBizPhotoItem item, int position);

    void onRetry();
}
