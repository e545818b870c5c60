/*
 * Lists restaurant promotions on BaseRecyclerAdapter with one row beyond the items, binding each
 * promotion to a deal holder with first and last flags. addItems appends pages and reports only
 * the inserted range, ignoring null or empty pages, while setItems swaps in the caller's list and
 * refreshes everything.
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
import hgwr.android.app.adapter.viewholder.FilterDealViewHolder;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.widget.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpecialDealAdapter extends BaseRecyclerAdapter<RestaurantPromotionSingleItem> {

    private List<RestaurantPromotionSingleItem> items = new ArrayList<>();

    private ResultCallback listener;

    public SpecialDealAdapter(@NonNull Context context) {
        super(context);
    }

    public void addItems(List<RestaurantPromotionSingleItem> searchRestaurantItemList) {

        // A null or empty page changes nothing and sends no notification.
        if(searchRestaurantItemList == null || searchRestaurantItemList.isEmpty()) {
            return;
        }

        // Example: with 8 items held and 4 added, this reports 4 rows inserted from position 8.
        int size = this.items.size();
        this.items.addAll(searchRestaurantItemList);
        notifyItemRangeInserted(size, searchRestaurantItemList.size());
    }

    public void setItems(List<RestaurantPromotionSingleItem> items) {
        // Keeps the caller's list by reference; getItemCount treats a null list as having no rows.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // A null list yields no rows, not even the extra one; otherwise there is one row beyond
        // the items. Example: 4 items give 5.
        return items == null ? 0 : items.size() + 1;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    protected int getContentViewType(int position) {
        // All content positions use type 1, the special-deal layout in onCreateViewHolder.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterDealViewHolder) {
            // isLast marks the last promotion, not the extra row. Example: 4 items mark position
            // 3.
            boolean isLast = position == items.size() - 1;
            boolean isFirst = position == 0;
            FilterDealViewHolder itemHolder = (FilterDealViewHolder) holder;
            itemHolder.bind(items.get(position), isFirst, isLast, listener);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_special_deal, parent, false);
            holder = new FilterDealViewHolder(view);
        } else {
            // Any type other than 1 gets its holder from the base class.
            holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }
}
