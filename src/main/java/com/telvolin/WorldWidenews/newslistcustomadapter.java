/*
 * Binds a list of RssItem to news_row views for a ListView, filling each row's title and date from
 * the item at that position.
 */
package com.telvolin.WorldWidenews;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter of the article list: one row per item, in the order of the list, showing its title and
 * date.
 */
public class newslistcustomadapter extends ArrayAdapter<RssItem> {

	// The flag is taken as the caller passes it; nothing depends on it.
	public newslistcustomadapter(Activity activity, List<RssItem> items,
			boolean flag) {
		super(activity, R.layout.news_row, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row the ListView hands back is reused with only its texts reset, so inflation happens
		// only when none is given. With attachToRoot false, adding the row to the parent is left
		// to the ListView.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.news_row, parent, false);
		}
		RssItem item = getItem(position);
		TextView title = (TextView) convertView.findViewById(R.id.news_title);
		TextView date = (TextView) convertView.findViewById(R.id.news_date);
		title.setText(item.getTitle());
		date.setText(item.getpubDate());
		return convertView;
	}
}
