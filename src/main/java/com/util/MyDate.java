/*
 * Turns the clock and raw date strings into display text: current-time strings, relative labels
 * (今天, 昨天, 前天, N天前, N小时前) for timestamps or "yyyy-MM-dd HH:mm" style strings, digit strings
 * reformatted with separators, masked tails of card and phone numbers, and decimals cut to a fixed
 * number of places. The methods are static and keep no state between calls apart from the public
 * ispull field. Dates use the device's default time zone. The relative-day methods measure back
 * from now to local midnight and compare the target against whole-day steps from there.
 */
package com.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyDate {

	// 系统现在的时间 yyyy-MM-dd HH:mm:ss
	public static String getFileName() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(new java.util.Date(System
				.currentTimeMillis()));
	}

	// 当前时间 yyyy-MM-dd HH:mm:ss
	public static String getDateEN() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(new java.util.Date(System
				.currentTimeMillis()));
	}
	
	/**
	 * Same current time as getDateEN but slash-separated and only to the minute, in the form
	 * yyyy/MM/dd HH:mm.
	 */
	public static String getDateEN1() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy/MM/dd HH:mm");
		return dateFormat.format(new java.util.Date(System
				.currentTimeMillis()));
	}

	/**
	 * Labels a millisecond timestamp 今天, 昨天 or 前天 when it is at or after the local start of today,
	 * yesterday or the day before; anything earlier is printed as yyyy-MM-dd. A future timestamp
	 * is also labelled 今天.
	 */
	public static String parseDate(long timeStamp) {
		long sysTime = System.currentTimeMillis();
		java.util.Date sysDate = new java.util.Date(sysTime);
		int hours = sysDate.getHours();
		int minutes = sysDate.getMinutes();
		int seconds = sysDate.getSeconds();
		int haomiao = hours * 60 * 60 + minutes * 60 + seconds;
		// Subtracting the seconds since midnight leaves the current millisecond fraction in place,
		// so today can sit up to 999 ms after true midnight; e.g. at 09:30:15 haomiao is
		// 9*3600+30*60+15 = 34215, and today is now minus 34,215,000 ms.
		long today = sysTime - haomiao * 1000;// 当天开始时间
		// A day step is 86,400,000 ms and haomiao * 1000 is at most 86,399,000, so both int
		// products fit before widening to long.
		long yesterday = today - 24 * 60 * 60 * 1000;// 昨天开始时间
		long beforday = yesterday - 24 * 60 * 60 * 1000;// 前天开始时间

		String create_time = "";
		if (timeStamp >= today) {// 在当天时间内的，
			create_time = "今天";
		} else if (timeStamp >= yesterday) {// 昨天
			create_time = "昨天";
		} else if (timeStamp >= beforday) {// 前天
			create_time = "前天";
		} else {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			create_time = formatter.format(new Date(timeStamp));
		}
		return create_time;
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm" and replaces it with 今天, 昨天 or 前天 when it falls in the last three
	 * local days; an older time comes back unchanged, and unparseable input returns null after
	 * printing the stack trace.
	 */
	public static String parseDate(String create_time) {
		// 转成时间戳
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			// SimpleDateFormat.parse only needs a leading match, so trailing text such as ":ss" is
			// accepted and ignored.
			long timeStamp = dateFormat.parse(create_time).getTime();

			// 时间点
			Calendar calendar = Calendar.getInstance();

			// 当前的到零点的时间戳
			long l_today = (calendar.get(Calendar.HOUR_OF_DAY) * 3600
					+ calendar.get(Calendar.MINUTE) * 60 + calendar
						.get(Calendar.SECOND)) * 1000;

			// 当前到创建时间的时间差
			long shijiancha = calendar.getTimeInMillis() - timeStamp;
			// shijiancha is how far back the parsed time lies from now. Being under l_today, the
			// ms elapsed since local midnight, means today, and each further 86,400,000 ms is one
			// day earlier. A future time gives a negative gap and reads as 今天.
			if (shijiancha < l_today) {// 在当天时间内的，
				create_time = "今天";
			} else if (shijiancha < l_today + 1 * 24 * 60 * 60 * 1000) {// 昨天
				create_time = "昨天";
			} else if (shijiancha < l_today + 2 * 24 * 60 * 60 * 1000) {// 前天
				create_time = "前天";
			}
		} catch (Exception e) {
			e.printStackTrace();
			create_time = null;
		}
		return create_time;
	}
	/**
	 * Like parseDate(String), but today and yesterday keep the clock text after the label, and
	 * anything older, including the day before yesterday, returns the input minus its last three
	 * characters.
	 */
	public static String parseDate2(String create_time) {
		// 转成时间戳
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			long timeStamp = dateFormat.parse(create_time).getTime();
			
			// 时间点
			Calendar calendar = Calendar.getInstance();
			
			// 当前的到零点的时间戳
			long l_today = (calendar.get(Calendar.HOUR_OF_DAY) * 3600
					+ calendar.get(Calendar.MINUTE) * 60 + calendar
						.get(Calendar.SECOND)) * 1000;
			
			// 当前到创建时间的时间差
			long shijiancha = calendar.getTimeInMillis() - timeStamp;
			if (shijiancha < l_today) {// 在当天时间内的，
				// substring(10, length - 3) starts at the space after the date; for a 19-character
				// "yyyy-MM-dd HH:mm:ss" value it keeps " HH:mm", giving "今天 HH:mm".
				create_time = "今天"+create_time.substring(10, create_time.length() - 3);
			} else if (shijiancha < l_today + 1 * 24 * 60 * 60 * 1000) {// 昨天
				create_time = "昨天"+create_time.substring(10, create_time.length() - 3);
			} else{
				// Drops the last three characters, such as ":ss" from a value that carries
				// seconds.
				create_time = create_time.substring(0, create_time.length() - 3);
			}
		} catch (Exception e) {
			e.printStackTrace();
			create_time = null;
		}
		return create_time;
	}
	/**
	 * Same day labelling as parseDate(String), but the input must parse as "yyyy/MM/dd HH:mm:ss";
	 * older times come back unchanged and parse failures give null.
	 */
	public static String parseDateForCreat(String create_time) {
		// 转成时间戳
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		try {
			long timeStamp = dateFormat.parse(create_time).getTime();
			
			// 时间点
			Calendar calendar = Calendar.getInstance();
			
			// 当前的到零点的时间戳
			long l_today = (calendar.get(Calendar.HOUR_OF_DAY) * 3600
					+ calendar.get(Calendar.MINUTE) * 60 + calendar
						.get(Calendar.SECOND)) * 1000;
			
			// 当前到创建时间的时间差
			long shijiancha = calendar.getTimeInMillis() - timeStamp;
			if (shijiancha < l_today) {// 在当天时间内的，
				create_time = "今天";
			} else if (shijiancha < l_today + 1 * 24 * 60 * 60 * 1000) {// 昨天
				create_time = "昨天";
			} else if (shijiancha < l_today + 2 * 24 * 60 * 60 * 1000) {// 前天
				create_time = "前天";
			}
		} catch (Exception e) {
			e.printStackTrace();
			create_time = null;
		}
		return create_time;
}

public static int ispull=0;


	/**
	 * 获得日期
	 * 
	 * @param time
	 * @return yy/MM/dd格式
	 */
	public static String getDateToString(long time) {
		Date d = new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
		// Formats with a four-digit year and cuts its first two characters, so yyyy/MM/dd becomes
		// yy/MM/dd.
		return sf.format(d).substring(2);
	}
	/**
	 * 获得日期
	 * 
	 * @param time
	 * @return yy/MM/dd HH:mm格式
	 */
	public static String getDateToStringOne(long time) {
		Date d = new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		// Same two-character cut of the year, leaving yy/MM/dd HH:mm.
		return sf.format(d).substring(2);
	}
	
	/**
	 * 
	 * @param nianYueRi 转成 yyyy-MM-dd
	 * @return
	 */
	public static String getNianYueRiForMy(String nianYueRi) {
		if (MStringUtils.isNullOrEmpty(nianYueRi)) {
			return "--";
		}
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < nianYueRi.length(); i++) {
			// A dash follows the characters at indexes 3 and 5, so yyyyMMdd becomes yyyy-MM-dd;
			// shorter input gets only the dashes its length reaches, and null or empty input gives
			// "--".
			if (i == 3 || i == 5) {
				stringBuffer.append(nianYueRi.charAt(i) + "-");
			} else {
				stringBuffer.append(nianYueRi.charAt(i));
			}
		}
		return stringBuffer.toString();
	}
	
	/**
	 * 
	 * @param YueRi 在前两位后加 "-"
	 * @return
	 */
	public static String getYueRiForMy(String YueRi) {
		if (MStringUtils.isNullOrEmpty(YueRi)) {
			return "--";
		}
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < YueRi.length(); i++) {
			// One dash after index 1 turns MMdd into MM-dd.
			if (i == 1) {
				stringBuffer.append(YueRi.charAt(i) + "-");
			} else {
				stringBuffer.append(YueRi.charAt(i));
			}
		}
		return stringBuffer.toString();
	}

	/**
	 * 
	 * @param shiFenMiao 转成 *:*:*
	 * @return
	 */
	public static String getShiFenMiaoForMy(String shiFenMiao) {
		if (MStringUtils.isNullOrEmpty(shiFenMiao)) {
			return "--";
		}
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < shiFenMiao.length(); i++) {
			// Colons after indexes 1 and 3 turn HHmmss into HH:mm:ss.
			if (i == 1 || i == 3) {
				stringBuffer.append(shiFenMiao.charAt(i) + ":");
			} else {
				stringBuffer.append(shiFenMiao.charAt(i));
			}
		}
		return stringBuffer.toString();
	}
	/**
	 * 
	 * @param shiFen 转成 *:*
	 * @return
	 */
	public static String getShiFenForMy(String shiFen) {
		if (MStringUtils.isNullOrEmpty(shiFen)) {
			return "--";
		}
		// Anything past four characters is cut first, so HHmmss gives HH:mm just like HHmm.
		if (shiFen.length()>4) {
			shiFen=shiFen.substring(0, 4);
		}
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < shiFen.length(); i++) {
			if (i == 1 ) {
				stringBuffer.append(shiFen.charAt(i) + ":");
			} else {
				stringBuffer.append(shiFen.charAt(i));
			}
		}
		return stringBuffer.toString();
	}

	/**
	 * 
	 * @param y
	 *            年
	 * @param m
	 *            月
	 */
	public static int getDay(int y, int m) {
		int d = 0;

		int flag = 0;
		// February has 29 days exactly when y % 4 == 0, otherwise 28.
		flag = y % 4 == 0 ? 1 : 0;
		switch (m) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			d = 31;
			break;
		case 2:
			d = flag == 1 ? 29 : 28;
			break;
		// Any other month value, including ones outside 1 to 12, gives 30.
		default:
			d = 30;
			break;
		}
		return d;
	}

	/**
	 * 将时间 0940 显示为 09:40
	 * 
	 * @param timeString
	 * @return
	 */
	public static String getTimeToString(String timeString) {
		StringBuffer s = new StringBuffer("");

		if (timeString != null) {
			s = new StringBuffer(timeString);
			// Inserting ":" at index 2 and keeping five characters turns HHmm into HH:mm; null
			// gives "", and input shorter than four characters throws.
			s = s.insert(2, ":");
			s = new StringBuffer(s.substring(0, 5));
		}
		return s.toString();
	}

	/**
	 * 将时间 20140201 显示为 2014/02/01
	 * 
	 * @param dateString
	 * @return
	 */
	public static String getDateToString(String dateString) {
		StringBuffer s = new StringBuffer("");

		if (dateString != null) {
			s = new StringBuffer(dateString);
			s = s.insert(4, "/");
			// The second insert is at 7 because the first slash has shifted the month right, so
			// yyyyMMdd becomes yyyy/MM/dd; the ten-character cut drops anything after the day, and
			// input under eight characters throws.
			s = s.insert(7, "/");
			s = new StringBuffer(s.substring(0, 10));
		}
		return s.toString();
	}

	/**
	 * 获取银行账号的最后4位
	 * 
	 * @param clearacct
	 *            银行卡号
	 * @return (1234)
	 */
	public static String getBankClearacctlastFour(String clearacct) {
		String lastFourString = "****";
		if (clearacct != null) {
			// Only values longer than four characters are cut; null or four characters or fewer
			// yields "(****)".
			if (clearacct.length() > 4) {
				int a = clearacct.length();
				lastFourString = clearacct.substring(a - 4, a);
			}
		}
		return "(" + lastFourString + ")";
	}
	/**
	 * 获取手机号的最后4位
	 * 
	 * @param phone
	 *            手机号
	 * @return 1234
	 */
	public static String getphonelastFour(String phone) {
		String lastFourString = "****";
		if (phone != null) {
			// Same rule without parentheses: null or up to four characters gives "****".
			if (phone.length() > 4) {
				int a = phone.length();
				lastFourString = phone.substring(a - 4, a);
			}
		}
		return lastFourString;
	}
	
	/**
	 * 将小数 取到小数点后的几位
	 * 
	 * @param string
	 *            小数字符串
	 * @param i
	 *            保留的位数
	 * @return
	 */
	public static String StringTo2_4(String string, int i) {
		if (string!=null) {
			if (string.contains(".")) {
				int a = string.lastIndexOf(".");
				// a becomes the index of the last digit to keep; e.g. "3.14159" with i = 2 has its
				// dot at 1, a = 3 < 7, so the first four characters "3.14" remain.
				a=a+i;
				if (a<string.length()) {
					a=a+1;
					string=string.substring(0,a);
				}else{
					// When there are no more than i digits after the dot, a single "0" is
					// appended, so "3.1" with i = 2 becomes "3.10" and "3." becomes "3.0"; null or
					// a string without a dot is returned as is.
					string=string+"0";
				}
			}
		}
		return string;
	}

	/**
	 * 会话显示时间提示
	 */
	public static String getTimeStateNew(String long_time) {

		String string="";
		
		// A value from 1,000,000,000 up to but not including 1,000,000,000,000 is treated as
		// seconds and turned into milliseconds by appending "000"; any other value is used as
		// milliseconds. Non-numeric input throws NumberFormatException.
		if (Long.valueOf(long_time)/Long.valueOf("1000000000000")<1&&Long.valueOf(long_time)/Long.valueOf("1000000000")>=1) {
			
			string=long_time+"000";
		}else{
			string=long_time;
		}
		Timestamp collect = new Timestamp(Long.valueOf(string));
		long currenttime = System.currentTimeMillis();
		java.sql.Timestamp builddate = new java.sql.Timestamp(
				currenttime);
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd");
		long between = (builddate.getTime() - collect.getTime());
		// day counts whole 24-hour periods, not calendar days, so 47 hours back gives day 1 and
		// "1天前".
		long day = between / (24 * 60 * 60 * 1000);
		if (day < 3) {
			// Under one full day the result falls to hours, then minutes, then 刚刚; a future time
			// makes between negative and always ends at 刚刚.
			if (day <= 2 && day >= 1) {
				return day+"天前";
			}
			long hour = ((between) / (60 * 60 * 1000));
			if (hour >= 1) {
				return hour + "小时前";
			}
			long min = ((between) / (60 * 1000));
			if (min >= 1) {
				return min + "分钟前";
			}
			return "刚刚";
		} else {
			// Three or more full days back shows only the date as yyyy-MM-dd.
			return format.format(collect);
		}

	}
}
