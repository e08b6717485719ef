/*
 * Stand-in for the Twitter service, which can't be had here: an HTTP server on this machine's
 * loopback address doing the OAuth steps and the status post that twitter4j makes for Morning.
 * It issues request tokens, sends the browser on from its authorisation page to the callback with
 * a verifier, exchanges only a verifier it issued for an access token, and keeps each status
 * posted with an access token it issued; a post with any other token is refused.
 * useForTwitter4j() points twitter4j at it through twitter4j's own system properties.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import twitter4j.JSONObject;

public class TwitterStandIn {

	private final HttpServer server;
	// request token -> callback, and request token -> the verifier issued for it
	private final Map<String, String> callbacks = new ConcurrentHashMap<>();
	private final Map<String, String> verifiers = new ConcurrentHashMap<>();
	private final Set<String> accessTokens = ConcurrentHashMap.newKeySet();
	private final List<String> statuses = new CopyOnWriteArrayList<>();

	public TwitterStandIn() throws IOException {
		server = Loopback.server(0);
		server.createContext("/oauth/request_token", exchange -> {
			String token = issue();
			callbacks.put(token, params(exchange).getOrDefault("oauth_callback", "oob"));
			Loopback.answer(exchange, 200, "oauth_token=" + token + "&oauth_token_secret=" + issue()
					+ "&oauth_callback_confirmed=true");
		});
		server.createContext("/oauth/authorize", exchange -> {
			String token = Loopback.form(exchange.getRequestURI().getRawQuery()).get("oauth_token");
			String callback = token == null ? null : callbacks.get(token);
			if (callback == null) {
				Loopback.answer(exchange, 404, "unknown request token");
				return;
			}
			String verifier = issue();
			verifiers.put(token, verifier);
			exchange.getResponseHeaders().set("Location",
					callback + "?oauth_token=" + token + "&oauth_verifier=" + verifier);
			Loopback.answer(exchange, 302, "");
		});
		server.createContext("/oauth/access_token", exchange -> {
			Map<String, String> params = params(exchange);
			String token = params.get("oauth_token");
			String verifier = params.get("oauth_verifier");
			if (token == null || verifier == null || !verifier.equals(verifiers.get(token))) {
				Loopback.answer(exchange, 401, "invalid verifier");
				return;
			}
			verifiers.remove(token);
			callbacks.remove(token);
			String access = issue();
			accessTokens.add(access);
			Loopback.answer(exchange, 200, "oauth_token=" + access + "&oauth_token_secret=" + issue()
					+ "&user_id=1&screen_name=standin");
		});
		server.createContext("/1.1/statuses/update.json", exchange -> {
			Map<String, String> params = params(exchange);
			if (!accessTokens.contains(params.getOrDefault("oauth_token", ""))) {
				Loopback.answer(exchange, 401, "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
				return;
			}
			String status = params.get("status");
			statuses.add(status);
			Loopback.answer(exchange, 200, "{\"id\":" + statuses.size() + ",\"text\":" + JSONObject.quote(status) + "}");
		});
		server.start();
	}

	/** Sets twitter4j's URL properties to this server. */
	public void useForTwitter4j() {
		String base = "http://localhost:" + server.getAddress().getPort();
		System.setProperty("twitter4j.oauth.requestTokenURL", base + "/oauth/request_token");
		System.setProperty("twitter4j.oauth.authorizationURL", base + "/oauth/authorize");
		System.setProperty("twitter4j.oauth.accessTokenURL", base + "/oauth/access_token");
		System.setProperty("twitter4j.restBaseURL", base + "/1.1/");
	}

	/** The statuses posted, in order. */
	public List<String> statuses() {
		return statuses;
	}

	public void stop() {
		server.stop(0);
	}

	private static String issue() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/** The form fields of the request with the OAuth parameters of its Authorization header. */
	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = Loopback.form(Loopback.body(exchange));
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		if (auth != null && auth.startsWith("OAuth ")) {
			for (String part : auth.substring(6).split(",")) {
				String[] kv = part.trim().split("=", 2);
				if (kv.length == 2) {
					params.put(kv[0], URLDecoder.decode(kv[1].replace("\"", ""), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}
}
