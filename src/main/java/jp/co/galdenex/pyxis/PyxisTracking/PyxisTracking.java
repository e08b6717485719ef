/*
 * Builds name-value lists of tracking fields and posts them through PyxisUtils. init must run
 * first, since it creates the shared utils that every other method reads. The install flag and a
 * saved app event live in PyxisUtils' preferences and survive a restart. The Facebook fields are
 * static, so they last only as long as the process. put leaves a null field out of the post rather
 * than sending it empty.
 */
package jp.co.galdenex.pyxis.PyxisTracking;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Install and app-event tracking. The install event is sent once per install; an app event is
 * the one saved by saveTrackApp, if any, with the Facebook fields set since the last event.
 */
public class PyxisTracking {

	// 保存するアプリイベントの項目
	private static final String[] APP_KEYS = { "track_id", "suid", "value_to_sum", "num_items", "quantity", "extra" };

	/**
	 * Set only by init; every other method dereferences it, so a call before init throws
	 * NullPointerException.
	 */
	private static PyxisUtils utils;
	/**
	 * Query of the launching deep link, or null; posted as link with the install event.
	 */
	private static String linkQuery;

	/**
	 * These fields are boxed so that null can mean not set since the last sendTrackApp; put skips
	 * nulls.
	 */
	private static String fbRegistrationMethod;
	private static Float valueToSum;
	private static String fbContentType;
	private static String fbContentId;
	private static Integer fbNumItems;
	private static Boolean fbPaymentInfoAvailable;

	/** Keeps the query of a launch through scheme://host?... to send with the install. */
	public static void init(Application application, Intent intent, String scheme, String host) {
		utils = new PyxisUtils(application);
		Uri data = intent.getData();
		// equals is called on the arguments, so scheme and host must not be null. A launch with no
		// data, or with another link, clears any earlier query.
		if (data != null && scheme.equals(data.getScheme()) && host.equals(data.getHost())) {
			linkQuery = data.getQuery();
		} else {
			linkQuery = null;
		}
	}

	public static void trackInstall(String appId, String suid, String extra1, String extra2, String extra3, String extra4) {
		// Once a send has been answered with 200, later calls return at once. A failed send leaves
		// the flag unset, so the next call tries the install again.
		if (utils.prefs.getBoolean("installed", false)) {
			return;
		}
		ModeNameValueList list = new ModeNameValueList(utils, 8);
		put(list, "app_id", appId);
		put(list, "suid", suid);
		put(list, "link", linkQuery);
		put(list, "extra1", extra1);
		put(list, "extra2", extra2);
		put(list, "extra3", extra3);
		put(list, "extra4", extra4);
		if (list.utils.send(list)) {
			// commit writes synchronously, so the flag is on disk before trackInstall returns.
			utils.prefs.edit().putBoolean("installed", true).commit();
		}
	}

	public static void setFbRegistrationMethod(String method) {
		fbRegistrationMethod = method;
	}

	public static void setValueToSum(float value) {
		valueToSum = value;
	}

	public static void setFbContentType(String contentType) {
		fbContentType = contentType;
	}

	public static void setFbContentId(String contentId) {
		fbContentId = contentId;
	}

	public static void setFbNumItems(int numItems) {
		fbNumItems = numItems;
	}

	public static void setFbPaymentInfoAvailable(boolean available) {
		fbPaymentInfoAvailable = available;
	}

	/** Keeps the app event until the next sendTrackApp. */
	public static void saveTrackApp(String trackId, String suid, String valueToSum, String numItems, String quantity, String extra) {
		// Values pair with APP_KEYS by index, so both arrays must keep the same order and length.
		// A later save overwrites an earlier one that was never sent.
		String[] values = { trackId, suid, valueToSum, numItems, quantity, extra };
		SharedPreferences.Editor editor = utils.prefs.edit();
		for (int i = 0; i < APP_KEYS.length; i++) {
			// A null value removes the key, so sendTrackApp reads it back as null and leaves that
			// field out.
			editor.putString(APP_KEYS[i], values[i]);
		}
		editor.commit();
	}

	public static void sendTrackApp() {
		// Sends even when nothing was saved: the form then holds only event=app plus any Facebook
		// fields that are set.
		NameValueList list = new NameValueList(utils, 14);
		put(list, "event", "app");
		SharedPreferences.Editor editor = utils.prefs.edit();
		for (String key : APP_KEYS) {
			put(list, key, utils.prefs.getString(key, null));
			// Each saved field is removed here, whether or not the send below succeeds.
			editor.remove(key);
		}
		editor.commit();
		put(list, "fb_registration_method", fbRegistrationMethod);
		put(list, "fb_value_to_sum", valueToSum);
		put(list, "fb_content_type", fbContentType);
		put(list, "fb_content_id", fbContentId);
		put(list, "fb_num_items", fbNumItems);
		put(list, "fb_payment_info_available", fbPaymentInfoAvailable);
		// The Facebook fields are reset, so the next event carries only those set after this one.
		fbRegistrationMethod = fbContentType = fbContentId = null;
		valueToSum = null;
		fbNumItems = null;
		fbPaymentInfoAvailable = null;
		list.utils.send(list);
	}

	/**
	 * Drops null values, so an unset field is absent rather than the text null. Other values go
	 * through String.valueOf, so 2.5f is posted as 2.5 and a Boolean true as true.
	 */
	private static void put(List<NameValuePair> list, String name, Object value) {
		if (value != null) {
			list.add(new BasicNameValuePair(name, String.valueOf(value)));
		}
	}
}
