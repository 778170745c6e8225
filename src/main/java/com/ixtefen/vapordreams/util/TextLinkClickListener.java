/*
 * Callback for a tap on a link inside text, passing the view and the tapped string.
 */
package com.ixtefen.vapordreams.util;

import android.view.View;

public interface TextLinkClickListener {

	void onTextLinkClick(View textView, String clickedString);
}
