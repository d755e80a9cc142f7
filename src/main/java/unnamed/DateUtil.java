/*
 * Date, time and number formatting helpers built on shared static formatters: dates as yyyy-MM-dd,
 * times as HH:mm and date-times as yyyy-MM-dd HH:mm. addAndFormat and addToDate both move the one
 * static Calendar, so each call first resets it from its own date argument.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    private static Calendar calendar;
    private static final SimpleDateFormat dateTimeFormat;
    private static final SimpleDateFormat dateFormat;
    private static final SimpleDateFormat timeFormat;
    private static final DecimalFormat decimalFormat;

    static {
        DateUtil.calendar = Calendar.getInstance();
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm");
        decimalFormat = new DecimalFormat("##0.##");
    }

    public DateUtil() {
        super();
    }

    public static String formatDate(Date date) {
        return DateUtil.dateFormat.format(date);
    }

    public static String formatTime(Date date) {
        return DateUtil.timeFormat.format(date);
    }

    public static Date parseDateTime(String dateString) {
        Date date;
        try {
            // Expects seconds as well, unlike dateTimeFormat; input that fails to parse gives the
            // current time instead of an exception.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);
        }
        catch(ParseException e) {
            date = new Date();
        }

        return date;
    }

    public static String addAndFormat(Date date, int field, int amount, boolean withTime) {
        DateUtil.calendar.setTime(date);
        DateUtil.calendar.add(field, amount);
        return withTime ? DateUtil.dateTimeFormat.format(DateUtil.calendar.getTime()) : DateUtil.dateFormat.format(DateUtil.calendar.getTime());
    }

    public static Date addToDate(Date date, int field, int amount) {
        DateUtil.calendar.setTime(date);
        DateUtil.calendar.add(field, amount);
        // getTime returns a new Date, so later uses of the shared Calendar do not change the
        // result.
        return DateUtil.calendar.getTime();
    }

    public static String formatPrice(double value) {
        // Keeps up to two decimals and drops trailing zeros: 3.0 gives "3" and 7.129 gives "7.13".
        return DateUtil.decimalFormat.format(value);
    }
}
