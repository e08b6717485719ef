/*
 * Shows an incoming-call style alarm screen over the lock screen, rings, and lets the user answer
 * to hear a character's voice or hang up. onCreate takes the keyguard and wake locks and starts
 * the ring. In silent or vibrate ringer mode the ring is played muted and the phone vibrates
 * instead. It then loads the character chosen in alarm row 1 from the database and places
 * background, header, character image and two buttons by pixel margins. Answering stops the ring,
 * plays the voice and turns the green button into a Twitter post button. Hanging up, pressing
 * Back, or letting the ring end unanswered releases the player and finishes. Posting first runs an
 * OAuth login activity when no token is stored, then a background task posts and reports a result
 * code as a toast. SuperOya.morning is 1 while the screen is up and is reset to 0 on each closing
 * path.
 */
package jp.co.galdenex.guttomorningcalle;

import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Calendar;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Implements the completion listener so startSound can register the activity itself; onCompletion
 * uses soundmode to tell the ring from the voice.
 */
public class Morning extends SuperOya implements MediaPlayer.OnCompletionListener {

	protected KeyguardManager.KeyguardLock keyguardlock;
	protected PowerManager.WakeLock wakelock;
	protected KeyguardManager keyguardmanager;

	/**
	 * Holds whichever sound startSound created last; stopSound and release act on it directly, so
	 * they may only run after a startSound.
	 */
	MediaPlayer mediaplayer = null;
	ImageResizeView resize = new ImageResizeView();
	BitmapFactory.Options options = new BitmapFactory.Options();

	BitmapDrawable newGreen;
	BitmapDrawable newRed;
	BitmapDrawable newRed2;
	BitmapDrawable newIcon;
	BitmapDrawable newTwitter;

	SharedPreferences pref;
	SharedPreferences.Editor editor;

	LayoutInflater inflater;
	String names;
	private Vibrator vib;
	/**
	 * 1 when the ringer was silent, 2 when it was vibrate, otherwise left at 0, which selects the
	 * audible ring.
	 */
	int keitaiMode;
	int ringerMode;
	int img;
	int voice;
	int chara_id;

	FrameLayout.LayoutParams greenParams;

	// Vibrate value
	static final int vib1 = 0;
	static final int vib2 = 2000;
	static final int vib3 = 1000;

	static int twitter_status = 0;
	/**
	 * Result code set by twitter and tsubuyaki and shown by ConnectTask.onPostExecute: 0 after a
	 * successful post, 1 when connectTwitter throws, 3 when posting throws, 4 when no token is
	 * stored.
	 */
	int twitter_e = 0;
	private Twitter twitter = null;
	private RequestToken requestToken = null;
	private Toast t;
	float vol = 1.0f;

	/**
	 * Stays 0 while the ring plays and becomes 1 once the voice starts; onCompletion, the red
	 * button and Back read it to decide whether vibration is still running and whether to close.
	 */
	int soundmode;
	
	FrameLayout frameLayout;
	ImageView background;
	ImageView header;
	ImageView icon;
	ImageButton Green;
	ImageButton Red;
	ImageButton Red2;
	ImageButton Twitter;
	
	/**
	 * Fractions of drow_h and drow_w used to place the buttons; with drow_h 1000 and h_margin 40,
	 * both buttons get topMargin (int)(1000 * 0.90) + 40 = 940.
	 */
	double height = 0.90;
	double left = 0.50;
	
	int left_m;
	int height_m;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		cName(SuperOya.charaID);
		
		// Marks the alarm screen as showing; morningflg sets it back to 0 when the screen closes.
		SuperOya.morning = 1;

		// Volume keys then adjust the music stream, which MediaPlayer.create plays on by default.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Context context = this.getApplicationContext();
		keyguardmanager = (KeyguardManager) context
				.getSystemService(KEYGUARD_SERVICE);
		// Lets this screen show over the lock screen until it is destroyed. The bright wake lock is
		// only taken once the keyguard exit callback runs, and is released in onDestroy.
		keyguardlock = keyguardmanager.newKeyguardLock("FindMyPhone");
		keyguardlock.disableKeyguard();
		// The callback acquires the bright wake lock whether success is true or false; if it never
		// runs, wakelock stays null, which onDestroy checks for.
		keyguardmanager
				.exitKeyguardSecurely(new KeyguardManager.OnKeyguardExitResult() {
					public void onKeyguardExitResult(boolean success) {
						PowerManager powermanager = (PowerManager) context
								.getSystemService(POWER_SERVICE);
						wakelock = powermanager.newWakeLock(
								PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "FindMyPhone");
						wakelock.acquire();
					}
				});
		
		ringerMode = ((AudioManager) getSystemService(AUDIO_SERVICE))
				.getRingerMode();

		if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
			keitaiMode = 1;

		} else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
			keitaiMode = 2;

		}

		// マナーモード時は無音で鳴らし、バイブレーションで知らせる
		if ((keitaiMode == 1 || keitaiMode == 2)) {
			// Waits 0 ms, vibrates 2000 ms, pauses 1000 ms; passing vib1 (0) as the repeat index
			// loops the whole pattern until cancel is called.
			long pattern[] = { vib1, vib2, vib3 };
			vib.vibrate(pattern, vib1);
			// The ring still plays at volume 0, so onCompletion still fires when it ends and
			// closes an unanswered screen in manner mode too.
			startSound(this.getApplication(), R.raw.tellong, 0.0f);

		} else {
			startSound(this.getApplication(), R.raw.tellong, 1.0f);
		}
		
		
		
		// Children are drawn in the order they are added, so the background goes first and the
		// buttons last, on top.
		frameLayout = new FrameLayout(this);
		frameLayout.setForegroundGravity(Gravity.CENTER);
		setContentView(frameLayout);
		
		background = new ImageView(this);
		options.inJustDecodeBounds = true;
		Bitmap tel_bg = resize.ImageResize(
				R.drawable.tel_bg, getApplicationContext());
		options.inJustDecodeBounds = false;
		FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		bgParams.gravity = Gravity.CENTER_HORIZONTAL;
		bgParams.topMargin = h_margin;
		background.setImageBitmap(tel_bg);
		frameLayout.addView(background, bgParams);
		
		header = new ImageView(this);
		options.inJustDecodeBounds = true;
		Bitmap head = resize.ImageResize(
				R.drawable.in_comming, getApplicationContext());
		options.inJustDecodeBounds = false;
		FrameLayout.LayoutParams headParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		headParams.gravity = Gravity.CENTER_HORIZONTAL;
		headParams.topMargin = h_margin;
		headParams.leftMargin = w_margin;
		header.setImageBitmap(head);
		frameLayout.addView(header, headParams);
		
		
		/*
		 * DB
		 */
		DatabaseHelper helper = new DatabaseHelper(this.getApplication());
		// Alarm row 1 gives the character id, which then selects the chara row. The return values
		// are ignored, so a missing row leaves each object with the values it had before the call.
		SQLiteDatabase db = helper.getWritableDatabase();
		MemoDao memodb = new MemoDao(db);
		MemoAlarm memoalarm = new MemoAlarm();
		memoalarm.setId(1);
		memodb.selectChara_Id(memoalarm);
		chara_id = memoalarm.getChara_Id();

		MemoChara newmemo = new MemoChara();
		newmemo.setId(chara_id);
		memodb.selectChara(newmemo);
		// Both reads are done, so the handle is closed here and memodb is not used again.
		db.close();
		
		names = newmemo.getName();
		// Stored so tsubuyaki can put the character name into the posted message.
		SuperOya.name = names;
		
		// The call-screen image telimg, not img, supplies the icon; voice is the sound resource
		// that startVoice plays.
		img = newmemo.getTelimg();
		voice = newmemo.getVoice();
		
		icon = new ImageView(this);
		options.inJustDecodeBounds = true;
		Bitmap chara1 = resize.ImageResize(
				img, getApplicationContext());
		options.inJustDecodeBounds = false;
		FrameLayout.LayoutParams charaParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		charaParams.gravity = Gravity.CENTER_HORIZONTAL;
		charaParams.topMargin = h_margin;
		charaParams.leftMargin = w_margin;
		icon.setImageBitmap(chara1);
		frameLayout.addView(icon, charaParams);
		
		options.inJustDecodeBounds = true;
		Bitmap green = resize.ImageResize(
				R.drawable.tuwa, getApplicationContext());
		options.inJustDecodeBounds = false;

		Green = new ImageButton(this);
		
		greenParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		
		greenParams.gravity = Gravity.NO_GRAVITY;
		// height_m is shared by the green and red buttons so both sit on the same row.
		height_m = (int)(drow_h * height) + h_margin;
		greenParams.topMargin = height_m;
		greenParams.leftMargin = w_margin;
		
		Green.setImageBitmap(green);
		Green.setBackgroundColor(Color.TRANSPARENT);
		frameLayout.addView(Green, greenParams);
		
		// Tints the button while it is held; returning false lets the click listener still receive
		// the click.
		Green.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int act = event.getAction();
				PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(
						0xCC0000ff, PorterDuff.Mode.DST_ATOP);
				switch (act) {
				// タッチされたとき
				case MotionEvent.ACTION_DOWN:
					Green.setColorFilter(porterDuffColorFilter);
					break;
				// タッチが離されたとき
				case MotionEvent.ACTION_UP:
					Green.setColorFilter(null);
					break;
				default:
					break;
				}
				return false;
			}
		});

		options.inJustDecodeBounds = true;
		final Bitmap twitter = resize.ImageResize(
				R.drawable.twitter, getApplicationContext());
		options.inJustDecodeBounds = false;
		// 通話ボタンを押すとボイスを再生し、ボタンをTwitter投稿用に切り替える
		Green.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopSound();
				release();
				if (keitaiMode == 1 || keitaiMode == 2) {
					vib.cancel();
				}
				startVoice();
				Green.setImageBitmap(twitter);
				Green.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						int act = event.getAction();
						PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(
								0xCC0000ff, PorterDuff.Mode.DST_ATOP);
						switch (act) {
						// タッチされたとき
						case MotionEvent.ACTION_DOWN:
							Green.setColorFilter(porterDuffColorFilter);
							break;
						// タッチが離されたとき
						case MotionEvent.ACTION_UP:
							Green.setColorFilter(null);
							break;
						default:
							break;
						}
						return false;
					}
				});

				Green.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Hidden so the post cannot be started twice while it is in progress.
						Green.setVisibility(View.INVISIBLE);
						twitter();
					}
				});
			}
		});
		
		options.inJustDecodeBounds = true;
		Bitmap red = resize.ImageResize(
				R.drawable.syuryo, getApplicationContext());
		options.inJustDecodeBounds = false;
		Red = new ImageButton(this);
		FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams2.gravity = Gravity.NO_GRAVITY;
		// Puts the red button at half the drawing width; with drow_w 720 and w_margin 30, left_m
		// is 360 + 30 = 390.
		left_m = (int)(drow_w * left) + w_margin;
		layoutParams2.topMargin = height_m;
		layoutParams2.leftMargin = left_m;
		Red.setImageBitmap(red);
		Red.setBackgroundColor(Color.TRANSPARENT);
		frameLayout.addView(Red, layoutParams2);

		Red.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int act = event.getAction();
				PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(
						0xCC0000ff, PorterDuff.Mode.DST_ATOP);
				switch (act) {
				// タッチされたとき
				case MotionEvent.ACTION_DOWN:
					Red.setColorFilter(porterDuffColorFilter);
					break;
				// タッチが離されたとき
				case MotionEvent.ACTION_UP:
					Red.setColorFilter(null);
					break;
				default:
					break;
				}
				return false;
			}
		});
		// Once the voice has started, the green button already cancelled vibration, so soundmode 1
		// skips the cancel here. Disabling the button keeps a second tap from releasing the player
		// again before the screen finishes.
		Red.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mediaplayer.isPlaying()) {
					stopSound();
					if ((keitaiMode == 1 || keitaiMode == 2)
							&& soundmode != 1) {
						vib.cancel();
					}
				} else {
					if (keitaiMode == 1 || keitaiMode == 2) {
						vib.cancel();
					}
				}
				Red.setEnabled(false);
				release();
				finish();
				morningflg();
			}
		});

	}

	public void morningflg() {
		SuperOya.morning = 0;
		
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean consumed = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_HOME:
				consumed = true;
				break;
			case KeyEvent.KEYCODE_BACK:
				// A second press, or the key held, arrives after the player is released.
				if (isFinishing()) {
					consumed = true;
					break;
				}
				if (mediaplayer.isPlaying()) {
					stopSound();
				}
				if ((keitaiMode == 1 || keitaiMode == 2) && soundmode != 1) {
					vib.cancel();
				}
				release();
				finish();
				morningflg();
				consumed = true;
				break;
			}
		}
		return consumed ? true : super.dispatchKeyEvent(event);
	}

	/**
	 * soundmode is set before the voice starts so that its completion does not close the screen.
	 */
	public void startVoice() {
		soundmode = 1;
		startSound(this.getApplication(), voice, 0.6f);

	}

	/**
	 * Creates a new player on each call; the previous one must already be released by the caller.
	 */
	public void startSound(Context context, int id, float frg) {
		mediaplayer = MediaPlayer.create(context, id);
		mediaplayer.setVolume(frg, frg);
		mediaplayer.start();
		mediaplayer.setOnCompletionListener(this);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		stopSound();
		if (soundmode != 1) {
			vib.cancel();
			release();
			finish();
			morningflg();

		}

	}

	/**
	 * Sets the ringer back from keitaiMode: 1 gives silent, 2 gives vibrate, and 0 leaves the
	 * ringer unchanged.
	 */
	public void keitaiMode() {
		ringerMode = ((AudioManager) getSystemService(AUDIO_SERVICE))
				.getRingerMode();
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (keitaiMode == 1) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		} else if (keitaiMode == 2) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		}
	}

	/**
	 * "available" is stored only after a successful login. Without it the login activity is
	 * started; with it the post runs at once on a background task.
	 */
	public void twitter() {
		pref = getSharedPreferences(TwitterConst.PREFERENCE_NAME, MODE_PRIVATE);
		final String twitterStatus = pref.getString("status", "");
		boolean isConnected = isConnected(twitterStatus);

		if (!isConnected) {
			try {
				connectTwitter();
			} catch (TwitterException e) {
				twitter_e = 1;
			}
		} else {
			new ConnectTask().execute();
		}

	}

	/**
	 * Runs on the ConnectTask background thread. Calendar.MONTH counts from 0, hence the +1, and
	 * the minute is not zero-padded: on March 5 at 7:05 the tag reads " [ 3/5 7:5 ] ".
	 */
	public void tsubuyaki() {
		pref = getSharedPreferences(TwitterConst.PREFERENCE_NAME, MODE_PRIVATE);
		if (!"".equals(pref.getString("oauth_token", ""))
				&& !"".equals(pref.getString("oauth_token_secret",
						""))) {

			ConfigurationBuilder confbuilder = new ConfigurationBuilder();
			confbuilder
					.setOAuthAccessToken(
							pref.getString("oauth_token", ""))
					.setOAuthAccessTokenSecret(
							pref.getString("oauth_token_secret", ""))
					.setOAuthConsumerKey(TwitterConst.CONSUMER_KEY)
					.setOAuthConsumerSecret(TwitterConst.CONSUMER_SECRET);
			Twitter twitter = new TwitterFactory(confbuilder.build())
					.getInstance();

			Calendar calendar = Calendar.getInstance();
			int now_month = calendar.get(Calendar.MONTH); // 月
			int now_day = calendar.get(Calendar.DAY_OF_MONTH); // 日
			int now_hour = calendar.get(Calendar.HOUR_OF_DAY); // 時
			int now_minute = calendar.get(Calendar.MINUTE); // 分

			try {

				twitter.updateStatus(getResources()
						.getString(R.string.twitter_first)
						+ SuperOya.name
						+ getResources().getString(R.string.twitter_sec)
						+ getResources().getString(R.string.twitter_hash)
						+ " [ "
						+ (now_month + 1)
						+ "/"
						+ now_day
						+ " "
						+ now_hour
						+ ":" + now_minute + " ] ");

				twitter_e = 0;
			} catch (TwitterException e) {
				Log.e("ERROR", e.toString());
				twitter_e = 3;
			}
		} else {
			twitter_e = 4;
		}

	}

	private final boolean isConnected(String twitterStatus) {
		return twitterStatus != null
				&& twitterStatus.equals("available");
	}

	/**
	 * The client and request token are kept in fields because onActivityResult needs both to
	 * exchange the verifier. If fetching the request token fails, a toast is shown and no login
	 * activity starts.
	 */
	private void connectTwitter() throws TwitterException {
		ConfigurationBuilder confbuilder = new ConfigurationBuilder();
		Configuration conf = confbuilder
				.setOAuthConsumerKey(TwitterConst.CONSUMER_KEY)
				.setOAuthConsumerSecret(TwitterConst.CONSUMER_SECRET).build();

		twitter = new TwitterFactory(conf).getInstance();
		twitter.setOAuthAccessToken(null);

		try {
			requestToken = twitter.getOAuthRequestToken(TwitterLogin.CALLBACK_URL);

			Intent intent = new Intent(this, TwitterLogin.class);
			intent.putExtra("auth_url", requestToken.getAuthorizationURL());
			startActivityForResult(intent, 0);
		} catch (TwitterException e) {
			alert(getResources().getString(R.string.twitter5), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * On RESULT_OK, exchanges the verifier for an access token and stores token, secret and status
	 * before posting. Any other result, including a cancelled login, only shows a toast.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			try {
				AccessToken accessToken = twitter.getOAuthAccessToken(
						requestToken,
						data.getExtras().getString("oauth_verifier"));
				SharedPreferences pref = getSharedPreferences(TwitterConst.PREFERENCE_NAME, MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("oauth_token", accessToken.getToken());
				editor.putString("oauth_token_secret",
						accessToken.getTokenSecret());
				editor.putString("status", "available");
				editor.commit();
				new ConnectTask().execute();
			} catch (TwitterException e) {
				alert(getResources().getString(R.string.twitter7), Toast.LENGTH_SHORT);
			}
		} else {
			Toast.makeText(this, getResources().getString(R.string.twitter4), Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Cancels the previous toast first, so a new message replaces it instead of queuing behind it.
	 */
	public void alert(String str, int len) {
		if (t != null) {
			t.cancel();
		}
		t = Toast.makeText(this, str, len);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}

	/**
	 * Posts off the main thread behind a progress dialog. Cancelling the dialog calls
	 * cancel(false): the post still runs to the end, but AsyncTask then skips onPostExecute, so no
	 * result toast appears.
	 */
	private class ConnectTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(Morning.this);
			progressDialog.setMessage(getResources().getString(R.string.twitter6));
			progressDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							cancel(false);
						}
					});
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			tsubuyaki();
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

		@Override
		protected void onPostExecute(Void result) {
			progressDialog.dismiss();
			// twitter_e was written by tsubuyaki on the background thread and is read here on the
			// main thread after doInBackground has returned.
			switch (twitter_e) {
			case 0:
				alert(getResources().getString(R.string.twitter_comp),
						Toast.LENGTH_SHORT);
				break;
			case 1:
				alert(getResources().getString(R.string.twitter7),
						Toast.LENGTH_SHORT);
				break;
			case 2:
				alert(getResources().getString(R.string.twitter5),
						Toast.LENGTH_SHORT);
				break;
			case 3:
				alert(getResources().getString(R.string.twitter_error2),
						Toast.LENGTH_SHORT);
				break;
			case 4:
				alert(getResources().getString(R.string.twitter_error1),
						Toast.LENGTH_SHORT);
				break;
			}

		}
	}

	public void stopSound() {
		mediaplayer.stop();
	}

	public void release() {
		mediaplayer.release();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Undoes what onCreate set up: it clears keep-screen-on, re-enables the keyguard, and releases
	 * the wake lock only if the keyguard callback created it.
	 */
	protected void onDestroy() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		keyguardlock.reenableKeyguard();
		if (wakelock != null) {
			wakelock.release();
		}
		super.onDestroy();
		finish();
	}

	public void onStart() {
		super.onStart();
	}

}
