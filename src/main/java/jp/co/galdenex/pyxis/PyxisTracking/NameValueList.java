/*
 * An ArrayList of HTTP name-value pairs, empty at creation, that keeps a reference to a PyxisUtils
 * instance.
 */
package jp.co.galdenex.pyxis.PyxisTracking;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

class NameValueList extends ArrayList<NameValuePair>{
	final PyxisUtils utils;
	NameValueList(PyxisUtils utils, int initialCapacity) {
		super(initialCapacity);
		this.utils = utils;
	}
	
	private static final long serialVersionUID = 7825567028420910212L;


}
