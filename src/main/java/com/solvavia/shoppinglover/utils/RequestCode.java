/*
 * Distinct integer request codes, so each returned result can be matched to its request.
 */
package com.solvavia.shoppinglover.utils;

public class RequestCode {
    public static final int REQUEST_RENAME = 2;
    public static final int REQUEST_VOICE_SEARCH=3;
    public static final int REQUEST_SCANBARCOE=4;
    public static final int IN_APP_PURCHASE = 8;
}
