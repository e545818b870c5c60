/*
 * Hosts the review screens of one restaurant: list, sort filter, detail and submit, with the list,
 * filter and detail screens each held as a ReviewListFragment and screens told apart by tag.
 * onCreate reads the restaurant id, submission id, fragment tag and JSON payloads from the intent,
 * picks a title, and starts either a list load through RestaurantPresenter or a detail load
 * through ReviewPresenter behind a shimmer placeholder. Presenter callbacks hide the shimmer,
 * update the shared reviews list and title, record the load kind in loadAction so
 * onRetryConnection can repeat it, then hand the error to onErrorReceived. A back-stack listener
 * rewrites fragmentTag and headers as fragments become visible.
 */
package hgwr.android.app;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import app.log.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import hgw.android.app.R;

import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.domain.response.restaurants.RestaurantPhotoItem;
import hgwr.android.app.domain.response.submissions.SubmissionItem;
import hgwr.android.app.fragment.ReviewListFragment;
import hgwr.android.app.contract.base.RestaurantView;
import hgwr.android.app.contract.submission.SubmissionListView;
import hgwr.android.app.contract.base.RestaurantPresenter;
import hgwr.android.app.contract.presenter.RestaurantPresenterImpl;
import hgwr.android.app.review.presenter.ReviewPresenter;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;

public class ReviewActivity extends BaseActivity implements RestaurantView, SubmissionListView {
    /**
     * Header text shared with the fragments; rewritten by onCreate and by the page and detail
     * callbacks.
     */
    public String title;
    /**
     * Kind of the last completed load; null until the first callback, so a retry before then does
     * nothing.
     */
    LoadAction loadAction;
    @BindView(R.id.viewShimmerReviewList)
    ShimmerLayout mViewShimmerReviewList;
    private RestaurantFullItem restaurant;
    public SubmissionItem submission;
    /**
     * Empty until a list load sets it to created_date.
     */
    private String sortOrder = "";
    /**
     * Tag of the screen currently shown; changed by showFragment and the back-stack listener, and
     * read by the callbacks to choose which header to update.
     */
    private String fragmentTag = "";
    private FragmentManager fragmentManager;
    private ReviewListFragment listFragment = new ReviewListFragment();
    public ReviewListFragment filterFragment = new ReviewListFragment();
    public ReviewListFragment detailFragment = new ReviewListFragment();
    public RestaurantPresenter reviewListPresenter;
    ReviewPresenter reviewDetailPresenter;
    /**
     * -1 means no restaurant was passed, matching the intent default.
     */
    public int restaurantId = -1;
    /**
     * 0 means no submission; onCreate only loads a detail when it is nonzero.
     */
    int submissionId;
    /**
     * Reviews held so far: replaced by showSubmissionsPage and appended to by showSubmissions.
     */
    private ArrayList<SubmissionItem> reviews = new ArrayList<>();
    /**
     * Upper bound for loadMoreReviews; set from the page callback or the total_review extra.
     */
    private int totalReviews = 0;

    private Unbinder unbinder;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_review);
        unbinder = ButterKnife.bind(this);

        reviewListPresenter = new RestaurantPresenterImpl(this);
        reviewDetailPresenter = new ReviewPresenter(this);

        title = getResources().getString(R.string.reviews);
        // Read the restaurant, submission and fragment tag passed in the intent
        if (getIntent() != null) {
            if (getIntent().getIntExtra("RESTAURANT_ID", -1) != -1) {
                restaurantId = getIntent().getIntExtra("RESTAURANT_ID", -1);
            }
            submissionId = getIntent().getIntExtra("submission_id", 0);

            if(getIntent().getStringExtra("fragment_tag") != null){
                fragmentTag = getIntent().getStringExtra("fragment_tag");
                // detail_fragment is matched case-sensitively while the other two tags ignore
                // case.
                if("detail_fragment".equals(fragmentTag)
                        || "submit_fragment".equalsIgnoreCase(fragmentTag)
                        || "list_fragment".equalsIgnoreCase(fragmentTag)){

                    // Gson returns null when the submission extra is absent.
                    submission = new Gson().fromJson(getIntent().getStringExtra("submission"), SubmissionItem.class);
                    if(getIntent().getStringExtra("restaurant") != null){
                        restaurant = new Gson().fromJson(getIntent().getStringExtra("restaurant"), RestaurantFullItem.class);
                        // Submit shows the restaurant name with outlet and business status; detail
                        // shows the reviews string with the count, e.g. total_review 12 gives the
                        // reviews string followed by (12).
                        if("submit_fragment".equalsIgnoreCase(fragmentTag)){
                            title = restaurant.getRestaurantNameWithOutletAndBusinessStatus();
                        } else
                        if("detail_fragment".equals(fragmentTag)){
                            totalReviews = getIntent().getIntExtra("total_review", 0);
                            title = getResources().getString(R.string.reviews) + " " + "(" + totalReviews + ")";
                        }
                    }

                }
            }
        }

        fragmentManager = getSupportFragmentManager();
        // Both load branches show the shimmer first and the matching callback hides it; with
        // neither a list tag nor a submission id, no request is made.
        if ("list_fragment".equals(fragmentTag)) { // If the fragment tag is of review list, load the review list
            mViewShimmerReviewList.setVisibility(View.VISIBLE);
            sortOrder = "created_date";
            reviewListPresenter.loadRestaurantReviews(restaurantId, sortOrder, null);

        } else if (submissionId != 0) {  // If a submission id is passed, load the review details
            mViewShimmerReviewList.setVisibility(View.VISIBLE);
            reviewDetailPresenter.loadReviewDetail(submissionId);
        }

        // listFragment is shown under whatever tag came in, so that one instance serves the list,
        // detail or submit screen.
        showFragment(listFragment, fragmentTag);
        setFragmentAnimations(R.anim.enter_from_right, R.anim.exit_to_right);
        fragmentManager = getSupportFragmentManager();
        setupBackStackListener();
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public RestaurantDetailItem getRestaurant() {
        return restaurant;
    }

    public SubmissionItem getSubmission() {
        return submission;
    }

    public ArrayList<SubmissionItem> getReviews() {
        Logger.info("getSubmissionItems: " + reviews.size());
        Logger.info("getSubmissionItems: " + new Gson().toJson(reviews));
        return reviews;
    }

    /**
     * Requests the next page only while fewer reviews are held than the total, e.g. 20 held of 35
     * sends a request and returns true, 35 of 35 returns false; the result arrives in
     * showSubmissions.
     */
    public boolean loadMoreReviews() {
        Logger.info("loadMoreReview Size: " + reviews.size());
        if (reviews.size() < totalReviews) {
            Logger.info("loadMoreReview API calling...");
            reviewListPresenter.loadMoreRestaurantReviews(restaurantId);
            return true;
        } else {
            return false;
        }
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * After the pop, an empty back stack means no review screen is left, so the activity closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        }
    }

    // Adds the fragment under the given tag, or shows the one already added with that tag.
    public void showFragment(Fragment fragment, String tag) {
        // The tag is stored before the lookup so the back-stack listener and later callbacks see
        // the new screen.
        fragmentTag = tag;
        ReviewListFragment.setFragmentTag(fragment, tag);

        Fragment frag = getSupportFragmentManager().findFragmentByTag(tag);
        if (frag == null && getSupportFragmentManager().getFragments().contains(frag) == false) {
            addFragmentToBackStack(R.id.content_layout, fragment, tag);
        } else {
            getSupportFragmentManager().beginTransaction().show(frag).commit();
        }
    }

    /**
     * RestaurantView results this screen does not use are ignored by these empty callbacks.
     */
    @Override
    public void showSimilarRestaurantList(ArrayList<RestaurantDetailItem> restaurantItems, int total, String error) {

    }

    @Override
    public void showRestaurantInfo(RestaurantFullItem item, String error) {

    }

    @Override
    public void showPhotos(ArrayList<RestaurantPhotoItem> restaurantPhotoItemsArray, int restaurantPhotoTotal, String error) {

    }

    @Override
    public void showAllPhotos(ArrayList<RestaurantPhotoItem> restaurantPhotoItems, String error) {

    }

    @Override
    public void showUploadedPhotoName(String photoName, String error) {

    }

    @Override
    public void showReviewSubmitted(int reviewId, String error) {

    }

    /**
     * Detail result: the stored submission is only replaced when one arrives, the fragment tagged
     * detail_fragment redraws it, and LOAD_DETAIL makes a retry reload the same submissionId.
     */
    @Override
    public void showSubmission(SubmissionItem submission, String error) {
        mViewShimmerReviewList.stopShimmerAnimation();
        mViewShimmerReviewList.setVisibility(View.GONE);
        title = getString(R.string.review);
        if (submission != null) {
            this.submission = submission;
            ReviewListFragment fragment = (ReviewListFragment) fragmentManager.findFragmentByTag("detail_fragment");
            if (fragment != null) {
                fragment.showSubmittedReview(false);
            }
        }
        loadAction = LoadAction.LOAD_DETAIL;
        onErrorReceived(error);
    }

    /**
     * Repeats the request named by loadAction; for more reviews the presenter's error state is
     * handled first, then the next page is requested again.
     */
    @Override
    protected void onRetryConnection() {
        if (loadAction != null) {
            switch (loadAction) {
                case LOAD_LIST:
                    reviewListPresenter.loadRestaurantReviews(restaurantId, sortOrder, null);
                    break;
                case LOAD_MORE:
                    reviewListPresenter.handleReviewMoreError();
                    reviewListPresenter.loadMoreRestaurantReviews(restaurantId);
                    break;
                case LOAD_DETAIL:
                    reviewDetailPresenter.loadReviewDetail(submissionId);
                    break;
            }
        }
    }

    /**
     * Fragments that are null, hidden or not yet added count as not visible and are not updated.
     */
    private boolean isFragmentVisible(Fragment fragment) {
        return fragment != null && fragment.isVisible();
    }

    public void setSubmission(SubmissionItem submission) {
        this.submission = submission;
    }

    /**
     * Which request onRetryConnection repeats: first page, next page or single review.
     */
    enum LoadAction {
        LOAD_LIST, LOAD_MORE, LOAD_DETAIL
    }

    /**
     * Appends a further page to the held reviews even when the list is hidden, so getReviews stays
     * complete; a null or empty page changes nothing but still hides the load-more footer.
     */
    @Override
    public void showSubmissions(ArrayList<SubmissionItem> reviews, String error) {
        if (reviews != null && reviews.size() > 0) {
            Logger.info("loadRestaurantReviewListMoreResponse update: " + this.reviews.size());
            Logger.info("loadRestaurantReviewListMoreResponse update appendReviews: " + reviews.size());
            this.reviews.addAll(reviews);
            if (isFragmentVisible(listFragment)) {
                listFragment.appendReviews(reviews);
            }
            Logger.info("loadRestaurantReviewListMoreResponse update: " + this.reviews.size());
            Logger.info("loadRestaurantReviewListMoreResponse update: " + new Gson().toJson(this.reviews));
        }
        if (isFragmentVisible(listFragment)) {
            listFragment.hideLoadMore();
        }
        loadAction = LoadAction.LOAD_MORE;
        onErrorReceived(error);
    }

    /**
     * A submit screen over a non-empty back stack gets a plain header with a close icon and stops
     * there. Otherwise the list, filter and detail fragments are checked in that order, and the
     * last visible one sets fragmentTag, e.g. list and filter both visible leaves filter_fragment.
     */
    private void setupBackStackListener() {
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if ("submit_fragment".equalsIgnoreCase(fragmentTag) && (getSupportFragmentManager().getBackStackEntryCount()) != 0) {
                    listFragment.setHeaderAndFilter(title, View.GONE);
                    listFragment.setBackImage(R.mipmap.ic_black_close);
                    return;
                } else if (listFragment.isVisible()) {
                    fragmentTag = "list_fragment";
                    if ("list_fragment".equals(fragmentTag)) {
                        listFragment.setHeaderAndFilter(title, View.VISIBLE);
                    }
                }
                if (filterFragment.isVisible()) {
                    fragmentTag = "filter_fragment";
                    filterFragment.setHeaderAndFilter(getResources().getString(R.string.sort_reviews), View.GONE);
                }
                if (detailFragment.isVisible()) {
                    fragmentTag = "detail_fragment";
                    detailFragment.setHeaderAndFilter(title, View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The binding is released after super, and only when onCreate got far enough to create it.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (null != reviewListPresenter) {
            reviewListPresenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shimmer animates only while the activity is in the foreground; onResume restarts it.
        mViewShimmerReviewList.stopShimmerAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewShimmerReviewList.startShimmerAnimation();
    }

    /**
     * First-page result: reviewPage is used as the review count, e.g. 35 gives the title with (35)
     * and lets loadMoreReviews keep requesting until 35 reviews are held.
     */
    @Override
    public void showSubmissionsPage(ArrayList<SubmissionItem> reviews, int reviewPage, String error) {
        mViewShimmerReviewList.stopShimmerAnimation();
        mViewShimmerReviewList.setVisibility(View.GONE);

        title = getResources().getString(R.string.reviews) + " " + "(" + reviewPage + ")";
        if ("list_fragment".equals(fragmentTag)) {
            listFragment.setHeaderText(title);
        }
        if ("detail_fragment".equals(fragmentTag)) {
            detailFragment.setHeaderText(title);
        }
        // The list and the total are only replaced when a list arrives; the held list becomes the
        // callback's list object.
        if (reviews != null) {
            this.reviews.clear();
            this.reviews = reviews;
            totalReviews = reviewPage;
        }
        // The refresh goes to whatever fragment is registered under list_fragment, not necessarily
        // the listFragment field.
        ReviewListFragment fragment = (ReviewListFragment) fragmentManager.findFragmentByTag("list_fragment");
        if (fragment != null) {
            fragment.refreshReviewList();
        }
        Logger.info("getRestaurantReviewListResponse update: " + fragment + "|" + this.reviews.size());
        Logger.info("getRestaurantReviewListResponse update: " + new Gson().toJson(this.reviews));
        loadAction = LoadAction.LOAD_LIST;
        onErrorReceived(error);
    }
}
