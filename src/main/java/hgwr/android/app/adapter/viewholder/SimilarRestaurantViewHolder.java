/*
 * Shows one similar restaurant as a card with image, name, cuisine, price and a separator dot, and
 * reports taps on the whole card to a ResultCallback with the bound item. ButterKnife fills the
 * view fields in the constructor, so bind only sets content and can run each time the row is
 * reused.
 */
package hgwr.android.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class SimilarRestaurantViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ivRestaurant)
    HGWImageLoadingView mImageRestaurant;

    @BindView(R.id.tvName)
    TextView mTextName;

    @BindView(R.id.tvCuisine)
    TextView mTextCuisine;
    @BindView(R.id.tvPrice)
    TextView mTextPrice;
    @BindView(R.id.tvDoc)
    TextView mTextDoc;

    public SimilarRestaurantViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Upper-cases the cuisine text but not the price, calling toUpperCase on getDisplayCuisineList
     * directly, so that value must not be null here; the dot check below tests the text before
     * upper-casing.
     */
    public void bind(Context context, final RestaurantDetailItem item, final ResultCallback callback) {
        // Set Image
        mImageRestaurant.loadImage(context, item.getFirstRestaurantUrl());
        // Set Name Restaurant
        mTextName.setText(item.getRestaurantNameWithOutlet());
        // Set Text Cuisine
        mTextCuisine.setText(item.getDisplayCuisineList().toUpperCase());
        // Set Text Price
        mTextPrice.setText(item.getDisplayPriceLevel());
        // Set dot
        if (!TextUtils.isEmpty(item.getDisplayPriceLevel()) && !TextUtils.isEmpty(item.getDisplayCuisineList())) {
            mTextDoc.setVisibility(View.VISIBLE);
        } else {
            mTextDoc.setVisibility(View.GONE);
        }
        // Set action click on item
        itemView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // With a null callback the tap does nothing.
                if (callback != null) {
                    callback.accept(item);
                }
            }
        });
    }
}
