/*
 * Shows the about screen and fills its two text views in code: one with a description of the app
 * and one with a contact note drawn in blue.
 */
package com.telvolin.WorldWidenews;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

public class About extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		TextView aboutText=(TextView)findViewById(R.id.tv_about);
		TextView about_contactText=(TextView)findViewById(R.id.tv_about_contact);
		aboutText.setText("WorldWide News has more than 80 rss feeds from all over the world. So everyone can choose and compare the news that he wants. It has two layouts, one for mobile phones and one for tablets in order to make the news selection more comfortable.");
		about_contactText.setText("If you wish to put your news in this application please send an email to feedback@newsapp.example and we will contact with you.");
		// parseColor reads the "#RRGGBB" string at runtime and throws IllegalArgumentException if
		// it is malformed.
		about_contactText.setTextColor(Color.parseColor("#329CFF"));
		
	}
}
