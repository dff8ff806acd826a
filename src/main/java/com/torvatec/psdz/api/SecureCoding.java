/*
 * Declares the secure-coding service for NCD objects. It requests their calculation and signatures
 * offline or online, checks their availability for a TAL or a PotentialCafdsResultCto, and
 * converts them to and from String. It also saves and reads them under a File buffer, keyed by VIN
 * together with an SGBMID, a rollout id or both. Older overloads keyed by SGBMID maps are
 * deprecated, and the list-of-RequestNcdEto forms replace them.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.kis.PotentialCafdsResultCto;
import com.torvatec.psdz.api.data.securecoding.CalculationNcdResultCto;
import com.torvatec.psdz.api.data.securecoding.CheckNcdAvailabilityResultCto;
import com.torvatec.psdz.api.data.securecoding.CheckNcdInfoForBtldCafdCombiResultEto;
import com.torvatec.psdz.api.data.securecoding.CheckNcdResultEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdSignatureResponseCto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;
import com.torvatec.psdz.api.data.securecoding.SwlSecurityPermissionResponseCto;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Registers SecureCodingBF by string name under SINGLETON scope, so the compiler does not check
 * that the class exists.
 */
@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.SecureCodingBF", scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface SecureCoding extends Service {

    /**
     * Deprecated form that takes an SGBMID-to-SGBMID map instead of a list of RequestNcdEto.
     */
    @Deprecated
    Set<SecurityBackendRequestFailureCto> requestCalculationNcdAndSignatureOffline(@Nonnull Map<SGBMID, SGBMID> sgbmIds, @Nonnull File buffer, @Nonnull SecureCodingConfigCto secureCodingConfig, @Nonnull VIN vin, @Nonnull FA fa);

    /**
     * The declared result holds only SecurityBackendRequestFailureCto entries, as a Set.
     */
    Set<SecurityBackendRequestFailureCto> requestCalculationNcdAndSignatureOffline(@Nonnull List<RequestNcdEto> requests, @Nonnull File buffer, @Nonnull SecureCodingConfigCto secureCodingConfig, @Nonnull VIN vin, @Nonnull FA fa);

    /**
     * Takes no File buffer, unlike the offline request.
     */
    RequestNcdSignatureResponseCto requestSignatureOnline(@Nonnull List<RequestSignatureNcdEto> requests, @Nonnull SecureCodingConfigCto secureCodingConfig, @Nonnull VIN vin);

    /**
     * Deprecated. checkNcdAvailabilityForGivenTal takes the same arguments and returns
     * CheckNcdResultEto instead.
     */
    @Deprecated
    CheckNcdAvailabilityResultCto checkNcdAvailabilityForTal(@Nonnull TAL tal, @Nonnull File buffer, @Nonnull VIN vin);

    CheckNcdResultEto checkNcdAvailabilityForGivenTal(@Nonnull TAL tal, @Nonnull File buffer, @Nonnull VIN vin);

    /**
     * Takes a PotentialCafdsResultCto where the other checks take a TAL.
     */
    CheckNcdInfoForBtldCafdCombiResultEto checkNcdAvailabilityWithoutCarConnection(@Nonnull PotentialCafdsResultCto potentialCafdsResultCto, @Nonnull File buffer, @Nonnull VIN vin);

    /**
     * serializeNcd and deserializeNcd convert between an NCD and its String form.
     */
    String serializeNcd(@Nonnull NCD ncd);

    NCD deserializeNcd(@Nonnull String ncd);

    /**
     * The three saveNcdToFile overloads key by SGBMID, by rollout id, or by both, and each
     * declares PSdZResourceException.
     */
    void saveNcdToFile(@Nonnull NCD ncd, @Nonnull SGBMID sgbm, @Nonnull File buffer, @Nonnull VIN vin) throws PSdZResourceException;

    void saveNcdToFile(@Nonnull NCD ncd, @Nonnull String rolloutId, @Nonnull File buffer, @Nonnull VIN vin) throws PSdZResourceException;

    void saveNcdToFile(@Nonnull NCD ncd, @Nonnull String rolloutId, @Nonnull SGBMID sgbmId, @Nonnull File buffer, @Nonnull VIN vin) throws PSdZResourceException;

    /**
     * The two SGBMID arguments, sgbm and sgbmId, are positional, so swapping them still compiles.
     */
    NCD readNcdFromFile(@Nonnull File buffer, @Nonnull VIN vin, @Nonnull SGBMID sgbm, @Nonnull SGBMID sgbmId) throws PSdZResourceException;

    /**
     * Deprecated map-keyed form, superseded alongside the list form below.
     */
    @Deprecated
    CalculationNcdResultCto requestCalculationNcd(@Nonnull Map<SGBMID, SGBMID> sgbmids, @Nonnull FA fa, @Nonnull SecureCodingConfigCto secureCodingConfig, @Nonnull CodingType codingType);

    @Deprecated
    CalculationNcdResultCto requestCalculationNcd(@Nonnull List<RequestNcdEto> requests, @Nonnull FA fa, @Nonnull SecureCodingConfigCto secureCodingConfig, @Nonnull CodingType codingType);

    /**
     * Same list-based signature as the deprecated requestCalculationNcd.
     */
    CalculationNcdResultCto requestCalculationNcdWithPartialSuccess(@Nonnull List<RequestNcdEto> requests, @Nonnull FA fa, @Nonnull SecureCodingConfigCto secureCodingConfig, @Nonnull CodingType codingType);

    SwlSecurityPermissionResponseCto checkSwlSecurityPermissions(@Nonnull SecureCodingConfigCto secureCodingConfig, @Nullable List<SGBMID> sgbmids, @Nullable List<VIN> vins);

}
