/*
 * Handles a Volley response that has to be an XmlPullParser. It walks the XML, collects the text
 * of the version, name and url elements into a map, then builds an UpdateChecker with that map and
 * calls checkForUpdate.
 */
package com.solletix.beltabex.activity;

import com.android.volley.Response;
import com.beltabex.whos.update.UpdateChecker;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class UpdateResponseListener implements Response.Listener {
	final MainActivity mainActivity ;
	UpdateResponseListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity ;
	}
	public void parseUpdate(XmlPullParser parser) {
		try {
			HashMap<String, String> map = new HashMap<String, String>();
			int eventType = parser.getEventType();
			// Reads every event until END_DOCUMENT but inspects only start tags. A repeated tag
			// overwrites the earlier value, so the last one wins.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_TAG:
						String nodeName = parser.getName();
						if ("version".equals(nodeName)) {
							// nextText leaves the parser on the element's end tag, and the next()
							// below continues from there.
							map.put("version", parser.nextText());
						} else if ("name".equals(nodeName)) {
							map.put("name", parser.nextText());
						} else if ("url".equals(nodeName)) {
							map.put("url", parser.nextText());
						}
						break;
					default:
						break;
				}
				eventType = parser.next();
			}
			// Missing tags only leave their keys absent, and the checker still runs with whatever
			// was found.
			UpdateChecker updateChecker = new UpdateChecker(mainActivity, map);
			updateChecker.checkForUpdate();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onResponse(Object xpp) {
		// The cast throws ClassCastException if the response is not an XmlPullParser.
		parseUpdate((XmlPullParser) xpp);
	}
}
