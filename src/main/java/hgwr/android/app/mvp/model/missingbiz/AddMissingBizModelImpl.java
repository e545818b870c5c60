/*
 * Wraps the missing-restaurant web-service clients in RxJava Observables, so a caller can upload
 * photos, search places and submit a new restaurant. Each method returns an Observable.create
 * whose body hands its emitter to a WS client and starts the request. The client is expected to
 * deliver its response through that emitter, so no request runs until someone subscribes. The
 * three clients are fields shared by every call on one model instance. Batch photo uploads are
 * combined with zip into one list response.
 */
package hgwr.android.app.mvp.model.missingbiz;

import android.net.Uri;

import com.google.gson.Gson;

import app.log.Logger;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import hgwr.android.app.contract.base.ResponseObserver;
import hgwr.android.app.domain.request.MissingBizPhotoUploadRequest;
import hgwr.android.app.domain.request.MissingBizRequest;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoItem;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoListUploadResponse;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoUploadResponse;
import hgwr.android.app.domain.response.missingbiz.MissingBizPlaceResponse;
import hgwr.android.app.domain.response.missingbiz.MissingBizPojo;
import hgwr.android.app.domain.response.missingbiz.MissingBizResponse;
import hgwr.android.app.domain.restapi.WSMissingBiz;
import hgwr.android.app.domain.restapi.WSMissingBizPlace;
import hgwr.android.app.domain.restapi.WSMissingPhotoUpload;
import hgwr.android.app.model.LocationModel;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.util.ImageUtils;
import hgwr.android.app.util.AppUtils;


import java.util.ArrayList;
import java.util.List;

public class AddMissingBizModelImpl extends ResponseObserver {

    /**
     * Page number sent with place searches. getMissingBizPlace resets it to 1, and the search
     * lambda reads the field when the subscription runs, not when the Observable is built.
     */
    int page = 1;
    int perPage = 100;

    /**
     * Created once per model and reused by every call; each subscription passes its own emitter to
     * the client through setObservableEmitter before starting the request.
     */
    WSMissingBizPlace wsMissingBizPlace = new WSMissingBizPlace();
    WSMissingPhotoUpload wsMissingPhotoUpload = new WSMissingPhotoUpload();
    WSMissingBiz wsMissingBiz = new WSMissingBiz();


    private String getNamefromUri(Uri uri) {
        if(uri!=null) {
            String name = uri.getLastPathSegment();
            Logger.debug("getNamefromUri " + name);
            return name;
        }
        return "abc.png";
    }
    // Uploads every photo and zips the single responses into one list response
    public Observable<MissingBizPhotoListUploadResponse> executeUploadBizPhoto(List<MissingBizPhotoItem> missingbizPhotos)
    {

        // Holds one cold Observable per photo; none of them uploads anything until the zipped
        // result is subscribed.
        List<Observable<MissingBizPhotoUploadResponse>> requests = new ArrayList<>();
        Observable.create(observableEmitter -> {Observable.just(new MissingBizPhotoListUploadResponse());});
        for (MissingBizPhotoItem photo : missingbizPhotos) {

            // Runs on subscription. It reads the current user id at that moment, names the photo
            // by its item id, Base64-encodes the file at its local path and starts the upload,
            // whose response comes back through this emitter.
            Observable<MissingBizPhotoUploadResponse> element = Observable.create(observableEmitter -> {
                wsMissingPhotoUpload.setObservableEmitter(observableEmitter);
                MissingBizPhotoUploadRequest request = new MissingBizPhotoUploadRequest();
                // Fallback user id, used only when no profile is stored.
                int userId = 12;
                if (UserProfilePreference.getInstance().getUserProfile() != null) {
                    userId = UserProfilePreference.getInstance().getUserProfile().getId();
                }

                request.setUserId(userId);
                request.setPhotoName(photo.getId());
                request.setPhotoContent(ImageUtils.encodeFilePathToBase64(photo.getLocalPath()));

                wsMissingPhotoUpload.uploadPhoto(request);


            });
            requests.add(element);
        }

        // One list response per call; the zip function below fills it.
        MissingBizPhotoListUploadResponse response = new MissingBizPhotoListUploadResponse();

        // zip waits until every upload has emitted once, then passes their results as an Object
        // array in the same order as the requests list. An error from any upload ends the combined
        // stream with that error. An empty photo list completes at once without emitting a list
        // response.
        return Observable.zip(requests, new Function<Object[], MissingBizPhotoListUploadResponse>() {
                    @Override
                    public MissingBizPhotoListUploadResponse apply(Object[] responses) throws Exception {


                        for (Object res : responses) {
                            // Each element is cast back to a single upload response and appended
                            // in source order.
                            response.addMissingBizPhotoUploadResponse((MissingBizPhotoUploadResponse) res);
                        }

                        return response;
                    }
                }
        );
    }

    // Uploads every photo and zips the single responses into one list response
    public Observable<MissingBizPhotoListUploadResponse> executeUploadBizPhotoByUri(List<Uri> missingbizPhotos) {

        // Same flow as executeUploadBizPhoto, except the photo is named by getNamefromUri and its
        // content is read from the URI with encodeFileUriToBase64.
        List<Observable<MissingBizPhotoUploadResponse>> missingbizPhotoRequest = new ArrayList<>();
        for (Uri uri : missingbizPhotos) {

            Observable<MissingBizPhotoUploadResponse> element = Observable.create(observableEmitter -> {
                wsMissingPhotoUpload.setObservableEmitter(observableEmitter);
                MissingBizPhotoUploadRequest request = new MissingBizPhotoUploadRequest();

                int userId = 12;
                if (UserProfilePreference.getInstance().getUserProfile() != null) {
                    userId = UserProfilePreference.getInstance().getUserProfile().getId();
                }

                request.setUserId(userId);
                request.setPhotoName(getNamefromUri(uri));
                request.setPhotoContent(ImageUtils.encodeFileUriToBase64(uri));

                wsMissingPhotoUpload.uploadPhoto(request);


            });
            missingbizPhotoRequest.add(element);
        }

        final MissingBizPhotoListUploadResponse uploadResponse = new MissingBizPhotoListUploadResponse();

        // The trailing flatMap re-emits the same list response unchanged.
        return Observable.zip(missingbizPhotoRequest, new Function<Object[], MissingBizPhotoListUploadResponse>() {
                    @Override
                    public MissingBizPhotoListUploadResponse apply(Object[] responses) throws Exception {


                        for (Object res : responses) {
                            Logger.debug("MissingBizPhotoListUploadResponse 11 "+res);
                            uploadResponse.addMissingBizPhotoUploadResponse((MissingBizPhotoUploadResponse) res);
                        }

                        Logger.debug("MissingBizPhotoListUploadResponse 111");
                        if(uploadResponse.getList().size() == missingbizPhotoRequest.size()) {
                            Logger.debug("MissingBizPhotoListUploadResponse 1111");

                            return uploadResponse;
                        }
                        return uploadResponse;
                    }
                }

        ).flatMap(missingBizPhotoListUploadResponse -> Observable.just(missingBizPhotoListUploadResponse));
    }

    /**
     * Uploads one photo per subscription. It uses a local WSMissingPhotoUpload, created on each
     * call of this method, instead of the shared field, and encodes the content with
     * encodeUriToBase64.
     */
    public Observable<MissingBizPhotoUploadResponse> executeUploadEachBizPhotoByUri(Uri uri) {

        WSMissingPhotoUpload wsMissingPhotoUpload = new WSMissingPhotoUpload();
        Observable<MissingBizPhotoUploadResponse> missingbizPhotoRequest = Observable.create(observableEmitter -> {
            wsMissingPhotoUpload.setObservableEmitter(observableEmitter);
            MissingBizPhotoUploadRequest request = new MissingBizPhotoUploadRequest();

            int userId = 12;
            if (UserProfilePreference.getInstance().getUserProfile() != null) {
                userId = UserProfilePreference.getInstance().getUserProfile().getId();
            }

            request.setUserId(userId);
            request.setPhotoName(getNamefromUri(uri));
            request.setPhotoContent(ImageUtils.encodeUriToBase64(uri));

            wsMissingPhotoUpload.uploadPhoto(request);


        });


        return missingbizPhotoRequest;
    }


    public Observable<MissingBizResponse> loadMissingBizPhoto(boolean retry) {
        return null;
    }


    /**
     * Resets page to 1, then on subscription sends the search term both through setTerm and as the
     * fetch argument, with a page size of 1000.
     */
    public Observable<MissingBizPlaceResponse> getMissingBizPlace(String input) {
        page = 1;

        return Observable.create(observableEmitter -> {
            wsMissingBizPlace.setObservableEmitter(observableEmitter);
            wsMissingBizPlace.setTerm(input);
            wsMissingBizPlace.setPage(page);
            wsMissingBizPlace.setPerPage(1000);
            wsMissingBizPlace.fetchRestaurantPlace(input);
        });
    }

    /**
     * Sends a request that the caller has already built, through the same wsMissingBiz client that
     * uploadAndSubmitMissingBiz uses.
     */
    public Observable<MissingBizResponse> submitMissingBiz(MissingBizRequest request) {
        return Observable.create(observableEmitter -> {
            wsMissingBiz.setObservableEmitter(observableEmitter);
            wsMissingBiz.submitMissingRestaurant(request);
        });
    }

    /**
     * Builds the request at call time, so the profile data and the logged JSON reflect the state
     * when the method is called. Only the network submit waits for subscription. addressModel is
     * read unconditionally, so it must not be null.
     */
    public Observable<MissingBizResponse> uploadAndSubmitMissingBiz(String restaurantName, LocationModel addressModel,
                                                                    List<String> tags,
                                                                    MissingBizPojo category,
                                                                    String openingHours,
                                                                    String phoneNumber,
                                                                    String specialtyDishes,
                                                                    String additionalInfo,
                                                                    List<String> suitableFor

                                                                    ) {

        MissingBizRequest request = new MissingBizRequest();
        // Contact name and email come from the stored profile only for users logged in by phone
        // who have a stored profile; otherwise both stay unset.
        if(UserProfilePreference.getInstance().isUserLoginByPhone()){
            if(UserProfilePreference.getInstance().getUserProfile() != null) {
                UserProfile profile = UserProfilePreference.getInstance().getUserProfile();
                request.setContactName(profile.getDisplayName());
                request.setContactEmail(profile.getEmail());
            }
        }
        request.setRestaurantName(restaurantName);
        request.setRestaurantAddress(addressModel.getLocation());
        request.setLatitude(addressModel.getMyLat());
        request.setLongitude(addressModel.getMyLong());
        // Photos are set only for a non-empty list, so both null and empty leave that request
        // field unset.
        if(tags!=null && !tags.isEmpty())
            request.setPhotos(tags);

        // Only the category's name is sent; a null category leaves it unset.
        if(category!=null)
            request.setCategory(category.getName());

        request.setOpeningHours(openingHours);
        request.setPhoneNumber(phoneNumber);
        request.setSpecialtyDishes(specialtyDishes);
        request.setAdditionalInfo(additionalInfo);
        // Suitable-for values are sent as a single string joined with the separator ", ". A null
        // or empty list leaves the field unset.
        if(suitableFor!=null && !suitableFor.isEmpty())
            request.setSuitableFor(AppUtils.joinList(suitableFor, ", "));

        // Gson serialises the whole request only for this debug log.
        Logger.debug("uploadAndSubmitMissingBiz Submitting requets: "+new Gson().toJson(request));

        return Observable.create(observableEmitter -> {
            wsMissingBiz.setObservableEmitter(observableEmitter);
            wsMissingBiz.submitMissingRestaurant(request);
        });

    }


}
