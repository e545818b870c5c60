// Stand-in for StickyHeaders (org.zakariya.stickyheaders, not served here): only the members this project calls.
package org.zakariya.stickyheaders;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the rows of a {@link SectioningAdapter} out in one vertical list and keeps the header of
 * the section at the top of the list pinned there. The next section's header pushes the pinned one
 * up as it arrives.
 */
public class StickyHeaderLayoutManager extends LinearLayoutManager {

    private final PinnedHeaderDecoration pinnedHeaderDecoration = new PinnedHeaderDecoration();

    public StickyHeaderLayoutManager() {
        // LinearLayoutManager does not use the context.
        super(null, VERTICAL, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(pinnedHeaderDecoration);
        view.addItemDecoration(pinnedHeaderDecoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(pinnedHeaderDecoration);
        pinnedHeaderDecoration.headerHolder = null;
        pinnedHeaderDecoration.headerAdapter = null;
        super.onDetachedFromWindow(view, recycler);
    }

    /**
     * Draws a copy of the current section's header over the top of the list.
     */
    private static class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {

        SectioningAdapter.ViewHolder headerHolder;
        SectioningAdapter headerAdapter;

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            if (!(parent.getAdapter() instanceof SectioningAdapter) || parent.getChildCount() == 0) {
                return;
            }
            SectioningAdapter adapter = (SectioningAdapter) parent.getAdapter();

            View firstChild = parent.getChildAt(0);
            int firstPosition = parent.getChildAdapterPosition(firstChild);
            if (firstPosition == RecyclerView.NO_POSITION) {
                return;
            }
            int section = adapter.getSectionForAdapterPosition(firstPosition);
            int headerPosition = adapter.getAdapterPositionForSectionHeader(section);
            if (headerPosition < 0) {
                return;
            }
            int top = parent.getPaddingTop();
            if (firstPosition == headerPosition && firstChild.getTop() >= top) {
                // the header row itself is fully in place
                return;
            }

            View header = getHeaderView(adapter, parent, headerPosition);
            int headerHeight = header.getHeight();

            // the next section's header pushes the pinned one up
            for (int i = 1; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
                if (holder instanceof SectioningAdapter.HeaderViewHolder
                        && parent.getChildAdapterPosition(child) > headerPosition) {
                    if (child.getTop() < top + headerHeight) {
                        top = child.getTop() - headerHeight;
                    }
                    break;
                }
            }

            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }

        private View getHeaderView(SectioningAdapter adapter, RecyclerView parent, int headerPosition) {
            if (headerHolder == null || headerAdapter != adapter) {
                headerAdapter = adapter;
                headerHolder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(headerPosition));
            }
            adapter.onBindViewHolder(headerHolder, headerPosition);

            View header = headerHolder.itemView;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams params = header.getLayoutParams();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(
                    ViewGroup.getChildMeasureSpec(widthSpec, 0, params != null ? params.width : ViewGroup.LayoutParams.MATCH_PARENT),
                    ViewGroup.getChildMeasureSpec(heightSpec, 0, params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            return header;
        }
    }
}
