package com.torvatec.esys.commons.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reading JSON files and values.
 */
public final class JsonUtils {

	private JsonUtils() {
	}

	/**
	 * @return the JSON object in the file (UTF-8)
	 * @throws EsysException if the file cannot be read or holds no JSON object
	 */
	public static JsonObject readJsonFile(String path) throws EsysException {
		try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
			JsonElement element = JsonParser.parseReader(reader);
			if (!element.isJsonObject()) {
				throw new EsysAppException("C033", path);
			}
			return element.getAsJsonObject();
		} catch (IOException | JsonParseException ex) {
			throw new EsysAppException("C033", new Object[] { path }, ex);
		}
	}

	/**
	 * @throws EsysException if the key is missing or holds no primitive value
	 */
	public static JsonPrimitive getAsJsonPrimitive(JsonObject obj, String key) throws EsysException {
		return getAsJsonPrimitive(obj, key, true);
	}

	/**
	 * @param required true to fail on a missing key; false gives null for it
	 * @throws EsysException if the key is required and missing, or holds no primitive value
	 */
	public static JsonPrimitive getAsJsonPrimitive(JsonObject obj, String key, boolean required) throws EsysException {
		JsonElement element = obj.get(key);
		if (element == null || element.isJsonNull()) {
			if (required) {
				throw new EsysAppException("C034", key);
			}
			return null;
		}
		if (!element.isJsonPrimitive()) {
			throw new EsysAppException("C035", key);
		}
		return element.getAsJsonPrimitive();
	}
}
