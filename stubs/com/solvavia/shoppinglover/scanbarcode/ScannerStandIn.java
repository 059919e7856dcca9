// Stand-in for a barcode scanner (a device): hands ActivityScanbarCode the code "scanned".
package com.solvavia.shoppinglover.scanbarcode;

import android.content.Context;

public class ScannerStandIn {

	/** The code the scanner reads; set by the run or a test. */
	public static String code;

	/** The scanned code: {@link #code}, else the system property "scanner.code", else null. */
	public static String nextCode(Context c) {
		return code != null ? code : System.getProperty("scanner.code");
	}
}
