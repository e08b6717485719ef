/*
 * Shows the credits screen. A background, a credits header and the credits body image are each
 * decoded and scaled through ImageResizeView. They are then stacked in that order in a FrameLayout
 * built in code, horizontally centred and offset by the h_margin and w_margin inherited from
 * SuperOya. Back returns RESULT_FIRST_USER to the caller, and First reads that result as a request
 * to stay open.
 */
package jp.co.galdenex.guttomorningcalle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;

public class Credit extends SuperOya {

	ImageView credit;
	ImageView header;
	ImageView background;
	
	//背景のWINDOWの設定
	FrameLayout frameLayout;
	int back_margin;
	
	//その他
	int first = 0;
	int organic = 1;
	
	//クリエイターのインスタンス
	ImageResizeView resize = new ImageResizeView();
	BitmapFactory.Options options = new BitmapFactory.Options();

	double back = 0.80;
	ImageButton back_Button;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


        // The FrameLayout is the whole content view and draws later children over earlier ones, so
        // the add order below fixes which image ends up on top.
        frameLayout = new FrameLayout(this);
        frameLayout.setForegroundGravity(Gravity.CENTER);
        setContentView(frameLayout);

        //ここから背景になります
    	background = new ImageView(this);
    	//画像読み込み
		options.inJustDecodeBounds = true; 
    	// ImageResize returns a new bitmap scaled by the inherited scale factor, so all three
    	// layers on this screen share one scale.
    	Bitmap bm = resize.ImageResize(R.drawable.top,getApplicationContext());
    	options.inJustDecodeBounds = false; 

    	//FrameLayoutに加えて大きさを調整
    	LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	// All three layers get this same gravity and the same margins, so they share one offset
    	// and overlap rather than stacking vertically.
    	params.gravity = Gravity.CENTER_HORIZONTAL;
    	params.topMargin = h_margin;
    	params.leftMargin = w_margin;
    	background.setImageBitmap(bm);
    	frameLayout.addView(background,params);
    	//ここまで
        
        //ここからはヘッダー部分
    	header = new ImageView(this);

    	//画像読み込み
		options.inJustDecodeBounds = true; 
    	bm = resize.ImageResize(R.drawable.header_credit,getApplicationContext());
    	options.inJustDecodeBounds = false; 

    	//FrameLayoutに加えて大きさを調整
    	params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	params.gravity = Gravity.CENTER_HORIZONTAL;
    	params.topMargin = h_margin;
    	params.leftMargin = w_margin;
    	header.setImageBitmap(bm);
    	// Added second, so the header draws above the background.
    	frameLayout.addView(header,params);
    	//ここまで
    	
    	//ここからはクレジット部分
    	credit = new ImageView(this);

    	//画像読み込み
		options.inJustDecodeBounds = true; 
    	bm = resize.ImageResize(R.drawable.credit,getApplicationContext());
    	options.inJustDecodeBounds = false; 

    	//FrameLayoutに加えて大きさを調整
    	params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	params.gravity = Gravity.CENTER_HORIZONTAL;
    	params.topMargin = h_margin;
    	params.leftMargin = w_margin;
    	credit.setImageBitmap(bm);
    	// Added last, so the credits image draws above both other layers.
    	frameLayout.addView(credit,params); 
    	//ここまで
    	
	}
		
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets RESULT_FIRST_USER before finishing, which First.onActivityResult treats as "stay
        // open"; any other result, including the default when the activity just finishes, closes
        // First too.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
    			setResult(RESULT_FIRST_USER);
    			finish();
        }
		// Every key, Back included, returns false here, and no key is passed to the superclass
		// handler.
		return false;
    }
	
	/**
	 * These lifecycle overrides only forward to the superclass.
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
	
}
