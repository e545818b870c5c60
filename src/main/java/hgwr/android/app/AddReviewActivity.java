/*
 * Screen for writing a restaurant review: the user picks like or dislike, optional aspect tags,
 * title and body, bill amount, party size and photos, then submits through a review presenter. The
 * restaurant either arrives as JSON in the launching intent or is loaded by id through a
 * restaurant presenter. A reservation passed as JSON prefills the name, time and pax. Selected
 * photos live in shared lists on HGWApplication; the gallery screens edit those lists, so this
 * screen snapshots them first and can roll back a cancelled pick. Every input change funnels into
 * updateSubmitButton, and an unresolved-host failure records a PendingAction that
 * onRetryConnection replays.
 */
package hgwr.android.app;

import app.log.Logger;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.gson.Gson;

import com.bumptech.glide.Glide;

import hgw.android.app.R;

import hgwr.android.app.util.DialogUtils;
import hgwr.android.app.util.ListUtils;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.TimeUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.adapter.AddPhotoAdapter;
import hgwr.android.app.adapter.callback.ItemCallback;
import hgwr.android.app.contract.base.RestaurantPresenter;
import hgwr.android.app.contract.base.RestaurantView;
import hgwr.android.app.contract.submission.SubmissionListView;
import hgwr.android.app.contract.submission.SubmissionView;
import hgwr.android.app.contract.presenter.RestaurantPresenterImpl;
import hgwr.android.app.review.presenter.ReviewPresenter;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.domain.request.EditReservationReviewRequest;
import hgwr.android.app.domain.request.SubmissionsFullAddRequest;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.domain.response.restaurants.RestaurantPhotoItem;
import hgwr.android.app.domain.response.submissions.CreatePhotoItem;
import hgwr.android.app.domain.response.submissions.PhotoSummaryItem;
import hgwr.android.app.domain.response.submissions.ReviewSummaryItem;
import hgwr.android.app.domain.response.submissions.SubmissionItem;
import hgwr.android.app.domain.response.users.UserSummaryItem;
import hgwr.android.app.model.PickerModel;
import hgwr.android.app.mvp.data.event.SearchEvent;
import hgwr.android.app.storage.reservationreview.ReservationReviewPreference;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.widget.reservation.PaxPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the view for both presenters and as the EasyPermissions callback target; of the
 * presenter show* callbacks, only showReviewSubmitted and showRestaurantInfo act on their results.
 */
public class AddReviewActivity extends BaseActivity
        implements EasyPermissions.PermissionCallbacks, SubmissionListView, RestaurantView {
    /**
     * Currently selected aspect tags, keyed by view id so selecting the same view again overwrites
     * rather than duplicates; toggleListener adds and removes entries and buildSubmitRequest reads
     * their text.
     */
    private final SparseArray<TextView> selectedViews = new SparseArray<>();
    /**
     * Reaction state; selectReaction never leaves both true, and while both are false the submit
     * button stays disabled.
     */
    private boolean isLike = false, isDislike = false;
    /**
     * Parsed from the RESERVATION_ITEM extra in onCreate; null when the screen opens without a
     * reservation.
     */
    private ReservationItem reservationItem;
    @BindView(R.id.showMoreView)
    View showMoreView;
    @BindView(R.id.whatDidYouLikeTv)
    TextView whatDidYouLikeTv;
    @BindView(R.id.tellUsTv)
    TextView tellUsTv;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.showMoreTv)
    TextView showMoreTv;
    @BindView(R.id.dislike_btn)
    ImageView disLikeBtn;
    @BindView(R.id.like_btn)
    ImageView likeBtn;
    @BindView(R.id.tvRestaurantName)
    TextView nameTv;
    @BindView(R.id.tvTime)
    TextView timeTv;
    @BindView(R.id.pax_edt)
    TextView paxEdt;
    /**
     * Party size chosen in the pax picker; 0 means none chosen, and the picker's clear action
     * resets it to 0.
     */
    private int paxCount = 0;
    @BindView(R.id.value_btn)
    TextView valueBtn;
    @BindView(R.id.food_drink_btn)
    TextView foodDrinkBtn;
    @BindView(R.id.ambience_btn)
    TextView ambienceBtn;
    @BindView(R.id.service_btn)
    TextView serviceBtn;
    @BindView(R.id.title_edt)
    EditText titleEdt;
    @BindView(R.id.selectedPhotoRc)
    RecyclerView selectedPhotoRc;
    @BindView(R.id.bill_amount_edt)
    EditText billAmountEdt;
    @BindView(R.id.signMoneyTv)
    TextView signMoneyTv;
    @BindView(R.id.like_meal_edt)
    EditText likeMealEdt;
    private AddPhotoAdapter photoAdapter;
    private SubmissionView submitPresenter;
    private RestaurantPresenter restaurantPresenter;

    /**
     * Target of the review, filled from RESTAURANT_FULL_ITEM JSON in onCreate or later by
     * showRestaurantInfo, and placed into both the submit request and the local submission item.
     */
    RestaurantFullItem restaurant = null;
    // action to repeat when the connection is retried
    PendingAction pendingAction;
    private Unbinder unbinder;
    /**
     * Decides in openGallery whether ReservationGalleryActivity or GalleryActivity opens; set from
     * the reservation extra and overridden by FROM_RESERVATION_REVIEW.
     */
    private boolean fromReservation = false;
    /**
     * Clones of the shared photo list taken just before a gallery opens, restored when the gallery
     * returns without RESULT_OK.
     */
    List<CreatePhotoItem> originalPhotos = new ArrayList<>();

    /**
     * Builds picker rows from the R.array.paxs values and pre-checks the row whose formatted text
     * equals what paxEdt shows, so a reservation-prefilled or earlier picked count appears
     * selected; matching is a case-insensitive string compare, so text matching no array value
     * checks nothing.
     */
    private List<PickerModel> buildPaxModels() {
        List<PickerModel> paxModels = new ArrayList<>();
        int[] paxValues = getResources().getIntArray(R.array.paxs);
        for (int i = 0; i < paxValues.length; i++) {
            PickerModel model = new PickerModel();
            model.setValue(paxValues[i]);
            if (TimeUtils.formatPax(paxValues[i]).equalsIgnoreCase(paxEdt.getText().toString())) {
                model.setChecked(true);
            }
            paxModels.add(model);
        }
        return paxModels;
    }

    /**
     * Collects the form into the request passed to submitReview. Tags are the label texts of
     * selected toggles in SparseArray order, which is ascending view id rather than click order.
     * Photos come from HGWApplication's selected list, not from the adapter.
     */
    private SubmissionsFullAddRequest buildSubmitRequest() {
        final List<String> tags = new ArrayList<>();
        if (selectedViews != null && selectedViews.size() > 0) {
            for (int i = 0; i < selectedViews.size(); i++) {
                if (selectedViews.get(selectedViews.keyAt(i)) != null) {
                    tags.add(selectedViews.get(selectedViews.keyAt(i)).getText().toString());
                }
            }
        }


        // An empty bill field is sent as 0; text such as 25.50 becomes 25.5.
        double billAmount = 0;
        if (!TextUtils.isEmpty(billAmountEdt.getText().toString())) {
            billAmount = Double.valueOf(billAmountEdt.getText().toString());
        }
        SubmissionsFullAddRequest request = new SubmissionsFullAddRequest(restaurant, isLike, tags, titleEdt.getText().toString(), likeMealEdt.getText().toString(),
                HGWApplication.getSelectedPhotoItems(), billAmount, paxCount);
        Logger.debug("SubmissionsFullAddRequest review: " + new Gson().toJson(request));
        return request;
    }

    /**
     * Builds a local SubmissionItem mirroring what was just submitted, which showReviewSubmitted
     * serialises into the intent for ReviewActivity.
     */
    private SubmissionItem buildSubmissionItem(){
        SubmissionItem submissionItem = new SubmissionItem();
        // Vote is 1 for like and -1 for dislike; with neither set it keeps SubmissionItem's
        // default.
        if (isLike) {
            submissionItem.setVote(1);
        } else if (isDislike) {
            submissionItem.setVote(-1);
        }

        ReviewSummaryItem reviewSummaryItem = new ReviewSummaryItem();
        reviewSummaryItem.setTitle(titleEdt.getText().toString());
        reviewSummaryItem.setBody(likeMealEdt.getText().toString());
        // Creation time is the current epoch milliseconds written as a decimal string.
        reviewSummaryItem.setDateCreated(String.valueOf(Calendar.getInstance().getTimeInMillis()));

        submissionItem.setReview(reviewSummaryItem);

        UserSummaryItem userSummaryItem = new UserSummaryItem();
        // Without a stored profile the user summary is left empty.
        if (UserProfilePreference.getInstance().getUserProfile() != null) {
            userSummaryItem.convertFromUserProfile(UserProfilePreference.getInstance().getUserProfile());
        }

        submissionItem.setRestaurant(restaurant);
        submissionItem.setUser(userSummaryItem);

        //photo
        List<PhotoSummaryItem> photoSummaryItems = new ArrayList<>();
        List<CreatePhotoItem> createPhotoItems = photoAdapter.getItems();
        if (!ListUtils.isNullOrEmpty(createPhotoItems)) {
            // The loop stops before the last adapter item; setupPhotoList and onActivityResult
            // each append a placeholder after loading items. Each photo's url is overwritten with
            // its local path on the adapter's own item, so the summary points at the on-device
            // file.
            for (int i = 0; i < createPhotoItems.size() - 1; i++) {
                CreatePhotoItem createPhotoItem = createPhotoItems.get(i);
                createPhotoItem.setUrl(createPhotoItem.getLocalUrl());
                PhotoSummaryItem photoItem = new PhotoSummaryItem(createPhotoItem);
                photoSummaryItems.add(photoItem);
            }
            submissionItem.setPhotos(photoSummaryItems);
        }

        return submissionItem;
    }

    /**
     * Opens GalleryActivity focused on an already picked photo, passing its adapter index as
     * PHOTO_OBJECTS; the result comes back under request code 2002, as with openGallery.
     */
    private void openGalleryForPhoto(int position) {
        // Snapshot first so onActivityResult can roll back the gallery's edits if it is cancelled.
        snapshotOriginalPhotos();

        Intent intent = new Intent(AddReviewActivity.this, GalleryActivity.class);
        intent.putExtra("RESTAURANT_ID", getIntent().getIntExtra("RESTAURANT_ID", -1));
        intent.putExtra("TABLE_DB", getIntent().getStringExtra("TABLE_DB"));
        intent.putExtra("PHOTO_OBJECTS", position);
        startActivityForResult(intent, 2002);
    }

    private void openGallery() {
        snapshotOriginalPhotos();

        Intent intent;
        // Reservation reviews use ReservationGalleryActivity and pass the reservation date in
        // milliseconds; this branch needs reservationItem to be non-null.
        if (fromReservation) {
            Bundle bundle = new Bundle();
            bundle.putLong("RESERVATION_DATE_ITEM", reservationItem.getDate().getTime());
            intent = new Intent(AddReviewActivity.this, ReservationGalleryActivity.class);
            intent.putExtras(bundle);
        } else {
            intent = new Intent(AddReviewActivity.this, GalleryActivity.class);
        }
        // RESTAURANT_ID and TABLE_DB are forwarded unchanged from this screen's own intent.
        intent.putExtra("RESTAURANT_ID", getIntent().getIntExtra("RESTAURANT_ID", -1));
        intent.putExtra("TABLE_DB", getIntent().getStringExtra("TABLE_DB"));
        startActivityForResult(intent, 2002);
    }

    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Wires the click handlers; onCreate calls it after ButterKnife binding and setupPhotoList
     * because the handlers use bound views and photoAdapter.
     */
    private void bindClickListeners() {
        findViewById(R.id.pax_edt).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                PaxPickerDialog dialog = new PaxPickerDialog();
                dialog.showClearButton();
                dialog.setItems(buildPaxModels());
                // A null pick is the dialog's clear action, which empties the field and resets
                // paxCount to 0.
                dialog.setSelectionListener(pickerModel -> {
                    if (pickerModel != null) {
                        paxCount = pickerModel.getValue();
                        paxEdt.setText(TimeUtils.formatPax(pickerModel.getValue()));
                    } else {
                        paxCount = 0;
                        paxEdt.setText("");
                    }
                });
                dialog.show(getSupportFragmentManager(), PaxPickerDialog.class.getSimpleName());
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                onBackPressed();
            }
        });

        // The four aspect tags share one toggle listener that keeps each view's selected state in
        // its tag.
        findViewById(R.id.food_drink_btn).setOnClickListener(toggleListener);
        findViewById(R.id.value_btn).setOnClickListener(toggleListener);
        findViewById(R.id.ambience_btn).setOnClickListener(toggleListener);
        findViewById(R.id.service_btn).setOnClickListener(toggleListener);

        likeBtn.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                selectReaction(R.id.like_btn);
            }
        });

        disLikeBtn.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                selectReaction(R.id.dislike_btn);
            }
        });

        // Show-more reveals the extra fields that the dislike flow hides and the like flow shows
        // at once.
        findViewById(R.id.showMoreTv).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                showMoreTv.setVisibility(View.GONE);
                showMoreView.setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.submitBtn).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // The progress dialog is dismissed in showReviewSubmitted.
                ProgressDialogFragment.showProgress(getSupportFragmentManager());
                // The reservation dump is only debug logging; any serialisation failure is printed
                // and does not stop the submit.
                try {
                    Logger.debug("SubmissionsFullAddRequest review: " + new Gson().toJson(reservationItem));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A fresh empty EditReservationReviewRequest is passed each time; the outcome
                // returns through showReviewSubmitted.
                submitPresenter.submitReview(buildSubmitRequest(), reservationItem, new EditReservationReviewRequest());
            }
        });
    }

    /**
     * Creates the horizontal photo strip from the shared selected photos. In the callback a null
     * item means the add slot and a non-null item is a picked photo to open in the gallery, while
     * onItemSelected handles removal.
     */
    private void setupPhotoList() {
        photoAdapter = new AddPhotoAdapter();
        photoAdapter.setEditable(false);
        photoAdapter.setListener(new ItemCallback() {
            @Override
            public void accept(Object o) {
                if (o == null) {
                    // Add photo
                    if (hasStoragePermission()) {
                        application.trackNonInteractionEvent("IBL", "IBLRnR1");
                        openGallery();
                    } else {
                        // Request code 100 is what onPermissionsGranted checks before opening the
                        // gallery.
                        EasyPermissions.requestPermissions(AddReviewActivity.this,
                                getString(R.string.request_photo_permission),
                                100,
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                } else {
                    // picked photo
                    openGalleryForPhoto(photoAdapter.indexOfItem((CreatePhotoItem) o));
                }
            }

            // Removal clears the selected flag on the matching item in the shared photo list,
            // found through indexOf and so through equals, then drops it from the adapter; an
            // empty strip is hidden and the submit state rechecked.
            @Override
            public void onItemSelected(Object o) {
                // removed photo
                HGWApplication.getPhotoItems().get(
                        HGWApplication.getPhotoItems().indexOf(o)).setSelected(false);
                photoAdapter.removeItem((CreatePhotoItem) o);
                if (photoAdapter.getItemCount() == 0) {
                    selectedPhotoRc.setVisibility(View.GONE);
                }
                updateSubmitButton();
            }
        });
        // Items are loaded before the adapter is attached, and the placeholder is appended last so
        // it sits after the photos.
        photoAdapter.setItems(HGWApplication.getSelectedPhotoItems());

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        selectedPhotoRc.setLayoutManager(mLayoutManager);
        selectedPhotoRc.setAdapter(photoAdapter);
        photoAdapter.addPlaceholder();
    }

    /**
     * Replaces originalPhotos with clones of the shared list so the gallery's later changes do not
     * reach the snapshot; a null or empty shared list leaves the snapshot empty.
     */
    private void snapshotOriginalPhotos() {
        originalPhotos.clear();
        List<CreatePhotoItem> photoItems = HGWApplication.getPhotoItems();
        if (photoItems != null && photoItems.size() > 0) {
            for (CreatePhotoItem item : photoItems) {
                originalPhotos.add(item.clone());
            }
        }
    }

    /**
     * Both icons are first reset to disabled so at most one ends up highlighted. Like shows the
     * extra fields with like prompts; dislike switches to improvement wording and collapses the
     * extra fields behind show-more. Any other id only resets the icons and leaves the flags as
     * they were.
     */
    private void selectReaction(int id) {
        likeBtn.setImageResource(R.mipmap.ic_like_disable);
        disLikeBtn.setImageResource(R.mipmap.ic_dislike_disable);

        if (id == R.id.like_btn) {
            likeBtn.setImageResource(R.mipmap.ic_like_enable);
            whatDidYouLikeTv.setText(R.string.what_did_you_like);
            tellUsTv.setText(R.string.tell_us);
            likeMealEdt.setHint(R.string.what_your_ex);
            showMoreTv.setVisibility(View.GONE);
            showMoreView.setVisibility(View.VISIBLE);
            isLike = true;
            isDislike = false;
        } else if (id == R.id.dislike_btn) {
            disLikeBtn.setImageResource(R.mipmap.ic_dislike_enable);
            whatDidYouLikeTv.setText(R.string.what_did_you_dislike);
            tellUsTv.setText(R.string.how_can_restaurant_improve);
            likeMealEdt.setHint(R.string.improve_hint);
            showMoreTv.setVisibility(View.VISIBLE);
            showMoreView.setVisibility(View.GONE);
            isLike = false;
            isDislike = true;
        }

        updateSubmitButton();

    }

    /**
     * Shows the currency sign only while the bill field holds text.
     */
    @OnTextChanged
    void afterBillInput(Editable editable) {
        if (TextUtils.isEmpty(editable.toString())) {
            signMoneyTv.setVisibility(View.GONE);
        } else {
            signMoneyTv.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged
    void afterContentInput(Editable editable) {
        updateSubmitButton();
    }

    /**
     * Submit needs a reaction, an adapter whose photos all report uploaded, and a title and body
     * that are either both filled or both empty. Example: title "Great" with an empty body gives
     * true versus false, so the button is disabled; both empty gives equal values and enables it.
     */
    private void updateSubmitButton() {
        if (!isLike && !isDislike) {
            submitBtn.setEnabled(false);
            return;
        }

        if (photoAdapter != null && photoAdapter.allUploaded()) {
            // title and body must be either both filled or both empty
            boolean hasTitle = titleEdt != null && titleEdt.getText().toString().length() > 0;
            boolean hasBody = likeMealEdt != null && likeMealEdt.getText().toString().length() > 0;
            submitBtn.setEnabled(hasTitle == hasBody);
        } else {
            submitBtn.setEnabled(false);
        }
    }

    /**
     * The view tag holds the selected state: a null or false tag selects, painting the view red
     * with white text and adding it to selectedViews; a true tag deselects, restoring the default
     * look and removing the entry. A view never clicked has a null tag and counts as unselected.
     */
    View.OnClickListener toggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getTag() != null) {
                if (!(Boolean) view.getTag()) {
                    view.setBackgroundResource(R.drawable.background_red_editext);
                    TextView textView = ((TextView) view);
                    textView.setTextColor(Color.WHITE);
                    selectedViews.put(view.getId(), textView);
                    view.setTag(true);
                } else {
                    view.setBackgroundResource(R.drawable.background_review_like);
                    ((TextView) view).setTextColor(ContextCompat.getColor(AddReviewActivity.this, R.color.review_like_text_color));
                    selectedViews.removeAt(selectedViews.indexOfKey(view.getId()));
                    view.setTag(false);
                }
            } else {
                view.setBackgroundResource(R.drawable.background_red_editext);
                TextView textView = ((TextView) view);
                textView.setTextColor(Color.WHITE);
                selectedViews.put(view.getId(), textView);
                view.setTag(true);
            }
            updateSubmitButton();
        }
    };

    /**
     * Repeats the request that last failed, as recorded in pendingAction; with nothing pending it
     * does nothing. A retried submit is rebuilt from the current form rather than reusing the
     * earlier request.
     */
    @Override
    protected void onRetryConnection() {
        if (pendingAction != null) {
            switch (pendingAction) {
                case RESTAURANT_DETAIL:
                    restaurantPresenter.loadRestaurantDetail(getIntent().getIntExtra("RESTAURANT_ID", 0));
                    break;
                case SUBMIT_REVIEW:
                    ProgressDialogFragment.showProgress(getSupportFragmentManager());
                    submitPresenter.submitReview(buildSubmitRequest(), reservationItem, new EditReservationReviewRequest());
                    break;
            }
        }
    }

    @Override
    public void showSubmissions(ArrayList<SubmissionItem> submissionItems, String error) {

    }

    @Override
    public void showSubmissionsPage(ArrayList<SubmissionItem> submissionItems, int totalRowNumber, String error) {

    }

    @Override
    public void showSubmission(SubmissionItem submissionItem, String error) {

    }

    /**
     * Closes the progress dialog opened by the submit click or by a retry. On success, tracking
     * failures are swallowed so they cannot block navigation, the reservation is marked reviewed,
     * and ReviewActivity opens with the locally built submission before this screen finishes.
     */
    @Override
    public void showReviewSubmitted(int reviewId, String error) {
        ProgressDialogFragment.dismissProgress();
        if (TextUtils.isEmpty(error)) {
            try {
                HGWApplication.getInstance()
                        .trackRestaurantView("ReviewComplete", restaurant.getName());
            } catch (Exception e) {
            }
            application.trackNonInteractionEvent("IBL", "IBLReview");
            if (reservationItem != null) {
                ReservationReviewPreference.getInstance().activeReviewStatus(reservationItem.getId());
            }
            Intent intent = new Intent(this, ReviewActivity.class);
            intent.putExtra("FROM_SUBMIT_REVIEW", true);
            intent.putExtra("submission", new Gson().toJson(buildSubmissionItem()));
            intent.putExtra("fragment_tag", "submit_fragment");
            intent.putExtra("restaurant", getIntent().getStringExtra("RESTAURANT_FULL_ITEM"));
            startActivity(intent);
            finish();
        } else {
            // Unresolved-host errors go to the retry path with SUBMIT_REVIEW pending; any other
            // error shows a generic message.
            if (AppUtils.isUnresolvedHostError(error)) {
                pendingAction = PendingAction.SUBMIT_REVIEW;
                onErrorReceived(error);
            } else {
                DialogUtils.showMessage(this,
                        getString(R.string.common_error),
                        (dialog, which) -> dialog.dismiss());
            }
        }
    }

    @Override
    public void showUploadedPhotoName(String photoName, String error) {
        Log.i("", "");
    }

    @Override
    public void showSimilarRestaurantList(ArrayList<RestaurantDetailItem> result, int totalDetail, String error) {

    }

    @Override
    public void showAllPhotos(ArrayList<RestaurantPhotoItem> result, String error) {

    }

    @Override
    public void showPhotos(ArrayList<RestaurantPhotoItem> result, int totalPhoto, String error) {

    }

    /**
     * Stores the loaded restaurant only when the error is empty, and in every case records
     * RESTAURANT_DETAIL as pending before handing the error to onErrorReceived.
     */
    @Override
    public void showRestaurantInfo(RestaurantFullItem restaurantItem, String error) {
        ProgressDialogFragment.dismissProgress();
        if (TextUtils.isEmpty(error)) {
            restaurant = restaurantItem;
        }
        pendingAction = PendingAction.RESTAURANT_DETAIL;
        onErrorReceived(error);
    }


    /**
     * Sets the status bar before super.onCreate, then binds views, resets shared photo state and
     * image caches, resolves the restaurant and reservation from intent extras, and wires the
     * listeners.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);

        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_add_review);
        unbinder = ButterKnife.bind(this);

        // Clears photos left in the shared application lists by earlier screens so the strip
        // starts empty.
        HGWApplication.clearPhotoItems();

        // Glide's memory cache is cleared on the main thread and its disk cache on a new thread,
        // because disk clearing must not run on the main thread.
        Glide.get(this).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(AddReviewActivity.this).clearDiskCache();
            }
        }).start();

        restaurantPresenter = new RestaurantPresenterImpl(this);
        // A restaurant passed as JSON needs no network call; otherwise it is fetched by
        // RESTAURANT_ID, defaulting to 0, behind a progress dialog that showRestaurantInfo
        // dismisses.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("RESTAURANT_FULL_ITEM"))) {
            restaurant = new Gson().fromJson(getIntent().getStringExtra("RESTAURANT_FULL_ITEM"), RestaurantFullItem.class);
        } else {
            ProgressDialogFragment.showProgress(getSupportFragmentManager());
            restaurantPresenter.loadRestaurantDetail(getIntent().getIntExtra("RESTAURANT_ID", 0));
        }

        if (getIntent().hasExtra("RESERVATION_ITEM")) {
            reservationItem = new Gson().fromJson(getIntent().getStringExtra("RESERVATION_ITEM"), ReservationItem.class);
            if (reservationItem != null) {
                nameTv.setText(reservationItem.getRestaurant().getName());
                nameTv.setVisibility(View.VISIBLE);
                timeTv.setText(reservationItem.getDateTimePaxDescriptionForReview());
                timeTv.setVisibility(View.VISIBLE);
                fromReservation = true;
                // Only the field text is prefilled here; buildPaxModels uses this text to
                // pre-check the matching picker row.
                paxEdt.setText(TimeUtils.formatPax(reservationItem.getSeatTotal()));
            }
        } else {
            fromReservation = false;
            if (restaurant != null) {
                nameTv.setText(restaurant.getName());
            }
        }

        // An explicit FROM_RESERVATION_REVIEW flag overrides the value set from RESERVATION_ITEM.
        if (getIntent() != null && getIntent().hasExtra("FROM_RESERVATION_REVIEW")) {
            fromReservation = getIntent().getBooleanExtra("FROM_RESERVATION_REVIEW", false);
        }

        submitPresenter = new ReviewPresenter(this);
        restaurantPresenter = new RestaurantPresenterImpl(this);

        // The photo list is set up before the listeners and the IS_LIKE preselection so that
        // updateSubmitButton can read photoAdapter.
        setupPhotoList();
        bindClickListeners();
        // IS_LIKE preselects a reaction; without the extra both reactions stay unselected.
        if (getIntent().hasExtra("IS_LIKE")) {
            if (getIntent().getBooleanExtra("IS_LIKE", true)) {
                selectReaction(R.id.like_btn);
            } else {
                selectReaction(R.id.dislike_btn);
            }
        }


        // The title and body watchers recheck the submit button after every edit.
        likeMealEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });

        titleEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
    }

    /**
     * Undoes what onCreate set up: the ButterKnife binding, both presenters and the EventBus
     * registration.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (submitPresenter != null)
            submitPresenter.onDestroy();

        if (restaurantPresenter != null)
            restaurantPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles returns from the app settings screen and from the gallery, which uses request code
     * 2002.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // back from the app settings dialog
            case AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE:
                // Returning from settings opens the gallery only if the permission is now granted.
                if (hasStoragePermission()) {
                    openGallery();
                }
                break;


            case 2002:
                // Accepted: reload the strip from the shared selected photos, re-append the
                // placeholder and scroll to the end.
                if (resultCode == RESULT_OK) {
                    selectedPhotoRc.setVisibility(View.VISIBLE);
                    Logger.debug("photo OK: " + new Gson().toJson(HGWApplication.getSelectedPhotoItems()));
                    photoAdapter.setItems(HGWApplication.getSelectedPhotoItems());
                    photoAdapter.addPlaceholder();
                    selectedPhotoRc.smoothScrollToPosition(photoAdapter.getItemCount());
                    updateSubmitButton();
                } else {
                    // Cancelled: the pre-gallery clones become the shared list again, discarding
                    // the gallery's changes, and the strip is rebuilt from it.
                    List<CreatePhotoItem> items = new ArrayList<>();
                    items.addAll(originalPhotos);
                    HGWApplication.setPhotoItems(items);
                    photoAdapter.setItems(HGWApplication.getSelectedPhotoItems());
                    Logger.debug("photo CANCEL: " + new Gson().toJson(HGWApplication.getSelectedPhotoItems()));
                    photoAdapter.addPlaceholder();
                    updateSubmitButton();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case 100:
                openGallery();
                break;
        }
    }

    /**
     * Once a permission is permanently denied, only the app settings screen remains, and its
     * return arrives in onActivityResult as DEFAULT_SETTINGS_REQ_CODE.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Handle permission denials
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * EventBus delivers SearchEvent here; the strip redraws and the submit state is rechecked,
     * since the button depends on allUploaded.
     */
    @Subscribe
    public void photoUploaded(SearchEvent event) {
        photoAdapter.notifyDataSetChanged();
        updateSubmitButton();
    }

    /**
     * Which request onRetryConnection should repeat.
     */
    enum PendingAction {
        RESTAURANT_DETAIL,
        SUBMIT_REVIEW
    }
}
