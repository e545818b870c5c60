/*
 * Lists inspired-deal promotions on top of BaseRecyclerAdapter. Content rows use view type 1 and
 * the item_deal_inspired layout, and any other type is created by the base class. Items arrive all
 * at once through setItems or in pages through appendItems, which announces only the inserted
 * range. getItemCount reports one row beyond the list, and onBindViewHolder always also calls the
 * base implementation.
 */
package hgwr.android.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.DealInspiredViewHolder;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.widget.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DealInspiredAdapter extends BaseRecyclerAdapter<RestaurantPromotionSingleItem> {

    private List<RestaurantPromotionSingleItem> items = new ArrayList<>();

    private ResultCallback listener;

    public DealInspiredAdapter(@NonNull Context context) {
        super(context);
    }

    public void appendItems(List<RestaurantPromotionSingleItem> items){
        // Null or empty input is ignored, so an empty range is never announced.
        if (items == null || items.isEmpty()) return;

        if (this.items == null || this.items.isEmpty())
        this.items = new ArrayList<>();

        // Insertion starts at the old end: with 3 rows held and 2 appended, rows 3 and 4 are
        // announced.
        int startAppendFrom = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(startAppendFrom,items.size());
    }

    public void setItems(List<RestaurantPromotionSingleItem> items) {
        // A null or empty list is ignored, so setItems cannot clear the adapter. A non-empty list
        // is stored by reference.
        if (items == null || items.isEmpty()) return;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports one position beyond the items, so 4 items give 5 rows.
        return items == null ? 0 : items.size() +1 ;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    protected int getContentItemViewType(int position) {
        // Every content position reports type 1, the value onCreateViewHolder checks for.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders created for type 1 read from items, and the base class still gets the call
        // for every holder.
        if (holder instanceof DealInspiredViewHolder) {
            ((DealInspiredViewHolder) holder).bind(items.get(position), listener);
        }

        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_deal_inspired, parent, false);
            return new DealInspiredViewHolder(view);
        }


        return super.onCreateViewHolder(parent, viewType);
    }
}
