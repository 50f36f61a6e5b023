package com.telvolin.WorldWidenews;

import android.app.Activity;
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

	private Activity activity;

	// The flag is taken as the caller passes it; nothing depends on it.
	public newslistcustomadapter(Activity activity, List<RssItem> items,
			boolean flag) {
		super(activity, R.layout.news_row, items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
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
