// Stand-in for the Facebook SDK 3.x RequestAsyncTask, which no registry serves: posts nowhere;
// each request's callback gets a Response without error on the main thread.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

public class RequestAsyncTask {

	private final Request[] mRequests;

	public RequestAsyncTask(Request... requests) {
		mRequests = requests;
	}

	public void execute() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (Request request : mRequests) {
					Request.lastPosted = request.mParameters;
					request.mCallback.onCompleted(new Response());
				}
			}
		});
	}
}
