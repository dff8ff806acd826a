// Stand-in for a remote backend (the software logistics cockpit); test equipment on this machine,
// no part of the product.
package com.torvatec.standin.backend;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.util.encoders.Hex;

import com.google.gson.JsonObject;
import com.torvatec.standin.vehicle.StandInVehicle;

/**
 * The software logistics cockpit:
 * <ul>
 * <li>POST /oauth/token, form grant_type=password, username, password: answers {"access_token",
 * "token_type": "bearer", "expires_in"}; the token is the user and expiry with an HMAC of a key made
 * at start.</li>
 * <li>GET /api/v1/svkpreview?iStufe=&amp;alternateIStufe=&amp;fa=&amp;bntn=&amp;da=, header
 * "Authorization: Bearer &lt;token&gt;": the target SVT as XML. One ECU per diagnosis address (da, hex),
 * named by the BNTN variant of the same position if given, else by the base variant that the
 * vehicle description (setting standin.swlcockpit.vehicle, the vehicle stand-in's JSON file) installs
 * at that address, else ECU_&lt;address&gt;; its SVK (HWEL, BTLD, SWFL, CAFD) is derived from the
 * I-level (series and the version numbers) and the address. The stand-in has no other software
 * logistics data, so a request without diagnosis addresses is refused (400).</li>
 * </ul>
 */
final class SwlCockpitStandIn extends StandInServer {

    private static final long TOKEN_SECONDS = 3600;
    private static final String[] PROCESS_CLASSES = { "HWEL", "BTLD", "SWFL", "CAFD" };

    private final byte[] mSecret = new byte[32];
    /** The vehicle whose base variants name the ECUs, or null. */
    private final StandInVehicle mVehicle;

    SwlCockpitStandIn(String pVehicleDescription) throws IOException {
        super("SWL cockpit");
        new SecureRandom().nextBytes(mSecret);
        mVehicle = pVehicleDescription == null ? null : StandInVehicle.load(Path.of(pVehicleDescription));
    }

    @Override
    void handle(Exchange pExchange) throws IOException, Exchange.Refused, GeneralSecurityException {
        String path = pExchange.path();
        if (path.endsWith("/oauth/token")) {
            if (!"POST".equals(pExchange.method())) {
                throw new Exchange.Refused(400, "the token is requested with POST");
            }
            Map<String, List<String>> form = parse(pExchange.bodyText());
            String user = first(form, "username");
            String password = first(form, "password");
            if (!"password".equals(first(form, "grant_type")) || user == null || user.isEmpty() || password == null
                    || password.isEmpty()) {
                JsonObject error = new JsonObject();
                error.addProperty("error", "invalid_grant");
                pExchange.sendJson(400, error);
                return;
            }
            JsonObject token = new JsonObject();
            token.addProperty("access_token", token(user, System.currentTimeMillis() / 1000 + TOKEN_SECONDS));
            token.addProperty("token_type", "bearer");
            token.addProperty("expires_in", TOKEN_SECONDS);
            pExchange.sendJson(200, token);
            return;
        }
        if (path.endsWith("/svkpreview")) {
            if (!"GET".equals(pExchange.method())) {
                throw new Exchange.Refused(400, "the SVK preview is requested with GET");
            }
            String auth = pExchange.header("Authorization");
            if (auth == null || !auth.startsWith("Bearer ") || !isValid(auth.substring(7).trim())) {
                throw new Exchange.Refused(401, "missing or invalid access token");
            }
            Map<String, List<String>> query = parse(pExchange.query());
            pExchange.send(200, "application/xml; charset=UTF-8", svt(query).getBytes(StandardCharsets.UTF_8));
            return;
        }
        throw new Exchange.Refused(404, "no such SWL cockpit endpoint: " + path);
    }

    private String token(String pUser, long pExpiry) throws GeneralSecurityException {
        String body = Base64.getUrlEncoder().withoutPadding()
                .encodeToString((pUser + ":" + pExpiry).getBytes(StandardCharsets.UTF_8));
        return body + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(mac(body));
    }

    private byte[] mac(String pBody) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(mSecret, "HmacSHA256"));
        return mac.doFinal(pBody.getBytes(StandardCharsets.US_ASCII));
    }

    private boolean isValid(String pToken) throws GeneralSecurityException {
        int dot = pToken.indexOf('.');
        if (dot <= 0) {
            return false;
        }
        String body = pToken.substring(0, dot);
        try {
            byte[] given = Base64.getUrlDecoder().decode(pToken.substring(dot + 1));
            if (!MessageDigest.isEqual(given, mac(body))) {
                return false;
            }
            String decoded = new String(Base64.getUrlDecoder().decode(body), StandardCharsets.UTF_8);
            long expiry = Long.parseLong(decoded.substring(decoded.lastIndexOf(':') + 1));
            return expiry >= System.currentTimeMillis() / 1000;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static Map<String, List<String>> parse(String pEncoded) {
        Map<String, List<String>> values = new LinkedHashMap<>();
        if (pEncoded == null || pEncoded.isEmpty()) {
            return values;
        }
        for (String pair : pEncoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            values.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return values;
    }

    private static String first(Map<String, List<String>> pValues, String pKey) {
        List<String> list = pValues.get(pKey);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    private String svt(Map<String, List<String>> pQuery) throws Exchange.Refused, GeneralSecurityException {
        String iLevel = first(pQuery, "iStufe");
        if (iLevel == null || iLevel.isEmpty()) {
            throw new Exchange.Refused(400, "missing iStufe");
        }
        String[] parts = iLevel.split("-");
        if (parts.length != 4 || !parts[1].matches("\\d{1,3}") || !parts[2].matches("\\d{1,3}") || !parts[3].matches("\\d{1,3}")) {
            throw new Exchange.Refused(400, "iStufe \"" + iLevel + "\" is not of the form SERIES-YY-MM-NNN");
        }
        List<String> addresses = pQuery.getOrDefault("da", new ArrayList<>());
        if (addresses.isEmpty()) {
            throw new Exchange.Refused(400, "the stand-in builds the SVT from diagnosis addresses (da); none given");
        }
        List<String> variants = pQuery.getOrDefault("bntn", new ArrayList<>());
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        xml.append("<svt:svt xmlns:svt=\"http://torvatec.com/2005/psdz.data.svt\" version=\"1.0\">\n");
        xml.append("  <standardSVT svtVersion=\"1\">\n");
        for (int i = 0; i < addresses.size(); i++) {
            String da = addresses.get(i).trim();
            if (da.startsWith("0x") || da.startsWith("0X")) {
                da = da.substring(2);
            }
            if (!da.matches("[0-9A-Fa-f]{1,2}")) {
                throw new Exchange.Refused(400, "diagnosis address \"" + addresses.get(i) + "\" is not a hex byte");
            }
            int address = Integer.parseInt(da, 16);
            String installed = mVehicle == null ? null : mVehicle.getBaseVariant(address);
            String variant = i < variants.size() && !variants.get(i).isEmpty() ? variants.get(i)
                    : installed != null ? installed : String.format(Locale.ROOT, "ECU_%02X", address);
            xml.append("    <ecu baseVariant=\"").append(escape(variant)).append("\">\n");
            xml.append("      <diagnosticAddresses><diagnosticAddress physicalOffset=\"").append(address)
                    .append("\"/></diagnosticAddresses>\n");
            xml.append("      <standardSVK SVKVersion=\"1\">\n");
            for (String processClass : PROCESS_CLASSES) {
                byte[] id = SigningKey.sha256((parts[0] + "|" + address + "|" + processClass).getBytes(StandardCharsets.UTF_8));
                xml.append("        <partIdentification><processClass>").append(processClass).append("</processClass><id>")
                        .append(Hex.toHexString(id, 0, 4).toUpperCase(Locale.ROOT)).append("</id><mainVersion>")
                        .append(Integer.parseInt(parts[1])).append("</mainVersion><subVersion>").append(Integer.parseInt(parts[2]))
                        .append("</subVersion><patchVersion>").append(Integer.parseInt(parts[3]) % 256) // a version is one byte
                        .append("</patchVersion></partIdentification>\n");
            }
            xml.append("      </standardSVK>\n");
            xml.append("    </ecu>\n");
        }
        xml.append("  </standardSVT>\n");
        xml.append("</svt:svt>\n");
        return xml.toString();
    }

    private static String escape(String pText) {
        return pText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
