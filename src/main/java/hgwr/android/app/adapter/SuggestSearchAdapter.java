/*
 * Renders a mixed list of headings (Strings), trending results and recent searches, choosing each
 * row's view type from the entry's runtime class. Headings use the parent layout and holder.
 * Trending and recent entries share the child layout and holder, which receives the view type to
 * tell them apart. Any other class maps to -1, is skipped on bind, and gets null from
 * onCreateViewHolder.
 */
package hgwr.android.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.SuggestSearchChildViewHolder;
import hgwr.android.app.adapter.viewholder.SuggestSearchParentViewHolder;
import hgwr.android.app.domain.response.search.TrendingItemData;
import hgwr.android.app.storage.local.data.RecentSearchItemData;

import java.util.List;

public class SuggestSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Null until setItems is called; getItemCount treats null as empty.
   */
  private List<Object> items;
  private ResultCallback listener;

  public void setListener(ResultCallback listener) {
    this.listener = listener;
  }

  public void setItems(Context context, List<Object> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  // 1: heading, 2: trending item, 3: recent search
  @Override
  public int getItemViewType(int position) {
    // The checks run in order and the first match wins, so a heading string such as "Trending"
    // gives type 1.
    if (items.get(position) instanceof String) {
      return 1;
    }
    if (items.get(position) instanceof TrendingItemData) {
      return 2;
    }
    if (items.get(position) instanceof RecentSearchItemData) {
      return 3;
    }
    return -1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Object item = items.get(position);
    // Recomputed from the entry rather than read from the holder, and it decides which holder
    // class the cast below assumes.
    int viewType = getItemViewType(position);

    switch (viewType) {
      case 1:
        ((SuggestSearchParentViewHolder) holder).bind(item);
        break;

      case 2:
      case 3:
        ((SuggestSearchChildViewHolder) holder).bind(item, getItemViewType(position), listener);
        break;

      default:
        break;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case 1:
        View parentView =
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_suggest_search_parent, parent, false);
        return new SuggestSearchParentViewHolder(parentView);
      case 2:
      case 3:
        View childView =
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_suggest_search_child, parent, false);
        return new SuggestSearchChildViewHolder(childView);
      default:
        break;
    }

    return null;
  }
}
