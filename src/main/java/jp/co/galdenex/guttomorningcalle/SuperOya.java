/*
 * A base Activity that holds static fields shared across screens and adds an options menu with one
 * entry that closes the current activity. imageResizeView works out a 2:3 drawing area, its
 * margins and a scale factor from dp_h, dp_w and contentView, so callers must set those three
 * fields first. cName turns a character number into a display name and also stores that name in
 * the static name field.
 */
package jp.co.galdenex.guttomorningcalle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Menu;
import android.view.MenuItem;

// グローバル変数、共通に参照しやすいメソッドなどをまとめているクラス
public class SuperOya extends Activity {
	final int	EXIT_ID = Menu.FIRST + 1;
	
	public static String name;//起床相手の名前
	
	// オプションメニュー ====================================================================================================
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {//オプションメニューを表示
		super.onCreateOptionsMenu(menu);
		// The item ID is EXIT_ID (Menu.FIRST + 1), which onOptionsItemSelected checks to decide
		// whether to close.
		menu.add(0, EXIT_ID, 0, "Exit to close the app.")
				.setIcon(R.drawable.end);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {//オプションメニューをを選択した時の動作
		switch (item.getItemId()) {
		case EXIT_ID:// 終了
			// finish closes only this activity, not any other activity of the app.
			finish();
			break;
		}

		return true;
	}
	// オプションメニュー ====================================================================================================
	
/*		 キャラクター番号
		 メユメユ1
		 イチハ　2
		 レナ　  3
		 若葉　　4
		 ナツキ　5
		 ルミ    6
  */
	
	public static int contentView	= 0;	// コンテンツ領域のサイズ
	public static int content_h		= 0;
	public static int w_margin		= 0;	// 横マージン
	public static int h_margin		= 0;	// 縦マージン
	public static int dp_h			= 0;	// デバイス画面の高さ
	public static int dp_w			= 0;	// デバイス画面の幅
	public static int drow_h		= 0;	// Draw領域
	public static int drow_w		= 0;
	public static int maxheight		= 1080;	// タブレットの画面サイズ上限
	public static int maxwidth		= 720;
	public static int statusBar		= 0;	// 上バーのサイズ
	public static float scale		= 0;	// 画像の比率
	public static Bitmap bmp;						// 画像イメージ
	public static int install = 0;				// 端末インストールフラグ
		
	//SP用メインの設定タイマー
	public static int alarmHour = 0;
	public static int alarmMin = 0;
	public static int flag = 0;
	
	public static int charaID =0;
	
	// コンテンツエリアのサイズを取得
	public void imageResizeView(Context context){
        // Viewのサイズを取得
		statusBar	= dp_h - contentView;
		
		// リサイズ（タブレットの場合、テレビの画面サイズ（フルHD）に抑える）
		if( contentView > maxheight){
			// 上下に画面サイズ以上の余白を確保
			drow_h		= maxheight;
			// For example, contentView 1200 exceeds 1080, so drow_h is 1080 and drow_w is (1080 /
			// 3) * 2 = 720, which gives a scale of 1.0.
			drow_w		= (drow_h / 3) * 2;
			// 左右に等間隔
			w_margin	= (dp_w - drow_w) / 2;
		}else{
			// 画面サイズから比率を計算
			drow_h 		= (dp_w / 2) * 3;
			// For example, with dp_w 480 and contentView 800, drow_h is 720 and h_margin is 40.
			// Integer division means an odd width such as 481 also gives a drow_h of 720.
			drow_w		= dp_w;
			// マージンは上下のみ
			w_margin	= 0;
		}
		//　上下のマージンを設定
		if(contentView > drow_h){
			h_margin	= (contentView - drow_h) / 2;
		}else{
			h_margin	= 0;
		}
		
		// The scale is relative to maxwidth (720), so a phone with drow_w 480 gets a scale of
		// about 0.667.
		scale	= (float)drow_w / maxwidth;
		
	}

	/** 相手の名前を出力します */
	public String cName(int cNum) {
		
		if (1 == cNum) {
			name = "Mewmew";
		} else if (2 == cNum) {
			name = "Ichiha";
		} else if (3 == cNum) {
			name = "Rena";
		} else if (4 == cNum) {
			name = "Wakaba";
		} else if (5 == cNum) {
			name = "Natsuki";
		} else {
			// Any number other than 1 to 5, including 0, gives "Rumi".
			name = "Rumi";
		}
		return name;
	}
	
// 端末情報取得 ========================================================================================
 	int keitaiMode = 0;//スマホ、タブレットを判別する変数
 	public static int reciprocal=0;//スマホ、タブレットで画像の縦横比の分母を決める変数
    public static int sound=1;//音声性のストップ処理の判定に必要な変数
 	public static int img = 0;
	public static int morning = 0;
// 端末情報取得 ========================================================================================
        
        
 }
