/*
 * Shows a menu item's name and passes the whole MenuItemDetailItem to a callback when the row is
 * tapped.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.domain.response.menu.MenuItemDetailItem;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class MenuDetailViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvMenuName)
    TextView tvItemName;

    public MenuDetailViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * data must be non-null because its name is read at once. callback is checked at tap time, so
     * a null callback just skips the call.
     */
    public void bindItem(final MenuItemDetailItem data, final ResultCallback callback) {
        tvItemName.setText(data.getItemName());
        itemView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                if (callback != null) {
                    callback.accept(data);
                }
            }

        });
    }


}
