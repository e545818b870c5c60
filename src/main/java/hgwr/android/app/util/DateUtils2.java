/*
 * Converts between epoch values, Date, Calendar and formatted strings, and tests whether a moment
 * falls on the same calendar day as any entry in a list. Every Calendar comes from
 * Calendar.getInstance(), so day boundaries, weekdays and formatted text follow the device's
 * default time zone and locale. The contains methods all defer day matching to isSameDay, which
 * compares formatted day-month-year strings rather than fields. getExcludedDays builds a list of
 * day-end instants from today to three months ahead, filtered by an optional date range and
 * weekday set, and getRelativeTime turns a past instant into a coarse "ago" label.
 */
package hgwr.android.app.util;

import app.log.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtils2 {
	/**
	 * Timestamps are epoch seconds, scaled to milliseconds below; a null or empty list yields an
	 * empty list, never null.
	 */
	public static List<Calendar> toCalendars(List<Long> timestamps) {
		List<Calendar> cals = new ArrayList<>();
		if (timestamps != null && timestamps.size() > 0) {
			for (Long timestamp : timestamps) {
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(timestamp * 1000);
				cals.add(cal);
			}
		}
		return cals;
	}

	/**
	 * The pattern is interpreted in the default locale; on a ParseException the error is printed
	 * and null is returned, so callers must check for null.
	 */
	public static Calendar parseDate(String date, String parseFormat) {
		DateFormat dateFormat = new SimpleDateFormat(parseFormat);

		Calendar cal = null;

		try {
			Date mDate = dateFormat.parse(date);
			cal = Calendar.getInstance();
			cal.setTime(mDate);


		} catch (ParseException e) {
			System.out.println("Exception :" + e);
		}
		return cal;
	}

	/**
	 * Get Calendar instances from today until three months ahead, excluding the days inside
	 * the given date range that match the days of week passed as argument.
	 *
	 * @param from start of the date range
	 * @param to   end of the date range
	 * @return Calendar instances
	 */
	public static List<Calendar> getExcludedDays(Date from, Date to, List<Integer> daysOfWeek) {

		// With from null both bounds stay 0, so every generated day is later than end and lands in
		// the result regardless of daysOfWeek.
		long start = 0;
		long end = 0;

		// to is read only when from is non-null; from is truncated to midnight and to is extended
		// to 23:59:59.999 so both boundary days lie wholly inside the range.
		if (from != null) {
			Calendar mFromCal = Calendar.getInstance();

			mFromCal.setTime(from);
			mFromCal.set(Calendar.HOUR_OF_DAY, 0);
			mFromCal.set(Calendar.MINUTE, 0);
			mFromCal.set(Calendar.SECOND, 0);
			mFromCal.set(Calendar.MILLISECOND, 0);

			start = mFromCal.getTimeInMillis();

			Calendar mToCal = Calendar.getInstance();

			mToCal.setTime(to);
			mToCal.set(Calendar.HOUR_OF_DAY, 23);
			mToCal.set(Calendar.MINUTE, 59);
			mToCal.set(Calendar.SECOND, 59);
			mToCal.set(Calendar.MILLISECOND, 999);

			end = mToCal.getTimeInMillis();
		}

		List<Calendar> days = new ArrayList<Calendar>();

		// The cursor starts at today's last millisecond, so each added Calendar marks the end of
		// its day, and the do-while always examines today once.
		Calendar mCal = Calendar.getInstance();
		mCal.set(Calendar.HOUR_OF_DAY, 23);
		mCal.set(Calendar.MINUTE, 59);
		mCal.set(Calendar.SECOND, 59);
		mCal.set(Calendar.MILLISECOND, 999);


		Calendar mEndCalendar = Calendar.getInstance();
		mEndCalendar.set(Calendar.HOUR_OF_DAY, 0);
		mEndCalendar.set(Calendar.MINUTE, 0);
		mEndCalendar.set(Calendar.SECOND, 0);
		mEndCalendar.set(Calendar.MILLISECOND, 0);
		// The stop bound is midnight three months from today; the cursor advances one day at a
		// time until it is no longer before this instant.
		mEndCalendar.add(Calendar.MONTH, 3);
		do {
			// A day is kept if it lies outside the range, or inside it on a weekday not in
			// daysOfWeek; a null daysOfWeek keeps nothing inside the range. Example: a range
			// covering the whole window with daysOfWeek = [Calendar.MONDAY] returns every day
			// except Mondays.
			if (mCal.getTimeInMillis() < start || mCal.getTimeInMillis() > end || (daysOfWeek != null && !daysOfWeek.contains(mCal.get(Calendar.DAY_OF_WEEK)))) {
				// A separate Calendar is stored because mCal keeps moving forward.
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(mCal.getTimeInMillis());
				days.add(cal);
			}
			mCal.add(Calendar.DAY_OF_YEAR, +1);
		} while (mCal.before(mEndCalendar));
		return days;
	}

	/*Function convert Millis to date string*/
	public static String formatMillis(long millis, String format) {

		Calendar mCal = Calendar.getInstance();
		mCal.setTimeInMillis(millis);
		// Only this fixed-pattern text goes to the log; the returned string uses the format
		// argument.
		DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
		String date = dateFormat.format(mCal.getTime());
		Logger.info("Date getDateFormat: " + date);
		return formatCalendar(mCal, format);
	}


	public static String getDateString(Calendar mSelectedCalendar) {
		DateFormat dateFormat = new SimpleDateFormat("dd MM yyyy", Locale.getDefault());
		return dateFormat.format(mSelectedCalendar.getTime());
	}

	public static String formatCalendar(Calendar mSelectedCalendar, String format) {
		DateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
		return dateFormat.format(mSelectedCalendar.getTime());
	}

	public static String formatDate(Date date, String format) {
		DateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
		return dateFormat.format(date);
	}

	public static int getDayOfWeek(long timeInMillis) {
		Calendar mCal = Calendar.getInstance();
		mCal.setTimeInMillis(timeInMillis);
		return mCal.get(Calendar.DAY_OF_WEEK);
	}

	public static String getRelativeTime(long timeInMillis) {

		Calendar mBookedCal = Calendar.getInstance();
		mBookedCal.setTimeInMillis(timeInMillis);

		Calendar mCurrentCal = Calendar.getInstance();

		Logger.info("Booked time: " + getDateString(mBookedCal));
		Logger.info("Current time: " + getDateString(mCurrentCal));

		int diff = 0;
		// The coarsest differing field decides, and only that field's difference is reported.
		// Example: booked in December, now January of the next year, YEAR differs by 1, so "1 year
		// ago" even if only days passed.
		if (mCurrentCal.get(Calendar.YEAR) != mBookedCal.get(Calendar.YEAR)) {
			diff = mCurrentCal.get(Calendar.YEAR) - mBookedCal.get(Calendar.YEAR);
			Logger.info("years time: " + diff);
			return diff == 1 ? "1 year ago" : String.format("%d years ago", diff);
		} else {

			if (mCurrentCal.get(Calendar.MONTH) != mBookedCal.get(Calendar.MONTH)) {
				diff = mCurrentCal.get(Calendar.MONTH) - mBookedCal.get(Calendar.MONTH);
				Logger.info("months time: " + diff);
				return diff == 1 ? "1 month ago" : String.format("%d months ago", diff);
			} else {

				// WEEK_OF_MONTH numbering depends on the locale's first day of the week.
				if (mCurrentCal.get(Calendar.WEEK_OF_MONTH) != mBookedCal.get(Calendar.WEEK_OF_MONTH)) {
					diff = mCurrentCal.get(Calendar.WEEK_OF_MONTH) - mBookedCal.get(Calendar.WEEK_OF_MONTH);
					Logger.info("weeks time: " + diff);
					return diff == 1 ? "1 week ago" : String.format("%d weeks ago", diff);
				} else {

					if (mCurrentCal.get(Calendar.DAY_OF_YEAR) != mBookedCal.get(Calendar.DAY_OF_YEAR)) {
						diff = mCurrentCal.get(Calendar.DAY_OF_YEAR) - mBookedCal.get(Calendar.DAY_OF_YEAR);
						Logger.info("days time: " + diff);
						return diff == 1 ? "Yesterday" : String.format("%d days ago", diff);
					} else {

						// Reached only when year and day of year already match; both branches
						// return "Today".
						boolean isToday = mBookedCal.get(Calendar.ERA) == mCurrentCal.get(Calendar.ERA) &&
								mBookedCal.get(Calendar.YEAR) == mCurrentCal.get(Calendar.YEAR) &&
								mBookedCal.get(Calendar.DAY_OF_YEAR) == mCurrentCal.get(Calendar.DAY_OF_YEAR);

						Logger.info("isToday time: " + isToday);
						if (isToday) {
							return "Today";
						} else {
							Logger.info("Default time: Today");
							return "Today";
						}
					}
				}
			}
		}

	}

	public static String formatDateEnglish(long time, String format) {
		Date date = new Date(time);
		// The English locale fixes month and day names regardless of the device language.
		DateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
		return formatter.format(date);
	}


	public static boolean containsDate(long targetDateInMillis, List<Date> dates) {

		// A target of 0 is treated as absent and always yields false.
		if (targetDateInMillis == 0 || dates == null || dates.size() == 0) {
			return false;
		}

		for (Date date : dates) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(targetDateInMillis);
			Calendar calToCompare = Calendar.getInstance();
			calToCompare.setTime(date);
			if (isSameDay(cal, calToCompare)) {
				return true;
			}
		}
		return false;
	}

	public static boolean containsCalendar(Calendar targetDate, List<Calendar> calendars) {

		if (targetDate == null || calendars == null || calendars.size() == 0) {
			return false;
		}

		for (Calendar calendar : calendars) {

			if (isSameDay(calendar, targetDate)) {
				return true;
			}
		}
		return false;
	}


	public static boolean containsTimestamp(long targetDateInMillis, List<Long> dates) {

		if (targetDateInMillis == 0 || dates == null || dates.size() == 0) {
			return false;
		}

		for (Long date : dates) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(targetDateInMillis);
			Calendar calToCompare = Calendar.getInstance();
			// List entries are epoch seconds while the target is milliseconds, hence the scaling.
			calToCompare.setTimeInMillis(date * 1000);
			if (isSameDay(cal, calToCompare)) {
				return true;
			}
		}
		return false;
	}

	public static boolean containsMillis(long targetDateInMillis, List<Long> dates) {
		if (targetDateInMillis == 0 || dates == null || dates.size() == 0) {
			return false;
		}

		for (Long date : dates) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(targetDateInMillis);
			Calendar calToCompare = Calendar.getInstance();
			// Unlike containsTimestamp, entries here are already milliseconds.
			calToCompare.setTimeInMillis(date);
			if (isSameDay(cal, calToCompare)) {
				return true;
			}
		}
		return false;
	}


	public static boolean isSameDay(Calendar cal1, Calendar cal2) {
		// Formatting both calendars in the default locale and time zone leaves only day, month and
		// year, so 08:00 and 23:30 on the same date give equal strings and return true.
		String pattern = "ddMMMyyyy";
		return formatCalendar(cal1, pattern).equalsIgnoreCase(formatCalendar(cal2, pattern));
	}
}
