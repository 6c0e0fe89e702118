/*
 * Starts the exit screen under Robolectric against a local HTTP server that serves the ad list and
 * icons from stubs/adserver. The tests check the grid it builds, what each cell and button starts,
 * and the offline and bad-list cases. Each @Before starts a fresh server on a free port and points
 * the static AppSettings fields at it, and each @After stops it. StartExitScreen.show waits for
 * the list and the icon loads to settle.
 */
package com.ads.made;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import momanddad.photovideovakermusic.birthday.AppSettings;
import momanddad.photovideovakermusic.birthday.ExitActivity;
import momanddad.photovideovakermusic.birthday.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the exit screen does, against the stand-in's files served on a free localhost port. */
@RunWith(RobolectricTestRunner.class)
public class MainETest {

	private static final String STORE = "https://play.google.com/store/apps/details?id=";

	private HttpServer server;
	private String base;
	private String list;

	@Before
	public void serve() throws IOException {
		// Port 0 lets the system pick a free port, so a run never needs 8080 to be free; the port
		// it picked is read back for base.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		base = "http://localhost:" + server.getAddress().getPort();
		// The list file's icon URLs name port 8080; rewriting them to base makes the icons load
		// from this server too.
		list = new String(Files.readAllBytes(Paths.get("stubs/adserver/exit.json")), StandardCharsets.UTF_8)
				.replace("http://localhost:8080", base);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// The list comes from the field, read on every request, so a later assignment to list
			// is what the next start receives; any other path is read from the stubs directory.
			byte[] body = path.equals("/exit.json") ? list.getBytes(StandardCharsets.UTF_8)
					: Files.readAllBytes(Paths.get("stubs/adserver" + path));
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// These fields are static and keep their values between tests, so each setup writes all
		// three again before any screen starts.
		AppSettings.sameurl = STORE;
		AppSettings.exit = base + "/exit.json";
		AppSettings.appicon = base + "/appicon.png";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void showsOneLoadedCellPerEntryWithTheOwnEntryReplaced() throws InterruptedException {
		StartExitScreen.show(); // a second start must still find the own entry
		GridView grid = StartExitScreen.show().findViewById(R.id.mainGrid);

		assertEquals(3, grid.getChildCount());
		// After two starts the static lists still hold exactly three entries, and the first
		// entry's icon and link are AppSettings.appicon and AppSettings.link.
		assertEquals(Arrays.asList(base + "/appicon.png", base + "/puzzle.png", base + "/camera.png"),
				MainA.applicationicon);
		assertEquals(Arrays.asList(AppSettings.link, STORE + "com.example.puzzle", STORE + "com.example.camera"),
				MainA.applicationurl);
		for (int i = 0; i < 3; i++) {
			assertTrue(StartExitScreen.loaded(grid.getChildAt(i)));
			assertTrue(grid.getChildAt(i).findViewById(R.id.appicon).getWidth() > 0);
		}
	}

	@Test
	public void tappingACellOpensItsLinkOrToastsWhenNothingCan() throws InterruptedException {
		MainE screen = StartExitScreen.show();
		GridView grid = screen.findViewById(R.id.mainGrid);

		grid.getChildAt(2).performClick();
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(STORE + "com.example.camera", opened.getDataString());

		// With activity checking on, Robolectric throws ActivityNotFoundException for an intent
		// that no activity handles, so this tap must end in the toast.
		shadowOf(screen.getApplication()).checkActivities(true);
		grid.getChildAt(1).performClick();
		assertEquals("You don't have Google Play installed OR Internet connection",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closeButtonFinishes() throws InterruptedException {
		MainE screen = StartExitScreen.show();
		screen.findViewById(R.id.closebutton).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void noButtonStartsExitActivityWhichEndsTheApp() throws InterruptedException {
		MainE screen = StartExitScreen.show();
		screen.findViewById(R.id.nobutton).performClick();

		Intent exit = shadowOf(screen).getNextStartedActivity();
		assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, exit.getFlags());
		assertTrue(screen.isFinishing());
		// ExitActivity's onCreate calls finishAffinity, so building it with the same intent leaves
		// it finishing.
		assertTrue(Robolectric.buildActivity(ExitActivity.class, exit).setup().get().isFinishing());
	}

	@Test
	public void offlineToastsAndSetsNoAdapter() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, AppSettings.isonline returns false.
		shadowOf(connectivity).setActiveNetworkInfo(null);

		MainE screen = Robolectric.buildActivity(MainE.class).setup().get();
		// Runs the tasks posted to the main thread, so the toast is shown before the check.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Please Cheack Your Internet Connection !!!", ShadowToast.getTextOfLatestToast());
		assertNull(((GridView) screen.findViewById(R.id.mainGrid)).getAdapter());
	}

	@Test
	public void unreachableOrMalformedListGivesAnEmptyGrid() throws IOException, InterruptedException {
		// Unparseable text makes MainG.fromjson return null, yet the test still expects an adapter
		// with no cells.
		list = "not json";
		assertEquals(0, cells());

		// An entry without an icon stops the loop; the entries before it stay.
		list = "{\"Applications\":[{\"ap_link\":\"a\",\"ap_icon\":\"" + base
				+ "/puzzle.png\"},{\"ap_link\":\"b\"},{\"ap_link\":\"c\",\"ap_icon\":\"d\"}]}";
		assertEquals(1, cells());

		// The socket binds a free port and closes at the end of the block, leaving nothing
		// listening there, so the fetch fails to connect.
		try (ServerSocket closed = new ServerSocket(0)) {
			AppSettings.exit = "http://localhost:" + closed.getLocalPort() + "/exit.json";
		}
		assertEquals(0, cells());
	}

	private static int cells() throws InterruptedException {
		return ((GridView) StartExitScreen.show().findViewById(R.id.mainGrid)).getAdapter().getCount();
	}
}
