/*
 * Shows one menu category name with a tick for the selected one, and passes the name string to a
 * callback on tap.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class MenuCategoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvName)
    TextView nameTv;

    @BindView(R.id.ivTick)
    ImageView tickIv;


    public MenuCategoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindItem(String name, boolean isSelected, ResultCallback callback) {
        nameTv.setText(name);
        // INVISIBLE rather than GONE keeps the tick's space in the layout when the row is not
        // selected.
        tickIv.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        // callback must be non-null, because the tap calls it without a check.
        itemView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                callback.accept(name);
            }
        });
    }
}
