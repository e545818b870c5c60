/*
 * Provides one review screen class that the host ReviewActivity reuses in four roles, chosen by
 * the "fragment_tag" argument: a pageable list of reviews, a sort-order picker, and a single
 * submission shown expanded or collapsed. setFragmentTag must store the tag before the view is
 * created, because onViewCreated reads the tag and switches on it. All data lives in the activity:
 * the list reads getReviews, the single views read getSubmission, and the picker reads and writes
 * the sort order and reloads through the activity's presenter. Fresh data reaches the adapters
 * through refreshReviewList and appendReviews, while paging requests go to the activity's
 * loadMoreReviews.
 */
package hgwr.android.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.ReviewActivity;
import hgwr.android.app.adapter.PickerListAdapter;
import hgwr.android.app.adapter.ReviewAdapter;
import hgwr.android.app.adapter.SubmissionListAdapter;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.domain.response.submissions.SubmissionItem;
import hgwr.android.app.model.PickerModel;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.RecyclerViewLoadMore;
import hgwr.android.app.widget.ReviewView;

import java.util.ArrayList;

public class ReviewListFragment extends BaseFragment implements ResultCallback<SubmissionItem> {

    /**
     * Both adapters are created only in setupReviewList, one in each branch of useListLayout, so
     * the adapter for the other layout stays null.
     */
    private ReviewAdapter gridAdapter;
    private SubmissionListAdapter listAdapter;
    private Unbinder unbinder;

    @BindView(R.id.image_back)
    ImageView backImg;

    @BindView(R.id.filter_img)
    ImageView filterImg;

    @BindView(R.id.reviews_rc)
    RecyclerViewLoadMore reviewsRc;

    @BindView(R.id.tvHeader)
    TextView headerTv;

    @BindView(R.id.viewHeader)
    LinearLayout viewHeader;

    @BindView(R.id.rv_list)
    RecyclerView rvReviewList;

    /**
     * Assigned in onViewCreated; methods that use it assume onViewCreated has already run.
     */
    private ReviewActivity activity;

    private String fragmentTag = "";

    /**
     * Fills reviewsRc with a two-row picker whose string values are the sort keys passed to
     * loadRestaurantReviews. The row matching the activity's current order is checked; any other
     * order leaves both rows unchecked.
     */
    private void showSortPicker() {
        ArrayList<PickerModel> sortList = new ArrayList<>();
        PickerModel helpfulSortModel = new PickerModel();
        helpfulSortModel.setStringValue("helpful_votes");
        helpfulSortModel.setTitle(getContext().getResources().getString(R.string.most_helpful));
        PickerModel recentSortModel = new PickerModel();
        recentSortModel.setStringValue("created_date");
        recentSortModel.setTitle(getContext().getResources().getString(R.string.most_recent));

        switch (activity.getSortOrder()) {
            case "helpful_votes":
                helpfulSortModel.setChecked(true);
                recentSortModel.setChecked(false);
                break;
            case "created_date":
                helpfulSortModel.setChecked(false);
                recentSortModel.setChecked(true);
                break;
            default:
                helpfulSortModel.setChecked(false);
                recentSortModel.setChecked(false);
                break;
        }
        sortList.add(helpfulSortModel);
        sortList.add(recentSortModel);

        PickerListAdapter sortAdapter = new PickerListAdapter(sortList);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);

        reviewsRc.setLayoutManager(mLayoutManager);
        reviewsRc.setAdapter(sortAdapter);
        sortAdapter.setListener(new ResultCallback<PickerModel>() {

            @Override
            public void accept(PickerModel item) {
                Logger.info("call API to get review list1...");
                // The new order is stored before the reload, so loadRestaurantReviews reads it. The null
                // third argument is passed on to loadRestaurantReviews. The progress shown here is dismissed
                // in refreshReviewList.
                activity.setSortOrder(item.getStringValue());
                activity.onBackPressed();
                Logger.info("call API to get review list2...");
                activity.reviewListPresenter.loadRestaurantReviews(activity.restaurantId, activity.getSortOrder(), null);
                ProgressDialogFragment.showProgress(activity.getSupportFragmentManager());
            }
        });
    }

    /**
     * Picks which of the two recycler views holds the review list. Nothing in this class reassigns
     * it, so refreshReviewList and appendReviews take the same branch that setupReviewList took.
     */
    private boolean useListLayout = true;

    /**
     * Shows one of rvReviewList or reviewsRc and hides the other. It attaches an adapter over
     * activity.getReviews() and a load-more trigger that asks the activity for the next page.
     */
    private void setupReviewList() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);

        if (useListLayout) {
            listAdapter = new SubmissionListAdapter(activity.getReviews(), this);
            reviewsRc.setVisibility(View.GONE);
            rvReviewList.setVisibility(View.VISIBLE);
            rvReviewList.setLayoutManager(mLayoutManager);
            rvReviewList.setAdapter(listAdapter);
            rvReviewList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                    int visibleItemCount = recyclerView.getChildCount();
                    Logger.info("LOAD MORE osa" + visibleItemCount);
                    int lastItem = mLayoutManager.findLastCompletelyVisibleItemPosition();

                    // Paging is checked only when scrolling stops and the adapter reports ready.
                    // With 20 items and the last fully visible at position 17, 17 + 3 >= 20
                    // triggers a load; at position 16, 19 < 20 does not.
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE) { // scroll stopped
                        Logger.info("LOAD MORE stopped" + lastItem);
                        Logger.info("LOAD MORE stopped" + listAdapter.isReady());
                        if (listAdapter.isReady())
                            if (lastItem + 3 >= mLayoutManager.getItemCount()) { // close to the end of the list
                                Logger.info("LOAD MORE stopped load more api....");
                                // Only a true result from loadMoreReviews puts the adapter into
                                // its loading state, which appendReviews turns off again.
                                if (activity.loadMoreReviews()) {
                                    listAdapter.setLoading(true);
                                } else {
                                    Logger.info("loadMoreReview Nothing, enough: ");
                                }
                            }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        } else {
            rvReviewList.setVisibility(View.GONE);
            reviewsRc.setVisibility(View.VISIBLE);
            gridAdapter = new ReviewAdapter(activity.getReviews());
            reviewsRc.setLayoutManager(mLayoutManager);
            reviewsRc.setAdapter(gridAdapter);
            reviewsRc.setupMoreListener((first, visibleItemCount, totalItemCount) -> {
                Logger.info("loadMoreReview reviewsRc.showingLoadMore first : " + first);
                Logger.info("loadMoreReview reviewsRc.showingLoadMore first : " + first);
                // When the first index reported by the listener equals the restaurant's review
                // count, that is treated as the end and the spinner is hidden. Otherwise
                // gridAdapter.isLoading keeps a second request from starting while one is pending.
                if (activity.getRestaurant().getReviewCount() == first) {
                    reviewsRc.hideMoreProgress();
                } else {
                    Logger.info("loadMoreReview call? : " + gridAdapter.isLoading());
                    if (!gridAdapter.isLoading()) {
                        gridAdapter.setLoading(true);

                        boolean load = activity.loadMoreReviews();
                        Logger.info("loadMoreReview load: " + load);
                        // If the activity starts no request, the spinner is hidden at once.
                        if (!load) {
                            reviewsRc.hideMoreProgress();
                        }
                    }
                    Logger.info("loadMoreReview after: " + gridAdapter.getItemCount());
                }
            }, 1);
            reviewsRc.setRefreshEnable(false);

            gridAdapter.setOnItemClickListener(new ReviewView.OnReviewItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position indexes activity.getReviews(), the same list the adapter was built
                    // from.
                    SubmissionItem review = activity.getReviews().get(position);
                    activity.setSubmission(review);
                    activity.showFragment(activity.detailFragment, "detail_fragment");
                }

                @Override
                public void onSeeAllClick() {

                }

                @Override
                public void onVoteClick() {

                }

            });
        }
    }

    /**
     * Must be called on a new fragment before it is shown. It replaces the whole arguments bundle,
     * so any arguments set earlier are lost.
     */
    public static void setFragmentTag(Fragment f, String tag) {
        Bundle args = new Bundle();
        args.putString("fragment_tag", tag);
        f.setArguments(args);
    }


    /**
     * Shows only the activity's current submission in reviewsRc, replacing whatever adapter it
     * held. expaned is true for the submit screen and false for the detail screen.
     */
    public void showSubmittedReview(boolean expaned) {
        ArrayList<SubmissionItem> reviews = new ArrayList<>();
        SubmissionItem submission = activity.getSubmission();
        reviews.add(submission);
        ReviewAdapter submittedAdapter = new ReviewAdapter(reviews, false, expaned);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        reviewsRc.setLayoutManager(mLayoutManager);
        reviewsRc.setAdapter(submittedAdapter);
    }

    /**
     * The tag must have been stored with setFragmentTag. Otherwise Bundle.getString gives null,
     * and switching on a null string in onViewCreated throws NullPointerException.
     */
    public void readFragmentTag() {
        Bundle args = getArguments();
        fragmentTag = args.getString("fragment_tag");
    }

    /**
     * Checks reviewsRc for null because unbind clears it in onDestroyView, so this method can be
     * called after the view is gone. setBackImage and setHeaderText have no such check and need a
     * live view.
     */
    public void hideLoadMore() {
        if (reviewsRc != null) {
            reviewsRc.hideMoreProgress();
        }
    }

    public void setBackImage(int drawable) {
        backImg.setImageResource(drawable);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_review, container, false);
    }

    /**
     * After this the bound view fields stay null until the next onViewCreated binds them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so the switch can touch views, and activity is assigned before the
        // switch because every branch reads it. A tag outside the four cases sets up no content,
        // only the two click listeners.
        unbinder = ButterKnife.bind(this, view);
        readFragmentTag();

        activity = (ReviewActivity) getActivity();

        Logger.info("Frag type: " + fragmentTag);
        switch (fragmentTag) {
            case "submit_fragment":
                showSubmittedReview(true);
                setHeaderAndFilter(activity.title, View.GONE);
                break;
            case "detail_fragment":
                showSubmittedReview(false);
                setHeaderAndFilter(activity.title, View.GONE);
                break;
            case "list_fragment":
                setupReviewList();
                setHeaderAndFilter(activity.title, View.VISIBLE);
                break;
            case "filter_fragment":
                showSortPicker();
                setHeaderAndFilter(activity.title, View.GONE);
                break;
        }

        view.findViewById(R.id.image_back).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                activity.onBackPressed();
            }
        });

        view.findViewById(R.id.filter_img).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // Uses the same tag string that selects the sort picker in the switch above.
                activity.showFragment(activity.filterFragment, "filter_fragment");
            }
        });
    }

    public void setHeaderText(String s) {
        headerTv.setText(s);
    }

    /**
     * Hiding the icon's parent as well collapses the whole filter area, not just the image.
     */
    public void setHeaderAndFilter(String title, int visibility) {
        headerTv.setText(title);
        filterImg.setVisibility(visibility);
        ((View) filterImg.getParent()).setVisibility(visibility);
    }

    /**
     * Called by SubmissionListAdapter, which receives this fragment as its callback in
     * setupReviewList. A null item is ignored.
     */
    @Override
    public void accept(SubmissionItem item) {
        if (item != null) {
            activity.setSubmission(item);
            activity.showFragment(activity.detailFragment, "detail_fragment");
        }
    }

    /**
     * Replaces the active adapter's items with the activity's current reviews. dismissProgress
     * runs first inside the try, so the progress from a sort reload closes even when a later
     * logging line throws and the exception is caught.
     */
    public void refreshReviewList() {
        if (useListLayout) {
            listAdapter.setItems(activity.getReviews());
        } else {
            gridAdapter.setItems(activity.getReviews());
        }

        try {
            ProgressDialogFragment.dismissProgress();
            Logger.info("updateReviewList: " + activity.getReviews().size());
            Logger.info("updateReviewList: " + gridAdapter.getItemCount());
            Logger.info("VISIBLE reviewsRc updateReviewList: " + reviewsRc.getMoreProgressView().getVisibility());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds one page of reviews to the active adapter. The logging block reads gridAdapter and sits
     * in its own try, so a failure there cannot stop the append below.
     */
    public void appendReviews(ArrayList<SubmissionItem> addReviewList) {
        try {
            Logger.info("VISIBLE reviewsRc addMoreReviewList: " + reviewsRc.getMoreProgressView().getVisibility());
            Logger.info("addMoreReviewList: " + addReviewList.size());
            Logger.info("addMoreReviewList before 1: " + gridAdapter.getItemCount());
            Logger.info("addMoreReviewList before 2: " + gridAdapter.getItems().size());
            Logger.info("addMoreReviewList before 3: " + new Gson().toJson(gridAdapter.getItems()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (useListLayout) {
            listAdapter.setLoading(false);
            listAdapter.addItems(addReviewList);
            // Loading is cleared first, so the adapter leaves its loading state either way. An
            // empty page then reports no more items, and a non-empty page reports more items
            // loaded.
            if (addReviewList.size() == 0) {
                listAdapter.onNoMoreItems();
            } else {
                listAdapter.onMoreItemsLoaded();
            }
        } else {
            gridAdapter.addItems(addReviewList);
            Logger.info("addMoreReviewList: " + gridAdapter.getItemCount());
            gridAdapter.setLoading(false);
        }
    }
}
