/*
 * Decodes drawable resources into bitmaps: FirstImageResize keeps the original size, while
 * ImageResize scales both axes by the scale factor inherited from SuperOya.
 */
package jp.co.galdenex.guttomorningcalle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class ImageResizeView extends SuperOya{

	public Bitmap FirstImageResize(int src, Context context){
		//画像読み込み
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		options.inPurgeable = true;
		Resources r = context.getResources();
		Bitmap bit = BitmapFactory.decodeResource(r,src,options);
		return bit;
	}
		
    public Bitmap ImageResize(int src, Context context) {
		//画像をscaleに従ってサイズ変更
		Resources r = context.getResources();
		Bitmap bitmapOrg = BitmapFactory.decodeResource(r, src);
		int width = bitmapOrg.getWidth();
		int height = bitmapOrg.getHeight();
		//大きさをリサイズ
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		// With scale 0.5, a 640x960 image becomes 320x480; passing true for filter smooths the
		// scaled pixels.
		Bitmap bit = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix,true);
		return bit;
	}
}
