/*
 * Builds an action from a name and a URL appendix, then lets each entry of the JSON object
 * override one setting through its public setter.
 */
package org.piwik;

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

		ReflectUtils.assignValuesBySetters(this, json);
	}
}
