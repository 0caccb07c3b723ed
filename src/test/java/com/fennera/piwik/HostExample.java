/*
 * Drives the tracker plug-in inside Robolectric without a web page. start builds a Cordova web
 * view whose sendPluginResult records each answer. exec numbers each call and passes it to the
 * plug-in manager. awaitAnswers pumps the main looper until the number of answers reaches the
 * number of calls. PiwikTrackerTest uses start, exec, mAnswers and mActivity directly, and start
 * must run before exec.
 */
package com.fennera.piwik;

import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import android.app.Activity;
import android.util.Xml;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.xmlpull.v1.XmlPullParser;

/**
 * Host example: does the part of the Cordova app and its web page. It starts Cordova with the
 * plug-ins of the project's config.xml and passes each line of the file named by -Dcalls (the
 * action, a space, its JSON arguments array) to PiwikTracker, printing each answer as it arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample
{

	/**
	 * A new activity is built for each instance, yet preferences written through one instance's
	 * activity are read through another's within the same test.
	 * startKeepsOneSixteenCharacterVisitorId relies on this.
	 */
	public final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
	/** Answers by callback id, which is the call's number and its line. */
	public final Map<String, PluginResult> mAnswers = new ConcurrentHashMap<String, PluginResult>();
	private CordovaWebViewImpl mWebView;
	private int mCalls = 0;

	public HostExample start() throws Exception
	{
		ConfigXmlParser parser = new ConfigXmlParser();
		XmlPullParser xml = Xml.newPullParser();
		// The path is resolved against the working directory, so the test must run from the
		// project root.
		xml.setInput(new FileReader("src/main/res/xml/config.xml"));
		parser.parse(xml);

		// Overriding sendPluginResult catches every answer in place of a page. A second answer to
		// the same id replaces the first in mAnswers.
		mWebView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(mActivity, parser.getPreferences()))
		{
			@Override
			public void sendPluginResult(PluginResult result, String callbackId)
			{
				System.out.println(callbackId + " -> status " + result.getStatus() + ": " + result.getMessage());
				mAnswers.put(callbackId, result);
			}
		};
		mWebView.init(new CordovaInterfaceImpl(mActivity), parser.getPluginEntries(), parser.getPreferences());
		return this;
	}

	/** Calls the plug-in as the page's cordova.exec would, and returns the callback id. */
	public String exec(String action, String args)
	{
		// Numbering keeps ids unique when the same action and arguments repeat: two identical init
		// calls get ids starting "1 init" and "2 init".
		String callbackId = ++mCalls + " " + action + " " + args;
		// The tests read answers sent during this call right after exec returns. Answers that
		// depend on the network need awaitAnswers.
		mWebView.getPluginManager().exec("PiwikTracker", action, callbackId, args);
		return callbackId;
	}

	/** Runs the main looper, where Volley answers, until every call is answered or 10 s pass. */
	public void awaitAnswers() throws InterruptedException
	{
		long end = System.currentTimeMillis() + 10000;
		// Because mAnswers is keyed by id, each call counts once. After 10 s the loop returns
		// without failing, even if answers are missing.
		while (mAnswers.size() < mCalls && System.currentTimeMillis() < end)
		{
			// idleMainLooper runs the queued main-thread tasks, where the network responses are
			// delivered. The sleep gives the network threads time between passes.
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
	}

	@Test
	public void run() throws Exception
	{
		start();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls"))))
		{
			// A limit of 2 keeps the spaces inside the JSON arguments. A line holding only an
			// action gets "[]", and a blank line trims to "" and is skipped.
			String[] call = line.trim().split(" ", 2);
			if (!call[0].isEmpty())
				exec(call[0], call.length > 1 ? call[1] : "[]");
		}
		awaitAnswers();
	}
}
