/*
 * A RecyclerView row holder that exposes the two text views mTextSTT and mTextContent for an
 * adapter to fill; it has no display logic of its own.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

public class TermConditionsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvSTT)
    TextView mTextSTT;

    @BindView(R.id.tvContent)
    TextView mTextContent;

    /**
     * mTextSTT and mTextContent are set through TermConditionsViewHolder_ViewBinding.
     */
    protected TermConditionsViewHolder(View itemView) {
        super(itemView);
        // Binding in the constructor means both fields are ready as soon as the holder exists.
        ButterKnife.bind(this, itemView);
    }
}
