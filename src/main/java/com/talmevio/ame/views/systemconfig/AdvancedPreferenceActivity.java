/*
 * Settings screen whose entries all come from the system_config preference XML resource, which is
 * added in onCreate after the base class setup.
 */
package com.talmevio.ame.views.systemconfig;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.talmevio.ame.R;

/**
 * Settings screen; its preferences are stored in the default SharedPreferences that SettingsDao
 * reads.
 */
public class AdvancedPreferenceActivity extends PreferenceActivity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.system_config);
	}
}
