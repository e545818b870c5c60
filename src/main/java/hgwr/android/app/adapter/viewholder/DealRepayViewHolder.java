/*
 * Shows a deal name from a DealModel next to an image view and forwards row clicks to a
 * ResultCallback. bind always passes an empty string to loadImage, so the image request does not
 * depend on the item; only the name text does.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.model.DealModel;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class DealRepayViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.deal_img_repay)
    HGWImageLoadingView mImgRepay;

    @BindView(R.id.deal_txt_repay_name)
    TextView mDealTxtRepayName;


    public DealRepayViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * getDealName is called without a null check, so item must be non-null. The click listener is
     * replaced on every bind, so clicks report the latest item.
     */
    public void bind(DealModel item, ResultCallback callback) {
        mImgRepay.loadImage(itemView.getContext(), "");
        mDealTxtRepayName.setText(item.getDealName());
        itemView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    callback.accept(item);
                }
            }
        });
    }
}
