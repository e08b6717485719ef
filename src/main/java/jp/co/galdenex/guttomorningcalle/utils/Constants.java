/*
 * Holds the install and purchase tracking ID strings as static constants.
 */
package jp.co.galdenex.guttomorningcalle.utils;

public class Constants {
	// インストールトラッキングID
	public static final String MV_INSTALL_TRACKING = "YOUR_INSTALL_TRACKING_ID";

	// 課金トラッキングID
	public static final String MV_PURCHASE_TRACKING = "YOUR_PURCHASE_TRACKING_ID";


}
