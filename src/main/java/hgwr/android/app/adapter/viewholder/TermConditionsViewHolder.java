package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import hgw.android.app.R;

public class TermConditionsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvSTT)
    TextView mTextSTT;

    @BindView(R.id.tvContent)
    TextView mTextContent;

    /**
     * This constructor binds no views; mTextSTT and mTextContent are set only by
     * TermConditionsViewHolder_ViewBinding.
     */
    protected TermConditionsViewHolder() {
        super(null);
    }
}
