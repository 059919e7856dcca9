/*
 * Holds the support email address as one app-wide constant.
 */
package com.solvavia.shoppinglover;

public class ShoppingLoverConfig {
	public static final String EMAIL = "support@shoplist.example";
}
