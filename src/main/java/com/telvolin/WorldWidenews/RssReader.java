/*
 * Downloads one feed url and turns it into a list of RssItem. It streams the response through a
 * namespace-aware SAX parser into an RssParseHandler3, then returns the items that handler
 * gathered.
 */
package com.telvolin.WorldWidenews;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the feed at the given url and parses it with RssParseHandler3. Any failure (host not
 * reached, HTTP error, not XML) is thrown to the caller.
 */
public class RssReader {

	private String rssUrl;

	public RssReader(String rssUrl) {
		this.rssUrl = rssUrl;
	}

	public List<RssItem> getItems() throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// RssParseHandler3 matches localName, which is only filled when namespace aware.
		factory.setNamespaceAware(true);
		SAXParser saxParser = factory.newSAXParser();
		RssParseHandler3 handler = new RssParseHandler3();

		InputStream in = new URL(rssUrl).openStream();
		try {
			saxParser.parse(in, handler);
		} finally {
			// Closing in finally releases the connection even when parse throws, as it does on a
			// page that is not XML.
			in.close();
		}
		return handler.getItems();
	}
}
