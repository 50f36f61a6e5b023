/*
 * Plain holder of one feed entry's title, link, date text and description; each field stays null
 * until the parser sets it.
 */
package com.telvolin.WorldWidenews;

/**
 * One item or entry of an RSS or Atom feed, as RssParseHandler3 fills it.
 */
public class RssItem {

	private String title;
	private String link;
	private String pubDate;
	private String description;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * The date is the feed's own text, never parsed.
	 */
	public String getpubDate() {
		return pubDate;
	}

	public void setpubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
