/*
 * Gson deserializer that reads the JSON value as a string and maps it to the generated ESTRole
 * through ESTRole.fromValue. Unknown text is handled by fromValue.
 */
package com.torvatec.psdz.securecoding.backend.util;

import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.ESTRole;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ESTRoleDeserializer implements JsonDeserializer<ESTRole> {

  @Override
  public ESTRole deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
    String typeString = json.getAsString();
    return ESTRole.fromValue(typeString);
  }

}
