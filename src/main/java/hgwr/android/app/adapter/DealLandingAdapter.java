/*
 * Backs a paged promotion list in which a RestaurantPromotionSingleItem with a null promotion is
 * the load-more row at the end. getItemViewType maps that marker to -1 (item_hungrydeal_load_more)
 * and real promotions to 1 (item_deal_special_deal), and only the latter are bound.
 * setLoadMoreVisible ties the marker to the mode field: true sets mode 1 and appends a marker, and
 * false sets mode 0 and removes a trailing marker. setErrorMode only changes mode, which
 * isNormalMode reports.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.DealLandingHolder;
import hgwr.android.app.adapter.viewholder.ItemViewHolder;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;

import java.util.ArrayList;
import java.util.List;

public class DealLandingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RestaurantPromotionSingleItem> items = new ArrayList<>(  );
    // 0 = normal, 1 = loading more, 2 = error
    private int mode = 0;
    private ResultCallback<RestaurantPromotionSingleItem> listener;

    public DealLandingAdapter(List<RestaurantPromotionSingleItem> items, ResultCallback<RestaurantPromotionSingleItem> listener) {

        // The caller's list is stored and later changed in place by addItems, addLoadMore,
        // removeLoadMore and clearItems.
        this.items = items;
        this.listener = listener;
    }


    public void addLoadMore(){

        RestaurantPromotionSingleItem load = new RestaurantPromotionSingleItem(  );
        load.setPromotion( null);
        // The marker goes at the old end, so with 6 rows it becomes row 6.
        int position = items.size();
        items.add(load);
        notifyItemRangeInserted(position,1);
    }

    public void addItems(List<RestaurantPromotionSingleItem> items){
        int firstRowIndex = this.items.size();
        int itemSize = 0;
        // A null or empty page changes nothing and announces nothing.
        if (items != null && items.size() > 0) {
            this.items.addAll( items);
            itemSize = items.size();
        }
        if (itemSize > 0) notifyItemRangeInserted( firstRowIndex,itemSize );
    }

    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    public boolean isNormalMode(){
        return mode == 0;
    }

    public void removeLoadMore(){
        try {
            // Only a trailing marker is removed. On an empty list getItemCount()-1 is -1, so get
            // throws, and the catch prints the stack trace instead.
            if(items.get(getItemCount()-1).getPromotion() ==null){
                items.remove(getItemCount()-1);
                // After removal items.size() equals the removed index: 7 rows including the marker
                // leave 6, and row 6 is reported removed.
                notifyItemRemoved( items.size());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setErrorMode(){
        mode = 2;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks the load-more row; onCreateViewHolder matches only these two values.
        return items.get(position).getPromotion() == null ? -1 : 1;
    }

    public void setLoadMoreMode(){
        mode = 1;
    }
    public void setNormalMode(){
        mode = 0;
    }

    public void setLoadMoreVisible(boolean visible){
        if (visible){
            setLoadMoreMode();
            addLoadMore();
        } else {
            mode = 0;
            removeLoadMore();
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The load-more holder is not bound, so its layout shows as inflated.
        if (holder instanceof DealLandingHolder) {
            ((DealLandingHolder) holder).bind( items.get( position ), listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (1 == viewType) {
            View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_deal_special_deal, parent, false );
            return new DealLandingHolder( view );
        }
        if (-1 == viewType){
            View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_hungrydeal_load_more, parent, false );
            return new ItemViewHolder( view );
        }

        return null;
    }


}
