/*
 * Renders a promotion row with a deal type badge, promotion image, title, restaurant name, spacers
 * and divider placed by list position, and a sold-out overlay. Unlike the filter deal row, it
 * returns early on a null item. Otherwise it sets every view on each bind, using empty text or a
 * transparent tint when parts are missing. Taps go to
 * FishingForAdapter.FishingForListener.onPromotionClick.
 */
package hgwr.android.app.adapter.viewholder;

import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.adapter.FishingForAdapter;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.HGWImageLoadingView;

public class FishingForDealItemViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.img_deal)
    HGWImageLoadingView mImgDeal;
    @BindView(R.id.txt_deal_type)
    StyledTextView mTxtDealType;
    @BindView(R.id.txt_deal_title)
    StyledTextView mTvDealTitle;
    @BindView(R.id.txt_deal_name)
    StyledTextView mTvDealName;

    @BindView(R.id.viewTop)
    View mViewTop;
    @BindView(R.id.viewBottom)
    View mViewBottom;
    @BindView(R.id.viewLine)
    View mViewLine;

    @BindView(R.id.flSoldOut)
    View flSoldOut;

    View rootView;

    public FishingForDealItemViewHolder(View view) {
        super(view);
        rootView = view;
        ButterKnife.bind(this, view);
    }


    public void bind(final RestaurantPromotionSingleItem item, boolean isFirst, boolean isLast, FishingForAdapter.FishingForListener listener) {
        // A null item leaves the row showing whatever the previous bind put there.
        if(item == null) return;

        // The text is set before visibility, so the badge holds "" when no deal exists and is
        // hidden at the next step.
        mTxtDealType.setText((item.getPromotion()!=null&&item.getPromotion().getTabledbDeal()!=null) ? item.getPromotion().getTabledbDeal().getDealType() : "");
        if(item.getPromotion()!=null) {
            mTxtDealType.setBackgroundTintList(ColorStateList.valueOf(item.getPromotion().getBackgroundColor()));
        }else{
            // 0 is ARGB 0x00000000, a fully transparent tint.
            mTxtDealType.setBackgroundTintList(ColorStateList.valueOf(0));
        }
        // Visible only when promotion, deal and a non-empty deal type are all present.
        mTxtDealType.setVisibility(item.getPromotion()!=null&&item.getPromotion().getTabledbDeal()!=null&&!TextUtils.isEmpty(item.getPromotion().getTabledbDeal().getDealType()) ? View.VISIBLE : View.GONE);
        mImgDeal.loadImage(rootView.getContext(), item.getPromotionImage());
        mTvDealTitle.setText(item.getPromotion()==null ? "" : item.getPromotion().getTitle());
        mTvDealName.setText(item.getRestaurant()!=null ? item.getRestaurant().getRestaurantNameWithOutlet() : "");

        // In a one-item list isFirst and isLast are both true, so the divider and both spacers are
        // hidden; a middle row shows all three.
        mViewLine.setVisibility(isLast ? View.GONE : View.VISIBLE);
        mViewTop.setVisibility(isFirst ? View.GONE : View.VISIBLE);
        mViewBottom.setVisibility(isLast ? View.GONE : View.VISIBLE);

        // The sold-out overlay shows only for a sold-out promotion.
        if (item.getPromotion() != null) {
            flSoldOut.setVisibility(item.getPromotion().isSoldOut() ? View.VISIBLE : View.GONE);
        } else {
            flSoldOut.setVisibility(View.GONE);
        }
        rootView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                // A null listener means taps are ignored.
                if (listener != null) {
                    listener.onPromotionClick(item);
                }
            }
        });
    }
}
