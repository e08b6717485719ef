/*
 * Checks which tracking requests the app sends: one install report on the first launch, carrying
 * the stored suid and, for a launch through a link, that link's query; an app event on every
 * launch; and, for the ichiha click, Facebook-named fields that agree with their plain
 * counterparts. Each test drives the app through the Phone base class and reads the received
 * requests back as field maps, in arrival order.
 */
package jp.co.galdenex.guttomorningcalle;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TrackingTest extends Phone {

	/**
	 * Install reports are the requests whose mode field is "1"; app events and other requests are
	 * filtered out, and arrival order is kept.
	 */
	List<Map<String, String>> installs() {
		return tracking.requests().stream().filter(r -> "1".equals(r.get("mode"))).collect(Collectors.toList());
	}

	@Test
	public void firstLaunchSendsOneInstallAndAnAppEventAfterResume() {
		launch(launcher());
		idle(3000);
		String suid = RuntimeEnvironment.getApplication().getSharedPreferences("gmc_prefs", Context.MODE_PRIVATE).getString("suid", null);
		assertEquals(1, installs().size());
		assertEquals("YOUR_PYXIS_APP_ID", installs().get(0).get("app_id"));
		assertEquals(suid, installs().get(0).get("suid"));
		assertNull(installs().get(0).get("link"));
		Map<String, String> app = tracking.requests().get(0);
		assertEquals("app", app.get("event"));
		assertEquals("GMC", app.get("fb_registration_method"));

		// Launching again must not repeat the install: the install count stays 1 while the total
		// number of requests goes from 2 to 3.
		launch(launcher());
		idle(3000);
		assertEquals(1, installs().size());
		// the second launch sends only its app event
		assertEquals(3, tracking.requests().size());
	}

	@Test
	public void launchThroughTheTrackingLinkSendsItsQueryWithTheInstall() {
		launch(new Intent(Intent.ACTION_VIEW, Uri.parse("schemea://jp.co.galdenex.pyxis?campaign=spring&ad=7")));
		idle(3000);
		assertEquals("campaign=spring&ad=7", installs().get(0).get("link"));
	}

	@Test
	public void ichihaSendsTheRandomValuesItSetIntoTheFacebookFields() {
		First first = title();
		first.start_Button.performClick();
		CharaSelect select = next(first, CharaSelect.class);
		select.ichiha.performClick();
		// The last request received is taken to be the one sent by the ichiha click.
		Map<String, String> event = tracking.requests().get(tracking.requests().size() - 1);
		assertEquals("YOUR_PYXIS_TRACK_ID_2", event.get("track_id"));
		// The values are random, so the test only checks that each pair agrees; the floats are
		// compared as numbers with zero tolerance, so "1.50" and "1.5" still match.
		assertEquals(Float.parseFloat(event.get("value_to_sum")), Float.parseFloat(event.get("fb_value_to_sum")), 0f);
		assertEquals(event.get("num_items"), event.get("fb_num_items"));
		assertEquals(event.get("num_items"), event.get("quantity"));
		assertEquals("cs0000001", event.get("fb_content_id"));
		assertEquals("true", event.get("fb_payment_info_available"));
	}
}
