/*
 * Shows a two-level list of news feeds grouped by world region, lets the user filter it from a
 * search box, and passes the chosen feed to the hosting activity. In onActivityCreated the
 * fragment builds groupList (region names) and ItemsCollection (region name to its ChannelListItem
 * feeds), gives both to an ExpandableListAdapter, and wires up the search box and child clicks.
 * Each edit in the search box runs the adapter's filterData and then expands every group, while a
 * menu item switches between expanding and collapsing all groups. A child click looks up the
 * feed's Url and thumbnail in the same two collections and hands them to mCallback, which onAttach
 * takes from the activity.
 */
package com.telvolin.WorldWidenews;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Expand_list_channel extends Fragment {

	/**
	 * Tracks the state chosen from the expand menu item: false means the next tap expands all
	 * groups and shows the collapse icon, true means it collapses them and shows the expand icon
	 * again. It starts false because every group starts collapsed.
	 */
	boolean expand = false;

	/**
	 * Only the R.id.expand item is handled here. The icon swap, the group change and the flag flip
	 * happen together so the icon always shows the action the next tap will perform. Any other
	 * item id skips the switch and goes straight to the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.expand:
			if (!expand) {
				item.setIcon(R.drawable.collapse);
				expandAll();
				expand = true;
			} else {
				item.setIcon(R.drawable.expand);
				closeAll();
				expand = false;
			}

		}
		// Even for the expand item, the superclass result is returned, so this method does not
		// report the event as handled itself.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call the fragment is never asked to build or handle options menu items, so
		// the expand toggle would not appear.
		setHasOptionsMenu(true);
	}

	@Override
	public void onStart() {
		super.onStart();

		getFragmentManager().findFragmentById(R.id.article_fragment);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The inflated menu resource must contain an item with id R.id.expand, or the toggle in
		// onOptionsItemSelected never matches.
		inflater.inflate(R.menu.main, menu);
	}

	/**
	 * Built in onActivityCreated and read by expandAll, closeAll and the search listener, so none
	 * of these may run before that method.
	 */
	ExpandableListAdapter expListAdapter;
	ExpandableListView expListView;
	/**
	 * Region names in display order. The child click handler uses a group position as an index
	 * into this list, so its order must match the order the adapter shows the groups in.
	 */
	List<String> groupList;
	List<String> childList;
	/**
	 * Maps each region name in groupList to its feeds. Because it is a LinkedHashMap filled in
	 * groupList order, iterating it yields the regions in the same order as groupList.
	 */
	Map<String, List<ChannelListItem>> ItemsCollection;

	/**
	 * Runs after onCreateView, so the list and search box views are in the activity's hierarchy
	 * and can be found with getActivity().findViewById.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// createGroupList must run first: createCollection reads groupList.get(0) to get(4) as map
		// keys and would fail on a null list.
		createGroupList();
		createCollection();

		expListView = (ExpandableListView) getActivity().findViewById(
				R.id.expandableListView1);
		// Must come after expListView is assigned, because it sets the indicator bounds on that
		// view.
		setGroupIndicatorToRight();
		expListAdapter = new ExpandableListAdapter(getActivity(), groupList,
				ItemsCollection);
		expListView.setAdapter(expListAdapter);

		final EditText inputSearch = (EditText) getActivity().findViewById(
				R.id.inputSearch);
		// Turns focus on when the box is touched. Returning false leaves the touch unconsumed, so
		// the EditText still handles it normally, placing the cursor and bringing up the keyboard.
		inputSearch.setOnTouchListener(new View.OnTouchListener() {  
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				inputSearch.setFocusable(true);
				 inputSearch.setFocusableInTouchMode(true);
				return false;
			}
		});
		// The watcher refilters on every change, so the list always matches the box's current
		// text, including an empty box after the last character is deleted.
		inputSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int start, int before,
					int count) {
				// When user changed the Text
				expListAdapter.filterData(cs.toString());
				// Expanding after each filter keeps every matching child visible without the user
				// opening groups by hand. expandAll reads the group count after filtering.
				expandAll();
			}

			@Override
			public void beforeTextChanged(CharSequence cs, int start,
					int count, int after) {
			}

			// Runs after onTextChanged for the same edit, applying the filter and expansion again
			// with the final text of the box.
			@Override
			public void afterTextChanged(Editable s) {
				expListAdapter.filterData(s.toString());
				expandAll();
			}

		});

		// Fires when a feed row inside a group is tapped. mCallback is already set, since onAttach
		// runs before onActivityCreated.
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				// The positions are used directly as indexes: groupPosition picks the region name
				// from groupList, which keys ItemsCollection, and childPosition picks the feed in
				// that region's list. For example, group 2, child 1 gives "Europe" and then the
				// BBC Europe entry. Only the child position within its group is passed on, not a
				// position across the whole list.
				mCallback.onArticleSelected(childPosition,
						ItemsCollection.get(groupList.get(groupPosition))
								.get(childPosition).Url,
						ItemsCollection.get(groupList.get(groupPosition))
								.get(childPosition).thumbnailResource);
				// Builds the message from the same group and child lookup, showing the region name
				// and the feed's Title.
				Toast.makeText(
						getActivity(),
						"You select from "
								+ groupList.get(groupPosition)
								+ " the News "
								+ ItemsCollection.get(
										groupList.get(groupPosition)).get(
										childPosition).Title, Toast.LENGTH_SHORT)
						.show();
				// Hides the soft keyboard opened by the search box, using that box's window token
				// so the request targets the window the keyboard was opened for.
				InputMethodManager imm = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(inputSearch.getWindowToken(), 0);

				// Returning false reports the click as not handled, so the list's default
				// child-click handling still runs.
				return false;
			}
		});

	}

	/**
	 * Uses the adapter's current group count, so after filtering only the groups the adapter
	 * reports are expanded. With zero groups the loop does nothing.
	 */
	private void expandAll() {
		int count = expListAdapter.getGroupCount();
		for (int i = 0; i < count; i++) {
			expListView.expandGroup(i);
		}
	}

	/**
	 * The reverse of expandAll, bounded by the same adapter group count.
	 */
	private void closeAll() {
		int count = expListAdapter.getGroupCount();
		for (int i = 0; i < count; i++) {
			expListView.collapseGroup(i);
		}
	}

	/**
	 * The list is rebuilt from scratch on each call. Positions 0 to 4 are what createCollection
	 * uses as keys, so inserting or reordering names here changes which feed list each region
	 * gets.
	 */
	private void createGroupList() {
		groupList = new ArrayList<String>();
		groupList.add("North America");
		groupList.add("South America");
		groupList.add("Europe");
		groupList.add("Africa");
		groupList.add("Asia-Pacific");
	}

	/**
	 * The regional lists are built in one order but inserted in groupList order. For example, the
	 * Africa list is built last yet stored under groupList.get(3), "Africa", and the Asia-Pacific
	 * list goes under index 4. This keeps the map's iteration order the same as groupList.
	 */
	private void createCollection() {
		List<ChannelListItem> NAmerica = addNorthAmericaNews();
		List<ChannelListItem> SAmerica = addSouthAmericaNews();
		List<ChannelListItem> Europe = addEuropeNews();
		List<ChannelListItem> Asia_Pacific = addAsiaNews();
		List<ChannelListItem> Africa = addAfricaNews();

		// A LinkedHashMap keeps insertion order. A HashMap here could return the regions in a
		// different order from groupList.
		ItemsCollection = new LinkedHashMap<String, List<ChannelListItem>>();

		ItemsCollection.put(groupList.get(0), NAmerica);
		ItemsCollection.put(groupList.get(1), SAmerica);
		ItemsCollection.put(groupList.get(2), Europe);
		ItemsCollection.put(groupList.get(3), Africa);
		ItemsCollection.put(groupList.get(4), Asia_Pacific);

	}

	/**
	 * Each entry is an anonymous subclass of ChannelListItem whose instance initializer sets the
	 * fields, and list order is the order the feeds appear under the group. Url is what the click
	 * handler passes to the activity, and thumbnailResource is the drawable id passed with it. The
	 * country field is set but is not read anywhere else in this class.
	 */
	private List<ChannelListItem> addAfricaNews() {
		// A new list is made on every call, so each call to createCollection gets its own lists
		// rather than shared ones.
		final List<ChannelListItem> mylist = new ArrayList<ChannelListItem>();
		mylist.add(new ChannelListItem() {
			{
				Title = "CNN - Africa";
				Url = "http://rss.cnn.com/rss/edition_africa.rss";
				thumbnailResource = R.drawable.cnn;
				country = "Africa";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "BBC - Africa";
				Url = "http://feeds.bbci.co.uk/news/world/africa/rss.xml?edition=int";
				thumbnailResource = R.drawable.bbc_news_logo;
				country = "Africa";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "AllAfrica - Africa";
				Url = "http://allafrica.com/tools/headlines/rdf/business/headlines.rdf";
				thumbnailResource = R.drawable.aaflogo;
				country = "Africa";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Google News - Africa";
				Url = "http://news.google.co.za/news?pz=1&cf=all&ned=en_za&hl=en&topic=af&output=rss";
				thumbnailResource = R.drawable.google_news_afr;
				country = "Africa";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Yahoo News - Africa";
				Url = "http://www.thisisafricaonline.com/layout/set/rss/Policy";
				thumbnailResource = R.drawable.yahoo_africa;
				country = "Africa";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "France24 - Africa";
				Url = "http://www.france24.com/en/africa/rss";
				thumbnailResource = R.drawable.france24;
				country = "Africa";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "RFI - Africa";
				Url = "http://www.english.rfi.fr/africa/rss";
				thumbnailResource = R.drawable.logo_en_rfi;
				country = "Africa";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Newstime Africa - Africa";
				Url = "http://feeds.feedburner.com/NewstimeAfrica?format=xml";
				thumbnailResource = R.drawable.newstlogo2;
				country = "Africa";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "SABC - Africa";
				Url = "http://www.sabc.co.za/SABC/RSS/channelafrica/Channel%20Africa%20General%20News.xml";
				thumbnailResource = R.drawable.sabclogo_full_white;
				country = "Africa";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Biztechafrica - Africa";
				Url = "http://www.biztechafrica.com/feed/rss";
				thumbnailResource = R.drawable.biztech_africa;
				country = "Africa";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "New York Times - Africa";
				Url = "http://rss.nytimes.com/services/xml/rss/nyt/Africa.xml";
				thumbnailResource = R.drawable.nyt_logo;
				country = "Africa";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "thisisafricaonline.com - Africa";
				Url = "http://www.thisisafricaonline.com/layout/set/rss/Policy";
				thumbnailResource = R.drawable.this_is_africa_logo;
				country = "Africa";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "News24 - Africa";
				Url = "http://feeds.news24.com/articles/news24/Africa/rss";
				thumbnailResource = R.drawable.news24;
				country = "Africa";
			}
		});
		return mylist;
	}

	/**
	 * Builds the feeds for the Asia-Pacific group the same way as addAfricaNews. Here country is
	 * set to "Asia_Pacific", which differs from the group name "Asia-Pacific". Lookups in this
	 * class go by the group name, not by this field.
	 */
	private List<ChannelListItem> addAsiaNews() {
		final List<ChannelListItem> mylist = new ArrayList<ChannelListItem>();
		// Each drawable id must exist in the app's resources for the item to compile. The same id,
		// such as R.drawable.cnn, is reused across regions.
		mylist.add(new ChannelListItem() {
			{
				Title = "CNN - Asia Pacific";
				Url = "http://rss.cnn.com/rss/edition_asia.rss";
				thumbnailResource = R.drawable.cnn;
				country = "Asia_Pacific";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "BBC - Asia Pacific";
				Url = "http://feeds.bbci.co.uk/news/world/asia/rss.xml?edition=int";
				thumbnailResource = R.drawable.bbc_news_logo;
				country = "Asia_Pacific";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Google News - Asia Pacific";
				Url = "http://news.google.com.au/news?pz=1&cf=all&ned=au&hl=en&topic=n&output=rss";
				thumbnailResource = R.drawable.google_aust;
				country = "Asia_Pacific";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Channel NewsAsia - Asia Pacific";
				Url = "http://www.channelnewsasia.com/starterkit/servlet/cna/rss/asiapacific.xml";
				thumbnailResource = R.drawable.channelnewsasia;
				country = "Asia_Pacific";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "NPR - Asia Pacific";
				Url = "http://www.npr.org/rss/rss.php?id=1125";
				thumbnailResource = R.drawable.nprlogo;
				country = "Asia_Pacific";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "The Guardian - Asia Pacific";
				Url = "http://www.theguardian.com/world/asiapacific/roundup/rss";
				thumbnailResource = R.drawable.guardian;
				country = "Asia_Pacific";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Financial Times - Asia Pacific";
				Url = "http://www.ft.com/rss/asiapacific";
				thumbnailResource = R.drawable.ft_logo;
				country = "Asia_Pacific";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "New York Times - Asia Pacific";
				Url = "http://rss.nytimes.com/services/xml/rss/nyt/AsiaPacific.xml";
				thumbnailResource = R.drawable.nyt_logo;
				country = "Asia_Pacific";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "RFI - Asia Pacific";
				Url = "http://www.english.rfi.fr/asia-pacific/rss";
				thumbnailResource = R.drawable.logo_en_rfi;
				country = "Asia_Pacific";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "SkyNews - Asia Pacific";
				Url = "http://rss.skynews.com.au/c/34485/f/628636/index.rss";
				thumbnailResource = R.drawable.lgo_com_au;
				country = "Asia_Pacific";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "The Australian - Asia Pacific";
				Url = "http://feeds.feedburner.com/TheAustralianNewsNDM?format=xml";
				thumbnailResource = R.drawable.the_australian_logo;
				country = "Asia_Pacific";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "media.australian.gov - Asia Pacific";
				Url = "http://media.australia.gov.au/notify/rss.cgi";
				thumbnailResource = R.drawable.aust_gov;
				country = "Asia_Pacific";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Voa News - Asia Pacific";
				Url = "http://www.voanews.com/api/z-i-tevj-q";
				thumbnailResource = R.drawable.rsslogo_voa;
				country = "Asia_Pacific";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "The China Post - Asia Pacific";
				Url = "http://www.chinapost.com.tw/rss/china.xml";
				thumbnailResource = R.drawable.cpnewlogo;
				country = "Asia_Pacific";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "CNTV - Asia Pacific";
				Url = "http://english.cntv.cn/service/rss/0/index.xml";
				thumbnailResource = R.drawable.cctv;
				country = "Asia_Pacific";

			}
		});
		return mylist;
	}

	/**
	 * Builds the Europe group's feeds, in display order, stored under groupList.get(2).
	 */
	private List<ChannelListItem> addEuropeNews() {
		final List<ChannelListItem> mylist = new ArrayList<ChannelListItem>();

		mylist.add(new ChannelListItem() {
			{
				Title = "CNN - Europe";
				Url = "http://rss.cnn.com/rss/edition_europe.rss";
				thumbnailResource = R.drawable.cnn;
				country = "Europe";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "BBC - Europe";
				Url = "http://feeds.bbci.co.uk/news/world/europe/rss.xml";
				thumbnailResource = R.drawable.bbc_news_logo;
				country = "Europe";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Google News Uk - Europe";
				Url = "https://news.google.com/news/feeds?cf=all&ned=uk&hl=en&output=rss";
				thumbnailResource = R.drawable.google_news_uk;
				country = "Europe";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Google News France - Europe";
				Url = "https://news.google.com/news/feeds?cf=all&ned=fr&hl=fr&output=rss";
				thumbnailResource = R.drawable.google_news_fr;
				country = "Europe";
			}
		});

		mylist.add(new ChannelListItem() {
			{
				Title = "New Europe - Europe";
				Url = "http://www.neurope.eu/rss/883/feed";
				thumbnailResource = R.drawable.newseurope;
				country = "Europe";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "France24 - Europe";
				Url = "http://www.france24.com/en/europe/rss";
				thumbnailResource = R.drawable.france24;
				country = "Europe";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "The Independent - Europe";
				Url = "http://rss.feedsportal.com/c/266/f/3496/index.rss";
				thumbnailResource = R.drawable.indy;
				country = "Europe";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "European Voice - Europe";
				Url = "http://www.europeanvoice.com/rss/6.xml";
				thumbnailResource = R.drawable.euro_voice;
				country = "Europe";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "CNBC - Europe";
				Url = "http://www.cnbc.com/id/19794221/device/rss/rss.html";
				thumbnailResource = R.drawable.cnbc;
				country = "Europe";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Presseurop.eu - Europe";
				Url = "http://www.presseurop.eu/en/feed/rss/all.xml";
				thumbnailResource = R.drawable.presseurop_logo;
				country = "Europe";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Euronews - Europe";
				Url = "http://feeds.feedburner.com/euronews/gr/europa?format=xml";
				thumbnailResource = R.drawable.logo_euronews;
				country = "Europe";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "European Commission - Europe";
				Url = "http://ec.europa.eu/information_society/newsroom/cf/generaterss.cfm";
				thumbnailResource = R.drawable.logo_eur_com;
				country = "Europe";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Visa - Europe";
				Url = "http://www.visaeurope.com/feeds/visaeurope.aspx";
				thumbnailResource = R.drawable.visalogo;
				country = "Europe";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "BNE - Europe";
				Url = "http://www.bne.eu/rss/cat/5";
				thumbnailResource = R.drawable.business_new_europe_logo;
				country = "Europe";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "The Guardian - Europe";
				Url = "http://www.theguardian.com/world/europe/roundup/rss";
				thumbnailResource = R.drawable.guardian;
				country = "Europe";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Reuters - Europe";
				Url = "http://mf.feeds.reuters.com/reuters/UKTopNews";
				thumbnailResource = R.drawable.reuters125;
				country = "Europe";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Wordpress - Europe";
				Url = "http://www.worldpress.org/feeds/europe.xml";
				thumbnailResource = R.drawable.worldpress;
				country = "Europe";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Infotoday - Europe";
				Url = "http://feeds.infotoday.com/InfotodayEU-FeaturedNews?format=xml";
				thumbnailResource = R.drawable.itieulogo;
				country = "Europe";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Telegraph - Europe";
				Url = "http://www.telegraph.co.uk/news/rss";
				thumbnailResource = R.drawable.telegraph;
				country = "Europe";
			}
		});

		return mylist;
	}

	/**
	 * Builds the feeds stored under "South America". Titles here end with a trailing space, which
	 * becomes part of the text shown and searched.
	 */
	private List<ChannelListItem> addSouthAmericaNews() {
		final List<ChannelListItem> mylist = new ArrayList<ChannelListItem>();

		mylist.add(new ChannelListItem() {
			{
				// The feed URL here is the same one used by the first North America entry, so
				// tapping either one passes the same Url to the activity.
				Title = "CNN - Latin America ";
				Url = "http://rss.cnn.com/rss/edition_americas.rss";
				thumbnailResource = R.drawable.cnn;
				country = "South America";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "BBC - Latin America ";
				Url = "http://feeds.bbci.co.uk/news/world/latin_america/rss.xml";
				thumbnailResource = R.drawable.bbc_news_logo;
				country = "South America";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Google News Brasil - Latin America ";
				Url = "https://news.google.com/news/feeds?cf=all&ned=pt-BR_br&hl=pt-BR&output=rss";
				thumbnailResource = R.drawable.google_news_br;
				country = "South America";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Google News Argentina - Latin America ";
				Url = "https://news.google.com/news/feeds?cf=all&ned=es_ar&hl=es&output=rss";
				thumbnailResource = R.drawable.google_news_arg;
				country = "South America";
			}
		});
		// This entry has the same Title and Url as the second entry in this list, so both rows
		// appear and both pass the same Url and thumbnail.
		mylist.add(new ChannelListItem() {
			{
				Title = "BBC - Latin America ";
				Url = "http://feeds.bbci.co.uk/news/world/latin_america/rss.xml";
				thumbnailResource = R.drawable.bbc_news_logo;
				country = "South America";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Topix - Latin America ";
				Url = "http://www.topix.com/rss/br/brasilia";
				thumbnailResource = R.drawable.topix;
				country = "South America";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Los Angeles Times - Latin America ";
				Url = "http://feeds.latimes.com/latimes/latinamerica?format=xml";
				thumbnailResource = R.drawable.los_ang;
				country = "South America";
			}
		});

		mylist.add(new ChannelListItem() {
			{
				Title = "Fox News - Latin America ";
				Url = "http://www.foxnews.com/topics/urss?pageid=27138";
				thumbnailResource = R.drawable.fox_news_logo;
				country = "South America";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "New York Times - Latin America ";
				Url = "http://rss.nytimes.com/services/xml/rss/nyt/Americas.xml";
				thumbnailResource = R.drawable.nyt_logo;
				country = "South America";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Urgente24.com - Latin America ";
				Url = "http://www.urgente24.com/feed/6-argentina";
				thumbnailResource = R.drawable.urgente24;
				country = "South America";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "La Razon - Latin America ";
				Url = "http://www.larazon.com.ar/rss/";
				thumbnailResource = R.drawable.larazon;
				country = "South America";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Nation News - Latin America ";
				Url = "http://www.nationnews.com/site/feed/";
				thumbnailResource = R.drawable.nation_news;
				country = "South America";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "El Diario (Bolivia) - Latin America ";
				Url = "http://rss.eldiario.net/index.php";
				thumbnailResource = R.drawable.el_diario;
				country = "South America";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Cayman Net News - Latin America ";
				Url = "http://caymannetnews.com/feed/";
				thumbnailResource = R.drawable.cayman_net_news;
				country = "South America";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "La nacion - Latin America ";
				Url = "http://www.lanacion.cl/noticias/site/tax/port/all/rss____1.xml";
				thumbnailResource = R.drawable.nacion_cl;
				country = "South America";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Cubanet - Latin America ";
				Url = "http://www.cubanet.org/feed/";
				thumbnailResource = R.drawable.logo_cubanet;
				country = "South America";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Prensa Latina - Latin America ";
				Url = "http://www.prensa-latina.cu/index.php?option1=rss&cat=NA";
				thumbnailResource = R.drawable.prensa_latina;
				country = "South America";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Estadao.com.br - Latin America ";
				Url = "http://estadao.feedsportal.com/c/33043/f/534106/index.rss";
				thumbnailResource = R.drawable.logo_fundobranco;
				country = "South America";
			}
		});
		return mylist;
	}

	/**
	 * Builds the feeds stored under groupList.get(0), "North America", which makes them the first
	 * group displayed.
	 */
	private List<ChannelListItem> addNorthAmericaNews() {
		final List<ChannelListItem> mylist = new ArrayList<ChannelListItem>();

		mylist.add(new ChannelListItem() {
			{
				Title = "CNN News US";
				Url = "http://rss.cnn.com/rss/edition_americas.rss";
				thumbnailResource = R.drawable.cnn;
				country = "North America";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "BBC News - US & Canada";
				Url = "http://feeds.bbci.co.uk/news/world/us_and_canada/rss.xml";
				thumbnailResource = R.drawable.bbc_news_logo;
				country = "North America";
			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "CBSNews.com - U.S.";
				Url = "http://www.cbsnews.com/latest/rss/us";
				thumbnailResource = R.drawable.cbs_news;
				country = "North America";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Google News - US ";
				Url = "https://news.google.com/news/feeds?cf=all&ned=us&hl=en&output=rss";
				thumbnailResource = R.drawable.google_news_us;
				country = "North America";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Google News - Canada";
				Url = "https://news.google.com/news/feeds?cf=all&ned=ca&hl=en&output=rss";
				thumbnailResource = R.drawable.google_news_can;
				country = "North America";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Canada News CBC.ca";
				Url = "http://www.cbc.ca/cmlink/rss-canada";
				thumbnailResource = R.drawable.cbc;
				country = "North America";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "U.S. News - U.S.";
				Url = "http://www.usnews.com/rss/news";
				thumbnailResource = R.drawable.us_news_world;
				country = "North America";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "The New york Times - U.S.";
				Url = "http://rss.nytimes.com/services/xml/rss/nyt/US.xml";
				thumbnailResource = R.drawable.nyt_logo;
				country = "North America";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Reuters - U.S.";
				Url = "http://feeds.reuters.com/Reuters/domesticNews?format=xml";
				thumbnailResource = R.drawable.reuters125;
				country = "North America";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Los Angeles times - U.S.";
				Url = "http://feeds.latimes.com/lanowblog?format=xml";
				thumbnailResource = R.drawable.los_ang;
				country = "North America";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "theguardian.com - U.S.";
				Url = "http://feeds.theguardian.com/theguardian/world/usa/rss";
				thumbnailResource = R.drawable.guardian;
				country = "North America";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "FOX News - U.S.";
				Url = "http://feeds.foxnews.com/foxnews/national?format=xml";
				thumbnailResource = R.drawable.fox_news_logo;
				country = "North America";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "USATODAY.com - U.S.";
				Url = "http://rssfeeds.usatoday.com/UsatodaycomWashington-TopStories";
				thumbnailResource = R.drawable.usatodaycom;
				country = "North America";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Anchorage Daily -U.S. Alaska.";
				Url = "http://www.adn.com/news/alaska/index.rss";
				thumbnailResource = R.drawable.adn;
				country = "North America";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "KTUU.com - U.S. Alaska.";
				Url = "http://www.ktuu.com/news/news/21043664?format=rss_2.0&view=feed";
				thumbnailResource = R.drawable.ktuu;
				country = "North America";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "Alaska Dispatch - U.S. Alaska.";
				Url = "http://www.alaskadispatch.com/rss-feeds/feed/all";
				thumbnailResource = R.drawable.ad;
				country = "North America";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "canada.com - Canada.";
				Url = "http://rss.canada.com/get/?F75";
				thumbnailResource = R.drawable.canada_com;
				country = "North America";

			}
		});
		mylist.add(new ChannelListItem() {
			{
				Title = "CTV News - Canada.";
				Url = "http://www.ctvnews.ca/rss/ctvnews-ca-canada-public-rss-1.822284";
				thumbnailResource = R.drawable.ctv;
				country = "North America";

			}
		});
		return mylist;
	}

	/**
	 * Implemented by the hosting activity to receive the selected feed: position is the child's
	 * index within its group, url is the feed's Url, and image is its drawable resource id.
	 */
	public interface OnHeadlineSelectedListener {
		public void onArticleSelected(int position, String url,
				int image);
	}

	/**
	 * Plain holder for one feed row. It is a non-static inner class, so each instance, including
	 * the anonymous subclasses above, keeps a reference to the enclosing fragment.
	 */
	class ChannelListItem {
		public String Title, Url, country;
		public int thumbnailResource;

	}

	/**
	 * Assigned in onAttach and used by the child click handler to notify the activity.
	 */
	OnHeadlineSelectedListener mCallback;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try {
			// Casting here makes a host that lacks the interface fail right away when attached,
			// instead of later on the first click. The rethrown exception names the activity in
			// its message.
			mCallback = (OnHeadlineSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false leaves attaching the view to the fragment manager; the container is only
		// used for layout parameters. The layout must include expandableListView1 and inputSearch,
		// which onActivityCreated looks up.
		return inflater.inflate(R.layout.channels, container, false);
	}

	View previous;

	View previusitemView = null;

	/**
	 * Indicator bounds are measured from the list's left edge, so using the screen width puts the
	 * indicator at the right only when the list spans the full width of the screen.
	 */
	private void setGroupIndicatorToRight() {
		/* Get the screen width */
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Uses the default display's width in pixels for the current orientation, read once. A
		// later change in width does not move the indicator.
		int width = dm.widthPixels;
 
		// Places the indicator between 35 dp and 5 dp from the right edge. For example, at a width
		// of 1080 px and density 3.0 this gives 1080 - 105 = 975 and 1080 - 15 = 1065, a 90 px
		// wide indicator.
		expListView.setIndicatorBounds(width - getPixelsFromDips(35), width
				- getPixelsFromDips(5));
	}

	/**
	 * Converts a length in dp into pixels using the display density,
	 * rounded to the nearest pixel. For example, 35 at density 2.0 gives 35 × 2.0 + 0.5 = 70.5,
	 * which becomes 70. At density 1.5 it gives 52.5 + 0.5 = 53.
	 */
	public int getPixelsFromDips(float dips) {
		// Get the screen's density scale
		final float scale = getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (dips * scale + 0.5f);
	}

}
