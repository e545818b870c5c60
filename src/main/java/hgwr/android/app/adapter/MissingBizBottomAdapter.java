/*
 * Shows a fixed list of MissingBizPojo choices using the item_picker row layout, and binds each
 * choice with the same listener. The constructor copies the given choices into the adapter's own
 * list, and no method here changes that list afterwards.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.viewholder.MissingBizBottomHolder;
import hgwr.android.app.domain.response.missingbiz.MissingBizPojo;
import hgwr.android.app.widget.biz.MissingBizListener;

import java.util.ArrayList;
import java.util.List;

public class MissingBizBottomAdapter extends RecyclerView.Adapter<MissingBizBottomHolder> {
    private List<MissingBizPojo> items = new ArrayList<>();
    private MissingBizListener listener;


    public MissingBizBottomAdapter(List<MissingBizPojo> customItems, MissingBizListener listener) {
        if (items != null) {
            items.addAll(customItems);
        }
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MissingBizBottomHolder holder, int position) {
        holder.bindItem(items.get(position), listener);
    }

    @Override
    public MissingBizBottomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker, parent, false);
        return new MissingBizBottomHolder(view);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
