/*
 * Static helpers that report whether the device has a connected and available network, and that
 * show simple one-button alert dialogs for a missing connection or an empty result.
 */
package com.ixtefen.vapordreams.util1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {
public static boolean isNetworkAvailable(Context activity){
	 // The Context is cast to Activity, so callers must pass an Activity or this throws
	 // ClassCastException.
	 ConnectivityManager cm =
		        (ConnectivityManager)  ((Activity) activity).getSystemService(Context.CONNECTIVITY_SERVICE);
	 NetworkInfo info = cm.getActiveNetworkInfo();
	    // A null result means no active network, which falls through to false.
	    if (info != null)
	    {
	        if (info.isConnected() && info.isAvailable())
	        {
	           return true;
	        }
	    }
	    return false;
	    }

public static void DisplayConnectionAlert(Context activity)
{
  	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	builder.setMessage("Internet Connection Not Available.");
	// A null listener means the Ok button only dismisses the dialog.
	builder.setNeutralButton("Ok", null);
	builder.show();
}
public static void RecordNotFoundAlert(Context activity)
{
  	AlertDialog.Builder builder = new AlertDialog.Builder( activity);
	builder.setMessage("No Data found.");
	builder.setNeutralButton("Ok", null);
	builder.show();
}
}
