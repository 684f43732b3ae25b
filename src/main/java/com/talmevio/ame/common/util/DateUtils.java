package com.talmevio.ame.common.util;

import android.util.Log;

import com.talmevio.ame.common.ResourceConstants;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 
 * This is the utility class to hold date related methods.
 * 
 */
public class DateUtils implements ResourceConstants {
  
  /**
   * Formatting the date to String.
   * 
   * @param date
   *          Date
   * @param pattern
   *          String
   * @return String
   */
  public static String formatTimestamp(final Timestamp date, final String pattern) {
    if (date == null) {
      return "";
    } else {
      // Locale.US keeps month and day names the same regardless of the device locale.
      DateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
      return formatter.format(date);
    }
  }

  public static String formatDate(final Date date, final String pattern) {
    if (date == null) {
      return "";
    } else {
      DateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
      return formatter.format(date);
    }
  }

  /**
   * Get the current date.
   * 
   * @return Timestamp
   */
  public static Timestamp now() {
    return new Timestamp(System.currentTimeMillis());
  }

  /**
   * Parsing the date from String to Timestamp.
   * 
   * @param dateString
   *          String
   * @param pattern
   *          String
   * @return Timestamp
   * @throws ParseException
   */
  public static Timestamp parseTimestamp(final String dateString, final String pattern)
      throws ParseException {
    // Null or "" gives null instead of a parse error. Other unparseable input is logged and the
    // exception is rethrown.
    if (dateString == null || dateString.equals("")) {
      return null;
    } else {
      DateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
      try {
        return new Timestamp(formatter.parse(dateString).getTime());
      } catch (Exception e) {
        Log.e("[AndroidMobileEmail]", "Parser Exception: Invalid Timestamp or pattern!");
        throw e;
      }
    }
  }

  /**
   * Negative days go into the past. The current time of day is kept.
   */
  public static Calendar daysFromNow(int days) {
    Calendar cal = Calendar.getInstance();
    cal.add(Calendar.DATE, days);
    return cal;
  }
}
