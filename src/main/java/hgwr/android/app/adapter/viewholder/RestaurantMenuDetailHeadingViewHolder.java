/*
 * Shows a section heading in a sticky-header list by setting the heading text on a TextView; a
 * spacer view from the layout is bound alongside it.
 */
package hgwr.android.app.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import org.zakariya.stickyheaders.SectioningAdapter;

public class RestaurantMenuDetailHeadingViewHolder extends SectioningAdapter.HeaderViewHolder {

    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.viewSpace)
    View mViewSpace;

    /**
     * Binds tvHeader and mViewSpace from itemView; both IDs must exist in the layout, or binding
     * throws.
     */
    public RestaurantMenuDetailHeadingViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(String headingString, int spaceSectionSize) {
        tvHeader.setText(headingString);
    }


}
