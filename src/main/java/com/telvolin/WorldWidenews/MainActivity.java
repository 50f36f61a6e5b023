/*
 * Hosts the channel list and the article list as fragments, choosing one pane or two by whether
 * the inflated layout has fragment_container. Expand_list_channel reports a picked channel through
 * onArticleSelected. That call either updates the article_fragment already in the layout, or
 * builds a ListArticles carrying the position, url and image in its arguments and swaps it in. The
 * about menu item starts About; every other item goes to the superclass.
 */
package com.telvolin.WorldWidenews;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

/**
 * The launcher activity. On a phone the channel list fills fragment_container and a picked
 * channel's articles replace it; on a tablet (layout-large) both are shown side by side.
 */
public class MainActivity extends FragmentActivity implements
		Expand_list_channel.OnHeadlineSelectedListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Phone layout: add the channel list on a fresh start only, a recreated activity
		// restores its fragments itself.
		if (findViewById(R.id.fragment_container) != null
				&& savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container, new Expand_list_channel())
					.commit();
		}
	}

	public void onArticleSelected(int position, String url, int image) {
		// Null here means the layout has no article_fragment, which is how the phone layout is
		// told apart from the tablet one.
		ListArticles articleFrag = (ListArticles) getSupportFragmentManager()
				.findFragmentById(R.id.article_fragment);

		if (articleFrag != null) {
			// Tablet layout: the article pane is already there
			articleFrag.updateArticleView(position, url, image);
		} else {
			// Phone layout: swap the channel list for the channel's articles
			ListArticles newFragment = new ListArticles();
			// The values go into arguments rather than a constructor, so they are still there when
			// the system recreates the fragment.
			Bundle args = new Bundle();
			args.putInt(ListArticles.ARG_POSITION, position);
			args.putString(ListArticles.ARG_URL, url);
			args.putInt(ListArticles.ARG_IMAGE, image);
			newFragment.setArguments(args);

			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.replace(R.id.fragment_container, newFragment);
			// With the back stack entry, Back undoes the replace and the channel list returns.
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.about) {
			startActivity(new Intent(this, About.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
