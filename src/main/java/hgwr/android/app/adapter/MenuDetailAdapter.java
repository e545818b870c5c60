/*
 * Lists menu entries in two view types, headings (item id 0) and menu items, and filters them by
 * item name through Filterable. allItems keeps the list given to the constructor and visibleItems
 * holds the rows shown; both start as the same list. performFiltering builds a new list of matches
 * from allItems, and publishResults swaps it into visibleItems and refreshes. A heading is kept
 * only if its own item name matches, so a non-empty query can drop headings.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.MenuDetailViewHolder;
import hgwr.android.app.adapter.viewholder.RestaurantMenuDetailHeadingViewHolder;
import hgwr.android.app.domain.response.menu.MenuItemDetailItem;

import java.util.ArrayList;
import java.util.List;

public class MenuDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements Filterable {

	/**
	 * Read by getItemCount, getItemViewType and binding; replaced by each published filter result.
	 */
	private List<MenuItemDetailItem> visibleItems;
	/**
	 * Assigned only in the constructor and used as the source of every filter pass.
	 */
	private List<MenuItemDetailItem> allItems;
	private ResultCallback          listener;

	public MenuDetailAdapter(final List<MenuItemDetailItem> items) {
		this.allItems     = items;
		this.visibleItems = items;

	}

	public void setListener(final ResultCallback listener) {
		this.listener = listener;
	}

	@Override
	public Filter getFilter() {
		// Each call builds a new Filter; android.widget.Filter runs performFiltering on a worker
		// thread and publishResults on the UI thread.
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence charSequence) {
				String charString = charSequence.toString();
				List<MenuItemDetailItem> result;
				// An empty query returns allItems itself, restoring the full list.
				if (charString.isEmpty()) {
					result = allItems;
				} else {
					List<MenuItemDetailItem> filteredList = new ArrayList<>();
					// Query "sal" keeps "Caesar Salad" and "Salmon" and skips entries whose name
					// is null or empty.
					for (MenuItemDetailItem row : allItems) {
						// keep items whose name contains the query, ignoring case
						if (!TextUtils.isEmpty(row.getItemName()) && row.getItemName()
								.toLowerCase()
								.contains(charString.toLowerCase())) {
							filteredList.add(row);
						}
					}
					result = filteredList;
				}
				FilterResults filterResults = new FilterResults();
				filterResults.values = result;
				return filterResults;
			}

			@Override
			protected void publishResults(CharSequence charSequence,
					FilterResults filterResults) {
				// The cast requires the result to be an ArrayList; an empty query returns
				// allItems, so the list given to the constructor has to be an ArrayList too.
				visibleItems = (ArrayList<MenuItemDetailItem>) filterResults.values;
				notifyDataSetChanged();
			}
		};
	}
	
	@Override
	public int getItemCount() {
		return visibleItems.size();
	}

	@Override
	public int getItemViewType(int position) {
		// 0: heading, 1: menu item
		return visibleItems.get(position).getItemId() == 0
				? 0
				: 1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Returns without binding for a position past the end of the visible list.
		if (visibleItems.size() - 1 < position) return;
		MenuItemDetailItem item = visibleItems.get(position);
		// Uses the holder's own view type, which matches the holder onCreateViewHolder built for
		// that type.
		if (holder.getItemViewType() == 0) {
			((RestaurantMenuDetailHeadingViewHolder) holder).bind(item.getHeadingName(), position);
		} else {
			((MenuDetailViewHolder) holder).bindItem(item, listener);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == 0) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_restaurant_menu_detail_heading2, parent, false);
			return new RestaurantMenuDetailHeadingViewHolder(view);
		} else {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_menu_detail, parent, false);
			return new MenuDetailViewHolder(view);
		}
	}
}
