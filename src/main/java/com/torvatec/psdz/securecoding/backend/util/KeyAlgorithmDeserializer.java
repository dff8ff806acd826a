/*
 * Gson deserializer that reads the JSON value as a string and maps it to the generated
 * KeyAlgorithm through KeyAlgorithm.fromValue. Unknown text is handled by fromValue.
 */
package com.torvatec.psdz.securecoding.backend.util;

import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.KeyAlgorithm;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class KeyAlgorithmDeserializer implements JsonDeserializer<KeyAlgorithm> {

  @Override
  public KeyAlgorithm deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
    String typeString = json.getAsString();
    return KeyAlgorithm.fromValue(typeString);
  }

}
