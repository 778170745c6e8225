/*
 * Handles incoming Google Cloud Messaging intents and turns each one into a system notification
 * that opens UserActivityRecord. onHandleIntent reads the message type and extras, checks three
 * notification settings in the shared "VapeBoss" preferences, and calls sendNotificationFollower.
 * That method builds the notification, vibrates, and posts it under the fixed NOTIFICATION_ID. The
 * receiver's wake lock is released at the end of every handled intent, including ones with empty
 * extras.
 */
package com.ixtefen.vapordreams;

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

import com.ixtefen.vapordreams.socialvapeboss.Global;
import com.ixtefen.vapordreams.socialvapeboss.UserActivityRecord;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmIntentService extends IntentService {
	private NotificationManager mNotificationManager;
	NotificationCompat.Builder builder;

	String senderid, sms, title, msg, msgcount, sound, item_id, item_name,
	sender_name;
	String contentText, sounditem;
	boolean notify;
	SharedPreferences sp;
	Global global;
	Context context;

	public GcmIntentService() {
		super("GCMIntentService");
	}

	String TAG = "Log";
	/**
	 * user_name becomes the notification title. It is reset on each intent, so send-error and
	 * deleted-message notifications carry an empty title.
	 */
	String user_id = "", user_name = "", type = "";

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

		String messageType = gcm.getMessageType(intent);
		user_name = "";
		context = getApplicationContext();
		global = (Global) getApplicationContext();
		sp = context.getSharedPreferences("VapeBoss", Context.MODE_PRIVATE);
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) {
				sendNotificationFollower("Send error:" + extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {
				sendNotificationFollower("Deleted messages on server: "
						+ extras.toString());

			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {
				// Retrieve the message content
				Log.i("res", "" + extras.toString());
				String res = extras.getString("message");

				contentText = extras.getString("message");
				user_id = extras.getString("uid");
				user_name = extras.getString("name");

				// Each setting defaults to true when it has never been saved, so a fresh install
				// notifies for every message.
				boolean is_new_comment = sp.getBoolean("is_new_comment", true);
				boolean is_new_follower = sp.getBoolean("is_new_follower", true);
				boolean is_new_mention = sp.getBoolean("is_new_mention", true);

				// Because of the else-if chain, at most one notification is posted per message.
				// The same call runs whichever flag is true, so no notification is posted only
				// when all three flags are false.
				if (is_new_comment) {
					sendNotificationFollower(res);
				}

				else if (is_new_follower) {
					sendNotificationFollower(res);
				}

				else if (is_new_mention) {
					sendNotificationFollower(res);
				}

				Log.i(TAG, "Message: " + extras.toString());

			}
		}
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	/**
	 * Posts msg as both the short and the expanded (BigTextStyle) text, with the sender name as
	 * the title. Tapping the notification opens UserActivityRecord and, through setAutoCancel,
	 * dismisses it.
	 */
	private void sendNotificationFollower(String msg) {

		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, UserActivityRecord.class), 0);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this).setSmallIcon(R.drawable.app_logo)
				.setContentTitle(user_name)
				.setAutoCancel(true)
				.setContentText(msg)
				.setStyle(
						new NotificationCompat.BigTextStyle()
						.bigText(msg));

		Vibrator v = (Vibrator) this
				.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrate for 500 milliseconds
		v.vibrate(500);
		mBuilder.setContentIntent(contentIntent);

		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
	}

	/**
	 * A single fixed id means each new notification replaces the previous one instead of stacking.
	 */
	public static final int NOTIFICATION_ID = 1;
}
