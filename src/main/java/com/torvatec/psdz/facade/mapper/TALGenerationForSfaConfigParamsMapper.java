/*
 * Assembles the internal configuration for SFA TAL generation from API-side inputs. Each input set
 * is converted by its own mapper's shared instance, and the calculation strategy is matched by
 * constant name. The feature id white and black lists are reduced to sets of plain long values,
 * and everything is then passed to a single constructor.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.tal.EcuFeatureTokenRelationForTal;
import com.torvatec.psdz.api.data.tal.FeatureLongStatusForTal;
import com.torvatec.psdz.api.data.tal.SecureTokenForTal;
import com.torvatec.psdz.api.data.to.CalculationStrategyEto;
import com.torvatec.psdz.api.data.to.EcuFeatureTokenRelationCto;
import com.torvatec.psdz.api.data.to.FeatureLongStatusCto;
import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.tal.facade.CalculationStrategy;
import com.torvatec.psdz.tal.facade.TALGenerationForSfaConfigParams;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class TALGenerationForSfaConfigParamsMapper {

	public static final TALGenerationForSfaConfigParamsMapper INSTANCE = Mappers.getMapper(TALGenerationForSfaConfigParamsMapper.class);

	public static TALGenerationForSfaConfigParams mapToInternal(Set<FeatureLongStatusCto> pIstSfa, Set<EcuFeatureTokenRelationCto> pSollSfa,
			CalculationStrategyEto pCalculationStrategy, Set<SecureTokenEto> pFeatureActivationTokens, Set<FeatureIdCto> pFeatureIdWhiteList,
			Set<FeatureIdCto> pFeatureIdBlackList, boolean pSuppressCreationOfSfaWriteTAs) {

		final Set<FeatureLongStatusForTal> ist = FeatureLongStatusForTalMapper.INSTANCE.mapSetToInternal(pIstSfa);
		// The strategy is looked up by name, so both enums must share constant names. An API
		// constant with no internal twin makes valueOf throw IllegalArgumentException, and a null
		// strategy throws NullPointerException.
		final CalculationStrategy strat = CalculationStrategy.valueOf(pCalculationStrategy.name());
		final Set<SecureTokenForTal> tokens = SecureTokenForTalMapper.INSTANCE.mapSetToInternal(pFeatureActivationTokens);
		final Set<FeatureId> whiteList = FeatureIdMapper.INSTANCE.mapSetToInternal(pFeatureIdWhiteList);
		final boolean suppressCreationOfSfaWrite = pSuppressCreationOfSfaWriteTAs;

		Set<Long> white = new HashSet<Long>();
		// Only the target set is null-checked here, so a null soll set stays null in the result.
		// The other sets are handed to their mappers as given.
		final Set<EcuFeatureTokenRelationForTal> soll = pSollSfa == null ? null : EcuFeatureTokenRelationForTalMapper.INSTANCE.mapSetToInternal(pSollSfa);

		for (FeatureId f : whiteList) {
			white.add(f.getValue());
		}

		final Set<FeatureId> blackList = FeatureIdMapper.INSTANCE.mapSetToInternal(pFeatureIdBlackList);
		Set<Long> black = new HashSet<Long>();
		for (FeatureId f : blackList) {
			black.add(f.getValue());
		}

		TALGenerationForSfaConfigParams result = new TALGenerationForSfaConfigParams(ist, soll, strat, tokens, white, black, suppressCreationOfSfaWrite);

		return result;
	}

}
