package org.piwik;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.piwik.api.AbstractPiwikApplication;
import org.piwik.util.NetUtils;
import org.piwik.util.ReflectUtils;

/**
 * Application whose settings may be overridden key by key from a JSON object.
 */
public class SimplePiwikApplication extends AbstractPiwikApplication
{

	public SimplePiwikApplication(String trackingUrl)
	{
		this(trackingUrl, null);
	}

	public SimplePiwikApplication(String trackingUrl, JSONObject json)
	{
		// Without an explicit id the site id is 1.
		this(trackingUrl, 1L, json);
	}

	public SimplePiwikApplication(String trackingUrl, Long siteId, JSONObject json)
	{
		setTrackingUrl(trackingUrl);
		setSiteId(siteId);
		setRecording(true);

		// The client IP is captured once, at construction, and not refreshed afterwards.
		setClientIp(NetUtils.getIPAddress(true));

		if (json != null)
		{
			// Apply each JSON entry through the setter matching its key
			Iterator<String> keys = json.keys();
			while (keys.hasNext())
			{
				String key = keys.next();
				try
				{
					ReflectUtils.assignValueBySetterWithKey(this, key, json.get(key));
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
				}
				catch (IllegalAccessException e)
				{
					e.printStackTrace();
				}
				catch (InvocationTargetException e)
				{
					e.printStackTrace();
				}
			}

		}
	}
}
