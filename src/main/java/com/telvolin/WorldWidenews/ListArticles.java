package com.telvolin.WorldWidenews;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

/**
 * Loads the RSS feed at the given url in the background, lists its items, and opens a tapped
 * item's link in a browser. Position, url and image are kept so the view can be rebuilt after
 * recreation.
 */
public class ListArticles extends Fragment {

	// Bundle key for the selected position
	final static String ARG_POSITION = "position";

	// Current selection so it can be restored after screen rotation
	int mCurrentPosition = -1;
	String mCurrentUrl = "";
	int mCurrentimage = -1;

	// Bundle key for the feed url
	static final String ARG_URL = "url";

	// Bundle key for the feed image
	static final String ARG_IMAGE = "image";

	ListView listViewArticle;

	newslistcustomadapter adapter;
	private ProgressDialog pDialog;
	// The running load, so that it can be dropped when this fragment is destroyed.
	GetRSSDataTask task;
	/**
	 * Written by the background thread on failure and read in onPostExecute.
	 */
	Boolean internetCon = true;// Make sure that the RSS page isn't down

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// If activity recreated (such as from screen rotate), restore
		// the previous article selection set by onSaveInstanceState().
		if (savedInstanceState != null) {
			mCurrentPosition = savedInstanceState.getInt(ARG_POSITION);
			mCurrentUrl = savedInstanceState.getString(ARG_URL);
			mCurrentimage = savedInstanceState.getInt(ARG_IMAGE);

		}
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.article_view2, container, false);
	}

	// Called once the host activity has been created.
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Looks in the activity's view hierarchy, so this cannot run before the activity is
		// created.
		listViewArticle = (ListView) getActivity().findViewById(
				R.id.listViewArticle);

	}

	@Override
	public void onStart() {
		super.onStart();

		// During startup, check if arguments are passed to the fragment.
		// onStart is the best place to do this because the layout has
		// been applied to the fragment
		Bundle args = getArguments();
		// Arguments win over saved state whenever they are present.
		if (args != null) {

			// Set category news view based on argument passed in
			updateArticleView(args.getInt(ARG_POSITION), args.getString(ARG_URL),
					args.getInt(ARG_IMAGE));
		} else if (mCurrentPosition != -1) {
			// Set category news view based on saved instance state defined
			updateArticleView(mCurrentPosition, mCurrentUrl, mCurrentimage);
		}
	}

	public void updateArticleView(int position, String url, int image) {
		// Reset before every load so an earlier failure does not hide this result.
		internetCon=true;
		ImageView thumbnail = (ImageView) getActivity().findViewById(
				R.id.thumb_news);
		thumbnail.setImageResource(image);
		task = new GetRSSDataTask();
		task.execute(url);

		// Save the current article selection in case we need to recreate the
		// fragment
		mCurrentPosition = position;
		mCurrentUrl = url;
		mCurrentimage = image;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Save the current article selection in case we need to recreate the
		// fragment
		outState.putInt(ARG_POSITION, mCurrentPosition);
		outState.putString(ARG_URL, mCurrentUrl);
		outState.putInt(ARG_IMAGE, mCurrentimage);
	}

	@Override
	public void onDestroy() {
		// A load still running (screen rotated, Back pressed) must not reach the closed window or
		// the detached activity: its dialog is closed here and its result dropped. A recreated
		// fragment loads the feed again in onStart.
		if (task != null) {
			task.cancel(true);
		}
		if (pDialog != null) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}

	public class GetRSSDataTask extends AsyncTask<String, Integer, List<RssItem>> {

		@Override
		protected List<RssItem> doInBackground(String... urls) {
			// Stays null when reading or parsing throws.
			List<RssItem> result = null;
			try {
				// Create RSS reader
				RssReader rssReader = new RssReader(urls[0]);

				// Parse RSS, get items
				result = rssReader.getItems();

			} catch (Exception e) {
				// Any exception, including a parse error, is reported as the page being offline.
				internetCon=false;//The page isn't online
				Log.e("ITCRssReader", "failure" + e.getMessage());
			}

			return result;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Loading news...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
			// Gravity is set after show so it applies to the dialog window that is now shown.
			pDialog.getWindow().setGravity(Gravity.BOTTOM);

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);

		}

		@Override
		protected void onPostExecute(final List<RssItem> result) {
			
			
			// Dismissed first so the dialog closes in both the success and the failure branch.
			pDialog.dismiss();
			
			if(internetCon==true){
				// Any exception while building the adapter shows a toast instead of the list.
				try{
					adapter = new newslistcustomadapter(
							ListArticles.this.getActivity(), result, true);
					listViewArticle.setAdapter(adapter);
					listViewArticle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// position is the tapped row, used as an index into result, so the rows
							// must keep the order of result.
							Intent webintent = new Intent(Intent.ACTION_VIEW, Uri
									.parse(result.get(position).getLink()));
							startActivity(webintent);
	
						}
					});
				
				}catch (Exception e) {
					Toast.makeText(ListArticles.this.getActivity(), "Error loading data",
							Toast.LENGTH_SHORT).show();
				}
				}
				else{
					//RSS page is down so the list should be empty
					listViewArticle.setAdapter(null);
					Toast.makeText(ListArticles.this.getActivity(), "The Rss News page isn't online",
						Toast.LENGTH_SHORT).show();
				}
				
			

			
		}
	}

}
