/*
 * Renders one "inspired" deal tile. It sizes the image to the screen width, loads the promotion
 * picture, and fills the deal-type badge, title, restaurant name, optional logo with tinted
 * backdrop, and sold-out overlay. Every lookup on item, its promotion and its restaurant is
 * null-guarded, so a null item yields empty texts and a hidden badge, logo and overlay. Views are
 * bound by ButterKnife in the constructor and rewritten on each bind, so a recycled holder
 * reflects its newest item.
 */
package hgwr.android.app.adapter.viewholder;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.util.ImageUtils;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class DealInspiredViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.deal_img_inspired)
    HGWImageLoadingView mImageInspired;

    @BindView(R.id.deal_txt_deal_type)
    TextView mDealTxtInspiredType;

    @BindView(R.id.item_deal_txt_inspired_title)
    TextView mDealTxtInspiredTitle;

    @BindView(R.id.item_deal_tv_inspired_name)
    TextView mDealTxtInspiredName;

    @BindView(R.id.logoIv)
    ImageView logoIv;

    @BindView(R.id.backgroundLogoIv)
    ImageView backgroundLogoIv;

    @BindView(R.id.flSoldOut)
    View flSoldOut;

    public DealInspiredViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The item view's context is cast to Activity for sizing, so this holder must be inflated with
     * an Activity context or bind throws ClassCastException.
     */
    public void bind(RestaurantPromotionSingleItem item, ResultCallback callback) {
        ImageUtils.setViewSizeToScreenWidth((Activity) itemView.getContext(), mImageInspired, 3, 2);
        mImageInspired.resizeProgressBar();
        // A null item loads an empty string rather than passing null into loadImage.
        mImageInspired.loadImage(itemView.getContext(), item == null ? "" : item.getPromotionImage());
        mDealTxtInspiredType.setText(item == null || item.getPromotion() == null || item.getPromotion().getTabledbDeal() == null ? "" : item.getPromotion().getTabledbDeal().getDealType());
        // The color check here only decides whether a tint is applied; the visibility it sets is
        // overwritten two statements later. For example, a deal type "Happy Hour" with background
        // color 0 is hidden here, then shown again by the text check while keeping whatever tint
        // the view already had.
        if(item == null || item.getPromotion() == null || item.getPromotion().getBackgroundColor() == 0){
            mDealTxtInspiredType.setVisibility(View.GONE);
        }
        else{
            mDealTxtInspiredType.setVisibility(View.VISIBLE);
            mDealTxtInspiredType.setBackgroundTintList(ColorStateList.valueOf(item.getPromotion().getBackgroundColor()));
        }
        // Final badge visibility depends only on whether the text set above is empty.
        mDealTxtInspiredType.setVisibility(TextUtils.isEmpty(mDealTxtInspiredType.getText()) ? View.GONE : View.VISIBLE);

        mDealTxtInspiredTitle.setText(item == null || item.getPromotion() == null ? "" : item.getPromotion().getTitle());
        mDealTxtInspiredName.setText(item == null || item.getRestaurant() == null ? "" : item.getRestaurant().getRestaurantNameWithOutlet());

        // The empty default hides both logo and backdrop when item, its promotion or its
        // TabledbDeal is missing.
        String promotionIcon = "";
        if (item != null && item.getPromotion() != null && item.getPromotion().getTabledbDeal() != null) {
            promotionIcon = item.getPromotion().getTabledbDeal().getPromotionIconUrl();
        }
        if (TextUtils.isEmpty(promotionIcon)) {
            logoIv.setVisibility(View.GONE);
        } else {
            logoIv.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(itemView.getContext(), logoIv, promotionIcon);
        }

        if(item != null && item.getPromotion() != null){
            backgroundLogoIv.setImageTintList(ColorStateList.valueOf(item.getPromotion().getBackgroundColor()));
        }
        else{
            backgroundLogoIv.setImageTintList(ColorStateList.valueOf(itemView.getContext().getResources().getColor(R.color.brandPrimary)));
        }

        backgroundLogoIv.setVisibility(TextUtils.isEmpty(promotionIcon) ? View.GONE : View.VISIBLE);

        if(item != null && item.getPromotion() != null){
            flSoldOut.setVisibility(item.getPromotion().isSoldOut() ? View.VISIBLE : View.GONE);
        } else {
            flSoldOut.setVisibility(View.GONE);
        }
        // Replaced on every bind, so the callback always receives the item from the latest bind,
        // or null.
        itemView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    callback.accept(item);
                }
            }
        });
    }
}
