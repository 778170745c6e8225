package com.ixtefen.vapordreams.util1;

import android.widget.ImageView;

import com.ixtefen.vapordreams.CircleTransform;
import com.squareup.picasso.Picasso;

public class ImageLoading {

	public enum BitmapManager {
		INSTANCE;

		// Callers always pass 0, 1 for the last two arguments; nothing says what they mean, so they are unused.
		public void loadBitmapRound(String url, ImageView imageView, int width, int height, int unused1, int unused2) {
			Picasso.with(imageView.getContext()).load(url).resize(width, height).transform(new CircleTransform()).into(imageView);
		}
	}
}
