/*
 * Checks that tapping Wakaba sets the shared character number to 4, and that AlarmSet then shows
 * Wakaba's set image. It also checks that back from character selection returns RESULT_FIRST_USER,
 * and that the title screen receives it without closing.
 */
package jp.co.galdenex.guttomorningcalle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;

public class CharaSelectTest extends Phone {

	@Test
	public void tapSetsTheCharacterAndOpensItsAlarmSettingAndBackReturns() {
		First first = title();
		first.start_Button.performClick();
		CharaSelect select = next(first, CharaSelect.class);
		select.wakaba.performClick();
		assertEquals(4, SuperOya.charaID);
		next(select, AlarmSet.class);
		assertEquals(R.drawable.wakaba_set, SuperOya.img);

		TitleTest.back(select);
		assertEquals(Activity.RESULT_FIRST_USER, shadowOf(select).getResultCode());
		shadowOf(first).receiveResult(select.getIntent(), Activity.RESULT_FIRST_USER, null);
		assertFalse(first.isFinishing());
	}
}
