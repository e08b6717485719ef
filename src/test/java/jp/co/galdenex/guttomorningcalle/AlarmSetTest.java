/*
 * Walks from the title and character screens to the alarm-setting screen. It checks that what that
 * screen shows, what it stores in alarm row 1 and what it schedules with AlarmManager agree. The
 * bell changes the flag and the schedule together. The time picker changes the label, the row and
 * the trigger time together.
 */
package jp.co.galdenex.guttomorningcalle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AlarmSetTest extends Phone {

	/**
	 * Robolectric's view of the AlarmManager the given screen schedules with;
	 * getNextScheduledAlarm is null when nothing is pending.
	 */
	static ShadowAlarmManager alarms(Context context) {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void bellTurnsTheAlarmOnAndOff() {
		First first = title();
		first.start_Button.performClick();
		CharaSelect select = next(first, CharaSelect.class);
		// Ichiha is character 2, as checked against the stored row below.
		select.ichiha.performClick();
		AlarmSet set = next(select, AlarmSet.class);
		String shown = set.setTime.getText().toString();

		// The first row starts off with flag 1, so this press turns it on: flag 0, plus a daily
		// repeating alarm that opens Morning.
		set.bell.performClick();
		MemoAlarm stored = storedAlarm();
		assertEquals(0, stored.getFlag());
		assertEquals(2, stored.getChara_Id());
		// The label is the two-digit hour and minute four spaces apart; the first row, 10:10,
		// shows as 10    10.
		assertEquals(shown, String.format("%02d    %02d", stored.getHour(), stored.getMin()));
		assertEquals("Complete！", ShadowToast.getTextOfLatestToast());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms(set).getNextScheduledAlarm();
		assertEquals(Morning.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
		assertEquals(24 * 60 * 60 * 1000L, alarm.getIntervalMs());

		// The second press sets flag 1 and cancels the pending alarm.
		set.bell.performClick();
		assertEquals(1, storedAlarm().getFlag());
		assertNull(alarms(set).getNextScheduledAlarm());
	}

	@Test
	public void pickedTimeIsShownSavedAndScheduledWhileOn() {
		// With an alarm that is on, start skips character selection and opens AlarmSet directly.
		storeAlarm(6, 0, 5);
		First first = title();
		first.start_Button.performClick();
		AlarmSet set = next(first, AlarmSet.class);
		assertEquals("06    00", set.setTime.getText().toString());

		set.alarmSet.performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(picker).getIs24HourView());
		// Setting 7:05 on the picker and pressing its positive button is what a user's pick does.
		picker.updateTime(7, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("07    05", set.setTime.getText().toString());
		MemoAlarm stored = storedAlarm();
		assertEquals(7, stored.getHour());
		assertEquals(5, stored.getMin());
		assertEquals(0, stored.getFlag());
		android.text.format.Time at = new android.text.format.Time();
		// Only the hour and minute are checked, in local time; whether the trigger falls today or
		// tomorrow depends on the clock.
		at.set(alarms(set).getNextScheduledAlarm().getTriggerAtMs());
		assertEquals(7, at.hour);
		assertEquals(5, at.minute);

		set.charaset.performClick();
		next(set, CharaSelect.class);
	}
}
