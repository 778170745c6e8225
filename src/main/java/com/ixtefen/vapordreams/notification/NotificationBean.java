package com.ixtefen.vapordreams.notification;

/**
 * One notification of the notifications list, every field kept as the text the server sent.
 */
public class NotificationBean {

	private String message;
	private String event_id;
	private String notify_type;
	private String sent_dtime;

	public NotificationBean() {
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public void setNotify_type(String notify_type) {
		this.notify_type = notify_type;
	}

	public String getSent_dtime() {
		return sent_dtime;
	}

	public void setSent_dtime(String sent_dtime) {
		this.sent_dtime = sent_dtime;
	}
}
