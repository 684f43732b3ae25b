/*
 * Static helpers used across the app: dialogs with fixed button labels that cannot be cancelled, a
 * new-mail notification built from SettingsDao values, free-space checks through StatFs, network
 * and storage state, string checks for e-mail addresses and numbers, and an HTML-to-text
 * converter. stripHtml is the only reader of the two entity arrays, and it walks them in parallel
 * by index. Both notification methods post under id 1 with pending-intent request code 1, so
 * whichever runs last replaces the other's notification.
 */
package com.talmevio.ame.common.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.widget.Spinner;

import com.talmevio.ame.R;
import com.talmevio.ame.common.FileIconMap;
import com.talmevio.ame.common.ResourceConstants;
import com.talmevio.ame.common.model.ConnectionInfo;
import com.talmevio.ame.common.model.EmailAddress;
import com.talmevio.ame.dao.DaoProvider;
import com.talmevio.ame.dao.SettingsDao;
import com.talmevio.ame.views.mail.account.AccountActivity;
import com.talmevio.ame.views.mail.list.InboxMailListActivity;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * Common helper methods for dialogs, notifications, storage, network and
 * string handling.
 * 
 */
public class CommonUtils implements ResourceConstants, Serializable {

  /**
   * Regexes that stripHtml applies in this order. The named entities come first, so the last,
   * catch-all pattern only removes what is left, such as &copy;, which is dropped rather than
   * decoded.
   */
  private static String[] entityPatterns = {
      "&quot;",
      "&amp;",
      "&lt;",
      "&gt;",
      "&nbsp;",
      "&(#|\\w){2,8};"
  };

  /**
   * Each entry replaces the pattern at the same index. Both arrays must keep the same length and
   * order, because the loop indexes this one by entityPatterns.length. No entry contains $ or a
   * backslash, so replaceAll inserts them literally.
   */
  private static String[] entityReplacements = {
      "\"",
      "&",
      "<",
      ">",
      " ",
      ""
  };

  /**
   * convert megabytes to bytes
   * 
   * @param megabytes
   * @return
   */
  public static long megabytesToBytes(int megabytes) {
    // The 1024L literal makes the product long before it can overflow: 4096 MB gives 4294967296,
    // which int arithmetic could not hold.
    return megabytes * 1024L * 1024;
  }

  /**
   * create two-button dialog
   * 
   * @param context
   * @param title
   * @param msg
   * @param icon
   * @param okListener
   * @param cancelListener
   * @return
   */
  public static Dialog createTwoButtonDialog(Context context, String title, String msg, int icon,
      DialogInterface.OnClickListener okListener,
      DialogInterface.OnClickListener cancelListener) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context)
        .setIcon(icon).setTitle(title).setMessage(msg);
    // A button is added only when its listener is non-null. With both null the dialog has no
    // buttons, and because it is not cancelable the back key cannot close it either.
    if (okListener != null) {
      builder.setPositiveButton(context.getString(R.string.button_submit), okListener);
    }
    if (cancelListener != null) {
      builder.setNegativeButton(context.getString(R.string.button_cancel), cancelListener);
    }
    builder.setCancelable(false);
    return builder.create();
  }

  /**
   * Follows the same pattern as createTwoButtonDialog, with Yes as the positive button, No as the
   * neutral one and Cancel as the negative one. A null listener leaves out its button, and the
   * dialog is not cancelable.
   */
  public static Dialog createThreeButtonDialog(
			Context context, 
			String title, 
			String msg, 
			int icon,
			DialogInterface.OnClickListener okListener, 
			DialogInterface.OnClickListener cancelListener,
      DialogInterface.OnClickListener noListener) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context)
        .setIcon(icon).setTitle(title).setMessage(msg);
    if (okListener != null) {
      builder.setPositiveButton(context.getString(R.string.button_yes), okListener);
    }
    if (noListener != null) {
      builder.setNeutralButton(context.getString(R.string.button_no), noListener);
    }
    if (cancelListener != null) {
      builder.setNegativeButton(context.getString(R.string.button_cancel), cancelListener);
    }
    builder.setCancelable(false);
    return builder.create();
  }

  /**
   * Returns null when no network is active; isNetworkConnected checks for that case.
   */
  public static NetworkInfo getActiveNetworkInfo(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    return cm.getActiveNetworkInfo();
  }

  public static String formatSize(long size) {
    DecimalFormat df = new DecimalFormat("###.##");
    float kBytes = 1024.0f;
    float mBytes = 1024.0f * 1024.0f;

    // Sizes under 1 MiB print in kilobytes and the rest in megabytes, with up to two decimals:
    // 1536 gives 1.5K, 0 gives 0K and 5 GiB gives 5120M. The decimal separator follows the default
    // locale.
    if (size < mBytes)
      return df.format(size / kBytes) + "K";
    return df.format(size / mBytes) + "M";
  }

  public static String bytesToString(byte[] values) {
    // Decodes the bytes with the platform default charset.
    return new String(values);
  }

  /**
   * Show a new mail notification using the configured ringtone, LED and
   * vibration settings.
   * 
   * @param context
   * @param text
   *          - text shown in the notification
   * @param connInfo
   *          - account passed to the inbox screen
   */
  public static void showNewMailNotification(Context context, String text,
      ConnectionInfo connInfo) {
    SettingsDao settings = DaoProvider.getSettingsDao();

    NotificationManager manager = (NotificationManager) context
        .getSystemService(Context.NOTIFICATION_SERVICE);

    AudioManager audioMgr = (AudioManager) context
        .getSystemService(Context.AUDIO_SERVICE);

    // The stored ringtone string is parsed as it stands into the notification sound.
    Uri ringtone = Uri.parse(settings.getRingtoneSetting(context));

    int icon = settings.getIconIndex(context);

    // The icon index from settings selects an entry of SINGLE_CHOICE_ICONS, so it must lie within
    // that array's bounds. The ticker is null here, and the time is set further down.
    Notification notification = new Notification(SINGLE_CHOICE_ICONS[icon], null,
        0);

    notification.sound = ringtone;
    // The ringtone plays on the default notification stream.
    notification.audioStreamType = Notification.STREAM_DEFAULT;

    // Plain assignment leaves auto-cancel as the only flag; the LED branch then ORs in
    // FLAG_SHOW_LIGHTS.
    notification.flags = Notification.FLAG_AUTO_CANCEL;

    if (settings.isUseLed(context)) {
      notification.flags |= Notification.FLAG_SHOW_LIGHTS;
      String ledFreq = settings.getLedFrequency(context);
      int[] freq = null;

      // freq is assigned only for FAST, NORMAL or SLOW, each as equal on and off times in
      // milliseconds; for example, FAST gives 100 ms on and 100 ms off.
      if ("FAST".equals(ledFreq)) {
        freq = parseLedPattern("100,100");
      } else if ("NORMAL".equals(ledFreq)) {
        freq = parseLedPattern("3000,3000");
      } else if ("SLOW".equals(ledFreq)) {
        freq = parseLedPattern("6000,6000");
      }
      notification.ledOnMS = freq[0];
      notification.ledOffMS = freq[1];

      String color = settings.getLedColor(context);
      // A null or empty colour falls back to -1, which as ARGB is opaque white. Otherwise
      // Color.parseColor reads the stored string.
      notification.ledARGB = !isEmpty(color) ? Color.parseColor(color) : -1;
    }

    // Vibration applies when the setting is on or the ringer is in vibrate mode. A mode other than
    // the five listed leaves vibrate as the constructor left it.
    if (settings.isUseVibration(context) ||
        AudioManager.RINGER_MODE_VIBRATE == audioMgr.getRingerMode()) {
      String vibrationMode = settings.getVibrationMode(context);

      if ("NONE".equals(vibrationMode)) {
        notification.vibrate = null;
      } else {
        if ("NORMAL".equals(vibrationMode)) {
          notification.vibrate = VIBRATE_PATTERN_SHORT;
        } else if ("LONG_TIME".equals(vibrationMode)) {
          notification.vibrate = VIBRATE_PATTERN_LONG;
        } else if ("MULTI_LONG".equals(vibrationMode)) {
          notification.vibrate = VIBRATE_PATTERN_REPEAT_LONG;
        } else if ("MULTI_SHORT".equals(vibrationMode)) {
          notification.vibrate = VIBRATE_PATTERN_REPEAT_SHORT;
        }
      }
    }

    notification.when = java.lang.System.currentTimeMillis();

    Bundle bundle = new Bundle();
    Intent messageIntent = new Intent(context.getApplicationContext(), InboxMailListActivity.class);
    // The account travels in the intent as a Serializable extra under the key ACCOUNT_MODEL.
    bundle.putSerializable("ACCOUNT_MODEL", connInfo);

    messageIntent.putExtras(bundle);

    // Request code 1 and notification id 1 are shared with showAccountNotification, so each
    // notification replaces the other. The pending intent takes this account's extras.
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,
        messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    // recoverBuilder starts from the fields already set, so the sound, flags, LED and vibration
    // carry into the built notification along with the title, text and tap intent.
    notification = Notification.Builder.recoverBuilder(context, notification)
        .setContentTitle(context.getString(R.string.app_name))
        .setContentText(text).setContentIntent(pendingIntent).build();

    manager.notify(1, notification);
  }

  /**
   * Parse an "on,off" LED pattern in milliseconds. Returns null if the
   * pattern is malformed or a value is outside 0..60000.
   */
  private static int[] parseLedPattern(String pattern) {

    if (pattern == null) {
      return null;
    }

    // Splitting on commas must give exactly two parts. Spaces are not trimmed, so "100, 100" fails
    // parseInt and returns null, while "100,100" gives {100, 100}.
    String[] nums = pattern.split(",");
    if (nums.length != 2) {
      return null;
    }

    int[] ret = new int[2];

    try {
      ret[0] = Integer.parseInt(nums[0]);
      ret[1] = Integer.parseInt(nums[1]);
    } catch (NumberFormatException e) {
      return null;
    }

    if (ret[0] < 0 || ret[0] > 60000 || ret[1] < 0 || ret[1] > 60000) {
      return null;
    }

    return ret;
  }

  public static void selectAccount(Spinner spinner, int id, boolean enable) {
    int num = spinner.getCount();

    for (int i = 0; i < num; i++) {
      // Every item must be an EmailAddress whose name holds a numeric account id; a name that is
      // not numeric makes parseInt throw.
      EmailAddress address = (EmailAddress) spinner.getItemAtPosition(i);
      int accountId = Integer.parseInt(address.getName());
      Log.d("[AndroidMobileEmail]", "got account id = " + accountId);
      // Only the first matching item is selected and given the enabled state. With no match, the
      // spinner's selection and enabled state stay unchanged.
      if (id == accountId) {
        spinner.setSelection(i);
        spinner.setEnabled(enable);
        break;
      }
    }
  }

  public static boolean isEmpty(String data) {
    // Null counts as empty, but whitespace such as " " does not.
    return data != null ? data.equals("") : true;
  }

  public static boolean isExternalStorageMounted() {
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }

  public static boolean isExternalStorageReadOnly() {
    return Environment.getExternalStorageState()
        .equals(Environment.MEDIA_MOUNTED_READ_ONLY);
  }

  public static boolean isNetworkConnected(Context context) {
    NetworkInfo info = getActiveNetworkInfo(context);
    // No active network reads as not connected.
    return info != null ? info.isConnected() : false;
  }

  public static boolean isValidEmail(String email) {
    // basic pattern check of the email address
    boolean valid = Pattern.compile(".+@.+\\.[a-z]+").matcher(email).matches();

    // find the last dot-separated token
    StringTokenizer tokenizer = new StringTokenizer(email, ".");
    // !valid is tested first, so when the regex fails on an all-dot string the null token is never
    // dereferenced.
    String token = null;

    while (tokenizer.hasMoreTokens()) {
      token = tokenizer.nextToken();
    }

    // verify the last domain ie the .com .net .gov etc
    if (!valid || token.length() < 2 || email.length() - 1 == token.length())
      return false;

    return true;
  }

  public static long getAvailableExternalStorage() {
    // Stays 0 when external storage is not mounted.
    long size = 0;
    if (isExternalStorageMounted()) {
      File path = Environment.getExternalStorageDirectory();
      StatFs stat = new StatFs(path.getPath());
      long blockSize = stat.getBlockSize();
      long availableBlocks = stat.getAvailableBlocks();
      // Block count times block size, in long arithmetic, gives the free bytes.
      size = availableBlocks * blockSize;
    }
    return size;
  }

  public static void showAccountNotification(Context context) {
    NotificationManager manager = (NotificationManager) context
        .getSystemService(Context.NOTIFICATION_SERVICE);

    Notification notification = new Notification();
    notification.icon = R.drawable.icon_application;
    // DEFAULT_ALL uses the system sound, vibration and lights rather than the user settings that
    // showNewMailNotification reads.
    notification.defaults = Notification.DEFAULT_ALL;
    notification.flags = Notification.FLAG_AUTO_CANCEL;
    notification.when = java.lang.System.currentTimeMillis();
    notification.tickerText = context.getString(R.string.common_auto_service_started);

    Intent messageIntent = new Intent(context.getApplicationContext(), AccountActivity.class);
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, messageIntent,
        1);
    notification = Notification.Builder.recoverBuilder(context, notification)
        .setContentTitle(context.getString(R.string.app_name))
        .setContentText(context.getString(R.string.common_auto_service_started))
        .setContentIntent(pendingIntent).build();

    manager.notify(1, notification);
  }

  public static boolean isNumeric(String str) {
    // The pattern allows zero digits, so an empty string counts as numeric, while "-1" and "1.5"
    // do not.
    Pattern pattern = Pattern.compile("[0-9]*");
    Matcher isNum = pattern.matcher(str);
    return isNum.matches();
  }

  /**
   * Check whether if the external storage SIZE is more than 500K
   * 
   * @return
   */
  public static boolean hasEnoughExternalSpace() {
    // 512000 bytes is 500 × 1024. The test is strict, so exactly that amount is not enough.
    return CommonUtils.getAvailableExternalStorage() > 512000L;
  }

  public static String lastTokenAfterAt(String email) {
    StringTokenizer tokenizer = new StringTokenizer(email, "@");
    String token = null;
    while (tokenizer.hasMoreTokens()) {
      token = tokenizer.nextToken();
    }
    return token;
  }

  /**
   * Get the available internal storage
   * 
   * @return
   */
  public static long getAvailableInternalStorage() {
    File path = Environment.getDataDirectory();
    StatFs stat = new StatFs(path.getPath());
    long blockSize = stat.getBlockSize();
    long availableBlocks = stat.getAvailableBlocks();
    // Free bytes on the data partition, computed as for external storage but with no mount check.
    return availableBlocks * blockSize;
  }

  public static int getIconForFileName(String fileName) {
    int iconId = R.drawable.icon_file_unknown;
    // Trimming and lower-casing first lets "Report.PDF " look up the key "pdf". A name with no dot
    // keeps the unknown-file icon, and a trailing dot looks up an empty extension.
    fileName = fileName.trim().toLowerCase();
    int dot = fileName.lastIndexOf(".");
    if (dot > -1) {
      String ext = fileName.substring(dot + 1, fileName.length());
      Integer icon = (Integer) FileIconMap.FILE_ICONS.get(ext);
      if (icon != null) {
        iconId = icon.intValue();
      }
    }
    return iconId;
  }
  
  /**
   * Check whether if the internal storage SIZE is more than 500K
   * 
   * @return
   */
  public static boolean hasEnoughInternalSpace() {
    return CommonUtils.getAvailableInternalStorage() > 512000L;
  }
  
  public static String stripHtml(String html) {
    String retVal = html;
    // Head, style and script blocks go first, together with their contents, because the later tag
    // strip would leave their inner text behind. The inline (?i) makes the rest of each pattern
    // case-insensitive, so <HEAD> matches too.
    if (html != null) {
      // remove head
      retVal = retVal
          .replaceAll("<(?i)head[^>]*?>[\\s\\S]*?</(?i)head>", "");
      // remove style
      retVal = retVal
          .replaceAll("<(?i)style[^>]*?>[\\s\\S]*?</(?i)style>", "");
      // remove script
      retVal = retVal.replaceAll(
          "<(?i)script[^>]*?>[\\s\\S]*?</(?i)script>", "");

      // prettify spacing
      retVal = retVal.replaceAll("</(?i)div>", "\n");
      // Closing block tags and <br> become newlines before the generic strip removes the remaining
      // markup.
      retVal = retVal.replaceAll("</(?i)p>", "\n");
      retVal = retVal.replaceAll("<(?i)br\\s?/?>", "\n");
      retVal = retVal.replaceAll("</(?i)h\\d>", "\n");
      retVal = retVal.replaceAll("</(?i)tr>", "\n");

      // remove comment
      retVal = retVal.replaceAll("<!--.*?-->", "");

      // strip all other tags
      retVal = retVal.replaceAll("<[^>]+>", "");

      // collapse newlines
      String NEWLINE_COLLAPSE = "\r\n\\s*";
      // Only CRLF plus any following whitespace is collapsed, into two LF. A bare \n inserted
      // above is left alone, so "a</p>\r\n  b" ends as "a\n\n\nb".
      retVal = retVal.replaceAll(NEWLINE_COLLAPSE, "\n\n");

      // convert entities
      for (int i = 0; i < entityPatterns.length; i++) {
        // Entities are decoded last, after all tags are gone, so an escaped "&lt;b&gt;" survives
        // as the literal text "<b>".
        String entityPattern = entityPatterns[i];
        String entityReplaces = entityReplacements[i];
        retVal = retVal.replaceAll(entityPattern, entityReplaces);
      }
    } else {
      // Null input yields the string "0" rather than null.
      retVal = "0";
    }
    return retVal;
  }
}
