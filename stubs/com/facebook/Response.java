// Stand-in for the Facebook SDK 3.x Response, which no registry serves: a request's result, here always without error.
package com.facebook;

public class Response {

	Response() {
	}

	public FacebookRequestError getError() {
		return null;
	}
}
