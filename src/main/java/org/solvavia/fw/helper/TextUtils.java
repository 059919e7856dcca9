package org.solvavia.fw.helper;

import java.text.Normalizer;

/**
 * Text Utils
 */
public final class TextUtils {

	/**
	 * Concatenate the parts, with no separator
	 * 
	 * @param parts
	 *            parts
	 * @return string
	 */
	public static String build(Object... parts) {
		StringBuilder builder = new StringBuilder();
		for (Object part : parts) {
			builder.append(part);
		}
		return builder.toString();
	}

	/**
	 * Replace each run of whitespace with one space
	 * 
	 * @param s
	 *            text
	 * @return normalised text
	 */
	public static String removeDuplicateWhitespace(String s) {
		return s.replaceAll("\\s+", " ");
	}

	/**
	 * Remove diacritics, including the Vietnamese d with stroke (u0111/u0110 give d/D)
	 * 
	 * @param s
	 *            text
	 * @return text without accents
	 */
	public static String cleanAccent(String s) {
		String decomposed = Normalizer.normalize(s, Normalizer.Form.NFD);
		return decomposed.replaceAll("\\p{InCombiningDiacriticalMarks}+", "").replace('\u0111', 'd').replace('\u0110', 'D');
	}

	/**
	 * Upper-case the first letter of each word, the rest is kept
	 * 
	 * @param s
	 *            text
	 * @return text
	 */
	public static String ucWords(String s) {
		char[] chars = s.toCharArray();
		boolean wordStart = true;
		for (int i = 0; i < chars.length; i++) {
			if (Character.isWhitespace(chars[i])) {
				wordStart = true;
			} else if (wordStart) {
				chars[i] = Character.toUpperCase(chars[i]);
				wordStart = false;
			}
		}
		return new String(chars);
	}
}
