/*
 * Shows one exclusive deal card: the promotion image, the promotion title, the restaurant name, a
 * tinted deal-type label and a sold-out overlay. The label's text and colour default to the deal's
 * own type and background colour. When setSelectedDeal has been called with a non-empty value, the
 * matching DealType's title and first overlay colour replace them. A tap on the card passes the
 * item to a ResultCallback.
 */
package hgwr.android.app.adapter.viewholder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.domain.response.promotions.TableDBDealItem;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.HGWImageLoadingView;

public class DealExclusiveViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.deal_img_exclusive)
    HGWImageLoadingView mImgExclusive;

    @BindView(R.id.deal_txt_exclusive_content)
    StyledTextView mDealTxtContent;

    @BindView(R.id.deal_txt_exclusive_name)
    TextView mDealTxtName;

    @BindView(R.id.dealTypeTv)
    TextView dealTypeTv;

    @BindView(R.id.flSoldOut)
    View flSoldOut;

    /**
     * Holds the selected deal name; it has to be set before bind to change the label, because bind
     * reads it only once.
     */
    String selectedDeal;

    public DealExclusiveViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(final RestaurantPromotionSingleItem item, final ResultCallback callback) {

        if(item != null && item.getPromotion() != null && item.getPromotion().getTabledbDeal() != null){
            String title = item.getPromotion().getTabledbDeal().getDealType();
            int backgroundColor = item.getPromotion().getBackgroundColor();
            if(!TextUtils.isEmpty(selectedDeal)){
                // The override is used only when the selected type has a non-empty title and at
                // least one overlay colour; otherwise the defaults stay.
                TableDBDealItem.DealType dealType = item.getPromotion().getTabledbDeal().getSelectedDeal(selectedDeal);
                if(dealType != null && !TextUtils.isEmpty(dealType.getTitle()) && dealType.getOverlayColor() != null && dealType.getOverlayColor().size() > 0){
                    title = dealType.getTitle();
                    try{
                        // Color.parseColor throws on text it cannot read, such as an empty string,
                        // and then the app's brandPrimary colour is used instead.
                        backgroundColor = Color.parseColor(dealType.getOverlayColor().get(0));
                    } catch (Exception e){
                        backgroundColor = ContextCompat.getColor(HGWApplication
                                .getInstance().getApplicationContext(), R.color.brandPrimary);
                    }

                }
            }

            // An empty title hides the label rather than showing an empty tinted box.
            if(TextUtils.isEmpty(title)){
                dealTypeTv.setVisibility(View.GONE);
            } else {
                dealTypeTv.setText(title);
                dealTypeTv.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
                dealTypeTv.setVisibility(View.VISIBLE);
            }
        } else {
            dealTypeTv.setVisibility(View.GONE);
        }

        mImgExclusive.loadImage(itemView.getContext(), item.getPromotionImage());
        mDealTxtContent.setText(item != null && item.getPromotion() != null ? item.getPromotion().getTitle() : "");
        mDealTxtName.setText(item != null && item.getRestaurant() != null ? item.getRestaurant().getRestaurantNameWithOutlet() : "");

        // With no promotion, the sold-out overlay is hidden.
        if (item.getPromotion() != null) {
            flSoldOut.setVisibility(item.getPromotion().isSoldOut() ? View.VISIBLE : View.GONE);
        } else {
            flSoldOut.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a recycled card reports only its current
        // item.
        itemView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    callback.accept(item);
                }
            }
        });

    }

    public void setSelectedDeal(String selectedDeal) {
        this.selectedDeal = selectedDeal;
    }
}
