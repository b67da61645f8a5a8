/*
 * Robolectric tests of StartActivity's buttons. They check each button's label and asset font.
 * Show and Stop are checked through the service intents that ShadowApplication records. A stored
 * delay makes Show wait on the main looper's fake clock before starting the service. The tests
 * also check how the "timekey" preference maps to delaySeconds, both when the preference is
 * written directly and when it is picked through the admobsetting screen. The application's
 * default SharedPreferences are the state that the tests and the activity share.
 */
package com.ixveto.androidlwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.Button;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen and its Show, Stop and Setting buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	/**
	 * These are the preferences the activity reads, so a commit here changes delaySeconds on an
	 * activity that is already running.
	 */
	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static ShadowApplication app() {
		return shadowOf(RuntimeEnvironment.getApplication());
	}

	/**
	 * Only the target class is checked, not the action or extras.
	 */
	private static void assertServiceIntent(Intent intent) {
		assertNotNull(intent);
		assertEquals(ClassMainScreen.class.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void opensWithThreeButtonsInTheAssetFont() {
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);
		int[] ids = {R.id.btStart, R.id.btStop, R.id.btSet};
		String[] labels = {"Show", "Stop", "Setting"};
		for (int i = 0; i < ids.length; i++) {
			Button button = activity.findViewById(ids[i]);
			assertEquals(labels[i], button.getText().toString());
			assertEquals("font.ttf", shadowOf(button.getTypeface()).getFontDescription().getFamilyName());
		}
		// With no stored "timekey", the delay is 0.
		assertEquals(0, activity.delaySeconds);
	}

	@Test
	public void showWithNoDelayStartsTheServiceAtOnce() {
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);
		activity.findViewById(R.id.btStart).performClick();
		assertServiceIntent(app().getNextStartedService());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void stopStopsTheService() {
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);
		activity.findViewById(R.id.btStop).performClick();
		assertServiceIntent(app().getNextStoppedService());
	}

	@Test
	public void showWithADelayStartsTheServiceWhenItEnds() {
		prefs().edit().putString("timekey", "1").commit();
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);
		activity.findViewById(R.id.btStart).performClick();
		// The activity finishes at once, even though the start is still pending.
		assertTrue(activity.isFinishing());
		// idleFor moves the fake clock forward. At 4 s nothing has started, and one more second, 5
		// s in all, starts the service, which matches "1" mapping to 5 seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNull(app().getNextStartedService());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertServiceIntent(app().getNextStartedService());
	}

	@Test
	public void delayPickedInSettingsReachesTheMainScreen() {
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);
		activity.findViewById(R.id.btSet).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		// The settings activity is built from the intent that the Setting button sent.
		admobsetting settings = Robolectric.buildActivity(admobsetting.class, next).setup().get();
		ListPreference delay = (ListPreference) settings.findPreference("timekey");
		assertEquals(5, delay.getEntries().length);

		// Row 0 is assumed to be the delay preference, and clicking it opens its choice dialog.
		// idle then runs the work this posts.
		shadowOf(settings.getListView()).performItemClick(0);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(dialog.getListView()).performItemClick(2);
		shadowOf(Looper.getMainLooper()).idle();
		// Entry 2 maps to 15 s, and the earlier activity sees the change while it is still alive.
		assertEquals(15, activity.delaySeconds);
	}

	@Test
	public void storedDelayRule() {
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);
		int[] seconds = {0, 5, 15, 30, 50};
		// Each stored index from "4" down to "0" is read back through the table 0, 5, 15, 30, 50
		// right after its commit.
		for (int value = 4; value >= 0; value--) {
			prefs().edit().putString("timekey", String.valueOf(value)).commit();
			assertEquals(seconds[value], activity.delaySeconds);
		}
		prefs().edit().putString("timekey", "3").commit();
		prefs().edit().putString("timekey", "7").commit();
		// "7" has no entry in the table, so the value from "3", 30 s, stays.
		assertEquals(30, activity.delaySeconds);
		prefs().edit().putString("otherkey", "1").commit();
		// A write to an unrelated key leaves the delay as it was.
		assertEquals(30, activity.delaySeconds);
	}
}
