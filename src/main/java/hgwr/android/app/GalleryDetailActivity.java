/*
 * Shows the detail screen for one gallery. onCreate reads the id from the GALLERY_DETAIL_ID extra,
 * asks a GalleryDetailPresenter to load it and starts the shimmer placeholder. Results come back
 * through showGalleryItems, which keeps the first item and binds it into the title, series, image
 * list, description and author line, then stops and hides the shimmer. The stored item is what the
 * share button sends. Image taps from the adapter are parsed as URIs and handed to AppLinkHandler.
 * bindGalleryDetail uses the adapter, so setupRecyclerView must have run before the first result
 * is bound.
 */
package hgwr.android.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.util.AppLinkHandler;
import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.adapter.GalleryImageAdapter;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.domain.response.gallerydetail.GalleryDetailAuthorItem;
import hgwr.android.app.domain.response.gallerydetail.GalleryDetailItem;
import hgwr.android.app.domain.response.gallerydetail.GalleryDetailSerieItem;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.CircleImageView;
import hgwr.android.app.mvp.contract.outlet.OutletSharePresenter;
import hgwr.android.app.mvp.contract.outlet.GalleryView;
import hgwr.android.app.presenter.content.GalleryDetailPresenter;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.List;

/**
 * Acts as the GalleryView passed to the presenter, so loaded data arrives via showGalleryItems.
 */
public class GalleryDetailActivity extends BaseActivity implements GalleryView {
	private Unbinder unbinder;
	private GalleryImageAdapter adapter;

	@BindView(R.id.tvSerie)
	StyledTextView tvSerie;

	@BindView(R.id.tvInspiredName)
	StyledTextView tvInspiredName;

	@BindView(R.id.tvAuthor)
	StyledTextView tvAuthor;

	@BindView(R.id.tvDescription)
	StyledTextView tvDescription;

	@BindView(R.id.rvGallery)
	RecyclerView rvGallery;

	@BindView(R.id.shimmerGallery)
	ShimmerLayout shimmerGallery;

	@BindView(R.id.viewAuthorInfo)
	LinearLayout viewAuthorInfo;

	/**
	 * Null until showGalleryItems gets a non-empty list; shareGallery does nothing while it is
	 * null.
	 */
	private GalleryDetailItem galleryDetail;
	/**
	 * Read from the intent in onCreate; when it is null or empty, no load is requested.
	 */
	private String galleryId;
	private OutletSharePresenter presenter;

	/**
	 * Adds one inflated author view per item to viewAuthorInfo and appends the names joined by ",
	 * " with no trailing separator, so authors A, B and C give "A, B, C".
	 */
	private void appendAuthors(List<GalleryDetailAuthorItem> authors, StringBuilder sb) {
		final int SIZE = authors.size();
		for (int i = 0; i < SIZE; i++) {
			viewAuthorInfo.addView(createAuthorView(authors.get(i)));
			GalleryDetailAuthorItem authorItem = authors.get(i);
			sb.append(authorItem.getName());
			if (i < SIZE - 1) {
				sb.append(", ");
			}
		}
	}

	/**
	 * Launches the screen for one gallery; the extra key must match the one onCreate reads.
	 */
	public static void start(Activity activity, final String galleryId) {
		Intent intent = new Intent(activity, GalleryDetailActivity.class);
		intent.putExtra("GALLERY_DETAIL_ID", galleryId);
		activity.startActivity(intent);
	}
	//<editor-fold desc="UI event">
	private void setupClickListeners() {
		findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
			@Override
			public void onViewClick(View view) {
				onBackPressed();
			}
		});
		findViewById(R.id.ivShare).setOnClickListener(new ViewClickListener2() {
			@Override
			public void onViewClick(View view) {
				shareGallery();
			}
		});
	}

	private void showLoading() {
		shimmerGallery.startShimmerAnimation();
	}

	/**
	 * Each optional part is hidden when its data is null or empty. Only the first series entry is
	 * shown, and only if it is non-null.
	 */
	private void bindGalleryDetail(GalleryDetailItem galleryDetail) {
		tvInspiredName.setText(galleryDetail.getTitle());

		tvSerie.setVisibility(View.GONE); // default

		if (galleryDetail.getSeries() != null && galleryDetail.getSeries().size() > 0) {
			GalleryDetailSerieItem serie = galleryDetail.getSeries().get(0);
			if (serie != null) {
				tvSerie.setText(serie.getDescription());
				tvSerie.setVisibility(View.VISIBLE);
			}
		}

		if (galleryDetail.getImages() != null && galleryDetail.getImages().size() > 0) {
			adapter.setImages(galleryDetail.getImages());
			rvGallery.setVisibility(View.VISIBLE);
		} else {
			rvGallery.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(galleryDetail.getDescription())) {
			tvDescription.setText(galleryDetail.getDescription());
			tvDescription.setVisibility(View.VISIBLE);
		} else {
			tvDescription.setVisibility(View.GONE);
		}

		// Builds a line such as "<by> A, B | <updated> <dd MMM yyyy>". The author part appears
		// only when there are authors, and the separator only when both parts exist.
		StringBuilder sb = new StringBuilder();
		if (galleryDetail.getAuthors() != null && galleryDetail.getAuthors().size() > 0) {
			sb.append(getResources().getString(R.string.by));
			sb.append(" ");

			appendAuthors(galleryDetail.getAuthors(), sb);
		}

		// getLastUpdatedDate is multiplied by 1000 before formatting, so it is treated as seconds:
		// 1500000000 becomes 1500000000000 ms. Any exception thrown in this block is caught and
		// ignored.
		try {
			long lastUpdatedDate = galleryDetail.getLastUpdatedDate();
			if (!TextUtils.isEmpty(sb)) {
				sb.append(" | ");
			}
			sb.append(getResources().getString(R.string.updated));
			sb.append(" ");
			sb.append(DateUtils2.formatMillis(lastUpdatedDate * 1000, "dd MMM yyyy"));
		} catch (Exception e) {
		}

		// With no authors and a failed date step the builder stays empty and the line is hidden.
		if (!TextUtils.isEmpty(sb)) {
			tvAuthor.setVisibility(View.VISIBLE);
			tvAuthor.setText(sb.toString());
		} else {
			tvAuthor.setVisibility(View.GONE);
		}

	}
	//</editor-fold>

	//<editor-fold desc="Creation of view">
	View createAuthorView(GalleryDetailAuthorItem item) {
		Logger.debug("PersonalAssistantScheduleMultiCard API 10");
		View authorView = LayoutInflater.from(this).inflate(R.layout.layout_author_item, null);

		Logger.debug("PersonalAssistantScheduleMultiCard API 11");
		CircleImageView image = authorView.findViewById(R.id.image_author);
		TextView authorName = authorView.findViewById(R.id.tvAuthorName);
		TextView description = authorView.findViewById(R.id.tvAuthorDescription);

		DrawableTypeRequest<String> builder = Glide.with(GalleryDetailActivity.this).load(item.getPhoto());
		builder.placeholder(R.mipmap.user_photo_default);
		builder.centerCrop();
		builder.into(image);

		authorName.setText(item.getName());
		description.setText(item.getDescription());

		return authorView;
	}
	//</editor-fold>

	//<editor-fold desc="Setup infrastructure">
	public void setupRecyclerView() {
		final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		adapter = new GalleryImageAdapter(this);
		rvGallery.setLayoutManager(layoutManager);
		rvGallery.setAdapter(adapter);
		adapter.setItemCallback(new ResultCallback() {
			@Override
			public void accept(Object result) {
				if (result != null) {
					Uri appLink = Uri.parse(String.valueOf(result));
					AppLinkHandler.getInstance().handleAppLink(appLink, GalleryDetailActivity.this, null);
				}
			}
		});
	}

	//</editor-fold>

	//<editor-fold desc="Life cycle">
	protected void shareGallery() {
		// Does nothing until showGalleryItems has stored a detail. The text is "title: url", with
		// ": " only when both title and url are non-empty. A null title or url is left out.
		if (galleryDetail != null) {
			StringBuilder sb = new StringBuilder();
			sb.append(galleryDetail.getTitle() != null ? galleryDetail.getTitle() : "");
			if (!TextUtils.isEmpty(sb)) {
				if (!TextUtils.isEmpty(galleryDetail.getUrl())) {
					sb.append(": ");
				}
			}
			sb.append(galleryDetail.getUrl() != null ? galleryDetail.getUrl() : "");

			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
			startActivity(Intent.createChooser(sendIntent, "Share via"));
		}
	}

	/**
	 * Only the first item of the list is used. The shimmer is stopped and hidden on every call,
	 * including for an empty or null list, which leaves the unbound views as they were.
	 */
	@Override
	public void showGalleryItems(List<GalleryDetailItem> galleryDetails, String errorMsg) {
		if (galleryDetails != null && galleryDetails.size() > 0) {
			galleryDetail = galleryDetails.get(0);
			if (galleryDetail != null) {
				bindGalleryDetail(galleryDetail);
			}
		}
		shimmerGallery.stopShimmerAnimation();
		shimmerGallery.setVisibility(View.GONE);
	}

	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		setLightStatusBar(this, false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery_detail);
		// Must follow setContentView, since the bindings look up views in the content just set.
		unbinder = ButterKnife.bind(this);

		if (getIntent() != null) {
			galleryId = getIntent().getStringExtra("GALLERY_DETAIL_ID");
		}

		presenter = new GalleryDetailPresenter(this);
		if (!TextUtils.isEmpty(galleryId)) {
			presenter.loadGalleryDetail(galleryId);
		}
		showLoading();
		setupRecyclerView();
		setupClickListeners();
	}

	/**
	 * Clears the bound view fields before notifying the presenter, so the bound views are null
	 * from here on.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
		presenter.onDestroy();
	}
	//</editor-fold>
}
