/*
 * Lists restaurants for an article's outlets, with null entries standing for load-more rows.
 * getItemViewType turns each entry into an OutletViewType value. onCreateViewHolder inflates
 * item_outlet_article_detail for restaurants and item_load_more for anything else, and
 * onBindViewHolder hands both kinds the shared loading flag. Every change to the list or to
 * loading triggers a full notifyDataSetChanged, so all rows rebind.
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
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.LoadMoreViewHolder;
import hgwr.android.app.adapter.viewholder.OutletArticleDetailViewHolder;
import hgwr.android.app.domain.response.articledetail.OutletRestaurantItem;
import hgwr.android.app.widget.ContextListAdapter;

import java.util.ArrayList;
import java.util.List;

public class OutletArticleAdapter extends ContextListAdapter<OutletRestaurantItem> {


    /**
     * Starts empty and is only appended to; no method here removes entries, load-more nulls
     * included.
     */
    private List<OutletRestaurantItem> items = new ArrayList<>();
    private ItemCallback restaurantCallback;
    private ResultCallback loadMoreListener;
    private boolean loading  = false;
    public OutletArticleAdapter(@NonNull Context context) {
        super(context);
    }


    // a null entry stands for the load-more row
    public void addLoadMore(){
        items.add(null);
        notifyDataSetChanged();
    }

    public void addItem(OutletRestaurantItem restaurantItem){
        items.add(restaurantItem);
        notifyDataSetChanged();
    }

    public void addItems(List<OutletRestaurantItem> items){
        // Elements are added into the held list, so later changes to the argument list do not show
        // here.
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    /**
     * Returns the live list, load-more nulls included; changes made through it send no change
     * notifications.
     */
    public List<OutletRestaurantItem> getItems() {
        return items;
    }


    public void setItemCallback(ItemCallback restaurantCallback) {
        this.restaurantCallback = restaurantCallback;
    }

    public void setLoadMoreListener(ResultCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public int getItemViewType(int position) {
        return items.get(position) != null
                ? OutletViewType.RESTAURANT_TYPE.getValue()
                : OutletViewType.LOAD_MORE_TYPE.getValue();
    }

    /**
     * Redraws everything so each holder rebinds with the new flag.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Restaurant rows get the item callback and the loading flag; load-more rows get the
        // load-more listener and the same flag.
        if (holder instanceof OutletArticleDetailViewHolder){
            ((OutletArticleDetailViewHolder) holder).bind(items.get(position),restaurantCallback,loading);
        } else if (holder instanceof LoadMoreViewHolder){
            ((LoadMoreViewHolder) holder).bindItem(loadMoreListener,loading);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than RESTAURANT_TYPE gets a load-more row.
        if (viewType == OutletViewType.RESTAURANT_TYPE.getValue()){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_outlet_article_detail,parent,false);
            return new OutletArticleDetailViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_load_more,parent,false);
            return new LoadMoreViewHolder(view);
        }


    }



    /**
     * Values returned by getItemViewType: 0 for a restaurant and 1 for a load-more row.
     */
    public enum OutletViewType {
        RESTAURANT_TYPE(0),LOAD_MORE_TYPE(1);
        int value;
        OutletViewType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
