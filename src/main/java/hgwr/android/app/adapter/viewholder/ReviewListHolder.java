/*
 * Renders one user submission in a review list: a vote or title line, the author's avatar, a
 * summary line of name, review count and date, the review text in an expandable view, and a
 * horizontal strip of photos. bind is the single entry point. It first stores the context and the
 * trimmed flag in fields, then calls the private helpers, which read those fields, so that order
 * matters. In trimmed mode, taps on text or photos go to the callback; untrimmed, a photo tap
 * opens a full-screen gallery. Holders are recycled, so visibilities and the strip's touch
 * listener are set again on every bind.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.ImageDetailActivity;
import hgwr.android.app.domain.response.restaurants.RestaurantPhotoItem;
import hgwr.android.app.domain.response.submissions.PhotoSummaryItem;
import hgwr.android.app.domain.response.submissions.SubmissionItem;
import hgwr.android.app.adapter.ImageReviewAdapter;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.util.ListUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.ExpandableTextView;
import hgwr.android.app.widget.layoutmanager.CustomLinearLayoutManager;
import hgwr.android.app.widget.listener.ImageLoadListener;

import java.util.ArrayList;
import java.util.Calendar;

public class ReviewListHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.state_content_view)
    LinearLayout stateContentView;
    @BindView(R.id.vote_image)
    ImageView voteImg;
    @BindView(R.id.state_tv)
    TextView stateTv;

    @BindView(R.id.user_image)
    ImageView userImg;
    @BindView(R.id.user_tv)
    TextView userTv;
    @BindView(R.id.content_review_tv)
    ExpandableTextView contentReviewTv;
    @BindView(R.id.content_layout)
    View contentLayout;
    @BindView(R.id.tvConfirmMsg)
    TextView tvConfirmMsg;
    @BindView(R.id.image_rc)
    RecyclerView imageRc;
    @BindView(R.id.viewLine)
    View mViewLine;

    /**
     * Set at the start of bind and read by bindUserInfo for the plural strings, so that helper
     * must not run before bind assigns it.
     */
    private Context context;
    /**
     * True means the compact list form. bindReview and bindState read this field rather than any
     * parameter.
     */
    private boolean trimmed = true;//for click event
    /**
     * Timestamps in SystemClock.elapsedRealtime milliseconds, used by the photo strip's touch
     * interceptor to time presses and to space taps apart.
     */
    private long lastTapTime = 0, downTime = 0, upTime = 0;
    /**
     * Kept so the next bind can remove the interceptor that the previous bind added.
     */
    private RecyclerView.OnItemTouchListener imageTouchListener;
    /**
     * One listener is created per holder and reused for every avatar load. bind resets it and
     * points its retry at the current submission.
     */
    private ImageLoadListener imageLoadListener;

    public ReviewListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        imageLoadListener = new ImageLoadListener();
        new ArrayList<>();
    }

    /**
     * use to show user's avatar
     * @param submission
     */
    private void loadAvatar(SubmissionItem submission) {
        // Requests a 200 by 200 pixel, center-cropped avatar, using the default user photo both
        // while loading and on failure. The submission's user must be non-null.
        DrawableTypeRequest imageRequestBuilder = Glide.with(itemView.getContext()).load(submission.getUser().getAvatarUrl());
        imageRequestBuilder.placeholder(R.mipmap.user_photo_default);
        imageRequestBuilder.error(R.mipmap.user_photo_default);
        imageRequestBuilder.centerCrop();
        imageRequestBuilder.override(200, 200);
        imageRequestBuilder.listener(imageLoadListener);
        imageRequestBuilder.into(userImg);
    }

    /**
     * use to show user review
     * @param submission
     * @param callback
     * @param trimmed
     */
    private void bindReview(SubmissionItem submission, ResultCallback<SubmissionItem> callback,
                            boolean trimmed) {
        // Removes the interceptor from the previous bind first. Without this, a recycled holder
        // would stack one more listener on the strip each time.
        if (imageTouchListener != null)
            imageRc.removeOnItemTouchListener(imageTouchListener);
        if (submission.getReview() != null) {
            // The HTML body is parsed and then turned into a plain String, so markup formatting is
            // dropped and only the text reaches the expandable view.
            final String mContentString = Html.fromHtml(submission.getReview().getBody()).toString();
            // The interceptor is added only in trimmed mode; the statements after it run in both
            // modes.
            if (this.trimmed)
                imageRc.addOnItemTouchListener(imageTouchListener = new RecyclerView.OnItemTouchListener() {

                    @Override
                    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                        // Acts only when the strip has children, and always returns false, so
                        // events still reach the photo views and their own click listeners.
                        if (rv.getChildCount() > 0) {
                            View child = rv.findChildViewUnder(e.getX(), e.getY());
                            if (child != null) {
                                switch (e.getAction()) {
                                    case MotionEvent.ACTION_MOVE:
                                        // While a finger moves over a photo, the strip asks its
                                        // parents not to intercept, so its horizontal scroll wins
                                        // over the list's vertical scroll.
                                        rv.requestDisallowInterceptTouchEvent(true);
                                        break;

                                    case MotionEvent.ACTION_DOWN:
                                        downTime = SystemClock.elapsedRealtime();
                                        break;
                                    case MotionEvent.ACTION_UP:
                                        rv.requestDisallowInterceptTouchEvent(false);
                                        upTime = SystemClock.elapsedRealtime();
                                        // A tap counts when press to release took under 100 ms and
                                        // more than 3000 ms have passed since the last one.
                                        // Example: down at 10000, up at 10060 and last tap at 6000
                                        // give 60 and 4060, so lastTapTime becomes the current
                                        // time.
                                        if (callback != null
                                                && (upTime - downTime) < 100
                                                && SystemClock.elapsedRealtime() - lastTapTime > 3000) {
                                            lastTapTime = SystemClock.elapsedRealtime();

                                        }
                                        break;
                                }
                            } else {
                                // Touches that land on no child use a longer 5000 ms gap before
                                // lastTapTime is updated.
                                if (callback != null && SystemClock.elapsedRealtime() - lastTapTime > 5000) {
                                    lastTapTime = SystemClock.elapsedRealtime();

                                }
                            }

                        }
                        return false;
                    }

                    @Override
                    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                        Log.i("touch event", "touch event");
                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                    }
                });

            // setTrim applies the compact or full mode before the text is set.
            contentReviewTv.setTrim(this.trimmed);
            contentReviewTv.setText(mContentString);
            contentReviewTv.setVisibility(View.VISIBLE);
        } else {
            contentReviewTv.setVisibility(View.GONE);
        }
        // Tapping the review text passes the whole submission to the callback.
        contentReviewTv.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                if (callback != null) {
                    callback.accept(submission);
                }
            }
        });
        contentReviewTv.setOnExpandableTextViewClickListener(new ExpandableTextView.OnExpandableTextViewClickListener() {
            @Override
            public void onExpandClick() {
            }
        });

        // The photo strip appears only for a non-null, non-empty photo list, and a new adapter is
        // built from that list on each bind.
        if (submission.getPhotos() != null && submission.getPhotos().size() > 0) {
            imageRc.setVisibility(View.VISIBLE);
            final ImageReviewAdapter imageAdapter = new ImageReviewAdapter(submission.getPhotos());
            imageAdapter.setListener(new ResultCallback() {
                @Override
                public void accept(Object mPhotoItem) {
                    // Only PhotoSummaryItem clicks are handled. In untrimmed mode they open the
                    // gallery; in trimmed mode they forward the submission to the callback
                    // instead.
                    if (mPhotoItem instanceof PhotoSummaryItem) {
                        if (!ReviewListHolder.this.trimmed) {
                            if (!ListUtils.isNullOrEmpty(imageAdapter.getPhotos())) {
                                ArrayList hgwrPhotos = new ArrayList<>();
                                // Each photo is wrapped as a RestaurantPhotoItem, so the gallery
                                // receives a Parcelable list under PHOTO_OBJECTS.
                                for (PhotoSummaryItem photo : imageAdapter.getPhotos()) {
                                    hgwrPhotos.add(new RestaurantPhotoItem(photo));
                                }
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("PHOTO_OBJECTS", hgwrPhotos);
                                Intent intent = new Intent(itemView.getContext(), ImageDetailActivity.class);
                                intent.putExtras(bundle);
                                intent.putExtra("FROM_REVIEW", true);
                                // Example: tapping the second of three photos sends
                                // getPhotoPosition's result for that photo as POSITION, and 3 as
                                // TOTAL_GALLERY.
                                intent.putExtra("POSITION", imageAdapter.getPhotoPosition((PhotoSummaryItem) mPhotoItem));
                                intent.putExtra("TOTAL_GALLERY", hgwrPhotos.size());
                                itemView.getContext().startActivity(intent);
                            }
                        } else if (callback != null) {
                            callback.accept(submission);
                        }
                    }
                }
            });
            // A horizontal layout makes the photos scroll sideways within the row.
            LinearLayoutManager mLayoutManager = new CustomLinearLayoutManager(itemView.getContext());
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            imageRc.setLayoutManager(mLayoutManager);
            imageRc.setAdapter(imageAdapter);
        } else
            imageRc.setVisibility(View.GONE);
    }

    /**
     * user to show user infomation
     * @param submission
     * @param isJustRate
     */
    private void bindUserInfo(SubmissionItem submission, boolean isJustRate) {
        // When isJustRate is set, one is added to the stored count so the total includes the
        // submission just made. For example, a stored count of 0 becomes 1 and shows the singular
        // string.
        int reviewAll = submission.getUser().getCountReviewsAll();
        if (isJustRate)
            reviewAll++;
        StringBuffer mBuffer = new StringBuffer();
        // The name and a dot separator are added only when the display name is not the empty
        // string.
        if (!"".equals(submission.getUser().getDisplayName())) {
            mBuffer.append(submission.getUser().getDisplayName());
            mBuffer.append(" ");
            mBuffer.append(itemView.getContext().getString(R.string.dot_text));
            mBuffer.append(" ");
        }
        if (reviewAll > 0) {
            mBuffer.append(reviewAll);
            mBuffer.append(" ");
            // A count of exactly one uses the singular resource, and 2 or more the plural. These
            // lines read the context field, which bind must set first.
            if (reviewAll == 1)
                mBuffer.append(context.getResources().getString(R.string.review));
            else
                mBuffer.append(context.getResources().getString(R.string.reviews));

            mBuffer.append(" ");

            mBuffer.append(itemView.getContext().getString(R.string.dot_text));
            mBuffer.append(" ");
        }


        if (submission.getReview() != null) {

            // 0 means no date is shown. A just-made submission is dated now; otherwise dateCreated
            // is read as seconds and scaled by 1000, so "1500" becomes 1500000 ms. A non-numeric
            // value makes parseLong throw NumberFormatException.
            long reviewDate = 0;
            if(isJustRate){
                reviewDate = Calendar.getInstance().getTimeInMillis();
            } else if (!TextUtils.isEmpty(submission.getReview().getDateCreated())) {
                reviewDate = Long.parseLong(submission.getReview().getDateCreated())*1000;
            }
            if (reviewDate != 0)
                mBuffer.append(DateUtils2.formatDateEnglish(reviewDate, "dd MMM yyyy"));

        }
        userTv.setText(mBuffer.toString());
    }

    /**
     * use to show information about vote or comment
     *
     * @param submission
     * @param justSubmitted
     */
    private void bindState(SubmissionItem submission, boolean justSubmitted) {
        String stateStr = "";
        switch (submission.getVote()) {
            case -1:
                voteImg.setVisibility(View.VISIBLE);
                voteImg.setImageDrawable(itemView.getContext().getDrawable(R.mipmap.ic_dislike));
                stateStr = "I disliked " + ((submission.getRestaurant() != null) ? submission.getRestaurant().getName() : "");
                break;
            case 1:
                voteImg.setVisibility(View.VISIBLE);
                voteImg.setImageDrawable(itemView.getContext().getDrawable(R.mipmap.ic_like));
                stateStr = "I liked " + ((submission.getRestaurant() != null) ? submission.getRestaurant().getName() : "");
                break;
            default:
                voteImg.setVisibility(View.GONE);
                break;
        }

        // A non-empty review title replaces the vote sentence, so the vote icon can appear beside
        // the title instead.
        if (submission.getReview() != null && !TextUtils.isEmpty(submission.getReview().getTitle()))
            stateStr = submission.getReview().getTitle();


        stateTv.setText(stateStr);
        // Untrimmed rows let the state text span the full width and wrap onto several lines.
        // Trimmed rows keep whatever layout the view already has.
        if (!trimmed) {
            stateTv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            stateTv.setSingleLine(false);
        }

    }

    /**
     * Called on each bind. trimmed selects the compact mode, and justSubmitted shows the
     * confirmation message, adds one to the review count and dates the review now.
     */
    public void bind(@NonNull final SubmissionItem submission, @NonNull final ResultCallback<SubmissionItem> callback, @NonNull boolean trimmed, boolean justSubmitted) {
        // Must come before bindUserInfo, which reads this field.
        context = itemView.getContext();
        this.trimmed = trimmed;
        if (justSubmitted) {
            tvConfirmMsg.setVisibility(View.VISIBLE);
            tvConfirmMsg.setText(R.string.your_review_has_been_submit);
        } else
            tvConfirmMsg.setVisibility(View.GONE);

        // The shared listener is reset and re-targeted before loading, so a retry reloads this
        // submission's avatar rather than the one bound before.
        imageLoadListener.reset();
        imageLoadListener.setRetryAction(() -> loadAvatar(submission));
        loadAvatar(submission);

        // The state line reads the trimmed field set above.
        bindState(submission, trimmed);


        bindUserInfo(submission, justSubmitted);


        bindReview(submission, callback, trimmed);

        // Taps anywhere on the content layout also pass the submission to the callback.
        itemView.findViewById(R.id.content_layout).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                if (callback != null) {
                    callback.accept(submission);
                }
            }
        });


    }
}
