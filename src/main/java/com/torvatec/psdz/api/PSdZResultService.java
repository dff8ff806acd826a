/*
 * Declares a service for recording typed results per function type, with an optional description,
 * and for retrieving one overall result object.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PSdZFunctionTypeEto;
import com.torvatec.psdz.api.data.to.PSdZOverallResultCto;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import javax.annotation.Nonnull;

/**
 * The implementor is named by a string, so the compiler does not check that the class exists. The
 * scope is DEFAULT, while the other services here use SINGLETON.
 */
@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.PSdZResultServiceBF", scope = ServiceConfiguration.ServiceScope.DEFAULT)
public interface PSdZResultService extends Service {
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
    <T> void addPSdZResult(@Nonnull PSdZFunctionTypeEto functionType, @Nonnull GenericPsdzResult<T> result);

    /**
     * Same as the two-argument form, plus a non-null description string.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
    <T> void addPSdZResult(@Nonnull PSdZFunctionTypeEto functionType, @Nonnull GenericPsdzResult<T> result, @Nonnull String description);

    /**
     * T is inferred from the call site alone, so the compiler does not check it against the types
     * given to addPSdZResult.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ISTA, PsdzCallerConstants.ESYS})
    <T> PSdZOverallResultCto<T> getPSdZOverallResult();
}
