package org.piwik;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.piwik.api.AbstractPiwikAction;
import org.piwik.util.ReflectUtils;

/**
 * Action whose settings may be overridden key by key from a JSON object.
 */
public class SimplePiwikAction extends AbstractPiwikAction
{

	public SimplePiwikAction(String name, String urlAppendix, JSONObject json)
	{
		setName(name);
		setUrlAppendix(urlAppendix);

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
				catch (JSONException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
