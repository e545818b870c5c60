/*
 * Shows search suggestions as one mixed list of cuisine options, restaurants and buildings, held
 * as plain objects and told apart by type. setAutoCompleteResults or setFacetResults replaces the
 * list and the context used for restaurant rows, and appendRestaurants adds more restaurants at
 * the end. The row count is one more than the list size, and that last position falls to the base
 * adapter's own view holder and binding. Flags set beforehand decide how restaurant rows are
 * highlighted and what they show.
 */
package hgwr.android.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ItemCallback;
import hgwr.android.app.adapter.viewholder.SearchFilterBuildingViewHolder;
import hgwr.android.app.adapter.viewholder.SearchFilterCuisineViewHolder;
import hgwr.android.app.adapter.viewholder.SearchFilterRestaurantViewHolder;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantFacetsBuildingItem;
import hgwr.android.app.domain.response.restaurants.RestaurantsAutoCompleteResponse;
import hgwr.android.app.mvp.data.RestaurantSearchResult;
import hgwr.android.app.widget.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * Null until one of the results setters runs; getItemCount reports 0 rows until then.
     */
    private List<Object> items;
    private boolean hasMore = false;
    private ItemCallback clickListener;
    /**
     * Separate from the context given to the constructor. It is set only by the results setters
     * and is passed to restaurant rows.
     */
    private Context context;
    private boolean buildingFilterOn;
    private boolean restaurantFilterOn;

    public SearchFilterAdapter(@NonNull Context context) {
        super(context);
    }

    // 0 cuisine option, 1 restaurant, 2 building, -1 anything else
    @Override
    protected int getItemType(int position) {
        // Any position at or past the list size, such as the extra last row, yields -1, which
        // onCreateViewHolder hands to the base adapter.
        if (items.size() > position) {
            if (items.get(position) instanceof RestaurantSearchResult.Option)
                return 0;

            if (items.get(position) instanceof RestaurantDetailItem)
                return 1;

            if (items.get(position) instanceof RestaurantFacetsBuildingItem)
                return 2;
        }

        return -1;
    }

    /**
     * Adds after the existing entries, so the options and earlier restaurants keep their positions
     * before the full refresh.
     */
    public void appendRestaurants(List<RestaurantDetailItem> restaurants) {
        this.items.addAll(restaurants);
        notifyDataSetChanged();
    }

    /**
     * hasMore and the two filter flags are read only in onBindViewHolder, and none of their
     * setters refresh the view, so a change reaches only rows bound afterwards.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() + 1 : 0; // one extra row after the items
    }

    public void setListener(ItemCallback clickListener) {
        this.clickListener = clickListener;
    }

    public void setAutoCompleteResults(RestaurantsAutoCompleteResponse autoCompleteResults, Context context) {
        this.items = new ArrayList<>();
        if (autoCompleteResults.getResults() != null && autoCompleteResults.getResults().size() > 0)
            this.items.addAll(autoCompleteResults.getResults());
        this.context=context;
        notifyDataSetChanged();
    }

    /**
     * Options go first, then restaurants. With 2 options and 3 restaurants, positions 0 and 1 are
     * cuisine rows, positions 2 to 4 are restaurant rows, and position 5 is the extra row, for a
     * count of 6.
     */
    public void setFacetResults(RestaurantSearchResult facetssearchResultResponse, Context context) {
        this.items = new ArrayList<>();
        if (facetssearchResultResponse.getOptions() != null && facetssearchResultResponse.getOptions().size() > 0)
            this.items.addAll(0, facetssearchResultResponse.getOptions());
        if (facetssearchResultResponse.getRestaurants() != null && facetssearchResultResponse.getRestaurants().size() > 0)
            this.items.addAll(facetssearchResultResponse.getRestaurants());

        this.context=context;
        notifyDataSetChanged();
    }

    public void setRestaurantFilterOn(boolean restaurantFilterOn) {
        this.restaurantFilterOn = restaurantFilterOn;
    }

    public void setBuildingFilterOn(boolean buildingFilterOn) {
        this.buildingFilterOn = buildingFilterOn;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type, such as the one the base adapter made for the extra row, skip
        // the switch and only get the base binding.
        if (holder instanceof SearchFilterCuisineViewHolder || holder instanceof SearchFilterRestaurantViewHolder || holder instanceof SearchFilterBuildingViewHolder) {
            switch (getItemViewType(position)) {
                case 1:
                    SearchFilterRestaurantViewHolder restaurantHolder = (SearchFilterRestaurantViewHolder) holder;
                    // The restaurant filter flag drives highlighting, the building filter flag
                    // enables the promoted state, and hasMore shows the outlet name.
                    restaurantHolder.setHighlighted(restaurantFilterOn);
                    restaurantHolder.setPromotedEnabled(buildingFilterOn);
                    restaurantHolder.setOutletNameVisible(hasMore);
                    restaurantHolder.bind(items.get(position),context, clickListener);
                    break;
                case 0:
                    ((SearchFilterCuisineViewHolder) holder).bind(items.get(position), clickListener);
                    break;
                case 2:
                    ((SearchFilterBuildingViewHolder) holder).bind(items.get(position), clickListener);
                    break;
            }
        }

        // Runs for every position after the type-specific binding, so the base adapter's own
        // binding applies to each row too.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View facetView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_filter_cuisine, parent, false);
                return new SearchFilterCuisineViewHolder(facetView);
            case 1:
                View restaurantView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_filter_restaurant, parent, false);
                return new SearchFilterRestaurantViewHolder(restaurantView);
            case 2:
                View buildingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_filter_building, parent, false);
                return new SearchFilterBuildingViewHolder(buildingView);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }
}
