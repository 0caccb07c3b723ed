/*
 * Tests the PiwikTracker plug-in end to end through HostExample: the stored visitor id, the index
 * that init answers, a hit reaching a local TrackingServer, and Cordova's error answers. Each test
 * builds its own HostExample. It reads answers from mAnswers and reads stored state from the
 * "PiwikTracker" shared preferences.
 */
package com.fennera.piwik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Map;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class PiwikTrackerTest
{

	/**
	 * The arguments are the tracking URL, the page URL, site id 3 and an empty settings object.
	 * Loopback port 1 is used where only init's own answer or stored state is checked.
	 */
	private static final String INIT_ARGS = "[\"http://127.0.0.1:1/piwik.php\", \"https://shop.example/\", 3, {}]";

	private static String visitorIdAfterStart(HostExample host) throws Exception
	{
		host.start().exec("init", INIT_ARGS);
		// The preference is read right after exec, so init must have stored the id under "UUID" by
		// the time it answers.
		return host.mActivity.getSharedPreferences("PiwikTracker", Context.MODE_PRIVATE).getString("UUID", null);
	}

	@Test
	public void startKeepsOneSixteenCharacterVisitorId() throws Exception
	{
		String first = visitorIdAfterStart(new HostExample());
		assertEquals(16, first.length());
		assertEquals(first, visitorIdAfterStart(new HostExample()));

		// A stored id of the wrong length, here "short", must be replaced by a new 16-character id
		// on the next init.
		HostExample host = new HostExample();
		host.mActivity.getSharedPreferences("PiwikTracker", Context.MODE_PRIVATE).edit().putString("UUID", "short").commit();
		String replaced = visitorIdAfterStart(host);
		assertEquals(16, replaced.length());
		assertNotEquals(first, replaced);
	}

	@Test
	public void initAnswersIndexes() throws Exception
	{
		HostExample host = new HostExample().start();
		// Each init answers the index of the tracker it added, counting from 0 on a fresh host.
		// trackView takes that index as its first argument.
		assertEquals("0", host.mAnswers.get(host.exec("init", INIT_ARGS)).getMessage());
		assertEquals("1", host.mAnswers.get(host.exec("init", INIT_ARGS)).getMessage());
	}

	@Test
	public void trackViewSendsHitAndAnswersServersOutcome() throws Exception
	{
		TrackingServer server = new TrackingServer(0);
		try
		{
			HostExample host = new HostExample().start();
			// Index 0 records and index 1 has recording off, and both point at the same server.
			host.exec("init", "[\"" + server.getUrl() + "\", \"https://shop.example/\", 3, {}]");
			host.exec("init", "[\"" + server.getUrl() + "\", \"https://shop.example/\", 4, {\"recording\": false}]");
			String tracked = host.exec("trackView", "[0, \"Home\", \"home\", {}]");
			String refused = host.exec("trackView", "[1, \"Home\", \"home\", {}]");
			// The hit goes out over the network, so its answer arrives only while awaitAnswers
			// pumps the looper.
			host.awaitAnswers();

			assertEquals(PluginResult.Status.OK.ordinal(), host.mAnswers.get(tracked).getStatus());
			// The tracker that is not recording answers ERROR and sends nothing, which the single
			// hit below confirms.
			assertEquals(PluginResult.Status.ERROR.ordinal(), host.mAnswers.get(refused).getStatus());
			assertEquals(1, server.mHits.size());
			Map<String, String> hit = server.mHits.get(0);
			assertEquals("3", hit.get("idsite"));
			assertEquals("Home", hit.get("action_name"));
			// The page URL from init is joined with trackView's third argument, "home".
			assertEquals("https://shop.example/home", hit.get("url"));
			SharedPreferences prefs = host.mActivity.getSharedPreferences("PiwikTracker", Context.MODE_PRIVATE);
			// The hit's _id must equal the visitor id stored in preferences.
			assertEquals(prefs.getString("UUID", null), hit.get("_id"));
		}
		finally
		{
			server.stop();
		}
	}

	@Test
	public void mistakesAnswerCordovasErrors() throws Exception
	{
		HostExample host = new HostExample().start();
		PluginResult unknown = host.mAnswers.get(host.exec("track", "[]"));
		assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), unknown.getStatus());
		// An unknown action and malformed arguments both answer at once, with Cordova's standard
		// texts "Invalid action" and "JSON error".
		assertEquals("Invalid action", unknown.getStrMessage());
		assertEquals("JSON error", host.mAnswers.get(host.exec("init", "[]")).getStrMessage());
	}
}
