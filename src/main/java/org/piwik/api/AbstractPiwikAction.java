/*
 * A plain holder of the values for one tracked action. Each field has a getter from IPiwikAction
 * and a matching public setter, with no checks or conversion except for the new-visit flag. A
 * field left unset reads back as null, so null means not set.
 */
package org.piwik.api;

/**
 * Not declared abstract, so it can be created directly, with every value null and the new-visit
 * flag on.
 */
public class AbstractPiwikAction implements IPiwikAction
{

	private String mName = null;
	private String mUrlReferrer = null;
	private String mClientVariables = null;
	private String mIdvc = null;
	/**
	 * Timestamps are boxed so that null can mean unset; nothing here converts or checks their
	 * unit.
	 */
	private Long mViewTimestamp = null;
	private Long mIdTimestamp = null;
	/**
	 * Hours, minutes and seconds are separate nullable Integers with no range check, so a value
	 * such as 25 or -1 is kept as given.
	 */
	private Integer mHours = null;
	private Integer mMinutes = null;
	private Integer mSeconds = null;
	private String mLink = null;
	private String mDownload = null;
	private String mSearch = null;
	private String mSearchCategory = null;
	/**
	 * Search count and revenue are stored as Strings, so no number parsing or formatting happens
	 * in this class.
	 */
	private String mSearchCount = null;
	private String mIdGoal = null;
	private String mRevenue = null;
	private Long mGenerationTimeMilliseconds = null;
	private String mClientDateTime = null;
	/**
	 * The only primitive flag: it starts true, so getNewVisit returns 1 until setNewVisit(false)
	 * is called.
	 */
	private boolean mNewVisit = true;
	/**
	 * Coordinates are nullable Floats; setting only one of them leaves the other null.
	 */
	private Float mLatitude = null;
	private Float mLongitude = null;
	/**
	 * Has no initializer but, as an object field, also starts null.
	 */
	private String mUrlAppendix;

	@Override
	public String getName()
	{
		return mName;
	}

	public void setName(String mName)
	{
		this.mName = mName;
	}

	@Override
	public String getUrlReferrer()
	{
		return mUrlReferrer;
	}

	public void setUrlReferrer(String mUrlReferrer)
	{
		this.mUrlReferrer = mUrlReferrer;
	}

	@Override
	public String getClientVariables()
	{
		return mClientVariables;
	}

	public void setClientVariables(String mClientVariables)
	{
		this.mClientVariables = mClientVariables;
	}

	@Override
	public String getIdvc()
	{
		return mIdvc;
	}

	public void setIdvc(String mIdvc)
	{
		this.mIdvc = mIdvc;
	}

	@Override
	public Long getViewTimestamp()
	{
		return mViewTimestamp;
	}

	public void setViewTimestamp(Long mViewTimestamp)
	{
		this.mViewTimestamp = mViewTimestamp;
	}

	@Override
	public Long getIdTimestamp()
	{
		return mIdTimestamp;
	}

	public void setIdTimestamp(Long mIdTimestamp)
	{
		this.mIdTimestamp = mIdTimestamp;
	}

	@Override
	public Integer getHours()
	{
		return mHours;
	}

	public void setHours(Integer mHours)
	{
		this.mHours = mHours;
	}

	@Override
	public Integer getMinutes()
	{
		return mMinutes;
	}

	public void setMinutes(Integer mMinutes)
	{
		this.mMinutes = mMinutes;
	}

	@Override
	public Integer getSeconds()
	{
		return mSeconds;
	}

	public void setSeconds(Integer mSeconds)
	{
		this.mSeconds = mSeconds;
	}

	@Override
	public String getLink()
	{
		return mLink;
	}

	public void setLink(String mLink)
	{
		this.mLink = mLink;
	}

	@Override
	public String getDownload()
	{
		return mDownload;
	}

	public void setDownload(String mDownload)
	{
		this.mDownload = mDownload;
	}

	@Override
	public String getSearch()
	{
		return mSearch;
	}

	public void setSearch(String mSearch)
	{
		this.mSearch = mSearch;
	}

	@Override
	public String getSearchCategory()
	{
		return mSearchCategory;
	}

	public void setSearchCategory(String mSearchCategory)
	{
		this.mSearchCategory = mSearchCategory;
	}

	@Override
	public String getSearchCount()
	{
		return mSearchCount;
	}

	public void setSearchCount(String mSearchCount)
	{
		this.mSearchCount = mSearchCount;
	}

	@Override
	public String getIdGoal()
	{
		return mIdGoal;
	}

	public void setIdGoal(String mIdGoal)
	{
		this.mIdGoal = mIdGoal;
	}

	@Override
	public String getRevenue()
	{
		return mRevenue;
	}

	public void setRevenue(String mRevenue)
	{
		this.mRevenue = mRevenue;
	}

	@Override
	public Long getGenerationTimeMilliseconds()
	{
		return mGenerationTimeMilliseconds;
	}

	public void setGenerationTimeMilliseconds(Long mGenerationTimeMilliseconds)
	{
		this.mGenerationTimeMilliseconds = mGenerationTimeMilliseconds;
	}

	@Override
	public String getClientDateTime()
	{
		return mClientDateTime;
	}

	public void setClientDateTime(String mClientDateTime)
	{
		this.mClientDateTime = mClientDateTime;
	}

	@Override
	public Integer getNewVisit()
	{
		// Converts the boolean to an Integer: true gives 1 and false gives 0, never null.
		return mNewVisit ? 1 : 0;
	}

	public void setNewVisit(boolean b)
	{
		// Takes a primitive boolean, so unlike the other fields this flag cannot be reset to null.
		this.mNewVisit = b;
	}

	@Override
	public Float getLatitude()
	{
		return mLatitude;
	}

	public void setLatitude(Float mLatitude)
	{
		this.mLatitude = mLatitude;
	}

	@Override
	public Float getLongitude()
	{
		return mLongitude;
	}

	public void setLongitude(Float mLongitude)
	{
		this.mLongitude = mLongitude;
	}

	@Override
	public String getUrlAppendix()
	{
		return mUrlAppendix;
	}

	public void setUrlAppendix(String urlAppendix)
	{
		mUrlAppendix = urlAppendix;
	}
}
