/*
 * Both public checks share readStates, which collects the distinct ECUs of executable BL_FLASH and
 * SW_DEPLOY lines, asks the vehicle once for their counter and maximum over the stored connection,
 * and maps each returned context info's ECU to the numeric value of its state. The boolean check
 * keeps only NOT_PROGRAMMABLE entries. The single-argument check drops only PROGRAMMABLE ones, so
 * UNKNOWN and PROGRAMMABLE_ONCE entries stay in it. Result maps keep the order of the returned
 * infos.
 */
package com.torvatec.psdz.uc;

import com.torvatec.psdz.api.data.ecu.ECUContextInfo;
import com.torvatec.psdz.api.data.ecu.ECUContextItem;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.ecu.spec.ECUInternal;
import com.torvatec.psdz.vehicle.connection.data.ProgrammingCounterReturnValues;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the programming counter and its maximum of every ECU the TAL flashes (executable BL_FLASH and SW_DEPLOY
 * lines). Remaining programmings = maximum - counter: none left is NOT_PROGRAMMABLE, one left PROGRAMMABLE_ONCE,
 * an unreadable answer UNKNOWN.
 */
public class CheckProgrammingCounter implements CheckProgrammingCounterBCI {

    /**
     * Connection and ECU service are set once in the constructor and used for every vehicle
     * request in readStates.
     */
    private final ConnectionInternal mConnection;
    private final ECUInternal mEcu;

    public CheckProgrammingCounter(ConnectionInternal pConnection, ECUInternal pEcu) {
        mConnection = pConnection;
        mEcu = pEcu;
    }

    /** The flashed ECUs that cannot be programmed any more; empty when the check is not required. */
    @Override
    public List<ECUIdentifier> check(TAL pTal, boolean pIsProgrammingCounterCheckRequired) {
        List<ECUIdentifier> exhausted = new ArrayList<>();
        // Returns before readStates, so no vehicle request is made when the check is not required.
        if (!pIsProgrammingCounterCheckRequired) {
            return exhausted;
        }
        for (Map.Entry<ECUIdentifier, Integer> entry : readStates(pTal).entrySet()) {
            if (entry.getValue() == ProgrammingCounterReturnValues.NOT_PROGRAMMABLE.getNumericalValue()) {
                exhausted.add(entry.getKey());
            }
        }
        return exhausted;
    }

    /** The flashed ECUs that are not freely programmable, with their state (see ProgrammingCounterReturnValues). */
    @Override
    public Map<ECUIdentifier, Integer> check(TAL pTal) {
        Map<ECUIdentifier, Integer> result = new LinkedHashMap<>();
        for (Map.Entry<ECUIdentifier, Integer> entry : readStates(pTal).entrySet()) {
            // A not-equal test keeps UNKNOWN as well as PROGRAMMABLE_ONCE and NOT_PROGRAMMABLE, so
            // an unreadable counter is reported rather than hidden.
            if (entry.getValue() != ProgrammingCounterReturnValues.PROGRAMMABLE.getNumericalValue()) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    private Map<ECUIdentifier, Integer> readStates(TAL pTal) {
        List<ECUIdentifier> ecus = new ArrayList<>();
        for (TACategories category : Arrays.asList(TACategories.BL_FLASH, TACategories.SW_DEPLOY)) {
            for (TALLine line : pTal.getLines(category)) {
                // The contains test keeps each ECU once in first-seen order, even when it has
                // lines in both categories.
                if (line.getStatus() != ExecutionStatus.NOT_EXECUTABLE && !ecus.contains(line.getECUIdentifier())) {
                    ecus.add(line.getECUIdentifier());
                }
            }
        }
        Map<ECUIdentifier, Integer> states = new LinkedHashMap<>();
        // With no flashed ECU the vehicle is not asked at all and both checks return empty
        // results.
        if (ecus.isEmpty()) {
            return states;
        }
        List<ECUContextInfo> infos = mEcu.requestContextInfoFromVehicle(mConnection, ecus,
                Arrays.asList(ECUContextItem.PROGRAMMING_COUNTER, ECUContextItem.PROGRAMMING_COUNTER_MAX));
        for (ECUContextInfo info : infos) {
            // If two infos name the same ECU, the later one overwrites the earlier state.
            states.put(info.getEcu(), state(info).getNumericalValue());
        }
        return states;
    }

    private static ProgrammingCounterReturnValues state(ECUContextInfo pInfo) {
        try {
            int counter = Integer.parseInt(pInfo.getValue(ECUContextItem.PROGRAMMING_COUNTER).trim());
            int max = Integer.parseInt(pInfo.getValue(ECUContextItem.PROGRAMMING_COUNTER_MAX).trim());
            // Example: max 10 and counter 9 give 1, so PROGRAMMABLE_ONCE; counter 10 or 11 gives 0
            // or -1, so NOT_PROGRAMMABLE; counter 3 gives 7, so PROGRAMMABLE.
            int remaining = max - counter;
            if (remaining <= 0) {
                return ProgrammingCounterReturnValues.NOT_PROGRAMMABLE;
            }
            return remaining == 1 ? ProgrammingCounterReturnValues.PROGRAMMABLE_ONCE : ProgrammingCounterReturnValues.PROGRAMMABLE;
        } catch (NullPointerException | NumberFormatException | PSdZRuntimeException e) {
            return ProgrammingCounterReturnValues.UNKNOWN;
        }
    }
}
