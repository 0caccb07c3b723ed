/*
 * Concrete site settings: the constructors fill defaults (recording on, client IP from NetUtils,
 * site id 1 when none is given) and then pass json to ReflectUtils.assignValuesBySetters.
 */
package org.piwik;

import org.json.JSONObject;
import org.piwik.api.AbstractPiwikApplication;
import org.piwik.util.NetUtils;
import org.piwik.util.ReflectUtils;

public class SimplePiwikApplication extends AbstractPiwikApplication
{

	public SimplePiwikApplication(String trackingUrl)
	{
		this(trackingUrl, null);
	}

	public SimplePiwikApplication(String trackingUrl, JSONObject json)
	{
		this(trackingUrl, 1L, json);
	}

	public SimplePiwikApplication(String trackingUrl, Long siteId, JSONObject json)
	{
		setTrackingUrl(trackingUrl);
		setSiteId(siteId);
		setRecording(true);

		setClientIp(NetUtils.getIPAddress(true));

		ReflectUtils.assignValuesBySetters(this, json);
	}
}
