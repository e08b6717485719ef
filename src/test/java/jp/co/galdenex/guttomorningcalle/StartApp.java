/*
 * Runs under JUnit only to produce pictures. It launches the splash and lets its one-second timer
 * start the next screen. It builds that screen from whatever intent was started, and draws each
 * window into a PNG. Native graphics mode makes the drawing produce real pixels.
 */
package jp.co.galdenex.guttomorningcalle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start, as README says: runs it on a Robolectric phone (720x1280) from the launcher,
 * prints which screen is up and saves each screen as a PNG under target/. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ActivityController<GuttoMorningCallE> splash = Robolectric.buildActivity(GuttoMorningCallE.class, launcher).setup();
		// a phone gives the splash window focus before its 1 s timer runs
		splash.windowFocusChanged(true);
		show(splash.get(), "target/splash.png");

		// One second of main-looper time runs the splash's timer, which starts the next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		// the phone opens the screen that the splash started
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity title = Robolectric.buildActivity(screen, next).setup().get();
		// Runs what the new screen posted during setup, so its first layout is done before it is
		// drawn.
		shadowOf(Looper.getMainLooper()).idle();
		show(title, "target/title.png");
	}

	static void show(Activity screen, String png) throws Exception {
		View window = screen.getWindow().getDecorView();
		// Sized to the decor view's laid-out width and height; a window never laid out has size 0,
		// and createBitmap then throws.
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		// The path is relative to the working directory; if target/ does not exist,
		// FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality of 100 has no effect.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen up: " + screen.getClass().getSimpleName() + " (saved as " + png + ")");
	}
}
