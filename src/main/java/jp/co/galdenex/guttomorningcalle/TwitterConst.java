/*
 * Shared constants for the Twitter sign-in: the preferences file holding the token, its secret and
 * the sign-in status, and the consumer credentials.
 */
package jp.co.galdenex.guttomorningcalle;

// Twitter連携用の定数
public class TwitterConst {
	// アクセストークンを保存するプリファレンス名
	public static final String PREFERENCE_NAME = "twitter_prefs";

	// コンシューマキー・シークレット
	public static final String CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	public static final String CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
}
