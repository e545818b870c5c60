/*
 * Display callbacks, extending BaseView, for the missing-business form: place and photo lists, an
 * uploaded photo and the submitted entry.
 */
package hgwr.android.app.contract.missingbiz;

import hgwr.android.app.contract.base.BaseView;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoItem;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoUploadResponse;
import hgwr.android.app.domain.response.missingbiz.MissingBizPlace;
import hgwr.android.app.domain.response.missingbiz.MissingBizResponse;

import java.util.List;

/**
 * Every callback here ends with an error string, null or empty on success.
 */
public interface MissingBizListView extends BaseView {
    /**
     * showPlaces and showPhotos both carry an isLoadMore flag between the list and the error,
     * unlike the two single-result callbacks below.
     */
    void showPlaces(List<MissingBizPlace> places, boolean isLoadMore, String error);

    void showPhotos(List<MissingBizPhotoItem> photos, boolean isLoadMore, String error);

    void showPhotoUploaded(MissingBizPhotoUploadResponse response, String error);

    void showMissingBiz(MissingBizResponse response, String error);
}
