/*
 * Shows one building facet in a search filter list as a text row that reports taps back to the
 * caller. Views are bound once in the constructor. bind runs for each row and acts only on
 * building facet items.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ItemCallback;
import hgwr.android.app.domain.response.restaurants.RestaurantFacetsBuildingItem;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class SearchFilterBuildingViewHolder extends RecyclerView.ViewHolder {
    /**
     * The building item from the last successful bind; it stays unchanged when bind receives some
     * other type.
     */
    RestaurantFacetsBuildingItem facet;
    @BindView(R.id.viewBuilding) LinearLayout mViewBuilding;
    @BindView(R.id.text_count_building) TextView mTextCountBuilding;
    @BindView(R.id.viewLine)View mViewLine;

    public SearchFilterBuildingViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Only a RestaurantFacetsBuildingItem is shown. Any other item leaves the row exactly as it
     * was, keeping its earlier text, visibility and listener. The callback receives the original
     * item object, and with a null callback a tap does nothing.
     */
    public void bind (Object item, ItemCallback callback){
        if(item instanceof RestaurantFacetsBuildingItem) {
            facet = (RestaurantFacetsBuildingItem) item;
            // Forces the row visible on each matching bind.
            mViewBuilding.setVisibility(View.VISIBLE);
            mTextCountBuilding.setText(facet.getDisplay());
            mViewBuilding.setOnClickListener(new ViewClickListener2() {
                @Override
                public void onViewClick (View v){
                    if( callback != null){
                        callback.accept(item);
                    }
                }
            });
        }
    }
}
