/*
 * Fixes the date text and the hour, minute and second of the moment the class is first used. None
 * of these fields changes afterwards.
 */
package fenviLia;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 时间常量: 日期 (yyyy-MM-dd) 与时、分、秒, 取自类加载之时.
 */
public class TimeTable {

	/**
	 * One Calendar feeds every field, so the date and the time parts come from the same instant.
	 */
	private static final Calendar NOW = Calendar.getInstance();

	public static final String current = new SimpleDateFormat("yyyy-MM-dd").format(NOW.getTime());
	public static final int hour = NOW.get(Calendar.HOUR_OF_DAY);
	public static final int minute = NOW.get(Calendar.MINUTE);
	public static final int second = NOW.get(Calendar.SECOND);
}
