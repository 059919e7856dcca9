package org.solvavia.fw.helper;

import java.util.ArrayList;

/**
 * Array utils
 */
public class ArrayUtils {

	/**
	 * Implode array to string with glue
	 *
	 * @param arr
	 * 			are array
	 * @param glue
	 * 			glue value
	 *
	 * @return {@link String} result
	 */
	public static String implode(ArrayList<Long> arr, String glue) {
		String data = "";

		int size = arr.size();
		if (size > 0) {
			data = data + arr.get(0).toString();
			if (size > 1) {
				for (int i = 1; i < size; i++) {
					data += glue;
					data += arr.get(i).toString();
				}
			}
		}

		return data;
	}

	/**
	 * Explode string data to array
	 *
	 * @param data
	 * 			string data
	 *
	 * @return {@link java.util.ArrayList} result
	 */
	public static ArrayList<Long> explode(String data) {
		ArrayList<Long> list = new ArrayList<Long>();
		if (data.length() > 0) {
			String[] elem = data.split(",");
			for (String item : elem) {
				list.add(Long.parseLong(item));
			}
		}

		return list;
	}
}
