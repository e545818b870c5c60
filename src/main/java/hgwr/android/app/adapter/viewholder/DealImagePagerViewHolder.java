/*
 * Fills one deal card in a horizontal pager from a RestaurantPromotionSingleItem. The card shows
 * the promotion image, a gradient overlay chosen by position, an optional promotion logo on a
 * tinted backdrop, the title, the restaurant name, a deal-type badge and a sold-out overlay. The
 * constructor binds every view field through ButterKnife, so bind can only run after construction
 * has filled them. Each bind rewrites all the views it touches, which matters because RecyclerView
 * reuses holders across items. A row click hands the same item back through the ResultCallback.
 */
package hgwr.android.app.adapter.viewholder;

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
import hgwr.android.app.util2.listener.ViewClickListener2;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class DealImagePagerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.vp_deal_txt_deal_type)
    TextView dealTypeTv;

    @BindView(R.id.vp_deal_txt_name)
    TextView dealNameTv;

    @BindView(R.id.vp_deal_tv_description)
    TextView dealDescriptionTv;


    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.image_gradient)
    ImageView imageViewGradient;

    @BindView(R.id.shimmerImagePlaceHolder)
    ShimmerLayout progressLoading;

    @BindView(R.id.backgroundLogoIv)
    ImageView backgroundLogoIv;

    @BindView(R.id.logoIv)
    ImageView logoIv;

    @BindView(R.id.flSoldOut)
    View flSoldOut;

    public DealImagePagerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * itemPosition only selects the gradient drawable; every other view depends on item alone.
     * When item is null, nothing is updated except the click listener, which then passes null to
     * the callback.
     */
    public void bind(RestaurantPromotionSingleItem item, ResultCallback callback, int itemPosition) {
        if (item != null) {
            ImageUtils.loadImageWithFallbackView(itemView.getContext(), imageView, imageViewGradient, item.getPromotionImage(), progressLoading);
            // Position 0 gets the home gradient and every later page gets the picked-deal one,
            // e.g. itemPosition 2 uses background_gradient_picked_deal.
            if (itemPosition > 0) {
                imageViewGradient.setImageResource(R.drawable.background_gradient_picked_deal);
            } else {
                imageViewGradient.setImageResource(R.drawable.background_gradient_home_deal_love);
            }

            // Starts empty so that a missing promotion or TabledbDeal hides both logoIv and its
            // backdrop below.
            String promotionIcon = "";
            if (item.getPromotion() != null && item.getPromotion().getTabledbDeal() != null) {
                promotionIcon = item.getPromotion().getTabledbDeal().getPromotionIconUrl();
            }
            if (TextUtils.isEmpty(promotionIcon)) {
                logoIv.setVisibility(View.GONE);
            } else {
                logoIv.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(itemView.getContext()).load(promotionIcon).into(logoIv);
            }

            // The backdrop tint follows the promotion's background color and falls back to the
            // brandPrimary color resource when there is no promotion.
            if(item.getPromotion() != null){
                backgroundLogoIv.setImageTintList(ColorStateList.valueOf(item.getPromotion().getBackgroundColor()));
            }
            else{
                backgroundLogoIv.setImageTintList(ColorStateList.valueOf(itemView.getResources().getColor(R.color.brandPrimary)));
            }

            // The backdrop is shown exactly when the logo is, so the tinted shape never appears
            // without an icon on top.
            backgroundLogoIv.setVisibility(TextUtils.isEmpty(promotionIcon) ? View.GONE : View.VISIBLE);
            dealNameTv.setText(item.getPromotion() != null ? item.getPromotion().getTitle() : "");
            dealDescriptionTv.setText(item.getRestaurant().getRestaurantNameWithOutlet());
            // Without a deal type, the badge gets empty text and tint 0, which as an ARGB color is
            // fully transparent.
            if (item.getPromotion() != null && item.getPromotion().getTabledbDeal() != null && item.getPromotion().getTabledbDeal().getDealType() != null) {
                dealTypeTv.setText(item.getPromotion().getTabledbDeal().getDealType());
                dealTypeTv.setBackgroundTintList(ColorStateList.valueOf(item.getPromotion().getBackgroundColor()));
            } else {
                dealTypeTv.setText("");
                dealTypeTv.setBackgroundTintList(ColorStateList.valueOf(0));
            }

            // Visibility is read back from the text just set. The badge uses INVISIBLE so it keeps
            // its layout space, while an empty description is removed with GONE.
            dealTypeTv.setVisibility(TextUtils.isEmpty(dealTypeTv.getText()) ? View.INVISIBLE : View.VISIBLE);
            dealDescriptionTv.setVisibility(TextUtils.isEmpty(dealDescriptionTv.getText()) ? View.GONE : View.VISIBLE);

            // Without a promotion, the sold-out overlay is hidden.
            if(item.getPromotion() != null){
                flSoldOut.setVisibility(item.getPromotion().isSoldOut() ? View.VISIBLE : View.GONE);
            } else {
                flSoldOut.setVisibility(View.GONE);
            }
        }
        // Set outside the null check, so a fresh listener replaces the previous item's listener on
        // every bind.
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
