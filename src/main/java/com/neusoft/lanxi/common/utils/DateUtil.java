/*
 * Converts between epoch milliseconds, strings and java.sql.Timestamp, and builds display text for
 * ages, weekdays and relative times. The relative formatters compare the year, month and
 * day-of-year fields of a time with those of now, and choose a pattern from how far back it lies.
 * The Timestamp wrappers unwrap to milliseconds and delegate to them. mContext is read once when
 * the class loads, so AppContext must already hold a context before any member is first used.
 */
package com.neusoft.lanxi.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public class DateUtil {
	public static Context mContext = AppContext.getInstance().getContext();
	public static String formatDouble(Double d) {
		// Rounds to two decimals in the default locale, e.g. 3.14159 gives 3.14.
		return String.format("%.2f", d);
	}

	public static String formatTimeOfDossier() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		return sdf.format(System.currentTimeMillis());
	}

	public static String formatTimeOfDossier(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		return sdf.format(time);
	}

	public static String formatLongtoString(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
		return sdf.format(time);
	}

	public static String formattoString(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
		return sdf.format(time);
	}

	public static String formatLongtoString1(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
		return sdf.format(time);
	}

	/**
	 * Counts calendar years inclusively: a time thirty calendar years before now yields 31,
	 * whatever the month and day.
	 */
	public static int formatLongtoYyyy(long time) {// 计算年龄
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(System.currentTimeMillis());
		Calendar c2 = Calendar.getInstance();
		c2.setTimeInMillis(time);
		return c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR) + 1;
	}

	/**
	 * Plain difference of year numbers. Month and day are ignored, so the result can be one higher
	 * than the completed years.
	 */
	public static String getAge(long birthday) {// 计算年龄
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
		String time = sdf.format(birthday);
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(System.currentTimeMillis());
		return c1.get(Calendar.YEAR) - Integer.valueOf(time) + "";
	}

	public static String formatLongtoStringhm(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
		return sdf.format(time);
	}

	/**
	 * String类型时间转timestamp类型
	 * @param time
	 * @return
	 */
	public static Timestamp stringToTimestamp(String time) {
		// Expects time as yyyy-mm-dd and appends the current clock time. Timestamp.valueOf only
		// accepts yyyy-[m]m-[d]d hh:mm:ss[.f...] and throws IllegalArgumentException otherwise.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
		String hms = sdf.format(System.currentTimeMillis());
		return Timestamp.valueOf(time + " " + hms);
	}

	public static Timestamp stringToTimestampymd(String time) {
		return Timestamp.valueOf(time);
	}

	public static Timestamp stringToTimestampymdhm(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.getDefault());
		try {
			// Tries the full JDBC form with seconds first, and falls back to the minute-precision
			// pattern only when that throws.
			return Timestamp.valueOf(time);
		} catch (IllegalArgumentException e) {
			// The ParsePosition overload returns null instead of throwing, so null or unparseable
			// input rethrows the original exception. Text after a matching yyyy-MM-dd HH:mm prefix
			// is ignored.
			Date date = time == null ? null : sdf.parse(time, new ParsePosition(0));
			if (date == null) {
				throw e;
			}
			return new Timestamp(date.getTime());
		}
	}

	public static String formatTimestampOfString(Timestamp time) {
		return formatTimeOfMessage(time.getTime());
	}
	/**
	 * 聊天记录时间显示
	 * @param time
	 * @return
	 */
	public static String formatTimestampOfStringChat(Timestamp time) {
		return formatTimeOfChat(time.getTime());
	}

	/**
	 * Compares fields, not elapsed time. A time from the last day of the previous year has dxYear
	 * 1 and gets the full yyyy-MM-dd HH:mm form even if it is minutes old.
	 */
	public static String formatTimeOfChat(long time) {

		Calendar c1 = Calendar.getInstance();// 本地
		c1.setTimeInMillis(System.currentTimeMillis());

		Calendar c2 = Calendar.getInstance();// 以前
		c2.setTimeInMillis(time);

		int dxYear = c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR);
		int dxMonth = c1.get(Calendar.MONTH) - c2.get(Calendar.MONTH);
		int dxDay = c1.get(Calendar.DAY_OF_YEAR) - c2.get(Calendar.DAY_OF_YEAR);

		String dstr = "";
		if (dxYear > 0) {

			// 超过一年以上的数据返回 yyyy-MM-dd HH:mm
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
			return sdf.format(time);

		} else if (dxYear == 0) {
			// Within the same year, an earlier month or more than seven days back shows month, day
			// and time. A three-day-old time in the same month reaches the one-week branch, which
			// uses the same pattern.
			if (dxMonth > 0 || (dxDay > 7)) {
				// 超过一个月
				SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
				return sdf.format(time);
			} else if (dxMonth == 0) {
				// Exactly one day back uses a literal Chinese prefix, not the string resource that
				// formatTimeOfMessage uses.
				if (dxDay == 1) {
					// 昨天
					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
					return "昨天  " + sdf.format(time);

				} else if (dxDay >= 1 && dxDay <= 7) {
					// 一周内
					SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
					return sdf.format(time);
				} else if (dxDay == 0) {
					// 今天
					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
					return sdf.format(time);
				}
			}
		}
		// Reached only for times later than now, which produce an empty string.
		return dstr;
	}

	/**
	 * Uses the same field comparison with date-only patterns, and shows a clock time only for
	 * today. Every path returns text; future times get yyyy-MM-dd, or MM-dd within the same month.
	 */
	public static String formatTimeOfMessage(long time) {

		Calendar c1 = Calendar.getInstance();// 本地
		c1.setTimeInMillis(System.currentTimeMillis());

		Calendar c2 = Calendar.getInstance();// 以前
		c2.setTimeInMillis(time);

		int dxYear = c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR);
		int dxMonth = c1.get(Calendar.MONTH) - c2.get(Calendar.MONTH);
		int dxDay = c1.get(Calendar.DAY_OF_YEAR) - c2.get(Calendar.DAY_OF_YEAR);
		if (dxYear > 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			return sdf.format(time);

		} else if (dxYear == 0) {
			if (dxMonth > 0 || (dxDay > 7)) {

				SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
				return sdf.format(time);

			} else if (dxMonth == 0) {
				if (dxDay == 1) {// 昨天
					return AppContext.getInstance().getContext().getResources().getString(R.string.yesterday);

				} else if (dxDay > 1 && dxDay <= 7) {
					SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
					return sdf.format(time);
				} else if (dxDay == 0) {

					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
					return sdf.format(time);

				} else {// 同一年
					SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
					return sdf.format(time);
				}
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
				return sdf.format(time);
			}
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			return sdf.format(time);
		}
	}
	/**
	 * Gives 0 for Sunday through 6 for Saturday, which equals DAY_OF_WEEK minus one.
	 */
	public static int getday(Timestamp timestamp){
		int day = 0;
		Calendar cal = Calendar.getInstance();  
		Date d = new Date(timestamp.getTime());
		cal.setTime(d);  
		int calday = cal.get(Calendar.DAY_OF_WEEK); 
		if(calday == Calendar.MONDAY)
			day = 1;
		if(calday == Calendar.TUESDAY)
			day = 2;
		if(calday == Calendar.WEDNESDAY)
			day = 3;
		if(calday == Calendar.THURSDAY)
			day = 4;
		if(calday == Calendar.FRIDAY)
			day = 5;
		if(calday == Calendar.SATURDAY)
			day = 6;
		if(calday == Calendar.SUNDAY)
			day = 0;	
		return day;
	}
	/**
	 * 聊天记录时间显示
	 * @param time
	 * @return
	 */
	public static String formatTimeOfChat1(long time) {

		Calendar c1 = Calendar.getInstance();// 本地
		c1.setTimeInMillis(System.currentTimeMillis());

		Calendar c2 = Calendar.getInstance();// 以前
		c2.setTimeInMillis(time);

		int dxYear = c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR);
		int dxMonth = c1.get(Calendar.MONTH) - c2.get(Calendar.MONTH);
		int dxDay = c1.get(Calendar.DAY_OF_YEAR) - c2.get(Calendar.DAY_OF_YEAR);
		// hh is a 12-hour clock with no AM/PM marker, so the getSXW label, chosen from the 24-hour
		// HH value, separates morning from evening. For example, 15:30 today gives the afternoon
		// label followed by 03:30.
		SimpleDateFormat hourFormat = new SimpleDateFormat("HH");                              
		SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");     
		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");     
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");     
		String monthDay = monthDayFormat.format(time); 
		String clockTime = timeFormat.format(time); 
		String date = dateFormat.format(time); 
		String hourText = hourFormat.format(time);
		int hour = Integer.valueOf(hourText);
		String dstr = "";
		if (dxYear > 0) {
			//超过一年 
			// 超过一年以上的数据返回 yyyy-MM-dd 时分       
			return date +getSXW(hour) + clockTime;
			
		} else if (dxYear == 0) {
			if (dxMonth > 0 || (dxDay > 7)) {
				// 超过一个月
				return monthDay + getSXW(hour) + clockTime;
				
			} else if (dxMonth == 0) {
				if (dxDay == 1) {
					// Yesterday gets no period label, only the 12-hour clock time.
					return      AppContext.getInstance().getContext().getResources().getString(R.string.yesterday)  +   "  " + clockTime;
				   
				} else if (dxDay >= 1 && dxDay <= 7) {
					// 一周内
					return monthDay + getSXW(hour) + clockTime;
				} else if (dxDay == 0) {
					// 今天
					return getSXW(hour) + clockTime;
				}
			}
		}
		// As in formatTimeOfChat, only future times reach this empty result.
		return dstr;
	}
	/**
	 * Maps a 24-hour hour to a label: 1-5 before dawn, 6-11 morning, 12-14 noon, 15-17 afternoon,
	 * and 0 or 18-23 evening. Each label has a leading space.
	 */
	private static String getSXW(int h){
		if(h >14 && h< 18){
			return " " +  mContext.getResources().getString(R.string.afternoon);
		}
		if(h > 0 && h < 6){
			return " " +   mContext.getResources().getString(R.string.before_dawn);
		}
		if(h >5 && h< 12){
			return    " " +  mContext.getResources().getString(R.string.morning);
		}
		if(h >11 && h< 15){
			return   " " +    mContext.getResources().getString(R.string.noon);
		}
		return     " " +  mContext.getResources().getString(R.string.evening);
	}
	public static String getWeekOfDate(Date date) {
        // The array index starts at Sunday as 0. A null date leaves the calendar at now, so
        // today's weekday is returned.
        String[] weekOfDays = mContext.getResources().getStringArray(R.array.weekdays);
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekOfDays[w];
    }
	/**
	 * Parses yyyy-MM-dd in the default locale. On failure it prints the message and returns null.
	 */
	private static Date getDate(String dateString) {
		// 指定模式
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = sdf.parse(dateString);
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}
		return date;

	}
	/*
	*获取星期
	*
	*/
	public static String getWeekOfDate(String date) {
	   // An unparseable string gives today's weekday through the null path of getWeekOfDate(Date).
	   return getWeekOfDate(getDate(date));
	} 
}
