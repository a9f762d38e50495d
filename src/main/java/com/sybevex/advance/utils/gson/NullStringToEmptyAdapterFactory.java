/*
 * Supplies StringNullAdapter to Gson for values whose raw type is exactly String; any other type
 * gets no adapter here.
 */
package com.sybevex.advance.utils.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class NullStringToEmptyAdapterFactory implements TypeAdapterFactory {

	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		Class<T> rawType = (Class<T>) type.getRawType();
		if (rawType != String.class) {
			// Returning null lets Gson consult its other factories for this type.
			return null;
		}
		return (TypeAdapter<T>) new StringNullAdapter();
	}
}
