/*
 * Base of the screen tests. Before each test it starts TrackingStandIn on the port of the tracking
 * server named in the app's manifest, so PyxisTracking's sends have somewhere to go, and it stops
 * it afterwards. Its static helpers are also used elsewhere. They launch the splash, build
 * whichever screen the last one started, advance main-looper time, and read or write alarm row 1
 * through DatabaseHelper and MemoDao. Each database helper opens and closes its own connection, so
 * a screen created afterwards reads what it wrote.
 */
package jp.co.galdenex.guttomorningcalle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.TrackingStandIn;

/** What the tests share: the phone's part (launching, starting the next screen, time) and the tracking stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class Phone {

	TrackingStandIn tracking;

	@Before
	public void startTracking() throws Exception {
		// The same meta-data key that PyxisUtils.send reads, so the app posts to the port opened
		// here.
		String server = RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(
				"jp.co.galdenex.guttomorningcalle", PackageManager.GET_META_DATA).metaData.getString("jp.co.galdenex.pyxis.server");
		tracking = new TrackingStandIn(Uri.parse(server).getPort());
	}

	@After
	public void stopTracking() {
		tracking.stop();
	}

	static void idle(long millis) {
		// Runs main-looper tasks due within millis and moves the clock on; 0 runs only what is
		// already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts the launcher screen as the phone does, with its window given focus. */
	static ActivityController<GuttoMorningCallE> launch(Intent intent) {
		ActivityController<GuttoMorningCallE> splash = Robolectric.buildActivity(GuttoMorningCallE.class, intent).setup();
		splash.windowFocusChanged(true);
		return splash;
	}

	static Intent launcher() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
	}

	/** Launches the app and opens the title screen once the splash's timer has run. */
	static First title() {
		GuttoMorningCallE splash = launch(launcher()).get();
		// 1000 ms is the splash's delay before it starts First.
		idle(1000);
		return next(splash, First.class);
	}

	/** Creates the screen that the given one has just started, checking which it is. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		// getNextStartedActivity consumes the intent, so each started screen is taken once; if
		// nothing was started it is null, and the next line throws.
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	/** Stores alarm row 1 as on, at the given time, for the given character. */
	static void storeAlarm(int hour, int min, int charaId) {
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// The flag is left at its default 0, which is the on value.
		MemoAlarm alarm = new MemoAlarm();
		alarm.setHour(hour);
		alarm.setMin(min);
		alarm.setChara_Id(charaId);
		new MemoDao(db).save(alarm);
		db.close();
	}

	static MemoAlarm storedAlarm() {
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		MemoAlarm alarm = new MemoAlarm();
		alarm.setId(1);
		MemoDao dao = new MemoDao(db);
		// Together, the two MemoDao reads fill the time, flag and character number that the tests
		// assert on.
		dao.selectTime(alarm);
		dao.checkAlarm(alarm);
		db.close();
		return alarm;
	}
}
