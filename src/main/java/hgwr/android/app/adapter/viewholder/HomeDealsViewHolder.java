/*
 * Fills one home-screen deal row from a RestaurantPromotionSingleItem. It sets the deal type
 * badge, promotion image, title and restaurant name, the divider and spacer visibility, and a
 * sold-out overlay. Position flags from the adapter decide which spacers show, and a tap passes
 * the item to the callback. A null item leaves the row untouched, including its old click
 * listener.
 */
package hgwr.android.app.adapter.viewholder;

import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class HomeDealsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvDealsType)
    StyledTextView mTxtDealType;

    @BindView(R.id.image_deal)
    HGWImageLoadingView mImgDeal;

    @BindView(R.id.tvDealTitle)
    StyledTextView mTvDealTitle;

    @BindView(R.id.tvDealsName)
    StyledTextView mTvDealName;

    @BindView(R.id.viewTop)
    View mViewTop;

    @BindView(R.id.viewLine)
    View mViewLine;

    @BindView(R.id.viewBottom)
    View mViewBottom;

    @BindView(R.id.flSoldOut)
    View flSoldOut;

    View view;

    public HomeDealsViewHolder(View view) {
        super(view);
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public void bind(final RestaurantPromotionSingleItem item, boolean isFirstItem, boolean isLastItem, final ResultCallback listener) {
        if (item != null) {
            mTxtDealType.setText(item.getPromotion() == null || item.getPromotion().getTabledbDeal() == null ? "" : item.getPromotion().getTabledbDeal().getDealType());
            // A non-zero background color both tints the badge and makes it visible; a zero color
            // hides it here.
            if (item.getPromotion() != null && item.getPromotion().getBackgroundColor() != 0) {
                mTxtDealType.setVisibility(View.VISIBLE);
                mTxtDealType.setBackgroundTintList(ColorStateList.valueOf(item.getPromotion().getBackgroundColor()));
            } else {
                mTxtDealType.setVisibility(View.GONE);
            }
            // This line sets the final badge visibility from the text alone. An empty deal type
            // hides the badge and a non-empty one shows it, whatever the color check above
            // decided.
            mTxtDealType.setVisibility(TextUtils.isEmpty(mTxtDealType.getText()) ? View.GONE : View.VISIBLE);
            if (item.getPromotion() != null) {
                Log.e("HEHE", item.getPromotion().getBackgroundColor() + "");
            }
            mImgDeal.loadImage(view.getContext(), item.getPromotionImage());
            mTvDealTitle.setText(item.getPromotion() == null ? "" : item.getPromotion().getTitle());
            mTvDealName.setText(item.getRestaurant() == null ? "" : item.getRestaurant().getRestaurantNameWithOutlet());
            // A last item hides its divider and bottom spacer, and a first item hides its top
            // spacer. So a single-item list hides all three.
            mViewLine.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
            mViewBottom.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
            mViewTop.setVisibility(isFirstItem ? View.GONE : View.VISIBLE);

            // The sold-out overlay shows only for a promotion that is sold out.
            if (item.getPromotion() != null) {
                flSoldOut.setVisibility(item.getPromotion().isSoldOut() ? View.VISIBLE : View.GONE);
            } else {
                flSoldOut.setVisibility(View.GONE);
            }

            // The listener is set again on each bind so a reused row reports its current item. A
            // null callback makes taps do nothing.
            view.setOnClickListener(new ViewClickListener2() {
                @Override
                public void onViewClick(View view) {
                    if (listener != null) {
                        listener.accept(item);
                    }
                }
            });
        }
    }
}
