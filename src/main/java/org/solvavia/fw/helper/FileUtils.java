package org.solvavia.fw.helper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * File Utils
 */
public final class FileUtils {

	/**
	 * Download the body of a url as text. Lines are joined with '\n', with no newline after the
	 * last one.
	 * 
	 * @param url
	 *            url
	 * @return content
	 * @throws IOException
	 *             when the url can't be read
	 */
	public static String getDataContentByUrl(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuilder content = new StringBuilder();
			String line;
			boolean first = true;
			while ((line = reader.readLine()) != null) {
				if (!first) {
					content.append('\n');
				}
				content.append(line);
				first = false;
			}
			reader.close();
			return content.toString();
		} finally {
			conn.disconnect();
		}
	}
}
