/*
 * Picasso transformation that returns the result of CommonUtils.getCircularBitmap and recycles the
 * source bitmap. The constant key "circle" is how Picasso's cache tells this transform apart.
 */
package com.ixtefen.vapordreams;

import android.graphics.Bitmap;

import com.ixtefen.vapordreams.util.CommonUtils;
import com.squareup.picasso.Transformation;

public class CircleTransform implements Transformation {

	@Override
	public Bitmap transform(Bitmap source) {
		Bitmap bitmap = CommonUtils.getCircularBitmap(source);
		source.recycle();
		return bitmap;
	}

	@Override
	public String key() {
		return "circle";
	}
}
