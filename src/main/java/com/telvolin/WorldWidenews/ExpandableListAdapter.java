/*
 * Backs an expandable list whose groups are strings, each holding channel items shown as a title
 * with a thumbnail image. The adapter reads straight from the caller's list and map, and keeps its
 * own copies taken at construction. filterData clears the live list and map, refills them from
 * those copies with only the items whose title contains the query, ignoring case, and then tells
 * the view to redraw.
 */
package com.telvolin.WorldWidenews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Activity context; 
	private Map<String, List<Expand_list_channel.ChannelListItem>> ItemsCollection;
	private List<String> Parent;
	/**
	 * Snapshot of the full data that filterData restores from; its values are the same List
	 * objects the caller passed in.
	 */
	private Map<String, List<Expand_list_channel.ChannelListItem>> originalCollection = new LinkedHashMap<String,List<Expand_list_channel.ChannelListItem>>();
	private ArrayList<String> originalList = new ArrayList<String>();


	public ExpandableListAdapter(Activity context, List<String> groups,
			Map<String, List<Expand_list_channel.ChannelListItem>> groupCollections) {

		// The copies are taken before the live references are stored, so clearing the live list
		// and map later still leaves every group and item here.
		originalList.addAll(groups);
		originalCollection.putAll(groupCollections);
		this.context = context;
		// Held by reference, not copied: each filterData call clears and refills the caller's own
		// map and list.
		this.ItemsCollection  = groupCollections;
		this.Parent  = groups;
	}
	
	public Object getChild(int groupPosition, int childPosition) {
		return ItemsCollection.get(Parent.get(groupPosition)).get(childPosition);
	}

	/**
	 * The child's index within its group, so the same id recurs in every group.
	 */
	public long getChildId(int groupPosition, int childPosition) { 
		return childPosition;
	}

	public View getChildView(final int groupPosition, final int childPosition,
			final boolean isLastChild, View convertView, ViewGroup parent) {			

		final String Channel_title = ((Expand_list_channel.ChannelListItem) getChild(groupPosition, childPosition)).Title;
		LayoutInflater inflater = context.getLayoutInflater();

		// A recycled row is reused as it is, and only its text and image are reset below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.child_item, null);
		}
		TextView item = (TextView) convertView.findViewById(R.id.txt_Child_item);
		ImageView channel_logo= (ImageView) convertView.findViewById(R.id.delete);
		channel_logo.setImageResource(ItemsCollection.get(Parent.get(groupPosition))
				.get(childPosition).thumbnailResource);
		item.setText(Channel_title);
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		return ItemsCollection.get(Parent.get(groupPosition)).size();
	}

	public Object getGroup(int groupPosition) {
		return Parent.get(groupPosition);
	}

	public int getGroupCount() {
		return Parent.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		String groupName = (String) getGroup(groupPosition);

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.groupitem, null);
		}
		TextView item = (TextView) convertView.findViewById(R.id.txt_parent_name);
		item.setTypeface(null, Typeface.BOLD);
		item.setText(groupName);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	// Filter choice expandablelistview
		public void filterData(String query){
			// query must not be null. Both sides are lower-cased, so "bbc" matches a title such as
			// "BBC World".
			String query_lc = query.toLowerCase();
			Parent.clear();
			ItemsCollection.clear();
			// Only a truly empty string restores everything; " " is not empty, so it keeps only
			// titles that contain a space.
			if(query.isEmpty()){
				Parent.addAll(originalList);
				ItemsCollection.putAll(originalCollection);
			}
			else{
				// Walking originalList keeps the groups in their first order. A group with no
				// matching item is dropped from the view entirely.
				for(String parent: originalList){
					// Each group in originalList must have a list in originalCollection.
					List<Expand_list_channel.ChannelListItem> channel_listItem = originalCollection.get(parent);
					ArrayList<Expand_list_channel.ChannelListItem> r_countryItemList = new ArrayList<Expand_list_channel.ChannelListItem>();
					for(int i=0; i < channel_listItem.size();i++){
						if(channel_listItem.get(i).Title.toLowerCase().contains(query_lc)){
							r_countryItemList.add(channel_listItem.get(i));
						}
					}
					if(r_countryItemList.size() > 0){
						Parent.add(parent);
						ItemsCollection.put(parent,r_countryItemList );
					}
				}
			}
			// Without this call the list keeps showing the rows it had before the filter.
			notifyDataSetChanged();
		}
}
