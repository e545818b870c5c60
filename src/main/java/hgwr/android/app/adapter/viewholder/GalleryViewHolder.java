/*
 * Shows one photo thumbnail in a picker grid and toggles its selection when the row is tapped.
 * bind loads the local image and shows or hides the selection marker from the item's state. The
 * click handler flips that state on the item itself, updates the marker and hands the item to the
 * callback.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.domain.response.submissions.CreatePhotoItem;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class GalleryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ivGallery)
    HGWImageLoadingView ivGallery;

    @BindView(R.id.ivGallerySelected)
    View ivGallerySelected;

    public GalleryViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Both item and callback must be non-null. item is read at once, and callback is called on
     * every tap without a check.
     */
    public void bind(final CreatePhotoItem item, final ResultCallback callback) {
        ivGallery.resizeProgressBar();
        ivGallery.loadImageWithThumbnail(itemView.getContext(), item.getLocalUrl(), true);
        if (item.isSelected()) {
            ivGallerySelected.setVisibility(View.VISIBLE);
        } else {
            ivGallerySelected.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                if (item.isSelected()) {
                    ivGallerySelected.setVisibility(View.GONE);
                    item.setSelected(false);
                } else {
                    // Only a newly selected photo gets a fresh timestamp. Deselecting keeps the
                    // old one.
                    item.setSelectedTime(System.currentTimeMillis());
                    ivGallerySelected.setVisibility(View.VISIBLE);
                    item.setSelected(true);
                }

                callback.accept(item);
            }
        });
    }
}
