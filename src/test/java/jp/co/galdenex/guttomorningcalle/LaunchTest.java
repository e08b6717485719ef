/*
 * Launches the splash screen from the launcher and checks its start-up work: the suid kept in
 * gmc_prefs and the title screen opened after one second. It also checks the daily alarm scheduled
 * from a stored row that is on, and the character number taken from that row.
 */
package jp.co.galdenex.guttomorningcalle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.Time;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

public class LaunchTest extends Phone {

	@Test
	public void firstLaunchStoresSuidAndOpensTitle() {
		GuttoMorningCallE splash = launch(launcher()).get();
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("gmc_prefs", Context.MODE_PRIVATE);
		assertNotNull(prefs.getString("suid", null));
		AlarmManager alarms = (AlarmManager) splash.getSystemService(Context.ALARM_SERVICE);
		// The first alarm row is off, so a first launch schedules nothing.
		assertNull(shadowOf(alarms).getNextScheduledAlarm());

		// The splash waits 1000 ms of main-looper time, then starts First and finishes.
		idle(1000);
		assertTrue(splash.isFinishing());
		assertNotNull(next(splash, First.class));
	}

	@Test
	public void alarmOnIsScheduledDailyForItsNextTime() {
		Time now = new Time();
		now.setToNow();
		// The stored minute has already begun, so the alarm goes to the same time tomorrow.
		storeAlarm(now.hour, now.minute, 3);
		GuttoMorningCallE splash = launch(launcher()).get();

		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) splash.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		// RTC_WAKEUP: the alarm fires at wall-clock time and wakes a sleeping device.
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(24 * 60 * 60 * 1000L, alarm.getIntervalMs());
		assertEquals(Morning.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		Time at = new Time();
		at.set(alarm.getTriggerAtMs());
		assertEquals(now.yearDay + 1, at.yearDay);
		assertEquals(now.hour, at.hour);
		assertEquals(now.minute, at.minute);
		// Scheduling also loads the row's character into the shared SuperOya.charaID, 3 here.
		assertEquals(3, SuperOya.charaID);
	}
}
