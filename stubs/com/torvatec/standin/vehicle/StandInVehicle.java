// Stand-in for the vehicle (a device) and its ECUs; test equipment, no part of the product.
package com.torvatec.standin.vehicle;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The state of the stand-in vehicle, read from a vehicle description (JSON):
 *
 * <pre>
 * { "vin": "ZZZ0STAND00000001", "fa": "hex of the FA stream", "iSteps": ["F020-17-07-500", "F020-17-07-500", "F020-20-03-540"],
 *   "odometer": 12345, "gateway": "0x10", "vcm": "0x10", "vcmBackup": "0x12" (default: none), "chargingApproved": true,
 *   "svtVersion": 1 (the SVT version the VCM supports for the MVT it keeps),
 *   "ecus": [ { "address": "0x10", "baseVariant": "GATEWAY_01", "sgbmids": ["HWEL_00001A2B_001_000_000", "SWFL_00001A2C_002_000_001"],
 *               "coding": { "CAFD_00001A2D_001_002_003": "hex of the coding data" }, "cps": "hex", "serial": "hex",
 *               "lcs": { "1": 0, "2": 1 }, "individualData": { "1": "hex of the record" }, "dualStage": false, "seed": "hex (needs authentication)",
 *               "buses": [ "0x0F" ], "comParams": { "MODE_CHANGE": 0, "CODING": 1 }, "calibrationIds": ["1037xxxx"],
 *               "batHafSwitch1Status": 0, "programmingCounter": 0, "programmingCounterMax": 1024,
 *               "secureEcuMode": "PLANT", "vin": "the VIN this ECU holds (default: the vehicle's)",
 *               "security": { "CERTIFICATE": "hex of a memory object (several: comma separated)" },
 *               "answers": true (false: described, but answers no job), "features": { "0x1A2B": 1 (feature id: status) } } ] }
 * </pre>
 *
 * The I-steps are shipment, last, current. Addresses are numbers or "0x" hex text. "buses" are the
 * bus ids (diagnostic bus first; default 0xFF, unknown), "comParams" the ECU's com parameters beside
 * the defaults (ISO14229, PROGRAMMING, CODING, SFA_ENABLED 1; NGSC, SECURITY, SWT, ACTIVE_SIGNALING,
 * INDIVIDUAL_DATA, FLASH_WRITE_SPEED 0; BUS_SPEED 100000000). Jobs change the
 * state, so a later read gives what an earlier write put there.
 */
public class StandInVehicle {

    String mVin = "";
    byte[] mFa = new byte[0];
    byte[] mFaSignature = new byte[0];
    String[] mISteps = { "", "", "" };
    byte[] mIStepSignature = new byte[0];
    byte[] mFp = new byte[0];
    byte[] mFpSignature = new byte[0];
    long mOdometer;
    int mGateway = 0x10;
    int mVcm = -1;
    /** The ECU that keeps the VCM backup (its own FA and I-steps, unsigned); -1: none. */
    int mVcmBackup = -1;
    byte[] mBackupFa = new byte[0];
    byte[] mBackupIStepTriple = new byte[0];
    boolean mChargingApproved = true;
    int mSvtVersion = 1;
    byte[] mMvt = new byte[0];
    final Map<Integer, StandInEcu> mEcus = new LinkedHashMap<>();

    public static StandInVehicle load(Path pDescription) throws IOException {
        try (Reader reader = Files.newBufferedReader(pDescription, StandardCharsets.UTF_8)) {
            return fromJson(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /**
     * @param pDescription the vehicle description as JSON text
     */
    public static StandInVehicle parse(String pDescription) {
        return fromJson(JsonParser.parseString(pDescription).getAsJsonObject());
    }

    static StandInVehicle fromJson(JsonObject pJson) {
        StandInVehicle vehicle = new StandInVehicle();
        vehicle.mVin = text(pJson, "vin", "");
        vehicle.mFa = hex(pJson, "fa");
        if (pJson.has("iSteps")) {
            JsonArray steps = pJson.getAsJsonArray("iSteps");
            for (int i = 0; i < 3 && i < steps.size(); i++) {
                vehicle.mISteps[i] = steps.get(i).getAsString();
            }
        }
        vehicle.mOdometer = pJson.has("odometer") ? pJson.get("odometer").getAsLong() : 0;
        vehicle.mGateway = pJson.has("gateway") ? address(pJson.get("gateway")) : 0x10;
        vehicle.mVcm = pJson.has("vcm") ? address(pJson.get("vcm")) : vehicle.mGateway;
        vehicle.mVcmBackup = pJson.has("vcmBackup") ? address(pJson.get("vcmBackup")) : -1;
        vehicle.mChargingApproved = !pJson.has("chargingApproved") || pJson.get("chargingApproved").getAsBoolean();
        vehicle.mSvtVersion = pJson.has("svtVersion") ? pJson.get("svtVersion").getAsInt() : 1;
        if (pJson.has("ecus")) {
            for (JsonElement element : pJson.getAsJsonArray("ecus")) {
                JsonObject e = element.getAsJsonObject();
                StandInEcu ecu = new StandInEcu(address(e.get("address")), text(e, "baseVariant", "UNKNOWN"));
                if (e.has("sgbmids")) {
                    for (JsonElement sgbmid : e.getAsJsonArray("sgbmids")) {
                        ecu.install(sgbmid.getAsString());
                    }
                }
                if (e.has("coding")) {
                    for (Map.Entry<String, JsonElement> coding : e.getAsJsonObject("coding").entrySet()) {
                        ecu.mCoding.put(StandInEcu.normalize(coding.getKey()), WireParam.fromHex(coding.getValue().getAsString()));
                    }
                }
                if (e.has("lcs")) {
                    for (Map.Entry<String, JsonElement> lcs : e.getAsJsonObject("lcs").entrySet()) {
                        ecu.mLcs.put(Integer.valueOf(lcs.getKey().trim()), Integer.valueOf(lcs.getValue().getAsInt()));
                    }
                }
                if (e.has("individualData")) {
                    for (Map.Entry<String, JsonElement> record : e.getAsJsonObject("individualData").entrySet()) {
                        ecu.mIndividualData.put(Integer.valueOf(record.getKey().trim()), WireParam.fromHex(record.getValue().getAsString()));
                    }
                }
                if (e.has("comParams")) {
                    for (Map.Entry<String, JsonElement> comParam : e.getAsJsonObject("comParams").entrySet()) {
                        ecu.mComParams.put(comParam.getKey(), Long.valueOf(comParam.getValue().getAsLong()));
                    }
                }
                if (e.has("security")) {
                    for (Map.Entry<String, JsonElement> object : e.getAsJsonObject("security").entrySet()) {
                        ecu.mSecurity.put(object.getKey(), object.getValue().getAsString());
                    }
                }
                if (e.has("buses")) {
                    JsonArray buses = e.getAsJsonArray("buses");
                    ecu.mBuses = new byte[buses.size()];
                    for (int i = 0; i < buses.size(); i++) {
                        ecu.mBuses[i] = (byte) address(buses.get(i));
                    }
                }
                if (e.has("calibrationIds")) {
                    for (JsonElement id : e.getAsJsonArray("calibrationIds")) {
                        ecu.mCalibrationIds.add(id.getAsString());
                    }
                }
                ecu.mBatHafSwitch1Status = e.has("batHafSwitch1Status") ? e.get("batHafSwitch1Status").getAsInt() : 0;
                ecu.mProgrammingCounter = e.has("programmingCounter") ? e.get("programmingCounter").getAsInt() : 0;
                ecu.mProgrammingCounterMax = e.has("programmingCounterMax") ? e.get("programmingCounterMax").getAsInt() : 1024;
                ecu.mSecureEcuMode = text(e, "secureEcuMode", "PLANT");
                ecu.mVin = text(e, "vin", vehicle.mVin);
                ecu.mCps = hex(e, "cps");
                ecu.mSerialNumber = hex(e, "serial");
                ecu.mSeed = hex(e, "seed");
                ecu.mDualStage = e.has("dualStage") && e.get("dualStage").getAsBoolean();
                ecu.mAnswers = !e.has("answers") || e.get("answers").getAsBoolean();
                if (e.has("features")) {
                    for (Map.Entry<String, JsonElement> feature : e.getAsJsonObject("features").entrySet()) {
                        ecu.mFeatures.put(Long.valueOf(address(new JsonPrimitive(feature.getKey())) & 0xFFFFFFFFL),
                                Integer.valueOf(feature.getValue().getAsInt()));
                    }
                }
                vehicle.mEcus.put(Integer.valueOf(ecu.mAddress), ecu);
            }
        }
        return vehicle;
    }

    private static String text(JsonObject pJson, String pName, String pDefault) {
        return pJson.has(pName) ? pJson.get(pName).getAsString() : pDefault;
    }

    private static byte[] hex(JsonObject pJson, String pName) {
        return pJson.has(pName) ? WireParam.fromHex(pJson.get(pName).getAsString()) : new byte[0];
    }

    static int address(JsonElement pElement) {
        String text = pElement.getAsString().trim();
        return text.startsWith("0x") || text.startsWith("0X") ? Integer.parseInt(text.substring(2), 16) : Integer.parseInt(text);
    }

    public synchronized StandInEcu getEcu(int pAddress) {
        return mEcus.get(Integer.valueOf(pAddress));
    }

    public synchronized Collection<StandInEcu> getEcus() {
        return new ArrayList<>(mEcus.values());
    }

    /**
     * @return the SGBMIDs of the ECU at the address, as "SWFL_0000123A_001_002_003", or null when
     *     there is no such ECU
     */
    public List<String> getSgbmids(int pAddress) {
        StandInEcu ecu = getEcu(pAddress);
        return ecu == null ? null : ecu.getSgbmids();
    }

    /**
     * @return the base variant of the ECU at the address, or null when there is no such ECU
     */
    public String getBaseVariant(int pAddress) {
        StandInEcu ecu = getEcu(pAddress);
        return ecu == null ? null : ecu.mBaseVariant;
    }

    public synchronized Integer getLcs(int pAddress, int pNumber) {
        StandInEcu ecu = getEcu(pAddress);
        return ecu == null ? null : ecu.mLcs.get(Integer.valueOf(pNumber));
    }

    /**
     * @return the ECU's security state (IPSEC, ECU_AUTH, SECOC_COUNTER) or memory objects of the type (hex, comma separated), or null
     */
    public String getSecurity(int pAddress, String pKey) {
        StandInEcu ecu = getEcu(pAddress);
        if (ecu == null) {
            return null;
        }
        synchronized (ecu) {
            return ecu.mSecurity.get(pKey);
        }
    }

    /**
     * @return the secure ECU mode (ENGINEERING, PLANT, FIELD) of the ECU at the address, or null when there is no such ECU
     */
    public String getSecureEcuMode(int pAddress) {
        StandInEcu ecu = getEcu(pAddress);
        if (ecu == null) {
            return null;
        }
        synchronized (ecu) {
            return ecu.mSecureEcuMode;
        }
    }

    /**
     * @return the secure features of the ECU (feature id: status 0..3) and whether a token is stored ("1A2B=1+token"), or null
     */
    public Map<String, String> getFeatures(int pAddress) {
        StandInEcu ecu = getEcu(pAddress);
        if (ecu == null) {
            return null;
        }
        synchronized (ecu) {
            Map<String, String> features = new TreeMap<>();
            ecu.mFeatures.forEach((id, status) -> features.put(Long.toHexString(id).toUpperCase(Locale.ROOT),
                    status + (ecu.mTokens.containsKey(id) ? "+token" : "")));
            return features;
        }
    }

    /**
     * @return how often the ECU at the address was reset by RESET_ECU_NEW, or null when there is no such ECU
     */
    public synchronized Integer getResets(int pAddress) {
        StandInEcu ecu = getEcu(pAddress);
        return ecu == null ? null : Integer.valueOf(ecu.mResets);
    }

    /**
     * @return the coding data the ECU at the address holds for the CAF ("CAFD_00002002_001_002_003"), or for "NCD" the NCD
     *         text of its last coding 1 write; null if none
     */
    public byte[] getCoding(int pAddress, String pCafd) {
        StandInEcu ecu = getEcu(pAddress);
        if (ecu == null) {
            return null;
        }
        synchronized (ecu) {
            return ecu.mCoding.get("NCD".equals(pCafd) ? pCafd : StandInEcu.normalize(pCafd));
        }
    }

    /**
     * @return the individual data records the ECU at the address holds (a whole restored backup
     *     under -1), or null when there is no such ECU
     */
    public Map<Integer, byte[]> getIndividualData(int pAddress) {
        StandInEcu ecu = getEcu(pAddress);
        if (ecu == null) {
            return null;
        }
        synchronized (ecu) {
            return new TreeMap<>(ecu.mIndividualData);
        }
    }

    /**
     * @return the vehicle's VIN: the one the VIN master (the "vcm" ECU) holds
     */
    public String getVin() {
        StandInEcu master;
        synchronized (this) {
            master = mEcus.get(Integer.valueOf(mVcm));
            if (master == null) {
                return mVin;
            }
        }
        synchronized (master) {
            return master.mVin;
        }
    }

    /**
     * @return the VIN the ECU at the address holds, or null when there is no such ECU
     */
    public String getVin(int pAddress) {
        StandInEcu ecu = getEcu(pAddress);
        if (ecu == null) {
            return null;
        }
        synchronized (ecu) {
            return ecu.mVin;
        }
    }

    public synchronized byte[] getFa() {
        return mFa.clone();
    }

    public synchronized byte[] getFp() {
        return mFp.clone();
    }

    /**
     * @return shipment, last and current I-step
     */
    public synchronized String[] getISteps() {
        return mISteps.clone();
    }

    /**
     * @return the FA the VCM backup holds (the two parts as written)
     */
    public synchronized byte[] getBackupFa() {
        return mBackupFa.clone();
    }

    /**
     * @return shipment, last and current I-step the VCM backup holds
     */
    public synchronized String[] getBackupISteps() {
        String[] steps = { "", "", "" };
        for (int i = 0; i < 3 && mBackupIStepTriple.length >= 14 * (i + 1); i++) {
            steps[i] = new String(Arrays.copyOfRange(mBackupIStepTriple, 14 * i, 14 * (i + 1)), StandardCharsets.US_ASCII).replace('\0', ' ').trim();
        }
        return steps;
    }

    synchronized byte[] getIStepTriple() {
        byte[] result = new byte[42];
        for (int i = 0; i < 3; i++) {
            byte[] step = mISteps[i].getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(step, 0, result, 14 * i, Math.min(14, step.length));
        }
        return result;
    }

    synchronized void setIStepTriple(byte[] pTriple) {
        for (int i = 0; i < 3; i++) {
            if (pTriple.length >= 14 * (i + 1)) {
                mISteps[i] = new String(Arrays.copyOfRange(pTriple, 14 * i, 14 * (i + 1)), StandardCharsets.US_ASCII).replace('\0', ' ')
                        .trim();
            }
        }
    }
}
