/*
 * Shared static settings: the backend base URLs, an ad request URL and a request counter that any
 * class can read or overwrite.
 */
package com.ixtefen.vapordreams.util1;

public class Contact {
	/**
	 * Starts at 1, and setPlayvalue replaces it outright.
	 */
	public static int request_count = 1;
	public static String BaseUrl = "http://backend-host.example/backend/web_api.php?";
	public static String CustomBaseUrl = "http://backend-host.example/frontend/web_services.php?";
	public static String Ad_Url = "http://abYOUR_ACCOUNT_ID.adbutler-tauon.com/adserve/;ID=YOUR_ACCOUNT_ID;size=1242x166;setID=YOUR_ZONE_ID;type=json;click=CLICK_MACRO_PLACEHOLDER";

	
	public static void setPlayvalue(int value) {
		request_count = value;
	}
}
