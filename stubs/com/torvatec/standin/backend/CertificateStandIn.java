// Stand-in for a remote security backend (the certificate and binding backend, CBB); test
// equipment on this machine, no part of the product.
package com.torvatec.standin.backend;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Locale;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.PKCSException;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequest;
import org.bouncycastle.util.encoders.Hex;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The certificate and binding backend. It speaks the JSON of the program's certificate request
 * and response files:
 * <ul>
 * <li>POST &lt;base&gt;/request, body {"vin": VIN17, "memoryObjects": [{"mEcu": {"mDiagAddress":
 * {"mOffset"}, "mBaseVariant"}, "mType": "CERTIFICATE", "mSerializedCertificate", "mSource"}]} (keys
 * also without the "m"): answers {"requestId": id}.</li>
 * <li>GET or POST &lt;base&gt;/response/&lt;id&gt;: {"mProgressStatus": RUNNING|SUCCESS, "mDurationOfLastRequest",
 * "mFailures": [], "mCalculatedCertificates": [...], "mCalculatedBindings": [...], "mCalculatedKeypacks": []},
 * each calculated object {"mMemoryObject": {..., "mSource": "CBB"}, "mOverallStatus", "mRoleStatus",
 * "mKeyIdStatus"}.</li>
 * </ul>
 * For each memory object of type CERTIFICATE the serialized value (a PKCS#10 request or an X.509
 * certificate; PEM, Base64 or hex DER) gives the ECU key: a request must carry a valid signature.
 * The backend issues an ECU certificate for that key and a binding certificate that ties it to the
 * VIN, both X.509 signed by the stand-in CA and returned as Base64 DER. Objects it cannot read are
 * answered with status MALFORMED.
 */
final class CertificateStandIn extends StandInServer {

    /** The provider for reading requests; not registered, so the JVM's provider list stays as it is. */
    private static final Provider BC = new BouncyCastleProvider();

    private final StandInCa mCa;
    private final PolledRequests mRequests = new PolledRequests();

    CertificateStandIn(StandInCa pCa) {
        super("certificate backend (CBB)");
        mCa = pCa;
    }

    @Override
    void handle(Exchange pExchange) throws IOException, Exchange.Refused {
        String path = pExchange.path();
        if (path.endsWith("/request")) {
            if (!"POST".equals(pExchange.method())) {
                throw new Exchange.Refused(400, "a certificate request is sent with POST");
            }
            JsonObject request = pExchange.jsonBody();
            String vin = field(request, "vin");
            if (!Exchange.isVin(vin)) {
                throw new Exchange.Refused(400, "no valid VIN in the request");
            }
            JsonArray objects = request.has("memoryObjects") ? Exchange.array(request, "memoryObjects", true)
                    : Exchange.array(request, "mMemoryObjects", true);
            if (objects.size() == 0) {
                throw new Exchange.Refused(400, "request without memory objects");
            }
            for (JsonElement object : objects) {
                Exchange.object(object, "memory object");
            }
            long start = System.currentTimeMillis();
            String id = mRequests.submit(() -> calculate(vin, objects, start));
            JsonObject answer = new JsonObject();
            answer.addProperty("requestId", id);
            pExchange.sendJson(200, answer);
            return;
        }
        int at = path.indexOf("/response/");
        if (at >= 0) {
            JsonElement result = mRequests.poll(path.substring(at + "/response/".length()));
            if (result == null) {
                JsonObject running = new JsonObject();
                running.addProperty("mProgressStatus", "RUNNING");
                pExchange.sendJson(200, running);
            } else {
                pExchange.sendJson(200, result);
            }
            return;
        }
        throw new Exchange.Refused(400, "no such certificate backend endpoint: " + path);
    }

    private static String field(JsonObject pObject, String pName) throws Exchange.Refused {
        String value = Exchange.string(pObject, pName, false);
        if (value == null) {
            value = Exchange.string(pObject, "m" + Character.toUpperCase(pName.charAt(0)) + pName.substring(1), false);
        }
        return value;
    }

    private static JsonElement member(JsonObject pObject, String pName) {
        JsonElement value = pObject.get(pName);
        return value != null ? value : pObject.get("m" + Character.toUpperCase(pName.charAt(0)) + pName.substring(1));
    }

    private JsonElement calculate(String pVin, JsonArray pObjects, long pStart) throws Exchange.Refused, GeneralSecurityException {
        JsonArray certificates = new JsonArray();
        JsonArray bindings = new JsonArray();
        for (JsonElement element : pObjects) {
            JsonObject object = element.getAsJsonObject();
            String type = field(object, "type");
            if (type != null && !"CERTIFICATE".equals(type)) {
                continue;
            }
            JsonElement ecu = member(object, "ecu");
            String ecuName = ecuName(ecu);
            PublicKey key = readKey(field(object, "serializedCertificate"));
            if (key == null) {
                certificates.add(calculated(ecu, "CERTIFICATE", null, "MALFORMED"));
                continue;
            }
            X509Certificate certificate = mCa.issue(name(ecuName, null), key, 5 * 365, KeyPurposeId.id_kp_clientAuth, null);
            certificates.add(calculated(ecu, "CERTIFICATE", certificate, "OK"));
            X509Certificate binding = mCa.issue(name(ecuName, pVin), key, 5 * 365, null, null);
            bindings.add(calculated(ecu, "BINDING", binding, "OK"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("mProgressStatus", "SUCCESS");
        result.addProperty("mDurationOfLastRequest", (int) (System.currentTimeMillis() - pStart));
        result.add("mFailures", new JsonArray());
        result.add("mCalculatedCertificates", certificates);
        result.add("mCalculatedBindings", bindings);
        result.add("mCalculatedKeypacks", new JsonArray());
        return result;
    }

    /** @return the ECU's name: base variant and diagnostic address, as far as given */
    private static String ecuName(JsonElement pEcu) throws Exchange.Refused {
        if (pEcu == null || !pEcu.isJsonObject()) {
            return "ECU";
        }
        JsonObject ecu = pEcu.getAsJsonObject();
        String variant = field(ecu, "baseVariant");
        JsonElement address = member(ecu, "diagAddress");
        String offset = null;
        if (address != null && address.isJsonObject()) {
            offset = field(address.getAsJsonObject(), "offset");
        } else if (address != null && address.isJsonPrimitive()) {
            offset = address.getAsString();
        }
        StringBuilder name = new StringBuilder(variant == null ? "ECU" : variant);
        if (offset != null && offset.matches("\\d+")) {
            name.append(String.format(Locale.ROOT, "_0x%02X", Integer.parseInt(offset)));
        }
        return name.toString();
    }

    private static X500Name name(String pEcu, String pVin) {
        X500NameBuilder builder = new X500NameBuilder(BCStyle.INSTANCE);
        builder.addRDN(BCStyle.CN, pVin == null ? pEcu : pVin + " " + pEcu);
        builder.addRDN(BCStyle.O, "Stand-in");
        builder.addRDN(BCStyle.OU, pVin == null ? "ECU" : "Binding");
        return builder.build();
    }

    private static JsonObject calculated(JsonElement pEcu, String pType, X509Certificate pCertificate, String pStatus)
            throws GeneralSecurityException {
        JsonObject memory = new JsonObject();
        if (pEcu != null) {
            memory.add("mEcu", pEcu);
        }
        memory.addProperty("mType", pType);
        if (pCertificate != null) {
            memory.addProperty("mSerializedCertificate", Base64.getEncoder().encodeToString(pCertificate.getEncoded()));
        }
        memory.addProperty("mSource", "CBB");
        JsonObject calculated = new JsonObject();
        calculated.add("mMemoryObject", memory);
        calculated.addProperty("mOverallStatus", "OK".equals(pStatus) ? "OK" : "DETAILED");
        JsonObject roles = new JsonObject();
        roles.addProperty(pType, pStatus);
        calculated.add("mRoleStatus", roles);
        calculated.add("mKeyIdStatus", new JsonObject());
        return calculated;
    }

    /**
     * @return the public key of a PKCS#10 request (after checking its signature) or of a
     *         certificate, or null if the text is neither
     */
    static PublicKey readKey(String pSerialized) {
        if (pSerialized == null || pSerialized.trim().isEmpty()) {
            return null;
        }
        String text = pSerialized.trim();
        try {
            if (text.startsWith("-----BEGIN")) {
                try (PEMParser parser = new PEMParser(new StringReader(text))) {
                    Object object = parser.readObject();
                    if (object instanceof PKCS10CertificationRequest) {
                        return checkedKey(new JcaPKCS10CertificationRequest(
                                ((PKCS10CertificationRequest) object).getEncoded()).setProvider(BC));
                    }
                    if (object instanceof X509CertificateHolder) {
                        return certificateKey(((X509CertificateHolder) object).getEncoded());
                    }
                    return null;
                }
            }
            byte[] der = text.matches("(?i)[0-9a-f\\s]+") && text.replaceAll("\\s", "").length() % 2 == 0
                    ? Hex.decode(text.replaceAll("\\s", "")) : Base64.getMimeDecoder().decode(text);
            try {
                return checkedKey(new JcaPKCS10CertificationRequest(der).setProvider(BC));
            } catch (IOException | IllegalArgumentException | ClassCastException notARequest) {
                return certificateKey(der);
            }
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    private static PublicKey checkedKey(JcaPKCS10CertificationRequest pRequest) throws GeneralSecurityException, IOException {
        try {
            if (!pRequest.isSignatureValid(new JcaContentVerifierProviderBuilder().setProvider(BC).build(pRequest.getSubjectPublicKeyInfo()))) {
                throw new GeneralSecurityException("certification request with a wrong signature");
            }
        } catch (PKCSException | OperatorCreationException e) {
            throw new GeneralSecurityException(e);
        }
        return pRequest.getPublicKey();
    }

    private static PublicKey certificateKey(byte[] pDer) throws GeneralSecurityException {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        return factory.generateCertificate(new ByteArrayInputStream(pDer)).getPublicKey();
    }

}
