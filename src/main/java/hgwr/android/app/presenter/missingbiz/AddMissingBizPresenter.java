/*
 * Supports the form for reporting a missing business: uploading single photos, searching places by
 * a term, reading device gallery photos, and submitting the business. The submission carries only
 * the URLs taken from earlier upload responses, not the images. AddMissingBizModelImpl makes every
 * request except the gallery read, which wraps ImageUtils in a deferred Observable. All of them
 * run on the io scheduler, report to the MissingBizListView on the Android main thread, and keep
 * their subscription in the inherited disposables.
 */
package hgwr.android.app.presenter.missingbiz;

import app.log.Logger;
import android.content.Context;
import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import hgwr.android.app.util.ImageUtils;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoGallery;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoListUploadResponse;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoUploadResponse;
import hgwr.android.app.domain.response.missingbiz.MissingBizPojo;
import hgwr.android.app.model.LocationModel;
import hgwr.android.app.mvp.model.missingbiz.AddMissingBizModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.missingbiz.MissingBizFormView;
import hgwr.android.app.contract.missingbiz.MissingBizListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AddMissingBizPresenter extends BasePresenter<AddMissingBizModelImpl, MissingBizListView> implements MissingBizFormView {

    public AddMissingBizPresenter(MissingBizListView view) {
        super(view);
        this.model = new AddMissingBizModelImpl();
    }

    @Override
    public void uploadPhoto(Uri imageUri) {
        // Uploads one URI per call, and the view receives the full upload response, of the same
        // type whose getUrl values submitMissingBiz collects.
        Disposable disposable = model.executeUploadEachBizPhotoByUri(imageUri)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(missingBizPhotoUploadResponse -> {
                            view.showPhotoUploaded(missingBizPhotoUploadResponse, null);
                        },
                        throwable -> {
                            view.showPhotoUploaded(null, throwable.getMessage());
                        });
        disposables.add(disposable);
    }

    @Override
    public void submitMissingBiz(String googlePlaceId,
                                 LocationModel locationModel,
                                 MissingBizPhotoListUploadResponse photoListEntity,
                                 MissingBizPojo missingBizPojo,
                                 String bizName, String bizPhone, String bizEmail,
                                 String bizWebSite,
                                 List<String> categories) {
        // URLs are gathered in list order, so two uploaded photos with URLs a and b give [a, b]. A
        // null photoListEntity yields an empty list, so a submission without photos still goes
        // ahead.
        List<String> photoUrls = new ArrayList<>();
        if(photoListEntity != null) {
            for (MissingBizPhotoUploadResponse photoUploadEntity : photoListEntity.getList()) {
                photoUrls.add(photoUploadEntity.getUrl());
            }
        }

        // The model receives the collected URL strings together with the form fields, and its
        // response goes to showMissingBiz unchanged.
        Disposable disposable = model.uploadAndSubmitMissingBiz(googlePlaceId,
                locationModel,
                photoUrls,
                missingBizPojo,
                bizName, bizPhone, bizEmail, bizWebSite,
                categories)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(missingBizResponse -> {
                            view.showMissingBiz(missingBizResponse, null);
                        },
                        throwable -> {
                            view.showMissingBiz(null, throwable.getMessage());
                        });
        disposables.add(disposable);
    }

    @Override
    public void loadPlaces(String term, boolean showDialog) {
        // showDialog does not change the request. It is only handed back to the view in both
        // outcomes.
        Disposable disposable = model.getMissingBizPlace(term)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(missingBizPlaceResponse -> {
                            view.showPlaces(missingBizPlaceResponse.getData(), showDialog,null);
                        },
                        throwable -> {
                            view.showPlaces(null, showDialog, throwable.getMessage());
                        });
        disposables.add(disposable);
    }

    @Override
    public void loadGalleryPhotos(Context context, boolean isLoadMore) {
        Logger.debug("loadMissingBizPhotoResponse");
        // Gallery photos are read lazily on the io scheduler
        Disposable disposable = Observable.defer(new Callable<ObservableSource<? extends MissingBizPhotoGallery>>() {
            @Override
            public ObservableSource<? extends MissingBizPhotoGallery> call() throws Exception {
                MissingBizPhotoGallery missingBizPhotoGallery = new MissingBizPhotoGallery();
                Logger.debug("loadMissingBizPhotoResponse  111");
                // The gallery is read the same way regardless of isLoadMore, which is only passed
                // back to the view.
                missingBizPhotoGallery.setList(ImageUtils.listGalleryPhotoItems(context, true));
                Logger.debug("loadMissingBizPhotoResponse ssss");
                return Observable.just(missingBizPhotoGallery);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(missingBizPhotoGallery -> {
                    // The success path passes an empty string as the error, rather than the null
                    // the other success callbacks here use.
                    view.showPhotos(missingBizPhotoGallery.getList(), isLoadMore, "");
                },throwable -> {
                    // A failed gallery read is reported through showPhotos with null data.
                    view.showPhotos(null, isLoadMore, throwable.getMessage());
                });
        this.disposables.add(disposable);
    }
}
