/*
 * Bitmap helper that scales an image to an exact width and height.
 */
package miao.cn.shequguanjia;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageTools {

	/** 按给定宽高缩放图片 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		Matrix matrix = new Matrix();
		// The x and y factors are separate, so aspect ratio is not kept; for example, 200x100
		// scaled to 100x100 uses factors 0.5 and 1.0.
		matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
