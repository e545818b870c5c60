/*
 * Row holder for a restaurant outlet listed under an article, with a shimmer placeholder that
 * replaces the content while loading. bind first toggles placeholder against content, then, for a
 * non-null item, fills image, name, price level, cuisines and a location line and wires two taps
 * to the callback. The holder's context must be a BaseActivity, since the location line uses that
 * activity's current location.
 */
package hgwr.android.app.adapter.viewholder;

import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;
import hgwr.android.app.BaseActivity;
import hgwr.android.app.domain.response.articledetail.OutletRestaurantItem;
import hgwr.android.app.adapter.callback.ItemCallback;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.util2.listener.ViewClickListener2;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class OutletArticleDetailViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image_outlet)
    HGWImageLoadingView ivOutlet;

    @BindView(R.id.tvOutletName)
    TextView tvOutletName;

    @BindView(R.id.tvOutletCuisine)
    TextView tvOutletCuisine;

    @BindView(R.id.button_book)
    Button mButtonBook;

    @BindView(R.id.tvOutletLocation)
    TextView tvOutletLocation;

    @BindView(R.id.text_price)
    TextView mTextPrice;

    @BindView(R.id.tvDoc)
    TextView mTextDoc;

    @BindView(R.id.shimmerOutletAdapter)
    ShimmerLayout shimmeroutletadapter;

    @BindView(R.id.vOutletMain)
    View vOutletMain;

    View rootView;

    public OutletArticleDetailViewHolder(View view) {
        super(view);
        rootView = view;
        ButterKnife.bind(this, view);
    }

    /**
     * The loading state is applied even when item is null, so a null item with showLoading false
     * shows the content area as a previous bind left it.
     */
    public void bind(final OutletRestaurantItem item, final ItemCallback listener, boolean showLoading) {
        if (showLoading) {
            showLoading();
        } else {
            hideLoading();
        }

        if (item != null) {
            ivOutlet.loadImage(rootView.getContext(), item.getFirstRestaurantUrl());
            // Shows the name alone, or the name followed by the outlet name in parentheses, so a
            // name Cafe with outlet name Central reads "Cafe (Central)".
            if (TextUtils.isEmpty(item.getOutletName())) {
                tvOutletName.setText(item.getName());
            } else {
                tvOutletName.setText(item.getName() + " (" + item.getOutletName() + ")");
            }
            mTextPrice.setText(item.getDisplayPriceLevel());
            tvOutletCuisine.setText(item.getDisplayCuisineList());

            // mTextDoc is visible only when both price level and cuisine text are non-empty.
            if (TextUtils.isEmpty(item.getDisplayPriceLevel()) || TextUtils.isEmpty(item.getDisplayCuisineList())) {
                mTextDoc.setVisibility(View.GONE);
            } else {
                mTextDoc.setVisibility(View.VISIBLE);
            }

            // This cast throws ClassCastException if the row was inflated with any other context.
            Location currentLocation = ((BaseActivity) rootView.getContext()).getCurrentLocation();
            // Hidden when both distance and neighbourhood are empty. Otherwise it is hidden again
            // when there is no neighbourhood and both coordinates are 0, shows distance alone with
            // no neighbourhood, neighbourhood alone with no distance, else "neighbourhood,
            // distance"; in the hidden branch an empty string is still set.
            if (TextUtils.isEmpty(item.getDisplayDistance(currentLocation)) && TextUtils.isEmpty(item.getNeighborhoodName())) {
                tvOutletLocation.setVisibility(View.GONE);
            } else {
                tvOutletLocation.setVisibility(View.VISIBLE);
                String address = "";
                if (TextUtils.isEmpty(item.getNeighborhoodName()) && item.getLongitude() == 0 && item.getLatitude() == 0) {
                    tvOutletLocation.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(item.getNeighborhoodName()))
                    address = item.getDisplayDistance(currentLocation);
                else if (TextUtils.isEmpty(item.getDisplayDistance(currentLocation)))
                    address = item.getNeighborhoodName();
                else address = item.getNeighborhoodName() + ", " + item.getDisplayDistance(currentLocation);
                tvOutletLocation.setText(address);
            }

            // A row tap calls accept and the book button calls onItemSelected, both with the same
            // item; the book button gets its listener even when hidden for an empty table id.
            rootView.setOnClickListener(new ViewClickListener2() {
                @Override
                public void onViewClick(View v) {
                    if (listener != null) {
                        listener.accept(item);
                    }
                }
            });
            mButtonBook.setOnClickListener(new ViewClickListener2() {
                @Override
                public void onViewClick(View v) {
                    if (listener != null) {
                        listener.onItemSelected(item);
                    }
                }
            });
            if (!TextUtils.isEmpty(item.getTableDbId())) {
                mButtonBook.setVisibility(View.VISIBLE);
            } else {
                mButtonBook.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The two methods swap visibility between shimmer and content; the animation starts after the
     * shimmer is shown and stops before it is hidden.
     */
    public void showLoading() {
        shimmeroutletadapter.setVisibility(View.VISIBLE);
        vOutletMain.setVisibility(View.GONE);
        shimmeroutletadapter.startShimmerAnimation();
    }

    public void hideLoading() {
        shimmeroutletadapter.stopShimmerAnimation();
        shimmeroutletadapter.setVisibility(View.GONE);
        vOutletMain.setVisibility(View.VISIBLE);
    }
}
