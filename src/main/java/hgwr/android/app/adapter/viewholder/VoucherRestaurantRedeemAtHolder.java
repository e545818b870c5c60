/*
 * Shows one restaurant where a voucher can be redeemed: its thumbnail, name, price level, cuisines
 * and neighborhood, plus a separator below every row except the last. Each optional part is hidden
 * when its data is empty and shown again otherwise, so a recycled row never keeps a stale value. A
 * row tap hands the Restaurant to the ResultCallback.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.domain.response.voucher.Restaurant;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.HGWImageLoadingView;

public class VoucherRestaurantRedeemAtHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image_restaurant)
    HGWImageLoadingView ivRestaurant;

    @BindView(R.id.text_name_restaurant)
    TextView tvRestaurantName;

    @BindView(R.id.text_price)
    TextView tvPrice;

    @BindView(R.id.tvDoc)
    TextView tvDoc;

    @BindView(R.id.text_cuisine)
    TextView tvCuisine;

    @BindView(R.id.text_neighbor)
    TextView tvNeighbor;

    @BindView(R.id.vSeparator)
    View viewSeparator;

    /**
     * The row view, kept for its context and for the whole-row click listener.
     */
    View rootView;

    public VoucherRestaurantRedeemAtHolder(View itemView) {
        super(itemView);

        rootView = itemView;

        ButterKnife.bind(this, itemView);
    }

    public void bind(final Restaurant restaurant, final boolean isLastItem, final ResultCallback callback) {
        // A null restaurant leaves the row as its previous bind left it.
        if (null != restaurant) {
            ivRestaurant.loadImage(rootView.getContext(), restaurant.getThumbnail());
            tvRestaurantName.setText(restaurant.getName());

            String priceLevel = restaurant.getDisplayPriceLevel();
            // The price and tvDoc are shown or hidden together; a null or empty price level hides
            // both.
            if (TextUtils.isEmpty(priceLevel)) {
                tvPrice.setVisibility(View.GONE);
                tvDoc.setVisibility(View.GONE);
            } else {
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(priceLevel);

                tvDoc.setVisibility(View.VISIBLE);
            }

            // The cuisine list is joined with ", " only when it has at least one entry; a null or
            // empty list hides the view.
            if (restaurant.getCuisineNames() != null && restaurant.getCuisineNames().size() > 0) {
                tvCuisine.setVisibility(View.VISIBLE);
                tvCuisine.setText(AppUtils.joinList(restaurant.getCuisineNames(), ", "));
            } else {
                tvCuisine.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(restaurant.getNeighborhood())) {
                tvNeighbor.setVisibility(View.GONE);
            } else {
                tvNeighbor.setVisibility(View.VISIBLE);
                tvNeighbor.setText(restaurant.getNeighborhood());
            }

            // Pass isLastItem as true for the final row so no divider follows it.
            viewSeparator.setVisibility(isLastItem ? View.GONE : View.VISIBLE);

            rootView.setOnClickListener(new ViewClickListener2() {
                @Override
                public void onViewClick(View view) {
                    // With a null callback, taps do nothing.
                    if (null != callback) {
                        callback.accept(restaurant);
                    }
                }
            });
        }
    }
}
