package com.wt.calendarcard;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Pages of {@link CalendarCard}, one month each: page 0 is the current month, the last page three
 * months ahead. Settings given here are passed on to every card.
 */
public class CalendarCardPager extends ViewPager {

    /**
     * Number of months shown: the current one and the three after it.
     */
    private static final int MONTH_COUNT = 4;

    /**
     * Height of a card in px. 0 or less means unset, and readers fall back to 140 dp.
     */
    public static int cardHeight;

    /**
     * Width of a card in px, taken when the pager is measured; a cell is a seventh of it.
     */
    public static int cardWidth;

    private final SparseArray<CalendarCard> cards = new SparseArray<CalendarCard>();

    private OnCellItemClickListener onCellItemClick;
    private Calendar selectedCalendar;
    private Calendar maxCalendar;
    private List<Calendar> disableDates;
    private ArrayList<Calendar> reservationDates;

    public CalendarCardPager(Context context) {
        super(context);
        init();
    }

    public CalendarCardPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setAdapter(new CardPagerAdapter());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width > 0) {
            cardWidth = width;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The first day of the month shown on the given page.
     */
    private Calendar monthOf(int position) {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, position);
        return month;
    }

    /**
     * Month name of the given page, e.g. "March".
     */
    public String getMonthTitle(int position) {
        return new SimpleDateFormat("MMMM", Locale.getDefault()).format(monthOf(position).getTime());
    }

    public void setOnCellItemClick(OnCellItemClickListener onCellItemClick) {
        this.onCellItemClick = onCellItemClick;
        refresh();
    }

    public void setSelectedCalendar(Calendar selectedCalendar) {
        this.selectedCalendar = selectedCalendar;
        refresh();
    }

    public void setDisableDates(ArrayList<Calendar> disableDates) {
        this.disableDates = disableDates;
        refresh();
    }

    public void setReservationDates(ArrayList<Calendar> reservationDates) {
        this.reservationDates = reservationDates;
        refresh();
    }

    public void setMaxCalendar(Calendar maxCalendar) {
        this.maxCalendar = maxCalendar;
        refresh();
    }

    /**
     * Passes the current settings to the cards that exist and renders them again.
     */
    public void refresh() {
        for (int i = 0; i < cards.size(); i++) {
            CalendarCard card = cards.valueAt(i);
            applySettings(card);
            card.refresh();
        }
    }

    private void applySettings(CalendarCard card) {
        card.setOnCellItemClick(onCellItemClick);
        card.setDateSelected(selectedCalendar);
        card.setDisableDates(disableDates);
        card.setMaxDate(maxCalendar);
        card.setReservationDate(reservationDates);
    }

    private class CardPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return MONTH_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CalendarCard card = new CalendarCard(container.getContext());
            card.setDateDisplay(monthOf(position));
            applySettings(card);
            container.addView(card);
            cards.put(position, card);
            return card;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            cards.remove(position);
        }
    }
}
