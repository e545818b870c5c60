/*
 * Full-screen photo viewer that pages horizontally through photos passed in the intent, with a
 * snap helper so each swipe settles on one photo. The FROM_REVIEW extra picks the mode. Review
 * mode shows caption, title and a like icon for the centred photo. Gallery mode shows only the
 * caption and loads further pages from the presenter while scrolling. In gallery mode, pressing
 * back returns the adapter's photo list, the visible position and the last page to the caller.
 * Presenter results arrive through showAllPhotos, and the other RestaurantView callbacks do
 * nothing here.
 */
package hgwr.android.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.adapter.RestaurantPhotoAdapter;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.domain.response.restaurants.RestaurantPhotoItem;
import hgwr.android.app.domain.response.submissions.SubmissionItem;
import hgwr.android.app.contract.base.RestaurantView;
import hgwr.android.app.contract.base.RestaurantPresenter;
import hgwr.android.app.contract.presenter.RestaurantPresenterImpl;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.RecyclerViewLoadMore;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailActivity extends BaseActivity implements RestaurantView {

	private Unbinder unbinder;

	@BindView(R.id.vpImage)
	ViewPager imageVp;
	@BindView(R.id.rcImage)
	RecyclerViewLoadMore rcImages;
	@BindView(R.id.likeIv)
	ImageView likeIv;
	@BindView(R.id.nameTv)
	TextView nameTv;
	@BindView(R.id.captionTv)
	TextView captionTv;
	@BindView(R.id.tvIndexImage)
	TextView indexImage;

	private RestaurantPresenter presenter;
	private RestaurantPhotoAdapter adapter;
	LinearLayoutManager layoutManager;
	private List<RestaurantPhotoItem> photos;
	private int restaurantId;
	boolean	fromReview;
	/**
	 * Last gallery page requested. It starts from the caller's PAGE extra, grows by one per
	 * load-more request, and is reused unchanged by a retry.
	 */
	private int page = 1;
	/**
	 * Total photo count from TOTAL_GALLERY, -1 when absent. It caps load-more and is the
	 * denominator of the index label.
	 */
	int totalCount = -1;
	int position = 0;

	@Override
	protected void onRetryConnection() {
		// Retries the same page number that last failed instead of advancing.
		presenter.loadMoreRestaurantPhotos(restaurantId, page);
	}

	@Override
	public void onBackPressed() {
		overridePendingTransition(R.anim.fade_out_animation, R.anim.fade_out_animation);
		// Only gallery mode reports back. A review viewer finishes without setting a result.
		if (! fromReview) {
			Bundle bundle = new Bundle();
			// The adapter's list also holds pages fetched here, so the caller can continue from
			// them without refetching.
			bundle.putParcelableArrayList("PHOTO_OBJECTS", (ArrayList) adapter.getPhotos());
			Intent intent = new Intent();
			// The first visible item, even a partly visible one, becomes the caller's resume
			// position.
			intent.putExtra("POSITION", layoutManager.findFirstVisibleItemPosition());
			intent.putExtra("PAGE", page);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
		}
		finish();
	}

	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_detail);
		this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		unbinder = ButterKnife.bind(this);

		photos = new ArrayList<>();

		fromReview = false;
		if (getIntent() != null) {
			fromReview = getIntent().getBooleanExtra("FROM_REVIEW", false);
			if (! fromReview) {
				// Restaurant id and page matter only in gallery mode, because only that mode loads
				// more photos.
				restaurantId = getIntent().getIntExtra("RESTAURANT_ID", - 1);
				page = getIntent().getIntExtra("PAGE", 1);
			}
			totalCount = getIntent().getIntExtra("TOTAL_GALLERY", - 1);
			position = getIntent().getIntExtra("POSITION", 0);

			ArrayList<RestaurantPhotoItem> photoItems = getIntent().getParcelableArrayListExtra("PHOTO_OBJECTS");

			photos.addAll(photoItems);
		}

		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rcImages.setLayoutManager(layoutManager);

		adapter = new RestaurantPhotoAdapter(this);
		adapter.setInteractive(fromReview);
		adapter.setSourceType(totalCount);
		adapter.setPhotos(photos);

		rcImages.setAdapter(adapter);
		// Opens on the photo the caller was showing, index 0 by default.
		layoutManager.scrollToPosition(position);

		// Makes each fling stop on exactly one photo, like a pager.
		PagerSnapHelper snapHelper = new PagerSnapHelper();
		snapHelper.attachToRecyclerView(rcImages.getRecyclerView());

		presenter = new RestaurantPresenterImpl(this);

		if (! fromReview) {
			rcImages.setLoadMoreListener((current_page, totalItemsCount, totalItemCount) -> {
				// Loads only while fewer photos are shown than the total. For example, 20 of 45
				// loaded moves page from 2 to 3 and requests it. With totalCount -1 the test
				// always fails, so nothing more loads.
				if (presenter != null && adapter.getItemCount() < totalCount) {
					page ++;
					presenter.loadMoreRestaurantPhotos(restaurantId, page);
				}
			}, photos.size());
		}

		findViewById(R.id.ivClose).setOnClickListener(new ViewClickListener2() {
			@Override public void onViewClick(View view) {
				onBackPressed();
			}
		});

		rcImages.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Labels follow the first fully visible photo. While a swipe shows no whole photo,
				// NO_POSITION is returned and the labels keep their last values.
				int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
				if (firstVisiblePosition != RecyclerView.NO_POSITION) {
					RestaurantPhotoItem item = photos.get(firstVisiblePosition);
					if (item != null) {
						if (fromReview) {
							captionTv.setVisibility(View.VISIBLE);
							captionTv.setText(item.getCaption());

							nameTv.setText(item.getTitle());
							nameTv.setVisibility(View.VISIBLE);

							// A recommendation id of null, 0 or -1 all mean "not linked", so the
							// like icon is hidden.
							if (item.getRecommendation_item_id() == null ||
									item.getRecommendation_item_id() == 0 ||
									item.getRecommendation_item_id() == - 1) {
								likeIv.setVisibility(View.GONE);
							} else {
								likeIv.setVisibility(View.VISIBLE);
							}
						} else {
							captionTv.setVisibility(View.GONE);
							likeIv.setVisibility(View.GONE);

							nameTv.setText(item.getCaption());
							nameTv.setVisibility(View.VISIBLE);
						}
						// One-based index over the total. The third photo of 45 shows "3/45".
						indexImage.setText(String.format("%d/%d", firstVisiblePosition + 1, totalCount));
					}
				}
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
		// The presenter is told to clean up after the views are unbound, and it is skipped if it
		// was never created.
		if (presenter != null) {
			presenter.onDestroy();
		}
	}

	@Override
	public void showSimilarRestaurantList(ArrayList<RestaurantDetailItem> items, int totalCount, String error) {

	}

	@Override
	public void showSubmissions(ArrayList<SubmissionItem> items, String endCursor) {

	}

	@Override
	public void showRestaurantInfo(RestaurantFullItem item, String endCursor) {

	}

	@Override
	public void showPhotos(ArrayList<RestaurantPhotoItem> items, int totalCount, String endCursor) {

	}

	@Override
	public void showAllPhotos(ArrayList<RestaurantPhotoItem> items, String errorMessage) {
		// Only non-empty pages are appended. The error message is passed on whether or not photos
		// arrived.
		if (items != null && ! items.isEmpty()) {
			adapter.addPhotos(items);
		}
		onErrorReceived(errorMessage);
	}

	@Override
	public void showSubmissionsPage(ArrayList<SubmissionItem> items, int totalCount, String endCursor) {

	}

}
