/*
 * Row holder for one gallery photo in a selectable photo picker. On bind it loads the item's local
 * file into a loading image view, shows or hides the selection overlay from the item's selected
 * flag, and sends a tap on the row to the listener's onPhotoClicked with the item and its
 * position.
 */
package hgwr.android.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoItem;
import hgwr.android.app.adapter.callback.MissingBizPhotoListener;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.util2.listener.ViewClickListener;

public class MissingBizPhotoGalleryHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_selected)
    ImageView ivSelected;

    @BindView(R.id.rl_gallery_selected)
    RelativeLayout rlSelected;

    @BindView(R.id.iv_gallery)
    HGWImageLoadingView ivPhoto;

    public MissingBizPhotoGalleryHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(Context context, final MissingBizPhotoItem item, final int position, boolean continueAdding, final MissingBizPhotoListener listener) {

        ivPhoto.resizeProgressBar();
        ivPhoto.loadImageWithThumbnail(itemView.getContext(), item.getLocalPath(), true);
        // The overlay is set both ways on every bind because a recycled row keeps the visibility
        // left by the item it showed before.
        if (item.isSelected())
            rlSelected.setVisibility(View.VISIBLE);
        else
            rlSelected.setVisibility(View.GONE);

        itemView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View v) {
                // position is captured at bind time, so a tap reports the position from the last
                // bind.
                if (listener != null)
                    listener.onPhotoClicked(item, position);
            }
        });
    }
}
