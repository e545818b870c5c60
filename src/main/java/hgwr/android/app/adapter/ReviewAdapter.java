/*
 * Shows review submissions in a vertical or horizontal row layout, optionally capped at a maximum
 * count. Display options are fixed by the constructor used: the layout and footer are read when
 * holders are created and the expanded flag on each bind, while the item list can grow through
 * addItems and setItems. A synchronized loading flag lets callers mark a request in progress;
 * within this class only isLoading reads it.
 */
package hgwr.android.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.viewholder.ReviewViewHolder;
import hgwr.android.app.domain.response.submissions.SubmissionItem;
import hgwr.android.app.widget.ReviewView;

import java.util.ArrayList;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewViewHolder> {

    private ArrayList<SubmissionItem> reviews;

    private ReviewView.OnReviewItemClickListener listener;

    /**
     * Zero means no cap.
     */
    private int maxCount = 0;

    private boolean showFooter = true;

    private boolean expanded = false;

    /**
     * True after the one- and three-argument constructors, false after the list-and-max one, which
     * therefore inflates item_review.
     */
    private boolean vertical = false;

    private boolean loading = false;

    /**
     * Uses the vertical layout, with the footer shown and rows not expanded.
     */
    public ReviewAdapter(ArrayList<SubmissionItem> reviews) {
        this.reviews = reviews;
        this.vertical = true;
    }

    /**
     * Appends after the current rows: with 10 existing and 4 new, an insert of 4 at position 10 is
     * notified. The argument must not be null.
     */
    public void addItems(ArrayList<SubmissionItem> items) {
        int count = reviews.size();
        reviews.addAll(items);
        notifyItemRangeInserted(count, items.size());
    }

    public ArrayList<SubmissionItem> getItems() {
        return reviews;
    }

    public synchronized boolean isLoading() {
        return loading;
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewViewHolder holder, int position) {

        // Null entries are skipped, so the holder keeps whatever it showed before.
        if (reviews.get(position) == null)
            return;

        holder.bind(reviews.get(position), position, listener, vertical, expanded);
    }

    @NonNull
    @Override
    public ReviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        if (!vertical) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_vertical, parent, false);
        }

        // The footer choice is fixed per holder when it is created, not on each bind.
        return new ReviewViewHolder(view, showFooter);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ReviewViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public int getItemCount() {
        // a non-zero maxCount caps the number of shown reviews
        if (reviews.size() >= maxCount && maxCount != 0) {
            app.log.Logger.debug("size2: " + maxCount);
            return maxCount;
        } else {
            app.log.Logger.debug("size1: " + reviews.size());
            return reviews.size();
        }
    }

    @Override
    public void onViewRecycled(@NonNull ReviewViewHolder holder) {
        super.onViewRecycled(holder);
        // Lets the holder release what it holds before it is reused.
        holder.recycle();
    }

    public synchronized void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setOnItemClickListener(ReviewView.OnReviewItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Appends to the current list rather than replacing it, creating the list first if needed; a
     * null argument adds nothing but still redraws.
     */
    public void setItems(ArrayList<SubmissionItem> reviews) {

        if (this.reviews == null) {
            this.reviews = new ArrayList<>();
        }

        if (reviews != null) {
            this.reviews.addAll(reviews);
        }
        notifyDataSetChanged();
    }

    /**
     * Leaves vertical false, so this constructor uses the horizontal item_review layout and keeps
     * the footer shown.
     */
    public ReviewAdapter(ArrayList<SubmissionItem> reviews, int max) {
        this.reviews = reviews;
        this.maxCount = max;
    }

    public ReviewAdapter(ArrayList<SubmissionItem> reviews, boolean showFooter, boolean expanded) {
        this.reviews = reviews;
        this.showFooter = showFooter;
        this.expanded = expanded;
        this.vertical = true;
    }
}
