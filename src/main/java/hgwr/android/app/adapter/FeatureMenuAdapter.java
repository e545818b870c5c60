/*
 * Binds menu items to rows inflated from the feature-menu layout, passing each row the shared
 * ResultCallback.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.FeatureMenuViewHolder;
import hgwr.android.app.domain.response.menu.MenuItemDetailItem;

import java.util.ArrayList;
import java.util.List;

public class FeatureMenuAdapter extends RecyclerView.Adapter<FeatureMenuViewHolder> {

    private List<MenuItemDetailItem> menuItems = new ArrayList<>();

    private ResultCallback listener;

    @Override
    public void onBindViewHolder(FeatureMenuViewHolder holder, int position) {
        holder.bind(menuItems.get(position), listener);
    }

    @Override
    public FeatureMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feature_menu, parent, false);
        return new FeatureMenuViewHolder(view);
    }

    /**
     * Stores the list by reference without notifying, so call it before the adapter is attached,
     * or call notifyDataSetChanged afterwards.
     */
    public void setMenuItems(List<MenuItemDetailItem> menuItems) {
        this.menuItems = menuItems;
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }
}
