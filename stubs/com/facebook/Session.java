// Stand-in for the Facebook SDK 3.x Session, which no registry serves (the Session API left the SDK in 4.0).
// Signs in at once: opening grants the asked permissions and reports OPENED to the callback.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Session {

	private static Session sActiveSession;

	private final List<String> mPermissions = new ArrayList<>();

	public static Session getActiveSession() {
		return sActiveSession;
	}

	public static void setActiveSession(Session session) {
		sActiveSession = session;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		if (sActiveSession == null) {
			sActiveSession = new Session();
		}
		// Opens and reports OPENED at once, even with allowLoginUI false, unlike the SDK, which
		// then gives null when it has no cached token.
		callback.call(sActiveSession, SessionState.OPENED, null);
		return sActiveSession;
	}

	public boolean isClosed() {
		// Always false in this stub, unlike the SDK, whose sessions close.
		return false;
	}

	public List<String> getPermissions() {
		return mPermissions;
	}

	public void openForPublish(OpenRequest openRequest) {
		mPermissions.addAll(openRequest.mPermissions);
	}

	public void requestNewPublishPermissions(NewPermissionsRequest newPermissionsRequest) {
		mPermissions.addAll(newPermissionsRequest.mPermissions);
	}

	/**
	 * Does nothing here; the SDK finishes a pending login in it.
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class Builder {

		public Builder(Context context) {
		}

		public Builder setApplicationId(String applicationId) {
			return this;
		}

		public Session build() {
			return new Session();
		}
	}

	public static class OpenRequest {

		private List<String> mPermissions = new ArrayList<>();

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setPermissions(List<String> permissions) {
			mPermissions = permissions;
			return this;
		}

		public OpenRequest setLoginBehavior(SessionLoginBehavior loginBehavior) {
			return this;
		}
	}

	public static class NewPermissionsRequest {

		private final List<String> mPermissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			mPermissions = permissions;
		}
	}
}
