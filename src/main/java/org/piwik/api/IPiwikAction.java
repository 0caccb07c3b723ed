/*
 * Read-only view of one tracked action's values, using boxed types so each value can be null when
 * unset; AbstractPiwikAction implements it.
 */
package org.piwik.api;

public interface IPiwikAction
{

	public abstract String getName();

	public abstract String getUrlReferrer();

	public abstract String getClientVariables();

	public abstract String getIdvc();

	/**
	 * Both timestamps are Longs and the hour, minute and second getters return Integers, so
	 * callers must handle null.
	 */
	public abstract Long getViewTimestamp();

	public abstract Long getIdTimestamp();

	public abstract Integer getHours();

	public abstract Integer getMinutes();

	public abstract Integer getSeconds();

	public abstract String getLink();

	public abstract String getDownload();

	public abstract String getSearch();

	public abstract String getSearchCategory();

	public abstract String getSearchCount();

	public abstract String getIdGoal();

	public abstract String getRevenue();

	public abstract Long getGenerationTimeMilliseconds();

	public abstract String getClientDateTime();

	/**
	 * An Integer flag rather than a boolean; AbstractPiwikAction returns 1 or 0.
	 */
	public abstract Integer getNewVisit();

	public abstract Float getLatitude();

	public abstract Float getLongitude();

	/**
	 * AbstractPiwikAction returns this string as stored, which is null unless it has been set.
	 */
	public abstract String getUrlAppendix();
}
