package jp.co.galdenex.guttomorningcalle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launch() {
		ActivityController<GuttoMorningCallE> c = Robolectric.buildActivity(GuttoMorningCallE.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		c.windowFocusChanged(true);
		System.out.println("sizes " + SuperOya.contentView + " " + SuperOya.dp_w + " " + SuperOya.dp_h + " " + SuperOya.drow_w + " " + SuperOya.scale);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(First.class.getName(), next.getComponent().getClassName());
		First f = Robolectric.buildActivity(First.class, next).setup().get();
		System.out.println("first " + f.start_Button.getDrawable().getIntrinsicWidth());
	}
}
