/*
 * Loads an image URL into an ImageView through Picasso, resized to the given width and height
 * before it is shown.
 */
package com.ixtefen.vapordreams.util;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageLoadingHomeFeed {

	public enum BitmapManager {
		INSTANCE;

		public void loadBitmap(String url, ImageView imageView, int width, int height) {
			Picasso.with(imageView.getContext()).load(url).resize(width, height).into(imageView);
		}
	}
}
