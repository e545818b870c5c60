/*
 * Renders one submitted review in a list: avatar, like or dislike state, author line, review text
 * and a horizontal photo strip. bind is the entry point. It stores the position and context, then
 * calls loadAvatar, bindState, bindUserInfo and bindContent in that order; bindUserInfo reads the
 * context field that bind has just set. The trimmed flag, fixed at construction, chooses between
 * two modes. In compact mode, taps on the text, the layout or the photo strip all go to the item
 * click callback. In full mode, photos open a gallery screen and the headline can wrap. recycle
 * resets the holder for reuse.
 */
package hgwr.android.app.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.ImageDetailActivity;
import hgwr.android.app.adapter.ImageReviewAdapter;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.domain.response.restaurants.RestaurantPhotoItem;
import hgwr.android.app.domain.response.submissions.PhotoSummaryItem;
import hgwr.android.app.domain.response.submissions.SubmissionItem;
import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.util.ImageUtils;
import hgwr.android.app.util.ListUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.ExpandableTextView;
import hgwr.android.app.widget.ReviewView;
import hgwr.android.app.widget.listener.ImageLoadListener;
import hgwr.android.app.widget.layoutmanager.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;

public class ReviewViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.state_content_view)
    LinearLayout stateContentView;
    @BindView(R.id.content_layout)
    View contentLayout;
    @BindView(R.id.user_image)
    ImageView userImg;
    @BindView(R.id.vote_image)
    ImageView voteImg;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.user_tv)
    TextView userTv;
    @BindView(R.id.viewLine)
    View mViewLine;
    @BindView(R.id.content_review_tv)
    ExpandableTextView contentReviewTv;
    @BindView(R.id.image_rc)
    RecyclerView imageRc;
    @BindView(R.id.tvConfirmMsg)
    TextView tvConfirmMsg;

    /**
     * Adapter position of the bound review. bind sets it and recycle sets it to -1. The strip
     * touch listener reads this field when each event arrives, rather than capturing the value at
     * bind time.
     */
    private int position;

    /**
     * Set in bind before bindUserInfo runs, because that method reads it for the review and
     * reviews strings.
     */
    private Context context;

    /**
     * true means compact mode; only the constructor sets it.
     */
    private boolean trimmed = true;

    /**
     * All three are SystemClock.elapsedRealtime milliseconds. lastCallbackTime throttles clicks
     * raised from the photo strip, and the down and up times measure how long a press lasted.
     */
    private long lastCallbackTime = 0;
    private long touchDownTime = 0;
    private long touchUpTime = 0;

    /**
     * One tracker serves every avatar load of this holder; bind resets it and gives it a new retry
     * action each time.
     */
    private ImageLoadListener imageLoadTracker;
    /**
     * Kept so the previous listener can be removed before a new one is added.
     */
    private RecyclerView.OnItemTouchListener stripTouchListener;
    /**
     * Positions for which this holder has already attached a one-shot trim-length listener to
     * contentReviewTv.
     */
    private ArrayList<Integer> listenedPositions;


    public ReviewViewHolder(View itemView, boolean trimmed) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        imageLoadTracker = new ImageLoadListener();
        this.trimmed = trimmed;
        listenedPositions = new ArrayList<>();
    }

    /**
     * Loads the user's avatar with Glide into userImg, center-cropped at 200 by 200. The default
     * user photo shows while loading and on failure, and load events go to imageLoadTracker.
     */
    private void loadAvatar(SubmissionItem reviewItem) {
        DrawableTypeRequest builder = Glide.with(itemView.getContext())
                .load(reviewItem.getUser().getAvatarUrl());
        builder.placeholder(R.mipmap.user_photo_default);
        builder.error(R.mipmap.user_photo_default);
        builder.centerCrop();
        builder.override(200, 200);
        builder.listener(imageLoadTracker);
        builder.into(userImg);
    }

    /**
     * Fills the review text and the photo strip. The text view is hidden when the review has no
     * body object, and the strip is hidden when there are no photos.
     */
    private void bindContent(SubmissionItem review, int position, ReviewView.OnReviewItemClickListener callback, boolean isPopup) {
        if (review.getReview() != null) {
            // The body is HTML; fromHtml followed by toString yields plain text without the
            // markup.
            String content = Html.fromHtml(review.getReview().getBody()).toString();

            if (this.trimmed) {
                // Short taps on the photo strip, or touches outside its items, count as a click on the review
                if (stripTouchListener != null) {
                    // Without this removal, each rebind would add another listener to the same
                    // RecyclerView and a tap would raise the click once per earlier bind.
                    imageRc.removeOnItemTouchListener(stripTouchListener);
                }
                stripTouchListener = new RecyclerView.OnItemTouchListener() {
                    @Override
                    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                        // An empty strip is ignored completely, so it never raises a click.
                        if (rv.getChildCount() > 0) {
                            View child = rv.findChildViewUnder(e.getX(), e.getY());
                            if (child != null) {
                                switch (e.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        // Only records when the press started; the decision
                                        // whether it was a tap waits for ACTION_UP.
                                        touchDownTime = SystemClock.elapsedRealtime();
                                        break;

                                    case MotionEvent.ACTION_MOVE:
                                        // Once the finger moves over an item, parent views may no
                                        // longer intercept, so an enclosing list does not take
                                        // over the strip's sideways scroll.
                                        rv.requestDisallowInterceptTouchEvent(true);
                                        break;

                                    case MotionEvent.ACTION_UP:
                                        rv.requestDisallowInterceptTouchEvent(false);
                                        touchUpTime = SystemClock.elapsedRealtime();
                                        // A tap counts only if the press lasted under 100 ms and
                                        // the last strip click was more than 3000 ms ago. For
                                        // example, with down at 10000, up at 10080 and
                                        // lastCallbackTime at 0, the press is 80 < 100 and 10080 >
                                        // 3000, so the callback fires and lastCallbackTime becomes
                                        // about 10080.
                                        if (callback != null
                                                && touchUpTime - touchDownTime < 100
                                                && SystemClock.elapsedRealtime() - lastCallbackTime > 3000) {
                                            callback.onItemClick(ReviewViewHolder.this.position);
                                            lastCallbackTime = SystemClock.elapsedRealtime();
                                        }
                                        break;
                                }
                            } else {
                                // A touch that lands beside or between items counts as a click on
                                // the review. Every event of such a gesture reaches this branch,
                                // so the 5000 ms throttle is what limits it to one click.
                                if (callback != null && SystemClock.elapsedRealtime() - lastCallbackTime > 5000) {
                                    callback.onItemClick(ReviewViewHolder.this.position);
                                    lastCallbackTime = SystemClock.elapsedRealtime();
                                }
                            }
                        }

                        // Never intercepts, so the photo items still receive their own touches.
                        return false;
                    }

                    @Override
                    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                        Log.i("touch event", "touch event");
                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                    }
                };
                imageRc.addOnItemTouchListener(stripTouchListener);

                // Attaches the layout listener at most once per position for this holder, so
                // rebinding the same position does not add a second one.
                if (listenedPositions.indexOf(Integer.valueOf(position)) == -1) {
                    listenedPositions.add(Integer.valueOf(position));
                    contentReviewTv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // Removes itself first, so the trim length is calculated only on the
                            // first layout change after being added.
                            contentReviewTv.removeOnLayoutChangeListener(this);
                            contentReviewTv.calculateTrimLength(3, position);
                        }
                    });
                }
            }

            contentReviewTv.setTrim(trimmed);
            contentReviewTv.setText(content);
            contentReviewTv.setVisibility(View.VISIBLE);
        } else {
            contentReviewTv.setVisibility(View.GONE);
        }

        // Text clicks report the position argument captured at bind time; with a null callback a
        // click does nothing.
        contentReviewTv.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    callback.onItemClick(position);
                }
            }
        });

        // Expand clicks get an empty handler, so they trigger nothing beyond what
        // ExpandableTextView does itself.
        contentReviewTv.setOnExpandableTextViewClickListener(new ExpandableTextView.OnExpandableTextViewClickListener() {
            @Override
            public void onExpandClick() {

            }
        });

        if (review.getPhotos() != null && review.getPhotos().size() > 0) {
            imageRc.setVisibility(View.VISIBLE);

            // A new adapter over the review's photo list is created on every bind.
            ImageReviewAdapter adapter = new ImageReviewAdapter(review.getPhotos());

            // Only full mode opens the gallery. In compact mode the adapter gets no listener, and
            // taps on the strip go through stripTouchListener instead.
            if (!trimmed) {
                adapter.setListener(new ResultCallback() {
                    @Override
                    public void accept(Object item) {
                        if (item instanceof PhotoSummaryItem) {
                            // Returns early when the adapter's photo list is null or empty, so no
                            // gallery starts without photos.
                            if (ListUtils.isNullOrEmpty(adapter.getPhotos())) {
                                return;
                            }
                            // Each photo is converted to a RestaurantPhotoItem so the whole list
                            // travels in the intent under PHOTO_OBJECTS. POSITION is the adapter's
                            // index for the tapped photo and TOTAL_GALLERY is the list size. For
                            // example, tapping one of three photos sends all three, that photo's
                            // index, and 3.
                            ArrayList<RestaurantPhotoItem> photoItemArrayList = new ArrayList<RestaurantPhotoItem>();
                            for (PhotoSummaryItem photoItem : adapter.getPhotos()) {
                                photoItemArrayList.add(new RestaurantPhotoItem(photoItem));
                            }
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("PHOTO_OBJECTS", photoItemArrayList);
                            Intent intent = new Intent(itemView.getContext(), ImageDetailActivity.class);
                            intent.putExtras(bundle);

                            intent.putExtra("FROM_REVIEW", true);
                            intent.putExtra("POSITION", adapter.getPhotoPosition((PhotoSummaryItem) item));
                            intent.putExtra("TOTAL_GALLERY", photoItemArrayList.size());
                            itemView.getContext().startActivity(intent);
                        }
                    }
                });
            }

            // Horizontal orientation keeps the photos in one sideways-scrolling row.
            LinearLayoutManager manager = new CustomLinearLayoutManager(itemView.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            imageRc.setLayoutManager(manager);
            imageRc.setAdapter(adapter);

        } else {
            imageRc.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the line under the avatar from up to three parts: display name, review count and
     * date. Each of the first two parts is followed by a space, the dot_text string and another
     * space.
     */
    private void bindUserInfo(SubmissionItem review, boolean justSubmitted) {
        int countReviews = review.getUser().getCountReviewsAll();
        // A just-submitted review adds one to the count, so a user at 0 shows 1 with the singular
        // review string.
        if( justSubmitted ){
            countReviews++;
        }
        StringBuffer stringBuffer = new StringBuffer();
        // Only an exactly empty display name leaves the name part out.
        if (!"".equals(review.getUser().getDisplayName())) {
            stringBuffer.append(review.getUser().getDisplayName());
            stringBuffer.append(" ");
            stringBuffer.append(itemView.getContext().getString(R.string.dot_text));
            stringBuffer.append(" ");
        }
        // A count of 0 or below omits the count part. Exactly 1 uses the review string, and any
        // larger count uses reviews.
        if (countReviews > 0) {
            stringBuffer.append(countReviews);
            stringBuffer.append(" ");
            if (countReviews == 1) {
                stringBuffer.append(context.getResources().getString(R.string.review));
            } else {
                stringBuffer.append(context.getResources().getString(R.string.reviews));
            }
            stringBuffer.append(" ");
            stringBuffer.append(itemView.getContext().getString(R.string.dot_text));
            stringBuffer.append(" ");
        }
        if (review.getReview() != null) {
            long timeStamp = 0;
            // A just-submitted review shows the current time. Otherwise dateCreated is read as
            // seconds and multiplied by 1000 to get milliseconds. A missing date leaves timeStamp
            // at 0, so no date is appended. A non-numeric dateCreated makes parseLong throw
            // NumberFormatException.
            if(justSubmitted){
                timeStamp = Calendar.getInstance().getTimeInMillis();
            }else if (!TextUtils.isEmpty(review.getReview().getDateCreated())) {
                timeStamp = Long.parseLong(review.getReview().getDateCreated()) * 1000;
            }
            if (timeStamp != 0) {
                stringBuffer.append(DateUtils2.formatDateEnglish(timeStamp, "dd MMM yyyy"));
            }
        }
        userTv.setText(stringBuffer.toString());
    }

    private void bindState(SubmissionItem review, boolean isPopup) {
        String displayText = "";
        switch (review.getVote()) {
            case -1:
                voteImg.setVisibility(View.VISIBLE);
                voteImg.setImageDrawable(itemView.getContext().getDrawable(R.mipmap.ic_dislike));
                displayText = "I disliked " + (review.getRestaurant() != null? review.getRestaurant().getName() :"");
                break;
            case 1:
                voteImg.setVisibility(View.VISIBLE);
                voteImg.setImageDrawable(itemView.getContext().getDrawable(R.mipmap.ic_like));
                displayText = "I liked " + (review.getRestaurant() != null? review.getRestaurant().getName() :"");
                break;
            case 0:
            default:
                voteImg.setVisibility(View.GONE);
                break;

        }

        if (review.getReview() != null) {
            if (!TextUtils.isEmpty(review.getReview().getTitle())) {
                displayText = review.getReview().getTitle();
            }
        }

        stateTv.setText(displayText);

        // Full mode lets the headline span the full width and wrap over several lines; compact
        // mode keeps the layout's own settings.
        if (!this.trimmed) {
            stateTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            stateTv.setSingleLine(false);
        }
    }

    /**
     * Binds everything for one review. callback is checked for null at each use, so a null value
     * only disables clicks.
     */
    public void bind(@NonNull SubmissionItem review, @NonNull int position, @NonNull ReviewView.OnReviewItemClickListener callback, @NonNull boolean isPopup, boolean justSubmitted) {
        context = itemView.getContext();

        this.position = position;

        // The confirmation message shows only for a just-submitted review and is hidden otherwise,
        // so a recycled row does not keep it.
        if( justSubmitted ){
            tvConfirmMsg.setVisibility(View.VISIBLE);
            tvConfirmMsg.setText(R.string.your_review_has_been_submit);
        }else{
            tvConfirmMsg.setVisibility(View.GONE);
        }

        // Reset before the new load so state from a previously bound review does not carry over;
        // the retry action reloads this review's avatar.
        imageLoadTracker.reset();
        imageLoadTracker.setRetryAction(() -> loadAvatar(review));
        loadAvatar(review);
        bindState(review, isPopup);

        bindUserInfo(review, justSubmitted);

        bindContent(review, this.position, callback, isPopup);

        // Looks up content_layout by id again rather than using the contentLayout field; taps on
        // it report the bound position.
        itemView.findViewById(R.id.content_layout).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    callback.onItemClick(position);
                }
            }
        });
    }

    /**
     * Marks the holder as unbound with position -1 and clears the avatar image; listeners and text
     * remain until the next bind.
     */
    public void recycle() {
        position = -1;
        ImageUtils.clearImage(userImg);
    }

}
