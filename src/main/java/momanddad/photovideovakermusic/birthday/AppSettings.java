package momanddad.photovideovakermusic.birthday;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Settings of the exit screen (com.ads.made.MainE).
 */
public class AppSettings {

	/** The store's details-link prefix; MainE appends the package name to make this app's own link. */
	public static String sameurl = "https://play.google.com/store/apps/details?id=";

	/** The ad list's URL: by default the ad server stand-in on this machine (stubs/adserver). */
	public static String exit = "http://localhost:8080/exit.json";

	/** Link and icon shown in place of this app's own entry in the ad list. */
	public static String link = "https://play.google.com/store/apps";
	public static String appicon = "http://localhost:8080/appicon.png";

	public static boolean isonline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
