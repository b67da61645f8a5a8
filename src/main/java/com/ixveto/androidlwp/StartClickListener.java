package com.ixveto.androidlwp;

import android.content.Intent;
import android.view.View;

//To control the event on click of start button
class StartClickListener implements View.OnClickListener {
	final StartActivity activity;
	private final Intent serviceIntent;

	StartClickListener(StartActivity activity, Intent serviceIntent) {
		this.activity = activity;
		this.serviceIntent = serviceIntent;
	}

//	On click of start button
	public void onClick(View v) {
//		If there is no wait in starting then wallpaper 
//		will start
		if(activity.delaySeconds == 0){
			// With zero delay the service starts at once.
			activity.startService(serviceIntent);
		}else{
//			Countdown has to be started
			activity.startCountdown(activity.delaySeconds);
		}
		// The activity finishes in both branches; a started countdown is not cancelled and still
		// starts the service later.
		this.activity.finish();
	}
}
