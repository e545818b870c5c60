/*
 * Shows one payment method with its remote icon, its name, and a check mark when the model is
 * checked. A row tap flips the item's checked flag and passes the item to PaymentMethodListener.
 * The check mark itself does not change on tap; it updates only when the row is bound again.
 */
package hgwr.android.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.domain.response.menu.PaymentMethodItem;
import hgwr.android.app.adapter.callback.PaymentMethodListener;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class VoucherPaymentMethodHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_payment_method_name)
    TextView tvMethodName;

    @BindView(R.id.tv_payment_method_icon)
    ImageView imgMethodIcon;

    @BindView(R.id.img_payment_method_select)
    ImageView imgCheck;

    View rootView;

    public VoucherPaymentMethodHolder(View itemView) {
        super(itemView);

        rootView = itemView;

        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, final PaymentMethodItem item, final
                     PaymentMethodListener listener) {
        if (null != item) {

            // Glide shows the wallet icon while the image loads and again if the load fails, so
            // the row always has an icon.
            DrawableTypeRequest request = Glide.with(rootView.getContext()).load(item.getImageUrl());
            request.placeholder(R.mipmap.ic_wallet_grey);
            request.error(R.mipmap.ic_wallet_grey);
            request.into(imgMethodIcon);

            tvMethodName.setText(item.getName());

            if (item.isChecked()) {
                imgCheck.setVisibility(View.VISIBLE);
            } else {
                imgCheck.setVisibility(View.GONE);
            }

            rootView.setOnClickListener(new ViewClickListener2() {
                @Override
                public void onViewClick(View v) {
                    // Because this toggles rather than sets true, a second tap on the same row
                    // unchecks it. Other items' flags are not touched here.
                    item.setChecked(!item.isChecked());

                    if (null != listener) {
                        listener.onPaymentMethodSelected(item);
                    }
                }
            });

        }
    }
}
