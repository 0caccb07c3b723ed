/*
 * Read-only view of a site's settings; AbstractPiwikApplication implements it, and PiwikTracker
 * passes an implementation, together with an action, to PiwikDataAPI1.
 */
package org.piwik.api;

public interface IPiwikApplication
{

	public abstract String getTrackingUrl();

	public abstract Long getSiteId();

	/**
	 * An Integer flag; AbstractPiwikApplication returns 1 or 0.
	 */
	public abstract Integer getRecording();

	public abstract String getUserId();

	public abstract String getRandomString();

	/**
	 * A single string rather than two numbers; AbstractPiwikApplication forms it as width x
	 * height.
	 */
	public abstract String getResolution();

	public abstract String getUserAgentHttpHeader();

	public abstract String getAcceptLanguageHttpHeader();

	public abstract String getTokenAuth();

	public abstract String getClientIp();

	public abstract String getClientId();

	public abstract String getCountry();

	public abstract String getRegion();

	public abstract String getCity();

	public abstract String getUrl();
}
