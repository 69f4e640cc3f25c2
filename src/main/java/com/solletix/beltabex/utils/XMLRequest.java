/*
 * Volley calls parseNetworkResponse on its worker thread, which turns the body into text and sets
 * a pull parser on it. It then calls deliverResponse on the main thread, which passes that parser
 * to the listener unread.
 */
package com.solletix.beltabex.utils;

import android.util.Xml;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;

/**
 * A Volley GET whose answer is handed over as an XmlPullParser set on the answer's text.
 */
public class XMLRequest extends Request<XmlPullParser> {

	private final Response.Listener<XmlPullParser> listener;

	public XMLRequest(String url, Response.Listener<XmlPullParser> listener,
			Response.ErrorListener errorListener) {
		super(Method.GET, url, errorListener);
		this.listener = listener;
	}

	@Override
	protected Response<XmlPullParser> parseNetworkResponse(NetworkResponse response) {
		try {
			// parseCharset falls back to ISO-8859-1 when Content-Type names no charset.
			String xml = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			// The parser is at the document start, so the listener must call next itself; the
			// cache headers let Volley cache the answer.
			return Response.success(parser, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (XmlPullParserException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(XmlPullParser response) {
		listener.onResponse(response);
	}
}
