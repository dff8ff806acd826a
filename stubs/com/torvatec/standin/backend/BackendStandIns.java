// Stand-in for the remote security backends (test equipment on this machine); no part of the
// product. Starts them all on 127.0.0.1 and prints how to point the program at them.
package com.torvatec.standin.backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.SSLContext;

/**
 * Starts the stand-in backends, each on its own port of 127.0.0.1:
 * <ul>
 * <li>secure coding backend (SCB, HTTPS)</li>
 * <li>SWL security backend (SWL-Sec): HTTP with Basic authentication and HTTPS with a client
 * certificate</li>
 * <li>certificate and binding backend (CBB, HTTPS with a client certificate)</li>
 * <li>feature activation / token backend (SFA, HTTPS with a client certificate)</li>
 * <li>SWL cockpit (HTTP, OAuth password grant)</li>
 * </ul>
 * Settings (system properties or key=value arguments): standin.backend.dir (where the trust
 * store, client key store, CA and the settings file are written; default
 * &lt;tmp&gt;/standin-backend), standin.scb.port, standin.swlsec.port, standin.swlsec.tls.port,
 * standin.cbb.port, standin.sfa.port, standin.swlcockpit.port (0 or unset: a free port),
 * standin.swlsec.role (BASIC, ADVANCED or EXPERT; default ADVANCED), standin.swlcockpit.vehicle (the
 * vehicle stand-in's description file, whose base variants the cockpit names in its target SVT).
 */
public final class BackendStandIns {

    private final List<StandInServer> mServers = new ArrayList<>();
    private final Map<String, String> mProgramSettings = new LinkedHashMap<>();
    private final Map<String, String> mJvmOptions = new LinkedHashMap<>();
    private final SigningKey mNcdKey;
    private final SigningKey mTokenKey;
    private final StandInCa mCa;
    private final File mDir;

    private BackendStandIns(Properties pSettings) throws GeneralSecurityException, IOException {
        mDir = new File(pSettings.getProperty("standin.backend.dir",
                new File(System.getProperty("java.io.tmpdir"), "standin-backend").getPath()));
        mCa = new StandInCa();
        mCa.writeStores(mDir, "Stand-in tester");
        mNcdKey = new SigningKey(mCa, "Stand-in NCD signing", true);
        mTokenKey = new SigningKey(mCa, "Stand-in token signing", false);
        SSLContext tls = mCa.createServerContext();
        String role = pSettings.getProperty("standin.swlsec.role", "ADVANCED");
        if (!role.matches("BASIC|ADVANCED|EXPERT")) {
            throw new IllegalArgumentException("standin.swlsec.role must be BASIC, ADVANCED or EXPERT");
        }

        ScbStandIn scb = new ScbStandIn(mCa, mNcdKey);
        start(scb, pSettings, "standin.scb.port", tls, false);
        mProgramSettings.put("scb.backend.url", scb.getBaseUrl());

        SwlSecStandIn swlSecBasic = new SwlSecStandIn("SWL security backend (SWL-Sec, Basic)", mNcdKey, role);
        start(swlSecBasic, pSettings, "standin.swlsec.port", null, false);
        String basicBase = swlSecBasic.getBaseUrl() + "/asbcswlsec2/smr/api/v1/service/";
        for (String backend : new String[] { "01", "02" }) {
            mProgramSettings.put("swl.sec.backend." + backend + ".url.check.permission", basicBase + "checkSwlSecurityPermissions;");
            mProgramSettings.put("swl.sec.backend." + backend + ".url.sign.ncd", basicBase + "signNCDs;");
        }
        SwlSecStandIn swlSecTls = new SwlSecStandIn("SWL security backend (SWL-Sec, certificate)", mNcdKey, role);
        start(swlSecTls, pSettings, "standin.swlsec.tls.port", tls, false);
        String tlsBase = swlSecTls.getBaseUrl() + "/asbcswlsec2/2way/api/v1/service/";
        for (String backend : new String[] { "03", "04" }) {
            mProgramSettings.put("swl.sec.backend." + backend + ".url.check.permission", tlsBase + "checkSwlSecurityPermissions;");
            mProgramSettings.put("swl.sec.backend." + backend + ".url.sign.ncd", tlsBase + "signNCDs;");
        }

        CertificateStandIn cbb = new CertificateStandIn(mCa);
        start(cbb, pSettings, "standin.cbb.port", tls, true);
        mProgramSettings.put("CERT_SERVER_URL_LIST", cbb.getBaseUrl());

        TokenStandIn sfa = new TokenStandIn(mTokenKey);
        start(sfa, pSettings, "standin.sfa.port", tls, true);
        mProgramSettings.put("SFA_SERVER_URL_LIST", sfa.getBaseUrl());

        SwlCockpitStandIn cockpit = new SwlCockpitStandIn(pSettings.getProperty("standin.swlcockpit.vehicle"));
        start(cockpit, pSettings, "standin.swlcockpit.port", null, false);
        mProgramSettings.put("swl.cockpit.url", cockpit.getBaseUrl() + "/api/v1/svkpreview");
        mProgramSettings.put("swl.cockpit.oauth.url", cockpit.getBaseUrl() + "/oauth/token");

        String password = new String(mCa.getStorePassword());
        mJvmOptions.put("javax.net.ssl.trustStore", new File(mDir, "truststore.p12").getAbsolutePath());
        mJvmOptions.put("javax.net.ssl.trustStoreType", "PKCS12");
        mJvmOptions.put("javax.net.ssl.trustStorePassword", password);
        mJvmOptions.put("javax.net.ssl.keyStore", new File(mDir, "client-keystore.p12").getAbsolutePath());
        mJvmOptions.put("javax.net.ssl.keyStoreType", "PKCS12");
        mJvmOptions.put("javax.net.ssl.keyStorePassword", password);
        writeFiles();
    }

    private void start(StandInServer pServer, Properties pSettings, String pPortKey, SSLContext pTls, boolean pNeedClientCertificate)
            throws IOException {
        int port = Integer.parseInt(pSettings.getProperty(pPortKey, "0").trim());
        pServer.start(port, pTls, pNeedClientCertificate);
        mServers.add(pServer);
    }

    private void writeFiles() throws IOException, GeneralSecurityException {
        Properties settings = new Properties();
        settings.putAll(mProgramSettings);
        try (OutputStream out = new FileOutputStream(new File(mDir, "backend-standins.properties"))) {
            settings.store(out, "program settings for the stand-in backends (test only)");
        }
        StringBuilder options = new StringBuilder();
        for (Map.Entry<String, String> option : mJvmOptions.entrySet()) {
            options.append("-D").append(option.getKey()).append('=').append(option.getValue()).append(System.lineSeparator());
        }
        try (OutputStream out = new FileOutputStream(new File(mDir, "jvm-options.txt"))) {
            out.write(options.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (OutputStream out = new FileOutputStream(new File(mDir, "signing-certificates.pem"))) {
            out.write((StandInCa.toPem(mNcdKey.getCertificate()) + StandInCa.toPem(mTokenKey.getCertificate()))
                    .getBytes(StandardCharsets.US_ASCII));
        }
    }

    /**
     * Starts all stand-in backends.
     *
     * @param pSettings the settings named in the class comment; missing ones take their defaults
     */
    public static BackendStandIns start(Properties pSettings) throws GeneralSecurityException, IOException {
        return new BackendStandIns(pSettings);
    }

    /** @return the program settings (name to value) that point the program at the stand-ins */
    public Map<String, String> getProgramSettings() {
        return new LinkedHashMap<>(mProgramSettings);
    }

    /** @return the JVM system properties for the trust store and the client key store */
    public Map<String, String> getJvmOptions() {
        return new LinkedHashMap<>(mJvmOptions);
    }

    /** @return the certificate of the NCD signing key (SCB and SWL-Sec signatures) */
    public X509Certificate getNcdSigningCertificate() {
        return mNcdKey.getCertificate();
    }

    /** @return the certificate of the token signing key (feature and programming tokens) */
    public X509Certificate getTokenSigningCertificate() {
        return mTokenKey.getCertificate();
    }

    /** @return the root certificate of the stand-in CA */
    public X509Certificate getCaCertificate() {
        return mCa.getCaCertificate();
    }

    public void stop() {
        for (StandInServer server : mServers) {
            server.stop();
        }
    }

    public static void main(String[] pArgs) throws Exception {
        Properties settings = new Properties();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("standin.")) {
                settings.setProperty(name, System.getProperty(name));
            }
        }
        for (String arg : pArgs) {
            int eq = arg.indexOf('=');
            if (eq <= 0) {
                System.err.println("usage: BackendStandIns [standin.<setting>=<value> ...]");
                System.exit(2);
            }
            settings.setProperty(arg.substring(0, eq), arg.substring(eq + 1));
        }
        BackendStandIns standIns = start(settings);
        Runtime.getRuntime().addShutdownHook(new Thread(standIns::stop));
        System.out.println("Stand-in security backends (test only, 127.0.0.1):");
        for (StandInServer server : standIns.mServers) {
            System.out.println("  " + server.getName() + ": " + server.getBaseUrl());
        }
        System.out.println();
        System.out.println("Program settings (also in " + new File(standIns.mDir, "backend-standins.properties") + "):");
        for (Map.Entry<String, String> setting : standIns.mProgramSettings.entrySet()) {
            System.out.println("  " + setting.getKey() + "=" + setting.getValue());
        }
        System.out.println();
        System.out.println("JVM options of the program (also in " + new File(standIns.mDir, "jvm-options.txt") + "):");
        for (Map.Entry<String, String> option : standIns.mJvmOptions.entrySet()) {
            System.out.println("  -D" + option.getKey() + "=" + option.getValue());
        }
        System.out.println();
        System.out.println("Press Ctrl+C to stop.");
        Thread.currentThread().join();
    }
}
