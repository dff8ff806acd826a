// Stand-in for a remote security backend (the SWL security backend, SWL-Sec); test equipment on
// this machine, no part of the product.
package com.torvatec.standin.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Locale;

import org.bouncycastle.util.encoders.Hex;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The SWL security backend, answering at once (no polling):
 * <ul>
 * <li>POST .../signNCDs, body SignNCDRequest {"NCDRequest": [{"NCDHash", "CPS", "BTLD-SGBM-NO",
 * "CAFD-SGBM-ID"}]}: signs each NCD hash with the NCD signing key (PKCS#1 v1.5, the digest taken from
 * the hash length) and answers SignNCDResponse {"NCDResponse": [{"Signature", "CPS", "BTLD-SGBM-NO",
 * "CAFD-SGBM-ID", "keyAlgorithm": "RSA2048", "digest": "SHA256"|"SHA384"|"SHA512"}]}.</li>
 * <li>POST .../checkSwlSecurityPermissions, body {"VINList": {"VINPermission": [{"vin"}]}, "SGBMList":
 * {"SGBMPermission": [{"sgbmNo"}]}}: grants each well-formed VIN and SGBM number and answers with
 * "Status", "ESTRole" (setting standin.swlsec.role), "Validity" (one year), "TLID" (from the
 * caller) and both lists with "access".</li>
 * </ul>
 * A caller without Basic credentials or a client certificate gets 403.
 */
final class SwlSecStandIn extends StandInServer {

    private final SigningKey mKey;
    private final String mRole;

    SwlSecStandIn(String pName, SigningKey pKey, String pRole) {
        super(pName);
        mKey = pKey;
        mRole = pRole;
    }

    @Override
    void handle(Exchange pExchange) throws IOException, Exchange.Refused, GeneralSecurityException {
        String path = pExchange.path();
        if (!"POST".equals(pExchange.method())) {
            throw new Exchange.Refused(400, "SWL-Sec requests are sent with POST");
        }
        String caller = pExchange.caller();
        if (caller == null) {
            throw new Exchange.Refused(403, "no credentials and no client certificate");
        }
        if (path.endsWith("/signNCDs")) {
            pExchange.sendJson(200, signNcds(pExchange.jsonBody()));
        } else if (path.endsWith("/checkSwlSecurityPermissions")) {
            pExchange.sendJson(200, checkPermissions(pExchange.jsonBody(), caller));
        } else {
            throw new Exchange.Refused(400, "no such SWL-Sec endpoint: " + path);
        }
    }

    private JsonObject signNcds(JsonObject pRequest) throws Exchange.Refused, GeneralSecurityException {
        JsonArray requests = Exchange.array(pRequest, "NCDRequest", true);
        if (requests.size() == 0) {
            throw new Exchange.Refused(400, "SignNCDRequest without NCDRequest");
        }
        JsonArray responses = new JsonArray();
        for (JsonElement element : requests) {
            JsonObject ncd = Exchange.object(element, "NCDRequest");
            JsonElement hashElement = ncd.get("NCDHash");
            boolean arrayForm = Exchange.isByteArrayForm(hashElement);
            String hashText = Exchange.textOfBytes(hashElement);
            if (hashText == null) {
                throw new Exchange.Refused(400, "NCDRequest without NCDHash");
            }
            byte[] hash = Exchange.decodeBase64(hashText, "NCDHash");
            if (hash.length != 32 && hash.length != 48 && hash.length != 64) {
                throw new Exchange.Refused(400, "NCDHash of " + hash.length + " bytes is no SHA-256/384/512 hash");
            }
            String btld = Exchange.string(ncd, "BTLD-SGBM-NO", true);
            JsonObject response = new JsonObject();
            response.add("Signature", Exchange.bytesOfText(Base64.getEncoder().encodeToString(mKey.signHash(hash)), arrayForm));
            String cps = Exchange.textOfBytes(ncd.get("CPS"));
            if (cps != null) {
                Exchange.decodeBase64(cps, "CPS");
                response.add("CPS", Exchange.bytesOfText(cps, arrayForm));
            }
            response.addProperty("BTLD-SGBM-NO", btld);
            String cafd = Exchange.string(ncd, "CAFD-SGBM-ID", false);
            if (cafd != null) {
                response.addProperty("CAFD-SGBM-ID", cafd);
            }
            response.addProperty("keyAlgorithm", mKey.getKeyAlgorithmName());
            response.addProperty("digest", SigningKey.digestName(hash.length));
            responses.add(response);
        }
        JsonObject answer = new JsonObject();
        answer.add("NCDResponse", responses);
        return answer;
    }

    private JsonObject checkPermissions(JsonObject pRequest, String pCaller) throws Exchange.Refused, GeneralSecurityException {
        JsonArray vins = permissions(pRequest, "VINList", "VINPermission");
        JsonArray sgbms = permissions(pRequest, "SGBMList", "SGBMPermission");
        JsonArray vinAnswers = new JsonArray();
        for (JsonElement element : vins) {
            String vin = Exchange.string(Exchange.object(element, "VINPermission"), "vin", true);
            JsonObject answer = new JsonObject();
            answer.addProperty("vin", vin);
            answer.addProperty("access", Exchange.isVin(vin));
            vinAnswers.add(answer);
        }
        JsonArray sgbmAnswers = new JsonArray();
        for (JsonElement element : sgbms) {
            String sgbm = Exchange.string(Exchange.object(element, "SGBMPermission"), "sgbmNo", true);
            JsonObject answer = new JsonObject();
            answer.addProperty("sgbmNo", sgbm);
            answer.addProperty("access", sgbm.matches("[0-9A-Fa-f]{8}"));
            sgbmAnswers.add(answer);
        }
        JsonObject response = new JsonObject();
        response.addProperty("Status", "OK");
        response.addProperty("ESTRole", mRole);
        response.addProperty("Validity", LocalDate.now().plusYears(1).toString());
        byte[] callerHash = SigningKey.sha256(pCaller.getBytes(StandardCharsets.UTF_8));
        response.addProperty("TLID", Hex.toHexString(callerHash, 0, 4).toUpperCase(Locale.ROOT));
        JsonObject vinList = new JsonObject();
        vinList.add("VINPermission", vinAnswers);
        response.add("VINList", vinList);
        JsonObject sgbmList = new JsonObject();
        sgbmList.add("SGBMPermission", sgbmAnswers);
        response.add("SGBMList", sgbmList);
        return response;
    }

    private static JsonArray permissions(JsonObject pRequest, String pList, String pEntries) throws Exchange.Refused {
        JsonElement list = pRequest.get(pList);
        if (list == null || list.isJsonNull()) {
            throw new Exchange.Refused(400, "missing \"" + pList + "\"");
        }
        return Exchange.array(Exchange.object(list, pList), pEntries, false);
    }
}
