/*
 * Loads the items of one gallery through GalleryDetailModelImpl and shows them on a GalleryView,
 * running the request on io and reporting on the main thread.
 */
package hgwr.android.app.presenter.content;

import hgwr.android.app.mvp.model.explore.GalleryDetailModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.mvp.contract.outlet.GalleryView;
import hgwr.android.app.mvp.contract.outlet.OutletSharePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GalleryDetailPresenter  extends BasePresenter<GalleryDetailModelImpl, GalleryView> implements OutletSharePresenter {
    public GalleryDetailPresenter(GalleryView view) {
        super(view);
        model =new GalleryDetailModelImpl();
    }

    @Override
    public void loadGalleryDetail(String gallery_id) {
        // On success the view gets the gallery list and a null error, and on failure it gets null
        // and the throwable's message. The disposable joins any earlier ones in disposables.
        Disposable disposable = model.executeGetGalleryDetailById(gallery_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> view.showGalleryItems(item.getGalleries(), null),
                        throwable -> view.showGalleryItems(null, throwable.getMessage())
                );
        disposables.add(disposable);
    }
}
