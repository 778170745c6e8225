/*
 * Hands each incoming message intent to GcmIntentService under a wake lock by pointing the intent
 * at that service's component. It then reports RESULT_OK back to the broadcast.
 */
package com.ixtefen.vapordreams;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// GcmIntentService calls completeWakefulIntent when it is done with the message.
		ComponentName comp = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
		startWakefulService(context, intent.setComponent(comp));
		setResultCode(Activity.RESULT_OK);
	}
}
