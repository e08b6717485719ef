/*
 * Shows the character choice screen as a vertical LinearLayout: a header, one button, two
 * horizontal rows of two buttons, and a last button, all inset by the inherited margins. Each
 * button press tints it through onTouch. onClick stores the matching charaID from 1 to 6, sends
 * tracking data for the first two choices, and opens AlarmSet for a result, whose onCreate looks
 * up the picture by charaID. RESULT_FIRST_USER passes between the two screens so that only a back
 * press keeps the lower screen open.
 */
package jp.co.galdenex.guttomorningcalle;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Random;

import jp.co.galdenex.pyxis.PyxisTracking.PyxisTracking;

public class CharaSelect extends SuperOya implements OnClickListener,View.OnTouchListener{
	
	ImageResizeView resize = new ImageResizeView();
	BitmapFactory.Options options = new BitmapFactory.Options();
	
	FrameLayout frameLayout;
	
	ImageView header;
	ImageButton neko;
	ImageButton natsuki;
	ImageButton rena;
	ImageButton wakaba;
	ImageButton rumi;
	ImageButton ichiha;
	
	int first = 0;
	int organic = 1;
	
	float vol = 0.5f;
	
	/**
	 * Same value as AlarmSet's own LAUNCHED_ALARMSET; each screen checks it in onActivityResult
	 * when the other returns.
	 */
	private static final int LAUNCHED_CHARASET=2;
	private static final int LAUNCHED_ALARMSET=3;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// While this screen is in front, the hardware volume keys adjust the media stream.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		PorterDuffColorFilter filter = new PorterDuffColorFilter(0xcc0000ff, PorterDuff.Mode.DST_IN);
		
		
		LinearLayout line = new LinearLayout(this);
		line.setOrientation(LinearLayout.VERTICAL);
		// Children are centred horizontally; the two rows are LinearLayouts themselves, so each
		// pair is centred as a unit.
		line.setHorizontalGravity(Gravity.CENTER);
		setContentView(line);

        header = new ImageView(this);
        options.inJustDecodeBounds = true;
		Bitmap header_b = resize.ImageResize(R.drawable.header_select, getApplicationContext());
		options.inJustDecodeBounds = false;
		header.setImageBitmap(header_b);
		header.setBackgroundColor(Color.TRANSPARENT);
		// Top padding h_margin pushes the header down, and w_margin on both sides insets it.
		header.setPadding(w_margin, h_margin, w_margin, 0);
		LayoutParams header_para = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		line.addView(header, header_para);
		
        
        neko = new ImageButton(this);
        options.inJustDecodeBounds = true;
		Bitmap neko_b = resize.ImageResize(R.drawable.neko, getApplicationContext());
		options.inJustDecodeBounds = false;
        neko.setImageBitmap(neko_b);
        neko.setBackgroundColor(Color.TRANSPARENT); //提示枠の透過
        // Padded on both sides like the header, since it stands alone in its row.
        neko.setPadding(w_margin, 0, w_margin, 0);
        
        LayoutParams neko_para = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        
        line.addView(neko, neko_para);
        neko.setOnClickListener(this);
        neko.setOnTouchListener(this);
        
	    // Horizontal row for the second and third buttons; it is added to line after both
	    // children, so it lands directly below the first button.
	    LinearLayout subline = new LinearLayout(this);
	    subline.setOrientation(LinearLayout.HORIZONTAL);
	    
	    LayoutParams para = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    
	    //讚岐--------------------------------------------------------------------
	    ichiha = new ImageButton(this);
	    options.inJustDecodeBounds = true;
		Bitmap ichiha_b = resize.ImageResize(R.drawable.mukuti, getApplicationContext());
		options.inJustDecodeBounds = false;
	    
	    ichiha.setImageBitmap(ichiha_b);
	    ichiha.setBackgroundColor(Color.TRANSPARENT); //提示枠の透過
	    // In each row the left button gets only left padding and the right one only right padding,
	    // so the pair is inset by w_margin on its outer edges and meets in the middle.
	    ichiha.setPadding(w_margin, 0, 0, 0);
	    
	    LayoutParams ichiha_para = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    
	    subline.addView(ichiha, ichiha_para);
	    ichiha.setOnClickListener(this);
	    ichiha.setOnTouchListener(this);
	    
	  //レナ--------------------------------------------------------------------
	    rena = new ImageButton(this);
	    options.inJustDecodeBounds = true;
		Bitmap rena_b = resize.ImageResize(R.drawable.ojo, getApplicationContext());
		options.inJustDecodeBounds = false;
	    
	    rena.setImageBitmap(rena_b);
	    rena.setBackgroundColor(Color.TRANSPARENT); //提示枠の透過
	    rena.setPadding(0, 0, w_margin, 0);
	    
	    LayoutParams rena_para = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    
	    subline.addView(rena, rena_para);
	    rena.setOnClickListener(this);
	    rena.setOnTouchListener(this);
	    
	    line.addView(subline, para);
	    
		LinearLayout sub2line = new LinearLayout(this);
		sub2line.setOrientation(LinearLayout.HORIZONTAL);
		
		LayoutParams para2 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		//晴--------------------------------------------------------------------
	    wakaba = new ImageButton(this);
	    options.inJustDecodeBounds = true;
		Bitmap wakaba_b = resize.ImageResize(R.drawable.wakaba, getApplicationContext());
		options.inJustDecodeBounds = false;
	    
	    wakaba.setImageBitmap(wakaba_b);
	    wakaba.setBackgroundColor(Color.TRANSPARENT); //提示枠の透過
	    wakaba.setPadding(w_margin, 0, 0, 0);
	    
	    LayoutParams wakaba_para = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    
	    sub2line.addView(wakaba, wakaba_para);
	    wakaba.setOnClickListener(this);
	    wakaba.setOnTouchListener(this);
		
	//誡--------------------------------------------------------------------
	    natsuki = new ImageButton(this);
	    options.inJustDecodeBounds = true;
		Bitmap natsuki_b = resize.ImageResize(R.drawable.kouhai, getApplicationContext());
		options.inJustDecodeBounds = false;
	    
	    natsuki.setImageBitmap(natsuki_b);
	    natsuki.setBackgroundColor(Color.TRANSPARENT); //提示枠の透過
	    natsuki.setPadding(0, 0, w_margin, 0);
	    
	    LayoutParams natsuki_para = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    
	    sub2line.addView(natsuki, natsuki_para);
	    natsuki.setOnClickListener(this);
	    natsuki.setOnTouchListener(this);
	    
	    line.addView(sub2line, para2);
	    
	    //陽--------------------------------------------------------------------
	    rumi = new ImageButton(this);
	    options.inJustDecodeBounds = true;
		Bitmap rumi_b = resize.ImageResize(R.drawable.yojo, getApplicationContext());
		options.inJustDecodeBounds = false;
	    
	    rumi.setImageBitmap(rumi_b);
	    rumi.setBackgroundColor(Color.TRANSPARENT); //提示枠の透過
	    // Stands alone directly in line, so it is padded on both sides like the first button.
	    rumi.setPadding(w_margin, 0, w_margin, 0);
	    
	    LayoutParams rumi_para = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    
	    line.addView(rumi, rumi_para);
	    rumi.setOnClickListener(this);
	    rumi.setOnTouchListener(this);
		
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction(); 	// イベント情報取得
		
		// DST_IN keeps the button's own pixels and scales their alpha by the filter colour's
		// alpha, so the image fades while held until ACTION_UP clears it.
		PorterDuffColorFilter filter = new PorterDuffColorFilter(0xcc0000ff, PorterDuff.Mode.DST_IN);
		
		if(v == neko){
			switch ( action ) {
		    case MotionEvent.ACTION_DOWN:
		    	neko.setColorFilter(filter);
		      break;
		    case MotionEvent.ACTION_UP:
		    	neko.setColorFilter(null);
			      break;
		  }

	    }
		else if(v == ichiha){
			switch ( action ) {
		    case MotionEvent.ACTION_DOWN:
		    	ichiha.setColorFilter(filter);
		      break;
		    case MotionEvent.ACTION_UP:
		    	ichiha.setColorFilter(null);
			      break;
		  }

	    }
		else if(v == rena){
			switch ( action ) {
		    case MotionEvent.ACTION_DOWN:
		    	rena.setColorFilter(filter);
		      break;
		    case MotionEvent.ACTION_UP:
		    	rena.setColorFilter(null);
			      break;
		  }

	    }
		else if(v == wakaba){
			switch ( action ) {
		    case MotionEvent.ACTION_DOWN:
		    	wakaba.setColorFilter(filter);
		      break;
		    case MotionEvent.ACTION_UP:
		    	wakaba.setColorFilter(null);
			      break;
		  }

	    }
		else if(v == natsuki){
			switch ( action ) {
		    case MotionEvent.ACTION_DOWN:
		    	natsuki.setColorFilter(filter);
		      break;
		    case MotionEvent.ACTION_UP:
		    	natsuki.setColorFilter(null);
			      break;
		  }

	    }
		else if(v == rumi){
			switch ( action ) {
		    case MotionEvent.ACTION_DOWN:
		    	rumi.setColorFilter(filter);
		      break;
		    case MotionEvent.ACTION_UP:
		    	rumi.setColorFilter(null);
			      break;
		  }

	    }

	    // Returning false leaves the event for click handling, so onClick still fires.
	    return(false);
	}
	
	@Override
	public void onClick(View v) {
		// getString with default null passes null as the id when no suid has been stored.
		SharedPreferences pref = getApplicationContext().getSharedPreferences("gmc_prefs", MODE_PRIVATE);
		//キャラクター設定処理
		if(v == neko){
			// AlarmSet reads charaID in onCreate to pick the picture and in setAlarm as the saved
			// Chara_Id.
			charaID = 1;

			PyxisTracking.setFbRegistrationMethod("GMC");
			// In both tracked branches, saveTrackApp is called before sendTrackApp.
			PyxisTracking.saveTrackApp("YOUR_PYXIS_TRACK_ID_1", pref.getString("suid",null), "100", "100", "100", null);
			PyxisTracking.sendTrackApp();
		}	
		else if(v == ichiha){
			charaID = 2;

			// valueToSum falls in 0 to 999 and fbNumItems in 0 to 9. Each goes to its own setter
			// and as text to saveTrackApp, where fbNumItems fills two slots.
			Random rnd = new Random();
		    Integer valueToSum = rnd.nextInt(1000);
		    Integer fbNumItems = rnd.nextInt(10);
			PyxisTracking.setValueToSum(valueToSum.intValue());
			PyxisTracking.setFbContentType("Charactor selected");
			PyxisTracking.setFbContentId("cs0000001");
			PyxisTracking.setFbNumItems(fbNumItems);
			PyxisTracking.setFbPaymentInfoAvailable(true);
			PyxisTracking.saveTrackApp("YOUR_PYXIS_TRACK_ID_2", pref.getString("suid",null), valueToSum.toString(), fbNumItems.toString(), fbNumItems.toString(), null);
			PyxisTracking.sendTrackApp();
		}
		else if(v == rena){
			// Choices 3 to 6 only set charaID and send no tracking data.
			charaID = 3;
		}
		else if(v == wakaba){
			charaID = 4;
		}
		else if(v == natsuki){
			charaID = 5;
		}
		else if(v == rumi){
			charaID = 6;
		}
	           		
		//設定画面に進む
		Intent it = new Intent();
		it.setClass(getApplication(), AlarmSet.class);
		
		startActivityForResult(it,LAUNCHED_ALARMSET);
	}
	
	//キーボードの監視
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                break;
            case KeyEvent.KEYCODE_SEARCH:
                break;
            // RESULT_FIRST_USER makes the AlarmSet below keep itself open in its onActivityResult.
            // Every key returns false.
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
        // An AlarmSet closed other than by the back key returns RESULT_CANCELED, so this screen
        // finishes too and passes RESULT_CANCELED on to the AlarmSet that opened it.
        switch(requestCode) {
            case LAUNCHED_ALARMSET:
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
