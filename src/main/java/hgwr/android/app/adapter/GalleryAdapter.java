/*
 * Shows photos in item_gallery rows and lets the caller collect the ones marked selected.
 * Selection lives on each CreatePhotoItem, which the holder receives on bind together with the
 * shared callback; the adapter only reads that state back.
 */
package hgwr.android.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.GalleryViewHolder;
import hgwr.android.app.domain.response.submissions.CreatePhotoItem;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryViewHolder> {


    private List<CreatePhotoItem> photos = new ArrayList<>();

    private ResultCallback clickListener;

    public GalleryAdapter() {
    }

    /**
     * Builds a new list on each call, in display order, holding every photo whose isSelected is
     * true; with no photos it returns an empty list rather than null.
     */
    public ArrayList<CreatePhotoItem> getSelectedPhotos() {
        if (photos != null && !photos.isEmpty()) {
            ArrayList<CreatePhotoItem> selected = new ArrayList<>();
            for (CreatePhotoItem item : photos) {
                if (item.isSelected())
                    selected.add(item);
            }
            return selected;
        }

        return new ArrayList<>();
    }

    /**
     * Gives the same result as getSelectedPhotos.
     */
    public ArrayList<CreatePhotoItem> getCheckedItems() {
        return getSelectedPhotos();
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryViewHolder holder, int position) {
        holder.bind(photos.get(position), clickListener);
    }

    @NonNull
    @Override
    public GalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        return new GalleryViewHolder(view);
    }

    /**
     * Only stores the reference; the caller has to notify the adapter for the new photos to
     * appear.
     */
    public void setPhotos(List<CreatePhotoItem> items) {
        this.photos = items;
    }

    public void setListener(ResultCallback clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public int getItemCount() {
        return photos.size();
    }
}
