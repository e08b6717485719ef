/*
 * Loads Twitter's authorisation page, passed in as the auth_url extra, in this screen's WebView.
 * It then waits for that page to navigate to CALLBACK_URL. At that point it hands the URL's
 * oauth_verifier parameter back to the caller as a RESULT_OK result and closes.
 */
package jp.co.galdenex.guttomorningcalle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Twitterの認証画面。コールバックURLに来たらoauth_verifierを返して閉じる
public class TwitterLogin extends SuperOya {

	// Morning.connectTwitterが渡すコールバックURL
	static final String CALLBACK_URL = "sepdanganoya2://twitteroauth";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitterlogin);

		WebView webView = findViewById(R.id.twitterlogin);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Any other URL, the sign-in page's own links included, returns false and loads in
				// the WebView as usual.
				if (url != null && url.startsWith(CALLBACK_URL)) {
					Intent intent = new Intent();
					// A callback without an oauth_verifier parameter puts null in the extra.
					intent.putExtra("oauth_verifier", Uri.parse(url).getQueryParameter("oauth_verifier"));
					setResult(RESULT_OK, intent);
					finish();
					return true;
				}
				return false;
			}
		});
		webView.loadUrl(getIntent().getStringExtra("auth_url"));
	}
}
