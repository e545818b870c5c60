/*
 * Shows MissingBizPhotoItem entries in one of two modes chosen at construction. In editable mode,
 * position 0 is an add tile and every later position is a removable photo; otherwise every
 * position is a selectable gallery photo. The adapter keeps its own copy of the list and grows it
 * through addPhoto and addPhotos. replacePhotos rebuilds it, and it is read back either as the
 * photos that have a local path or as those marked selected.
 */
package hgwr.android.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.MissingBizPhotoListener;
import hgwr.android.app.adapter.viewholder.MissingBizPhotoAddHolder;
import hgwr.android.app.adapter.viewholder.MissingBizPhotoGalleryHolder;
import hgwr.android.app.adapter.viewholder.MissingBizPhotoRemoveHolder;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoItem;

import java.util.ArrayList;
import java.util.List;

public class MissingBizPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MissingBizPhotoItem> photos = new ArrayList<>();
    Context context;
    private MissingBizPhotoListener listener;
    private boolean editable;

    /**
     * The incoming list is copied, so later edits here leave the caller's list alone. No blank
     * entry is added here, so in editable mode the first given photo takes position 0, the
     * add-tile slot.
     */
    public MissingBizPhotoAdapter(Context context, List<MissingBizPhotoItem> photos, MissingBizPhotoListener listener, boolean editable) {
        this.context = context;
        if (photos != null) {
            this.photos.addAll(photos);

        }
        this.listener = listener;
        this.editable = editable;
    }

    /**
     * Reports the added rows after the old last one. For example, 3 rows plus 2 new ones gives
     * positions 3 and 4.
     */
    public void addPhotos(List<MissingBizPhotoItem> photos) {
        if (photos != null) {
            this.photos.addAll(photos);
            notifyItemRangeInserted(this.photos.size() - photos.size(), photos.size());
        }
    }

    public void addPhoto(MissingBizPhotoItem photo) {
        if (photo != null) {
            this.photos.add(photo);
            notifyItemInserted(this.photos.size() - 1);
        }
    }


    /**
     * Photos without a local path are skipped, which also drops the blank first entry that
     * replacePhotos inserts.
     */
    public ArrayList<MissingBizPhotoItem> getPhotosWithPath() {
        if (photos != null) {
            ArrayList<MissingBizPhotoItem> photosWithPath = new ArrayList<>();
            for (MissingBizPhotoItem photo : photos) {
                if (!TextUtils.isEmpty(photo.getLocalPath())) {
                    photosWithPath.add(photo);
                }
            }
            return photosWithPath;
        } else {
            return null;
        }
    }

    /**
     * Inserts a blank entry first so that, in editable mode, position 0 holds the add tile and the
     * given photos start at 1: 3 photos give 4 rows. A null list leaves everything as it was.
     */
    public void replacePhotos(List<MissingBizPhotoItem> photos) {
        if (photos != null) {
            this.photos.clear();
            this.photos.add(this.photos.size(), new MissingBizPhotoItem("", "", false, 0L));
            this.photos.addAll(photos);

            notifyDataSetChanged();
        }
    }

    /**
     * Sets the stored row to the opposite of the passed item's flag, not of its own flag, so the
     * two must agree for this to act as a toggle. An out-of-range index is logged and ignored.
     */
    public void refreshStatus(MissingBizPhotoItem item, int adapterPosition) {
        try {
            Logger.info("refreshStatus 1" + item.isSelected());
            Logger.info("refreshStatus 2" + photos.get(adapterPosition).isSelected());


            photos.get(adapterPosition).setSelected(!item.isSelected());
            notifyItemChanged(adapterPosition);
        } catch (Exception e) {
            Logger.info("Exception" + e);
        }
    }

    /**
     * Only the position is used to pick the row. The full refresh rebinds every row, so each
     * holder gets its new position. Errors such as a bad index are printed, and the list is left
     * unchanged.
     */
    public void removePhoto(MissingBizPhotoItem item, int adapterPosition) {
        try {


            this.photos.remove(adapterPosition);
            notifyDataSetChanged();


        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public int getItemCount() {
        return photos != null ? photos.size() : 0;
    }


    /**
     * View type 1 inflates the add layout, 2 the removable layout and 3 the selection layout;
     * onBindViewHolder picks the matching bind call by instanceof checks.
     */
    @Override
    public int getItemViewType(int position) {
        if (editable) {
            if (position > 0) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return 3;
        }
    }

    /**
     * Returns a new list of the photos marked selected, in display order; getSelectedItems builds
     * the same result.
     */
    public List<MissingBizPhotoItem> getSelectedPhotos() {

        List<MissingBizPhotoItem> photosList = new ArrayList<>();
        if (photos != null) {
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).isSelected()) {
                    photosList.add(photos.get(i));
                }
            }
        }
        return photosList;
    }

    public List<MissingBizPhotoItem> getSelectedItems() {
        List<MissingBizPhotoItem> items = new ArrayList<>();

        if (photos != null) {
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).isSelected()) {
                    items.add(photos.get(i));
                }
            }
        }

        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MissingBizPhotoAddHolder) {
            ((MissingBizPhotoAddHolder) holder).bind(context, photos.get(position), position, editable, listener);

        } else if (holder instanceof MissingBizPhotoRemoveHolder) {
            ((MissingBizPhotoRemoveHolder) holder).bind(context, photos.get(position), position, editable, listener);


        } else {
            ((MissingBizPhotoGalleryHolder) holder).bind(context, photos.get(position), position, editable, listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /*1 add item*/
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_photo_missing_biz_add, parent, false);
            return new MissingBizPhotoAddHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_photo_missing_biz_removable, parent, false);
            return new MissingBizPhotoRemoveHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_photo_missing_biz_selection, parent, false);
            return new MissingBizPhotoGalleryHolder(view);
        }
    }
}
