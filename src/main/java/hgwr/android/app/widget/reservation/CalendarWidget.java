/*
 * Combines a paged month calendar with previous/next arrows and a month title, and keeps the three
 * in step. init inflates the layout, binds the child views, wires the page, click and cell
 * listeners and sets a static card height, which onFinishInflate then uses to size the pager.
 * Arrow clicks and swipes both go through the pager's current item, and onPageSelected records
 * currentPage, updates the title and arrows, and reports the month as now plus the page index, so
 * page 0 stands for the current month. Cell taps mark the date selected in the pager and are
 * forwarded, without a null check, to the listener from setOnItemClickListener, so it has to be
 * set before the first tap.
 */
package hgwr.android.app.widget.reservation;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wt.calendarcard.CalendarCardPager;
import com.wt.calendarcard.CalendarUtils;
import com.wt.calendarcard.DateSelectEvent;
import com.wt.calendarcard.OnCellItemClickListener;

import hgw.android.app.R;

import hgwr.android.app.util2.listener.ViewClickListener2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * This Calendar widget is a combination of
 * @link CalendarCardPager and Prev/Next buttons and MonthName
 */
public class CalendarWidget extends FrameLayout {

    @BindView(R.id.topLayout) protected View mTopLayout;
    @BindView(R.id.bottomLayout) protected View mBottomLayout;
    public @BindView(R.id.calendarCardPager) CalendarCardPager mCalendarCardPager;
    @BindView(R.id.flLeftNav) protected FrameLayout      mFlLeftNav;
    @BindView(R.id.flRightNav) protected FrameLayout      mFlRightNav;
    @BindView(R.id.tvDate) protected TextView         mTvDate;
    /**
     * Index of the page last reported by onPageSelected; the arrow handlers step from this value,
     * and it stays 0 until the first page-change event.
     */
    private int currentPage = 0;
    private OnCellItemClickListener onItemClickListener;
    private OnMonthChangedListener onMonthChangedListener;

    public CalendarWidget(Context context) {
        super(context);

        init(context);
    }

    public CalendarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Color int 0 is fully transparent, so this strips the parent's background color; it does
     * nothing while the widget has no parent. It runs when the top layout is tapped.
     */
    public void clearParentBackground() {
        if (getParent() != null) {
            (((ViewGroup) getParent())).setBackgroundColor(0);
        }
    }

    /**
     * Refreshes the calendar pager.
     */
    public void refreshCalendar() {
        mCalendarCardPager.refresh();
    }

    private void init(Context context) {
        // cardHeight is static, so this value applies to every CalendarCardPager in the process,
        // and onFinishInflate reads it back.
        CalendarCardPager.cardHeight = 500;
        LayoutInflater.from(context).inflate(R.layout.layout_calendar, this,
                true);

        // Binding needs the children inflated just above, and each listener call below needs the
        // bound fields, so these steps cannot be reordered.
        ButterKnife.bind(this, this);
        mCalendarCardPager.addOnPageChangeListener(pageChangeListener);
        mFlLeftNav.setOnClickListener(clickListener);
        mFlRightNav.setOnClickListener(clickListener);
        mTopLayout.setOnClickListener(clickListener);

        // Until a page is selected, the title shows the full name of the current month in the
        // default locale.
        SimpleDateFormat mMonthDateFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
        mTvDate.setText(mMonthDateFormat.format(Calendar.getInstance().getTime()));

        mCalendarCardPager.setOnCellItemClick(cellItemClickListener);
        refreshCalendar();
    }

    /**
     * Runs only when the widget itself is inflated from XML. The pager height is the card height
     * plus CalendarUtils.dpToPx(135); init has already set cardHeight to 500, so the 140dp
     * fallback applies only if the static is zero or less at this point. If dpToPx(135) returns
     * 270, the height becomes 770.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        int mCardHeight = CalendarCardPager.cardHeight;

        if (mCardHeight <= 0) {
            mCardHeight = CalendarUtils.dpToPx(140, getContext());
        }

        int topHeight = CalendarUtils.dpToPx(135, getContext());

        this.mCalendarCardPager.getLayoutParams().height = mCardHeight + topHeight;
    }

    /**
     * The list is cast to a raw ArrayList, so any other List implementation throws
     * ClassCastException; null passes the cast.
     */
    public void setDisableCalendar(List<Calendar> dateList) {
        this.mCalendarCardPager.setDisableDates((ArrayList) dateList);
    }

    public void setMaxCalendar(Calendar maxDate) {
        this.mCalendarCardPager.setMaxCalendar(maxDate);
    }

    public void setOnItemClickListener(OnCellItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public void setOnMonthChanged(OnMonthChangedListener onMonthChangedListener) {
        this.onMonthChangedListener = onMonthChangedListener;
    }

    public void setSelectedCalendar(Calendar selectedCalendar) {
        this.mCalendarCardPager.setSelectedCalendar(selectedCalendar);
    }

    public void setSelectedMonth(Calendar selectedCalendar) {
        if (mCalendarCardPager != null && selectedCalendar != null) {
            int index = 0;
            Calendar today = Calendar.getInstance();

            // Count the pages between the current month and the selected month
            while (selectedCalendar.after(today)) {
                // Example: today 10 Mar and selected 5 May: two steps reach 10 May, which is not
                // before 5 May, so the loop ends with index 2. Selected 20 May instead breaks on
                // the month and year match, also at index 2. A selected date not after now leaves
                // index 0.
                if (selectedCalendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                        && selectedCalendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                    break;
                }

                today.add(Calendar.MONTH, 1);
                index += 1;
            }

            mCalendarCardPager.setCurrentItem(index, true);
            mTvDate.setText(new SimpleDateFormat("MMMM", Locale.getDefault()).format(
                    selectedCalendar.getTime()));
        }
    }

    public void setUpcomingReservationData(ArrayList<Calendar> pickList) {
        this.mCalendarCardPager.setReservationDates(pickList);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override public void onPageScrollStateChanged(int state) {

        }

        // The left arrow is hidden on page 0 and the right arrow from page 3 on. The reported
        // month is now plus position months with today's day, so position 2 in November gives
        // January of the next year.
        @Override public void onPageSelected(int position) {
            currentPage = position;
            mTvDate.setText(mCalendarCardPager.getMonthTitle(position));

            if (position == 0) {
                mFlLeftNav.setVisibility(INVISIBLE);
            } else {
                mFlLeftNav.setVisibility(VISIBLE);
            }
            if (position >= 3) {
                mFlRightNav.setVisibility(INVISIBLE);
            } else {
                mFlRightNav.setVisibility(VISIBLE);
            }
            if (null != onMonthChangedListener) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, position);
                onMonthChangedListener.onMonthChanged(calendar);
            }
        }

        @Override public void onPageScrolled(int position, float positionOffset,
                                int positionOffsetPixels) {

        }
    };

    private ViewClickListener2 clickListener = new ViewClickListener2() {

        @Override public void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.flLeftNav:
                    // Stops at page 0, so the pager is never asked for a negative item.
                    if (currentPage > 0) {
                        mCalendarCardPager.setCurrentItem(currentPage - 1);
                    }
                    break;
                case R.id.flRightNav:
                    // Requests the next page while currentPage is at most 3.
                    if (currentPage <= 3) {
                        mCalendarCardPager.setCurrentItem(currentPage + 1);
                    }
                    break;
                case R.id.topLayout:
                    clearParentBackground();
                    break;
            }
        }
    };

    /**
     * Returns the same instance on every call; CalendarTrigger declares no methods.
     */
    public CalendarTrigger getShowCalendarTrigger() {
        return showCalendarTrigger;
    }

    private CalendarTrigger showCalendarTrigger = new CalendarTrigger() {

    };

    private OnCellItemClickListener cellItemClickListener = new OnCellItemClickListener() {

        @Override
        public void onItemClick(View view, DateSelectEvent srcEvent) {
            // The pager marks the tapped date selected before the event is forwarded to the host's
            // listener.
            mCalendarCardPager.setSelectedCalendar(srcEvent.getCalendar());
            onItemClickListener.onItemClick(view, srcEvent);
        }
    };

    /**
     * Receives the current date shifted forward by the selected page index in months.
     */
    public interface OnMonthChangedListener {
        void onMonthChanged(Calendar calendar);
    }

    public interface CalendarTrigger {

    }
}
