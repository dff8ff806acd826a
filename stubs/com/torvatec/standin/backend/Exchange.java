// Stand-in for a remote security backend (test equipment on this machine); no part of the product.
package com.torvatec.standin.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Base64;

import javax.net.ssl.SSLPeerUnverifiedException;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;

/**
 * One HTTP exchange of a stand-in backend: reads the request body, answers JSON or XML, and sends
 * the error answer that the client's security backend runnable reads: status 400/403/500 with a
 * body {"errorCode": n, "errorMsg": "..."}.
 */
final class Exchange {

    /** A request the stand-in refuses; carries the HTTP status and the message. */
    static final class Refused extends Exception {
        private static final long serialVersionUID = 1L;
        final int mStatus;

        Refused(int pStatus, String pMessage) {
            super(pMessage);
            mStatus = pStatus;
        }
    }

    private final HttpExchange mExchange;
    private byte[] mBody;

    Exchange(HttpExchange pExchange) {
        mExchange = pExchange;
    }

    String method() {
        return mExchange.getRequestMethod();
    }

    /** @return the request path with any trailing ";" or "/" removed */
    String path() {
        String path = mExchange.getRequestURI().getPath();
        while (path.endsWith("/") || path.endsWith(";")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    String query() {
        return mExchange.getRequestURI().getRawQuery();
    }

    String header(String pName) {
        return mExchange.getRequestHeaders().getFirst(pName);
    }

    byte[] body() throws IOException {
        if (mBody == null) {
            try (InputStream in = mExchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                mBody = out.toByteArray();
            }
        }
        return mBody;
    }

    String bodyText() throws IOException {
        return new String(body(), StandardCharsets.UTF_8);
    }

    /** @return the body as a JSON object; an empty or non-JSON body is refused with 400 */
    JsonObject jsonBody() throws IOException, Refused {
        String text = bodyText().trim();
        if (text.isEmpty()) {
            throw new Refused(400, "empty request body");
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            if (!element.isJsonObject()) {
                throw new Refused(400, "request body is not a JSON object");
            }
            return element.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new Refused(400, "request body is not JSON: " + e.getMessage());
        }
    }

    /**
     * @return the user of a Basic authorization header, the subject of a TLS client certificate,
     *         or null if the caller is not identified
     */
    String caller() {
        String auth = header("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            try {
                String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
                int colon = pair.indexOf(':');
                if (colon > 0 && colon < pair.length() - 1) {
                    return pair.substring(0, colon);
                }
            } catch (IllegalArgumentException e) {
                return null;
            }
            return null;
        }
        if (mExchange instanceof HttpsExchange) {
            try {
                Certificate[] peer = ((HttpsExchange) mExchange).getSSLSession().getPeerCertificates();
                if (peer.length > 0 && peer[0] instanceof X509Certificate) {
                    return ((X509Certificate) peer[0]).getSubjectX500Principal().getName();
                }
            } catch (SSLPeerUnverifiedException e) {
                return null;
            }
        }
        return null;
    }

    void sendJson(int pStatus, JsonElement pJson) throws IOException {
        send(pStatus, "application/json; charset=UTF-8", pJson.toString().getBytes(StandardCharsets.UTF_8));
    }

    void sendError(int pStatus, String pMessage) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", pStatus);
        error.addProperty("errorMsg", pMessage);
        sendJson(pStatus, error);
    }

    void send(int pStatus, String pContentType, byte[] pBody) throws IOException {
        mExchange.getResponseHeaders().set("Content-Type", pContentType);
        mExchange.sendResponseHeaders(pStatus, pBody.length == 0 ? -1 : pBody.length);
        try (OutputStream out = mExchange.getResponseBody()) {
            out.write(pBody);
        }
    }

    // ---- JSON value helpers -------------------------------------------------------------------

    /**
     * The JAXB-made DTOs of the secure coding client hold byte[] fields that carry Base64 text.
     * Gson writes such a field either as an array of numbers (no adapter) or, with a string
     * adapter, as a JSON string. Both are read here as the text they carry.
     */
    static String textOfBytes(JsonElement pElement) throws Refused {
        if (pElement == null || pElement.isJsonNull()) {
            return null;
        }
        if (pElement.isJsonPrimitive() && pElement.getAsJsonPrimitive().isString()) {
            return pElement.getAsString();
        }
        if (pElement.isJsonArray()) {
            JsonArray array = pElement.getAsJsonArray();
            byte[] bytes = new byte[array.size()];
            for (int i = 0; i < bytes.length; i++) {
                JsonElement item = array.get(i);
                if (!item.isJsonPrimitive() || !item.getAsJsonPrimitive().isNumber()) {
                    throw new Refused(400, "byte array holds a non-number");
                }
                bytes[i] = (byte) item.getAsInt();
            }
            return new String(bytes, StandardCharsets.UTF_8);
        }
        throw new Refused(400, "expected a string or a byte array, got " + pElement);
    }

    /** @return true if the element is written as a JSON array (the no-adapter form of byte[]) */
    static boolean isByteArrayForm(JsonElement pElement) {
        return pElement != null && pElement.isJsonArray();
    }

    /** Writes text for a byte[] field in the same form the request used. */
    static JsonElement bytesOfText(String pText, boolean pArrayForm) {
        if (!pArrayForm) {
            return new JsonPrimitive(pText);
        }
        JsonArray array = new JsonArray();
        for (byte b : pText.getBytes(StandardCharsets.UTF_8)) {
            array.add(b);
        }
        return array;
    }

    static byte[] decodeBase64(String pText, String pWhat) throws Refused {
        try {
            return Base64.getMimeDecoder().decode(pText.trim());
        } catch (IllegalArgumentException e) {
            throw new Refused(400, pWhat + " is not Base64");
        }
    }

    static String string(JsonObject pObject, String pKey, boolean pRequired) throws Refused {
        JsonElement value = pObject.get(pKey);
        if (value == null || value.isJsonNull()) {
            if (pRequired) {
                throw new Refused(400, "missing \"" + pKey + "\"");
            }
            return null;
        }
        if (!value.isJsonPrimitive()) {
            throw new Refused(400, "\"" + pKey + "\" is not a plain value");
        }
        return value.getAsString();
    }

    static JsonArray array(JsonObject pObject, String pKey, boolean pRequired) throws Refused {
        JsonElement value = pObject.get(pKey);
        if (value == null || value.isJsonNull()) {
            if (pRequired) {
                throw new Refused(400, "missing \"" + pKey + "\"");
            }
            return new JsonArray();
        }
        if (!value.isJsonArray()) {
            throw new Refused(400, "\"" + pKey + "\" is not an array");
        }
        return value.getAsJsonArray();
    }

    static JsonObject object(JsonElement pElement, String pWhat) throws Refused {
        if (pElement == null || !pElement.isJsonObject()) {
            throw new Refused(400, pWhat + " is not an object");
        }
        return pElement.getAsJsonObject();
    }

    /** A VIN: 17 characters, digits and capital letters without I, O and Q. */
    static boolean isVin(String pVin) {
        return pVin != null && pVin.matches("[A-HJ-NPR-Z0-9]{17}");
    }
}
