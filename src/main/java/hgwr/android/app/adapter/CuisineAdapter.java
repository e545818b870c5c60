/*
 * Shows cuisine rows for a restaurant through BaseRecyclerAdapter, which creates any row whose
 * view type is not 1 and gets its own binding pass after this class binds. Every content position
 * reports type 1 and becomes a CuisineViewHolder. That holder is fed from the items list plus the
 * shared enabled flag, footer flag, activity and listener set through setup and setListener.
 * setItems swaps the list without a refresh, while appendItems, clearItems and setup each redraw.
 */
package hgwr.android.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ItemCallback;
import hgwr.android.app.adapter.viewholder.CuisineViewHolder;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.widget.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CuisineAdapter extends BaseRecyclerAdapter<RestaurantDetailItem> {

    private List<RestaurantDetailItem> items = new ArrayList<>();
    private boolean enabled = true;
    private ItemCallback listener;
    private Activity activity;
    private boolean showFooter = false;


    public CuisineAdapter(@NonNull Context context) {
        super(context);

    }

    /**
     * Every row is bound with the current showFooter value, so the full refresh after the range
     * insert makes rows already on screen pick up a changed flag too.
     */
    public void appendItems(List<RestaurantDetailItem> items, boolean showFooter) {
        this.showFooter = showFooter;

        int startSize = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(startSize, items.size());

        notifyDataSetChanged();
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Reports one position beyond the list, so position items.size() has no matching entry in
     * items.
     */
    @Override
    public int getItemCount() {
        return items.size() + 1;

    }

    public void setup(Activity activity, boolean enabled, boolean showFooter) {
        this.enabled = enabled;
        this.showFooter = showFooter;
        this.activity = activity;

        notifyDataSetChanged();
    }

    public void setListener(ItemCallback listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list by reference without notifying, so the caller must trigger a redraw. Later
     * appends also add to the caller's list.
     */
    public void setItems(List<RestaurantDetailItem> items, boolean showFooter) {
        this.items = items;
        this.showFooter = showFooter;
    }


    @Override
    protected int getContentViewType(int position) {
        return 1;

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof CuisineViewHolder) {
            ((CuisineViewHolder) viewHolder).bind(activity, items.get(position), enabled, listener, showFooter);
        }
        super.onBindViewHolder(viewHolder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 1:
                return new CuisineViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cuisine_view, viewGroup, false));

            default:
                return super.onCreateViewHolder(viewGroup, viewType);
        }
    }
}
