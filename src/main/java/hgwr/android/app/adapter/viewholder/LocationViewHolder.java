/*
 * Shows one selectable location by name, with a tick when it is checked. Tapping its root view
 * hands the location to a callback.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.model.LocationModel;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class LocationViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rootView)
    View mRootView;

    @BindView(R.id.tvName)
    TextView nameTv;

    @BindView(R.id.ivTick)
    ImageView tickIv;

    public LocationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    /**
     * item and callback must be non-null: the name is read from item at once, and the tap calls
     * callback without a check.
     */
    public void bindItem(LocationModel item, ResultCallback callback) {
        nameTv.setText(item.getLocation());
        if (item.isChecked()) {
            tickIv.setVisibility(View.VISIBLE);
        } else {
            tickIv.setVisibility(View.GONE);
        }

        // The click listener goes on the rootView child bound by id, not on itemView.
        mRootView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                callback.accept(item);
            }
        });
    }

}
