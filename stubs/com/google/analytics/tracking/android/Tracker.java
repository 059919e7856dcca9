// Stand-in for Google Analytics v2's Tracker, which no registry serves: sends nothing.
package com.google.analytics.tracking.android;

public class Tracker {

	public void sendView(String screen) {
	}
}
