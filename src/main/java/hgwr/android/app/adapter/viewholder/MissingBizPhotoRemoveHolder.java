/*
 * Row holder for a chosen photo with a delete icon: it loads the item's local image into a loading
 * view and wires only the delete icon, not the whole row, to the listener's onPhotoClicked with
 * the item and its position.
 */
package hgwr.android.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;
import hgwr.android.app.domain.response.missingbiz.MissingBizPhotoItem;
import hgwr.android.app.adapter.callback.MissingBizPhotoListener;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class MissingBizPhotoRemoveHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_gallery)
    HGWImageLoadingView ivPhoto;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    public MissingBizPhotoRemoveHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(Context context, final MissingBizPhotoItem item, final int position, boolean continueAdding, final MissingBizPhotoListener listener) {

        ivPhoto.resizeProgressBar();
        ivPhoto.loadImageWithThumbnail(itemView.getContext(), item.getLocalPath(), true);
        // The delete tap uses the same onPhotoClicked callback as the gallery row and passes only
        // item and position, so the listener receives nothing that says which row type sent it.
        ivDelete.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (listener != null)
                    listener.onPhotoClicked(item, position);
            }
        });
    }
}
