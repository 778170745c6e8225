package com.ixtefen.vapordreams.events;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtefen.vapordreams.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Month grid for BookingAvailablity's GridView, seven cells a row, Sunday first. dayString holds
 * one "yyyy-MM-dd" per cell: the previous month's trailing days fill the first row up to the 1st,
 * and the next month's leading days fill the last row. So a first-row cell showing a day above 10
 * belongs to the previous month and a cell past position 28 showing a day below 7 to the next one,
 * which is what the screen's click code assumes. Days listed in the items (the event dates) show a
 * dot.
 */
public class CalendarAdapter extends BaseAdapter {

	public static List<String> dayString;

	private Context mContext;
	/** The screen's own month calendar; the screen moves it and then calls refreshDays(). */
	private GregorianCalendar month;
	private ArrayList<String> items;
	private DateFormat df;
	/** The date of the highlighted cell; today's date until a day is tapped. */
	private String selectedDate;
	private View previousView;

	public CalendarAdapter(Context c, GregorianCalendar monthCalendar)
	{
		CalendarAdapter.dayString = new ArrayList<String>();
		mContext = c;
		month = monthCalendar;
		df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		selectedDate = df.format(monthCalendar.getTime());
		// The screen moves the month with set(MONTH, m +/- 1), which must not overflow from a 31st.
		month.set(GregorianCalendar.DAY_OF_MONTH, 1);
		items = new ArrayList<String>();
		refreshDays();
	}

	/** The event dates ("yyyy-MM-dd") whose cells get the dot. */
	public void setItems(ArrayList<String> items)
	{
		this.items = (items == null) ? new ArrayList<String>() : items;
	}

	@Override
	public int getCount() {
		return dayString.size();
	}

	@Override
	public Object getItem(int position) {
		return dayString.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.calendar_item, parent, false);
		}
		String day = dayString.get(position);
		v.setTag(day);

		TextView dayView = (TextView) v.findViewById(R.id.date);
		// For example "2012-12-02" shows as "2".
		String gridvalue = day.split("-")[2].replaceFirst("^0*", "");
		dayView.setText(gridvalue);

		String monthPrefix = df.format(month.getTime()).substring(0, 8);
		if (day.startsWith(monthPrefix)) {
			dayView.setTextColor(Color.BLACK);
		} else {
			// a day of the previous or next month
			dayView.setTextColor(Color.LTGRAY);
		}

		if (day.equals(selectedDate)) {
			setSelected(v);
		} else {
			if (v == previousView) {
				previousView = null;
			}
			v.setBackgroundColor(Color.TRANSPARENT);
		}

		View dot = v.findViewById(R.id.date_icon);
		if (items != null && items.contains(day)) {
			dot.setVisibility(View.VISIBLE);
		} else {
			dot.setVisibility(View.INVISIBLE);
		}
		return v;
	}

	/** Highlights the tapped cell and clears the highlight of the previous one. */
	public void setSelected(View view)
	{
		if (previousView != null && previousView != view) {
			previousView.setBackgroundColor(Color.TRANSPARENT);
		}
		previousView = view;
		view.setBackgroundColor(Color.parseColor("#9cd9de"));
		if (view.getTag() instanceof String) {
			selectedDate = (String) view.getTag();
		}
	}

	/** Rebuilds dayString for the month the calendar now shows. */
	public void refreshDays()
	{
		dayString.clear();

		GregorianCalendar first = (GregorianCalendar) month.clone();
		first.set(GregorianCalendar.DAY_OF_MONTH, 1);
		// days of the previous month before the 1st in a Sunday-first row
		int leading = first.get(GregorianCalendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int monthLength = first.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
		// whole weeks only, so the last row is filled with the next month's days
		int cells = ((leading + monthLength + 6) / 7) * 7;

		GregorianCalendar cell = (GregorianCalendar) first.clone();
		cell.add(GregorianCalendar.DATE, -leading);
		for (int n = 0; n < cells; n++) {
			dayString.add(df.format(cell.getTime()));
			cell.add(GregorianCalendar.DATE, 1);
		}
	}
}
