package com.ixveto.androidlwp;

import android.os.CountDownTimer;

//Timer that starts the wallpaper when it finishes
class DelayedStartTimer extends CountDownTimer {
	final StartActivity activity;
	DelayedStartTimer(StartActivity activity, long delay, long interval)
	{
		super(delay,interval);
		this.activity = activity;
	}
	/**
	 * Runs once, after the whole delay has passed.
	 */
	public void onFinish()
	{
		activity.startWallpaper();
	}
	
	/**
	 * Ticks do nothing; only the end of the countdown matters.
	 */
	public void onTick(long millisUntilFinished)
	{
	}
}
