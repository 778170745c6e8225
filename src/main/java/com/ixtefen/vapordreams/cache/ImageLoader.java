/*
 * Loads an image URL into an ImageView through Picasso, using the stored context. One overload
 * also hides a progress bar when loading ends.
 */
package com.ixtefen.vapordreams.cache;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ImageLoader {

	Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void DisplayImage(String url, ImageView imageView, Activity activity) {
		Picasso.with(context).load(url).into(imageView);
	}

	/**
	 * The bar is hidden on both success and error, so it goes away either way.
	 */
	public void DisplayImage(String url, ImageView imageView, final ProgressBar progressBar, Activity activity) {
		Picasso.with(context).load(url).into(imageView, new Callback() {

			@Override
			public void onSuccess() {
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onError() {
				progressBar.setVisibility(View.GONE);
			}
		});
	}
}
