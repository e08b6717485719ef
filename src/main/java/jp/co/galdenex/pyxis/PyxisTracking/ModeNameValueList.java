/*
 * An ArrayList of HTTP name-value pairs that keeps a PyxisUtils reference and always starts with
 * the pair mode=1 as its first entry.
 */
package jp.co.galdenex.pyxis.PyxisTracking;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ModeNameValueList extends ArrayList<NameValuePair>
{

	private static final long serialVersionUID = -2210805557550155321L;
	final PyxisUtils utils;
	ModeNameValueList(PyxisUtils utils, int initialCapacity) {
		super(initialCapacity);
		this.utils = utils;
		add(new BasicNameValuePair("mode", "1"));
	}

}
