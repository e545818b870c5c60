/*
 * Shows restaurant photos, binding each with the constructor's Context and the shared
 * ResultCallback. addPhotos appends to the held list and notifies, while setPhotos and clearPhotos
 * change the list without notifying and leave the refresh to the caller. getPhotos returns the
 * held list itself.
 */
package hgwr.android.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.RestaurantDetailImageViewHolder;
import hgwr.android.app.domain.response.restaurants.RestaurantPhotoItem;

import java.util.ArrayList;
import java.util.List;

public class RestaurantDetailImageAdapter extends RecyclerView.Adapter<RestaurantDetailImageViewHolder> {

    private List<RestaurantPhotoItem> photos = new ArrayList<>();

    private ResultCallback listener;

    private Context context;

    public RestaurantDetailImageAdapter(Context context) {
        this.context = context;
    }

    /**
     * The photos parameter hides the field, so size is taken from this.photos before adding. Example: 3
     * existing photos give a start of 3.
     */
    public void addPhotos(List<RestaurantPhotoItem> photos) {
        int size = this.photos.size();
        this.photos.addAll(photos);
        notifyItemRangeInserted(size, photos.size());
        // The full refresh after the range insert rebinds every row, not just the new ones.
        notifyDataSetChanged();
    }

    public void clearPhotos(){
        // Empties the held list in place, which also empties a list that was passed to setPhotos
        // or returned by getPhotos.
        photos.clear();
    }

    public List<RestaurantPhotoItem> getPhotos() {
        return photos;
    }

    @Override
    public void onBindViewHolder(RestaurantDetailImageViewHolder holder, int position) {
        holder.bind(context, photos.get(position),listener);
    }

    @Override
    public RestaurantDetailImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_restaurant_detail_image, parent, false);
        return new RestaurantDetailImageViewHolder(view);
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public void setPhotos(List<RestaurantPhotoItem> photos) {
        // Keeps the caller's list by reference, so addPhotos and clearPhotos later change that
        // same list.
        this.photos = photos;
    }
}
