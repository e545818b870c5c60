/*
 * Runs the upload of the photos that HGWApplication keeps in its shared selected list, using the
 * restaurant id from the RESTAURANT_ID extra of the intent being handled. onHandleIntent starts a
 * chain only when no photo in the list is flagged as uploading. Each upload goes through a
 * ReviewPresenter that reports back to this service as its view. The uploaded and uploading flags
 * on the shared items are the only record of progress, so findNextPendingIndex and
 * hasUploadInProgress read those flags rather than any local queue.
 */
package hgwr.android.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.domain.response.submissions.CreatePhotoItem;
import hgwr.android.app.domain.response.submissions.SubmissionItem;
import hgwr.android.app.mvp.data.event.SearchEvent;
import hgwr.android.app.contract.submission.SubmissionListView;
import hgwr.android.app.contract.submission.SubmissionView;
import hgwr.android.app.review.presenter.ReviewPresenter;
import hgwr.android.app.util.ImageUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Uploads the photos in HGWApplication's shared selected list one at a time. Each result comes
 * back through showUploadedPhotoName, which starts the next pending photo, so the list is worked
 * through as a chain of callbacks.
 */
public class UploadService extends IntentService implements SubmissionListView {
    private SubmissionView presenter;
    /**
     * Kept so that uploadCurrentPhoto can read the RESTAURANT_ID extra again for every photo of
     * the chain, not only the first.
     */
    private Intent intent;

    /**
     * Position in the shared list of the photo being sent; it becomes -1 once findNextPendingIndex
     * finds nothing pending.
     */
    private int currentIndex = 0;
    /**
     * The item whose result showUploadedPhotoName is waiting for; uploadCurrentPhoto sets it just
     * before the presenter call.
     */
    private CreatePhotoItem currentPhoto;
    /**
     * Set by onStartCommand when it accepts a request, and cleared when onHandleIntent finishes.
     */
    private boolean handlingIntent = false;
    public UploadService() {
        super(UploadService.class.getName());
    }


    /**
     * Returns the first index whose item is neither uploaded nor uploading. It returns -1 for a
     * null or empty list or when nothing is pending; for items [uploaded, uploading, new] it
     * returns 2.
     */
    private int findNextPendingIndex() {
        List<CreatePhotoItem> selectedPhotoItems = HGWApplication.getSelectedPhotoItems();
        if (selectedPhotoItems != null && selectedPhotoItems.size() > 0) {
            for (int i = 0; i < selectedPhotoItems.size(); i++) {
                CreatePhotoItem item = selectedPhotoItems.get(i);
                if (!item.isUploaded() && !item.isUploading()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * True as soon as any item carries the uploading flag, which is how a second intent learns
     * that a chain is already running.
     */
    private boolean hasUploadInProgress() {
        List<CreatePhotoItem> selectedPhotoItems = HGWApplication.getSelectedPhotoItems();
        if (selectedPhotoItems != null && selectedPhotoItems.size() > 0) {
            for (int i = 0; i < selectedPhotoItems.size(); i++) {
                CreatePhotoItem item = selectedPhotoItems.get(i);
                if (item.isUploading()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void uploadCurrentPhoto() {
        // Falls back to -1 when the intent has no RESTAURANT_ID extra.
        int restId = intent.getIntExtra("RESTAURANT_ID", -1);
        List<CreatePhotoItem> selectedPhotoItems = HGWApplication.getSelectedPhotoItems();
        // The item is checked again because the list is shared and may have changed since its
        // index was found.
        if (currentIndex < selectedPhotoItems.size()) {
            CreatePhotoItem item = selectedPhotoItems.get(currentIndex);
            if (!item.isUploaded() && !item.isUploading()) {
                // A temporary name built from the current time in milliseconds; on success
                // showUploadedPhotoName replaces it with the name the server returns.
                item.setName(System.currentTimeMillis() + ".png");
                // Flagged before the presenter call so that neither scan picks this item while its
                // result is outstanding.
                item.setUploading(true);
                currentPhoto = item;
                presenter.uploadPhoto(item, ImageUtils.encodePhotoItem(item), restId);
            }
        }
    }

    @Override
    public void showSubmission(SubmissionItem submissionItem, String errorMessage) {

    }

    @Override
    public void showUploadedPhotoName(String photoName, String errorMessage) {
        // The photo is marked uploaded when there is no error. Otherwise its uploading flag is
        // cleared so a later intent picks it again.
        if (TextUtils.isEmpty(errorMessage)) {
            currentPhoto.setName(photoName);
            currentPhoto.setUploaded(true);
            currentPhoto.setUploading(false);
            HGWApplication.updatePhotoItem(currentPhoto);
            // Posts only when something is registered for SearchEvent, and posts on the main
            // thread through its Looper.
            if (EventBus.getDefault().hasSubscriberForEvent(SearchEvent.class)) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new SearchEvent());
                    }
                });
            }
        } else {
            currentPhoto.setUploading(false);
            // Returning here also leaves every later photo untouched until another intent arrives.
            return;
        }

        // Continues the chain with whichever photo is still pending after a successful upload.
        currentIndex = findNextPendingIndex();
        if (currentIndex != -1) {
            uploadCurrentPhoto();
        }

    }

    @Override
    public void showReviewSubmitted(int reviewId, String errorMessage) {

    }


    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        try {
            // A new presenter for each intent, with this service as its view, so results arrive in
            // the show methods.
            presenter = new ReviewPresenter(this);
            this.intent = intent;
            // Skipping when an upload is in flight keeps two chains from sending photos at the
            // same time.
            if (!hasUploadInProgress()) {
                currentIndex = findNextPendingIndex();
                if (currentIndex != -1) {
                    uploadCurrentPhoto();
                }
            }
        } finally {
            // Cleared in finally so the next onStartCommand is accepted even if this work throws.
            handlingIntent = false;
        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // A start request that arrives while the previous one is still pending is dropped
        if (!handlingIntent) {
            handlingIntent = true;
            return super.onStartCommand(intent, flags, startId);
        } else {
            // Dropping a request also clears the flag, so the request after a dropped one is
            // passed on.
            handlingIntent = false;
            return START_NOT_STICKY;
        }
    }



}
