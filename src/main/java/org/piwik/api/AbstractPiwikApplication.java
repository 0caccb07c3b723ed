/*
 * Shared base for site settings, with one field per IPiwikApplication getter and public setters.
 * Unlike the action holder, some values are computed on read: the recording flag becomes 1 or 0,
 * the resolution is joined from width and height, and the random string comes from the clock.
 */
package org.piwik.api;

public abstract class AbstractPiwikApplication implements IPiwikApplication
{

	private String mTrackingUrl = null;
	/**
	 * Starts at 0, but setSiteId takes a boxed Long, so it can also become null.
	 */
	private Long mSiteId = 0L;
	private boolean mRecording = true;
	private String mUserId = null;
	/**
	 * Width and height are primitive ints that default to 0, so an unset screen reads as "0x0".
	 */
	private int mWidth = 0;
	private int mHeight = 0;
	private String mUserAgentHttpHeader = null;
	private String mAcceptLanguageHttpHeader = null;
	private String mTokenAuth = null;
	private String mClientIp = null;
	private String mClientId = null;
	private String mCountry = null;
	private String mRegion = null;
	private String mCity = null;
	private String mUrl = null;

	@Override
	public String getTrackingUrl()
	{
		return mTrackingUrl;
	}

	public void setTrackingUrl(String url)
	{
		this.mTrackingUrl = url;
	}

	@Override
	public Long getSiteId()
	{
		return mSiteId;
	}

	public void setSiteId(Long mSiteId)
	{
		this.mSiteId = mSiteId;
	}

	@Override
	public Integer getRecording()
	{
		return mRecording ? 1 : 0;
	}

	public void setRecording(boolean b)
	{
		mRecording = b;
	}

	@Override
	public String getUserId()
	{
		return mUserId;
	}

	public void setUserId(String uuid)
	{
		// PiwikTracker passes its stored 16-character visitor id here for every site it registers.
		this.mUserId = uuid;
	}

	@Override
	public String getRandomString()
	{
		// Returns the current time in milliseconds as a decimal string, so two calls within the
		// same millisecond give the same value.
		return "" + System.currentTimeMillis();
	}

	@Override
	public String getResolution()
	{
		// Joins the two ints with an x, e.g. width 1080 and height 1920 give "1080x1920".
		return mWidth + "x" + mHeight;
	}

	public int getWidth()
	{
		return mWidth;
	}

	public void setWidth(int width)
	{
		mWidth = width;
	}

	public int getHeight()
	{
		return mHeight;
	}

	public void setHeight(int height)
	{
		mHeight = height;
	}

	@Override
	public String getUserAgentHttpHeader()
	{
		return mUserAgentHttpHeader;
	}

	public void setUserAgentHttpHeader(String mUserAgentHeader)
	{
		this.mUserAgentHttpHeader = mUserAgentHeader;
	}

	@Override
	public String getAcceptLanguageHttpHeader()
	{
		return mAcceptLanguageHttpHeader;
	}

	public void setAcceptLanguageHttpHeader(String mAcceptLanguageHeader)
	{
		this.mAcceptLanguageHttpHeader = mAcceptLanguageHeader;
	}

	@Override
	public String getTokenAuth()
	{
		return mTokenAuth;
	}

	public void setTokenAuth(String mTokenAuth)
	{
		this.mTokenAuth = mTokenAuth;
	}

	@Override
	public String getClientIp()
	{
		return mClientIp;
	}

	public void setClientIp(String mClientIp)
	{
		this.mClientIp = mClientIp;
	}

	@Override
	public String getClientId()
	{
		return mClientId;
	}

	public void setClientId(String mClientId)
	{
		this.mClientId = mClientId;
	}

	@Override
	public String getCountry()
	{
		return mCountry;
	}

	public void setCountry(String mCountry)
	{
		this.mCountry = mCountry;
	}

	@Override
	public String getRegion()
	{
		return mRegion;
	}

	public void setRegion(String mRegion)
	{
		this.mRegion = mRegion;
	}

	@Override
	public String getCity()
	{
		return mCity;
	}

	public void setCity(String mCity)
	{
		this.mCity = mCity;
	}

	@Override
	public String getUrl()
	{
		return mUrl;
	}

	public void setUrl(String mUrl)
	{
		this.mUrl = mUrl;
	}

}
