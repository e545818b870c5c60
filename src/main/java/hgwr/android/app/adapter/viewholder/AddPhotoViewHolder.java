/*
 * Draws one chosen-photo tile in a RecyclerView: a thumbnail, a detail marker, an uploading
 * marker, a like marker and a delete button. bindPhoto reads all of this state from a
 * CreatePhotoItem and attaches two listeners that report back through the ItemCallback. The delete
 * button calls onItemSelected and a tap on the tile calls accept. A tile tap also sets the item's
 * showDetail flag, so the marker is shown again when a recycled holder is bound to the same item.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.domain.response.submissions.CreatePhotoItem;
import hgwr.android.app.adapter.callback.ItemCallback;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class AddPhotoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.photoIv)
    HGWImageLoadingView photoIv;

    @BindView(R.id.selectIv)
    View showDetailView;

    @BindView(R.id.likeIv)
    ImageView likeIv;

    @BindView(R.id.deleteIv)
    ImageView deleteIv;

    @BindView(R.id.uploadingIv)
    View uploadingIv;

    public AddPhotoViewHolder(View reviewListItemView) {
        super(reviewListItemView);
        ButterKnife.bind(this, reviewListItemView);
    }

    public void bindPhoto(boolean allowShowDetail, CreatePhotoItem photo, final ItemCallback callback){
        photoIv.loadImageWithThumbnail(itemView.getContext(), photo.getLocalUrl(), true);
        // The detail marker shows only when the caller allows it and the item's flag is set. Every
        // other case hides it, which also clears the state left by a recycled holder.
        if (allowShowDetail){
            if (photo.isShowDetail()){
                showDetailView.setVisibility(View.VISIBLE);
            }
            else{
                showDetailView.setVisibility(View.GONE);
            }
        }
        else{
            showDetailView.setVisibility(View.GONE);
        }
        // Photos that are not yet uploaded show the uploading marker, and uploaded ones hide it.
        if (photo.isUploaded()){
            uploadingIv.setVisibility(View.GONE);
        }
        else{
            uploadingIv.setVisibility(View.VISIBLE);
        }

        // Both null and -1 mean there is no recommendation item, so the like marker is hidden; an
        // id of 42 shows it.
        if (photo.getRecommendation_item_id() != null && photo.getRecommendation_item_id() != -1){
            likeIv.setVisibility(View.VISIBLE);
        }
        else{
            likeIv.setVisibility(View.GONE);
        }

        deleteIv.setOnClickListener(new ViewClickListener2(){
            @Override
            public void onViewClick(View view) {
                if (callback != null){
                    callback.onItemSelected(photo);
                }
            }
        });

        itemView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                // The flag is set only on the first tap while detail is allowed. The callback
                // still runs on every tap, whether or not the flag changed.
                if (allowShowDetail){
                    if (!photo.isShowDetail()){
                        showDetailView.setVisibility(View.VISIBLE);
                        photo.setShowDetail(true);
                    }
                }

                if (callback != null){
                    callback.accept(photo);
                }
            }
        });
    }
}
