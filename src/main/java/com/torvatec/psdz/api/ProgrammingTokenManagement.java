package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.to.ProgrammingTokenCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Registered as SINGLETON, so every caller shares one implementor. All request methods take a
 * buffer File alongside their inputs, and none returns the token data without it.
 */
@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.ProgrammingTokenManagementBF", scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface ProgrammingTokenManagement extends Service {

    /**
     * <p>
     * Offline request for a programming token.
     * </p>
     *
     * @param connection
     *            Abstract representation of a connection
     * @param vin
     *            {@link VIN}
     * @param sgbmIdiLevelPredecessor
     *            {@link ECUIdentifierCto}
     * @param ncdSgbmIdsCurrent
     *            List of NCD {@link SGBMID}
     * @param sgbmIdi
     *            List of {@link SGBMID}
     * @param buffer
     *            {@link File}
     * @return {@link ProgrammingTokenCto}
     */
    @PsdzCaller({PsdzCallerConstants.ESYS})
    ProgrammingTokenCto requestProgrammingTokenOffline(@Nonnull Connection connection, @Nonnull VIN vin, @Nonnull ECUIdentifierCto sgbmIdiLevelPredecessor, @Nonnull List<SGBMID> ncdSgbmIdsCurrent, @Nonnull List<SGBMID> sgbmIdi, @Nonnull File buffer);

    /**
     * <p>
     * Offline request for programming tokens.
     * </p>
     *
     * @param connection
     *            Abstract representation of a connection
     * @param tal
     *            {@link TAL}
     * @param sourceSvt
     *            {@link SVT}
     * @param targetSvt
     *            target {@link SVT}
     * @param buffer
     *            {@link File}
     * @return List of {@link ProgrammingTokenCto}
     */
    @Deprecated
    @PsdzCaller({PsdzCallerConstants.ESYS})
    List<ProgrammingTokenCto> requestProgrammingTokensOffline(@Nonnull Connection connection, @Nonnull TAL tal, @Nonnull SVT sourceSvt, @Nonnull SVT targetSvt, @Nonnull File buffer);

    /**
     * <p>
     * Offline request for programming tokens.
     * </p>
     *
     * @param connection
     *            Abstract representation of a connection
     * @param vin
     *            {@link VIN}
     * @param tal
     *            {@link TAL}
     * @param sourceSvt
     *            {@link SVT}
     * @param targetSvt
     *            target {@link SVT}
     * @param buffer
     *            {@link File}
     *
     * @return List of {@link ProgrammingTokenCto}
     */
    @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.CASCADE})
    List<ProgrammingTokenCto> requestProgrammingTokensOffline(@Nonnull Connection connection, @Nonnull VIN vin, @Nonnull TAL tal, @Nonnull SVT sourceSvt, @Nonnull SVT targetSvt, @Nonnull File buffer);

    /**
     * Works on a token list the caller already holds. It takes no Connection, VIN or TAL, unlike
     * the request methods above. The buffer is again required, and the result is a new list rather
     * than an update of the given one.
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    List<ProgrammingTokenCto> fetchSignedProgrammingTokensOffline(@Nonnull List<ProgrammingTokenCto> programmingTokens, @Nonnull File buffer);
}
