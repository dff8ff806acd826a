/*
 * Holds the state that the tasks of one TAL execution share on a connection session: the TAL and
 * its parameters, one ID counter, cached per-ECU flash parameters, and sets of flashed,
 * blacklisted and FeTraFla ECUs. init must run before the methods that read the TAL, because mTal
 * is used there without a null check. Each init also resets every counter, set and cached value.
 * Coding priorities and flash write speeds come from the session's vehicle specification, and fall
 * back to 0 when estimation is off or no properties are found.
 */
package com.torvatec.psdz.talexecutor.data;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.pdx.access.bci.PdxAccessBCI;
import com.torvatec.psdz.pdx.repository.sequence.SWESeq;
import com.torvatec.psdz.tasks.base.FlashSpeedAndTimingParameters;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;
import com.torvatec.psdz.vehicle.connection.util.NoInterfaceConfigurator;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;

/**
 * The state one TAL execution shares among its tasks: IDs, events, flash parameters and coding
 * priorities from the vehicle description, the flashed and the failed (blacklisted) ECUs.
 */
public class TALExecutionCompanion implements TALExecutionCompanionBCI {

    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * Static, so switching it affects every companion in the process. Volatile, so running
     * executions see a change.
     */
    private static volatile boolean sEstimateEnabled = true;

    private final ConnectionSessionData mSession;

    /**
     * One counter serves all three ID kinds, so the numbers are unique across prefixes within one
     * execution.
     */
    private final AtomicInteger mNextId = new AtomicInteger();

    private final AtomicInteger mExecutedTransactions = new AtomicInteger();

    /**
     * Synchronized wrappers, so tasks may add to these sets concurrently. LinkedHashSet keeps
     * first-insertion order and ignores an ECU that is added twice.
     */
    private final Set<ECUIdentifier> mFlashedEcus = Collections.synchronizedSet(new LinkedHashSet<>());

    private final Set<ECUIdentifier> mBlackList = Collections.synchronizedSet(new LinkedHashSet<>());

    private final Set<ECUIdentifier> mFeTraFlaEcus = Collections.synchronizedSet(new LinkedHashSet<>());

    /**
     * Filled lazily by getFlashParameters. It is a plain HashMap, so it is only touched inside the
     * synchronized getFlashParameters and init.
     */
    private final Map<ECUIdentifier, FlashSpeedAndTimingParameters> mFlashParameters = new HashMap<>();

    private volatile TAL mTal;

    private volatile TALExecutionParams mParams;

    public TALExecutionCompanion(ConnectionSessionData pSession) {
        mSession = pSession;
    }

    /**
     * Switches the estimation of execution times (which reads the vehicle description) on or off.
     */
    public static void setEstimateEnabled(boolean pEnabled) {
        sEstimateEnabled = pEnabled;
    }

    @Override
    public synchronized void init(TAL pTal, TALExecutionParams pParams) {
        mTal = pTal;
        mParams = pParams;
        mNextId.set(0);
        mExecutedTransactions.set(0);
        mFlashedEcus.clear();
        mBlackList.clear();
        mFeTraFlaEcus.clear();
        mFlashParameters.clear();
    }

    /**
     * incrementAndGet starts the numbers at 1 and never hands out the same number twice, even
     * across threads. For example, right after init, getNextExceptionID and then
     * getNextPreparationID return "E1" and "P2", not "P1".
     */
    private String nextId(String pPrefix) {
        return pPrefix + mNextId.incrementAndGet();
    }

    @Override
    public void firePSdZEvent(PSdZEvent pEvent) {
        Registry.getInstance().get(EventManagerInternal.class).firePSdZEvent(pEvent);
    }

    @Override
    public ConnectionSessionData getConnectionSessionData() {
        return mSession;
    }

    @Override
    public String getNextExceptionID() {
        return nextId("E");
    }

    @Override
    public String getNextPreparationID() {
        return nextId("P");
    }

    @Override
    public String getNextAuthenticationID() {
        return nextId("A");
    }

    private ECUProperties getProperties(ECUIdentifier pEcu) {
        // Returns null, which callers turn into 0, when estimation is switched off, there is no
        // session, or the session's interface type is NoInterfaceConfigurator.
        if (!sEstimateEnabled || mSession == null || mSession.getInterfaceType() instanceof NoInterfaceConfigurator) {
            return null;
        }
        try {
            return Registry.getInstance().get(VehicleSpecification.class, mSession).getECUProperties(pEcu);
        } catch (IllegalStateException e) {
            S_LOGGER.debug("no properties for " + pEcu, e);
            return null;
        }
    }

    /**
     * @return the coding priority of each ECU of the TAL's coding lines, from the vehicle
     *     description (0 when unknown)
     */
    @Override
    public Map<ECUIdentifier, Long> getCodingPriorities() {
        Map<ECUIdentifier, Long> result = new HashMap<>();
        // An ECU that appears on several coding lines keeps a single entry, written by its last
        // line.
        for (TALLine line : mTal.getLines(TACategories.CD_DEPLOY)) {
            ECUProperties properties = getProperties(line.getECUIdentifier());
            result.put(line.getECUIdentifier(), Long.valueOf(properties != null ? properties.getCodingPriority() : 0L));
        }
        return result;
    }

    @Override
    public synchronized FlashSpeedAndTimingParameters getFlashParameters(ECUIdentifier pEcuIdentifier) {
        // computeIfAbsent builds the entry once per ECU and returns the cached object until the
        // next init. Without properties the write speed is 0, and both timing values are 0 in
        // every case.
        return mFlashParameters.computeIfAbsent(pEcuIdentifier, ecu -> {
            ECUProperties properties = getProperties(ecu);
            return new FlashSpeedAndTimingParameters(properties != null ? properties.getFlashWriteSpeed() : 0L,
                    new FlashTimingParameters(0, 0));
        });
    }

    @Override
    public SWESeq getSWESeq(SGBMID pBootloaderId) {
        return Registry.getInstance().get(PdxAccessBCI.class).getSWESeq(pBootloaderId);
    }

    @Override
    public TAExecutionTaskStep.TransactionCounter getTransactionCounterInterface() {
        // Each call returns a new lambda, but all of them increment the same counter, so the
        // logged number is the running total since init. For example, the third TA reported logs
        // "transaction 3 done".
        return pTA -> S_LOGGER.debug("transaction " + mExecutedTransactions.incrementAndGet() + " done: " + pTA);
    }

    @Override
    public boolean hasExecutableCodingTransactions() {
        return hasExecutable(TACategories.CD_DEPLOY);
    }

    @Override
    public boolean hasExecutableFlashTransactions() {
        return hasExecutable(TACategories.SW_DEPLOY) || hasExecutable(TACategories.BL_FLASH) || hasExecutable(TACategories.IBA_DEPLOY);
    }

    private boolean hasExecutable(TACategories pCategory) {
        // Returns true at the first EXECUTABLE TA found in any line of the category. Returns false
        // when the category has no lines or none of its TAs is executable.
        for (TALLine line : mTal.getLines(pCategory)) {
            for (TA ta : line.getTACategory().getTAs()) {
                if (ta.getStatus() == ExecutionStatus.EXECUTABLE) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean mustCheckProgrammingCounter() {
        // False until init has set the parameters.
        return mParams != null && mParams.isProgrammingCounterChecked();
    }

    /**
     * Every executable line of the ECU after the failed one becomes not executable.
     */
    @Override
    public void addToBlackListAndSetNotExecutable(ECUIdentifier pEcuIdentifier, TALLine pTALLine, Throwable pCause) {
        mBlackList.add(pEcuIdentifier);
        S_LOGGER.warn(pEcuIdentifier + " failed in " + pTALLine + (pCause != null ? ": " + pCause : ""));
        for (TALLine line : mTal.getTALLines()) {
            // The failed line is matched by identity and left as it is. Every other line of the
            // same ECU that is still EXECUTABLE is switched, wherever it stands in the TAL; lines
            // in other states are untouched.
            if (line != pTALLine && pEcuIdentifier.equals(line.getECUIdentifier()) && line.getStatus() == ExecutionStatus.EXECUTABLE) {
                line.setToNotExecutable();
            }
        }
    }

    @Override
    public void addToFlashedECUList(ECUIdentifier pEcuIdentifier) {
        mFlashedEcus.add(pEcuIdentifier);
    }

    @Override
    public TechnicalTALExecutionAction getTechnicalTalExecutionAction(String pName) {
        return mTal.getTechnicalAction(pName);
    }

    @Override
    public void setFeTraFlaECUs(Collection<ECUIdentifier> pFeTraFlaECUs) {
        // Clearing first makes this call replace the earlier content rather than add to it.
        mFeTraFlaEcus.clear();
        mFeTraFlaEcus.addAll(pFeTraFlaECUs);
    }
}
