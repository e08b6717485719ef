/*
 * Main menu shown after the splash. onCreate builds a FrameLayout holding a background, a logo, a
 * banner ad, a start button and a credits button. The last three are placed at fixed fractions
 * (0.90, 0.73 and 0.84) of the inherited drow_h, plus h_margin. The start button opens CharaSelect
 * when the flag captured from SuperOya.flag is 1 and AlarmSet otherwise, and the credits button
 * opens Credit. Every child is started for a result, and onActivityResult finishes this menu
 * unless the child returned RESULT_FIRST_USER; Back asks for confirmation before closing.
 */
package jp.co.galdenex.guttomorningcalle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import jp.co.galdenex.pyxis.PyxisTracking.PyxisTracking;

public class First extends SuperOya implements View.OnClickListener{

	//定数定義
	private static final int LAUNCHED_CLEDIT = 0;
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int LAUNCHED_CHARASELE = 1;
	private static final int LAUNCHED_ALARMSET = 3;
	private static final int LAUNCHED_FINISH = 4;
	ImageButton start_Button;
	ImageButton credit_Button;
	
	//画面の配置
	ImageView background;
	ImageView logo;
	AdView adView;

	//背景のWINDOWの設定
	FrameLayout frameLayout;
	/**
	 * Top margins in pixels, computed in onCreate from drow_h and the fractions below.
	 */
	int admob_top;//広告のセット
	int start_top;//スタートボタンのセット
	int credit_top;//クレジットのセット
	
	//ネット接続
	boolean network;
	
	//サイレント判定用
	int ringerMode;
	
	//その他
	int first = 0;
	int organic = 1;
	BitmapDrawable newStart;
	BitmapDrawable newStart_over;
	
	//ボタン・広告の配置位置(画面の高さに対する比率)
	double start = 0.73;
	/**
	 * Example with drow_h 1000 and h_margin 20: the start button sits at 730 + 20 = 750, the
	 * credits button at 860 and the ad at 920.
	 */
	double credit = 0.84;
	double admob = 0.90;

	//クリエイターのインスタンス
	ImageResizeView resize = new ImageResizeView();
	BitmapFactory.Options options = new BitmapFactory.Options();
	//AlarmDAOの参照受け取り用
	int thisflag;
	
	// 広告各種設定
	// Admobテストフラグ
	boolean TEST_FLG = false;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      
      // Volume keys adjust the media stream while this screen is in front.
      setVolumeControlStream(AudioManager.STREAM_MUSIC);
      
      //モーニングコールの許可
      SuperOya.morning = 0;
      
      // SuperOya.morning was cleared just above. The flag is copied once, so the start button's
      // target stays fixed for this activity's lifetime even if SuperOya.flag changes later.
      thisflag = SuperOya.flag;

      //フレームレイアウト作成
      frameLayout = new FrameLayout(this);
      frameLayout.setForegroundGravity(Gravity.CENTER);
      setContentView(frameLayout);
      
      //ここから背景になります
      background = new ImageView(this);
      
      //画像読み込み
	  options.inJustDecodeBounds = true; 
      Bitmap bm = resize.ImageResize(R.drawable.top,getApplicationContext());
      options.inJustDecodeBounds = false;
      
      //FrameLayoutに加えて大きさを調整
      LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.CENTER_HORIZONTAL;
      params.topMargin = h_margin;
      params.leftMargin = w_margin;
      background.setImageBitmap(bm);
      frameLayout.addView(background,params);
      //ここまで
      
      //ここからはゴットモーニングコールのロゴの出力です
      logo = new ImageView(this);
      
      //画像読み込み
	  options.inJustDecodeBounds = true; 
      bm = resize.ImageResize(R.drawable.logo,getApplicationContext());
      options.inJustDecodeBounds = false;

      //FrameLayoutに加えて大きさを調整
      params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.CENTER_HORIZONTAL;
      params.topMargin = h_margin;
      params.leftMargin = w_margin;
      logo.setImageBitmap(bm);
      frameLayout.addView(logo,params);
      //ここまで
      
      //広告表示
      // Create the adView
      adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
      // The ad gets no leftMargin, so unlike the images it ignores w_margin and is only
      // horizontally centred.
      adView.setVisibility(View.VISIBLE);

      params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.CENTER_HORIZONTAL;
      admob_top = (int) (SuperOya.drow_h * admob) + h_margin;
      params.topMargin = admob_top;

      // Add the adView to it
      frameLayout.addView(adView, params);

      // Initiate a generic request to load it with an ad
      AdRequest adRequest = new AdRequest();
      // 広告のテスト
      adRequest.setTesting(TEST_FLG);
      // loadAd requests a banner; with TEST_FLG false, the request is not marked as a test
      // request.
      adView.loadAd(adRequest);
      //広告表示おわり
      

      //ここから始まるボタンの設定
      //ボタンを登録します。
	  options.inJustDecodeBounds = true; 
      start_top = (int) (SuperOya.drow_h * start) + h_margin;
      // Flag 0 shows the edit image and any other value shows the start image. launchStartActivity
      // instead checks for 1, so a flag of 2 shows the start image yet opens AlarmSet.
      if(SuperOya.flag == 0){
    	  bm = resize.ImageResize(R.drawable.game_edit,getApplicationContext());
      }else{
    	  bm = resize.ImageResize(R.drawable.game_start,getApplicationContext());
      }
      options.inJustDecodeBounds = false;
      
      //左ボタンを設定します。(ImageButtonを使用)
      start_Button = new ImageButton(this);
      params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.CENTER_HORIZONTAL;
      params.topMargin = start_top;
      start_Button.setImageBitmap(bm);
      start_Button.setBackgroundColor(Color.TRANSPARENT);
      frameLayout.addView(start_Button,params);
      
      // DST_IN keeps the button's pixels and multiplies them by the filter colour's alpha 0xcc,
      // that is 204/255 or about 80%, so the button dims while pressed.
      final PorterDuffColorFilter filter = new PorterDuffColorFilter(0xcc0000ff, PorterDuff.Mode.DST_IN);
      start_Button.setOnTouchListener(new View.OnTouchListener(){

			public boolean onTouch(View v, MotionEvent event) {
				int evt = event.getAction();
				switch (evt) {
				case MotionEvent.ACTION_DOWN:
				
					// タッチダウンのときの処理
					start_Button.setColorFilter(filter);
					break;
				case MotionEvent.ACTION_UP:
				
					// タッチアップのときの処理
					start_Button.setColorFilter(null);
					break;
				}
				// Returning false leaves the event unconsumed, so the button still handles the
				// click and launchStartActivity runs on release.
				return false;
			}

      });
      start_Button.setOnClickListener(new View.OnClickListener() {
			
    	  public void onClick(View v) {
    		  launchStartActivity();
			}
		});
      
      //右ボタンを設定します。(ImageButtonを使用)
      credit_Button = new ImageButton(this);
      params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.CENTER_HORIZONTAL;
      // Placed below the start button, at 0.84 rather than 0.73 of drow_h.
      credit_top = (int) (SuperOya.drow_h * credit) + h_margin;
      params.topMargin = credit_top;
	  options.inJustDecodeBounds = true; 
      bm = resize.ImageResize(R.drawable.creditbutton,getApplicationContext());
      options.inJustDecodeBounds = false;
      credit_Button.setImageBitmap(bm);
      credit_Button.setBackgroundColor(Color.TRANSPARENT);
      frameLayout.addView(credit_Button,params);
      credit_Button.setOnClickListener(new View.OnClickListener() {
			
    	// Sends a Pyxis app-tracking event, shows a toast and opens the credits.
    	public void onClick(View v) {
    		// Transition Settings用設定 ここから
			getSharedPreferences("gmc_prefs", MODE_PRIVATE);
				// デバックモード
				Log.i("First", "saveTrackAPp-purchased");
								
				// send to Pyxis
					Log.i("First", "sendTrackAPp-purchased");
					PyxisTracking.sendTrackApp();
					// テスト用
					Toast.makeText(getApplicationContext(), "Send purchase tracking.", Toast.LENGTH_SHORT).show();
					// Runs after the tracking call and the toast; Credit's result then decides in
					// onActivityResult whether this menu stays.
					launchCreditActivity();
			// Transition Settings用設定 ここまで
    	}
      });
      
	}
	
	//キャラ選択画面のインテントを生成するメソッド
	private void launchStartActivity() {
		Intent it = new Intent();				
		// A fresh database stores flag 1, so the first tap goes to character selection; any other
		// flag opens the alarm settings screen.
		if(thisflag==1){
			it.setClass(getApplication(), CharaSelect.class);
			startActivityForResult(it, LAUNCHED_CHARASELE);  				
		}else{
			it.setClass(getApplication(), AlarmSet.class);
			startActivityForResult(it, LAUNCHED_ALARMSET);  				
		}
	}
	
	//クレジット画面のインテントを生成するメソッド
	private void launchCreditActivity() {
		Intent it = new Intent();				
		it.setClass(getApplication(), Credit.class);
		startActivityForResult(it, LAUNCHED_CLEDIT);  
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back is consumed by showing the dialog, and every other key gets the superclass result.
    	boolean ret = true;
        switch (keyCode) {
            // バックボタンが押下された
            case KeyEvent.KEYCODE_BACK:
              // ダイアログ
                (new AlertDialog.Builder(First.this))
                  .setTitle("Good Morning Call")
                  .setMessage( "Would you like to close it?" )
                  .setIcon(R.drawable.icon)
                  .setCancelable(false)
                  .setPositiveButton( "Yes" , new DialogInterface.OnClickListener() {
     // Back and taps outside cannot dismiss this dialog, so only Yes or No ends it; Yes finishes
     // this menu.
     public void onClick(DialogInterface dialog, int id) {
  		finish();
     }
 })
                  .setNegativeButton("No", new DialogInterface.OnClickListener() {
     public void onClick(DialogInterface dialog, int id) {
     			// No only closes the dialog and leaves the menu open.
     			dialog.cancel();
     }
})
                .show();
              break;
            default:
              ret = super.onKeyDown(keyCode, event);
              break;
        }
        
        return ret;
    }
    
	//終了確認画面を出ーす
	public void finishdlog(){
	    (new AlertDialog.Builder(First.this))
        .setTitle("Good Morning Call")
        .setMessage( "Exit to close the app." )
        .setIcon(R.drawable.icon)
        .setCancelable(false)
        .setPositiveButton( "OK" , new DialogInterface.OnClickListener() {
// OK is the dialog's only button and cancelling is off, so confirming always finishes this
// activity.
public void onClick(DialogInterface dialog, int id) {
finish();
}
})
        .show();
	}
	
	
	//返り値
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){

		// For every request code, RESULT_FIRST_USER keeps this screen; any other result code,
		// including RESULT_OK (-1) and RESULT_CANCELED (0), finishes it.
		if (requestCode == LAUNCHED_CHARASELE) {
			if (resultCode != RESULT_FIRST_USER) {
				this.finish();
			}
		}else if (requestCode == LAUNCHED_CLEDIT) {
			if (resultCode != RESULT_FIRST_USER) {
				this.finish();
			}
		}
		else if (requestCode == LAUNCHED_ALARMSET) {
			if (resultCode != RESULT_FIRST_USER) {
				this.finish();
			}
		}
		else if (requestCode == LAUNCHED_FINISH) {
			if (resultCode != RESULT_FIRST_USER) {
				this.finish();
			}
		}
	}
	
	public static boolean isConnected(Context context){
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the result is false; otherwise it is whether the active network
		// is connected right now.
		return (info != null) ? cm.getActiveNetworkInfo().isConnected() : false;
	}
	
	/**
	 * The lifecycle overrides below only forward to the superclass.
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
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Required by View.OnClickListener; the buttons use their own anonymous listeners, so this
	 * body stays empty.
	 */
	@Override
	public void onClick(View v) {
	}
	
}
