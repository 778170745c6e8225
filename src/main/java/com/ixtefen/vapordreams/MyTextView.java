/*
 * TextView that sets the JosefinSlab-Regular.ttf asset as its typeface in all three constructors,
 * whether it is built from code or from a layout.
 */
package com.ixtefen.vapordreams;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

	public MyTextView(Context context) {
		super(context);
		init();
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// The font is loaded from assets again for each view that is created.
		setTypeface(Typeface.createFromAsset(getContext().getAssets(), "JosefinSlab-Regular.ttf"));
	}
}
