/*
 * Declares the session-scoped registry service, implemented by SystemFunctionBAImpl, that groups
 * request methods, which return what a host holds, and write methods, which take the new value.
 * Writes to the configuration ECU also take the VIN. FA and I-steps can be written to the VCM, the
 * VCM backup and the configuration ECU, while FP can only be written to the VCM.
 */
package com.torvatec.psdz.programmer.behavior;

import com.torvatec.psdz.api.data.IStufeType;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.StandardFP;
import com.torvatec.psdz.api.data.VINSyncStatus;
import com.torvatec.psdz.api.exceptions.PSdZVehicleResponseWrongException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programmer.behavior.impl.SystemFunctionBAImpl;
import com.torvatec.psdz.programmer.data.GwszEntity;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.IStufeReferences;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MVT;

/**
 * The vehicle-wide functions (VCM, VCM backup, configuration ECU, VIN backup): reading and writing
 * FA, FP, I-steps, VIN, SVT and MVT.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SystemFunctionBAImpl.class)
public interface SystemFunctionBA {

    /**
     * Reads the gateway table size data into a GwszEntity.
     */
    GwszEntity requestGWSZ();

    String requestVINfromBackup();

    void writeFAtoVCM(StandardFA pFA);

    void writeFAToConfigECU(StandardFA pFA, String pVIN);

    void writeFPtoVCM(StandardFP pFP);

    /**
     * I-step parameters run shipment, last, current here, but writeIStufetoConfigECU takes them as
     * current, last, shipment, so check the argument order at each call.
     */
    void writeIStufenToVCM(String pIStufeShipment, String pIStufeLast, String pIStufeCurrent);

    void writeIStufetoConfigECU(String pIStufeCurrent, String pIStufeLast, String pIStufeShip, String pVIN);

    int requestSupportedSVTVersionFromVCM();

    /**
     * The supported SVT version can be obtained with requestSupportedSVTVersionFromVCM.
     */
    void writeMVTtoVCM(MVT pMVT, int pSupportedSVTVersion, boolean pIsCalledFromAPI);

    void generateSVTist();

    void writeFAtoVCMBackup(StandardFA pFA);

    /**
     * Writes one I-step of the given type, unlike writeIStufenToVCMBackup, which writes all three.
     */
    void writeIStufetoVCMBackup(String pIStufe, IStufeType pIStufeType);

    void writeIStufenToVCMBackup(String pIStufeShipment, String pIStufeLast, String pIStufeCurrent);

    VINSyncStatus updateVINFromMaster();

    StandardFA requestFAFromConfigECU();

    IStufeReferences requestIStufeFromConfigECU();

    String requestVINfromMaster();

    /**
     * The type comes first here, which is the reverse of writeIStufetoVCMBackup.
     */
    void writeIStufetoVCM(IStufeType pIStufeType, String pIStufe);

    /**
     * This is the only method of the interface that declares a checked exception.
     */
    IStufenTriple requestIStufenFromVCMBackup() throws PSdZVehicleResponseWrongException;

}
