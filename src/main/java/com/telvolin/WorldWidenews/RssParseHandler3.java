/*
 * Collects RSS item and Atom entry elements into RssItem objects during a SAX parse. startElement
 * opens a new item and empties the text buffer for each tracked field. characters appends all text
 * into that buffer, and endElement copies it into the current item, adding the item to the list
 * when the item closes. Elements outside an item, such as a channel's title, are ignored because
 * there is no current item.
 */
package com.telvolin.WorldWidenews;

import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RssParseHandler3 extends DefaultHandler {

	private List<RssItem> rssItems;
	private ProgressBar prbr;
	private RssItem currentItem;
	private boolean parsingTitle;
	private boolean parsingLink;
	private boolean parsingPubDate;
	private boolean parsingDescription;
	private StringBuilder currentString;

	public RssParseHandler3() {

		rssItems = new ArrayList<RssItem>();
		currentString = new StringBuilder();
	}

	/**
	 * Returns the live list, which is complete only once parsing has finished.
	 */
	public List<RssItem> getItems() {
		return rssItems;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		// Tags are matched by local name with case ignored, so "Item" and "ITEM" also start an
		// item.
		if ((localName.equalsIgnoreCase("item"))
				|| (localName.equalsIgnoreCase("entry"))) {

			currentItem = new RssItem();

		} else if (localName.equalsIgnoreCase("title")) {

			currentString = new StringBuilder();
		} else if (localName.equalsIgnoreCase("link")) {

			currentString = new StringBuilder();
			// An Atom link has no text: the entry's page is in the href of its alternate link,
			// the one whose rel is "alternate" or left out.
			String href = attributes.getValue("href");
			String rel = attributes.getValue("rel");
			// For example, href "X" with no rel yields X, while rel="replies" leaves the buffer
			// empty.
			if (href != null && (rel == null || rel.equals("alternate"))) {
				currentString.append(href);
			}
		} else if (localName.equalsIgnoreCase("pubDate")) {

			currentString = new StringBuilder();
		} else if (localName.equalsIgnoreCase("description")) {

			currentString = new StringBuilder();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		if ((localName.equalsIgnoreCase("item"))
				|| (localName.equalsIgnoreCase("entry"))) {

			rssItems.add(currentItem);

			currentItem = null;

		} else if (localName.equalsIgnoreCase("title")) {

			// currentItem is null outside any item, so feed-level titles are skipped.
			if (currentItem != null) {
				currentItem.setTitle(currentString.toString());
			}
		} else if (localName.equalsIgnoreCase("link")) {

			// An empty link, such as an Atom entry's link to its comments, keeps the one found before.
			if (currentItem != null && currentString.length() > 0) {
				currentItem.setLink(currentString.toString());
			}
		} else if (localName.equalsIgnoreCase("pubDate")) {

			if (currentItem != null) {
				currentItem.setpubDate(currentString.toString());
			}
		} else if (localName.equalsIgnoreCase("description")) {

			if (currentItem != null) {
				currentItem.setDescription(currentString.toString());
			}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// A parser may deliver one text node in several calls, so each piece is appended rather
		// than assigned.
		currentString.append(ch, start, length);
	}

}
