/*
 * Keeps one process-wide application context and one shared EmailDatabaseHelper, and offers typed
 * readers that fetch a named column from a Cursor, using a default when the column is SQL NULL.
 * setAppContext has to run before initHelper, because initHelper builds the helper from the stored
 * context. getHelper returns null until initHelper has run, and each initHelper call replaces the
 * shared helper with a new one.
 */
package com.talmevio.ame.common.database;

import android.content.Context;
import android.database.Cursor;

import com.talmevio.ame.common.ResourceConstants;

public class DatabaseManager implements ResourceConstants {
    private static Context appContext;
    private static EmailDatabaseHelper helper = null;

    public static EmailDatabaseHelper initHelper() {
        helper = new EmailDatabaseHelper(appContext);
        return helper;
    }

    public static String getStringValue(Cursor cursor, String columnName) {
        // getColumnIndexOrThrow throws IllegalArgumentException for a column the cursor lacks, so
        // a misspelled name fails loudly instead of yielding the default.
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        // NULL becomes an empty string, so callers cannot tell a NULL column from a stored empty
        // text.
        String value = cursor.isNull(columnIndex) ? "" : cursor
                .getString(columnIndex);
        return value;
    }

    public static void setAppContext(Context appContext) {
        DatabaseManager.appContext = appContext;
    }

    public static int getIntValue(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        // NULL becomes 0, so a NULL column and a stored 0 look the same.
        int value = cursor.isNull(columnIndex) ? 0 : cursor
                .getInt(columnIndex);
        return value;
    }

    public static EmailDatabaseHelper getHelper() {
        return helper;
    }

    public static long getLongValue(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        long value = cursor.isNull(columnIndex) ? 0 : cursor
                .getLong(columnIndex);
        return value;
    }

    // Boolean columns are stored as "Y" for true.
    public static boolean getBooleanValue(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        boolean returnValue = false;
        // The match is case-sensitive, so "y", "N", any other text and NULL all give false.
        if (!cursor.isNull(columnIndex)) {
            String value = cursor.getString(columnIndex);
            if ((null != value)) {
                returnValue = ("Y").equals(value);
            }
        }
        return returnValue;
    }

    public static byte[] getBlobValue(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndexOrThrow(columnName);
        // NULL yields a zero-length array rather than null, so callers can take the length without
        // a null check.
        byte[] value = cursor.isNull(columnIndex) ? ("").getBytes()
                : cursor.getBlob(columnIndex);
        return value;
    }

}
