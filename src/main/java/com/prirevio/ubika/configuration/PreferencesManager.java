/*
 * Declares a key-value settings contract. Values go in through set overloads for int, boolean,
 * String, Date or any Object, and come back by key through typed getters. getObject takes either a
 * Class or a reflective Type.
 */
package com.prirevio.ubika.configuration;

import java.lang.reflect.Type;
import java.util.Date;

public interface PreferencesManager {
	public abstract void clear();

	public abstract String get(String key);

	public abstract boolean getBoolean(String key);

	public abstract Date getDate(String key);

	public abstract int getInt(String key);

	public abstract <T> T getObject(String key, Class<T> valueType);

	public abstract <T> T getObject(String key, Type valueType);

	public abstract void set(String key, int value);

	public abstract void set(String key, Object value);

	public abstract void set(String key, String value);

	public abstract void set(String key, Date value);

	public abstract void set(String key, boolean value);

}
