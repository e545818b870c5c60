/*
 * Renders one promotion row with an Apply or Applied button, for data that is either a
 * PromotionItem or a PromotionInPromocode. For either type, bind loads the image, sets the title
 * and deal-type badge, and hides the cuisine text. It then compares the promotion's id with the
 * ids already on the ReservationItem and picks the button state through showApplied or showApply.
 * A row tap and a button tap go to different ItemCallback methods with the same data object. Views
 * are bound by ButterKnife in the constructor.
 */
package hgwr.android.app.adapter.viewholder;

import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.domain.response.promotions.PromotionInPromocode;
import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.adapter.callback.ItemCallback;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class DealsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image_restaurant)
    HGWImageLoadingView mImageRestaurant;

    @BindView(R.id.view_bottom)
    View mViewBottom;

    @BindView(R.id.view_top)
    View mViewTop;

    @BindView(R.id.view_line)
    View mViewLine;

    @BindView(R.id.btn_book)
    Button mButtonBook;

    @BindView(R.id.tv_singtel)
    TextView mTextSingtel;

    @BindView(R.id.tv_cuisine)
    TextView mTextCuisine;

    @BindView(R.id.tv_name)
    TextView mTextName;
    @BindView(R.id.progressLoading)
    View progressLoading;


    public DealsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    /**
     * data is checked with instanceof against both types. For anything else, only the line
     * visibility and the two listeners change, and the other views keep their previous content.
     * item must be non-null whenever data is one of the two types, since its promotion ids are
     * read without a check.
     */
    public void bind(final Object data, boolean isFirst, boolean isLast, final ItemCallback callback, ReservationItem item, boolean isHideLine) {
        // isHideLine true removes the separator line with GONE rather than INVISIBLE, so it takes
        // no space.
        int visibleLine = isHideLine ? View.GONE : View.VISIBLE;
        mViewLine.setVisibility(visibleLine);
        if(data instanceof PromotionItem){
            PromotionItem promotionItem = (PromotionItem) data;
            // A PromotionItem takes its image URL and deal type from its TabledbDeal, which is
            // dereferenced directly.
            mImageRestaurant.loadImage(itemView.getContext(), promotionItem.getTabledbDeal().getPromotionImageUrl());
            mTextName.setText(promotionItem.getTitle());
            mTextCuisine.setVisibility(View.GONE);

            if (TextUtils.isEmpty(promotionItem.getTabledbDeal().getDealType())) {
                mTextSingtel.setVisibility(View.GONE);
            } else {
                mTextSingtel.setVisibility(View.VISIBLE);
                mTextSingtel.setText(promotionItem.getTabledbDeal().getDealType());
                // The tint is applied only for a non-zero background color; with color 0 the badge
                // is still shown but keeps its previous tint.
                if(promotionItem != null && promotionItem.getBackgroundColor() != 0){
                    mTextSingtel.setVisibility(View.VISIBLE);
                    mTextSingtel.setBackgroundTintList(ColorStateList.valueOf(promotionItem.getBackgroundColor()));
                }
            }

            // Shows Applied when the reservation already lists this promotion, e.g. ids [5, 9]
            // with promotion id 9. A null id list always leads to Apply.
            if(item.getPromotionIds() != null && item.getPromotionIds().contains(promotionItem.getId())){
                showApplied();
            } else {
                showApply();
            }
        }
        if(data instanceof PromotionInPromocode) {
            PromotionInPromocode promotion = (PromotionInPromocode) data;
            // A PromotionInPromocode carries its image, deal type and color itself, so no nested
            // deal object is read.
            mImageRestaurant.loadImage(itemView.getContext(), promotion.getPromotionImage());
            mTextName.setText(promotion.getTitle());

            if (TextUtils.isEmpty(promotion.getDealType())) {
                mTextSingtel.setVisibility(View.GONE);
            } else {
                mTextSingtel.setVisibility(View.VISIBLE);
                mTextSingtel.setText(promotion.getDealType());
                if(promotion != null && promotion.getBackgroundColor() != 0){
                    mTextSingtel.setVisibility(View.VISIBLE);
                    mTextSingtel.setBackgroundTintList(ColorStateList.valueOf(promotion.getBackgroundColor()));
                }
            }
            mTextCuisine.setVisibility(View.GONE);

            if(item.getPromotionIds() != null && item.getPromotionIds().contains(promotion.getId())){
                showApplied();
            } else {
                showApply();
            }
        }
        // A row tap reports through onItemSelected, while the button below calls accept, so the
        // callback can handle the two taps differently.
        itemView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    callback.onItemSelected(data);
                }
            }
        });
        mButtonBook.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    callback.accept(data);
                }
            }
        });
    }

    /**
     * Switches the button to the applied look: the applied string, the positive text color and the
     * green background drawable. showApply is its counterpart, so every bind of a known type
     * leaves the button in one of these two states.
     */
    public void showApplied(){
        mButtonBook.setText(itemView.getContext().getString(R.string.applied));
        mButtonBook.setTextColor(itemView.getContext().getResources().getColor(R.color.positive));
        mButtonBook.setBackground(itemView.getContext().getDrawable(R.drawable.background_search_book_button_green));
    }

    public void showApply(){
        mButtonBook.setText(itemView.getContext().getString(R.string.apply));
        mButtonBook.setTextColor(itemView.getContext().getResources().getColor(R.color.brandPrimary));
        mButtonBook.setBackground(itemView.getContext().getDrawable(R.drawable.background_search_book_button));
    }
}
