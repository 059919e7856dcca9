// Stand-in for the Facebook SDK 3.x FacebookRequestError, which no registry serves (the stand-in's requests never fail).
package com.facebook;

public class FacebookRequestError {
}
