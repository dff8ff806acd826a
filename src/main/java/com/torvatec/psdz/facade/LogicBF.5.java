package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.SfaTalGenerationConfigParams;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfig;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.to.CalculationStrategyEto;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.facade.mapper.DiagAdressMapper;
import com.torvatec.psdz.facade.mapper.TALGenerationForSfaConfigParamsMapper;
import com.torvatec.psdz.tal.TalGeneratorBCI;
import com.torvatec.psdz.tal.facade.TALGenerationForSfaConfigParams;
import com.torvatec.psdz.tal.specification.SweBCI;
import java.util.List;
import java.util.Set;

/**
 * Facade implementing Logic: maps API argument types to internal ones and delegates TAL generation
 * to the TalGeneratorBCI held by the Registry.
 */
public class LogicBF implements Logic {

    private final SweBCI mSweBCI;

    @Override
    @LogFacadeMethodCall
    public TAL generateTAL(Connection pConnection, SVT pSVTIst, Sollverbauung pSollverbauung, SWTAction pSWTAction,
            TALFilter pTALFilter, List pInstalledECUWhiteList, List pInstalledECUBlackList, VIN vinFromFa) {

        // The generator works on the internal connection, so the API connection is unwrapped
        // first.
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // The generator is looked up on every call rather than cached, so whatever the Registry
        // holds at call time is used.
        TalGeneratorBCI talGenerator = Registry.getInstance().get(TalGeneratorBCI.class);
        // The three null arguments leave those inputs unset, including the generation config
        // params.
        return talGenerator.generateTAL(connection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
                pInstalledECUWhiteList, pInstalledECUBlackList, null, null, null,
                vinFromFa);
    }

    @Override
    @LogFacadeMethodCall
    public TAL generateTAL(Connection pConnection, SVT pSVTIst, Sollverbauung pSollverbauung, SWTAction pSWTAction,
            TALFilter pTALFilter, List pInstalledECUWhiteList, List pInstalledECUBlackList, VIN vinFromFa,
            TALGenerationConfig pTalGenerationConfig) {
        ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // Without a config this overload passes null config params, so it then matches the
        // overload without a config.
        TALGenerationConfigParams configParams = null;
        if (pTalGenerationConfig != null) {
            configParams = new TALGenerationConfigParams(pTalGenerationConfig.isCheckProgrammingDeps(),
                    pTalGenerationConfig.isFilterIntelligentSensors(),
                    pTalGenerationConfig.listAllAllowedIntelligentSensors(), pTalGenerationConfig.isUseMirrorProtocol(),
                    pTalGenerationConfig.getECUsToSuppress());
        }
        TalGeneratorBCI talGenerator = Registry.getInstance().get(TalGeneratorBCI.class);
        return talGenerator.generateTAL(connection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
                pInstalledECUWhiteList, pInstalledECUBlackList, null, null, configParams, vinFromFa);
    }

    @Override
    @LogFacadeMethodCall
    public TAL generateTAL(TargetSelector pTargetSelector, SVT pSVTIst, Sollverbauung pSollverbauung,
            SWTAction pSWTAction, TALFilter pTALFilter, TALGenerationConfigParams pConfigParams, VIN pVinFromFa) {
        TalGeneratorBCI talGenerator = Registry.getInstance().get(TalGeneratorBCI.class);
        TALGenerationConfigParams configParams = pConfigParams;
        // Only a request with the mirror protocol set is copied, and the copy is built without
        // passing that flag. Any other value, null included, reaches the generator unchanged.
        if (pConfigParams != null && pConfigParams.isUseMirrorProtocol()) {
            configParams = new TALGenerationConfigParams(pConfigParams.isCheckProgrammingDependencies(),
                    pConfigParams.isFilterIntelligentSensors(), pConfigParams.listAllAllowedIntelligentSensors(),
                    pConfigParams.getECUsToSuppress());
        }
        return talGenerator.generateTAL(pTargetSelector, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
                configParams, pVinFromFa);
    }

    @Override
    @LogFacadeMethodCall
    public TAL generateTalForSfa(TAL pTal, Set pIstSfa, Set pSollSfa, Set pFeatureActivationTokens,
            SfaTalGenerationConfigParams pSfaTalGenerationConfigParams) {
        // pSollSfa and pFeatureActivationTokens are not checked here and reach the mapper as
        // given, possibly null.
        Precondition.notNull(pTal, "pTal"); //$NON-NLS-1$
        Precondition.notNull(pIstSfa, "pIstSfa"); //$NON-NLS-1$
        Precondition.notNull(pSfaTalGenerationConfigParams, "pSfaTalGenerationConfigParams"); //$NON-NLS-1$
        TalGeneratorBCI talGenerator = Registry.getInstance().get(TalGeneratorBCI.class);
        TALGenerationForSfaConfigParams sfaTalGenPara =
                TALGenerationForSfaConfigParamsMapper.INSTANCE.mapToInternal(pIstSfa, pSollSfa,
                        pSfaTalGenerationConfigParams.getCalculationStrategy(), pFeatureActivationTokens,
                        pSfaTalGenerationConfigParams.getFeatureIdWhiteList(),
                        pSfaTalGenerationConfigParams.getFeatureIdBlackList(),
                        pSfaTalGenerationConfigParams.isSuppressCreationOfSfaWriteTAs());
        // Diagnostic addresses are mapped to their internal form here, separately from the other
        // SFA parameters.
        return talGenerator.generateTalForSfa(pTal, sfaTalGenPara,
                DiagAdressMapper.INSTANCE.mapSetOfDiagAddressCtoToInternal(pSfaTalGenerationConfigParams.getDiagAddressSet()));
    }

    @Override
    @LogFacadeMethodCall
    public TAL generateTalForSfa(TAL pTal, Set pIstSfa, Set pSollSfa, CalculationStrategyEto pCalculationStrategy,
            Set pFeatureActivationTokens, Set pDiagAddressList, Set pFeatureIdWhiteList, Set pFeatureIdBlackList) {
        // These overloads check more arguments than the params-object overloads they delegate to.
        // The feature-id white and black lists may still be null.
        Precondition.notNull(pTal, "pTal"); //$NON-NLS-1$
        Precondition.notNull(pIstSfa, "pIstSfa"); //$NON-NLS-1$
        Precondition.notNull(pSollSfa, "pSollSfa"); //$NON-NLS-1$
        Precondition.notNull(pCalculationStrategy, "pCalculationStrategy"); //$NON-NLS-1$
        Precondition.notNull(pFeatureActivationTokens, "pFeatureActivationTokens"); //$NON-NLS-1$
        Precondition.notNull(pDiagAddressList, "pDiagAddressList"); //$NON-NLS-1$
        // The trailing false is fixed for these overloads. A caller needing another value uses the
        // overload that takes SfaTalGenerationConfigParams directly.
        SfaTalGenerationConfigParams sfaTalGenerationConfigParams = new SfaTalGenerationConfigParams(pCalculationStrategy,
                pDiagAddressList, pFeatureIdWhiteList, pFeatureIdBlackList, false);
        return generateTalForSfa(pTal, pIstSfa, pSollSfa, pFeatureActivationTokens, sfaTalGenerationConfigParams);
    }

    @Override
    @LogFacadeMethodCall
    public TAL generateTalForSfa(SVT pSvt, Set pIstSfa, Set pSollSfa, Set pFeatureActivationTokens,
            SfaTalGenerationConfigParams pSfaTalGenerationConfigParams) {
        Precondition.notNull(pSvt, "pSvt"); //$NON-NLS-1$
        Precondition.notNull(pIstSfa, "pIstSfa"); //$NON-NLS-1$
        Precondition.notNull(pSfaTalGenerationConfigParams, "pSfaTalGenerationConfigParams"); //$NON-NLS-1$
        // The SVT's installed ECUs serve as both ist and soll list, so the SFA calculation starts
        // from a TAL whose actual and target installation are the same.
        TAL tal = new TAL();
        tal.setInstalledECUList_ist(pSvt.getInstalledEcus());
        tal.setInstalledECUList_soll(pSvt.getInstalledEcus());
        return generateTalForSfa(tal, pIstSfa, pSollSfa, pFeatureActivationTokens, pSfaTalGenerationConfigParams);
    }

    @Override
    @LogFacadeMethodCall
    public TAL generateTalForSfa(SVT pSvt, Set pIstSfa, Set pSollSfa, CalculationStrategyEto pCalculationStrategy,
            Set pFeatureActivationTokens, Set pDiagAddressList, Set pFeatureIdWhiteList, Set pFeatureIdBlackList) {
        Precondition.notNull(pSvt, "pSvt"); //$NON-NLS-1$
        Precondition.notNull(pIstSfa, "pIstSfa"); //$NON-NLS-1$
        Precondition.notNull(pSollSfa, "pSollSfa"); //$NON-NLS-1$
        Precondition.notNull(pCalculationStrategy, "pCalculationStrategy"); //$NON-NLS-1$
        Precondition.notNull(pFeatureActivationTokens, "pFeatureActivationTokens"); //$NON-NLS-1$
        Precondition.notNull(pDiagAddressList, "pEcuList"); //$NON-NLS-1$
        SfaTalGenerationConfigParams sfaTalGenerationConfigParams = new SfaTalGenerationConfigParams(pCalculationStrategy,
                pDiagAddressList, pFeatureIdWhiteList, pFeatureIdBlackList, false);
        // Delegates to the SVT overload, which builds the TAL and then runs the shared TAL-based
        // path.
        return generateTalForSfa(pSvt, pIstSfa, pSollSfa, pFeatureActivationTokens, sfaTalGenerationConfigParams);
    }

}
