/*
 * Runs a screen where the user gives feedback on a reservation, either by tapping a reason or by
 * typing a comment under "other", and suggests restaurants to book next. onCreate reads the
 * reservation and restaurant ids from the intent and asks for the restaurant detail.
 * showRestaurantInfo then starts the plan-next-meal and similar-restaurant loads, and their
 * callbacks fill two horizontal lists and hide the shimmer placeholders. The chosen reason and
 * comment go to feedbackPresenter, and showCreateFeedbackResult switches the header to a thank-you
 * state. pendingAction, feedbackReason and feedbackComment let onRetryConnection replay the last
 * failed request.
 */
package hgwr.android.app;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.adapter.RestaurantAdapter;
import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.domain.response.restaurants.RestaurantPhotoItem;
import hgwr.android.app.domain.response.submissions.SubmissionItem;
import hgwr.android.app.contract.base.RestaurantPresenter;
import hgwr.android.app.contract.base.RestaurantView;
import hgwr.android.app.mvp.contract.gallery.GalleryItemView;
import hgwr.android.app.mvp.contract.gallery.GalleryPresenter;
import hgwr.android.app.presenter.mealplan.PlanNextMealPresenter;
import hgwr.android.app.contract.mealplan.RestaurantDetailView2;
import hgwr.android.app.contract.presenter.RestaurantPresenterImpl;
import hgwr.android.app.presenter.feedback.FeedbackPresenter;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.CenterSnapHelper;
import hgwr.android.app.widget.decoration.RightSpaceItemDecoration;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements several view callbacks. The gallery, submission, photo and email callbacks have empty
 * bodies here, so only the restaurant, list and feedback callbacks change the screen.
 */
public class FeedbackActivity extends BaseActivity implements GalleryItemView, RestaurantView, RestaurantDetailView2, TextWatcher {


    /**
     * The bound view fields below are set by ButterKnife.bind in onCreate and set to null again by
     * unbind in onDestroy, so they can only be used between those two calls.
     */
    @BindView(R.id.rv_feedback_plan_next_meal)
    public RecyclerView mRvPlanNextMeal;
    @BindView(R.id.rv_feedback_similar_restaurant)
    public RecyclerView mRvSimilar;
    @BindView(R.id.feedback_cancled_message_tv)
    public StyledTextView feedbackMessageTv;
    @BindView(R.id.feedback_tell_us_ln)
    public View feedbackTellUsLn;
    @BindView(R.id.feedback_submit_tv)
    public TextView feedbackSubmitTv;
    @BindView(R.id.shimmer_feedback_plan_next_meal)
    public ShimmerLayout mShimmerPlanNextMeal;
    @BindView(R.id.shimmer_feedback_similar_restaurant)
    public ShimmerLayout mShimmerSimilarRestaurant;
    @BindView(R.id.txt_feedback_plan_next_meal)
    public StyledTextView mTvFeedbackPlanNextMealSeeAll;
    @BindView(R.id.feedback_addtional_feedback_ln)
    View additionalFeedbackLn;
    @BindView(R.id.feedback_other_tv)
    StyledTextView feedbackOtherTv;
    @BindView(R.id.feedback_comment_edt)
    EditText feedbackCommentEdt;
    @BindView(R.id.ll_feedback_plan_next_meal_group)
    View mPlanNextMealGroup;
    @BindView(R.id.ll_feedback_similar_restaurant_group)
    View mSimilarRestaurantGroup;
    @BindView(R.id.txt_feedback_similar_res_see_all)
    StyledTextView mTxtFeedbackSimilarSeeall;

    private Unbinder unbinder;
    private String reservationId;
    /**
     * Holds -1 when the intent has no RESTAURANT_ID extra. loadRestaurantDetail checks for that
     * value.
     */
    private int restaurantId;
    private List planNextMealItems;
    private List similarRestaurantItems;
    private RestaurantAdapter planNextMealAdapter;
    private RestaurantAdapter similarRestaurantAdapter;
    private GalleryPresenter feedbackPresenter;
    private RestaurantPresenter restaurantDetailPresenter;
    private PlanNextMealPresenter planNextMealPresenter;
    /**
     * Holds the reason view that is highlighted now, so the next tap can clear it first. Only one
     * reason is selected at a time.
     */
    private View selectedView;

    // Request to repeat when the connection is retried
    enum PendingAction {
        RESTAURANT_DETAIL, FEEDBACK
    }

    /**
     * Null until a request fails, and onRetryConnection does nothing while it is null.
     * showCreateFeedbackResult sets FEEDBACK only on an unresolved-host error. showRestaurantInfo sets
     * RESTAURANT_DETAIL on every response, replacing any earlier value.
     */
    PendingAction pendingAction;
    /**
     * Holds the last reason that was sent. onRetryConnection sends it again together with
     * feedbackComment.
     */
    String feedbackReason;
    /**
     * Starts as the empty string, so a retry never sends a null comment.
     */
    String feedbackComment = "";

    /**
     * Sends the feedback through feedbackPresenter. The outcome is handled in showCreateFeedbackResult,
     * which marks FEEDBACK for retry. This is a no-op if the presenter was never created.
     */
    private void submitFeedback(String reservationId, int restaurantId, String reason, String comment) {
        if (feedbackPresenter != null) {
            feedbackPresenter.createFeedback(reservationId, restaurantId, reason, comment);
        }
    }

    /**
     * Asks for the list that showRestaurantDetails later shows in the plan-next-meal row. It is
     * called only after the restaurant detail has loaded, because it needs that restaurant's id
     * and tabledb id.
     */
    private void loadPlanNextMeal(int restaurantId, String tabledbId) {
        if (planNextMealPresenter != null) {
            planNextMealPresenter.loadPlanNextMealList(restaurantId, tabledbId);
        }
    }

    private void loadRestaurantDetail(int restaurantID) {

        // -1 means no restaurant id was passed in the intent
        if (restaurantID == -1) {
            return;
        }
        if (restaurantDetailPresenter != null) {
            restaurantDetailPresenter.loadRestaurantDetail(restaurantID);
        }
    }

    /**
     * Asks for restaurants similar to the loaded one. showSimilarRestaurantList receives the
     * result.
     */
    private void loadSimilarRestaurants(RestaurantFullItem restaurant) {
        if (restaurantDetailPresenter != null) {
            restaurantDetailPresenter.loadSimilarRestaurants(restaurant);
        }
    }

    /**
     * Opens the detail screen with the tapped item's id and passes the item itself as well.
     */
    private void openRestaurantDetail(RestaurantDetailItem restaurantItem) {
        RestaurantDetailActivity.startWithItem(this, restaurantItem.getId(), restaurantItem);
    }

    /**
     * Attaches the click handlers for back, both "see all" links, the six reasons and submit. It
     * uses bound fields such as mTvFeedbackPlanNextMealSeeAll, so onCreate must call
     * ButterKnife.bind before it.
     */
    private void bindClickListeners() {

        findViewById(R.id.feedback_back_tv).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // Hides the soft keyboard before leaving so it does not stay open over the next
                // screen. getCurrentFocus returns null when no view has focus, and then nothing
                // needs hiding.
                View focus = getCurrentFocus();
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                if (focus != null) {
                    manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
                navigateBack();
            }
        });

        findViewById(R.id.txt_feedback_similar_res_see_all).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // Starts from an empty list, so SimilarActivity always gets a list even when the
                // adapter holds none. The items are copied into an ArrayList because
                // putParcelableArrayList requires one.
                ArrayList<RestaurantDetailItem> restaurants = new ArrayList<>();
                if (similarRestaurantAdapter != null && similarRestaurantAdapter.getRestaurants() != null) {
                    restaurants = new ArrayList<>(similarRestaurantAdapter.getRestaurants());
                }
                Bundle simRestaurantBundle = new Bundle();
                // Both "see all" links use this same key and open SimilarActivity, so that screen
                // reads either list from one extra.
                simRestaurantBundle.putParcelableArrayList("DATA_SIMILAR_RESTAURANT", restaurants);
                Intent simRestaurantIntent = new Intent(FeedbackActivity.this, SimilarActivity.class);
                simRestaurantIntent.putExtras(simRestaurantBundle);
                startActivity(simRestaurantIntent);
            }
        });

        // All six reason views share reasonClickListener, which tells them apart by view id.
        findViewById(R.id.feedback_cannot_make_it_tv).setOnClickListener(reasonClickListener);

        findViewById(R.id.feedback_cancle_on_me_tv).setOnClickListener(reasonClickListener);

        findViewById(R.id.feedback_found_better_res_tv).setOnClickListener(reasonClickListener);

        findViewById(R.id.feedback_stomach_ache_tv).setOnClickListener(reasonClickListener);

        findViewById(R.id.feedback_found_better_deals_tv).setOnClickListener(reasonClickListener);

        findViewById(R.id.feedback_other_tv).setOnClickListener(reasonClickListener);

        findViewById(R.id.feedback_submit_tv).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // An empty field gives "" and never null. The reason is always the feedback_other
                // string, and the typed text is sent as the comment.
                feedbackComment = TextUtils.isEmpty(feedbackCommentEdt.getText()) ? "" : feedbackCommentEdt.getText().toString();
                feedbackReason = FeedbackActivity.this.getString(R.string.feedback_other);
                submitFeedback(reservationId, restaurantId, feedbackReason, feedbackComment);
            }
        });

        // Works like the similar-restaurant "see all" link but copies the plan-next-meal adapter's
        // items.
        mTvFeedbackPlanNextMealSeeAll.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                ArrayList<RestaurantDetailItem> restaurants = new ArrayList<>();
                if (planNextMealAdapter != null && planNextMealAdapter.getRestaurants() != null) {
                    restaurants = new ArrayList<>(planNextMealAdapter.getRestaurants());
                }
                Bundle planNextMealBundle = new Bundle();
                planNextMealBundle.putParcelableArrayList("DATA_SIMILAR_RESTAURANT", restaurants);
                Intent planNextMealIntent = new Intent(FeedbackActivity.this, SimilarActivity.class);
                planNextMealIntent.putExtras(planNextMealBundle);
                startActivity(planNextMealIntent);
            }
        });
    }

    /**
     * Keeps a single selection: it clears the old highlight, highlights the tapped view and shows
     * the comment panel only for "other". "Found better deals" asks for confirmation first and
     * sends only on the positive button. "Other" waits for the submit button. Every other reason
     * is sent at once.
     */
    ViewClickListener2 reasonClickListener = new ViewClickListener2() {
        @Override
        public void onViewClick(View reasonView) {
            if (selectedView != null) {
                setReasonSelected(selectedView, false);
            }

            setReasonSelected(reasonView, true);
            selectedView = reasonView;
            // For example, tapping "other" shows the comment panel, and tapping "cannot make it"
            // afterwards hides it again.
            additionalFeedbackLn.setVisibility(selectedView.getId() == R.id.feedback_other_tv ? View.VISIBLE : View.GONE);

            switch (reasonView.getId()) {
                case R.id.feedback_found_better_deals_tv: {
                    ConfirmDialogFragment.showConfirmDialog(FeedbackActivity.this.getString(R.string.feedback_tell_us_more), FeedbackActivity.this.getString(R.string.feedback_get_deals),
                            FeedbackActivity.this.getString(R.string.feedback_positive), FeedbackActivity.this.getString(R.string.feedback_negative),
                            FeedbackActivity.this.getSupportFragmentManager(), new ConfirmDialogFragment.ConfirmDialogListener() {
                                @Override
                                public void onPositive() {
                                    // The reason text is the label of the tapped view. The comment
                                    // is reset so text saved by an earlier submit is not sent
                                    // along with it.
                                    feedbackReason = reasonView instanceof TextView ? ((TextView) reasonView).getText().toString() : "";
                                    feedbackComment = "";
                                    submitFeedback(reservationId, restaurantId, feedbackReason, feedbackComment);
                                }

                                @Override
                                public void onNegative() {

                                }

                                @Override
                                public void onConfirmDismissed() {

                                }
                            });

                    break;
                }
                case R.id.feedback_other_tv:
                    // nothin to do
                    break;
                default: {
                    // A view that is not a TextView would send an empty reason.
                    feedbackReason = reasonView instanceof TextView ? ((TextView) reasonView).getText().toString() : "";
                    feedbackComment = "";
                    submitFeedback(reservationId, restaurantId, feedbackReason, feedbackComment);
                    break;
                }
            }
        }
    };

    /**
     * The adapter starts with an empty list. showPlanNextMeal later swaps in the loaded items, so
     * this setup must run before any result arrives.
     */
    private void setupPlanNextMealList() {
        planNextMealItems = new ArrayList<>();
        planNextMealAdapter = new RestaurantAdapter(this);
        planNextMealAdapter.setRestaurants(planNextMealItems);
        // The tapped item is cast to RestaurantDetailItem because that is the type the show
        // methods put into the adapter.
        planNextMealAdapter.setListener(resItem -> openRestaurantDetail((RestaurantDetailItem) resItem));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvPlanNextMeal.setLayoutManager(layoutManager);
        mRvPlanNextMeal.addItemDecoration(new RightSpaceItemDecoration(this));
        mRvPlanNextMeal.setAdapter(planNextMealAdapter);

        new CenterSnapHelper(this).attachToRecyclerView(mRvPlanNextMeal);
    }

    /**
     * Sets up the similar-restaurant row the same way as the plan-next-meal row.
     */
    private void setupSimilarRestaurantList() {
        similarRestaurantItems = new ArrayList<>();
        similarRestaurantAdapter = new RestaurantAdapter(this);
        similarRestaurantAdapter.setRestaurants(similarRestaurantItems);
        similarRestaurantAdapter.setListener(resItem -> openRestaurantDetail((RestaurantDetailItem) resItem));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvSimilar.setLayoutManager(layoutManager);
        mRvSimilar.addItemDecoration(new RightSpaceItemDecoration(this));
        mRvSimilar.setAdapter(similarRestaurantAdapter);

        new CenterSnapHelper(this).attachToRecyclerView(mRvSimilar);
    }


    /**
     * Builds the extras that onCreate and navigateBack read, using the same three keys.
     * CHECK_BOOK_RESERVATION decides whether back goes to the home screen or just closes this one.
     */
    public static Bundle createArguments(String reservationId, int restaurantId, boolean checkBookReservation) {
        Bundle bundle = new Bundle();
        bundle.putString("RESERVATION_ID", reservationId);
        bundle.putInt("RESTAURANT_ID", restaurantId);
        bundle.putBoolean("CHECK_BOOK_RESERVATION", checkBookReservation);
        return bundle;
    }

    /**
     * Does nothing for views that are not TextViews. A selected reason gets white text on the red
     * deals background, and an unselected one gets light grey text with a light grey border.
     */
    private void setReasonSelected(View reasonView, boolean selected) {
        if (reasonView instanceof TextView) {

            if (selected) {
                ((TextView) reasonView).setTextColor(getResources().getColor(R.color.white));
                reasonView.setBackgroundColor(getResources().getColor(R.color.endColor));
                reasonView.setBackgroundResource(R.drawable.background_deals_red);

            } else {
                ((TextView) reasonView).setTextColor(getResources().getColor(R.color.feedback_light_grey));
                reasonView.setBackgroundResource(R.drawable.background_border_light_grey);
            }
        }
    }

    /**
     * Replaces the adapter's list and redraws it. A null or empty list hides the whole
     * plan-next-meal group.
     */
    private void showPlanNextMeal(List<RestaurantDetailItem> restaurants) {
        if (restaurants != null && !restaurants.isEmpty()) {
            planNextMealAdapter.setRestaurants(restaurants);
            planNextMealAdapter.notifyDataSetChanged();
            mRvPlanNextMeal.setVisibility(View.VISIBLE);
        } else {
            mPlanNextMealGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the similar-restaurant adapter's list and redraws it. A null or empty list hides
     * the whole group.
     */
    private void showSimilarRestaurants(List<RestaurantDetailItem> restaurants) {
        if (restaurants != null && !restaurants.isEmpty()) {
            similarRestaurantAdapter.setRestaurants(restaurants);
            similarRestaurantAdapter.notifyDataSetChanged();
            mRvSimilar.setVisibility(View.VISIBLE);
        } else {
            mSimilarRestaurantGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onResume and paired with stopShimmers in onPause, so the placeholders animate
     * only while the screen is in the foreground.
     */
    private void startShimmers() {
        mShimmerPlanNextMeal.startShimmerAnimation();
        mShimmerSimilarRestaurant.startShimmerAnimation();
    }

    private void stopShimmers() {
        mShimmerPlanNextMeal.stopShimmerAnimation();
        mShimmerSimilarRestaurant.stopShimmerAnimation();
    }

    /**
     * Replays the request stored in pendingAction. FEEDBACK sends the saved reason and comment
     * again, and RESTAURANT_DETAIL reloads the detail, which in turn starts both list loads.
     */
    @Override
    protected void onRetryConnection() {
        if (pendingAction == null) return;

        switch (pendingAction) {
            case FEEDBACK:
                submitFeedback(reservationId, restaurantId, feedbackReason, feedbackComment);
                break;
            case RESTAURANT_DETAIL:
                restaurantDetailPresenter.loadRestaurantDetail(restaurantId);
                break;
            default:
                break;

        }
    }

    /**
     * The flag defaults to false when the extra is missing. When it is true the user goes to the
     * home screen's first tab instead of back to the previous screen.
     */
    public void navigateBack() {
        boolean checkBookReservation = getIntent().getBooleanExtra("CHECK_BOOK_RESERVATION", false);

        if (checkBookReservation) {
            HomeActivity.startWithTab(this, 0);
        } else {
            finish();
        }
    }

    @Override
	public void showSimilarRestaurantList(ArrayList<RestaurantDetailItem> restaurants, int totalCount, String errorMessage) {
        mShimmerSimilarRestaurant.stopShimmerAnimation();
        mShimmerSimilarRestaurant.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(errorMessage)) {
            mSimilarRestaurantGroup.setVisibility(View.GONE);
        } else {

            if (restaurants != null && !restaurants.isEmpty()) {
                mSimilarRestaurantGroup.setVisibility(View.VISIBLE);
                mTxtFeedbackSimilarSeeall.setVisibility(restaurants.size() > 10 ? View.VISIBLE : View.GONE);
                showSimilarRestaurants(restaurants);
            } else {
                mSimilarRestaurantGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The submission, photo and email callbacks have empty bodies because this screen shows none
     * of that data.
     */
    @Override
    public void showSubmissionsPage(ArrayList<SubmissionItem> items, int totalCount, String errorMessage) {

    }

    @Override
    public void showSubmissions(ArrayList<SubmissionItem> items, String errorMessage) {

    }

    @Override
    public void showPhotos(ArrayList<RestaurantPhotoItem> photos, int totalCount, String errorMessage) {

    }

    @Override
    public void showAllPhotos(ArrayList<RestaurantPhotoItem> photos, String errorMessage) {

    }

    @Override
    public void showSendEmailFeedbackResult(String error) {

    }

    @Override
    public void showCreateFeedbackResult(String errorMessage) {
        if (AppUtils.isUnresolvedHostError(errorMessage)) {
            pendingAction = PendingAction.FEEDBACK;
            onErrorReceived(errorMessage);
        } else {

            feedbackMessageTv.setText(R.string.feedback_thanks_for_sharing);
            feedbackMessageTv.setBackgroundResource(R.drawable.background_confirm_success);
            feedbackMessageTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_confirm_success, 0, 0, 0);
            // Hides the reason choices and the comment panel, so no more reasons can be picked or
            // comments sent.
            feedbackTellUsLn.setVisibility(View.GONE);
            additionalFeedbackLn.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRestaurantInfo(RestaurantFullItem restaurant, String errorMessage) {

        pendingAction = PendingAction.RESTAURANT_DETAIL;
        onErrorReceived(errorMessage);
        if (!TextUtils.isEmpty(errorMessage)) {
            mPlanNextMealGroup.setVisibility(View.GONE);
            mSimilarRestaurantGroup.setVisibility(View.GONE);
        } else {
            // A missing restaurant with no error starts neither list load.
            if (restaurant == null) return;

            loadPlanNextMeal(restaurant.getId(), restaurant.getTabledbId());
            loadSimilarRestaurants(restaurant);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        View focus = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (focus != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }

        navigateBack();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the status bar style before super.onCreate runs.
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        unbinder = ButterKnife.bind(this);
        bindClickListeners();
        feedbackCommentEdt.addTextChangedListener(this);
        feedbackPresenter = new FeedbackPresenter(this);
        restaurantDetailPresenter = new RestaurantPresenterImpl(this);
        planNextMealPresenter = new PlanNextMealPresenter(this);
        setupPlanNextMealList();
        setupSimilarRestaurantList();

        if (getIntent() != null) {
            reservationId = getIntent().getStringExtra("RESERVATION_ID");
            restaurantId = getIntent().getIntExtra("RESTAURANT_ID", -1);
            loadRestaurantDetail(restaurantId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unbinder.unbind();

        if (feedbackPresenter != null) {
            feedbackPresenter.onDestroy();
        }

        if (restaurantDetailPresenter != null) {
            restaurantDetailPresenter.onDestroy();
        }

        if (planNextMealPresenter != null) {
            planNextMealPresenter.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopShimmers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startShimmers();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        feedbackSubmitTv.setVisibility(s != null && !TextUtils.isEmpty(s) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Handles the plan-next-meal result. It follows the same rules as showSimilarRestaurantList: the shimmer is
     * always hidden, an error or empty list hides the group, and "see all" appears above 10 items.
     */
    @Override
    public void showRestaurantDetails(List<RestaurantDetailItem> restaurants, int totalCount, String errorMessage) {
        mShimmerPlanNextMeal.stopShimmerAnimation();
        mShimmerPlanNextMeal.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(errorMessage)) {
            mPlanNextMealGroup.setVisibility(View.GONE);
        } else {

            if (restaurants != null && !restaurants.isEmpty()) {
                mPlanNextMealGroup.setVisibility(View.VISIBLE);
                mTvFeedbackPlanNextMealSeeAll.setVisibility(restaurants.size() > 10 ? View.VISIBLE : View.GONE);
                showPlanNextMeal(restaurants);
            } else {
                mPlanNextMealGroup.setVisibility(View.GONE);
            }
        }
    }

}
