/*
 * Stand-in for the tracking server that PyxisTracking reports to, which can't be had here: an
 * HTTP receiver on this machine's loopback address that keeps the form fields of each request it
 * gets and answers OK. The manifest's meta-data jp.co.galdenex.pyxis.server points the app at it.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrackingStandIn {

	private final HttpServer server;
	private final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();

	public TrackingStandIn(int port) throws IOException {
		server = Loopback.server(port);
		server.createContext("/", exchange -> {
			requests.add(Loopback.form(Loopback.body(exchange)));
			Loopback.answer(exchange, 200, "OK");
		});
		server.start();
	}

	/** The fields of each request received, in order. */
	public List<Map<String, String>> requests() {
		return requests;
	}

	public void stop() {
		server.stop(0);
	}
}
