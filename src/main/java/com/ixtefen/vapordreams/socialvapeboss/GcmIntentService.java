/*
 * Handles each push delivered to this IntentService on its worker thread. It reads the intent's
 * extras, asks GoogleCloudMessaging for the message type and posts at most one notification
 * through one of three private senders. onHandleIntent stores the sender's name in the sender_name
 * field, and each sender reads that field as the title, so the field must be set before a sender
 * runs. The three senders build the same notification with id 1, which opens UserActivityRecord
 * and vibrates for 500 ms.
 */
package com.ixtefen.vapordreams.socialvapeboss;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.ixtefen.vapordreams.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmIntentService extends IntentService {
	public static final int NOTIFICATION_ID = 1;
	NotificationCompat.Builder builder;
	String TAG = "Log";
	private NotificationManager mNotificationManager;
	Context c;
	String sound, sounditem, item_name, msg, sms, msgcount, sender_name,
			item_id, senderid, title;
	boolean notify = false;
	SharedPreferences sp;
	Global global;

	public GcmIntentService() {
		super("GCMIntentService");

	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging
				.getInstance(this);
		String messageType = gcm.getMessageType(intent);
		c = getApplicationContext();
		global = ((Global) getApplicationContext());
		// notification preferences chosen by the user
		sp = c.getSharedPreferences("VapeBoss", MODE_PRIVATE);
		// This is read before the empty check, so if the key is absent, sender_name is null and
		// the notification is posted with no title.
		sender_name = extras.getString("name");
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			// Send errors and deleted-message notices skip the user's preferences and go straight
			// to the comment sender, with the text of the extras as the body.
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
				sendNotificationComment("Send error:" + extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {
				sendNotificationComment("Deleted messages on server: "
						+ extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {
				// The "message" value becomes the notification body; if all three preferences are
				// off, nothing is posted but the extras are still logged.
				String res = extras.getString("message");
				Log.e("res", "" + extras.toString());
				// Each preference defaults to true. The push names no kind, so the first one that
				// is on posts the message, once, with one vibration.
				boolean is_new_comment = sp.getBoolean("is_new_comment", true);
				boolean is_new_follower = sp.getBoolean("is_new_follower", true);
				boolean is_new_mention = sp.getBoolean("is_new_mention", true);
				if (is_new_comment)
					sendNotificationComment(res);
				else if (is_new_follower)
					sendNotificationFollower(res);
				else if (is_new_mention)
					sendNotificationTag(res);

				Log.i(TAG, "Message: " + extras.toString());
			}
		}
		// No path returns early, so this runs for every intent, including ones with empty extras
		// or an unknown type.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	private void sendNotificationFollower(String s) {
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Request code 0 and flags 0 make every call resolve to the same PendingIntent, which
		// carries no push data, so a tap always opens the same screen.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, UserActivityRecord.class), 0);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(sender_name)
				.setAutoCancel(true)
				.setStyle(
						new NotificationCompat.BigTextStyle().bigText(s))
				.setContentText(s);
		Vibrator v = (Vibrator) this
				.getSystemService(Context.VIBRATOR_SERVICE);
		// The vibration is started directly rather than set on the builder, so it plays every time
		// this sender posts.
		v.vibrate(500);

		mBuilder.setContentIntent(contentIntent);
		// Because the id is fixed at 1, the same value as NOTIFICATION_ID, each new push replaces
		// the notification still showing instead of stacking; setAutoCancel removes it when
		// tapped.
		mNotificationManager.notify(1, mBuilder.build());

	}

	/**
	 * Besides comment pushes, this sender also posts send errors and deleted-message notices.
	 */
	private void sendNotificationComment(String s) {
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, UserActivityRecord.class), 0);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(sender_name)
				.setAutoCancel(true)
				.setStyle(
						new NotificationCompat.BigTextStyle().bigText(s))
				.setContentText(s);
		Vibrator v = (Vibrator) this
				.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(500);

		mBuilder.setContentIntent(contentIntent);
		mNotificationManager.notify(1, mBuilder.build());

	}

	/**
	 * This is identical to the other two senders; it is reached only when the comment and follower
	 * preferences are both off.
	 */
	private void sendNotificationTag(String s) {
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, UserActivityRecord.class), 0);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(sender_name)
				.setAutoCancel(true)
				.setStyle(
						new NotificationCompat.BigTextStyle().bigText(s))
				.setContentText(s);
		Vibrator v = (Vibrator) this
				.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(500);

		mBuilder.setContentIntent(contentIntent);
		mNotificationManager.notify(1, mBuilder.build());

	}
}
