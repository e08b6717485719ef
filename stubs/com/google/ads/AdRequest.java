/*
 * Stand-in for the ad service's request (the ad SDK is not rebuilt here): only what First uses.
 */
package com.google.ads;

public class AdRequest {
	public void setTesting(boolean testing) {
	}
}
