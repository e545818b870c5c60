/*
 * Populates one deal row in a landing list with the deal image and deal-type badge from the
 * promotion's TabledbDeal, the promotion title, the restaurant name and a sold-out overlay. The
 * view passed to the constructor is kept as rootView and used both for the image context and as
 * the click target. Image and badge are only touched when both a promotion and its TabledbDeal
 * exist; otherwise they keep what the recycled holder last showed. Clicking the row returns the
 * item through ResultCallback.
 */
package hgwr.android.app.adapter.viewholder;

import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class DealLandingHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img_deal)
    HGWImageLoadingView mImgDeal;

    @BindView(R.id.txt_deal_type)
    StyledTextView mTxtDealType;

    @BindView(R.id.txt_deal_content)
    StyledTextView mTxtDealContent;

    @BindView(R.id.txt_deal_name)
    StyledTextView mTxtRestaurantName;

    @BindView(R.id.viewTop)
    View mViewTop;

    @BindView(R.id.viewBottom)
    View mViewBottom;

    @BindView(R.id.viewLine)
    View mViewLine;

    @BindView(R.id.flSoldOut)
    View flSoldOut;

    /**
     * Same view as the ViewHolder's itemView, stored so bind can reach its context and attach the
     * click listener.
     */
    private View rootView;

    public DealLandingHolder(View view) {
        super(view);
        rootView = view;
        ButterKnife.bind(this, view);
    }

    public void bind(RestaurantPromotionSingleItem item, ResultCallback callback) {
        Logger.debug("DealLandingHolder");

        // The badge tint is set whenever a promotion exists, even if the badge then stays hidden
        // because there is no deal type.
        if (item != null && item.getPromotion() != null) {
            mTxtDealType.setBackgroundTintList(ColorStateList.valueOf(item.getPromotion().getBackgroundColor()));
            if (item.getPromotion().getTabledbDeal() != null) {
                // The image URL comes from the TabledbDeal here, not from the item-level promotion
                // image used by the pager and inspired holders.
                mImgDeal.loadImage(rootView.getContext(), item.getPromotion().getTabledbDeal().getPromotionImageUrl());
                if (TextUtils.isEmpty(item.getPromotion().getTabledbDeal().getDealType())) {
                    mTxtDealType.setVisibility(View.GONE);
                } else {
                    mTxtDealType.setVisibility(View.VISIBLE);
                    mTxtDealType.setText(item.getPromotion().getTabledbDeal().getDealType());
                }
            }
        }
        // A promotion whose title is "" hides the content view, while a title such as "50% off"
        // shows it.
        if (item.getPromotion() != null && !item.getPromotion().getTitle().isEmpty()) {
            mTxtDealContent.setVisibility(View.VISIBLE);
            mTxtDealContent.setText(item.getPromotion().getTitle());
        } else {
            mTxtDealContent.setVisibility(View.GONE);
        }

        // The name row is hidden for a missing restaurant, a null name or an empty name; only a
        // non-empty name is shown.
        if (item.getRestaurant() == null || item.getRestaurant().getRestaurantNameWithOutlet() == null || item.getRestaurant().getRestaurantNameWithOutlet().isEmpty()) {
            mTxtRestaurantName.setVisibility(View.GONE);
        } else {
            mTxtRestaurantName.setVisibility(View.VISIBLE);
            mTxtRestaurantName.setText(item.getRestaurant().getRestaurantNameWithOutlet());
        }
        // Without a promotion, the overlay is hidden.
        if(item.getPromotion() != null){
            flSoldOut.setVisibility(item.getPromotion().isSoldOut() ? View.VISIBLE : View.GONE);
        } else {
            flSoldOut.setVisibility(View.GONE);
        }

        rootView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    callback.accept(item);
                }
            }
        });
    }
}
