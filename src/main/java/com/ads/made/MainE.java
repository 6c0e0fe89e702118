/*
 * Shows a grid of icons read from a JSON feed, where tapping an icon opens its link, plus two
 * buttons: one closes this screen, the other starts ExitActivity and closes this screen. onCreate
 * wires the buttons, and only when AppSettings.isonline reports a connection does it build the
 * image options and start get_data. get_data rebuilds the static lists MainA.applicationurl and
 * MainA.applicationicon in the background, then set_data1 binds final_adpater to the icon list on
 * the UI thread. Both lists are filled in step, so one index names the same entry in each, and the
 * click handler relies on that.
 */
package com.ads.made;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

import momanddad.photovideovakermusic.birthday.R;
import momanddad.photovideovakermusic.birthday.AppSettings;
import momanddad.photovideovakermusic.birthday.ExitActivity;
import momanddad.photovideovakermusic.birthday.Dimens;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainE extends Activity {

	ImageView button1, button2;

	GridView mainGrid;
	final_adpater exitADPATER;

	String link, icon;
	/**
	 * Built in onCreate only on the online path, before get_data starts, so getView always
	 * receives the options built there.
	 */
	DisplayImageOptions displayOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a0xml);
		try {
			// sameurl is static and outlives this activity, so the endsWith check stops the
			// package name from being appended a second time when the screen is opened again.
			// get_data later compares each feed link with this value.
			if (!AppSettings.sameurl.endsWith(getPackageName()))
				AppSettings.sameurl = AppSettings.sameurl + getPackageName();

			button1 = findViewById(R.id.closebutton);
			button2 = findViewById(R.id.nobutton);

			button1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					finish();
				}
			});
			button2.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("InlinedApi") @Override
				public void onClick(View v) {
					Intent Exit = new Intent(getApplicationContext(),
							ExitActivity.class);
					// setFlags replaces any flags already on the intent, and addFlags then ORs
					// CLEAR_TOP in, so both flags end up set.
					Exit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					Exit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(Exit);
					finish();
				}
			});

		} catch (Exception e1) {
			// If the buttons can't be wired, the data load below is skipped as well.
			return;
		}

		try {
			if (AppSettings.isonline(getApplicationContext())) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				// permitAll turns off every StrictMode check for the calling thread, which here is
				// the main thread.
				StrictMode.setThreadPolicy(policy);

				// The stub, empty and error drawables cover the loading, empty-URI and failure
				// states. RGB_565 stores two bytes per pixel instead of four, and images are
				// cached both in memory and on disk.
				displayOptions = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.ic_stub)
						.showImageForEmptyUri(R.drawable.ic_empty)
						.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
						.cacheOnDisk(true).considerExifParams(true)
						.bitmapConfig(Bitmap.Config.RGB_565).build();

				// doInBackground runs off the UI thread, and onPostExecute then calls set_data1 on
				// the UI thread, so the grid is bound only after the lists have been rebuilt.
				new get_data().execute();
			} else {
				Toast.makeText(getApplicationContext(),
						"Please Cheack Your Internet Connection !!!",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e1) {

		}
	}

	private void set_data1() {

		try {
			mainGrid = findViewById(R.id.mainGrid);
			// The adapter is handed the same list object that get_data has just filled.
			exitADPATER = new final_adpater(
					MainA.applicationicon);
			mainGrid.setAdapter(exitADPATER);
		} catch (Exception e) {

		}

	}

	/**
	 * The row count comes from the list passed in. getItem and getItemId return fixed values, so a
	 * row is identified only by the position stored as its view's tag.
	 */
	public class final_adpater extends BaseAdapter {

		private ArrayList<String> arraylist;

		public final_adpater(ArrayList<String> cat) {
			arraylist = cat;
		}

		public int getCount() {
			return arraylist.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		public View getView(final int position, View convertView, ViewGroup parent) {

			View v = convertView;
			try {
				final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	    		// A fresh view is inflated on every call. convertView is returned only if
	    		// inflation or setup throws before v is replaced.
	    		v = inflater.inflate(R.layout.a0item, null);

				final ImageView imgView = v.findViewById(R.id.appicon);
				// The cast truncates: 105 / 2.1 = 50.0 gives 50 px, and 100 / 2.1 ≈ 47.6 gives 47.
				imgView.getLayoutParams().width = (int) (Dimens.bums50 / 2.1);
				imgView.getLayoutParams().height = (int) (Dimens.bums50 / 2.1);
				final ProgressBar pBAR = v.findViewById(R.id.pb);

				// The icon URL is read from the static MainA.applicationicon at this position, the
				// same list that set_data1 passed to the constructor.
				ImageLoader.getInstance().displayImage(
						MainA.applicationicon.get(position), imgView,
						displayOptions, new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								pBAR.setProgress(0);
								pBAR.setVisibility(View.VISIBLE);
							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
								pBAR.setVisibility(View.GONE);
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								pBAR.setVisibility(View.GONE);
							}
						}, new ImageLoadingProgressListener() {
							@Override
							public void onProgressUpdate(String imageUri,
									View view, int current, int total) {
								// Turns current and total into a percentage, so 512 of 2048 gives
								// round(25.0) = 25. With a total of 0 the float quotient is NaN or
								// infinite, which Math.round turns into 0 or Integer.MAX_VALUE.
								pBAR.setProgress(Math
										.round(100.0f * current / total));
							}
						});

				// The position is stored on the view so that the click listener, which receives
				// only the view, can find its row.
				v.setTag(position);
				v.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						try {

							// The tag is the boxed position, and Integer.hashCode returns its int
							// value, so this recovers the row index used for the parallel URL
							// list.
							MainA.position = v.getTag().hashCode();
							MainA.applicationurl_stirng = MainA.applicationurl
									.get(MainA.position);

							// ACTION_VIEW lets the system choose a handler for the link. If no
							// handler exists, startActivity throws ActivityNotFoundException,
							// which is caught below and shown as a toast.
							Intent ads_intent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse(MainA.applicationurl_stirng));
							try {
								startActivity(ads_intent);
							} catch (ActivityNotFoundException e) {
								Toast.makeText(
										MainE.this,
										"You don't have Google Play installed OR Internet connection",
										Toast.LENGTH_LONG).show();
							}

						} catch (Exception e) {

						}
					}
				});

			} catch (Exception e) {

			}
			
			return v;
		}
	}

	/**
	 * Reloads both static lists from the feed named by AppSettings.exit. The String type
	 * parameters and the return value carry nothing.
	 */
	public class get_data extends AsyncTask<String, String, String> {
		final String TAG = "AsyncTaskParseJson.java";

		JSONArray jsonARRAY = null;

		@Override
		protected void onPreExecute() {

		}

		protected String doInBackground(String... arg0) {

			try {

				MainG get_string = new MainG();
				JSONObject jobject = get_string.fromjson(AppSettings.exit);

				// Both lists are replaced with empty ones first. A null response therefore leaves
				// the grid empty, and a JSONException partway through keeps only the entries added
				// before it.
				MainA.applicationurl = new ArrayList<String>();

				MainA.applicationicon = new ArrayList<String>();

				if (jobject != null) {

					jsonARRAY = jobject.getJSONArray("Applications");

					for (int i = 0; i < jsonARRAY.length(); i++) {
						JSONObject c = jsonARRAY.getJSONObject(i);

						// A feed entry whose ap_link matches sameurl, ignoring case, is replaced
						// by AppSettings.link and AppSettings.appicon, and every other entry is
						// copied as it is. getString throws JSONException when a key it reads is
						// missing.
						if (AppSettings.sameurl.equalsIgnoreCase(c
								.getString("ap_link"))) {
							MainA.applicationurl.add(AppSettings.link);
							MainA.applicationicon.add(AppSettings.appicon);
						} else {

							MainA.applicationurl.add(c.getString("ap_link"));
							MainA.applicationicon.add(c.getString("ap_icon"));
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();

			}
			return null;
		}

		protected void onPostExecute(String strFromDoInBg) {

			try {
				// Runs on the UI thread, where views may be touched.
				set_data1();

			} catch (Exception e) {

			}
		}
	}
}
