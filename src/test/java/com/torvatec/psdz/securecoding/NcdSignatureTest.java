package com.torvatec.psdz.securecoding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.security.Signature;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.torvatec.psdz.api.SecureCoding;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.securecoding.AuthenticationTypeEto;
import com.torvatec.psdz.api.data.securecoding.BackendNcdCalculationEto;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;
import com.torvatec.psdz.api.data.securecoding.NcdRecalculationEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdSignatureResponseCto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;
import com.torvatec.psdz.api.data.securecoding.SignatureResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.facade.LogBF;
import com.torvatec.psdz.facade.SecureCodingBF;
import com.torvatec.psdz.facade.mapper.AuthenticationTypeMapperImpl;
import com.torvatec.psdz.facade.mapper.BackendNcdCalculationMapperImpl;
import com.torvatec.psdz.facade.mapper.BackendSignatureMapperImpl;
import com.torvatec.psdz.facade.mapper.NcdRecalculationMapperImpl;
import com.torvatec.psdz.facade.mapper.RequestNcdSignatureResponseMapperImpl;
import com.torvatec.psdz.facade.mapper.SecureCodingConfigMapperImpl;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestFailureMapperImpl;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestProgressStatusMapperImpl;
import com.torvatec.psdz.facade.mapper.SgbmNumberMapperImpl;
import com.torvatec.psdz.facade.mapper.SignatureResultMapperImpl;
import com.torvatec.standin.backend.BackendStandIns;

/** An NCD goes to the SWL security backend stand-in and comes back with its signature. */
class NcdSignatureTest {

    /** The registry and the mappers find their implementors by name; naming them here has them compiled with the test. */
    static final Class<?>[] SERVICES = { SecureCodingBF.class, LogBF.class, SecureCodingConfigMapperImpl.class,
            BackendNcdCalculationMapperImpl.class, BackendSignatureMapperImpl.class, NcdRecalculationMapperImpl.class,
            AuthenticationTypeMapperImpl.class, SgbmNumberMapperImpl.class, RequestNcdSignatureResponseMapperImpl.class,
            SecurityBackendRequestFailureMapperImpl.class, SecurityBackendRequestProgressStatusMapperImpl.class, SignatureResultMapperImpl.class };

    private static final byte[] USER_DATA = { 1, 2, 3, 4, 5, 6, 7, 8 };

    private static BackendStandIns sBackends;

    @BeforeAll
    static void startBackends() throws Exception {
        Properties settings = new Properties();
        settings.setProperty("standin.backend.dir", Files.createTempDirectory("standin").toString());
        sBackends = BackendStandIns.start(settings);
        for (Map.Entry<String, String> option : sBackends.getJvmOptions().entrySet()) {
            System.setProperty(option.getKey(), option.getValue());
        }
    }

    @AfterAll
    static void stopBackends() {
        sBackends.stop();
    }

    @Test
    void getsTheNcdSignedByTheBackend() throws Exception {
        SecureCodingConfigCto config = new SecureCodingConfigCto();
        config.setAuthenticationTypeSWL(AuthenticationTypeEto.SSL);
        config.setSwlSecBackendUrls(List.of(sBackends.getProgramSettings().get("swl.sec.backend.03.url.sign.ncd")));
        config.setBackendNcdCalculation(BackendNcdCalculationEto.MUST_NOT);
        config.setBackendSignature(BackendSignatureEto.FORCE);
        config.setNcdRecalculation(NcdRecalculationEto.ALLOW);
        config.setRetries(0);
        config.setConnectionTimeout(5000);
        SGBMID cafd = SGBMID.valueOf("CAFD_00002002_001_002_003");
        SGBMID btld = SGBMID.valueOf("BTLD_00002003_001_000_000");
        NCD ncd = new NCD("3", new byte[] { 0, 0, 0x20, 0x02, 1, 2, 3 }, USER_DATA, new byte[32], 0, null,
                0x1000, 0, true, false);

        RequestNcdSignatureResponseCto response = Registry.getInstance().get(SecureCoding.class)
                .requestSignatureOnline(List.of(new RequestSignatureNcdEto(ncd, btld, cafd)), config, new VIN("ZZZ0STAND00000001"));

        assertEquals(SecurityBackendRequestProgressStatusTo.SUCCESS, response.getProgressStatus());
        SignatureResultCto signature = response.getSignatureResults().get(0);
        assertEquals(List.of(cafd, btld), List.of(signature.getCafd(), signature.getBtld()));
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(sBackends.getNcdSigningCertificate());
        verifier.update(USER_DATA);
        assertTrue(verifier.verify(signature.getSignature()));
    }
}
