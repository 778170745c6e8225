/*
 * Forwards each load to ImageLoadingHomeFeed's manager with the same URL, view and size.
 */
package com.ixtefen.vapordreams.util;

import android.widget.ImageView;

public class ImageLoadingActivity {

	public enum BitmapManager {
		INSTANCE;

		public void loadBitmap(String url, ImageView imageView, int width, int height) {
			ImageLoadingHomeFeed.BitmapManager.INSTANCE.loadBitmap(url, imageView, width, height);
		}
	}
}
