package com.ixveto.androidlwp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;

//The admobsetting class implements the OnPreferenceClickListener 
//for Shared Preferences
public class admobsetting extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener,
		Preference.OnPreferenceClickListener {

	/**
	 * StartActivity picks up changes to "timekey" made here through its own listener.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
//		Add preference from the setting xml
		addPreferencesFromResource(R.xml.setting);
	}

//	For on the click of the key down event
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

//	On preference on the click to be performed
	@Override
	public boolean onPreferenceClick(Preference preference) {

		// Returning false leaves the click to the default preference handling.
		return false;
	}

//	On the shared preference on the change of the key
	@Override
	public void onSharedPreferenceChanged(SharedPreferences preference, String key) {

	}
	
}
