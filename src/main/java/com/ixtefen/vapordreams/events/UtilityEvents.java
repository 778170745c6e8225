/*
 * Copies booking entries from the shared JSON array GetBookingList.jArray into six parallel static
 * lists, and formats epoch milliseconds as a date string. readCalendarEvent clears every list and
 * then refills them in array order, so index i in each list describes the same booking. Callers
 * read the lists after that call returns.
 */
package com.ixtefen.vapordreams.events;

import android.annotation.SuppressLint;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class UtilityEvents {

	/**
	 * Shared static state, one entry per booking: position i here pairs with position i in the
	 * other five lists. Only readCalendarEvent refills them.
	 */
	public static ArrayList<String> nameOfEvent = new ArrayList<String>();
	public static ArrayList<String> startTime = new ArrayList<String>();
	public static ArrayList<String> endTime = new ArrayList<String>();
	public static ArrayList<String> date = new ArrayList<String>();
	public static ArrayList<String> desc = new ArrayList<String>();

	public static ArrayList<String> newdates = new ArrayList<String>();

	/**
	 * Walks GetBookingList.jArray from first to last entry and appends each field to its list.
	 * Returns nameOfEvent itself, the same static list, not a copy.
	 */
	public static ArrayList<String> readCalendarEvent(Context context) {
		try {

			// Clearing first makes a repeat call replace the lists rather than append to them.
			// With an empty array, every list ends up empty.
			nameOfEvent.clear();
			startTime.clear();
			endTime.clear();
			date.clear();
			desc.clear();
			newdates.clear();

			
			for (int i = 0; i < GetBookingList.jArray.length(); i++) {
				JSONObject jsonobj = GetBookingList.jArray.getJSONObject(i);
				
				nameOfEvent.add(jsonobj.getString("title"));
				startTime.add(jsonobj.getString("from"));
				endTime.add(jsonobj.getString("to"));
				date.add(jsonobj.getString("date"));
				desc.add(jsonobj.getString("desc"));
				newdates.add(jsonobj.getString("new_date"));
			}

		} catch (Exception e) {

		}
		return nameOfEvent;
	}



	/**
	 * Uses the device's default time zone, because Calendar.getInstance takes it. For example, 0
	 * gives "1970-01-01" only where that zone is UTC or ahead of it.
	 */
	public static String getDate(long milliSeconds) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(milliSeconds);
		return formatter.format(calendar.getTime());

	}
}
