package com.ixveto.androidlwp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * Screen with Show, Stop and Setting buttons; it keeps delaySeconds in step with the "timekey"
 * preference.
 */
public class StartActivity extends Activity implements GestureDetector.OnGestureListener,
		SharedPreferences.OnSharedPreferenceChangeListener {
//	Shared preference
	private SharedPreferences prefs;

	private String timeSetting;

	int delaySeconds = 0;

//	This method is used to apply timed setting(specified cases) in seconds
	private void applyTimeSetting(String choice) {
		// The stored choices "0" to "4" map to 0, 5, 15, 30 or 50 seconds; any other value leaves
		// delaySeconds unchanged.
		if (choice.equals("0")) {
			delaySeconds = 0;
		} else if (choice.equals("1")) {
			delaySeconds = 5;
		} else if (choice.equals("2")) {
			delaySeconds = 15;
		} else if (choice.equals("3")) {
			delaySeconds = 30;
		} else if (choice.equals("4")) {
			delaySeconds = 50;
		}
	}

//	Start wallpaper using background service
	public void startWallpaper() {
		// DelayedStartTimer calls this when its countdown ends.
		startService(new Intent(this, ClassMainScreen.class));
	}

//	Start Countdown timer
	public void startCountdown(int delay) {
		// CountDownTimer takes milliseconds, so a delay of 15 becomes 15000 ms, with a tick every
		// 1000 ms.
		new DelayedStartTimer(this, delay * 1000, 1000).start();

	}

//	When activity begins for the first time.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
//		Set the contentview to activity_main.
		setContentView(R.layout.activity_main);

//		UI components for Start, Stop and Settings button
		Button btnStart, btnStop, btnSet;

//		Shared preferences registered on changed listener
//		using this context.
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Registering here lets a change made on the settings screen update delaySeconds while
		// this activity is alive.
		prefs.registerOnSharedPreferenceChangeListener(this);
		// When nothing is stored, "0" means no delay.
		timeSetting = prefs.getString("timekey", "0");
		applyTimeSetting(timeSetting);

//		All three buttons controls defined by find view by id.
		btnStart = findViewById(R.id.btStart);
		// font.ttf must exist in the assets folder for the buttons to be styled.
		Typeface tf = Typeface.createFromAsset(this.getAssets(), "font.ttf");
//		Set text Show for Start button
		btnStart.setText("Show");
		btnStart.setTypeface(tf);

		btnStop = findViewById(R.id.btStop);
		btnStop.setText("Stop");
		btnStop.setTypeface(tf);

		btnSet = findViewById(R.id.btSet);
		btnSet.setText("Setting");
		btnSet.setTypeface(tf);

//		Intent for Service class
		Intent serviceIntent = new Intent(this, ClassMainScreen.class);
//		perform action on click
		btnStart.setOnClickListener(new StartClickListener(this, serviceIntent));
		btnStop.setOnClickListener(new StopClickListener(this, serviceIntent));

//		Intent for Admob Setting class
		Intent activityIntent = new Intent(this, admobsetting.class);
//		perform action on click
		btnSet.setOnClickListener(new SettingClickListener(this, activityIntent));
	}

	/**
	 * Every gesture callback leaves the event unhandled or does nothing.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key) {
		// Only the delay key is acted on; other keys are ignored.
		if (key.equals("timekey")) {
			timeSetting = sharedPreferences.getString(key, "0");
			applyTimeSetting(timeSetting);
		}

	}

}
