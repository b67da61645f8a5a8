package com.ixveto.androidlwp;

import android.content.Intent;
import android.view.View;

//On clicks for the settings
class SettingClickListener implements View.OnClickListener {
	final StartActivity activity;
	private final Intent activityIntent;

	SettingClickListener(StartActivity activity, Intent activityIntent) {
		this.activity = activity;
		this.activityIntent = activityIntent;
	}

	/**
	 * This activity stays open, so a changed delay reaches it through onSharedPreferenceChanged.
	 */
	public void onClick(View v) {
//		Activity for the click to be performed.
		activity.startActivity(activityIntent);
	}
}
