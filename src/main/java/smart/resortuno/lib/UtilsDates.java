/*
 * Formats, parses and compares calendar dates and clock times, mostly for display text and for "is
 * this date before or after today" checks. Most methods parse a yyyy-MM-dd or HH:mm:ss string with
 * a new SimpleDateFormat into a Calendar in the device's default time zone and locale. They then
 * build the output by hand from Calendar fields, zero-padding day, month, hour and minute where
 * needed. Month names come from getMonthAbreviateInt, and weekday names come from
 * Calendar.getDisplayName, getWeekDayAbreviateInt or getWeekDayNoAbreviateInt, or from
 * Funciones_Utilidades.Obtener_String_Key with keys built from English day names. The check_
 * comparisons get today's date by chaining getDateActual into getDateReverse and compare a parsed
 * argument against it. Many formatters catch their parse failure and return an empty string, the
 * input itself or null, while the check_ methods and getFormat_nameDay_dayMonth_dayweek let a
 * failed parse surface as an exception.
 */
package smart.resortuno.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Clase con las funciones canbiar el formato a las fechas.
 */
@SuppressLint("NewApi")
public class UtilsDates {
    /**
     * Shared by every call to getDateFromString. The other parsing methods create their own
     * SimpleDateFormat on each call instead of using this one. Like any SimpleDateFormat built
     * this way it is lenient, so a month of 13 rolls into the first month of the following year
     * instead of failing.
     */
    static private SimpleDateFormat formatterOnlyDate = new SimpleDateFormat("yyyy-MM-dd");

    //  miliseconds
    public static long getCurrentTimestamp() {
        // A Calendar from getInstance starts at the current moment, so this returns the same epoch
        // millisecond count as the system clock.
        Calendar date = Calendar.getInstance();
        return date.getTimeInMillis();
    }

    /**
     * Retorna la hora actual sin los milisegundos.
     *
     * @return
     */
    public static long getCurrentTimestampNoMillis() {
        Calendar date = Calendar.getInstance();

        // 1345862714188
        long ts = date.getTimeInMillis();
        // Integer division truncates toward zero, so any fraction of a second is dropped rather
        // than rounded; 1999 milliseconds becomes 1, not 2.
        return ts / 1000; // 1345862714
    }

    public static String getStrDateNow() {
        // No field is zero-padded, and the time parts are separated by '-' instead of ':', so the
        // ninth hour and seventh minute appear as "9-7" in the result.
        Calendar date = Calendar.getInstance();
        // Calendar.MONTH is zero-based, with January as 0, so one is added to get the month number
        // people use.
        int mes = date.get(Calendar.MONTH) + 1;
        return date.get(Calendar.YEAR) + "-" + mes + "-" + date.get(Calendar.DAY_OF_MONTH) + " "
                + date.get(Calendar.HOUR_OF_DAY) + "-" + date.get(Calendar.MINUTE) + "-" + date.get(Calendar.SECOND);
    }

    /**
     * Retorna el dia de la semana traducido y el dia del mes de hoy.
     *
     * @return
     */
    public static String getStrDateDay_DayWeek(Context context) {
        String ret = "";
        try {
            Calendar date = Calendar.getInstance();
            // The weekday name is taken in English so that the lookup key does not change with the
            // device language; a Saturday produces the key "LOBBY_TOUCH_DAY_SATURDAY".
            String strweek = date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
            String key_day = "LOBBY_TOUCH_DAY_" + strweek.toUpperCase();
            // date.DATE is the static Calendar.DATE constant reached through the instance, which
            // is the same field as DAY_OF_MONTH, so the result looks like the looked-up text
            // followed by ", 7".
            ret = Funciones_Utilidades.Obtener_String_Key(context, key_day) + ", " + date.get(date.DATE);
            Logger.debugSR1_Basic("DAY", "************ ret " + ret);
        } catch (Exception e) {
        }
        // Any exception in the block, including one raised by the key lookup, is swallowed and
        // leaves ret as the empty string it started with.
        return ret;
    }

    /**
     * Retorna el dia de la semana abreviado y traducido y el dia del mes de date_string.
     *
     * @return
     */
    public static String getStrDateDay_DayWeek_Short(Context context, String date_string) {
        String ret = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // A string that cannot be parsed throws ParseException here, and the generic catch
            // below turns it into an empty result. A null argument is caught the same way.
            Date d1 = dateFormat.parse(date_string);
            Calendar date = Calendar.getInstance();
            date.setTime(d1);
            String strweek = date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
            // Same English-name approach as getStrDateDay_DayWeek, but with the "ABBREVIATED_"
            // prefix, for example "ABBREVIATED_MONDAY".
            String key_day = "ABBREVIATED_" + strweek.toUpperCase();
            ret = Funciones_Utilidades.Obtener_String_Key(context, key_day) + ", " + date.get(date.DATE);
            Logger.debugSR1_Basic("DAY", "************ ret " + ret);
        } catch (Exception e) {
        }
        // Returns an empty string when date_string fails to parse or the lookup throws.
        return ret;
    }

    /**
     * Retorna el dia de la semana abreviado y traducido, el dia del mes y el mes abreviado de date_string.
     *
     * @return
     */
    public static String getStrDateDay_DayWeek_Short_and_mes(Context context, String date_string) {
        String ret = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = dateFormat.parse(date_string);
            Calendar date = Calendar.getInstance();
            date.setTime(d1);
            String strweek = date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
            String key_day = "ABBREVIATED_" + strweek.toUpperCase();
            int month = date.get(Calendar.MONTH);
            // The month abbreviation comes from the device locale through DateFormatSymbols. The
            // weekday text comes from the key lookup, so the two parts of the result are produced
            // by different sources.
            String strmonth = getMonthAbreviateInt(month);
            // The looked-up weekday is lowercased but the month abbreviation keeps its case,
            // giving a shape such as "<weekday>, 7 <month>".
            ret = Funciones_Utilidades.Obtener_String_Key(context, key_day).toLowerCase() + ", " + date.get(date.DATE) + " " + strmonth;
            Logger.debugSR1_Basic("DAY", "************ ret " + ret);
        } catch (Exception e) {
        }
        return ret;
    }

    //yyyy-MM-dd
    public static String getStrDateActual() {
        Calendar date = Calendar.getInstance();
        String mes = String.valueOf(date.get(Calendar.MONTH) + 1);
        String day = String.valueOf(date.get(Calendar.DAY_OF_MONTH));
        // Padding makes month 3 and day 5 appear as "03" and "05", so the result always has the
        // fixed-width yyyy-MM-dd shape.
        if (mes.length() == 1) mes = "0" + mes;
        if (day.length() == 1) day = "0" + day;

        return date.get(Calendar.YEAR) + "-" + mes + "-" + day;
    }

    /**
     * Retorna la fecha de caledar con date.
     *
     * @return
     */
    public static String getStrDateActualByDate(Date date_) {
        Calendar date = Calendar.getInstance();
        // The Date becomes the calendar's moment in the default time zone, and
        // getStrDateActualByCalendar then reads the year, month and day from that zone.
        date.setTime(date_);
        return getStrDateActualByCalendar(date);
    }


    /**
     * Retorna la fecha de caledar.
     *
     * @return
     */
    public static String getStrDateActualByCalendar(Calendar calendar) {
        // Reads the fields of the given Calendar without changing it. The month is shifted from
        // zero-based and both the month and the day are padded to two digits.
        String mes = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        if (mes.length() == 1) mes = "0" + mes;
        if (day.length() == 1) day = "0" + day;

        return calendar.get(Calendar.YEAR) + "-" + mes + "-" + day;
    }

    //yyyy-mm-dd
    public static String getStrDateActualFormatStandar() {
        // Produces the same yyyy-MM-dd text as getStrDateActual.
        Calendar date = Calendar.getInstance();
        String mes = String.valueOf(date.get(Calendar.MONTH) + 1);
        String day = String.valueOf(date.get(Calendar.DAY_OF_MONTH));
        if (mes.length() == 1) mes = "0" + mes;
        if (day.length() == 1) day = "0" + day;

        return date.get(Calendar.YEAR) + "-" + mes + "-" + day;
    }

    /**
     * Retorna la fecha anterior actual cerno 20 year
     *
     * @return yyyy-mm-dd
     */
    public static String getStrDateActualMenos20Years() {
        Calendar date = Calendar.getInstance();
        String mes = String.valueOf(date.get(Calendar.MONTH) + 1);
        String day = String.valueOf(date.get(Calendar.DAY_OF_MONTH));
        if (mes.length() == 1) mes = "0" + mes;
        if (day.length() == 1) day = "0" + day;
        // Only the year number is reduced. The month and day strings are reused as they are, with
        // no calendar arithmetic, so the result is text and is never checked for validity.
        int year = date.get(Calendar.YEAR) - 20;
        return year + "-" + mes + "-" + day;
    }

    public static String getStrDateActualMenosXYears(int years_resta) {
        Calendar date = Calendar.getInstance();
        String mes = String.valueOf(date.get(Calendar.MONTH) + 1);
        String day = String.valueOf(date.get(Calendar.DAY_OF_MONTH));
        if (mes.length() == 1) mes = "0" + mes;
        if (day.length() == 1) day = "0" + day;
        // The same year-only subtraction as above with a caller-chosen amount. A negative
        // years_resta adds years instead.
        int year = date.get(Calendar.YEAR) - years_resta;
        return year + "-" + mes + "-" + day;
    }

    /**
     * Retorna la fecha anterior actual cerno 18 year
     *
     * @return
     */
    public static Date getDateActualMenos18Years() {
        Calendar date = Calendar.getInstance();
        int year = date.get(Calendar.YEAR) - 18;
        // Setting YEAR keeps the month, the day and the current time of day. Because the calendar
        // is lenient, a 29 February that lands in a non-leap year is normalised to 1 March when
        // the time is read.
        date.set(Calendar.YEAR, year);

        Date d1 = new Date();
        // The Date is built from the calendar's epoch milliseconds, so it is the same moment as
        // the adjusted calendar.
        d1.setTime(date.getTimeInMillis());
        return d1;
    }

    /**
     * Retorna la fecha del dia de mañana
     *
     * @return
     */
    public static String getStrDateActualTomorrow() {
        Calendar date = Calendar.getInstance();
        // Adding to DAY_OF_YEAR carries into the month and the year, so on the last day of
        // December the result is 01-01 of the following year.
        date.add(Calendar.DAY_OF_YEAR, 1);
        String mes = String.valueOf(date.get(Calendar.MONTH) + 1);
        String day = String.valueOf(date.get(Calendar.DAY_OF_MONTH));
        if (mes.length() == 1) mes = "0" + mes;
        if (day.length() == 1) day = "0" + day;

        int year = date.get(Calendar.YEAR);
        return year + "-" + mes + "-" + day;
    }

    //d-MM-yyyy
    public static String getStrDateShortNow() {
        Calendar date = Calendar.getInstance();
        int mes = date.get(Calendar.MONTH) + 1;
        String str_mes;
        // Only the month is padded. The day stays unpadded, giving shapes such as "7-03-" followed
        // by the year.
        if (mes < 10) str_mes = "0" + mes;
        else str_mes = mes + "";
        return date.get(Calendar.DATE) + "-" + str_mes + "-" + date.get(Calendar.YEAR);
    }

    public static String getStrDateShortNowLastYear() {
        Calendar date = Calendar.getInstance();
        int mes = date.get(Calendar.MONTH) + 1;
        String str_mes;
        if (mes < 10) str_mes = "0" + mes;
        else str_mes = mes + "";
        // One is taken from the year number only. The day and month of today are kept as they are.
        int year = date.get(Calendar.YEAR) - 1;
        return date.get(Calendar.DATE) + "-" + str_mes + "-" + year;
    }

    public static String vueltaALaDate(String strdate) {
        String s = "";
        try {
            // The string is expected to be day-month-year separated by '-'. Any parts after the
            // third are ignored, and fewer than three parts throw an exception that is caught, so
            // the method returns an empty string.
            String day = strdate.split("-")[0];
            String mouth = strdate.split("-")[1];
            String year = strdate.split("-")[2];
            // The three parts are reordered without padding or validation, so "d-m-y" becomes
            // "y-m-d" with each part exactly as given.
            s = year + "-" + mouth + "-" + day;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }

    public static String getMonthForInt(int num) {
        String month = "wrong";
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        // num is a zero-based month index in the range 0 to 11, as returned by Calendar.MONTH. The
        // name is the device locale's full month name, and anything outside that range returns
        // "wrong".
        if (num >= 0 && num <= 11) {
            month = months[num];
        }
        return month;
    }

    /**
     * Behaves exactly like getMonthForInt.
     */
    public static String getMonthInt(int num) {
        String month = "wrong";
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        if (num >= 0 && num <= 11) {
            month = months[num];
        }
        return month;
    }

    public static String getMonthAbreviateInt(int num) {
        String month = "wrong";
        DateFormatSymbols dfs = new DateFormatSymbols();
        // Uses the same zero-based index and range rule as getMonthForInt, but returns the
        // abbreviated month names of the device locale.
        String[] months = dfs.getShortMonths();
        if (num >= 0 && num <= 11) {
            month = months[num];
        }
        return month;
    }

    public static String getWeekDayAbreviateInt(int num) {
        String weekday = "wrong";
        DateFormatSymbols dfs = new DateFormatSymbols();
        // getShortWeekdays is indexed by Calendar.DAY_OF_WEEK values, from 1 for Sunday to 7 for
        // Saturday. getShortDateResortCredit passes its index that way.
        String[] weekdays = dfs.getShortWeekdays();
        if (num >= 0 && num <= 11) {
            weekday = weekdays[num];
        }
        return weekday;
    }

    public static String getWeekDayNoAbreviateInt(int num) {
        String weekday = "wrong";
        DateFormatSymbols dfs = new DateFormatSymbols();
        // Uses the same Calendar.DAY_OF_WEEK indexing as getWeekDayAbreviateInt, but returns full
        // weekday names. getShortDateWeekDay_Day_Mouth and getLongDateEvents pass their index that
        // way.
        String[] weekdays = dfs.getWeekdays();
        if (num >= 0 && num <= 11) {
            weekday = weekdays[num];
        }
        return weekday;
    }

    public static String getDay_Month_Years(String expiration_date, boolean addYear) {
        String expiration = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Only ParseException is caught. Any other exception, such as the one from a null
            // argument, reaches the caller.
            Date d1 = dateFormat.parse(expiration_date);

            Calendar date = Calendar.getInstance();
            date.setTime(d1);
            int dia = date.get(Calendar.DAY_OF_MONTH);
            int month = date.get(Calendar.MONTH);
            int year = date.get(Calendar.YEAR);
            String strmonth = getMonthAbreviateInt(month);
            // Without the year the result is the unpadded day plus the abbreviated month passed
            // through Utils.capitalize. With addYear, a comma and the full year are appended.
            if (!addYear)
                expiration = dia + " " + Utils.capitalize(strmonth);
            else
                expiration = dia + " " + Utils.capitalize(strmonth) + ", " + year;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return expiration;
    }

    public static String getDAY_SHORTMES_YEAR(String expiration_date, boolean addYear) {
        String expiration = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = dateFormat.parse(expiration_date);

            Calendar date = Calendar.getInstance();
            date.setTime(d1);
            int dia = date.get(Calendar.DAY_OF_MONTH);
            int month = date.get(Calendar.MONTH);
            int year = date.get(Calendar.YEAR);
            String strmonth = getMonthAbreviateInt(month);
            // Unlike getDay_Month_Years, the abbreviation is used without capitalize and the year
            // follows after a plain space with no comma.
            if (!addYear)
                expiration = dia + " " + strmonth;
            else
                expiration = dia + " " + strmonth + " " + year;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return expiration;
    }


    public static String da_la_vuelta_date(String expiration_date) {
        String expiration = "";
        try {
            // The input order here is month-day-year, and the output is rebuilt as year-month-day.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
            Date d1 = dateFormat.parse(expiration_date);

            Calendar date = Calendar.getInstance();
            date.setTime(d1);
            int dia = date.get(Calendar.DAY_OF_MONTH);
            int month = date.get(Calendar.MONTH);
            int year = date.get(Calendar.YEAR);

            String str_dia = String.valueOf(dia);
            // The day and the month are padded to two digits; day 4 of month 9 becomes "04" and
            // "09".
            if(dia < 10) str_dia = "0" + dia;

            String str_mes = String.valueOf(month+1);
            if((month+1) < 10) str_mes = "0" + (month+1);

            String str_year = String.valueOf(year);
            // Only a single "0" is added, so year 999 becomes "0999" but year 99 becomes "099".
            if(str_year.length() < 4) str_year = "0" + year;

            expiration = str_year  + "-" + str_mes + "-" + str_dia;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return expiration;
    }

    public static String getShortDateActivity(String date_, boolean addYear) {
        String expiration = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = dateFormat.parse(date_);

            Calendar date = Calendar.getInstance();
            date.setTime(d1);
            int diaweek = date.get(Calendar.DAY_OF_WEEK);
            int month = date.get(Calendar.MONTH);
            int year = date.get(Calendar.YEAR);
            // The full weekday name comes from the device locale, unlike the English names used to
            // build lookup keys above.
            String strweek = date.getDisplayName(Calendar.DAY_OF_WEEK,
                    Calendar.LONG, Locale.getDefault());

            String strmonth = getMonthAbreviateInt(month);
            // The parts are separated by spaces only, giving "<weekday> 7 <month>", with an
            // optional year at the end.
            if (!addYear)
                expiration = strweek + " " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth;
            else
                expiration = strweek + " " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth + " " + year;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return expiration;
    }


    public static String getShortDayWeekNumberMouth(String date_) {
        String expiration = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = dateFormat.parse(date_);

            Calendar date = Calendar.getInstance();
            date.setTime(d1);
            int diaweek = date.get(Calendar.DAY_OF_WEEK);
            int month = date.get(Calendar.MONTH);
            int year = date.get(Calendar.YEAR);
            // The abbreviated weekday is joined to the unpadded day of the month; there is no
            // month or year in this result.
            String strweek = date.getDisplayName(Calendar.DAY_OF_WEEK,
                    Calendar.SHORT, Locale.getDefault());

            expiration = strweek + " " + date.get(Calendar.DAY_OF_MONTH);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return expiration;
    }

    public static String getShortDateActivityItemCalendar(String date_, boolean addYear) {
        String expiration = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = dateFormat.parse(date_);

            Calendar date = Calendar.getInstance();
            date.setTime(d1);
            int diaweek = date.get(Calendar.DAY_OF_WEEK);
            int month = date.get(Calendar.MONTH);
            int year = date.get(Calendar.YEAR);
            String strweek = date.getDisplayName(Calendar.DAY_OF_WEEK,
                    Calendar.LONG, Locale.getDefault());

            String strmonth = getMonthAbreviateInt(month);
            // A comma follows the weekday and the month abbreviation is lowercased, giving
            // "<weekday>, 7 <month>".
            if (!addYear)
                expiration = strweek + ", " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth.toLowerCase();
            else
                expiration = strweek + ", " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth.toLowerCase() + " " + year;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return expiration;
    }

    public static String getShortDateEvent(String expiration_date, boolean addYear) {
        String expiration = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = dateFormat.parse(expiration_date);

            Calendar date = Calendar.getInstance();
            date.setTime(d1);
            int diaweek = date.get(Calendar.DAY_OF_WEEK);
            int month = date.get(Calendar.MONTH);
            int year = date.get(Calendar.YEAR);
            String strweek = date.getDisplayName(Calendar.DAY_OF_WEEK,
                    Calendar.LONG, Locale.getDefault());

            String strmonth = getMonthAbreviateInt(month);
            // Same shape as getShortDateActivityItemCalendar, except that the month abbreviation
            // keeps the case given by the locale.
            if (!addYear)
                expiration = strweek + ", " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth;
            else
                expiration = strweek + ", " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth + " " + year;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return expiration;
    }

    public static String getShortShortDateEvent(String expiration_date, boolean addYear) {
        String expiration = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = dateFormat.parse(expiration_date);

            Calendar date = Calendar.getInstance();
            date.setTime(d1);
            int diaweek = date.get(Calendar.DAY_OF_WEEK);
            int month = date.get(Calendar.MONTH);
            int year = date.get(Calendar.YEAR);
            // The short weekday name is used instead of the long one, and the rest follows
            // getShortDateEvent.
            String strweek = date.getDisplayName(Calendar.DAY_OF_WEEK,
                    Calendar.SHORT, Locale.getDefault());

            String strmonth = getMonthAbreviateInt(month);
            if (!addYear)
                expiration = strweek + ", " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth;
            else
                expiration = strweek + ", " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth + " " + year;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return expiration;
    }

    /**
     * Return the number of day
     *
     * @param date_string
     * @return
     */
    public static String getDayForDate(String date_string) {
        String dia = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = dateFormat.parse(date_string);
            Calendar date = Calendar.getInstance();
            date.setTime(d1);
            // The day of the month is returned without padding, so the seventh is "7". An empty
            // string is returned if parsing fails.
            dia = String.valueOf(date.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dia;
    }

    public static String getMesShorDate(String date_string) {
        String mes_short = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = dateFormat.parse(date_string);

            Calendar date = Calendar.getInstance();
            date.setTime(d1);
            int month = date.get(Calendar.MONTH);
            // The zero-based month index from the calendar feeds straight into
            // getMonthAbreviateInt.
            mes_short = getMonthAbreviateInt(month);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mes_short;
    }

    public static String getShortDateResortCredit(String expiration_date, boolean addYear) {
        String expiration = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = dateFormat.parse(expiration_date);

            Calendar date = Calendar.getInstance();
            date.setTime(d1);
            int diaweek = date.get(Calendar.DAY_OF_WEEK);
            int month = date.get(Calendar.MONTH);
            int year = date.get(Calendar.YEAR);
            // DAY_OF_WEEK gives a value from 1 to 7, which matches the indices of getShortWeekdays
            // used by getWeekDayAbreviateInt.
            String strweek = getWeekDayAbreviateInt((diaweek));

            String strmonth = getMonthAbreviateInt(month);
            if (!addYear)
                expiration = strweek + ", " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth;
            else
                expiration = strweek + ", " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth + " " + year;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return expiration;
    }


    public static String getShortDateWeekDay_Day_Mouth(String expiration_date, boolean addYear) {
        String expiration = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = dateFormat.parse(expiration_date);

            Calendar date = Calendar.getInstance();
            date.setTime(d1);
            int diaweek = date.get(Calendar.DAY_OF_WEEK);
            int month = date.get(Calendar.MONTH);
            int year = date.get(Calendar.YEAR);
            // The full weekday name comes from getWeekDayNoAbreviateInt using the same 1 to 7
            // index.
            String strweek = getWeekDayNoAbreviateInt((diaweek));

            String strmonth = getMonthAbreviateInt(month);
            if (!addYear)
                expiration = strweek + " " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth;
            else
                expiration = strweek + " " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth + " " + year;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return expiration;
    }


    public static String getShortDateDay_Month_Years(String expiration_date, boolean addYear) {
        String expiration = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = dateFormat.parse(expiration_date);

            Calendar date = Calendar.getInstance();
            date.setTime(d1);
            int diaweek = date.get(Calendar.DAY_OF_WEEK);
            int month = date.get(Calendar.MONTH);
            int year = date.get(Calendar.YEAR);
            String strmonth = getMonthAbreviateInt(month);

            // The result is the day plus the abbreviated month, with no weekday, and the year is
            // appended after a space when addYear is set.
            if (!addYear)
                expiration = date.get(Calendar.DAY_OF_MONTH) + " " + strmonth;
            else
                expiration = date.get(Calendar.DAY_OF_MONTH) + " " + strmonth + " " + year;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return expiration;
    }

    public static String getShortDateEvents(String expiration_date, boolean addYear) {
        String expiration = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = dateFormat.parse(expiration_date);

            Calendar date = Calendar.getInstance();
            date.setTime(d1);
            int diaweek = date.get(Calendar.DAY_OF_WEEK);
            int month = date.get(Calendar.MONTH);
            int year = date.get(Calendar.YEAR);
            String strmonth = getMonthAbreviateInt(month);

            // Gives the same output as getShortDateDay_Month_Years for the same arguments.
            if (!addYear)
                expiration = date.get(Calendar.DAY_OF_MONTH) + " " + strmonth;
            else
                expiration = date.get(Calendar.DAY_OF_MONTH) + " " + strmonth + " " + year;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return expiration;
    }

    public static String getLongDateEvents(String expiration_date, boolean addYear) {
        String expiration = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = dateFormat.parse(expiration_date);

            Calendar date = Calendar.getInstance();
            date.setTime(d1);
            int diaweek = date.get(Calendar.DAY_OF_WEEK);
            int month = date.get(Calendar.MONTH);
            int year = date.get(Calendar.YEAR);
            // Gives the same output as getShortDateWeekDay_Day_Mouth for the same arguments.
            String strweek = getWeekDayNoAbreviateInt((diaweek));

            String strmonth = getMonthAbreviateInt(month);
            if (!addYear)
                expiration = strweek + " " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth;
            else
                expiration = strweek + " " + date.get(Calendar.DAY_OF_MONTH) + " " + strmonth + " " + year;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return expiration;
    }

    public static String getShortDateEventsActivity(String date_str, String hour_str, boolean addYear) {
        String expiration = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = dateFormat.parse(date_str);
            Calendar date = Calendar.getInstance();
            date.setTime(d1);

            SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm:ss");
            // Parsing a time on its own gives a moment on the epoch day, so only the hour and
            // minute fields below are taken from it.
            Date d2 = dateFormat2.parse(hour_str);
            Calendar date2 = Calendar.getInstance();
            date2.setTime(d2);

            // Both calendars use the default time zone, so the hour read back here matches the
            // hour in hour_str. The seconds stay at zero from the date-only parse.
            date.set(Calendar.HOUR_OF_DAY, date2.get(Calendar.HOUR_OF_DAY));
            date.set(Calendar.MINUTE, date2.get(Calendar.MINUTE));


            int month = date.get(Calendar.MONTH);
            int year = date.get(Calendar.YEAR);

            String hour = String.valueOf(date.get(Calendar.HOUR_OF_DAY));
            String minute = String.valueOf(date.get(Calendar.MINUTE));

            // Every single digit is padded, so 7:05 is shown as "07:05".
            if (hour.length() == 1) hour = "0" + hour;
            if (minute.length() == 1) minute = "0" + minute;

            String strmonth = getMonthAbreviateInt(month);
            // The result has the shape "7 <month> 07:05", and with addYear the year and a comma go
            // between the month and the time.
            if (!addYear)
                expiration = date.get(Calendar.DAY_OF_MONTH) + " " + strmonth + " " + hour + ":" + minute;
            else
                expiration = date.get(Calendar.DAY_OF_MONTH) + " " + strmonth + " " + year + ", " + hour + ":" + minute;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return expiration;
    }

    //HH:mm
    public static String getHourMinutesActual() {
        String time = "";
        try {
            // The hour is on the 24-hour clock, so the result runs from "00:00" to "23:59".
            Calendar date = Calendar.getInstance();

            String hour = String.valueOf(date.get(Calendar.HOUR_OF_DAY));
            String minute = String.valueOf(date.get(Calendar.MINUTE));

            if (hour.length() == 1) hour = "0" + hour;
            if (minute.length() == 1) minute = "0" + minute;

            time = hour + ":" + minute;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String getHourMinutes(String date_str) {
        String expiration = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
            // hour_str must be in HH:mm:ss form. The seconds are parsed but left out of the
            // result, which is the padded HH:mm.
            Date d1 = dateFormat.parse(date_str);
            Calendar date = Calendar.getInstance();
            date.setTime(d1);


            String hour = String.valueOf(date.get(Calendar.HOUR_OF_DAY));
            String minute = String.valueOf(date.get(Calendar.MINUTE));

            if (hour.length() == 1) hour = "0" + hour;
            if (minute.length() == 1) minute = "0" + minute;
            expiration = hour + ":" + minute;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return expiration;
    }

    public static String getHourMinutesFull(String date_str) {
        String expiration = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
            Date d1 = dateFormat.parse(date_str);
            Calendar date = Calendar.getInstance();
            date.setTime(d1);

            String hour = String.valueOf(date.get(Calendar.HOUR_OF_DAY));
            String minute = String.valueOf(date.get(Calendar.MINUTE));
            if (hour.length() == 1) hour = "0" + hour;
            if (minute.length() == 1) minute = "0" + minute;
            expiration = hour + ":" + minute;

        } catch (ParseException e) {
            e.printStackTrace();

            // On a parse failure the raw input is returned as given. A null input stays as the
            // empty string.
            if (date_str != null)
                expiration = date_str;
        }
        return expiration;
    }

    /**
     * This overload shares its name with the formatting method but takes two dates and returns a
     * boolean. It is true only when date1 falls strictly after date2, so equal dates give false.
     */
    public static boolean getShortDateResortCredit(String date1, String date2) {
        boolean false_true = true;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = dateFormat.parse(date1);

            Calendar date11 = Calendar.getInstance();
            date11.setTime(d1);

            // The result starts as true and stays true if either date fails to parse, because the
            // catch below does not change it.
            Date d2 = dateFormat.parse(date2);

            Calendar date22 = Calendar.getInstance();
            date22.setTime(d2);

            if (date11.after(date22))
                false_true = true;
            else
                false_true = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false_true;
    }


    /**
     * Formatea la fecha a dd/MM/yyyy.
     *
     * @param fecha yyyy-MM-dd
     * @return
     */
    public static String FormatearFechaDayMonthYear(String fecha) {
        // The input is logged before parsing. String concatenation writes a null input as "null",
        // so the log call itself works with null.
        Logger.debugSR1_Full("EVENT", "fecha.size: " + fecha, "");
        String Date_Format = fecha;
        try {
            SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
            Date fecha_f = null;
            try {
                // A failed parse here is only printed, and fecha_f stays null. The setTime call
                // that follows then throws inside the outer try, so the method returns the
                // original fecha unchanged.
                fecha_f = formatoDelTexto_2.parse(fecha);
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            Calendar calendar = Calendar.getInstance();
            calendar.setTime(fecha_f);
            int Date_Day = calendar.get(Calendar.DAY_OF_MONTH);
            int Date_Mouth = calendar.get(Calendar.MONTH) + 1;
            int Date_Year = calendar.get(Calendar.YEAR);


            String Date_Day_s = String.valueOf(Date_Day);
            String Date_Mouth_s = String.valueOf(Date_Mouth);
            String Date_Year_s = String.valueOf(Date_Year);

            if (Date_Day_s.length() == 1)
                Date_Day_s = "0" + Date_Day_s;

            if (Date_Mouth_s.length() == 1)
                Date_Mouth_s = "0" + Date_Mouth_s;

            // Day 5 of month 3 becomes "05/03/" followed by the unpadded year.
            Date_Format = (Date_Day_s + "/" + Date_Mouth_s + "/" + Date_Year_s);
        } catch (Exception e) {
            Logger.debugSR1_Full("EVENT", "Date_Format: " + Date_Format, "");
        }
        return Date_Format;
    }

    /**
     * Retor 1 FEB
     *
     * @param fecha 2018-02-01
     * @return 1 FEB
     */
    public static String FormatearFechaDay_MonthShort(String fecha) {
        Logger.debugSR1_Full("EVENT", "fecha.size: " + fecha, "");
        String Date_Format = fecha;
        try {
            SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
            Date fecha_f = null;
            try {
                fecha_f = formatoDelTexto_2.parse(fecha);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(fecha_f);
            String name_day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            String mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            // The abbreviated month name from the device locale is uppercased, and the day is left
            // unpadded.
            Date_Format = name_day + " " + mes_day.toUpperCase();
        } catch (Exception e) {
        }
        Logger.debugSR1_Full("EVENT", "Date_Format: " + Date_Format, "");
        return Date_Format;
    }

    /**
     * Retor 1 Febrero
     *
     * @param fecha 2018-02-01
     * @return 1 FEBRERO
     */
    public static String FormatearFechaDay_MonthLong(String fecha) {
        Logger.debugSR1_Full("EVENT", "fecha.size: " + fecha, "");
        String Date_Format = fecha;
        try {
            SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
            Date fecha_f = null;
            try {
                fecha_f = formatoDelTexto_2.parse(fecha);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(fecha_f);
            String name_day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            String mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
            // Works like FormatearFechaDay_MonthShort but uses the full month name. On any failure
            // the input is returned unchanged.
            Date_Format = name_day + " " + mes_day.toUpperCase();
        } catch (Exception e) {
        }
        Logger.debugSR1_Full("EVENT", "Date_Format: " + Date_Format, "");
        return Date_Format;
    }

    public static String getHourForValue(int value_minutes) {
        // Splits a minute count into hours and the remainder; 125 gives 2 and 5, so the result is
        // "02:05". Nothing wraps at 24 hours, so 1500 gives "25:00".
        int hour = value_minutes / 60;
        int minutos = value_minutes - (hour * 60);

        String hour_s = String.valueOf(hour);
        String minutes_s = String.valueOf(minutos);

        if (hour_s.length() == 1) hour_s = "0" + hour_s;
        if (minutes_s.length() == 1) minutes_s = "0" + minutes_s;

        return hour_s + ":" + minutes_s;
    }

    public static String getHourFiveteenMinutesForValue(int value) {
        // value counts 15-minute steps, so 5 becomes 75 minutes, then 1 hour and 15 minutes,
        // giving "01:15".
        int valor = value * 15;
        int hour = valor / 60;
        int minutos = valor - (hour * 60);

        String hour_s = String.valueOf(hour);
        String minutes_s = String.valueOf(minutos);

        // A value of 96 gives 1440 minutes, which would be "24:00". That is replaced with "23:59"
        // so the end of the day stays a valid time. Only exactly hour 24 is replaced, so 97 still
        // gives "24:15".
        if (hour_s.equals("24")) {
            hour_s = "23";
            minutes_s = "59";
        }
        if (hour_s.length() == 1) hour_s = "0" + hour_s;
        if (minutes_s.length() == 1) minutes_s = "0" + minutes_s;

        return hour_s + ":" + minutes_s;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getFormat_nameDay_dayMonth_dayweek(String fecha) {

        SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
        Date fecha_f = null;
        try {
            // There is no outer try here. If parsing fails, fecha_f stays null and the following
            // setTime call throws to the caller, so fecha must be a valid yyyy-MM-dd string.
            fecha_f = formatoDelTexto_2.parse(fecha);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fecha_f);
        String name_day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
        String mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        String mes_day_entero = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

        // Both names come from the device locale in short form, and the day is unpadded, giving a
        // shape such as "<weekday>, 7 <month>".
        return name_day + ", " + mes_day_entero + " " + mes_day;
    }

    //dd-MM-yyyy
    public static String getDateActual() {
        // Builds today as dd-MM-yyyy. The check_ methods feed this into getDateReverse to get
        // today in yyyy-MM-dd form.
        Calendar calendar = Calendar.getInstance();

        int Date_Day = calendar.get(Calendar.DAY_OF_MONTH);
        int Date_Mouth = calendar.get(Calendar.MONTH) + 1;
        int Date_Year = calendar.get(Calendar.YEAR);


        String Date_Day_s = String.valueOf(Date_Day);
        String Date_Mouth_s = String.valueOf(Date_Mouth);
        String Date_Year_s = String.valueOf(Date_Year);

        if (Date_Day_s.length() == 1)
            Date_Day_s = "0" + Date_Day_s;

        if (Date_Mouth_s.length() == 1)
            Date_Mouth_s = "0" + Date_Mouth_s;

        return Date_Day_s + "-" + Date_Mouth_s + "-" + Date_Year_s;
    }

    //dd MMM yyyy
    public static String getDateActualFormatMonthshor() {
        Calendar calendar = Calendar.getInstance();

        int Date_Day = calendar.get(Calendar.DAY_OF_MONTH);
        int Date_Mouth = calendar.get(Calendar.MONTH) + 1;
        // The month in the output is the locale's short name, not a number, so the result has the
        // shape "07 <month> " followed by the year.
        String mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        int Date_Year = calendar.get(Calendar.YEAR);


        String Date_Day_s = String.valueOf(Date_Day);
        String Date_Mouth_s = String.valueOf(Date_Mouth);
        String Date_Year_s = String.valueOf(Date_Year);

        if (Date_Day_s.length() == 1)
            Date_Day_s = "0" + Date_Day_s;

        if (Date_Mouth_s.length() == 1)
            Date_Mouth_s = "0" + Date_Mouth_s;

        return Date_Day_s + " " + mes_day + " " + Date_Year_s;
    }

    //yyyy-MM-dd
    public static String getDateActualReverse() {
        // Gives the same yyyy-MM-dd text as getStrDateActual.
        Calendar calendar = Calendar.getInstance();

        int Date_Day = calendar.get(Calendar.DAY_OF_MONTH);
        int Date_Mouth = calendar.get(Calendar.MONTH) + 1;
        int Date_Year = calendar.get(Calendar.YEAR);


        String Date_Day_s = String.valueOf(Date_Day);
        String Date_Mouth_s = String.valueOf(Date_Mouth);
        String Date_Year_s = String.valueOf(Date_Year);

        if (Date_Day_s.length() == 1)
            Date_Day_s = "0" + Date_Day_s;

        if (Date_Mouth_s.length() == 1)
            Date_Mouth_s = "0" + Date_Mouth_s;

        return Date_Year_s + "-" + Date_Mouth_s + "-" + Date_Day_s;
    }

    /**
     * Uses the same padding as getDateActual, but the separator is '/', giving dd/MM/yyyy.
     */
    public static String getDateBarraActual() {
        Calendar calendar = Calendar.getInstance();

        int Date_Day = calendar.get(Calendar.DAY_OF_MONTH);
        int Date_Mouth = calendar.get(Calendar.MONTH) + 1;
        int Date_Year = calendar.get(Calendar.YEAR);


        String Date_Day_s = String.valueOf(Date_Day);
        String Date_Mouth_s = String.valueOf(Date_Mouth);
        String Date_Year_s = String.valueOf(Date_Year);

        if (Date_Day_s.length() == 1)
            Date_Day_s = "0" + Date_Day_s;

        if (Date_Mouth_s.length() == 1)
            Date_Mouth_s = "0" + Date_Mouth_s;

        return Date_Day_s + "/" + Date_Mouth_s + "/" + Date_Year_s;
    }

    //d
    public static String getDate_Day_Actual() {
        Calendar calendar = Calendar.getInstance();

        int Date_Day = calendar.get(Calendar.DAY_OF_MONTH);

        // The day of the month is not padded, so the seventh is "7".
        String Date_Day_s = String.valueOf(Date_Day);

        return Date_Day_s;
    }

    //MMM
    public static String getDate_Mes_Actual() {
        Calendar calendar = Calendar.getInstance();


        // Returns the current month's abbreviated name in the device locale.
        String Date_Mouth_s = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());

        return Date_Mouth_s;
    }

    //HH:mm:ss
    public static String getHourActual(int minutos) {
        Calendar calendar = Calendar.getInstance();
        // The offset can be negative and can cross midnight. Only the time of day is returned, so
        // the date change is lost. check_date_suprerior passes 0 to get the current time.
        calendar.add(Calendar.MINUTE, minutos);
        int Time_Hour = calendar.get(Calendar.HOUR_OF_DAY);
        int Time_Min = calendar.get(Calendar.MINUTE);
        int Time_Sec = calendar.get(Calendar.SECOND);

        String Time_Hour_s = String.valueOf(Time_Hour);
        String Time_Min_s = String.valueOf(Time_Min);
        String Time_Sec_s = String.valueOf(Time_Sec);

        if (Time_Hour_s.length() == 1)
            Time_Hour_s = "0" + Time_Hour_s;

        if (Time_Min_s.length() == 1)
            Time_Min_s = "0" + Time_Min_s;

        if (Time_Sec_s.length() == 1)
            Time_Sec_s = "0" + Time_Sec_s;

        return Time_Hour_s + ":" + Time_Min_s + ":" + Time_Sec_s;
    }

    /**
     * This is an instance method, not static, so callers need a UtilsDates object to use it.
     */
    public int getAnoActual() {
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);

        return year;
    }


    public static String getDateFormatDayMonthByDate(String fecha) {

        // Expects yyyy-MM-dd and reads the day from part 2 and the month from part 1.
        // Integer.valueOf throws an uncaught NumberFormatException on non-numeric parts.
        // Converting to a number and back normalises "7" to "07".
        int day_pass = Integer.valueOf(fecha.split("-")[2]);
        int mouth_pass = Integer.valueOf(fecha.split("-")[1]);

        String day_pass_s = String.valueOf(day_pass);
        String mouth_pass_s = String.valueOf(mouth_pass);

        if (day_pass_s.length() == 1)
            day_pass_s = "0" + day_pass_s;

        if (mouth_pass_s.length() == 1)
            mouth_pass_s = "0" + mouth_pass_s;


        // The result is month then day as MM-dd, and the year is dropped.
        return mouth_pass_s + "-" + day_pass_s;
    }


    public static String getDateReverse(String fecha) {

        // Expects dd-MM-yyyy, the shape getDateActual produces. The day and month are padded
        // again, but the year is written as a plain number.
        int day_pass = Integer.valueOf(fecha.split("-")[0]);
        int mouth_pass = Integer.valueOf(fecha.split("-")[1]);
        int year_pass = Integer.valueOf(fecha.split("-")[2]);

        String day_pass_s = String.valueOf(day_pass);
        String mouth_pass_s = String.valueOf(mouth_pass);

        if (day_pass_s.length() == 1)
            day_pass_s = "0" + day_pass_s;

        if (mouth_pass_s.length() == 1)
            mouth_pass_s = "0" + mouth_pass_s;


        return year_pass + "-" + mouth_pass_s + "-" + day_pass_s;
    }

    public static boolean check_date_suprerior(String date_) {
        boolean check = false;

        // Gives the current moment to the second as "yyyy-MM-dd HH:mm:ss", matching the pattern
        // used to parse both sides.
        String hora_actual = getHourActual(0);
        String fecha_actual = getDateReverse(getDateActual());

        String fecha_actual_inicio = fecha_actual + " " + hora_actual;

        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date fecha_s = null;
        try {
            fecha_s = formatoDelTexto.parse(fecha_actual_inicio);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date fecha_f = null;
        try {
            // date_ must match "yyyy-MM-dd HH:mm:ss". If it fails to parse, fecha_f stays null and
            // the compareTo call below throws NullPointerException.
            fecha_f = formatoDelTexto_2.parse(date_);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // VALOR ENTRE fecha actual y la de la operacion q sea
        if (fecha_f.compareTo(fecha_s) > 0) {
            // The comparison is strict, so a date_ equal to the current second gives false.
            check = true;
            System.out.println("La fecha es posterior a la fechaActual");
        } else {
            System.out.println("La fecha es inferior a la fechaActual");
        }
        return check;
    }


    public static boolean check_date_day_superior_only(String date_) {
        boolean check = false;

        // Both today and date_ are parsed at midnight, so the comparison is by calendar day and
        // ignores the time of day.
        String fecha_actual = getDateReverse(getDateActual());

        String fecha_actual_inicio = fecha_actual;

        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");
        Date fecha_s = null;
        try {
            fecha_s = formatoDelTexto.parse(fecha_actual_inicio);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
        Date fecha_f = null;
        try {
            // As in check_date_suprerior, date_ must parse or the compareTo call below throws
            // NullPointerException.
            fecha_f = formatoDelTexto_2.parse(date_);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // VALOR ENTRE fecha actual y la de la operacion q sea
        if (fecha_f.compareTo(fecha_s) > 0) {
            // The comparison is strict: today gives false and any later day gives true.
            check = true;
            System.out.println("La fecha es posterior a la fechaActual");
        } else {
            System.out.println("La fecha es inferior a la fechaActual");
        }
        return check;
    }

    public static boolean check_date_day_superior(String date_) {
        boolean check = false;

        // Same setup as check_date_day_superior_only, comparing days at midnight.
        String fecha_actual = getDateReverse(getDateActual());

        String fecha_actual_inicio = fecha_actual;

        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");
        Date fecha_s = null;
        try {
            fecha_s = formatoDelTexto.parse(fecha_actual_inicio);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
        Date fecha_f = null;
        try {
            fecha_f = formatoDelTexto_2.parse(date_);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // VALOR ENTRE fecha actual y la de la operacion q sea
        if (fecha_f.compareTo(fecha_s) >= 0) {
            // Uses >=, so today gives true, unlike check_date_day_superior_only.
            check = true;
            System.out.println("La fecha es posterior a la fechaActual");
        } else {
            System.out.println("La fecha es inferior a la fechaActual");
        }
        return check;
    }


    public static boolean check_date_inferior_actual(String date_) {
        boolean check = false;

        // Compares days at midnight, the same way as the other day checks.
        String fecha_actual = getDateReverse(getDateActual());

        String fecha_actual_inicio = fecha_actual;

        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");
        Date fecha_s = null;
        try {
            fecha_s = formatoDelTexto.parse(fecha_actual_inicio);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
        Date fecha_f = null;
        try {
            fecha_f = formatoDelTexto_2.parse(date_);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // VALOR ENTRE fecha actual y la de la operacion q sea
        if (fecha_f.compareTo(fecha_s) < 0) {
            // True only for days strictly before today; today itself gives false.
            check = true;
            System.out.println("La fecha es inferior a la fechaActual");
        } else {
            System.out.println("La fecha es superior o igual a la fechaActual");
        }
        return check;
    }

    public static boolean check_date_inferior_o_igual_actual(String date_) {
        boolean check = false;

        // Compares days at midnight, the same way as the other day checks.
        String fecha_actual = getDateReverse(getDateActual());

        String fecha_actual_inicio = fecha_actual;

        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");
        Date fecha_s = null;
        try {
            fecha_s = formatoDelTexto.parse(fecha_actual_inicio);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
        Date fecha_f = null;
        try {
            fecha_f = formatoDelTexto_2.parse(date_);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // VALOR ENTRE fecha actual y la de la operacion q sea
        if (fecha_f.compareTo(fecha_s) <= 0) {
            // Uses <=, so today and any earlier day give true.
            check = true;
            System.out.println("La fecha es inferior o igual a la fechaActual");
        } else {
            System.out.println("La fecha es superior a la fechaActual");
        }
        return check;
    }

    public static boolean compareDatesStr(String date_, String date2_) {
        boolean check = false;

        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");
        Date fecha_s = null;
        try {
            // Both arguments must be valid yyyy-MM-dd strings. If either fails to parse, its Date
            // stays null and the comparison below throws NullPointerException.
            fecha_s = formatoDelTexto.parse(date_);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd");
        Date fecha_f = null;
        try {
            fecha_f = formatoDelTexto_2.parse(date2_);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // true si date2_ es igual o posterior a date_
        if (fecha_f.compareTo(fecha_s) >= 0) {
            // On the same day the result is true.
            check = true;
            System.out.println("La fecha es posterior a la fechaActual");
        } else {
            System.out.println("La fecha es inferior a la fechaActual");
        }
        return check;
    }

    public static boolean check_date_hour_superior(String date_) {
        boolean check = false;

        // getHourMinutesActual drops the seconds, so the current time is compared at minute
        // precision.
        String hora_actual = getHourMinutesActual();
        String fecha_actual = getDateReverse(getDateActual());

        String fecha_actual_inicio = fecha_actual + " " + hora_actual;

        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date fecha_s = null;
        try {
            fecha_s = formatoDelTexto.parse(fecha_actual_inicio);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date fecha_f = null;
        try {
            // date_ is parsed as "yyyy-MM-dd HH:mm". Because parse reads from the start of the
            // string and ignores any trailing text, a ":ss" suffix is accepted and the seconds are
            // dropped.
            fecha_f = formatoDelTexto_2.parse(date_);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // VALOR ENTRE fecha actual y la de la operacion q sea
        if (fecha_f.compareTo(fecha_s) > 0) {
            // A date_ within the current minute counts as not later, so it gives false.
            check = true;
            System.out.println("La fecha es posterior a la fechaActual");
        } else {
            System.out.println("La fecha es inferior a la fechaActual");
        }
        return check;
    }

    /**
     * Compara la hora date_ del dia de hoy con la hora actual del dispositivo.
     *
     * @param date_ HH:mm
     * @return true si date_ es posterior a la hora actual del sistema.
     */
    public static boolean check_hour_superior(String date_) {
        boolean check = false;

        String hora_actual = getHourMinutesActual();

        String fecha_actual = getDateReverse(getDateActual());

        String fecha_actual_inicio = fecha_actual + " " + hora_actual;

        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date fecha_s = null;
        try {
            fecha_s = formatoDelTexto.parse(fecha_actual_inicio);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        SimpleDateFormat formatoDelTexto_2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date fecha_f = null;

        // date_ is joined to today's date, so it must be an HH:mm time. The comparison stays
        // within today, so "00:10" always counts as earlier than a current time of "23:50".
        String fecha_actual_pasada = fecha_actual + " " + date_;
        try {

            fecha_f = formatoDelTexto_2.parse(fecha_actual_pasada);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // VALOR ENTRE fecha actual y la de la operacion q sea
        if (fecha_f.compareTo(fecha_s) > 0) {
            // Compares at minute precision, so a date_ equal to the current minute gives false.
            check = true;
            System.out.println("La fecha es posterior a la fechaActual");
        } else {
            System.out.println("La fecha es inferior a la fechaActual");
        }
        return check;
    }

    /**
     * Retorna el String de la fecha en formato standar.
     * yyyy-MM-dd'T'HH:mm:ss.SSSZ  yyyy-MM-ddTHH:mm:ss.sssZ
     *
     * @return
     */
    public static String getStrFormat() {
        // Every field below is read from this UTC calendar, so the result does not depend on the
        // device's time zone.
        Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        String mes = String.valueOf(date.get(Calendar.MONTH) + 1);
        String day = String.valueOf(date.get(Calendar.DAY_OF_MONTH));
        String year = String.valueOf(date.get(Calendar.YEAR));
        if (mes.length() == 1) mes = "0" + mes;
        if (day.length() == 1) day = "0" + day;

        String hour = String.valueOf(date.get(Calendar.HOUR_OF_DAY));
        String minute = String.valueOf(date.get(Calendar.MINUTE));
        String sec = String.valueOf(date.get(Calendar.SECOND));
        String millisecs = String.valueOf(date.get(Calendar.MILLISECOND));


        if (hour.length() == 1) hour = "0" + hour;
        if (minute.length() == 1) minute = "0" + minute;
        if (sec.length() == 1) sec = "0" + sec;

        // Milliseconds are padded to three digits: 7 becomes "007" and 45 becomes "045".
        if (millisecs.length() == 2) millisecs = "0" + millisecs;
        else {
            if (millisecs.length() == 1) millisecs = "00" + millisecs;
        }


        // The fields are read in UTC, which matches the trailing "Z".
        return year + "-" + mes + "-" + day + "T" + hour + ":" + minute + ":" + sec + "." + millisecs + "Z";
    }

    public static Calendar getDateFormat(String expiration_date) {
        Calendar date = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // The result is null if expiration_date cannot be parsed, so callers must check for
            // null before using it.
            Date d1 = dateFormat.parse(expiration_date);
            date = Calendar.getInstance();
            date.setTime(d1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Retorna una fecha formato 2019-01-01.
     *
     * @param num_day
     * @return
     */
    public static String DateMoreDay(String fechaStart, int num_day) {
        // These log lines already split and convert the parts, so a string with fewer than three
        // parts or non-numeric parts throws here, uncaught, before any date is built.
        Log.d("DATE", "ano: " + fechaStart.split("-")[0]);
        Log.d("DATE", "mes: " + (Integer.valueOf(fechaStart.split("-")[1]) - 1));
        Log.d("DATE", "dia: " + Integer.valueOf(fechaStart.split("-")[2]));

        Calendar c = Calendar.getInstance();
        // The month is made zero-based for Calendar.set. Setting only year, month and day keeps
        // the current time of day, which the output ignores.
        c.set(Integer.valueOf(fechaStart.split("-")[0]), (Integer.valueOf(fechaStart.split("-")[1]) - 1), Integer.valueOf(fechaStart.split("-")[2]));
        // Adding days carries across months and years, so day 30 of month 12 plus 3 becomes
        // "-01-02" of the next year. A negative num_day moves the date back.
        c.add(Calendar.DATE, num_day); // Adding days

        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        if (day.length() == 1) day = "0" + day;
        String mouth = String.valueOf(c.get(Calendar.MONTH) + 1);
        if (mouth.length() == 1) mouth = "0" + mouth;

        String year = String.valueOf(c.get(Calendar.YEAR));
        String fecha = year + "-" + mouth + "-" + day;
        Log.d("DATE", "fecha: " + fecha);

        return fecha;
    }

    /**
     * Retorna la cadena a partir del timestamp.
     *
     * @param ts
     * @return
     */
    public static String getStrDateFormatTsMillis(String ts) {
        Calendar date = Calendar.getInstance();
        // ts must be a decimal count of milliseconds since the epoch. Otherwise Long.parseLong
        // throws NumberFormatException to the caller.
        date.setTimeInMillis(Long.parseLong(ts));

        String mes = String.valueOf(date.get(Calendar.MONTH) + 1);
        String day = String.valueOf(date.get(Calendar.DAY_OF_MONTH));
        if (mes.length() == 1) mes = "0" + mes;
        if (day.length() == 1) day = "0" + day;

        // The date is read in the device's default time zone, so the same ts can give a different
        // day on devices in other zones.
        return date.get(Calendar.YEAR) + "-" + mes + "-" + day + "";
    }

    /**
     * Retorna la cadena a partir del timestamp.
     *
     * @param ts
     * @return
     */
    public static String getStrHourFormatTsMillis(String ts) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(Long.parseLong(ts));

        String hour = String.valueOf(date.get(Calendar.HOUR_OF_DAY));
        String minute = String.valueOf(date.get(Calendar.MINUTE));
        // The seconds of the timestamp are never read, so the seconds part of the result is always
        // "00".
        String secs = "00";
        // The "0" case and the one-digit padding case give the same "00", so every hour is
        // returned with two digits.
        if (hour.equals("0")) hour = "00";
        else {
            if (hour.length() == 1) hour = "0" + hour;
        }

        if (minute.equals("0")) minute = "00";
        else {
            if (minute.length() == 1) minute = "0" + minute;
        }

        return hour + ":" + minute + ":" + secs + "";
    }


    public static boolean isAutoTimeEnabled(Context context) {
        // From API level 17, JELLY_BEAN_MR1, the AUTO_TIME setting is read from Settings.Global,
        // and on older levels from Settings.System. A missing setting defaults to 0 and returns
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) > 0;
        else
            return Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME, 0) > 0;
    }

    /**
     * Retorna la edad con con las fecha de comparacion.
     * Calendar.YEAR
     * @param dateToday
     * @param dateSelected
     * @return
     */
    public static int getAgeFromCompareDates(Calendar dateToday, Calendar dateSelected) {
        int age = 0;

        // Starts from the difference in calendar years between the two dates.
        age = dateToday.get(Calendar.YEAR) - dateSelected.get(Calendar.YEAR);

        // Subtracts one when the selected day of the year has not been reached yet. A 30-year gap
        // with today at day 100 and the selected date at day 150 gives 29.
        if (dateToday.get(Calendar.DAY_OF_YEAR) < dateSelected.get(Calendar.DAY_OF_YEAR)) {
            --age;
        }

        return age;
    }


    /**
     * Convert a date string to calendar
     * @param dateStr Format: yyyy-MM-dd
     * @return Calendar
     */
    public static Calendar getDateFromString(String dateStr){
        Calendar result = null;
        try {
            // Uses the shared static formatter. Any failure, including a null input, is caught and
            // the method returns null.
            Date date = formatterOnlyDate.parse(dateStr);
            result = Calendar.getInstance();
            result.setTime(date);
        } catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    public static String getWeekDay(Context context, String key){

        // Only the exact lowercase English day names are translated. Any other key, such as
        // "Monday", is returned unchanged, and a null key throws on the equals call.
        if(key.equals("monday")){
            key = Funciones_Utilidades.Obtener_String_Key(context, "LOBBY_TOUCH_DAY_MONDAY");

        } else if(key.equals("tuesday")){
            key = Funciones_Utilidades.Obtener_String_Key(context, "LOBBY_TOUCH_DAY_TUESDAY");

        } else if(key.equals("wednesday")){
            key = Funciones_Utilidades.Obtener_String_Key(context, "LOBBY_TOUCH_DAY_WEDNESDAY");

        } else if(key.equals("thursday")){
            key = Funciones_Utilidades.Obtener_String_Key(context, "LOBBY_TOUCH_DAY_THURSDAY");

        } else if(key.equals("friday")){
            key = Funciones_Utilidades.Obtener_String_Key(context, "LOBBY_TOUCH_DAY_FRIDAY");

        } else if(key.equals("saturday")){
            key = Funciones_Utilidades.Obtener_String_Key(context, "LOBBY_TOUCH_DAY_SATURDAY");

        } else if(key.equals("sunday")){
            key = Funciones_Utilidades.Obtener_String_Key(context, "LOBBY_TOUCH_DAY_SUNDAY");
        }

        return key;
    }

}
