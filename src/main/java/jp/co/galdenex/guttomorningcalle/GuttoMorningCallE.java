/*
 * Launch splash. onCreate shows a logo, starts the tracking library and keeps a first-run id. It
 * then loads the alarm row with id 1 through MemoDao into the shared SuperOya.flag and
 * SuperOya.charaID, and when flag is 0 it schedules a daily wake-up that opens Morning at the
 * stored time. One second later splashHandler finishes the splash and, unless SuperOya.morning is
 * 1, opens First. Window focus changes record the screen sizes in SuperOya.
 */
package jp.co.galdenex.guttomorningcalle;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Display;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import jp.co.galdenex.pyxis.PyxisTracking.PyxisTracking;

public class GuttoMorningCallE extends SuperOya{

	//スプラッシュ用
	Handler hdl = new Handler();
	//画像リソース準備
	ImageResizeView resize = new ImageResizeView();
	BitmapFactory.Options options = new BitmapFactory.Options();
	
	//ロゴ設置
	ImageView seplogo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//スクリーン用設定
		setContentView(R.layout.gmc);
		
		// 計測用初期化
		PyxisTracking.init(getApplication(), getIntent(), "schemea", "jp.co.galdenex.pyxis");
		
		// パイシス用
		final SharedPreferences pref = getApplicationContext().getSharedPreferences("gmc_prefs", MODE_PRIVATE);
		// The suid is written only when it is missing or empty, so it keeps the millisecond time
		// of the first launch.
		if (TextUtils.isEmpty(pref.getString("suid", null))) {
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("suid", (String.valueOf(System.currentTimeMillis())));
			editor.commit();
		}
		
		// app_id
		final String app_id = "YOUR_PYXIS_APP_ID";
		// Install tracking runs 3 seconds later on the main thread and reads the suid committed
		// above.
		new Handler().postDelayed(new Runnable() {	
			
			@Override
			public void run() {
				
				PyxisTracking.trackInstall(app_id, pref.getString("suid", null), null, null, null, null);
			}
		}, 3000);
		
		// 計測用コード ここまで
		
		//画像リソースを設置
		options.inJustDecodeBounds = true; 
		// FirstImageResize decodes the logo at its original size, without applying the scale
		// factor.
		Bitmap bm = resize.FirstImageResize(R.drawable.septenilogo,getApplicationContext());
		BitmapDrawable newLogo = new BitmapDrawable(bm);
		options.inJustDecodeBounds = false;
		//ロゴ出力
	    seplogo = findViewById(R.id.Seplogo);
	    //リソースを設置して画像表示
	    seplogo.setImageDrawable(newLogo);
	    
        //データベースからアラーム設定を取得
		SQLiteDatabase db = new DatabaseHelper(getApplication())
		.getWritableDatabase();

		MemoDao memoDao = new MemoDao(db);
		//アラームの設定
		MemoAlarm memoalarm = new MemoAlarm();
		//設定用のIDの設定
		memoalarm.setId(1);
		//設定情報の取得
		memoDao.checkAlarm(memoalarm);
	      //flagの情報を確認 アラームを設定する場合
		SuperOya.flag = memoalarm.getFlag();
		// The flag and chara id are read back from memoalarm after checkAlarm and shared with
		// First through SuperOya statics.
		SuperOya.charaID = memoalarm.getChara_Id();
	      if(SuperOya.flag == 0){
	          memoDao.selectTime(memoalarm);
	    	  int hour = memoalarm.getHour();
	    	  int min = memoalarm.getMin();
	    	  SuperOya.alarmHour = hour;
	    	  SuperOya.alarmMin = min;
	    	  Time t = new Time();
	    	  t.setToNow();
	    	  long now_time = t.toMillis(false);
	    	  t.hour = hour;
	    	  t.minute = min;
	    	  t.second = 0;
	    	  long next_time = t.toMillis(false);
	    	  // Example: with a stored time of 06:15, at 07:30 today's 06:15 has passed, so the
	    	  // first alarm fires tomorrow at 06:15; at 05:00 it fires today. An equal time also
	    	  // moves a day ahead, because the test is >=.
	    	  if(now_time >= next_time){
	    		  next_time += AlarmManager.INTERVAL_DAY;
	    	  }
	    	  // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for the same Morning intent
	    	  // before this one is created.
	    	  PendingIntent sender = PendingIntent.getActivity(this, 0, new Intent(getApplication(), Morning.class), PendingIntent.FLAG_CANCEL_CURRENT);
	    	  AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
	    	  // RTC_WAKEUP fires even while the device sleeps, and the alarm then repeats every 24
	    	  // hours from next_time.
	    	  alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, next_time, AlarmManager.INTERVAL_DAY, sender);	
	      }
	      setVolumeControlStream(AudioManager.STREAM_MUSIC);
		  hdl.postDelayed(new splashHandler(), 1000);
		  // The database is closed right away, since the delayed splash handler does not use it.
		  db.close();
	}
	
	//スプラッシュハンドラ
	class splashHandler implements Runnable {
	     public void run() {
               Intent i = new Intent(getApplication(),  First.class);
               // When morningcheck is true the splash just closes without opening First; the fade
               // transition is applied either way.
               if(morningcheck()){
      		      finish();
               }else{
               startActivity(i);
                 finish();
               }
               overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
	     }

     }
	private ViewGroup.LayoutParams mkParams(int w, int h) {
		return new ViewGroup.LayoutParams(w, h);
	}
	
	public boolean morningcheck(){
		if(SuperOya.morning == 1){
			return true;
		}else{
			return false;
		}
	}

	
	//キー設定
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back and Menu key-down events are consumed here and never reach the superclass; key-up
		// events and all other keys pass through.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				return true;
			}
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_MENU:
				return true;
            
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		//ステータスバー・選択肢バーの大きさを取得
	    super.onWindowFocusChanged(hasFocus);
	    // Sizes are read here rather than in onCreate because views have no height until laid out.
	    // This runs on every focus change, so the values are refreshed and imageResizeView,
	    // inherited from SuperOya, runs again each time.
	    SuperOya.contentView = findViewById(R.id.view).getHeight();
	    WindowManager wm = (WindowManager)getSystemService( WINDOW_SERVICE );
	    Display dp = wm.getDefaultDisplay();
	    SuperOya.dp_w = dp.getWidth();
	    SuperOya.dp_h = dp.getHeight();
	    imageResizeView(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		PyxisTracking.setFbRegistrationMethod("GMC");
		// Every resume sends an app tracking event one second later.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				PyxisTracking.sendTrackApp();								
		}
		}, 1000);
	}

	
}
