/*
 * Month-grid date picker view that lays out a seven-column calendar and marks which days can be
 * picked. init inflates card_view, labels the header Sunday to Saturday, and fills each grid cell
 * with an item view plus a click listener that passes the cell's DateSelectEvent tag to
 * onCellItemClick. renderCells walks the cells in row-major order: leading cells get the previous
 * month's trailing days (disabled, no Calendar), then each day of dateDisplay's month gets a
 * Calendar and an enabled state, and leftover cells are hidden. onLayout sizes cells from the view
 * bounds and calls renderCells, so the setters take effect on the next layout pass or refresh().
 * Each cell is drawn by onItemRender if set, otherwise by defaultItemRender.
 */
package com.wt.calendarcard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 可适应于Pager的日历面板<br>
 */
public class CalendarCard extends RelativeLayout {

    /**
     * Any day within the month to show; renderCells clones it and moves the clone to day 1, so
     * this instance is not changed.
     */
    private Calendar dateDisplay;

    private CellRenderer defaultItemRender;
    /**
     * When non-null, this renderer is used for every cell instead of defaultItemRender.
     */
    private CellRenderer onItemRender;

    /**
     * Read only by init during construction; child 0 of each cell is cast to TextView in onLayout,
     * so the layout's root must be a TextView.
     */
    private int itemLayout = R.layout.card_item_simple;

    // 已选中的日期
    private Calendar dateSelected;

    //最大日期,最大日期以后不可选
    private Calendar maxDate;
    //已预定的日期数组
    private ArrayList<Calendar> reservationDates;
    //不可选的日期数组
    private List<Calendar> disableDates;

    /**
     * Each child must be a LinearLayout row whose children are CheckableLayout cells; init casts
     * both.
     */
    private LinearLayout gridLayout;

    /**
     * Row-major cell order used by renderCells; it needs at least startIdx plus the month's day
     * count cells (up to 6 + 31 = 37), or get throws.
     */
    private ArrayList<CheckableLayout> cellLayouts = new ArrayList<CheckableLayout>();

    /**
     * Static, so shared by every CalendarCard; the latest onLayout of any instance sets it, and it
     * is 0 before the first layout.
     */
    private static int cellSize;

    private OnCellItemClickListener onCellItemClick;

    public OnCellItemClickListener getOnCellItemClick() {
        return onCellItemClick;
    }

    public void setOnCellItemClick(OnCellItemClickListener onCellItemClick) {
        this.onCellItemClick = onCellItemClick;
    }

    public CalendarCard(Context context) {
        super(context);
        init(context);
    }

    public CalendarCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CalendarCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * In edit mode nothing is built, so cellLayouts stays empty and onLayout skips rendering.
     */
    private void init(Context context) {
        if (isInEditMode()) {
            return;
        }
        View cardView = LayoutInflater.from(context).inflate(R.layout.card_view, null, false);

        // Always null here because init runs from the constructors, so the shown month starts as
        // the current one.
        if (dateDisplay == null) {
            dateDisplay = Calendar.getInstance();
        }

        gridLayout = cardView.findViewById(R.id.cardGrid);

        Calendar calendar = Calendar.getInstance();
        // Moves to this week's Sunday; each add below steps one day, so the headers read Sunday to
        // Saturday in every locale, matching dayOfWeekIndex.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        ((TextView) cardView.findViewById(R.id.cardDay1)).setText(calendar
                .getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
        calendar.add(Calendar.DAY_OF_WEEK, 1);
        ((TextView) cardView.findViewById(R.id.cardDay2)).setText(calendar
                .getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
        calendar.add(Calendar.DAY_OF_WEEK, 1);
        ((TextView) cardView.findViewById(R.id.cardDay3)).setText(calendar
                .getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
        calendar.add(Calendar.DAY_OF_WEEK, 1);
        ((TextView) cardView.findViewById(R.id.cardDay4)).setText(calendar
                .getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
        calendar.add(Calendar.DAY_OF_WEEK, 1);
        ((TextView) cardView.findViewById(R.id.cardDay5)).setText(calendar
                .getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
        calendar.add(Calendar.DAY_OF_WEEK, 1);
        ((TextView) cardView.findViewById(R.id.cardDay6)).setText(calendar
                .getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
        calendar.add(Calendar.DAY_OF_WEEK, 1);
        ((TextView) cardView.findViewById(R.id.cardDay7)).setText(calendar
                .getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));

        LayoutInflater inflater = LayoutInflater.from(context);
        for (int row = 0; row < gridLayout.getChildCount(); row++) {
            LinearLayout rowLayout = (LinearLayout) gridLayout.getChildAt(row);
            for (int col = 0; col < rowLayout.getChildCount(); col++) {
                CheckableLayout layout = (CheckableLayout) rowLayout.getChildAt(col);
                // The tag is read at click time, so the listener gets the event set by the most
                // recent renderCells, or null before the first render.
                layout.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (getOnCellItemClick() != null) {
                            getOnCellItemClick().onItemClick(v, (DateSelectEvent) v.getTag());
                        }
                    }
                });
                // Inflated without attaching, then added, so the item view becomes child 0, which
                // both renderers and onLayout expect.
                layout.addView(inflater.inflate(itemLayout, layout, false));
                cellLayouts.add(layout);
            }
        }

        addView(cardView);

        defaultItemRender = new CellRenderer() {

            @Override
            public void render(CheckableLayout layout, DateSelectEvent dateSelectEvent) {
                // Child 0 is the item view added in init.
                TextView textView = (TextView) layout.getChildAt(0);

                // Previous-month cells carry no Calendar, so they show blank text.
                if (dateSelectEvent.getCalendar() != null) {
                    textView.setText(dateSelectEvent.getDay().toString());
                } else {
                    textView.setText("");
                }
                // Uses the shared cellSize from onLayout; 0 if rendered before any layout.
                layout.getLayoutParams().height = cellSize;
                textView.getLayoutParams().width = cellSize;
                textView.getLayoutParams().height = cellSize;

                // Only enabled cells get date-based styling and the press listener; disabled cells
                // are drawn grey below.
                if (layout.isEnabled()) {
                    if (dateSelectEvent.getCalendar() != null) {
                        // Compared against today; the branches below test for 0, -1 and any other
                        // result.
                        int diffDays = CalendarUtils.compareDays(dateSelectEvent.getCalendar(), Calendar.getInstance());

                        //根据是否预约，设置颜色
                        if (reservationDates != null && isReservedDate(dateSelectEvent.getCalendar())) {
                            if (isReservedDate(dateSelectEvent.getCalendar())) {
                                textView.setBackgroundResource(R.drawable.circle_selected_date_background);
                                textView.setTextColor(Color.WHITE);
                            } else {
                                textView.setTextColor(Color.WHITE);
                                textView.setBackgroundResource(R.drawable.circle_selected_date_background);
                            }
                            layout.setEnabled(true);
                        } else

                            if (diffDays == 0) {
                                //假如，默认日期已选,日期设置为默认日期的颜色
                                if (dateSelected != null) {
                                    // Today is shown in the selected style when it is also
                                    // dateSelected, otherwise in the current-date style.
                                    if (CalendarUtils.isSameDay(dateSelectEvent.getCalendar(), dateSelected)) {
                                        textView.setBackgroundResource(R.drawable.circle_selected_date_background);
                                        textView.setTextColor(Color.WHITE);
                                    } else {
                                        textView.setTextColor(Color.WHITE);
                                        textView.setBackgroundResource(R.drawable.circle_current_date_background);
                                    }
                                } else {
                                    textView.setTextColor(Color.WHITE);
                                    textView.setBackgroundResource(R.drawable.circle_current_date_background);
                                }
                            } else if (diffDays == -1) {
                                textView.setBackgroundResource(R.drawable.circle_normal_date_background);
                                textView.setTextColor(Color.BLACK);
                            } else {
                                // Without a maxDate this is -1, so only the disabled-date and
                                // selection checks apply.
                                int maxDays = maxDate == null
                                        ? -1
                                        : CalendarUtils.compareDays(dateSelectEvent.getCalendar(), maxDate);
                                if (maxDays == 1) {
                                    textView.setTextColor(Color.parseColor("#999999"));
                                    textView.setBackgroundResource(R.drawable.circle_normal_date_background);
                                } else {

                                    // Days in disableDates are drawn in the same grey as days past
                                    // maxDate.
                                    if (isDisabledDate(dateSelectEvent.getCalendar())) {
                                        textView.setTextColor(Color.parseColor("#999999"));
                                        textView.setBackgroundResource(R.drawable.circle_normal_date_background);
                                    } else {
                                        //假如，默认日期已选,日期设置为默认日期的颜色
                                        if (dateSelected != null) {
                                            // Matching is done by calendar day via isSameDay, not
                                            // by exact time.
                                            if (CalendarUtils.isSameDay(dateSelectEvent.getCalendar(), dateSelected)) {
                                                textView.setBackgroundResource(R.drawable.circle_selected_date_background);
                                                textView.setTextColor(Color.WHITE);
                                            } else {
                                                textView.setTextColor(Color.BLACK);
                                                textView.setBackgroundResource(R.drawable.circle_normal_date_background);
                                            }
                                        } else {
                                            textView.setTextColor(Color.BLACK);
                                            textView.setBackgroundResource(R.drawable.circle_normal_date_background);
                                        }
                                    }
                                }

                            }
                    } else {
                        textView.setTextColor(Color.BLACK);
                        textView.setBackgroundResource(R.drawable.circle_normal_date_background);
                    }

                    // Set on every render of an enabled cell. On press it shows the selected
                    // style; on release or cancel it resets to black on the normal background, not
                    // to the style chosen above, until the next render. Android skips a touch
                    // listener while its view is disabled.
                    layout.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    TextView tv = (TextView) ((ViewGroup) v).getChildAt(0);
                                    tv.setTextColor(Color.WHITE);
                                    tv.setBackgroundResource(R.drawable.circle_selected_date_background);
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    TextView uptv = (TextView) ((ViewGroup) v).getChildAt(0);
                                    uptv.setTextColor(Color.BLACK);
                                    uptv.setBackgroundResource(R.drawable.circle_normal_date_background);
                                    break;
                            }

                            // Returning false lets the view's own touch handling run, so the
                            // OnClickListener from init still fires.
                            return false;
                        }
                    });
                } else {
                    // Disabled cells, including previous-month cells, get the light grey text.
                    textView.setTextColor(Color.parseColor("#B7BDBF"));
                    textView.setBackgroundResource(R.drawable.circle_normal_date_background);
                }
            }
        };
    }

    /**
     * Linear scan; a null list means no day is disabled. A match is a compareDays result of 0
     * against any entry.
     */
    private Boolean isDisabledDate(Calendar calendar) {
        Boolean isDisabled = false;
        if (disableDates != null) {
            for (Calendar disabledate : disableDates) {
                if (CalendarUtils.compareDays(disabledate, calendar) == 0) {
                    isDisabled = true;
                    break;
                }
            }
        }
        return isDisabled;
    }

    /**
     * Requires reservationDates to be non-null; the caller in defaultItemRender checks this first.
     */
    private Boolean isReservedDate(Calendar dateCalendar) {
        Boolean isFound = false;
        for (Calendar date:reservationDates) {
            if (CalendarUtils.compareDays(date, dateCalendar) == 0) {
                isFound = true;
                break;
            }
        }
        return isFound;
    }

    /**
     * Rebuilds every cell's tag, enabled state and visibility from the current fields, then draws
     * each cell.
     */
    private void renderCells() {
        Calendar calendar = dateDisplay != null
                ? (Calendar) dateDisplay.clone()
                : Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);

        // 当前月的开始在周对应的索引
        int startIdx = dayOfWeekIndex(calendar.get(Calendar.DAY_OF_WEEK));

        // startIdx counts leading cells: a month starting on Wednesday (DAY_OF_WEEK 4) gives 3.
        int index = 0;

        if (startIdx > 0) {
            // 算出前一个月剩余天数
            Calendar preCalendar = (Calendar) calendar.clone();
            preCalendar.add(Calendar.MONTH, -1);
            // First leading day number: with a 30-day previous month and startIdx 3 this is 28, so
            // the cells show 28, 29, 30.
            int preOffset = preCalendar.getActualMaximum(Calendar.DATE) - startIdx + 1;
            preCalendar.set(Calendar.DATE, preOffset);

            for (int i = 0; i < startIdx; i++) {
                CheckableLayout layout = cellLayouts.get(index);
                // No Calendar is set, so renderers see getCalendar() as null for these cells.
                DateSelectEvent dateSelectEvent = new DateSelectEvent(preCalendar.get(Calendar.DATE));
                dateSelectEvent.setInMonth(false);
                layout.setTag(dateSelectEvent);
                layout.setEnabled(false);
                CellRenderer cellRender = onItemRender != null
                        ? onItemRender
                        : defaultItemRender;
                cellRender.render(layout, (DateSelectEvent) layout.getTag());

                index++;
                preCalendar.add(Calendar.DATE, 1);
            }
        }

        // Always 1, since the calendar was moved to the first of the month above.
        int day = calendar.get(Calendar.DATE);
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        // One past the last day, so a 31-day month gives 32 and the loop covers days 1 to 31.
        int end = calendar.get(Calendar.DATE) + 1;

//      判断是否没过三个月的日期
        Calendar defaultMaxCalendar = Calendar.getInstance();
        // Today plus three months plus one day; days whose compareDays against it is 0 or more are
        // disabled below.
        defaultMaxCalendar.add(Calendar.MONTH, 3);
        defaultMaxCalendar.add(Calendar.DAY_OF_MONTH, 1);

        for (; day < end; day++) {
            // Sets the previous day, then clone and add one day. For day 1 this sets DAY_OF_MONTH
            // 0, which a lenient Calendar rolls to the previous month's last day, and the add
            // returns it to the 1st.
            calendar.set(Calendar.DAY_OF_MONTH, day - 1);
            Calendar current = (Calendar) calendar.clone();
            current.add(Calendar.DATE, 1);
            CheckableLayout layout = cellLayouts.get(index);
            DateSelectEvent dateSelectEvent = new DateSelectEvent(day);
            dateSelectEvent.setInMonth(true);
            dateSelectEvent.setCalendar(current);
            layout.setTag(dateSelectEvent);
            // Enablement is decided in order: disabled list, then after maxDate (compareDays 1),
            // then the three-month limit, then not before today.
            Boolean isDisableDate = isDisabledDate(current);
            int maxDateCompare = maxDate != null
                    ? CalendarUtils.compareDays(current, maxDate)
                    : -1;
            if (isDisableDate == true) {
                layout.setEnabled(false);
            } else if (maxDateCompare == 1) {
                layout.setEnabled(false);
            } else {
                if (CalendarUtils.compareDays(current, defaultMaxCalendar) >= 0) {
                    layout.setEnabled(false);
                } else if (CalendarUtils.compareDays(current, Calendar.getInstance()) >= 0) {
                    layout.setEnabled(true);
                } else {
                    layout.setEnabled(false);
                }
            }
            // Cells hidden for a shorter month on an earlier render must be shown again.
            layout.setVisibility(View.VISIBLE);
            CellRenderer cellRender = onItemRender != null
                    ? onItemRender
                    : defaultItemRender;
            cellRender.render(layout, (DateSelectEvent) layout.getTag());
            index++;
        }

        // INVISIBLE keeps the cell's space, so the grid keeps its height for months needing fewer
        // rows.
        if (index < cellLayouts.size()) {
            for (int i = index; i < cellLayouts.size(); i++) {
                CheckableLayout layout = cellLayouts.get(i);
                layout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Calendar.SUNDAY (1) maps to 0 and SATURDAY (7) to 6, matching the header order set in init.
     */
    private int dayOfWeekIndex(int dayOfWeek) {
        return dayOfWeek - 1;
    }

    public Calendar getDateDisplay() {
        return dateDisplay;
    }

    public int getItemLayout() {
        return itemLayout;
    }

    public CellRenderer getOnItemRender() {
        return onItemRender;
    }

    /**
     * Setters do not redraw; call this after changing them, once init has built the cells.
     */
    public void refresh() {
        renderCells();
    }

    /**
     * Each layout pass resizes every cell and redraws the whole grid.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (cellLayouts.size() > 0) {
            int cellWidth = (r - l) / 7;
            int cellHeight = (b - t) / 7;
            // The smaller of the two one-seventh sizes keeps cells square: 700 by 560 pixels gives
            // 100 and 80, so 80.
            cellSize = cellWidth > cellHeight
                    ? cellHeight
                    : cellWidth;

            for (CheckableLayout layout : cellLayouts) {
                layout.getLayoutParams().width = cellSize;
                layout.getLayoutParams().height = cellSize;

                TextView cellView = (TextView) layout.getChildAt(0);
                cellView.getLayoutParams().width = cellSize;
                cellView.getLayoutParams().height = cellSize;
            }
            renderCells();
        }
    }

    /**
     * A null value makes renderCells fall back to the current month.
     */
    public void setDateDisplay(Calendar dateDisplay) {
        this.dateDisplay = dateDisplay;
    }

    public void setDateSelected(Calendar dateSelected) {
        this.dateSelected = dateSelected;
    }

    public void setDisableDates(List<Calendar> disableDates) {
        this.disableDates = disableDates;
    }

    /**
     * init reads this only during construction, so a value set later is not applied to cells
     * already built.
     */
    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
    }

    /**
     * Replaces the default for every cell, including previous-month cells, so the custom renderer
     * does its own sizing, colours and touch handling.
     */
    public void setOnItemRender(CellRenderer onItemRender) {
        this.onItemRender = onItemRender;
    }

    /**
     * Kept by reference; a non-null list makes defaultItemRender draw matching days as reserved.
     */
    public void setReservationDate(ArrayList<Calendar> reservationDates) {
        this.reservationDates = reservationDates;
    }
}
