/*
 * Drives the morning-call screen as the scheduled alarm opens it. It covers the ring and the
 * answering voice, vibration, the red and back buttons, keeping the screen on and unlocked, and
 * tweeting through TwitterLogin. Sound lengths are registered with ShadowMediaPlayer before each
 * test, so idling the looper for that long plays a sound to its end. One TwitterStandIn is kept
 * for the run, and each test hands it back to twitter4j. Tweet outcomes are waited for with real
 * sleeps between looper runs.
 */
package jp.co.galdenex.guttomorningcalle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.IOnKeyguardExitResult;
import android.view.IWindowManager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import standin.TwitterStandIn;

public class MorningTest extends Phone {

	// One stand-in for the whole run: twitter4j keeps the authorisation URL of its first configuration.
	static TwitterStandIn twitter;
	final Context app = RuntimeEnvironment.getApplication();

	/**
	 * The data source Morning's players are matched by: the app's raw-resource URI for that
	 * resource id.
	 */
	static DataSource sound(int id) {
		return DataSource.toDataSource("android.resource://jp.co.galdenex.guttomorningcalle/" + id);
	}

	@Before
	public void setUp() throws Exception {
		// The phone's decoder: how long each sound plays.
		ShadowMediaPlayer.addMediaInfo(sound(R.raw.tellong), new ShadowMediaPlayer.MediaInfo(30000, 0));
		// Each voice lasts 3000 ms, so idle(3000) plays it through; the ring's 30000 ms is what
		// the unanswered test idles.
		ShadowMediaPlayer.addMediaInfo(sound(R.raw.neko), new ShadowMediaPlayer.MediaInfo(3000, 0));
		ShadowMediaPlayer.addMediaInfo(sound(R.raw.mukuti), new ShadowMediaPlayer.MediaInfo(3000, 0));
		// Created once, but handed to twitter4j in every test, because failedLoginsShowTheirToasts
		// gives twitter4j another instance.
		if (twitter == null) {
			twitter = new TwitterStandIn();
		}
		twitter.useForTwitter4j();
	}

	/** Opens the morning call as the daily alarm scheduled at launch does. */
	static ActivityController<Morning> ringing(int charaId) {
		// Row 1 is stored at 9:00 and on, so the launch schedules it. The intent saved in that
		// alarm's PendingIntent is exactly what Morning is built with.
		storeAlarm(9, 0, charaId);
		GuttoMorningCallE splash = launch(launcher()).get();
		Intent call = shadowOf(AlarmSetTest.alarms(splash).getNextScheduledAlarm().operation).getSavedIntent();
		// setup takes Morning through create, start and resume, so the ring is already playing
		// when it returns.
		return Robolectric.buildActivity(Morning.class, call).setup();
	}

	static Morning morning(int charaId) {
		return ringing(charaId).get();
	}

	/** Answers, then taps the tweet button that the answer button has turned into. */
	static void answerAndTweet(Morning call) {
		call.Green.performClick();
		call.Green.performClick();
	}

	void awaitToast(int text) throws InterruptedException {
		String expected = app.getString(text);
		// Polls up to 200 times, 50 ms apart, for about 10 s. Main-looper tasks run between
		// sleeps, so a toast posted from another thread can appear.
		for (int i = 0; i < 200 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(50);
			idle(0);
		}
		// When the wait runs out, this fails showing the last toast seen.
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ringsAndAnswerPlaysTheCharactersVoice() {
		Morning call = morning(2);
		MediaPlayer ring = call.mediaplayer;
		// In the default normal ringer mode, the ring is tellong at full volume.
		assertEquals(sound(R.raw.tellong), shadowOf(ring).getDataSource());
		assertTrue(ring.isPlaying());
		assertEquals(1f, shadowOf(ring).getLeftVolume(), 0f);

		call.Green.performClick();
		// Answering releases the ring player, whose state becomes END. It then puts a new player
		// in mediaplayer for character 2's voice, mukuti.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(ring).getState());
		assertEquals(sound(R.raw.mukuti), shadowOf(call.mediaplayer).getDataSource());
		assertTrue(call.mediaplayer.isPlaying());
		// the voice ending leaves the screen up for the tweet
		idle(3000);
		assertFalse(call.isFinishing());
	}

	@Test
	public void vibrateModeRingsSilentlyWithTheVibrationPattern() {
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		Morning call = morning(1);
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		// Pattern: start at once, vibrate 2000 ms, pause 1000 ms; a repeat index of 0 loops the
		// whole pattern until cancelled.
		assertArrayEquals(new long[] { 0, 2000, 1000 }, shadowOf(vibrator).getPattern());
		assertEquals(0, shadowOf(vibrator).getRepeat());
		// In vibrate mode the ring still plays, but at volume 0.
		assertEquals(0f, shadowOf(call.mediaplayer).getLeftVolume(), 0f);

		call.Green.performClick();
		// Answering stops the vibration.
		assertTrue(shadowOf(vibrator).isCancelled());
	}

	@Test
	public void redOrBackStopsTheRingAndCloses() {
		Morning call = morning(1);
		MediaPlayer ring = call.mediaplayer;
		call.Red.performClick();
		assertTrue(call.isFinishing());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(ring).getState());
		// A refused call leaves SuperOya.morning at 0.
		assertEquals(0, SuperOya.morning);

		call = morning(1);
		ring = call.mediaplayer;
		// as on a phone, a released player refuses every call
		shadowOf(ring).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		// With ASSERT, any call on the released player fails the test, so both back presses below
		// must leave it alone.
		TitleTest.back(call);
		assertTrue(call.isFinishing());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(ring).getState());
		// a second press, or the key held, while the screen is closing
		TitleTest.back(call);
	}

	@Test
	public void screenStaysOnAndUnlockedWhileRingingAndIsLetGoWhenClosed() {
		// the phone's window manager answers the keyguard exit at once
		KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
		// The real window manager is kept, so every call except exitKeyguardSecurely is passed on
		// to it.
		Object windows = ReflectionHelpers.getField(keyguard, "mWM");
		ReflectionHelpers.setField(keyguard, "mWM", Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IWindowManager.class }, (proxy, method, args) -> {
					if (!method.getName().equals("exitKeyguardSecurely")) {
						// An exception from the real call reaches the caller wrapped in
						// InvocationTargetException.
						return method.invoke(windows, args);
					}
					((IOnKeyguardExitResult) args[0]).onKeyguardExitResult(true);
					return null;
				}));
		// The controller is kept so the screen can be destroyed and its teardown checked.
		ActivityController<Morning> ringing = ringing(1);
		Morning call = ringing.get();
		// While ringing, the window keeps the screen on, the keyguard lock is disabled and the
		// wake lock is held.
		assertNotEquals(0, call.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertFalse(shadowOf(call.keyguardlock).isEnabled());
		assertTrue(call.wakelock.isHeld());

		call.Red.performClick();
		ringing.destroy();
		// Checked only after destroy, so these pass whether the red button or the teardown gives
		// the lock and the wake lock back.
		assertTrue(shadowOf(call.keyguardlock).isEnabled());
		assertFalse(call.wakelock.isHeld());
	}

	@Test
	public void unansweredRingThatEndsClosesTheScreen() {
		Morning call = morning(1);
		// 30000 ms is the ring's registered length, so an unanswered ring plays out and the screen
		// closes.
		idle(30000);
		assertTrue(call.isFinishing());
		assertEquals(0, SuperOya.morning);
	}

	@Test
	public void firstTweetLogsInThroughTwitterLoginAndTheNextPostsAtOnce() throws Exception {
		// Statuses accumulate across tests in the shared TwitterStandIn, so counts are taken
		// relative to this one.
		int posted = twitter.statuses().size();
		Morning call = morning(2);
		answerAndTweet(call);
		// The answer button is hidden once tweeting starts.
		assertEquals(View.INVISIBLE, call.Green.getVisibility());
		TwitterLogin login = next(call, TwitterLogin.class);
		WebView page = login.findViewById(R.id.twitterlogin);
		// the browser's part: the authorisation page sends it on to the callback
		HttpURLConnection authorize = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
		// Redirects are not followed, so the 302's Location, the callback URL, can be read and
		// given to the WebViewClient by hand.
		authorize.setInstanceFollowRedirects(false);
		assertEquals(302, authorize.getResponseCode());
		String callback = authorize.getHeaderField("Location");
		assertTrue(callback.startsWith("sepdanganoya2://twitteroauth?"));
		// Calls TwitterLogin's own WebViewClient with the callback, as the WebView would on
		// navigating there.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, callback);
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

		// Delivers TwitterLogin's result to Morning as the system would, letting it finish the
		// sign-in and post.
		shadowOf(call).receiveResult(login.getIntent(), Activity.RESULT_OK, shadowOf(login).getResultIntent());
		awaitToast(R.string.twitter_comp);
		assertEquals(posted + 1, twitter.statuses().size());
		// The posted text begins with twitter_first, then the character's name, then twitter_sec.
		assertTrue(twitter.statuses().get(posted).startsWith(app.getString(R.string.twitter_first) + "Ichiha" + app.getString(R.string.twitter_sec)));
		// A completed sign-in stores status available, which lets the next tweet post without
		// TwitterLogin.
		assertEquals("available", app.getSharedPreferences(TwitterConst.PREFERENCE_NAME, Context.MODE_PRIVATE).getString("status", null));

		// Cleared, so the wait below cannot be met by the first post's toast.
		ShadowToast.reset();
		call = morning(2);
		answerAndTweet(call);
		awaitToast(R.string.twitter_comp);
		// No screen was started: the stored token is used directly.
		assertNull(shadowOf(call).getNextStartedActivity());
		assertEquals(posted + 2, twitter.statuses().size());
	}

	@Test
	public void failedLoginsShowTheirToasts() throws Exception {
		Morning call = morning(1);
		answerAndTweet(call);
		TwitterLogin login = next(call, TwitterLogin.class);
		TitleTest.back(login);
		// Whatever result back left on TwitterLogin goes to Morning, which answers with the
		// twitter4 toast.
		shadowOf(call).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		assertEquals(app.getString(R.string.twitter4), ShadowToast.getTextOfLatestToast());

		// a verifier the service never issued
		shadowOf(call).receiveResult(login.getIntent(), Activity.RESULT_OK, new Intent().putExtra("oauth_verifier", "forged"));
		assertEquals(app.getString(R.string.twitter7), ShadowToast.getTextOfLatestToast());

		// This instance is handed to twitter4j and then stopped. The tweet below therefore ends in
		// the twitter5 toast rather than TwitterLogin. The next test's setUp hands the shared
		// instance back.
		TwitterStandIn gone = new TwitterStandIn();
		gone.useForTwitter4j();
		gone.stop();
		call = morning(1);
		answerAndTweet(call);
		assertEquals(app.getString(R.string.twitter5), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusedPostAndMissingTokenShowTheirToasts() throws Exception {
		int posted = twitter.statuses().size();
		// Status available without any token: the tweet is tried directly and ends in
		// twitter_error1.
		app.getSharedPreferences(TwitterConst.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
				.putString("status", "available").commit();
		answerAndTweet(morning(1));
		awaitToast(R.string.twitter_error1);

		// Now a token and secret the service never issued: the post ends in twitter_error2.
		app.getSharedPreferences(TwitterConst.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
				.putString("oauth_token", "forged").putString("oauth_token_secret", "forged").commit();
		answerAndTweet(morning(1));
		awaitToast(R.string.twitter_error2);
		// Neither attempt added a status.
		assertEquals(posted, twitter.statuses().size());
	}
}
