/*
 * Reads user settings from the default SharedPreferences, each under a pref_ key with a fixed
 * default, and collects contact email addresses through the legacy Contacts provider. Every method
 * takes its own Context argument instead of the inherited context field, and none opens the
 * database. Numeric settings are stored as strings and parsed on each read.
 */
package com.talmevio.ame.dao;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.Contacts;
import android.provider.Contacts.ContactMethods;
import android.provider.Contacts.People;
import android.provider.Settings;

import com.talmevio.ame.common.ResourceConstants;

import java.util.ArrayList;

public class SettingsDao extends BaseDao implements ResourceConstants{
	
	/**
	 * Computed once at class load from the system default notification URI and used as the
	 * ringtone default.
	 */
	private static final String defaultRingtoneUri = Settings.System.DEFAULT_NOTIFICATION_URI.toString();
	
	/**
	 * Get contact's email address.
	 */
    public ArrayList getContactEmails(Context context) {
        // Returns an empty list when the query yields a null cursor; otherwise walks every contact
        // method in the people default sort order and keeps the DATA column only of rows whose
        // kind is email.
        ArrayList people = new ArrayList();
        ContentResolver cResolver = context.getContentResolver();
        Cursor cur = cResolver.query(ContactMethods.CONTENT_URI, null,
                null, null, People.DEFAULT_SORT_ORDER);
        if (cur != null) {
            while (cur.moveToNext()) {
                if (Contacts.KIND_EMAIL == cur.getInt(cur
                        .getColumnIndex(ContactMethods.KIND))) {
                    people.add(cur.getString(cur
                            .getColumnIndex(ContactMethods.DATA)));
                }
            }
            cur.close();
        }
        return people;
    }
    
    /**
     * Get keep mail copy in preference
     */
    public boolean isKeepMailCopy(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean("pref_keep_mail_copy", true);
    }
    
    /**
     * Get mail keep times in preference
     */
    public int getMailKeepDays(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String mailKeepDays = sharedPreferences.getString("pref_mail_keep_time", "7");
    	// Integer.parseInt throws NumberFormatException if the stored text is not a whole number;
    	// the default "7" parses to 7.
    	return Integer.parseInt(mailKeepDays);
    }
    
    /**
     * Get attachment file size limit
     */
    public int getAttachmentSizeLimit(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String sizeLimit = sharedPreferences.getString("pref_attachment_size_limit", "3");
    	// Same parsing rule as the keep days; the default "3" parses to 3.
    	return Integer.parseInt(sizeLimit);
    }
    
    /**
     * Get attachment path
     */
    public String getAttachmentDir(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // This fixed path is returned only while no directory has been stored.
        return sharedPreferences.getString("pref_attachment_dir", "/sdcard/AMEAttachments/");
    }
    
    /**
     * Get is delete confirm in preference
     */
    public boolean isDeleteConfirm(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    	return sharedPreferences.getBoolean("pref_delete_confirm", true);
    }
    
    /**
     * Get ringtone setting in preference
     */
    public String getRingtoneSetting(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    	return sharedPreferences.getString("pref_ringtone_setting", defaultRingtoneUri);
    }
    
    /**
     * Get the index of the icon chosen in preference.
     */
    public int getIconIndex(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String icon = sharedPreferences.getString("pref_define_icon", "0");
        
        // Every stored value except "0" is shifted down by one: "0" gives 0, "1" gives 0, "3"
        // gives 2.
        return "0".equals(icon)?Integer.parseInt(icon):Integer.parseInt(icon) - 1;
    }
    
    /**
     * Get is use vibration in preference
     */
    public boolean isUseVibration(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    	return sharedPreferences.getBoolean("pref_use_vibration", false);
    }
    
    /**
     * Get vibration mode in preference
     */
    public String getVibrationMode(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    	// Returned as stored text; "NONE" is the value when nothing has been stored.
    	return sharedPreferences.getString("pref_vibration_mode", "NONE");
    }
    
    
    /**
     * Get is use led in preference
     */
    public boolean isUseLed(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    	return sharedPreferences.getBoolean("pref_use_led", false);
    }
    
    
    /**
     * Get led color mode in preference
     */
    public String getLedColor(Context context){
    	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    	// Returned as stored text, with "Yellow" when nothing has been stored.
    	return sharedPreferences.getString("pref_led_color", "Yellow");
    }
    
    /**
     * Get led frequency mode in preference
     */
    public String getLedFrequency(Context context){
    	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    	// Returned as stored text, with "NORMAL" when nothing has been stored.
    	return sharedPreferences.getString("pref_led_frequency", "NORMAL");
    }
}
