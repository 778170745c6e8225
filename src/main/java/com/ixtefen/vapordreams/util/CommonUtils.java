/*
 * Helpers for checking the active network, showing the no-connection alert, and cropping a bitmap
 * to a circle.
 */
package com.ixtefen.vapordreams.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixtefen.vapordreams.util1.ConnectionDetector;

public class CommonUtils {

	public static String getConnectivityStatusString(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Returns the text "true" or "false", not a boolean; it is "false" when there is no active
		// network at all.
		return String.valueOf(info != null && info.isConnected());
	}

	public static void openInternetDialog(Context context) {
		ConnectionDetector.DisplayConnectionAlert(context);
	}

	// Crops the centre square into a circle; the source bitmap is left as it is.
	public static Bitmap getCircularBitmap(Bitmap bitmap) {
		// The circle's diameter is the shorter side; for a 300x200 bitmap, size is 200.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix matrix = new Matrix();
		// Shifts the source so that its centre square sits on the output; for 300x200 the shift is
		// -50 in x and 0 in y, dropping 50 pixels from each side.
		matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
		shader.setLocalMatrix(matrix);
		Paint paint = new Paint();
		paint.setShader(shader);
		paint.setAntiAlias(true);
		// The radius is half the size, 100 for the example above, so the circle touches all four
		// edges of the output.
		float r = size / 2f;
		new Canvas(output).drawCircle(r, r, r, paint);
		return output;
	}
}
