// Stand-in for a remote security backend (the secure coding backend, SCB); test equipment on this
// machine, no part of the product.
package com.torvatec.standin.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The secure coding backend: calculates and signs NCDs.
 * <ul>
 * <li>POST &lt;base&gt;/v2/request, body CalcRequest {"FA", "ecuData": [{"BTLD-SGBM-NO", "CAFD-SGBM-ID": [..]}],
 * "testerNo"}: answers {"requestId": id}; the NCDs are made in the background.</li>
 * <li>GET or POST &lt;base&gt;/v2/response/&lt;id&gt;: CalcAndSignResponse {"status": {"code"}, "vin17",
 * "signedNcd": [{"ncd", "status", "BTLD-SGBM-NO", "CAFD-SGBM-ID"}]}; status code IN_PROGRESS while the
 * work goes on, then OK (ERROR / PARTIAL if NCDs failed).</li>
 * <li>GET &lt;base&gt;/v2/certificate: the PEM chain of the NCD signing key.</li>
 * </ul>
 * Each NCD is a Motorola S-record file: an S0 header with the CAFD, the coding data at address 0
 * (derived from the vehicle order, the CAFD and the bootloader: the stand-in has no CAF data to
 * evaluate), and at the signature block address 0x1000 a SHA256withRSA signature over the coding
 * data. Byte fields carry Base64 text, as a JSON string or a number array like the request.
 */
final class ScbStandIn extends StandInServer {

    static final int SIGNATURE_BLOCK_ADDRESS = 0x1000;
    private static final Pattern SGBM_ID = Pattern.compile("([0-9A-Fa-f]{8})");
    private static final Pattern VIN_IN_XML = Pattern.compile("(?i)vin(?:17)?[^>=]*[>=]\\s*\"?([A-HJ-NPR-Z0-9]{17})");

    private final SigningKey mKey;
    private final StandInCa mCa;
    private final PolledRequests mRequests = new PolledRequests();

    ScbStandIn(StandInCa pCa, SigningKey pKey) {
        super("secure coding backend (SCB)");
        mCa = pCa;
        mKey = pKey;
    }

    @Override
    void handle(Exchange pExchange) throws IOException, Exchange.Refused, GeneralSecurityException {
        String path = pExchange.path();
        if (path.endsWith("/v2/certificate") && "GET".equals(pExchange.method())) {
            String pem = StandInCa.toPem(mKey.getCertificate()) + StandInCa.toPem(mCa.getCaCertificate());
            pExchange.send(200, "application/x-pem-file", pem.getBytes(StandardCharsets.US_ASCII));
            return;
        }
        if (path.endsWith("/v2/request")) {
            if (!"POST".equals(pExchange.method())) {
                throw new Exchange.Refused(400, "a calculation request is sent with POST");
            }
            JsonObject request = pExchange.jsonBody();
            Calculation calculation = new Calculation(request);
            String id = mRequests.submit(calculation::run);
            JsonObject answer = new JsonObject();
            answer.addProperty("requestId", id);
            pExchange.sendJson(200, answer);
            return;
        }
        int at = path.indexOf("/v2/response/");
        if (at >= 0) {
            String id = path.substring(at + "/v2/response/".length());
            JsonElement result = mRequests.poll(id);
            if (result == null) {
                JsonObject running = new JsonObject();
                running.add("status", status("IN_PROGRESS", null));
                running.add("signedNcd", new JsonArray());
                pExchange.sendJson(200, running);
            } else {
                pExchange.sendJson(200, result);
            }
            return;
        }
        throw new Exchange.Refused(400, "no such SCB endpoint: " + path);
    }

    static JsonObject status(String pCode, String pMessage) {
        JsonObject status = new JsonObject();
        status.addProperty("code", pCode);
        if (pMessage != null) {
            status.addProperty("errorMessage", pMessage);
        }
        return status;
    }

    /** One calculation request, checked when it comes in and worked on in the background. */
    private final class Calculation {

        private final boolean mArrayForm;
        private final String mFa;
        private final String mTesterNo;
        private final List<String[]> mBtldCafd = new ArrayList<>();

        Calculation(JsonObject pRequest) throws Exchange.Refused {
            JsonElement fa = pRequest.get("FA");
            mArrayForm = Exchange.isByteArrayForm(fa);
            String faText = Exchange.textOfBytes(fa);
            if (faText == null || faText.trim().isEmpty()) {
                throw new Exchange.Refused(400, "CalcRequest without FA");
            }
            mFa = new String(Exchange.decodeBase64(faText, "FA"), StandardCharsets.UTF_8);
            mTesterNo = Exchange.string(pRequest, "testerNo", true);
            if (!mTesterNo.matches("[0-9A-Fa-f]{6}")) {
                throw new Exchange.Refused(400, "testerNo must be six hex digits");
            }
            JsonArray ecuData = Exchange.array(pRequest, "ecuData", true);
            if (ecuData.size() == 0) {
                throw new Exchange.Refused(400, "CalcRequest without ecuData");
            }
            for (JsonElement element : ecuData) {
                JsonObject ecu = Exchange.object(element, "ecuData entry");
                String btld = Exchange.string(ecu, "BTLD-SGBM-NO", true);
                JsonArray cafds = Exchange.array(ecu, "CAFD-SGBM-ID", true);
                if (cafds.size() == 0) {
                    throw new Exchange.Refused(400, "ecuData of " + btld + " names no CAFD");
                }
                for (JsonElement cafd : cafds) {
                    mBtldCafd.add(new String[] { btld, cafd.getAsString() });
                }
            }
        }

        JsonElement run() throws GeneralSecurityException {
            JsonObject response = new JsonObject();
            Matcher vin = VIN_IN_XML.matcher(mFa);
            response.addProperty("vin17", vin.find() ? vin.group(1) : "");
            JsonArray signed = new JsonArray();
            int failed = 0;
            for (String[] pair : mBtldCafd) {
                JsonObject entry = new JsonObject();
                entry.addProperty("BTLD-SGBM-NO", pair[0]);
                entry.addProperty("CAFD-SGBM-ID", pair[1]);
                if (!SGBM_ID.matcher(pair[1]).find()) {
                    entry.add("status", status("ERROR", "CAFD " + pair[1] + " has no SGBM number"));
                    failed++;
                } else {
                    byte[] ncd = buildNcd(pair[0], pair[1]);
                    entry.add("ncd", Exchange.bytesOfText(Base64.getEncoder().encodeToString(ncd), mArrayForm));
                    entry.add("status", status("OK", null));
                }
                signed.add(entry);
            }
            String code = failed == 0 ? "OK" : failed == mBtldCafd.size() ? "ERROR" : "PARTIAL";
            response.add("status", status(code, failed == 0 ? null : failed + " NCD(s) could not be calculated"));
            response.add("signedNcd", signed);
            return response;
        }

        private byte[] buildNcd(String pBtld, String pCafd) throws GeneralSecurityException {
            byte[] codingData = SigningKey.sha256(pCafd.toUpperCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8),
                    pBtld.toUpperCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8), mTesterNo.getBytes(StandardCharsets.US_ASCII),
                    mFa.getBytes(StandardCharsets.UTF_8));
            byte[] signature = mKey.sign(codingData);
            StringBuilder text = new StringBuilder();
            text.append(SRecords.header(pCafd));
            text.append(SRecords.data(0, codingData));
            text.append(SRecords.data(SIGNATURE_BLOCK_ADDRESS, signature));
            text.append(SRecords.end());
            return text.toString().getBytes(StandardCharsets.US_ASCII);
        }
    }
}
