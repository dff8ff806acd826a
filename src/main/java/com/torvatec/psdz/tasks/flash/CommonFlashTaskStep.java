package com.torvatec.psdz.tasks.flash;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.flash.jobs.CommonHttpJobsBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;

import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Logger;

/**
 * What the steps that flash one software unit share: the choice between HTTP and UDS, the
 * signature file of the unit and the names of its files.
 * <p>
 * The signature file ("json" file of the unit) holds {"signatures": [{"btld": "&lt;SGBMID of the
 * bootloader&gt;", "signature": "&lt;hex&gt;"}, ...]}; the signature for the active bootloader is used.
 */
abstract class CommonFlashTaskStep extends TAExecutionTaskStep {

    private static final Logger S_LOGGER = LoggerFactory.create();

    protected boolean httpProtocolSelectedAndAccessible(CommonHttpJobsBCI pHttpJobs, Protocol pSelected) {
        return pSelected == Protocol.HTTP && pHttpJobs.checkHttpConnection(getTALine().getECUIdentifier());
    }

    /**
     * @return false only when the selected protocol is HTTP (the server was not reachable) and the
     *     ECU is one of those that must not fall back to UDS
     */
    protected boolean isUDSProtocolRequiredOrFallbackAllowed(Protocol pSelected, Collection<ECUIdentifier> pEcusToPreventUdsFallback) {
        if (pSelected != Protocol.HTTP) {
            return true;
        }
        return pEcusToPreventUdsFallback == null || !pEcusToPreventUdsFallback.contains(getTALine().getECUIdentifier());
    }

    /**
     * The result of a transaction that must not fall back to UDS while HTTP is not reachable.
     */
    protected TAResult preventUDSFallback() {
        ECUIdentifier ecu = getTALine().getECUIdentifier();
        S_LOGGER.warn("HTTP not reachable for " + ecu + " and UDS fallback prevented");
        return new TAResult(TAReturnCode.FAILED,
                new PSdZRuntimeException(PSdZErrorCodes.JOB_FAILED_WITH__, new Object[] { "HTTP not reachable and UDS fallback prevented for " + ecu }));
    }

    /**
     * @return the signature file of the unit, or null when it has none
     */
    protected File getSignaturFileForSWEUnit(SGBMID pSwe) {
        ConfigurationBCI configuration = Registry.getInstance().get(ConfigurationBCI.class);
        File file = configuration.getFile(pSwe, "json");
        return file != null && file.isFile() ? file : null;
    }

    /**
     * @return the signature for the bootloader, empty when the file has none for it
     */
    protected byte[] obtainSignatureFromJSONFile(File pFile, SGBMID pSwe, SGBMID pBootloader) {
        try (Reader reader = Files.newBufferedReader(pFile.toPath(), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            JsonArray signatures = root.getAsJsonArray("signatures");
            if (signatures != null) {
                for (JsonElement element : signatures) {
                    JsonObject entry = element.getAsJsonObject();
                    if (pBootloader != null && pBootloader.equals(SGBMID.valueOf(entry.get("btld").getAsString()))) {
                        return DatatypeConverter.parseHexBinary(entry.get("signature").getAsString());
                    }
                }
            }
            S_LOGGER.info("no signature of " + pSwe + " for bootloader " + pBootloader + " in " + pFile);
            return new byte[0];
        } catch (IOException | RuntimeException e) {
            throw new PSdZRuntimeException(PSdZErrorCodes.FILE__FOR_SGBMID__NOT_FOUND__, e, pFile, pSwe, e.getMessage());
        }
    }

    /**
     * @return the version of the unit as used in file names, e.g. "001_002_003"
     */
    protected static String buildMainVersion(SGBMID pSwe) {
        return String.format("%03d_%03d_%03d", pSwe.getMainVersionAsInt(), pSwe.getSubVersionAsInt(), pSwe.getPatchVersionAsInt());
    }

    /**
     * @return the name of the description file of the unit, e.g. "swfl_00001234.xml.001_002_003"
     */
    protected static String getXmlFileName(SGBMID pSwe) {
        return pSwe.getProcessClassAsString().toLowerCase() + "_" + pSwe.getID().toLowerCase() + ".xml." + buildMainVersion(pSwe);
    }
}
