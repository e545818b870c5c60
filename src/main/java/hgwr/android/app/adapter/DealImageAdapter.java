/*
 * Shows a list of restaurant promotions as slides, one item_deal_slide_image row per promotion,
 * each bound through DealImagePagerViewHolder with a shared callback and a display mode fixed at
 * construction. The list is held by reference, and a null list gives no rows.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.DealImagePagerViewHolder;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;

import java.util.List;

public class DealImageAdapter extends RecyclerView.Adapter<DealImagePagerViewHolder> {

    private List<RestaurantPromotionSingleItem> promotions;
    private ResultCallback listener;
    /**
     * Display mode handed to every holder on bind. It is not the RecyclerView view type:
     * getItemViewType is not overridden here, so onCreateViewHolder ignores its viewType
     * parameter.
     */
    int viewType;

    public DealImageAdapter(List<RestaurantPromotionSingleItem> promotions,ResultCallback listener,int viewType) {
        this.promotions = promotions;
        this.listener = listener;
        this.viewType = viewType;
    }

    @Override
    public void onBindViewHolder(DealImagePagerViewHolder holder, int position) {
       holder.bind(promotions.get(position),listener,viewType);
    }

    @Override
    public DealImagePagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_slide_image,parent,false);
        return new DealImagePagerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return promotions == null ? 0 : promotions.size();
    }


}
