/*
 * Turns an application's settings and an action's settings into a version-1 tracking request.
 * getRequestParams reads the getters of both objects on every call and skips values that are null.
 * getRequestParamString URL-encodes those parameters into a query. getRequestString puts the
 * application's tracking URL and '?' in front of it. Nothing is cached beyond the two objects, so
 * a change to either object shows in the next request.
 */
package org.piwik.api1;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.piwik.api.IPiwikAction;
import org.piwik.api.IPiwikApplication;
import org.piwik.api.IPiwikRequestURLBuilder;
import org.piwik.api.URLParameter;

/**
 * Builds requests of Piwik's HTTP tracking API, version 1, from an application and an action.
 */
public class PiwikDataAPI1 implements IPiwikRequestURLBuilder
{

	private final IPiwikApplication mApplication;
	private final IPiwikAction mAction;

	public PiwikDataAPI1(IPiwikApplication application, IPiwikAction action)
	{
		mApplication = application;
		mAction = action;
	}

	public IPiwikRequestURLBuilder getRequestURLBuilder()
	{
		// Returns itself, because this class is its own builder; the test reaches getRequestString
		// this way.
		return this;
	}

	/**
	 * The parameters whose value is not null, application's first.
	 */
	@Override
	public List<URLParameter<? extends Object>> getRequestParams()
	{
		String url = mApplication.getUrl();
		if (mAction.getUrlAppendix() != null)
			url = url == null ? mAction.getUrlAppendix() : url + mAction.getUrlAppendix();

		// The order of these calls is the order of the query string, and PiwikDataAPI1Test checks
		// that order.
		List<URLParameter<? extends Object>> params = new ArrayList<URLParameter<? extends Object>>();
		add(params, "idsite", mApplication.getSiteId());
		add(params, "rec", mApplication.getRecording());
		add(params, "url", url);
		add(params, "_id", mApplication.getUserId());
		add(params, "rand", mApplication.getRandomString());
		// apiv is always sent and is fixed at 1, whatever the settings hold.
		add(params, "apiv", 1);
		add(params, "res", mApplication.getResolution());
		add(params, "ua", mApplication.getUserAgentHttpHeader());
		add(params, "lang", mApplication.getAcceptLanguageHttpHeader());
		add(params, "token_auth", mApplication.getTokenAuth());
		add(params, "cip", mApplication.getClientIp());
		add(params, "cid", mApplication.getClientId());
		add(params, "country", mApplication.getCountry());
		add(params, "region", mApplication.getRegion());
		add(params, "city", mApplication.getCity());

		add(params, "action_name", mAction.getName());
		add(params, "urlref", mAction.getUrlReferrer());
		add(params, "_cvar", mAction.getClientVariables());
		add(params, "_idvc", mAction.getIdvc());
		add(params, "_viewts", mAction.getViewTimestamp());
		add(params, "_idts", mAction.getIdTimestamp());
		add(params, "h", mAction.getHours());
		add(params, "m", mAction.getMinutes());
		add(params, "s", mAction.getSeconds());
		add(params, "link", mAction.getLink());
		add(params, "download", mAction.getDownload());
		add(params, "search", mAction.getSearch());
		add(params, "search_cat", mAction.getSearchCategory());
		add(params, "search_count", mAction.getSearchCount());
		add(params, "idgoal", mAction.getIdGoal());
		add(params, "revenue", mAction.getRevenue());
		add(params, "gt_ms", mAction.getGenerationTimeMilliseconds());
		add(params, "cdt", mAction.getClientDateTime());
		add(params, "new_visit", mAction.getNewVisit());
		add(params, "lat", mAction.getLatitude());
		add(params, "long", mAction.getLongitude());
		return params;
	}

	private static void add(List<URLParameter<? extends Object>> params, String name, Object value)
	{
		// Skipping null here is what leaves unset settings out of the request. Any other value is
		// later turned into text by String.valueOf, so a boolean would be sent as "true".
		if (value != null)
			params.add(new URLParameter<Object>(name, value));
	}

	/**
	 * name=value pairs joined with '&', each value URL-encoded as UTF-8.
	 */
	@Override
	public String getRequestParamString()
	{
		StringBuilder sb = new StringBuilder();
		try
		{
			for (URLParameter<? extends Object> param : getRequestParams())
			{
				if (sb.length() > 0)
					sb.append('&');
				// URLEncoder uses form encoding, so a space becomes '+' and '&' becomes %26: "Tea
				// & Cake" gives "Tea+%26+Cake". Names are appended without encoding.
				sb.append(param.getName()).append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
			}
		}
		catch (UnsupportedEncodingException e)
		{
			// Every Java runtime must support UTF-8, so this exception does not arise on a
			// conforming platform.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	@Override
	public String getRequestString()
	{
		// An empty parameter list still gives the tracking URL followed by a bare '?'.
		return mApplication.getTrackingUrl() + "?" + getRequestParamString();
	}
}
