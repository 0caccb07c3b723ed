/*
 * Checks the request builder and its helpers without Android: parameter names, order and encoding,
 * the omission of nulls, JSON settings converted through setters, and the MD5 output format.
 */
package org.piwik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.piwik.api1.PiwikDataAPI1;
import org.piwik.util.CryptoUtils;

public class PiwikDataAPI1Test
{

	@Test
	public void requestStringMapsEncodesAndLeavesOutNulls() throws Exception
	{
		// clientIp is set from JSON and appears as cip. Settings that are never set, such as ua
		// and lang, are absent from the expected query.
		SimplePiwikApplication app = new SimplePiwikApplication("http://t.example/piwik.php", 3L, new JSONObject("{\"clientIp\": \"10.0.0.1\"}"));
		app.setUrl("https://shop.example/");
		app.setUserId("0123456789abcdef");
		SimplePiwikAction action = new SimplePiwikAction("Tea & Cake", "shop", new JSONObject("{\"search\": \"green tea\"}"));

		String request = new PiwikDataAPI1(app, action).getRequestURLBuilder().getRequestString();
		// rand changes on every run, so the check stops before its value and resumes at &apiv.
		// rec=1, res=0x0 and new_visit=1 appear without being set.
		String start = "http://t.example/piwik.php?idsite=3&rec=1&url=https%3A%2F%2Fshop.example%2Fshop&_id=0123456789abcdef&rand=";
		assertTrue(request, request.startsWith(start));
		assertEquals("&apiv=1&res=0x0&cip=10.0.0.1&action_name=Tea+%26+Cake&search=green+tea&new_visit=1", request.substring(request.indexOf("&apiv")));
	}

	@Test
	public void settingsAreConvertedToSetterTypesPastAnUnknownKey() throws Exception
	{
		// noSuchSetting has no setter, so it is printed and skipped while the later keys still
		// apply. 7 reaches a Long setter, and false is read back as 0.
		SimplePiwikApplication app = new SimplePiwikApplication("t", new JSONObject("{\"noSuchSetting\": 1, \"width\": 1080, \"siteId\": 7, \"recording\": false}"));
		assertEquals(1080, app.getWidth());
		assertEquals(Long.valueOf(7), app.getSiteId());
		assertEquals(Integer.valueOf(0), app.getRecording());

		// 1700000000000 is beyond int range, so it only survives because it reaches a long setter.
		SimplePiwikAction action = new SimplePiwikAction("n", null, new JSONObject("{\"latitude\": 52.5, \"hours\": 9, \"viewTimestamp\": 1700000000000}"));
		assertEquals(Float.valueOf(52.5f), action.getLatitude());
		assertEquals(Integer.valueOf(9), action.getHours());
		assertEquals(Long.valueOf(1700000000000L), action.getViewTimestamp());
		// With a null appendix and no page URL set, no url parameter is produced.
		assertFalse(new PiwikDataAPI1(app, action).getRequestParamString().contains("url="));
	}

	@Test
	public void md5IsLowercaseHexOfUtf8Bytes()
	{
		// The well-known MD5 of "abc", checked for lowercase and full 32-character length.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptoUtils.md5("abc"));
	}
}
