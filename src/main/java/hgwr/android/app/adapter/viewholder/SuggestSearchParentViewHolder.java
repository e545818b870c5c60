/*
 * Shows one parent row of the search suggestions as plain text: ButterKnife binds the lone text
 * view in the constructor, and bind displays the toString of whatever object it receives, throwing
 * on a null item.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import hgw.android.app.R;

public class SuggestSearchParentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_search_parent)
    TextView mTextChild;

    public SuggestSearchParentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Object item) {
        String name = item.toString();
        mTextChild.setText(name);
    }
}
