/*
 * Backs a RecyclerView of photos picked for a submission, in which one placeholder entry (id 1991)
 * is shown as an add-photo button and every other entry as a selected-photo row. getItemViewType
 * turns each entry into type 1 or 2, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then dispatches on the holder's class, passing the shared listener and the
 * editable flag. Each entry carries a show-detail flag, which collapseOthers clears and which
 * removeItem and getExpandedItem read. allUploaded and hasOnlyPlaceholder report on the list while
 * skipping the placeholder entry.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ItemCallback;
import hgwr.android.app.adapter.viewholder.AddPhotoButtonViewHolder;
import hgwr.android.app.adapter.viewholder.AddPhotoViewHolder;
import hgwr.android.app.domain.response.submissions.CreatePhotoItem;
import hgwr.android.app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class AddPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * setItems replaces this list wholesale without calling notifyDataSetChanged, so a caller
   * swapping lists has to notify afterwards.
   */
  private List<CreatePhotoItem> items = new ArrayList<>();
  private ItemCallback listener;
  /**
   * Read only when a photo row is bound, so changing it affects only rows bound after the change.
   */
  private boolean editable = true;

  public void addPlaceholder() {
    // id 1991 marks the "add photo" button entry
    CreatePhotoItem item = new CreatePhotoItem(1991);
    // Appends on every call, so calling twice leaves two placeholder entries, each shown as a
    // button.
    if (items != null) {
      items.add(item);
    }
    notifyDataSetChanged();
  }

  /**
   * Matches by equals, so every entry not equal to the argument gets collapsed; the argument's own
   * flag is left as it was, not set to true.
   */
  public void collapseOthers(CreatePhotoItem itemToExpand) {
    if (items == null || items.isEmpty()) return;
    for (CreatePhotoItem item : items) {
      if (!item.equals(itemToExpand)) {
        item.setShowDetail(false);
      }
    }

    notifyDataSetChanged();
  }

  /**
   * Walks the whole list and keeps the last index whose entry equals the argument, then returns
   * that entry's show-detail flag; an empty list returns false without removing anything.
   */
  public boolean removeItem(CreatePhotoItem item) {
    boolean isExpanded = false;
    if (items != null && !items.isEmpty()) {
      int index = -1;
      for (int x = 0; x < items.size(); x++) {
        if (items.get(x).equals(item)) {
          index = x;
        }
      }
      isExpanded = items.get(index).isShowDetail();
      items.remove(index);
      notifyDataSetChanged();
    }

    return isExpanded;
  }

  /**
   * Returns the first entry with show-detail set, or null when none is set or the list is empty.
   */
  public CreatePhotoItem getExpandedItem() {
    if (items != null && !items.isEmpty()) {
      for (CreatePhotoItem item : items) {
        if (item.isShowDetail()) {
          return item;
        }
      }
    }
    return null;
  }

  /**
   * Returns null when the list holds exactly one entry, such as only the placeholder; otherwise
   * returns the adapter's own list, so edits by the caller change what the adapter shows.
   */
  public List<CreatePhotoItem> getItems() {
    if (items.size() == 1) return null;
    return items;
  }

  /**
   * Uses equals, returning the first matching position or -1 when absent.
   */
  public int indexOfItem(CreatePhotoItem item) {
    return items.indexOf(item);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    if (items.isEmpty()) return -1;
    // 1: add-photo button, 2: selected photo
    if (items.get(position).getId() == 1991) return 1;
    return 2;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The button holder ignores the entry at this position and receives only the listener.
    if (holder instanceof AddPhotoViewHolder) {
      ((AddPhotoViewHolder) holder).bindPhoto(editable, items.get(position), listener);
    } else if (holder instanceof AddPhotoButtonViewHolder) {
      ((AddPhotoButtonViewHolder) holder).bindAddPhotoButton(listener);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every view type other than 1, including -1, inflates a selected-photo row.
    if (viewType == 1) {
      View view =
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_add_photo_button, parent, false);
      return new AddPhotoButtonViewHolder(view);
    } else {
      View view =
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_selected_photo, parent, false);
      return new AddPhotoViewHolder(view);
    }
  }

  /**
   * An empty list counts as all uploaded and a null list as not. Placeholder entries are skipped,
   * so [placeholder, uploaded photo] gives true and [placeholder, photo not uploaded] gives false.
   */
  public boolean allUploaded() {
    if (items == null) return false;
    if (items.isEmpty()) return true;
    for (CreatePhotoItem item : items) {
      if (item.getId() != 1991 && !item.isUploaded()) return false;
    }
    return true;
  }

  public void setItems(List<CreatePhotoItem> items) {
    this.items = items;
  }

  public void setListener(ItemCallback listener) {
    this.listener = listener;
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }

  /**
   * True only for a non-null list of size one whose entry has the placeholder id: [placeholder]
   * gives true, [photo] gives false.
   */
  public boolean hasOnlyPlaceholder() {
    return !ListUtils.isNullOrEmpty(items)
        && items.size() == 1 && items.get(items.size() - 1).getId() == 1991;
  }
}
