/*
 * Request-side contract, extending Presenter, for a missing-business form: photo upload, place
 * lookup, gallery loading and final submission.
 */
package hgwr.android.app.contract.missingbiz;

import android.content.Context;
import android.net.Uri;

import hgwr.android.app.contract.base.Presenter;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoListUploadResponse;
import hgwr.android.app.domain.response.missingbiz.MissingBizPojo;
import hgwr.android.app.model.LocationModel;

import java.util.List;

public interface MissingBizFormView extends Presenter {
    void uploadPhoto(Uri imageUri);

    void loadPlaces(String term, boolean showDialog);

    /**
     * Nine parameters, with latitude, name, address, phone and website all String, so swapped
     * arguments among them still compile.
     */
    void submitMissingBiz(String latitude, LocationModel locationModel, MissingBizPhotoListUploadResponse response, MissingBizPojo missingBizPojo, String name, String address, String phone, String website, List<String> photoIdList);

    void loadGalleryPhotos(Context context, boolean isLoadMore);
}
