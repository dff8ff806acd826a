package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.pdx.repository.sequence.SWESeq;

import java.util.Collection;
import java.util.Map;

/**
 * What the tasks of one TAL execution share: IDs for TAL elements, events, flash parameters,
 * coding priorities and the lists of flashed and failed ECUs.
 */
public interface TaskApi {

    void firePSdZEvent(PSdZEvent pEvent);

    ConnectionSessionData getConnectionSessionData();

    String getNextExceptionID();

    String getNextPreparationID();

    String getNextAuthenticationID();

    Map<ECUIdentifier, Long> getCodingPriorities();

    FlashSpeedAndTimingParameters getFlashParameters(ECUIdentifier pEcuIdentifier);

    SWESeq getSWESeq(SGBMID pBootloaderId);

    TAExecutionTaskStep.TransactionCounter getTransactionCounterInterface();

    boolean hasExecutableCodingTransactions();

    boolean mustCheckProgrammingCounter();

    /**
     * Marks the ECU as failed: its TAL line and every later line of it become not executable.
     */
    void addToBlackListAndSetNotExecutable(ECUIdentifier pEcuIdentifier, TALLine pTALLine, Throwable pCause);

    void addToFlashedECUList(ECUIdentifier pEcuIdentifier);

    TechnicalTALExecutionAction getTechnicalTalExecutionAction(String pName);

    void setFeTraFlaECUs(Collection<ECUIdentifier> pFeTraFlaECUs);
}
