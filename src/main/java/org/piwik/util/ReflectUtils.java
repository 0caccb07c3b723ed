/*
 * Sets an object's properties from JSON by finding public setters by name through reflection.
 * assignValuesBySetters walks the keys and hands each one to assignValueBySetterWithKey. That
 * method builds the setter name, lets convert narrow JSON numbers to the setter's parameter type,
 * and invokes the setter. A key that fails is printed, and the remaining keys are still applied.
 */
package org.piwik.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ReflectUtils
{

	/**
	 * Calls the target's public setter named "set" + key with its first letter upper-cased, with a
	 * JSON number converted to the setter's int, long or float parameter type.
	 *
	 * @throws IllegalArgumentException when the target has no such setter or the value doesn't fit
	 */
	public static void assignValueBySetterWithKey(Object target, String key, Object value) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
		// For example, key "siteId" gives "setSiteId". Locale.ENGLISH keeps the upper-casing the
		// same on every device locale; under a Turkish locale, 'i' would become a dotted capital.
		String setterName = "set" + key.substring(0, 1).toUpperCase(Locale.ENGLISH) + key.substring(1);
		// getMethods includes inherited public methods and returns them in no fixed order. If two
		// one-argument overloads share the name, which one gets called is not determined.
		for (Method method : target.getClass().getMethods())
		{
			if (method.getName().equals(setterName) && method.getParameterTypes().length == 1)
			{
				// A value the setter cannot take, such as a string for a long, makes invoke throw
				// IllegalArgumentException; assignValuesBySetters prints it and moves on.
				method.invoke(target, convert(value, method.getParameterTypes()[0]));
				return;
			}
		}
		throw new IllegalArgumentException("No setter " + setterName + " on " + target.getClass().getName());
	}

	/**
	 * Applies each entry of the JSON object, when there is one, through the target's matching setter.
	 * An entry that can't be applied is printed and skipped.
	 */
	public static void assignValuesBySetters(Object target, JSONObject json)
	{
		if (json != null)
		{
			// Apply each JSON entry through the setter matching its key
			Iterator<String> keys = json.keys();
			while (keys.hasNext())
			{
				String key = keys.next();
				try
				{
					// json.get gives the stored value, so numbers arrive as Number objects and are
					// narrowed by convert. A failure on one key does not stop the loop.
					assignValueBySetterWithKey(target, key, json.get(key));
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				catch (IllegalArgumentException e)
				{
					e.printStackTrace();
				}
				catch (IllegalAccessException e)
				{
					e.printStackTrace();
				}
				catch (InvocationTargetException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	private static Object convert(Object value, Class<?> type)
	{
		// Only int, long and float targets are converted: 52.5 for a Float setter becomes 52.5f,
		// and 9 for an Integer setter becomes Integer 9. A number outside int range is truncated
		// by intValue rather than rejected. Booleans and strings pass through unchanged.
		if (value instanceof Number)
		{
			Number number = (Number) value;
			if (type == int.class || type == Integer.class)
				return number.intValue();
			if (type == long.class || type == Long.class)
				return number.longValue();
			if (type == float.class || type == Float.class)
				return number.floatValue();
		}
		return value;
	}
}
