package com.ixveto.androidlwp;

import android.content.Intent;
import android.view.View;

//To control the event on click of the stop button
class StopClickListener implements View.OnClickListener{
	final StartActivity activity;
	private final Intent serviceIntent;

	StopClickListener(StartActivity activity, Intent serviceIntent) {
		this.activity = activity;
		this.serviceIntent = serviceIntent;
	}

//	For handling OnClick
	public void onClick(View v) {
		// This stops the service however it was started; a pending countdown is not cancelled and
		// can start it again.
		activity.stopService(serviceIntent);
	}
}
