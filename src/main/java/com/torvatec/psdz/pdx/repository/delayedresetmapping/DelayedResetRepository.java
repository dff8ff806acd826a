package com.torvatec.psdz.pdx.repository.delayedresetmapping;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlParser;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.pdx.repository.GlobalRepository;
import com.torvatec.psdz.pdx.repository.jaxb.Rules;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

/**
 * This is a singleton, so the rules and processed markers below are shared by every caller until
 * the next load.
 */
@RegistryTypeInternal(implementor = DelayedResetRepository.class, scope = ServiceConfiguration.ServiceScope.SINGLETON)
public class DelayedResetRepository {

	private static final String PROCESSED_RULE = "processed rule";
	private static final Logger SLOGGER = LoggerFactory.create();
	private final GlobalRepository mGlobalRepository;
	private Rules mConfig;
	private List<Rules.Rule> mRules;
	/*
	 * Will be modified. Rules are statically configured, however,
	 * RuleProcessing will only go on for as long as ECUs are present in their
	 * respective List
	 */
	private final List<String> mRestricedEcus = new ArrayList<>();;

	DelayedResetRepository(@Nonnull GlobalRepository repo) {
		this.mGlobalRepository = repo;
	}

	/**
	 * All state is reset first so a reload never keeps rules from an earlier file. If the file is
	 * missing or fails to parse, mConfig stays null and validation passes everything through.
	 */
	public void loadDelayedResetConfiguration() {
		mRules = null;
		mConfig = null;
		mRestricedEcus.clear();
		File dMapping = mGlobalRepository.getMappingFile("delayedReset.xml");
		SLOGGER.debug("Started loading the DelayedReset mapping at " + new Date());

		if (dMapping.exists()) {
			XmlParser<Rules> dp;
			try {
				dp = XmlParser.newInstance(Rules.class);
				this.mConfig = dp.parse(dMapping);
				SLOGGER.info("The XML configuration for the DelayedReset TaskExtension is present and was successfully parsed");
				this.mRules = mConfig.getRule();
				for (Rules.Rule r : mRules) {
					// Entry i here belongs to rule i in mRules. The index lookup during validation
					// depends on that.
					this.mRestricedEcus.add(r.getEcu());
				}
			} catch (XmlException e) {
				SLOGGER.error("The XML configuration for the DelayedReset TaskExtension is present, but an error occurred "
						+ "while trying to parse it");
				SLOGGER.error(e.getMessage());
				e.printStackTrace();
			}
		} else {
			SLOGGER.info("The XML configuration for the DelayedReset TaskExtension is not present. No planned DelayedResets will be restricted");
		}
	}

	public Map<ECUIdentifier, Integer> validateDelayedResets(Map<ECUIdentifier, Integer> pDelayedResets) {

		Precondition.notNull(pDelayedResets, "pDelayedResets");
		// Without a parsed configuration the map is returned unchanged.
		if (this.mConfig == null) {
			return pDelayedResets;
		}
		Set<ECUIdentifier> keySet = pDelayedResets.keySet();
		// The keys are copied to an array so that entries can be removed from the map while
		// looping.
		ECUIdentifier[] keys = new ECUIdentifier[pDelayedResets.size()];
		keys = keySet.toArray(keys);

		// These base variants are taken before any removal, so an ECU dropped earlier still counts
		// as a prohibiting one for later ECUs.
		List<String> allDelayedReset = keySet.stream().map(k -> k.getBaseVariant()).collect(Collectors.toList());

		// iterate over ECUs that are contained in the earlier calculated List
		for (ECUIdentifier e : keys) {

			SLOGGER.debug("Checking rules for ECU " + e.getBaseVariant());

			// follow this rule as long as there are ECUs present in this List,
			// i.e. do not process a rule anymore once all of its ECUs have been
			// discarded from the Registermap
			while (mRestricedEcus.contains(e.getBaseVariant())) {
				// get the index of the Ecu's rule
				int i = mRestricedEcus.indexOf(e.getBaseVariant());

				// Index i is valid here only because processed entries are replaced in place
				// below, so positions never shift.
				Rules.Rule rule = mRules.get(i);
				SLOGGER.debug("Handling rule number " + (i + 1) + ": " + rule.getEcu() + " prohibited by " + rule.getProhibitedBy());
				List<Rules.Rule.ProhibitedBy> constraintsCapsuled = rule.getProhibitedBy();
				List<String> andConstraints = new ArrayList<>();

				for (Rules.Rule.ProhibitedBy p : constraintsCapsuled) {
					// extract the single logical-and-connected
					// Constraints from the ProhibitedBy
					// classes, if there are multiple
					andConstraints.clear();
					andConstraints.addAll(p.getEcu());

					SLOGGER.debug("Checking if " + andConstraints + " are present in " + allDelayedReset);
					// if the List contains all of the prohibiting Ecus
					if (allDelayedReset.containsAll(andConstraints)) {
						// then remove the current Ecu from
						// the
						// delayedReset
						// List!

						try {
							pDelayedResets.remove(e);
							SLOGGER.info("DelayedReset not allowed for ECU " + e.getBaseVariant() + " at " + e.getDiagAddress()
									+ ", prohibited by the planned DelayedResets of " + andConstraints);
						} catch (NullPointerException n) {
							// if that ECU has already been removed in an
							// earlier
							// step, don't worry
							SLOGGER.debug(e.getBaseVariant()
									+ " was supposed to be removed from the planned DelayedResets. Either it was never planned, "
									+ "or has already been removed from the List.");
						}
						// The first ProhibitedBy group whose ECUs are all planned is enough, and
						// the remaining groups of this rule are skipped.
						break;
					}

				}
				// This is for making sure that we only leave this loop once the
				// Ecu's Rule has been processed
				mRestricedEcus.remove(i);
				// The marker keeps later rules aligned with mRules and ends the while loop. Two
				// rules for the same ECU run one after another, because indexOf then finds the
				// second. Each rule applies only once per load.
				mRestricedEcus.add(i, PROCESSED_RULE);
			}
		}
		return pDelayedResets;
	}

	public Rules getRules() {
		return this.mConfig;
	}

}
