/*
 * Turns date strings in the yyyy-MM-dd and yyyy-MM-dd HH:mm:ss shapes into epoch milliseconds, day
 * gaps and Chinese display labels, and builds lists of upcoming days. A new formatter is made on
 * each call, in the device's default time zone, so no formatter is shared between threads. Parse
 * failures are logged and turned into a neutral result (-1, 0 or an empty string) rather than
 * thrown. The relative formatters count calendar days by comparing both dates at midnight, then
 * choose a label from that count.
 */
package com.fenvorio.neurology.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtil {

	private static final String TAG = "DateUtil";

	/**
	 * 
	 *@Description 距离当前几天
	 *@param sDate 日期字符串
	 *@return 差距天数，-1为空或解析异常  当前0 昨天1 其他大于1
	 */
	@SuppressLint("SimpleDateFormat")
	public static long daysSince(String sDate) {
		long day = -1;
		if (!TextUtils.isEmpty(sDate)) {
			String pattern = "yyyy-MM-dd HH:mm:ss";
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			try {
				Date pastDate = format.parse(sDate);
				// Formatting and reparsing now drops the milliseconds, so both instants carry
				// whole seconds.
				Date nowDate = format.parse(format.format(new Date()));
				// Integer division counts whole 24-hour spans, not calendar days: 30 hours ago
				// gives 1, 23 hours ago gives 0 even if that was yesterday, and 50 hours ago gives
				// 2.
				day = (nowDate.getTime() - pastDate.getTime())
						/ (24 * 60 * 60 * 1000);
				// A future time gives a negative gap, clamped to 0; anything above 1 collapses to
				// 2, so a parsed input only ever yields 0, 1 or 2.
				day = day < 0 ? 0 : day;
				day = day > 1 ? 2 : day;
			} catch (ParseException e) {
				LogUtil.debug(TAG, "ParseException:" + e);
			}
		}
		return day;
	}

	/**
	 * 
	 *@Description 将日期时间字符串转换为毫秒数
	 *@param date
	 *@return
	 */
	@SuppressLint("SimpleDateFormat")
	public static long parseDateTimeMillis(String date) {
		// 0 covers empty input, the literal "0" and unparsable text alike, so these cases cannot
		// be told apart from the epoch itself.
		long lTime = 0;
		if (!TextUtils.isEmpty(date) && !"0".equalsIgnoreCase(date)) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				lTime = sdf.parse(date).getTime();
			} catch (ParseException e) {
				LogUtil.debug(TAG, "ParseException:" + e);
			}
		}
		return lTime;
	}

	/**
	 * 
	 *@Description 日期字符串转毫秒
	 *@param date
	 *@return
	 */
	@SuppressLint("SimpleDateFormat")
	public static long parseDateMillis(String date) {
		// Gives local midnight of the day; parse reads only the leading match, so text after the
		// date, such as a time, is ignored.
		long lTime = 0;
		if (!TextUtils.isEmpty(date) && !"0".equalsIgnoreCase(date)) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				lTime = sdf.parse(date).getTime();
			} catch (ParseException e) {
				LogUtil.debug(TAG, "ParseException:" + e);
			}
		}
		return lTime;
	}

	/**
	 * 
	 *@Description 当年省略年份，非同年带上年份
	 *@param date
	 *@return 2015年6月13日或者6月1日
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatDateShort(String date) {
		String resultStr = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calend = Calendar.getInstance();
		Calendar getCuadro = Calendar.getInstance();
		try {
			// Empty input returns the empty string without parsing; input with a time after the
			// date still parses, since parse stops after the pattern.
			if (!TextUtils.isEmpty(date)) {
				Date nowDate = formatter.parse(date);
				calend.setTime(nowDate);
				getCuadro.setTime(new Date());
				int nYear = calend.get(Calendar.YEAR);
				int nCurYear = getCuadro.get(Calendar.YEAR);
				if (nCurYear == nYear) {
					// Calendar.MONTH counts from 0, so June reads 5 and prints as 6.
					resultStr = (calend.get(Calendar.MONTH) + 1) + "月"
							+ calend.get(Calendar.DAY_OF_MONTH) + "日";
				} else {
					resultStr = nYear + "年" + (calend.get(Calendar.MONTH) + 1)
							+ "月" + calend.get(Calendar.DAY_OF_MONTH) + "日";
				}
			}
		} catch (ParseException e) {
			LogUtil.error(TAG, "ParseException:" + e);
		}
		return resultStr;
	}

	/**
	 * 
	 *@Description 相对于当前日期，返回相对日期，如今天，昨天
	 *@param date
	 *@return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatRelativeDay(String date) {
		String resultStr = "";
		if (!TextUtils.isEmpty(date)) {
			String pattern = "yyyy-MM-dd";
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			try {
				Date pastDate = format.parse(date);
				// Both sides are cut to local midnight, so the division counts calendar days and
				// yesterday at any hour gives 1.
				Date nowDate = format.parse(format.format(new Date()));
				long day = (nowDate.getTime() - pastDate.getTime())
						/ (24 * 60 * 60 * 1000);
				// Future dates also fall into 今天; from two days back the full date is shown,
				// always with the year, unlike formatDateShort.
				if (day <= 0) {
					resultStr = "今天";
				}
				if (day == 1) {
					resultStr = "昨天";
				}
				if (day > 1) {
					Calendar calend = Calendar.getInstance();
					calend.setTime(pastDate);
					int nYear = calend.get(Calendar.YEAR);
					resultStr = nYear + "年"
							+ (calend.get(Calendar.MONTH) + 1) + "月"
							+ calend.get(Calendar.DAY_OF_MONTH) + "日";
				}
			} catch (ParseException e) {
				LogUtil.error(TAG, "ParseException:" + e);
			}
		}
		return resultStr;
	}

	/**
	 * 
	 *@Description 相对于当天，今天\昨天\当年\往年，显示形式不同
	 *@param date
	 *@return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatFriendlyTime(String date) {
		String resultStr = "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			// Empty input is replaced by the current minute, which the branches below render as
			// 刚刚.
			if (TextUtils.isEmpty(date)) {
				date = sdf.format(new Date());
			}
			// The date-only parser reads just the leading yyyy-MM-dd, so the day count ignores the
			// time of day.
			Date pastDate = format.parse(date);
			Date nowDate = format.parse(format.format(new Date()));
			long day = (nowDate.getTime() - pastDate.getTime())
					/ (24 * 60 * 60 * 1000);
			Calendar calend = Calendar.getInstance();
			// The input must carry HH:mm here; a date-only string fails this parse and the method
			// returns the empty string.
			calend.setTime(sdf.parse(date));
			if (day <= 0) {
				resultStr = "今天";
				Date pastDateTime = sdf.parse(date);
				Date nowDateTime = sdf.parse(sdf.format(new Date()));
				// Minutes are counted at minute precision: 0 or 1 gives 刚刚, 5 gives 5分钟前, 60 or
				// more falls back to 今天; a later time today gives a negative count and so also 刚刚.
				long min = (nowDateTime.getTime() - pastDateTime.getTime())
						/ (60 * 1000);
				if (min <= 1) {
					resultStr = "刚刚";
				} else if (min <= 59) {
					resultStr = min + "分钟前";
				} else {
					resultStr = "今天";
				}
			}
			if (day == 1) {
				resultStr = "昨天";
			}
			if (day > 1) {
				Calendar getCuadro = Calendar.getInstance();
				getCuadro.setTime(new Date());
				int nYear = calend.get(Calendar.YEAR);
				int nCurYear = getCuadro.get(Calendar.YEAR);
				if (nCurYear == nYear) {
					resultStr = (calend.get(Calendar.MONTH) + 1) + "月"
							+ calend.get(Calendar.DAY_OF_MONTH) + "日";
				} else {
					resultStr = nYear + "年" + (calend.get(Calendar.MONTH) + 1)
							+ "月" + calend.get(Calendar.DAY_OF_MONTH) + "日";
				}
			}
		} catch (ParseException e) {
			LogUtil.error(TAG, "ParseException:" + e);
		}
		return resultStr;
	}

	/**
	 * 
	 *@Description 格式化长日期时间字符串
	 *@param date
	 *@return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatDateTime(String date) {
		String resultStr = "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			if (TextUtils.isEmpty(date)) {
				date = sdf.format(new Date());
			}
			Date pastDate = format.parse(date);
			Date nowDate = format.parse(format.format(new Date()));
			long day = (nowDate.getTime() - pastDate.getTime())
					/ (24 * 60 * 60 * 1000);
			Calendar calend = Calendar.getInstance();
			calend.setTime(sdf.parse(date));
			// Same day logic as formatFriendlyTime, but every label ends in a zero-padded time, so
			// 9:05 today gives 今天 09:05 and an older date in this year gives month, day and then
			// the time.
			if (day <= 0) {
				resultStr = "今天";
				resultStr = "今天" + " "
						+ padTwoDigits(calend.get(Calendar.HOUR_OF_DAY)) + ":"
						+ padTwoDigits(calend.get(Calendar.MINUTE));
			}
			if (day == 1) {
				resultStr = "昨天";
				resultStr = "昨天" + " "
						+ padTwoDigits(calend.get(Calendar.HOUR_OF_DAY)) + ":"
						+ padTwoDigits(calend.get(Calendar.MINUTE));
			}
			if (day > 1) {
				Calendar getCuadro = Calendar.getInstance();
				getCuadro.setTime(new Date());
				int nYear = calend.get(Calendar.YEAR);
				int nCurYear = getCuadro.get(Calendar.YEAR);
				if (nCurYear == nYear) {
					resultStr = (calend.get(Calendar.MONTH) + 1) + "月"
							+ calend.get(Calendar.DAY_OF_MONTH) + "日" + " "
							+ padTwoDigits(calend.get(Calendar.HOUR_OF_DAY))
							+ ":"
							+ padTwoDigits(calend.get(Calendar.MINUTE));
				} else {
					resultStr = nYear + "年" + (calend.get(Calendar.MONTH) + 1)
							+ "月" + calend.get(Calendar.DAY_OF_MONTH) + "日"
							+ " "
							+ padTwoDigits(calend.get(Calendar.HOUR_OF_DAY))
							+ ":"
							+ padTwoDigits(calend.get(Calendar.MINUTE));
				}
			}
		} catch (ParseException e) {
			LogUtil.error(TAG, "ParseException:" + e);
		}
		return resultStr;
	}

	/**
	 * 
	 *@Description 不足两位时前面补0
	 *@param value
	 *@return
	 */
	public static String padTwoDigits(int value) {
		// Only one-digit values are padded: 7 becomes 07, while 12 stays 12.
		return value >= 10 ? value + "" : "0" + value;
	}

	/**
	 * 
	 *@Description 从明天起连续count天的日期
	 *@param count
	 *@return
	 */
	public static List<Calendar> getNextDays(int count) {
		List<Calendar> calList = new ArrayList<Calendar>();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				// Each entry is a new Calendar at the current time of day moved i+1 days ahead, so
				// count 3 gives tomorrow, the day after and the third day, rolling over month and
				// year; a count of zero or less gives an empty list.
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(new Date());
				calendar.add(Calendar.DAY_OF_MONTH, i + 1);
				calList.add(calendar);
			}
		}
		return calList;
	}

}
