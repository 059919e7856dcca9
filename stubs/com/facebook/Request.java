// Stand-in for the Facebook SDK 3.x Request, which no registry serves: a Graph API call, sent nowhere.
package com.facebook;

import android.os.Bundle;

public class Request {

	/** The parameters of the last request that a RequestAsyncTask ran. */
	public static Bundle lastPosted;

	final Bundle mParameters;
	final Callback mCallback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		mParameters = parameters;
		mCallback = callback;
	}

	public interface Callback {
		void onCompleted(Response response);
	}
}
