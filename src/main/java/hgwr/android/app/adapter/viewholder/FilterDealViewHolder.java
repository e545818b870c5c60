/*
 * Fills a deal row from a restaurant promotion with a type badge tinted in the promotion colour,
 * the promotion image, title, restaurant name, a divider and a sold-out overlay. Each link of the
 * item's getter chain is checked for null, so a partial item hides the related view instead of
 * failing. A row tap passes the item, which may be null, to the callback.
 */
package hgwr.android.app.adapter.viewholder;

import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.HGWImageLoadingView;

public class FilterDealViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.img_deal) HGWImageLoadingView mImgDeal;
  @BindView(R.id.txt_deal_type) StyledTextView mTxtDealType;
  @BindView(R.id.txt_deal_content) StyledTextView mTxtDealContent;
  @BindView(R.id.txt_deal_name) StyledTextView mTxtDealName;

  @BindView(R.id.viewTop) View mViewTop;
  @BindView(R.id.viewBottom) View mViewBottom;
  @BindView(R.id.viewLine) View mViewLine;
  /**
   * Overlay made visible only for sold-out promotions.
   */
  @BindView(R.id.flSoldOut) View flSoldOut;

  /**
   * The holder's root view, the same object as itemView.
   */
  private View rootView;

  public FilterDealViewHolder(View view) {
    super(view);
    rootView = view;
    ButterKnife.bind(this, view);
  }

  public void bind(final RestaurantPromotionSingleItem item, boolean isFirst, boolean isLast, ResultCallback callback) {
    if (item != null && item.getPromotion() != null) {
      // The tint needs only a promotion; the image and badge below also need the tabledb deal, and
      // without it they stay as an earlier bind set them.
      mTxtDealType.setBackgroundTintList(ColorStateList.valueOf(item.getPromotion().getBackgroundColor()));

      if (item.getPromotion().getTabledbDeal() != null) {
        mImgDeal.loadImage(rootView.getContext(), item.getPromotion().getTabledbDeal().getPromotionImageUrl());
        // The badge is hidden when the deal type is empty, so no blank badge shows.
        if (TextUtils.isEmpty(item.getPromotion().getTabledbDeal().getDealType())) {
          mTxtDealType.setVisibility(View.GONE);
        } else {
          mTxtDealType.setVisibility(View.VISIBLE);
          mTxtDealType.setText(item.getPromotion().getTabledbDeal().getDealType());
        }
      }
    }

    // The title line is shown only when the title is non-empty; otherwise GONE collapses its
    // space.
    if (item != null && item.getPromotion() != null && !TextUtils.isEmpty(item.getPromotion().getTitle())) {
      mTxtDealContent.setVisibility(View.VISIBLE);
      mTxtDealContent.setText(item.getPromotion().getTitle());
    } else {
      mTxtDealContent.setVisibility(View.GONE);
    }

    // The null and isEmpty pair here has the same effect as TextUtils.isEmpty above.
    if (item != null && item.getRestaurant() != null && item.getRestaurant().getRestaurantNameWithOutlet() != null && !item.getRestaurant().getRestaurantNameWithOutlet().isEmpty()) {
      mTxtDealName.setVisibility(View.VISIBLE);
      mTxtDealName.setText(item.getRestaurant().getRestaurantNameWithOutlet());
    } else {
      mTxtDealName.setVisibility(View.GONE);
    }

    // The last row gets no divider below it.
    mViewLine.setVisibility(isLast ? View.GONE : View.VISIBLE);
    // The sold-out overlay shows only for a sold-out promotion.
    if (item != null && item.getPromotion() != null) {
      flSoldOut.setVisibility(item.getPromotion().isSoldOut() ? View.VISIBLE : View.GONE);
    } else {
      flSoldOut.setVisibility(View.GONE);
    }

    rootView.setOnClickListener(new ViewClickListener2() {
      @Override
      public void onViewClick(View view) {
        // callback may be null, in which case the tap does nothing.
        if (callback != null) {
          callback.accept(item);
        }
      }
    });
  }
}
