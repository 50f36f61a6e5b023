/*
 * Drives MainActivity under Robolectric as a user would, and checks the channel list, search, the
 * expand item, phone and tablet navigation, feed loading and failure, recreation, the parser and
 * the About screen. Each test writes its feeds into a temporary folder through serve. FeedServer
 * answers them, because the proxy properties point every URL connection at its port; a url with no
 * file gets a 404. pick and waitForFeed turn the app's background load into a blocking step by
 * idling the main looper until the latest dialog closes.
 */
package com.telvolin.WorldWidenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The jobs as a user does them from MainActivity. Feeds come from the stand-in in stubs/, reached
 * through the JVM's proxy settings, so no request leaves this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The url the fourth group's first channel carries, which the tests that pick (3, 0) expect to
	 * see.
	 */
	static final String CNN_AFRICA = "http://rss.cnn.com/rss/edition_africa.rss";
	/**
	 * Three items, and only the first has a pubDate, so both the order and the date field can be
	 * checked.
	 */
	static final String FEED = "<rss version=\"2.0\"><channel><title>CNN.com - Africa</title>"
			+ "<item><title>First</title><link>http://edition.cnn.com/1</link><pubDate>Mon, 14 Dec 2026</pubDate></item>"
			+ "<item><title>Second</title><link>http://edition.cnn.com/2</link></item>"
			+ "<item><title>Third</title><link>http://edition.cnn.com/3</link></item>"
			+ "</channel></rss>";

	@Rule
	public TemporaryFolder feeds = new TemporaryFolder();
	HttpServer server;

	@Before
	public void startFeedServer() throws Exception {
		// Port 0 lets the system choose a free port, which is then read back from the server's
		// address.
		server = FeedServer.start(feeds.getRoot(), 0);
		String port = String.valueOf(server.getAddress().getPort());
		// Both schemes go to the server, so an https url also ends there and fails instead of
		// reaching the network.
		for (String scheme : new String[] { "http", "https" }) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", port);
		}
	}

	@After
	public void stopFeedServer() {
		// Cleared after each test so a stopped server's proxy setting does not outlive it in this
		// JVM.
		for (String scheme : new String[] { "http", "https" }) {
			System.clearProperty(scheme + ".proxyHost");
			System.clearProperty(scheme + ".proxyPort");
		}
		// Delay 0 stops at once, without waiting for exchanges still open.
		server.stop(0);
	}

	void serve(String url, String body) throws Exception {
		File file = new File(feeds.getRoot(), url.replaceFirst("^http://", ""));
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), body.getBytes("UTF-8"));
	}

	ExpandableListView channels(MainActivity activity) {
		return (ExpandableListView) activity.findViewById(R.id.expandableListView1);
	}

	/**
	 * Sums the children of the groups the adapter has right now, so after a search it counts only
	 * the matching channels.
	 */
	int channelCount(ExpandableListView list) {
		int count = 0;
		for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
			count += list.getExpandableListAdapter().getChildrenCount(g);
		}
		return count;
	}

	/** Taps a channel as the user does, and waits until its feed has loaded or failed. */
	void pick(MainActivity activity, int group, int child) throws Exception {
		ExpandableListView list = channels(activity);
		// Expanding first gives the child a visible row to click.
		list.expandGroup(group);
		// Turns (group, child) into the shown row index, which counts group headers and other open
		// children; e.g. (3, 0) with only group 3 open is row 4.
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		list.performItemClick(null, flat, child);
		waitForFeed();
	}

	void waitForFeed() throws Exception {
		// Up to 200 rounds of 25 ms, about five seconds, before the test is failed.
		for (int i = 0; i < 200; i++) {
			// Idling runs what the load posted back to the main thread, including closing its
			// dialog.
			shadowOf(Looper.getMainLooper()).idle();
			if (!ShadowDialog.getLatestDialog().isShowing()) {
				return;
			}
			// The background request runs in real time, so the loop sleeps to give it a chance to
			// finish.
			Thread.sleep(25);
		}
		fail("the feed did not load");
	}

	ListArticles articles(MainActivity activity) {
		// On a phone the article list replaces the channel list in this container, so the cast
		// holds only after a pick.
		return (ListArticles) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	@Test
	public void launchListsFiveRegionsWith83Channels() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ExpandableListView list = channels(activity);
		String[] regions = { "North America", "South America", "Europe", "Africa", "Asia-Pacific" };
		assertEquals(5, list.getExpandableListAdapter().getGroupCount());
		for (int g = 0; g < 5; g++) {
			assertEquals(regions[g], list.getExpandableListAdapter().getGroup(g));
		}
		assertEquals(83, channelCount(list));

		// Group 3, child 0 is the channel the pick tests use as well.
		View row = list.getExpandableListAdapter().getChildView(3, 0, false, null, list);
		assertEquals("CNN - Africa", ((TextView) row.findViewById(R.id.txt_Child_item)).getText().toString());
		ImageView logo = (ImageView) row.findViewById(R.id.delete);
		assertEquals(R.drawable.cnn, shadowOf(logo.getDrawable()).getCreatedFromResId());

		int width = activity.getResources().getDisplayMetrics().widthPixels;
		float density = activity.getResources().getDisplayMetrics().density;
		// The indicator's right edge is the width less 5 dp rounded to pixels; e.g. 480 px at
		// density 1.5 gives 480 - (int) (7.5 + 0.5) = 472.
		assertEquals(width - (int) (5 * density + 0.5f),
				(int) ReflectionHelpers.getField(list, "mIndicatorRight"));
	}

	@Test
	public void searchKeepsMatchingChannelsIgnoringCase() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ExpandableListView list = channels(activity);
		EditText search = (EditText) activity.findViewById(R.id.inputSearch);

		// Both cases must leave the same 6 channels, all with titles that start the same way, with
		// every group expanded.
		for (String query : new String[] { "bbc", "BBC" }) {
			search.setText(query);
			assertEquals(5, list.getExpandableListAdapter().getGroupCount());
			assertEquals(6, channelCount(list));
			for (int g = 0; g < 5; g++) {
				assertTrue(list.isGroupExpanded(g));
				for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
					Expand_list_channel.ChannelListItem item = (Expand_list_channel.ChannelListItem) list
							.getExpandableListAdapter().getChild(g, c);
					assertTrue(item.Title, item.Title.startsWith("BBC"));
				}
			}
		}
		// A query matching one channel leaves only its group, so that group becomes group 0.
		search.setText("Cayman");
		assertEquals("South America", list.getExpandableListAdapter().getGroup(0));
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());

		// An empty query must bring back all 83 channels.
		search.setText("");
		assertEquals(5, list.getExpandableListAdapter().getGroupCount());
		assertEquals(83, channelCount(list));
	}

	@Test
	public void expandItemExpandsThenCollapsesAllAndSwapsItsIcon() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ExpandableListView list = channels(activity);
		MenuItem expand = shadowOf(activity).getOptionsMenu().findItem(R.id.expand);

		// Going through onMenuItemSelected with the options panel id lets the item reach whichever
		// of the activity or its fragments handles it.
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, expand);
		for (int g = 0; g < 5; g++) {
			assertTrue(list.isGroupExpanded(g));
		}
		// After expanding, the icon shows the action the next tap takes.
		assertEquals(R.drawable.collapse, shadowOf(expand.getIcon()).getCreatedFromResId());

		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, expand);
		for (int g = 0; g < 5; g++) {
			assertFalse(list.isGroupExpanded(g));
		}
		assertEquals(R.drawable.expand, shadowOf(expand.getIcon()).getCreatedFromResId());
	}

	@Test
	public void pickingAChannelOnAPhoneShowsItsArticlesAndBackReturns() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		pick(activity, 3, 0);

		assertTrue(ShadowToast.showedToast("You select from Africa the News CNN - Africa"));
		// The url travels in the fragment's arguments, set by MainActivity when it swapped
		// fragments.
		assertEquals(CNN_AFRICA, articles(activity).getArguments().getString(ListArticles.ARG_URL));

		activity.onBackPressed();
		// Idling runs the back stack pop that Back queued.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(
				R.id.fragment_container) instanceof Expand_list_channel);
	}

	@Test
	@Config(qualifiers = "large")
	public void pickingAChannelOnATabletLoadsTheArticlePane() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		pick(activity, 3, 0);

		ListArticles pane = (ListArticles) activity.getSupportFragmentManager().findFragmentById(
				R.id.article_fragment);
		// On a tablet the url reaches the pane through updateArticleView, so it is read from the
		// field rather than from arguments.
		assertEquals(CNN_AFRICA, pane.mCurrentUrl);
		assertTrue(channels(activity).isShown());
	}

	/**
	 * Reads the items back in the order the ListView's adapter shows them.
	 */
	List<RssItem> listed(MainActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.listViewArticle);
		List<RssItem> items = new ArrayList<RssItem>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			items.add((RssItem) list.getAdapter().getItem(i));
		}
		return items;
	}

	@Test
	public void aPickedChannelsFeedIsListedInFeedOrderWithItsLogo() throws Exception {
		// Written before launch so the file exists when pick starts the load.
		serve(CNN_AFRICA, FEED);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		pick(activity, 3, 0);

		List<RssItem> items = listed(activity);
		assertEquals(3, items.size());
		assertEquals("First", items.get(0).getTitle());
		assertEquals("Mon, 14 Dec 2026", items.get(0).getpubDate());
		assertEquals("Second", items.get(1).getTitle());
		assertEquals("Third", items.get(2).getTitle());
		ListView list = (ListView) activity.findViewById(R.id.listViewArticle);
		// With no convertView, getView inflates a fresh row, so the text comes from the adapter's
		// own binding.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("First", ((TextView) row.findViewById(R.id.news_title)).getText().toString());

		ImageView logo = (ImageView) activity.findViewById(R.id.thumb_news);
		assertEquals(R.drawable.cnn, shadowOf(logo.getDrawable()).getCreatedFromResId());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aFeedThatIsNotServedShowsTheOfflineToast() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Nothing is served, so the server answers 404 and the load fails.
		pick(activity, 3, 0);

		assertEquals("The Rss News page isn't online", ShadowToast.getTextOfLatestToast());
		assertNull(articles(activity).adapter);
		assertNull(((ListView) activity.findViewById(R.id.listViewArticle)).getAdapter());
	}

	@Test
	public void tappingAnArticleOpensItsLinkInTheBrowser() throws Exception {
		serve(CNN_AFRICA, FEED);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		pick(activity, 3, 0);

		ListView list = (ListView) activity.findViewById(R.id.listViewArticle);
		// Position 1 is the second item, so its link is what the browser intent must carry.
		list.performItemClick(null, 1, 1);
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://edition.cnn.com/2", browser.getDataString());
	}

	@Test
	public void theFeedComesBackAfterRecreation() throws Exception {
		serve(CNN_AFRICA, FEED);
		// A controller, unlike setupActivity, can recreate the activity as a rotation does.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		pick(controller.get(), 3, 0);

		// The recreated screen must load and list the same feed again.
		controller.recreate();
		waitForFeed();
		MainActivity recreated = controller.get();
		assertEquals(CNN_AFRICA, articles(recreated).mCurrentUrl);
		assertEquals("Second", listed(recreated).get(1).getTitle());

		// Rotated again while that feed is still loading: only the newest screen takes it.
		PausedExecutorService loads = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(loads);
		controller.recreate();
		controller.recreate();
		loads.runAll();
		waitForFeed();
		assertEquals("Second", listed(controller.get()).get(1).getTitle());
	}

	@Test
	public void theParserGathersItemsOfEveryFeedKind() throws Exception {
		// Checks that entity and CDATA text join into one title, and that the channel's own title
		// and link are not taken as an item.
		serve("http://example.com/rss2", "<rss><channel><title>Channel</title><link>http://example.com/</link>"
				+ "<item><title>Tom &amp; Jerry <![CDATA[return]]></title><link>http://example.com/a</link></item>"
				+ "</channel></rss>");
		List<RssItem> items = new RssReader("http://example.com/rss2").getItems();
		assertEquals(1, items.size());
		assertEquals("Tom & Jerry return", items.get(0).getTitle());
		assertEquals("http://example.com/a", items.get(0).getLink());

		// Atom gives links as href attributes; the plain link is expected, not the replies one.
		serve("http://example.com/atom", "<feed xmlns=\"http://www.w3.org/2005/Atom\"><title>Feed</title>"
				+ "<entry><title>Atom entry</title><link href=\"http://example.com/e\"/>"
				+ "<link rel=\"replies\" href=\"http://example.com/e/comments\"/></entry></feed>");
		items = new RssReader("http://example.com/atom").getItems();
		assertEquals("Atom entry", items.get(0).getTitle());
		assertEquals("http://example.com/e", items.get(0).getLink());

		// RSS 1.0 puts items beside the channel under the RDF root, not inside the channel.
		serve("http://example.com/rdf", "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\""
				+ " xmlns=\"http://purl.org/rss/1.0/\"><channel><title>Channel</title></channel>"
				+ "<item><title>RDF item</title><link>http://example.com/r</link></item></rdf:RDF>");
		items = new RssReader("http://example.com/rdf").getItems();
		assertEquals(1, items.size());
		assertEquals("http://example.com/r", items.get(0).getLink());

		serve("http://example.com/page", "<html><body>not a feed");
		// A page that is not XML fails while parsing and a missing file fails on its 404 when
		// opening; both must throw.
		for (String broken : new String[] { "http://example.com/page", "http://example.com/missing" }) {
			try {
				new RssReader(broken).getItems();
				fail(broken + " gave items");
			} catch (Exception expected) {
			}
		}
	}

	@Test
	public void theAboutItemOpensAbout() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		MenuItem about = shadowOf(activity).getOptionsMenu().findItem(R.id.about);
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, about);

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(About.class.getName(), intent.getComponent().getClassName());
		About screen = Robolectric.buildActivity(About.class, intent).setup().get();
		assertTrue(((TextView) screen.findViewById(R.id.tv_about)).getText().toString()
				.startsWith("WorldWide News has more than 80 rss feeds"));
		TextView contact = (TextView) screen.findViewById(R.id.tv_about_contact);
		assertTrue(contact.getText().toString().startsWith("If you wish to put your news"));
		// The contact line must be shown in that color.
		assertEquals(Color.parseColor("#329CFF"), contact.getCurrentTextColor());
	}
}
