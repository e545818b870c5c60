/*
 * Shows restaurant menus through a BaseRecyclerAdapter subclass while keeping its own list of
 * entries. Entries can be added at the start, at an index, or as a trailing "others" entry with
 * menu id 0, and each addition refreshes every row. getItemCount reports one more row than the
 * list holds, and the position past the list is not bound here. onCreateViewHolder inflates a menu
 * row for view type 1 and passes every other type to the base class; onBindViewHolder binds menu
 * rows and then always calls the base bind.
 */
package hgwr.android.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.MenuListViewHolder;
import hgwr.android.app.domain.response.menu.RestaurantMenuItem;
import hgwr.android.app.widget.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RestaurantMenuAdapter extends BaseRecyclerAdapter<RestaurantMenuItem> {

	/**
	 * The adapter's own list, separate from whatever the base class stores.
	 */
	private List<RestaurantMenuItem> items     = new ArrayList<>();
	private ResultCallback           listener;


	public RestaurantMenuAdapter(@NonNull final Context context) {
		super(context);
	}
	

	/**
	 * Prepends in order: [A, B] plus [X, Y] becomes [X, Y, A, B].
	 */
	public void addItemsAtStart(final List<RestaurantMenuItem> newItems) {
		items.addAll(0, newItems);
		notifyDataSetChanged();
	}

	/**
	 * List.addAll needs the index to be between 0 and the current size, or it throws
	 * IndexOutOfBoundsException.
	 */
	public void addItemsAt(final List<RestaurantMenuItem> newItems, int index) {
		items.addAll(index, newItems);
		notifyDataSetChanged();
	}

	@Override
	protected int getItemLayout(final int type) {
		return 1;
	}

	@Override
	public int getItemCount() {
		// Three menus report four rows, positions 0 to 3; position 3 has no list entry.
		return items.size() + 1;
	}

	/**
	 * Appends a menu with id 0 whose name comes from the others string resource, read through the
	 * application instance.
	 */
	public void addOthersItem() {
		RestaurantMenuItem othersItem = new RestaurantMenuItem();
		othersItem.setMenuId(0);
		othersItem.setMenuName(HGWApplication.getInstance().getString(R.string.others));
		items.add(items.size(), othersItem);
		notifyDataSetChanged();
	}

	public void setListener(final ResultCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof MenuListViewHolder) {
			// The extra last position skips menu binding but still reaches the base call below.
			if (items.size() - 1 < position) return;
			RestaurantMenuItem item = items.get(position);
			items.contains(item);
			((MenuListViewHolder) holder).bindItem(item, false, listener);
		}

		// Runs for every holder, including menu rows just bound above.
		super.onBindViewHolder(holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		if (viewType == 1) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_list, parent, false);
			return new MenuListViewHolder(view);
		}

		return super.onCreateViewHolder(parent, viewType);

	}

}
