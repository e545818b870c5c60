/*
 * Lists review photos from a list handed in at construction. Each row is bound with its photo, its
 * position and a shared result callback. Rows that scroll away have their image cleared before
 * reuse, and getPhotos and getPhotoPosition work on that same live list.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.ImageReviewHolder;
import hgwr.android.app.domain.response.submissions.PhotoSummaryItem;

import java.util.List;

public class ImageReviewAdapter extends RecyclerView.Adapter<ImageReviewHolder> {

    private ResultCallback listener;
    private List<PhotoSummaryItem> photos;

    public ImageReviewAdapter(List<PhotoSummaryItem> photos) {
        this.photos = photos;
    }

    /**
     * Finds a photo's row through List.indexOf, so matching follows the item's equals, and a photo
     * not in the list gives -1.
     */
    public int getPhotoPosition(PhotoSummaryItem item){
        return photos.indexOf(item);
    }

    public List<PhotoSummaryItem> getPhotos() {
        return photos;
    }

    @Override
    public void onBindViewHolder(ImageReviewHolder holder, int position) {
        // The listener is whatever setListener last stored, or null if it has not been called.
        holder.bindItem(photos.get(position), position,listener);
    }

    @Override
    public ImageReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View photoItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_review, parent, false);
        return new ImageReviewHolder(photoItem);
    }

    @Override
    public void onViewRecycled(ImageReviewHolder holder) {
        super.onViewRecycled(holder);
        holder.clearImage();
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
