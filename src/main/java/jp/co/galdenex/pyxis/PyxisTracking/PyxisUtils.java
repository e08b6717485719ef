/*
 * Serves PyxisTracking's event lists: it holds the application context and the pyxis_tracking
 * preferences, and posts a list as a URL-encoded UTF-8 form. send blocks the calling thread for
 * the whole exchange, within the connect and read timeouts, and turns every exception into false.
 */
package jp.co.galdenex.pyxis.PyxisTracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * What the event lists carry with them: the app's context, the tracking preferences and the
 * sending of a list to the tracking server named by the manifest's meta-data SERVER_KEY.
 */
class PyxisUtils {
	static final String SERVER_KEY = "jp.co.galdenex.pyxis.server";

	final Context context;
	final SharedPreferences prefs;

	PyxisUtils(Context context) {
		this.context = context;
		this.prefs = context.getSharedPreferences("pyxis_tracking", Context.MODE_PRIVATE);
	}

	/** Posts the pairs as a form; true when the server answers 200. */
	boolean send(List<NameValuePair> pairs) {
		try {
			// The address is read again on each send. Missing meta-data, or a missing key, throws,
			// and the catch below turns that into false.
			String server = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString(SERVER_KEY);
			HttpURLConnection con = (HttpURLConnection) new URL(server).openConnection();
			// 5000 ms each bounds connecting and waiting for the answer, so a dead server costs a
			// few seconds, not forever.
			con.setConnectTimeout(5000);
			con.setReadTimeout(5000);
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// With setDoOutput(true), opening the output stream sends the request as POST.
			OutputStream out = con.getOutputStream();
			out.write(URLEncodedUtils.format(pairs, "UTF-8").getBytes("UTF-8"));
			out.close();
			int code = con.getResponseCode();
			con.disconnect();
			// Only 200 counts; any other status, 201 and 204 included, returns false.
			return code == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			Log.w("PyxisTracking", "send failed", e);
			return false;
		}
	}
}
