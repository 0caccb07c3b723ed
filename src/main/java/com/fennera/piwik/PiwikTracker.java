/*
 * A Cordova plugin that sends page-view hits from the web layer. initialize loads or creates a
 * visitor id and sets up one Volley queue and the list of registered sites. The "init" action adds
 * a SimplePiwikApplication and answers with its list index. The "trackview" action then uses that
 * index on a pool thread: it builds a SimplePiwikAction, turns the site and action into a request
 * URL through PiwikDataAPI1, and queues that URL. init must come first, since trackview needs its
 * index.
 */
package com.fennera.piwik;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.piwik.SimplePiwikAction;
import org.piwik.SimplePiwikApplication;
import org.piwik.api.IPiwikRequestURLBuilder;
import org.piwik.api1.PiwikDataAPI1;
import org.piwik.util.CryptoUtils;

public class PiwikTracker extends CordovaPlugin
{

	protected final static String LOG_TAG = "CordovaPiwikTracker";

	private ExecutorService mThreadPool;
	private RequestQueue mRequestQueue;
	private List<SimplePiwikApplication> mApps;
	private String mUUID;

	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView)
	{
		super.initialize(cordova, webView);

		SharedPreferences prefs = this.cordova.getActivity().getSharedPreferences("PiwikTracker", Context.MODE_PRIVATE);

		// Keep a persistent 16-character visitor id, derived once from a random UUID
		mUUID = prefs.getString("UUID", "");
		// On first run the empty default has length 0, so a new id is made; any stored value of
		// another length is also replaced.
		if (mUUID.length() != 16)
		{
			mUUID = CryptoUtils.md5(UUID.randomUUID().toString());
			// Keeps only the last 16 characters of the hash string, so the id has the fixed length
			// checked above.
			mUUID = mUUID.substring(mUUID.length() - 16);

			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("UUID", mUUID);
			// commit writes synchronously, so the id is stored by the time initialize returns.
			editor.commit();
		}

		// Built on the application context rather than the activity; every tracking request goes
		// through this one queue.
		mRequestQueue = Volley.newRequestQueue(this.cordova.getActivity().getApplicationContext());
		// init adds on Cordova's thread while trackView reads on the pool's threads
		mApps = Collections.synchronizedList(new ArrayList<SimplePiwikApplication>(2));
		mThreadPool = this.cordova.getThreadPool();
	}

	@Override
	public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException
	{
		// Lowercasing with a fixed English locale lets "trackView" match "trackview" whatever the
		// device locale is; a null action skips this and falls through to super.execute.
		if (action != null)
			action = action.toLowerCase(Locale.ENGLISH);

		if ("init".equals(action))
			this.init(args, callbackContext);
		else if ("trackview".equals(action))
		{
			// Tracking runs on the Cordova thread pool, not the calling thread. Missing or mistyped
			// arguments answer a JSON error, an unknown index an error.
			mThreadPool.submit(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						PiwikTracker.this.trackView(args, callbackContext);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
						callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
					}
					catch (RuntimeException e)
					{
						e.printStackTrace();
						callbackContext.error(e.getMessage());
					}
				}
			});
		}
		else
			return super.execute(action, args, callbackContext);

		// True tells Cordova the action was handled; the real result reaches the callback later,
		// and for trackview only after the HTTP reply.
		return true;
	}

	public RequestQueue getRequestQueue()
	{
		return mRequestQueue;
	}

	public void init(JSONArray args, CallbackContext callbackContext) throws JSONException
	{
		// Arguments are read by position: tracking URL, base URL, site id, then an options object;
		// a missing or mistyped one throws JSONException before anything is added.
		String trackingUrl = args.getString(0);
		String baseUrl = args.getString(1);
		Long siteId = args.getLong(2);
		JSONObject json = args.getJSONObject(3);

		SimplePiwikApplication app = new SimplePiwikApplication(trackingUrl, siteId, json);
		app.setUrl(baseUrl);
		app.setUserId(mUUID);

		mApps.add(app);
		// Answers with the new entry's index, e.g. 0 for the first call and 1 for the second;
		// calling init twice with the same values still adds two entries.
		callbackContext.success(mApps.size() - 1);
	}

	public void trackView(JSONArray args, final CallbackContext callbackContext) throws JSONException
	{
		int appIndex = args.getInt(0);
		String actionName = args.getString(1);
		String actionUrl = args.getString(2);
		JSONObject json = args.getJSONObject(3);

		SimplePiwikAction spa = new SimplePiwikAction(actionName, actionUrl, json);

		PiwikDataAPI1 data = new PiwikDataAPI1(mApps.get(appIndex), spa);
		IPiwikRequestURLBuilder urlBuilder = data.getRequestURLBuilder();

		// The URL-only StringRequest constructor sends a GET; the response body is ignored apart
		// from a debug log.
		StringRequest request = new StringRequest(urlBuilder.getRequestString(), new Response.Listener<String>()
		{
			@Override
			public void onResponse(String response)
			{
				Log.d(LOG_TAG, "Response received");
				callbackContext.success();
			}

		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				error.printStackTrace();
				callbackContext.error(error.getMessage());
			}

		});

		// Returns at once; Volley runs the request and later calls one of the two listeners, so
		// the callback is answered from there.
		this.getRequestQueue().add(request);
	}
}
