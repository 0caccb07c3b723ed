/*
 * Turns tracking data into request parameters and strings; PiwikTracker sends the result of
 * getRequestString as the request URL.
 */
package org.piwik.api;

import java.util.List;

public interface IPiwikRequestURLBuilder
{
	public abstract String getRequestParamString();

	public abstract List<URLParameter<? extends Object>> getRequestParams();

	public abstract String getRequestString();
}
