/*
 * Converts the SWL-Sec backend's data to and from JSON with one Gson instance that is set up once
 * and shared by all methods. The two createJsonRequest methods serialize the generated request
 * types, the two from-JSON methods parse the answers, and convertJsonResultForSignatureResult maps
 * a parsed signing answer to SignatureResult objects. Field names come from the naming policy, the
 * four enums from their deserializers, byte arrays from TextBytesAdapter and schema dates from
 * DateAdapter. Gson instances may be used from several threads, which the executor's pool threads
 * rely on.
 */
package com.torvatec.psdz.securecoding.backend.ba.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.backend.ba.SwlSecJsonHelperBA;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.CheckSwlSecurityPermissionRequest;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.CheckSwlSecurityPermissionResponse;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.DigestAlgorithm;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.ESTRole;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.KeyAlgorithm;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.NCDResponse;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.SignNCDRequest;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.SignNCDResponse;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.Status;
import com.torvatec.psdz.securecoding.backend.data.SignatureResult;
import com.torvatec.psdz.securecoding.backend.util.CustomFieldNamePolicy;
import com.torvatec.psdz.securecoding.backend.util.DigestAlgorithmDeserializer;
import com.torvatec.psdz.securecoding.backend.util.ESTRoleDeserializer;
import com.torvatec.psdz.securecoding.backend.util.KeyAlgorithmDeserializer;
import com.torvatec.psdz.securecoding.backend.util.SecureCodingUtils;
import com.torvatec.psdz.securecoding.backend.util.StatusDeserializer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * JSON of the SWL-Sec backend with Gson: field names from the JAXB annotations, enums by their schema
 * value, and byte fields (Base64 text held as bytes) as JSON strings.
 */
public class SwlSecJsonHelperBAImpl implements SwlSecJsonHelperBA {

    /**
     * The byte[] adapter is bound to that exact type. XMLGregorianCalendar is abstract, so its
     * adapter is registered for the type hierarchy so that it also covers the concrete subclasses
     * DatatypeFactory returns. nullSafe() writes JSON null for a null value and reads a JSON null
     * back as null without calling the adapter.
     */
    private final Gson mGson = new GsonBuilder().setFieldNamingStrategy(new CustomFieldNamePolicy())
        .registerTypeAdapter(DigestAlgorithm.class, new DigestAlgorithmDeserializer())
        .registerTypeAdapter(ESTRole.class, new ESTRoleDeserializer())
        .registerTypeAdapter(KeyAlgorithm.class, new KeyAlgorithmDeserializer())
        .registerTypeAdapter(Status.class, new StatusDeserializer())
        .registerTypeAdapter(byte[].class, new TextBytesAdapter().nullSafe())
        .registerTypeHierarchyAdapter(XMLGregorianCalendar.class, new DateAdapter().nullSafe()).create();

    @Override
    public String createJsonRequest(SignNCDRequest pSignNCDRequest) {
        return mGson.toJson(pSignNCDRequest);
    }

    @Override
    public String createJsonRequest(CheckSwlSecurityPermissionRequest pRequest) {
        return mGson.toJson(pRequest);
    }

    @Override
    public SignNCDResponse signNcdResponseFromJson(String pData) throws JsonSyntaxException {
        // Malformed JSON surfaces as JsonSyntaxException, and a bad date in the text does too,
        // because DateAdapter converts its failures to that type.
        return mGson.fromJson(pData, SignNCDResponse.class);
    }

    @Override
    public CheckSwlSecurityPermissionResponse checkSwlSecurityPermissionResponseFromJson(String pData)
        throws JsonSyntaxException {
        return mGson.fromJson(pData, CheckSwlSecurityPermissionResponse.class);
    }

    @Override
    public List<SignatureResult> convertJsonResultForSignatureResult(SignNCDResponse pResponse,
        List<RequestSignatureNcd> pRequestSignatureNcdList) {
        List<SignatureResult> results = new ArrayList<>();
        // One SignatureResult is built per NCDResponse, in the answer's order; for example, three
        // NCD responses give a list of three. Each is paired with its request by
        // SecureCodingUtils, using the requested NCD list.
        for (NCDResponse ncdResponse : pResponse.getNCDResponse()) {
            results.add(SecureCodingUtils.buildSignatureResult(ncdResponse, pRequestSignatureNcdList));
        }
        return results;
    }

    /** A schema date (yyyy-MM-dd, as the Validity of the permission answer) as its JSON string. */
    private static final class DateAdapter extends TypeAdapter<XMLGregorianCalendar> {

        @Override
        public void write(JsonWriter pOut, XMLGregorianCalendar pValue) throws IOException {
            // Writes the calendar's lexical schema form as a plain JSON string.
            pOut.value(pValue.toXMLFormat());
        }

        @Override
        public XMLGregorianCalendar read(JsonReader pIn) throws IOException {
            try {
                // A new DatatypeFactory is made for every read.
                return DatatypeFactory.newInstance().newXMLGregorianCalendar(pIn.nextString());
            } catch (DatatypeConfigurationException | IllegalArgumentException e) {
                // Both a missing factory and a string that is not a valid schema date become
                // JsonSyntaxException, so callers handle a single parse failure type.
                throw new JsonSyntaxException("not a schema date", e);
            }
        }
    }

    /** byte[] as the JSON string of its UTF-8 text (the backend's byte fields carry Base64 text). */
    private static final class TextBytesAdapter extends TypeAdapter<byte[]> {

        @Override
        public void write(JsonWriter pOut, byte[] pValue) throws IOException {
            // Gson would write a byte[] as an array of numbers. Here the bytes are written as
            // their UTF-8 text instead, so the ASCII bytes of the Base64 text "QUJD" are written
            // as the string "QUJD" rather than as [81,85,74,68].
            pOut.value(new String(pValue, StandardCharsets.UTF_8));
        }

        @Override
        public byte[] read(JsonReader pIn) throws IOException {
            // Handles JSON null itself as well, so the reader works even without the nullSafe
            // wrapper.
            if (pIn.peek() == JsonToken.NULL) {
                pIn.nextNull();
                return null;
            }
            // The inverse of write: the JSON string's UTF-8 bytes. The Base64 text is kept as it
            // is and not decoded.
            return pIn.nextString().getBytes(StandardCharsets.UTF_8);
        }
    }
}
