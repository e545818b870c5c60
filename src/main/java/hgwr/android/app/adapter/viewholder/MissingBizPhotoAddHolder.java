/*
 * Row holder for the add tile in a photo list: it binds its one image view and, on each bind,
 * makes a tap on the whole row call the listener's onRetry.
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
import hgwr.android.app.util2.listener.ViewClickListener2;

public class MissingBizPhotoAddHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_add)
    ImageView ivAdd;


    public MissingBizPhotoAddHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(Context context, final MissingBizPhotoItem item, final int position, boolean continueAdding, final MissingBizPhotoListener listener) {
        // The click listener is replaced on every bind, so a recycled row never fires a listener
        // from an earlier bind.
        itemView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // A null listener makes the tap do nothing.
                if (listener != null)
                    listener.onRetry();
            }
        });
    }
}
