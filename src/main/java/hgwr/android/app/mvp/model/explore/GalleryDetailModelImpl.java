/*
 * Wraps a remote lookup of one gallery by id as an RxJava Observable. Each subscription passes its
 * emitter to a shared request object and starts the call, so results arrive through that emitter.
 */
package hgwr.android.app.mvp.model.explore;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.gallerydetail.GalleryDetailResponse;
import hgwr.android.app.domain.restapi.WSGetGalleryDetail;
import hgwr.android.app.contract.base.ResponseObserver;

public class GalleryDetailModelImpl extends ResponseObserver {

    WSGetGalleryDetail wsGetGalleryDetail = new WSGetGalleryDetail();

    public Observable<GalleryDetailResponse> executeGetGalleryDetailById(String galleryId) {
        return Observable.create(  emitter -> {
            wsGetGalleryDetail.setObservableEmitter(emitter);
            wsGetGalleryDetail.getGalleryDetailById(galleryId);
        });
    }
}
