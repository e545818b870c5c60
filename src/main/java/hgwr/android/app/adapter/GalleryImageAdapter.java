/*
 * Displays gallery images, one item_gallery_image row each, giving every holder its image and a
 * shared callback. It builds on ContextListAdapter, which takes a Context in the constructor, but
 * keeps its own image list that drives the count and the binding.
 */
package hgwr.android.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.GalleryImageViewHolder;
import hgwr.android.app.domain.response.gallerydetail.GalleryImageItem;
import hgwr.android.app.widget.ContextListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GalleryImageAdapter extends ContextListAdapter<GalleryImageItem> {

    /**
     * The list used for counting and binding; it starts empty so the adapter reports zero rows
     * until setImages runs.
     */
    private List<GalleryImageItem> images = new ArrayList<>();
    private ResultCallback impressionResultCallback;

    public GalleryImageAdapter(@NonNull Context context) {
        super(context);
    }

    public void setImages(List<GalleryImageItem> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    /**
     * Stored for holders bound from now on; rows already bound keep the earlier callback until
     * they are bound again.
     */
    public void setItemCallback(ResultCallback clickListener) {
        this.impressionResultCallback = clickListener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only holders of this adapter's own type are bound; any other holder is left untouched.
        if (holder instanceof GalleryImageViewHolder) {
            ((GalleryImageViewHolder) holder).bind(images.get(position), impressionResultCallback);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_image, parent, false);
        return new GalleryImageViewHolder(view);
    }
}
