package hgwr.android.app.contract.missingbiz;

import hgwr.android.app.contract.base.BaseView;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoItem;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoUploadResponse;
import hgwr.android.app.domain.response.missingbiz.MissingBizPlace;
import hgwr.android.app.domain.response.missingbiz.MissingBizResponse;

import java.util.List;

/**
 * Every callback here ends with a loadingText string.
 */
public interface MissingBizListView extends BaseView {
    /**
     * Only the two list callbacks take an isLoadMore flag; the upload and submit results do not.
     */
    void showPlaces(List<MissingBizPlace> places, boolean isLoadMore, String loadingText);

    void showPhotos(List<MissingBizPhotoItem> photos, boolean isLoadMore, String loadingText);

    void showPhotoUploaded(MissingBizPhotoUploadResponse response, String loadingText);

    void showMissingBiz(MissingBizResponse response, String loadingText);
}
