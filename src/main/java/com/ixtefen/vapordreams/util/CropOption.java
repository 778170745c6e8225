/*
 * Plain holder pairing a label and icon with an Intent to launch.
 */
package com.ixtefen.vapordreams.util;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class CropOption {
    public CharSequence title;
    public Drawable icon;
    public Intent appIntent;
}
