/*
 * Shows restaurant photos one per row from the image detail layout, passing each holder the
 * context, the interactive flag, the photo, its position and a source type. Photos can be appended
 * with a refresh or replaced without one, and getPhotos returns the live list.
 */
package hgwr.android.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.viewholder.ImageDetailViewHolder;
import hgwr.android.app.domain.response.restaurants.RestaurantPhotoItem;

import java.util.ArrayList;
import java.util.List;

public class RestaurantPhotoAdapter extends RecyclerView.Adapter<ImageDetailViewHolder> {

    private List<RestaurantPhotoItem> photos = new ArrayList<>();
    private Context context;
    private boolean interactive = false;
    private int sourceType;

    public RestaurantPhotoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends into whatever list is current, so after setPhotos the caller's own list grows as
     * well.
     */
    public void addPhotos(List<RestaurantPhotoItem> items) {
        this.photos.addAll(items);
        notifyDataSetChanged();
    }

    public List<RestaurantPhotoItem> getPhotos() {
        return photos;
    }

    @Override
    public void onBindViewHolder(ImageDetailViewHolder holder, int position) {
        holder.bindItem(context, interactive, photos.get(position),position,sourceType);
    }

    @Override
    public ImageDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_image_detail, parent, false);
        return new ImageDetailViewHolder(view);
    }

    /**
     * Neither this setter nor setSourceType notifies the view, so their values reach only rows
     * bound afterwards. sourceType is 0 until it is set.
     */
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setPhotos(List<RestaurantPhotoItem> photos) {
        this.photos = photos;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
