package com.wt.calendarcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

public class CheckableLayout extends RelativeLayout {

	public CheckableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupLayout();
	}

	public CheckableLayout(Context context) {
		super(context);
		setupLayout();
	}

	@SuppressLint("NewApi")
	public CheckableLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupLayout();
	}

	private void setupLayout() {
		setGravity(Gravity.CENTER);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Falls back to a value converted from 140dp until CalendarCardPager.cardWidth is positive.
		// Either way the result is divided by 7, so a cardWidth of 700 gives 100.
		int size = CalendarCardPager.cardWidth > 0 ? CalendarCardPager.cardWidth : CalendarUtils.dpToPx(140, getContext());
		size = size/7;
		getLayoutParams().width = size;
		getLayoutParams().height = size;
	}

}
