/*
 * Holds one fixed name and value; PiwikDataAPI1 makes one for each non-null tracking value and
 * encodes it into the query string.
 */
package org.piwik.api;

/**
 * One request parameter: its name and its value.
 */
public class URLParameter<T>
{

	private final String mName;
	private final T mValue;

	public URLParameter(String name, T value)
	{
		mName = name;
		mValue = value;
	}

	public String getName()
	{
		return mName;
	}

	public T getValue()
	{
		return mValue;
	}
}
