/*
 * Shows a restaurant's review summary: a titled review count with a see-all link, a vote count,
 * four rating bars and a horizontally paged list of reviews. Every constructor inflates the layout
 * and binds the child views in init, so the setters work right after construction. Detaching
 * unbinds the fields, and attaching binds them again. Callers push data in through the setters.
 * Taps on see-all and the vote icon go to an OnReviewItemClickListener, which is also handed to
 * the adapter.
 */
package hgwr.android.app.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.domain.response.submissions.SubmissionItem;
import hgwr.android.app.adapter.ReviewAdapter;
import hgwr.android.app.util2.listener.ViewClickListener2;

import java.util.ArrayList;

public class ReviewView extends FrameLayout {
  /**
   * May be null, in which case taps are ignored.
   */
  private OnReviewItemClickListener itemClickListener;
  private Unbinder unbinder;
  private ReviewAdapter adapter;
  @BindView(R.id.reviews_tv) TextView reviewTv;
  @BindView(R.id.see_all_tv) TextView seeAllTv;
  @BindView(R.id.counter_review_content) View counterContent;
  @BindView(R.id.viewLayoutReview) View viewLayoutReview;
  @BindView(R.id.vote_count_tv) TextView voteCountTv;
  @BindView(R.id.vote_iv) ImageView voteIv;
  @BindView(R.id.vote_content) View voteContent;
  @BindView(R.id.food_drink_progress) ProgressBar foodDinkProgress;
  @BindView(R.id.value_progressbar) ProgressBar valueProgress;
  @BindView(R.id.service_progressbar) ProgressBar serviceProgress;
  @BindView(R.id.ambience_progressbar) ProgressBar ambienceProgress;
  @BindView(R.id.reviews_rc) RecyclerView reviewsRc;
  @BindView(R.id.loading_view) View loadingView;
  @BindView(R.id.error_text) TextView errorText;

  public ReviewView(@NonNull Context context) {
    super(context);
    init();
  }

  public ReviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ReviewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // Inflating with this as root attaches the layout to this view and returns this view. The bind
    // below therefore fills the fields from its own children, and it must come before reviewsRc is
    // used.
    View view = inflate(getContext(), R.layout.layout_review, this);
    unbinder = ButterKnife.bind(view);
    adapter = new ReviewAdapter(new ArrayList<SubmissionItem>(), 5);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    reviewsRc.setLayoutManager(layoutManager);
    reviewsRc.setAdapter(adapter);

    // PagerSnapHelper makes each fling settle on a single review, so the horizontal list behaves
    // like a pager.
    SnapHelper helper = new PagerSnapHelper();
    helper.attachToRecyclerView(reviewsRc);

    ViewClickListener2 listener = new ViewClickListener2() {
      @Override public void onViewClick(View v) {
        if (itemClickListener != null) {
          itemClickListener.onSeeAllClick();
        }
      }
    };
    view.findViewById(R.id.see_all_tv).setOnClickListener(listener);

    view.findViewById(R.id.vote_iv).setOnClickListener(new ViewClickListener2() {
      @Override
      public void onViewClick(View v) {
        if (itemClickListener != null) {
          itemClickListener.onVoteClick();
        }
      }
    });
  }

  /**
   * Simulates a tap only while the link is visible, which setReviewCount makes true for a positive
   * count.
   */
  public void clickSeeAll(){
    if(seeAllTv.getVisibility() == View.VISIBLE){
      seeAllTv.performClick();
    }
  }

  public void setRatingProgress(double foodDrinkValue, double value, double serviceValue,
      double ambienceValue) {
    final int ProgressMax = 100;
    // Ratings are scaled by ten and truncated, so 4.25 becomes 42 and 3.95 becomes 39. A bar is
    // tinted red when its scaled value reaches 40, that is, for a rating of 4.0 or more.
    int foodDrinkProgressValue = (int) (foodDrinkValue * 10);
    int valuePV = (int) (value * 10);
    int servicePV = (int) (serviceValue * 10);
    int ambiencePV = (int) (ambienceValue * 10);

    if (ProgressMax * 0.4 <= foodDrinkProgressValue) {
      foodDinkProgress.getProgressDrawable()
          .setColorFilter(getContext().getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
    }
    if (ProgressMax * 0.4 <= valuePV) {
      valueProgress.getProgressDrawable()
          .setColorFilter(getContext().getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
    }
    if (ProgressMax * 0.4 <= servicePV) {
      serviceProgress.getProgressDrawable()
          .setColorFilter(getContext().getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
    }
    if (ProgressMax * 0.4 <= ambiencePV) {
      ambienceProgress.getProgressDrawable()
          .setColorFilter(getContext().getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
    }
    foodDinkProgress.setProgress(foodDrinkProgressValue);
    valueProgress.setProgress(valuePV);
    serviceProgress.setProgress(servicePV);
    ambienceProgress.setProgress(ambiencePV);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // On the first attach, init has already bound the fields. The unbinder is null only after a
    // detach, and only then are the fields bound again.
    if (unbinder == null) {
      unbinder = ButterKnife.bind(this);
    }
  }

  /**
   * The fields are nulled on every detach and bound again when the view is attached again.
   */
  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    unbinder.unbind();
    // The null here is the signal that onAttachedToWindow checks before binding again.
    unbinder = null;
  }

  public void setErrorText(String message) {
    errorText.setText(message);
    errorText.setVisibility(VISIBLE);
    // The list becomes visible again only when setReviewCount is called with a positive count.
    reviewsRc.setVisibility(GONE);
  }

  public void setOnReviewItemClickListener(OnReviewItemClickListener listener) {
    this.itemClickListener = listener;
    // The adapter is created in init, so the same listener is always passed on to it as well.
    if (adapter != null) adapter.setOnItemClickListener(listener);
  }

  public void setReviewCount(int reviewCount) {
    // A count of zero or less hides only the see-all link and leaves the list as it was. For a
    // count of 3, the title reads the reviews string followed by " (3)".
    if (0 < reviewCount) {
      seeAllTv.setVisibility(VISIBLE);
      reviewsRc.setVisibility(VISIBLE);
    } else {
      seeAllTv.setVisibility(GONE);
    }
    String reviewString = getContext().getString(R.string.reviews) + " (" + reviewCount + ")";
    reviewTv.setText(reviewString);
  }

  public void setSubmissionItems(ArrayList<SubmissionItem> submissionItems) {
    adapter.setItems(submissionItems);
    // Within this class, the loading view is hidden only here, once items arrive.
    loadingView.setVisibility(GONE);
  }

  public void setVoteCount(int voteCount) {
    // Zero or less hides viewLayoutReview but leaves voteContent as it was; the count text is set
    // in either case.
    if (0 < voteCount) {
      viewLayoutReview.setVisibility(VISIBLE);
      voteContent.setVisibility(VISIBLE);
    } else {
      viewLayoutReview.setVisibility(GONE);
    }
    voteCountTv.setText(String.valueOf(voteCount));
  }

  /**
   * onSeeAllClick and onVoteClick are called from the taps wired in init. onItemClick is not
   * called from this class; instead, the listener is passed on to the adapter.
   */
  public interface OnReviewItemClickListener {
    void onItemClick(int position);
    void onSeeAllClick();
    void onVoteClick();
  }
}
