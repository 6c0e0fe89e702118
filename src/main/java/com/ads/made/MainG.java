package com.ads.made;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Fetches the ad list.
 */
public class MainG {

	/**
	 * Reads the URL's body as a JSON object; null when the fetch or the parse fails.
	 */
	public JSONObject fromjson(String url) {
		try (InputStream in = new URL(url).openStream();
				Scanner scanner = new Scanner(in, "UTF-8")) {
			return new JSONObject(scanner.useDelimiter("\\A").next());
		} catch (Exception e) {
			return null;
		}
	}
}
