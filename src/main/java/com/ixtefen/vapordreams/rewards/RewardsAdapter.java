/*
 * Binds a list of rewards to list rows, writing each reward's text and points into the two text
 * views of a recycled row.
 */
package com.ixtefen.vapordreams.rewards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtefen.vapordreams.R;

import java.util.ArrayList;

public class RewardsAdapter extends BaseAdapter {

	ArrayList<RewardData> rewards;
	LayoutInflater mInflater;

	/**
	 * The list is kept by reference, not copied, so changes made to it elsewhere show up on the
	 * next getView or getCount.
	 */
	public RewardsAdapter(Context context, ArrayList<RewardData> rewards) {
		this.rewards = rewards;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return rewards.size();
	}

	@Override
	public Object getItem(int position) {
		return rewards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available: one is inflated and its holder
		// attached as the tag; otherwise the holder is taken from the tag, skipping findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with no parent, so layout parameters on the row's root are not applied from
			// the list.
			convertView = mInflater.inflate(R.layout.rewards_list_item, null);
			holder.rewards_txt = (TextView) convertView.findViewById(R.id.rewards_txt);
			holder.points_txt = (TextView) convertView.findViewById(R.id.points_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RewardData item = rewards.get(position);
		holder.rewards_txt.setText(item.rewards_txt);
		holder.points_txt.setText(item.points_txt);
		return convertView;
	}

	static class ViewHolder {
		TextView rewards_txt, points_txt;
	}
}
