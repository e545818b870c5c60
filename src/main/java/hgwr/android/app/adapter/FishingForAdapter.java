/*
 * Builds one mixed list of deal title rows and promotion rows from a list of plain objects.
 * getItemViewType maps each entry's class to a view type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder gives each holder flags computed from neighbouring entries, so a
 * row knows what kind of row sits above it or whether it ends a group. The caller's list is held
 * by reference and can be replaced through setItems, and both row kinds get the same
 * FishingForListener.
 */
package hgwr.android.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.viewholder.FishingForDealItemViewHolder;
import hgwr.android.app.adapter.viewholder.FishingForTitleViewHolder;
import hgwr.android.app.domain.response.deal.HolidayDrivenDealItemData;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;

import java.util.List;

public class FishingForAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Object> items;

    private FishingForListener listener;


    public FishingForAdapter(List<Object> items, FishingForListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * True when a promotion row closes a run: either the next entry is a deal, or this is the
     * final entry and is a promotion. Example with [deal, promo, promo, deal, promo]: positions 2
     * and 4 are true, position 1 is false because a promotion follows it, and position 0 is always
     * false.
     */
    private boolean isLastInGroup(int position) {

        if (items == null || items.isEmpty())
            return false;

        if (position == 0)
            return false;

        if (position < items.size() - 1 && items.get(position + 1) instanceof HolidayDrivenDealItemData)
            return true;

        if (position == items.size() - 1 && items.get(position) instanceof RestaurantPromotionSingleItem)
            return true;

        return false;
    }

    /**
     * Looks only at the entry directly above; the first row never counts as following anything.
     */
    private boolean isAfterPromotion(int position) {

        if (position == 0)
            return false;

        return items != null && !items.isEmpty() && items.get(position - 1) instanceof RestaurantPromotionSingleItem;
    }

    private boolean isAfterDeal(int position) {

        if (position == 0)
            return false;

        return items != null && !items.isEmpty() && items.get(position - 1) instanceof HolidayDrivenDealItemData;

    }

    /**
     * A null or empty list is ignored, so the rows already shown stay instead of being cleared.
     */
    public void setItems(List<Object> items) {
        if (items != null && !items.isEmpty()) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Deals get type 0 and promotions type 1; any other class falls back to 0, the title
        // layout.
        Object item = items.get(position);
        if (item instanceof HolidayDrivenDealItemData) {
            return 0;
        } else if (item instanceof RestaurantPromotionSingleItem) {
            return 1;
        } else
            return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FishingForTitleViewHolder) {
            // A title row is told whether a promotion row sits directly above it.
            boolean afterPromotions = isAfterPromotion(position);
            ((FishingForTitleViewHolder) holder).bind((HolidayDrivenDealItemData) items.get(position), afterPromotions, listener);
        } else if (holder instanceof FishingForDealItemViewHolder) {
            // A promotion row is told whether a deal sits directly above it and whether it ends
            // its group, so its spacing can differ at group edges.
            boolean afterDeals = isAfterDeal(position);
            boolean lastInGroup = isLastInGroup(position);
            ((FishingForDealItemViewHolder) holder).bind((RestaurantPromotionSingleItem) items.get(position), afterDeals, lastInGroup, listener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 0 inflates the title layout, type 1 reuses the home deals layout, and unknown types
        // get the title layout.
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fishing_for_title, parent, false);
                return new FishingForTitleViewHolder(view);
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_deals, parent, false);
                return new FishingForDealItemViewHolder(view);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fishing_for_title, parent, false);
                return new FishingForTitleViewHolder(view);
            }
        }
    }


    /**
     * Passed to every holder on bind; it has one method for each item class the list holds.
     */
    public interface FishingForListener {

        void onPromotionClick(RestaurantPromotionSingleItem item);

        void onDealClick(HolidayDrivenDealItemData item);

    }

}
