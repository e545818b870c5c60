/*
 * Shows category names as rows, each bound with a fixed false flag and the shared callback. The
 * list only grows, through addItems, which refreshes every row.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.MenuCategoryViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MenuCategoryAdapter extends RecyclerView.Adapter<MenuCategoryViewHolder> {

  private ResultCallback listener;
  private List<String> items = new ArrayList<>();

  public void addItems(List<String> items) {
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  /**
   * Compares with String.equals and returns the first position, so a duplicate name resolves to
   * its earliest row; -1 means absent.
   */
  public int indexOfItem(String item) {
    return items.indexOf(item);
  }

  @Override
  public void onBindViewHolder(MenuCategoryViewHolder holder, int position) {
    // Returns without binding for a position past the end of the list instead of throwing.
    if (items.size() - 1 < position) return;
    String item = items.get(position);
    items.contains(item);
    // The second argument is always false here, whatever the item.
    holder.bindItem(item, false, listener);
  }

  @Override
  public MenuCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_menu_category, parent, false);
    return new MenuCategoryViewHolder(view);
  }

  public void setListener(ResultCallback listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
