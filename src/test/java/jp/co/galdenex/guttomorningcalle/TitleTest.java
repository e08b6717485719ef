/*
 * Checks the title screen. The start button's image and destination depend on whether an alarm is
 * on. Back asks before closing. The credit button sends an app tracking event and opens the
 * credits. The menu's first item closes the screen. Native graphics mode lets startColour read
 * real pixels.
 */
package jp.co.galdenex.guttomorningcalle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.Menu;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TitleTest extends Phone {

	/**
	 * Dispatches only the key-down of back; the tests rely on the screens acting on that.
	 */
	static void back(android.app.Activity screen) {
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** The colour of the start button's placeholder image: green for game_start, blue for game_edit. */
	static int startColour(First first) {
		Bitmap image = ((BitmapDrawable) first.start_Button.getDrawable()).getBitmap();
		// Samples one pixel a tenth of the way across and halfway down, e.g. (10, 25) in a 100x50
		// image.
		return image.getPixel(image.getWidth() / 10, image.getHeight() / 2);
	}

	@Test
	public void startLeadsToCharaSelectWithoutAlarmAndToAlarmSetWithOne() {
		First first = title();
		// Opaque green: no alarm is on, so start leads to character selection.
		assertEquals(0xFF2E7D32, startColour(first));
		first.start_Button.performClick();
		next(first, CharaSelect.class);

		// An alarm that is on changes both the image and where start leads.
		storeAlarm(7, 30, 2);
		first = title();
		assertEquals(0xFF1565C0, startColour(first));
		first.start_Button.performClick();
		next(first, AlarmSet.class);
	}

	@Test
	public void backAsksBeforeClosing() {
		First first = title();
		back(first);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Would you like to close it?", shadowOf(dialog).getMessage());
		// The negative button keeps the screen; idle(0) runs the dialog's posted work before the
		// check.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(first.isFinishing());

		back(first);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(first.isFinishing());
	}

	@Test
	public void creditButtonTracksAndOpensCreditsWhoseBackReturns() {
		First first = title();
		// Requests already received are counted, so the credit's event is found by index.
		int sent = tracking.requests().size();
		first.credit_Button.performClick();
		assertEquals("Send purchase tracking.", ShadowToast.getTextOfLatestToast());
		// The posted form's event field is app, as sendTrackApp sends.
		assertEquals("app", tracking.requests().get(sent).get("event"));

		Credit credit = next(first, Credit.class);
		back(credit);
		assertTrue(credit.isFinishing());
		// Back from Credit sets result code 1, which First receives without closing.
		assertEquals(1, shadowOf(credit).getResultCode());
		shadowOf(first).receiveResult(credit.getIntent(), 1, null);
		assertFalse(first.isFinishing());
	}

	@Test
	public void exitMenuClosesTheScreen() {
		First first = title();
		// RoboMenu lets the menu be built and an item chosen without any action bar.
		Menu menu = new RoboMenu(first);
		first.onCreateOptionsMenu(menu);
		assertEquals("Exit to close the app.", menu.getItem(0).getTitle());
		first.onOptionsItemSelected(menu.getItem(0));
		assertTrue(first.isFinishing());
	}
}
