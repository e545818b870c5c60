/*
 * Shows one restaurant in a list: its name with outlet, first photo, cuisine list and price level.
 * The tvDoc view is shown only when both the cuisine and price texts are non-empty. Clicks on the
 * whole row pass the RestaurantDetailItem to an optional callback.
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
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.HGWImageLoadingView;

public class RestaurantViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDisplay)
    TextView tvDescription;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvDoc)
    TextView tvDoc;
    @BindView(R.id.ivRestaurant)
    HGWImageLoadingView restaurantIv;

    public RestaurantViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context,RestaurantDetailItem item, ResultCallback callback) {
        restaurantIv.resizeProgressBar();
        tvName.setText(item.getRestaurantNameWithOutlet());

        // A null context falls back to the row's own context, so callers may pass null here.
        if (context != null)
            restaurantIv.loadImage(context, item.getFirstRestaurantUrl());
        else
            restaurantIv.loadImage(itemView.getContext(), item.getFirstRestaurantUrl());

        tvDescription.setText(item.getDisplayCuisineList());
        tvPrice.setText(item.getDisplayPriceLevel());

        // Example: a price level "$$" with an empty cuisine list hides tvDoc, while both non-empty
        // shows it. Both branches set visibility because the row may be reused.
        if(TextUtils.isEmpty(item.getDisplayPriceLevel())
                || TextUtils.isEmpty(item.getDisplayCuisineList())){
            tvDoc.setVisibility(View.GONE);
        }else{
            tvDoc.setVisibility(View.VISIBLE);

        }

        itemView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                if (callback != null) {
                    callback.accept(item);
                }
            }
        });
    }
}
