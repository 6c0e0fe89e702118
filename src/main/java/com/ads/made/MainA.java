package com.ads.made;

import java.util.ArrayList;

/**
 * The ad list as MainE shows it: icon n and link n belong to the same entry.
 */
public class MainA {

	public static ArrayList<String> applicationicon = new ArrayList<String>();
	public static ArrayList<String> applicationurl = new ArrayList<String>();

	/** The tapped cell's position and its link. */
	public static int position;
	public static String applicationurl_stirng;
}
