/*
 * Shows one voucher group card with the group image, the first restaurant name, the group name and
 * an optional deal-type label. A tap on the card reports the same data object through the
 * ResultCallback. rootView keeps the item view so that bindVoucher can take its Context for image
 * loading and put the click listener on the whole card.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.domain.response.voucher.VoucherGroupWrapperItemData;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class BestDiningVouchersHolder extends RecyclerView.ViewHolder {

    /**
     * This is the same view that was passed to the constructor. It is set by hand rather than by
     * ButterKnife, so the binding class never touches it.
     */
    View rootView;

    @BindView(R.id.image_voucher)
    HGWImageLoadingView ivVoucher;

    @BindView(R.id.tvSingtelExclusive)
    TextView tvSingtelExclusive;

    @BindView(R.id.tvFirstRestaurantName)
    TextView tvRestaurantName;

    @BindView(R.id.tvVoucherGroupName)
    TextView tvVoucherGroupName;


    public BestDiningVouchersHolder(View bestDiningView) {
        super(bestDiningView);
        this.rootView = bestDiningView;
        ButterKnife.bind(this, bestDiningView);
    }

    public void bindVoucher(final VoucherGroupWrapperItemData voucherGroupWrapperItemData, final ResultCallback callback) {
        // When the data is null nothing is changed, so a recycled holder keeps the text, image and
        // click listener of the card it showed before.
        if (voucherGroupWrapperItemData != null) {
            ivVoucher.loadImage(rootView.getContext(), voucherGroupWrapperItemData.getGroupImage());
            tvRestaurantName.setText(voucherGroupWrapperItemData.getFirstRestaurantName());
            tvVoucherGroupName.setText(voucherGroupWrapperItemData.getGroupName());
            // The deal type decides whether the label is shown. A null or empty value hides it,
            // and any other value shows the label with that value as its text.
            if (TextUtils.isEmpty(voucherGroupWrapperItemData.getDealType())){
                tvSingtelExclusive.setVisibility(View.GONE);
            }
            else{
                tvSingtelExclusive.setVisibility(View.VISIBLE);
                tvSingtelExclusive.setText(voucherGroupWrapperItemData.getDealType());
            }

            rootView.setOnClickListener(new ViewClickListener2() {
                @Override
                public void onViewClick(View view) {
                    if (callback != null){
                        callback.accept(voucherGroupWrapperItemData);
                    }
                }
            });
        }
    }

}
