/*
 * Builds the alarm settings screen by hand in a FrameLayout. The background, header and chosen
 * character's picture are stacked and centred, while the bell toggle, time text and back and save
 * buttons are placed by fractions of drow_h and drow_w plus the inherited margins. The alarm time
 * lives in hour and min. onCreate fills them from the clock when the inherited flag is 1, or from
 * stored row 1 otherwise, and updateDisplay shows them. A flag of 1 means the alarm is off and 0
 * means on; setAlarm stores and schedules a daily repeat, clearAlarm undoes it, and updateDisplay
 * reschedules whenever flag is 0.
 */
package jp.co.galdenex.guttomorningcalle;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

public class AlarmSet extends SuperOya implements OnClickListener, View.OnTouchListener {
	
	ImageView background;
	ImageView header;
	ImageView charaPict;
	ImageButton bell;
	ImageButton charaset;
	ImageButton alarmSet;
	
	Bitmap alarm_btn;
	Bitmap bell_on;
	Bitmap bell_off;
	
	
	ImageResizeView resize = new ImageResizeView();
	BitmapFactory.Options options = new BitmapFactory.Options();
	
	FrameLayout frameLayout;
	
	Button setTime;
	
	/**
	 * Fractions of the drawing height and width for the bottom row: both buttons sit at height,
	 * the back button at left and the save button at right. onCreate turns them into pixel
	 * margins.
	 */
	double height = 0.87;
	double left = 0.08;
	double right = 0.51;
	
	/**
	 * Bell position as fractions of drow_h and drow_w; with drow_h 800 and h_margin 40, bell_h is
	 * (int)(800*0.53)+40 = 424+40 = 464.
	 */
	double bell_top = 0.53;
	double bell_left = 0.05;
	
	int bell_w;
	int bell_h;
	
	/**
	 * Vertical fraction for the time text; only a top margin is derived from it, because the text
	 * is centred horizontally.
	 */
	double time = 0.62;
	
	int time_h;
	
	int height_m;
	int left_m;
	int right_m;
	
	static final int TIME_DIALOG_ID = 1;
	
	/**
	 * 24-hour alarm time shared by the display, the picker dialog and setAlarm; changes reach the
	 * text and, when flag is 0, the schedule through updateDisplay.
	 */
	private int hour;
	private int min;
	
	int first = 0;
	int organic = 1;
	
	int alart;
	
	float vol = 0.5f;
	
	/**
	 * Request codes checked in onActivityResult to tell which child screen returned.
	 */
	private static final int LAUNCHED_CHARASELE=1;
	private static final int LAUNCHED_ALARMSET=3;
	
	BitmapDrawable newBell;
	
	/**
	 * Reused for each launch of CharaSelect from the back button; only its target class is set on
	 * it.
	 */
	Intent it = new Intent();
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameLayout = new FrameLayout(this);
        frameLayout.setForegroundGravity(Gravity.CENTER);
        setContentView(frameLayout);
        
        background = new ImageView(this);
        
        options.inJustDecodeBounds = true;
		Bitmap top = resize.ImageResize(R.drawable.top, getApplicationContext());
		options.inJustDecodeBounds = false;
		
		FrameLayout.LayoutParams backPara = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		backPara.gravity = Gravity.CENTER_HORIZONTAL;
		backPara.topMargin = h_margin;
		backPara.leftMargin = w_margin;
		background.setImageBitmap(top);
		frameLayout.addView(background, backPara);
		
		// While this screen is in front, the hardware volume keys adjust the media stream.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        //<--こっからヘッダー---------------------------
        header = new ImageView(this);
         
        options.inJustDecodeBounds = true;
		Bitmap head = resize.ImageResize(R.drawable.header_setting, getApplicationContext());
		options.inJustDecodeBounds = false;
		
		FrameLayout.LayoutParams headerPara = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		headerPara.gravity = Gravity.CENTER_HORIZONTAL;
		headerPara.topMargin = h_margin;
		headerPara.leftMargin = w_margin;
		header.setImageBitmap(head);
		frameLayout.addView(header, headerPara);
		
		//<--こっからキャラ画像---------------------------
		SQLiteDatabase db = new DatabaseHelper(this).getWritableDatabase();
		
		MemoDao memoDao = new MemoDao(db);
		
		MemoChara memochara = new MemoChara();
		
		// Looks up the picture resource for the inherited charaID; selectImg fills memochara in
		// place, and the result is also kept in the static SuperOya.img.
		memochara.setId(charaID);
		
		memoDao.selectImg(memochara);
		
		int img = memochara.getImg();
		
		SuperOya.img = img;
		charaPict = new ImageView(this);
        options.inJustDecodeBounds = true;
	    Bitmap chara1 = resize.ImageResize(img, getApplicationContext());
	    options.inJustDecodeBounds = false;
	    FrameLayout.LayoutParams charaPara = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        charaPara.gravity = Gravity.CENTER_HORIZONTAL;
	    charaPara.topMargin = h_margin;
		charaPara.leftMargin = w_margin;
		charaPict.setImageBitmap(chara1);
	    frameLayout.addView(charaPict, charaPara);
        
      //<--ベルの設定---------------------------
		
        bell = new ImageButton(this);
        bell.setBackgroundColor(Color.TRANSPARENT); //提示枠の透過
		
		options.inJustDecodeBounds = true;
		bell_on = resize.ImageResize(R.drawable.bell_on, getApplicationContext());
		bell_off = resize.ImageResize(R.drawable.bell_off, getApplicationContext());
		options.inJustDecodeBounds = false;
		
		FrameLayout.LayoutParams bellPara = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // With NO_GRAVITY the two margins below place the bell from the frame's top-left corner
        // instead of relative to the centre.
        bellPara.gravity = Gravity.NO_GRAVITY;
        bell_h = (int)(drow_h*bell_top) + h_margin;
        bell_w = (int)(drow_w*bell_left) + w_margin;
        bellPara.topMargin = bell_h;
        bellPara.leftMargin = bell_w;
    	
    	// A flag of 1 means the alarm is off, so the bell starts with the off image; any other
    	// value shows it on.
    	if(flag == 1) bell.setImageBitmap(bell_off);
    	else bell.setImageBitmap(bell_on);
    	
    	frameLayout.addView(bell, bellPara);
    	
    	//-----ベルのクリックイベント!!-----
    	bell.setOnClickListener(this);
    	
    	
        //<--こっからsetTime----------------------------
        setTime = new Button(this);
    	setTime.setBackgroundColor(Color.TRANSPARENT); //下線の消去
    	
    	FrameLayout.LayoutParams timePara = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        timePara.gravity = Gravity.CENTER_HORIZONTAL;
        // With drow_h 800 and h_margin 40 this gives (int)(800*0.62)+40 = 496+40 = 536.
        time_h = (int)(drow_h*time) + h_margin;
        timePara.topMargin = time_h;
        
        frameLayout.addView(setTime, timePara);
	       
        // With the alarm off there is no stored time to show, so the picker starts from the
        // current clock, and updateDisplay does not schedule because flag is 1.
        if(flag == 1){
        	// 現在の時間をデフォルトで表示
    		final Calendar c = Calendar.getInstance();
    		hour = c.get(Calendar.HOUR_OF_DAY);
    		min = c.get(Calendar.MINUTE);
    		
    		updateDisplay();
        }
        else{
        	MemoAlarm memoalarm = new MemoAlarm();
            
            // Only row id 1 is read here, and clearAlarm turns off the same id.
            memoalarm.setId(1);
        	
        	// selectTime fills memoalarm in place; when flag is 0, the updateDisplay call below
        	// also saves and reschedules the loaded time through setAlarm.
        	memoDao.selectTime(memoalarm);
        	
        	hour = memoalarm.getHour();
        	min = memoalarm.getMin();
        	
        	updateDisplay();
        }
        // Closed only after selectTime, so one connection serves both the picture and the time
        // lookups.
        db.close();
        
        
        //保存と戻るボタンの設定-------------------------------------
        height_m = (int)(drow_h*height) + h_margin;
        left_m = (int)(drow_w*left) + w_margin;
        right_m = (int)(drow_w*right) + w_margin;
        
        //-------保存と戻るボタン----------
        charaset = new ImageButton(this);
        charaset.setBackgroundColor(Color.TRANSPARENT); //下線の消去
        
        options.inJustDecodeBounds = true;
        Bitmap back = resize.ImageResize(R.drawable.back, getApplicationContext());
		options.inJustDecodeBounds = false;
	    
	    FrameLayout.LayoutParams backButtonPara = new FrameLayout.LayoutParams(
	    		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    backButtonPara.gravity = Gravity.NO_GRAVITY;
	    backButtonPara.topMargin = height_m;
	    backButtonPara.leftMargin = left_m;
	    
	    charaset.setImageBitmap(back);
	    frameLayout.addView(charaset, backButtonPara);
	    
	    //クリックリスナー!!!(戻るボタン)
	    charaset.setOnClickListener(this);
	    // The touch listener only tints the button and returns false, so the click still arrives
	    // at onClick.
	    charaset.setOnTouchListener(this);
	    
	  //---------------保存ボタン-------------------
	    alarmSet = new ImageButton(this);
	    alarmSet.setBackgroundColor(Color.TRANSPARENT); //下線の消去
	    
	    options.inJustDecodeBounds = true;
	    alarm_btn = resize.ImageResize(R.drawable.select, getApplicationContext());
	    
		options.inJustDecodeBounds = false;
	    
	    FrameLayout.LayoutParams alarmSetPara = new FrameLayout.LayoutParams(
	    		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    alarmSetPara.gravity = Gravity.NO_GRAVITY;
	    alarmSetPara.topMargin = height_m;
	    alarmSetPara.leftMargin = right_m;
	    
	    alarmSet.setImageBitmap(alarm_btn);
	    frameLayout.addView(alarmSet, alarmSetPara);
	    
	    //クリックリスナー!!!(保存ボタン)
	    alarmSet.setOnClickListener(this);
	    // Same pairing as the back button: tint on touch, action on click.
	    alarmSet.setOnTouchListener(this);
    }
    
    /** タッチ時のイベント用
     */
    public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction(); 	// イベント情報取得
		
		// DST_IN keeps the button's own pixels and scales their alpha by the filter colour's
		// alpha, so the image fades while held until ACTION_UP clears it.
		PorterDuffColorFilter filter = new PorterDuffColorFilter(0xcc0000ff, PorterDuff.Mode.DST_IN);
		
		if(v == alarmSet){
			switch ( action ) {
		    case MotionEvent.ACTION_DOWN:
		      alarmSet.setColorFilter(filter);
		      break;
		    case MotionEvent.ACTION_UP:
		    	alarmSet.setColorFilter(null);
			      break;
		  }

	    }
		else if(v == charaset){
			switch ( action ) {
		    case MotionEvent.ACTION_DOWN:
		      charaset.setColorFilter(filter);
		      break;
		    case MotionEvent.ACTION_UP:
		    	charaset.setColorFilter(null);
			      break;
		  }

	    }

	    // Returning false leaves the event unconsumed so the ImageButton still performs its click.
	    return(false);
	}
    
    /**
     * クリックイベント
     */
	@Override
	public void onClick(View v) {
		first = 1;
		
		if(v == alarmSet){
			
			// showDialog returns at once and the chosen time arrives later in timeSetListener, so
			// the lines below run with the time held before the choice.
			showDialog(TIME_DIALOG_ID);
			
			//フラグの確認・設定
			if(flag == 1){
				// Turning the alarm on here schedules the current hour and min; a later picker
				// choice calls updateDisplay, which schedules again because flag is now 0.
				setAlarm();
				flag = 0;
				
				bell.setImageBitmap(bell_on);
			}
			
			alart = 1;
		}
		else if(v == charaset){//キャラ選択画面へ飛ぶ
			it.setClass(this, CharaSelect.class);
			
			// This screen stays open under CharaSelect; the result that comes back is handled in
			// onActivityResult.
			startActivityForResult(it,LAUNCHED_ALARMSET);
		}
		else if(v == bell){//フラグのトグル
			//フラグの確認・設定
			if(flag == 1){
				setAlarm();
				flag = 0;
				
				bell.setImageBitmap(bell_on);
			}
			else{
				clearAlarm();
				flag = 1;
				
				bell.setImageBitmap(bell_off);
			}		
		}
	}
	
	/** Saves the alarm time and schedules a daily repeating alarm */
	public void setAlarm(){
		
		SuperOya.alarmHour = hour;
		SuperOya.alarmMin = min;
		
		DatabaseHelper dbHelper = new DatabaseHelper(getApplication());
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		MemoDao memoDao = new MemoDao(db);
		
		MemoAlarm memoalarm = new MemoAlarm();
		
		memoalarm.setHour(hour);
		memoalarm.setMin(min);
		memoalarm.setFlag(0);
		memoalarm.setChara_Id(charaID);
		
		// Saved before scheduling, with flag 0 recorded as the on state and charaID as the
		// character.
		memoDao.save(memoalarm);
		
		//現在の時間を取得
		Time t = new Time();
		t.setToNow();
		long now_time = t.toMillis(false); //現在の時間をミリ秒に変換
		
		// Only the clock fields are replaced, so next_time is today at hour:min:00.
		t.hour = hour;
		t.minute = min;
		t.second = 0;
		long next_time = t.toMillis(false);
	      
		
		// If that moment is not later than now it moves one day on: at 08:30 with 07:00 set,
		// next_time becomes tomorrow 07:00. Setting the current minute also goes to tomorrow,
		// since seconds are zeroed while now_time keeps them.
		if(now_time >= next_time) next_time += AlarmManager.INTERVAL_DAY;//次のアラームの時間をセット
		Intent intent = new Intent(this, Morning.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		// Request code 0 and an Intent for Morning must stay identical to those in clearAlarm.
		// PendingIntents match by request code and Intent, not by the creating context, and
		// FLAG_CANCEL_CURRENT cancels the earlier one, which drops its alarm. So a second
		// setRepeating replaces the first and clearAlarm ends it.
		PendingIntent sender = PendingIntent.getActivity(this, 0,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		
		AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
		// RTC_WAKEUP fires on wall-clock time and wakes the device; after next_time it repeats
		// every INTERVAL_DAY.
		alarm.setRepeating(AlarmManager.RTC_WAKEUP, next_time, AlarmManager.INTERVAL_DAY, sender);

		
		Toast toast = Toast.makeText(this, "Complete！", Toast.LENGTH_LONG);
        toast.setGravity( Gravity.BOTTOM , 0 , 0 );
        toast.show();
        
		db.close();
		dbHelper.close();		
	
	}
	
	/**
	 * Turns the alarm off by setting flag 1 on stored row id 1 and cancelling the repeating alarm
	 * that setAlarm scheduled.
	 */
	public void clearAlarm() {
		// Disable alarm
		
		DatabaseHelper dbHelper = new DatabaseHelper(getApplication());
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		MemoDao memoDao = new MemoDao(db);
		
		MemoAlarm memoalarm = new MemoAlarm();
		
		memoalarm.setId(1);
		
		memoDao.delete(memoalarm);
		
		PendingIntent sender = PendingIntent.getActivity(getApplication(), 0,
				new Intent(getApplication(), Morning.class), PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarm.cancel(sender);
		
		db.close();
		dbHelper.close();
	}
	
	/**
     * TimePickerでセットされた値の表示
     */
	public void updateDisplay() {
		
		// pad keeps two digits on each side, so 7:05 shows as "07    05".
		setTime.setText( new StringBuilder().append(pad(hour)).append("    ").append(pad(min)));
		setTime.setTextSize(60.0f);
		
		// While the alarm is on (flag 0), every display update saves and reschedules, so a picker
		// choice takes effect at once.
		if(flag == 0) setAlarm();
        
		organic = 0;
	}
	
	
	/**
     * ダイアログの生成
     */
	@Override
	public Dialog onCreateDialog(int id) {
		// Activity-managed dialogs are built once per id and then reused, so hour and min seed the
		// picker only on its first opening.
		switch (id) {
		case TIME_DIALOG_ID:
			return new TimePickerDialog(this, timeSetListener, hour, min, true);
		}
		return null;
	}
	
	
	/**
     * TimePickerのリスナー
     */
	public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int selectHour, int selectMinute) {
			
			// Called when the user confirms the picker; updateDisplay then refreshes the text and
			// reschedules when the alarm is on.
			hour = selectHour;
			min = selectMinute;
			
			updateDisplay();
		}
	};
	
	/**
	 * Zero-pads to two digits: 7 gives "07", 12 gives "12".
	 */
	private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }
	
	
	//キーボードの監視
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                break;
            case KeyEvent.KEYCODE_SEARCH:
                break;
            // The parent's onActivityResult keeps itself open only for RESULT_FIRST_USER, so
            // backing out here returns to it. Every key returns false.
            case KeyEvent.KEYCODE_BACK:
            	setResult(RESULT_FIRST_USER); 
            	finish();
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                break;
            default:
                break;
        }
        return false;
    }

	
	//Intentをまたぎのキャラクター選択が終わった後の処理
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result other than RESULT_FIRST_USER closes this screen too, and finish leaves the
        // default RESULT_CANCELED. A stack AlarmSet, CharaSelect, AlarmSet therefore unwinds level
        // by level when the top closes without the back key.
        switch(requestCode) {
            case LAUNCHED_ALARMSET:
                if (resultCode != RESULT_FIRST_USER) finish();
                break;
         }
        
        switch(requestCode) {
        	case LAUNCHED_CHARASELE:
        		if (resultCode != RESULT_FIRST_USER) finish();
        		break;
        }
    }

    /**
     * The lifecycle overrides from here on only forward to the superclass.
     */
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

    @Override
    public void onStart() {
        super.onStart();
    }
}
