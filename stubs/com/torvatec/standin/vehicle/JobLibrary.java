// Stand-in for the vehicle (a device) and its ECUs; test equipment, no part of the product.
package com.torvatec.standin.vehicle;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The jobs the stand-in vehicle answers: for each its request parameters (name:type, fields with
 * the parameters of their elements in brackets, "*n" for a field that starts with n elements) and how it computes the answer from the request and
 * the vehicle's state. A job the library does not hold is unknown (no describe answer); an ECU that
 * does not carry out the job answers negatively.
 */
class JobLibrary {

    /** Negative response codes as UDS gives them. */
    static final int NRC_SERVICE_NOT_SUPPORTED = 0x11;
    static final int NRC_CONDITIONS_NOT_CORRECT = 0x22;
    static final int NRC_SEQUENCE_ERROR = 0x24;
    static final int NRC_REQUEST_OUT_OF_RANGE = 0x31;
    static final int NRC_INVALID_KEY = 0x35;

    private static final String ECU_LIST = "DIAG_ADDRESS:7,BV:14";

    /** Thrown by a handler for a negative response. */
    static final class Negative extends Exception {
        private static final long serialVersionUID = 1L;
        final int mCode;

        Negative(int pCode, String pText) {
            super(pText);
            mCode = pCode;
        }
    }

    interface Handler {
        List<WireParam> run(StandInVehicle pVehicle, StandInEcu pEcu, WireMessage pRequest) throws Negative;
    }

    private static final class Job {
        final boolean mFunctional;
        final String mSpec;
        final Handler mHandler;

        Job(boolean pFunctional, String pSpec, Handler pHandler) {
            mFunctional = pFunctional;
            mSpec = pSpec;
            mHandler = pHandler;
        }
    }

    private final Map<String, Job> mJobs = new LinkedHashMap<>();

    JobLibrary() {
        Handler acknowledge = (v, e, r) -> new ArrayList<>();
        functional("CHECK_CONNECTION_FUNCTIONAL", "BUSNAME:14", (v, e, r) -> List.of(ecuList("ECU_LIST",
                v.getEcus().stream().filter(ecu -> ecu.mAnswers).collect(Collectors.toList()))));
        functional("PREPARE_TAL_EXECUTION", "BUSNAME:14;IEL:22(" + ECU_LIST + ");FLASHING:7;MANAGE_ROE:7;MANAGE_TAS:7", (v, e, r) -> List.of(
                WireParam.integer("CONTINUE_PROGRAMMING", 1), ecuList("FETRAFLA_ECUS", List.of()), ecuList("FAILED_ROE_ECUS", List.of()),
                WireParam.field("FLASH_PREREQUISITES", List.of())));
        functional("FINALIZE_TAL_EXECUTION", "BUSNAME:14;IEL:22(" + ECU_LIST + ")", acknowledge);
        // asked functionally (charging state) and of single ECUs (their preconditions)
        functional("CHECK_VEHICLE_PRE_CONDITIONS", "BUSNAME:14", (v, e, r) -> List.of(WireParam.integer("CHARGING_APPROVED",
                v.mChargingApproved ? 1 : 0), WireParam.field("PRECONDITIONS", List.of(WireParam.struct("PRECONDITION", WireParam.text(
                        "NAME", "CHARGING_APPROVED"), WireParam.integer("FULFILLED", v.mChargingApproved ? 1 : 0), WireParam.text("VALUE",
                                v.mChargingApproved ? "approved" : "not approved"))))));
        functional("UPDATE_PIA_PM", "IEL:22(" + ECU_LIST + ")", acknowledge);
        functional("PREPARE_VEHICLE_FOR_FLASH", "BUSNAME:14;IEL:22(" + ECU_LIST + ")", acknowledge);
        functional("PREPARE_VEHICLE_FOR_CODING", "BUSNAME:14;IEL:22(" + ECU_LIST + ")", acknowledge);
        functional("FINALIZE_VEHICLE_CODING", "BUSNAME:14;IEL:22(" + ECU_LIST + ")", acknowledge);
        functional("RESET_ECU_NEW", "BUSNAME:14;IEL:22(" + ECU_LIST + ");CP:22*2(CPK:14,CPV:14);GW_ECU:15(DIAG_ADDRESS:14,BV:14);"
                + "RESET_ECU:15(DIAG_ADDRESS:14,BV:14);IS_BLU:7", (v, e, r) -> {
                    // the ECU named by base variant restarts; without one, all of them; a named ECU that does not answer is an error
                    WireParam reset = r.param("RESET_ECU");
                    WireParam baseVariant = reset == null || reset.child("BV") == null || reset.child("BV").v == null ? null : reset.child("BV");
                    boolean found = baseVariant == null;
                    for (StandInEcu ecu : v.getEcus()) {
                        if (ecu.mAnswers && (baseVariant == null || ecu.mBaseVariant.equalsIgnoreCase(baseVariant.v.trim()))) {
                            synchronized (ecu) {
                                ecu.mProgramming = false;
                                ecu.mCoding2 = false;
                                ecu.mResets++;
                            }
                            found = true;
                        }
                    }
                    if (!found) {
                        throw new Negative(NRC_REQUEST_OUT_OF_RANGE, "no answer from " + baseVariant.v.trim() + " to the reset");
                    }
                    List<WireParam> gateways = new ArrayList<>();
                    StandInEcu gateway = v.getEcu(v.mGateway);
                    if (gateway != null) {
                        gateways.add(WireParam.struct("GATEWAY", WireParam.text("DIAG_ADDRESS", Integer.toString(gateway.mAddress)),
                                WireParam.text("BV", gateway.mBaseVariant), WireParam.integer("MODE", 0), WireParam.integer("ERROR", 0)));
                    }
                    return List.of(WireParam.field("GATEWAYS", gateways));
                });
        functional("DELAYED_RESET", "BUSNAME:14;IEL:22(" + ECU_LIST + ");CP:22*2(CPK:14,CPV:14)", (v, e, r) -> endSessions(v));
        functional("READ_ISTUFEN_FROM_VCM_FUNCTIONAL", "BUSNAME:14;CP:22(CPK:14,CPV:14);IEL:22(" + ECU_LIST + ")", (v, e, r) -> {
            synchronized (v) {
                return List.of(WireParam.bytes("ISTUFE", v.getIStepTriple()), WireParam.bytes("SIGNATURE", v.mIStepSignature),
                        WireParam.integer("VCM_BACKUP_RESOLVEABLE", 1));
            }
        });
        // the features of the answering ECUs in the IEL (all of them without one), validation status 0 (E_OK)
        functional("SFA_DISCOVER_FEATURE_IDS", "BUSNAME:14;IEL:22(" + ECU_LIST + ")", (v, e, r) -> {
            List<Long> listed = new ArrayList<>();
            WireParam iel = r.param("IEL");
            for (WireParam element : iel == null ? List.<WireParam> of() : iel.children()) {
                WireParam address = element.child("DIAG_ADDRESS") != null ? element.child("DIAG_ADDRESS") : element;
                if (address.v != null && !address.v.trim().isEmpty()) {
                    listed.add(Long.valueOf(address.asLong()));
                }
            }
            List<WireParam> statuses = new ArrayList<>();
            for (StandInEcu ecu : v.getEcus()) {
                synchronized (ecu) {
                    if (!ecu.mAnswers || (!listed.isEmpty() && !listed.contains(Long.valueOf(ecu.mAddress)))) {
                        continue;
                    }
                    for (Map.Entry<Long, Integer> feature : ecu.mFeatures.entrySet()) {
                        statuses.add(WireParam.struct("FEATURE", WireParam.text("FEATURE_ID", Long.toHexString(feature.getKey().longValue())),
                                WireParam.integer("FEATURE_STATUS", feature.getValue().intValue()), WireParam.integer("VALIDATION_STATUS",
                                        ecu.mTokens.containsKey(feature.getKey()) ? ecu.mTokens.get(feature.getKey()).mValidation : 0),
                                WireParam.text("BV", ecu.mBaseVariant), WireParam.text("DIAG_ADDRESS", Integer.toString(ecu.mAddress))));
                    }
                }
            }
            return List.of(WireParam.field("FEATURE_STATUS", statuses));
        });

        single("READ_SVK", "", (v, e, r) -> List.of(WireParam.bytes("SVK", e.getSvk())));
        single("EXTRACT_SERIAL_NUMBER", "", (v, e, r) -> List.of(WireParam.bytes("SERIAL_NUMBER", e.mSerialNumber)));
        single("BAT_HAF_SWITCH1_STATUS", "", (v, e, r) -> List.of(WireParam.integer("STATUS", e.mBatHafSwitch1Status)));
        single("REQUEST_OBD_RELEVANT_DATA", "", (v, e, r) -> {
            List<WireParam> ids = new ArrayList<>();
            for (String id : e.mCalibrationIds) {
                ids.add(WireParam.text("CALIBRATION_ID", id));
            }
            return List.of(WireParam.field("CALIBRATION_IDS", ids));
        });
        single("REQUEST_CONTEXT_INFO_FROM_VEHICLE", "", (v, e, r) -> {
            synchronized (e) {
                return List.of(WireParam.text("PROGRAMMING_DATE", e.mProgrammingDate), WireParam.text("PROGRAMMING_COUNTER",
                        Integer.toString(e.mProgrammingCounter)), WireParam.text("PROGRAMMING_COUNTER_MAX", Integer.toString(
                                e.mProgrammingCounterMax)), WireParam.text("MILEAGE_AT_PROGRAMMING", Long.toString(
                                        e.mMileageAtProgramming)), WireParam.text("PERFORMED_FLASH_CYCLES", Integer.toString(
                                                e.mFlashCycles)));
            }
        });
        single("READ_PROGRAMMING_STATE", "", (v, e, r) -> List.of(WireParam.integer("DUAL_STAGE", e.mDualStage ? 1 : 0),
                WireParam.integer("PAF_PROGRAMMABLE", 1)));
        single("PREPARE_ECU_FOR_FLASH", "FLA_MODE:7;CHECK_PROGRAMMING_COUNTER:7", (v, e, r) -> {
            synchronized (e) {
                WireParam check = r.param("CHECK_PROGRAMMING_COUNTER");
                if (check != null && check.v != null && check.asLong() != 0 && e.mProgrammingCounter >= e.mProgrammingCounterMax) {
                    throw new Negative(NRC_CONDITIONS_NOT_CORRECT, "programming counter exhausted (" + e.mProgrammingCounter + ")");
                }
                e.mProgramming = true;
                e.mFlashedInSession = false;
                e.mAuthenticationNeeded = e.mSeed.length > 0;
            }
            return List.of(WireParam.bytes("SEED", e.mSeed), WireParam.bytes("EXT_AUTH", new byte[0]));
        });
        single("AUTH_ECU_FOR_FLASH", "KEY:3;MILEAGE:7", (v, e, r) -> {
            synchronized (e) {
                requireProgramming(e);
                // Any non-empty key is accepted here, and the key is never compared with the seed
                // given out by PREPARE_ECU_FOR_FLASH. Under UDS security access, an ECU checks the
                // key against its seed and answers a wrong one with invalidKey (0x35). This stub
                // sends that code only when no key is given.
                if (bytes(r, "KEY").length == 0) {
                    throw new Negative(NRC_INVALID_KEY, "no key");
                }
                e.mAuthenticationNeeded = false;
            }
            return List.of();
        });
        single("PERFORM_ECU_FLASH", "ERN:14;ERV:14;PRN:14;PRV:14;SWENAME:14;SWEVERSION:14;IS_TA_REPETITION:7;MAX_BLOCKSIZE:7;SIGNATURE:3;"
                + "FILE:14;SGBMID:14", (v, e, r) -> {
                    synchronized (e) {
                        requireProgramming(e);
                        e.install(flashedUnit(r));
                        e.mFlashCycles++;
                        e.mFlashedInSession = true;
                    }
                    return List.of();
                });
        single("PERFORM_DELETE_SWE", "SGBMID:14", (v, e, r) -> {
            synchronized (e) {
                requireProgramming(e);
                if (!e.remove(text(r, "SGBMID"))) {
                    throw new Negative(NRC_REQUEST_OUT_OF_RANGE, text(r, "SGBMID") + " is not installed");
                }
            }
            return List.of();
        });
        single("FINALIZE_ECU_FLASH", "ALL_TAS_SUCCESSFUL:7;VIN:14;FLA_MODE:7;RESET_MODE:7;AIF_SOFTWARE_NUMBER:14;AIF_TYPE_NUMBER:14",
                (v, e, r) -> {
                    long odometer;
                    synchronized (v) {
                        odometer = v.mOdometer;
                    }
                    synchronized (e) {
                        requireProgramming(e);
                        e.mProgramming = false;
                        if (e.mFlashedInSession) {
                            e.mProgrammingCounter++;
                            e.mProgrammingDate = LocalDate.now().toString();
                            e.mMileageAtProgramming = odometer;
                        }
                    }
                    return List.of();
                });
        for (String version : new String[] { "", "_2" }) {
            single("PREPARE_ECU_FOR_CODING" + version, "", (v, e, r) -> {
                synchronized (e) {
                    e.mCoding2 = true;
                }
                return List.of();
            });
        }
        single("PERFORM_ECU_CODING", "NCD:14;SIGNATURE:3", (v, e, r) -> {
            synchronized (e) {
                requireCoding(e);
                e.mCoding.put("NCD", text(r, "NCD").getBytes(StandardCharsets.US_ASCII));
            }
            return List.of();
        });
        single("PERFORM_ECU_CODING_2", "USER_DATA:3;CAF_ID:3;SIGNATURE:3;STRUCT_HASH:3", (v, e, r) -> {
            synchronized (e) {
                requireCoding(e);
                e.mCoding.put(cafKey(bytes(r, "CAF_ID")), bytes(r, "USER_DATA"));
            }
            return List.of();
        });
        for (String name : new String[] { "FINALIZE_ECU_CODING", "FINALIZE_ECU_CODING_2", "FINALIZE_ECU_CODING_3" }) {
            single(name, "", (v, e, r) -> {
                synchronized (e) {
                    requireCoding(e);
                    e.mCoding2 = false;
                }
                return List.of();
            });
        }
        single("IDR_RESTORE", "DATA:3", (v, e, r) -> {
            synchronized (e) {
                e.mIndividualData.put(Integer.valueOf(-1), bytes(r, "DATA"));
            }
            return List.of();
        });
        single("WRITE_INDIV_DATA", "RECORD_ID:7;DATA:3", (v, e, r) -> {
            synchronized (e) {
                e.mIndividualData.put(Integer.valueOf((int) number(r, "RECORD_ID")), bytes(r, "DATA"));
            }
            return List.of();
        });
        single("READ_INDIV_DATA", "", (v, e, r) -> {
            List<WireParam> records = new ArrayList<>();
            synchronized (e) {
                for (Map.Entry<Integer, byte[]> record : e.mIndividualData.entrySet()) {
                    records.add(WireParam.struct("RECORD", WireParam.integer("RECORD_ID", record.getKey().intValue()),
                            WireParam.bytes("DATA", record.getValue())));
                }
            }
            return List.of(WireParam.field("INDIV_DATA", records));
        });
        single("READ_NCD_FROM_ECU_2", "CAF_ID:3", (v, e, r) -> {
            synchronized (e) {
                WireParam cafId = r.param("CAF_ID");
                if (cafId == null || cafId.v == null) {
                    return List.of(WireParam.bytes("CPS", e.mCps));
                }
                byte[] data = e.mCoding.get(cafKey(cafId.asBytes()));
                if (data == null) {
                    throw new Negative(NRC_REQUEST_OUT_OF_RANGE, "no coding data for " + cafKey(cafId.asBytes()));
                }
                return List.of(WireParam.bytes("USER_DATA", data), WireParam.bytes("CPS", e.mCps));
            }
        });
        single("READ_SECURE_ECU_MODE", "", (v, e, r) -> {
            synchronized (e) {
                return List.of(WireParam.text("SECURE_ECU_MODE", e.mSecureEcuMode));
            }
        });
        single("SWITCH_TO_SECURE_FIELD_MODE", "", (v, e, r) -> {
            synchronized (e) {
                e.mSecureEcuMode = "FIELD";
            }
            return List.of();
        });
        single("SFA_READ_SFA_SOFTWARE_VERSION", "", (v, e, r) -> List.of(WireParam.integer("SFA_VERSION", 1), WireParam.integer(
                "TOKEN_VERSION", 1)));
        single("SFA_READ_LCS", "", (v, e, r) -> {
            List<WireParam> elements = new ArrayList<>();
            synchronized (e) {
                for (Map.Entry<Integer, Integer> lcs : e.mLcs.entrySet()) {
                    elements.add(WireParam.struct("LCS", WireParam.integer("LCS_NUMBER", lcs.getKey().intValue()),
                            WireParam.integer("LCS_VALUE", lcs.getValue().intValue())));
                }
            }
            return List.of(WireParam.field("LCS_STATUS", elements));
        });
        single("SFA_SET_LCS", "LCS_NUMBER:7;LCS_VALUE:7", (v, e, r) -> {
            synchronized (e) {
                e.mLcs.put(Integer.valueOf((int) number(r, "LCS_NUMBER")), Integer.valueOf((int) number(r, "LCS_VALUE")));
            }
            return List.of();
        });
        // secure tokens: the ECU stores a token it accepts (its VIN and address, within its validity) under its feature id and enables
        // the feature; a mode token switches the secure ECU mode, a token for an LCS (other feature ids up to 0xFF) switches that LCS to 1. Refused tokens are answered by id.
        single("WRITE_SECURE_TOKENS", "SECURE_TOKENS:22(TOKEN:3)", (v, e, r) -> {
            long mileage;
            synchronized (v) {
                mileage = v.mOdometer;
            }
            long now = System.currentTimeMillis() / 1000;
            List<WireParam> failed = new ArrayList<>();
            WireParam tokens = r.param("SECURE_TOKENS");
            for (WireParam element : tokens == null ? List.<WireParam> of() : tokens.children()) {
                byte[] bytes = (element.child("TOKEN") != null ? element.child("TOKEN") : element).asBytes();
                synchronized (e) {
                    StandInEcu.Token token;
                    try {
                        token = new StandInEcu.Token(bytes);
                    } catch (IllegalArgumentException x) {
                        failed.add(WireParam.struct("FAILED", WireParam.text("TOKEN_ID", WireParam.toHex(bytes).substring(0, Math.min(16,
                                2 * bytes.length))), WireParam.text("FEATURE_ID", "0")));
                        continue;
                    }
                    if (token.check(e, now) != 0) {
                        failed.add(WireParam.struct("FAILED", WireParam.text("TOKEN_ID", token.id()), WireParam.text("FEATURE_ID",
                                Long.toHexString(token.mFeatureId))));
                        continue;
                    }
                    token.mMileage = mileage;
                    token.mTime = now;
                    e.mTokens.put(Long.valueOf(token.mFeatureId), token);
                    e.mFeatures.put(Long.valueOf(token.mFeatureId), Integer.valueOf(1));
                    // the secure ECU mode features (0xA1 engineering, 0xA2 plant, 0xA3 field) switch the ECU's mode
                    if (token.mFeatureId >= 0xA1 && token.mFeatureId <= 0xA3) {
                        e.mSecureEcuMode = new String[] { "ENGINEERING", "PLANT", "FIELD" }[(int) token.mFeatureId - 0xA1];
                    } else if (token.mFeatureId <= 0xFF) {
                        e.mLcs.put(Integer.valueOf((int) token.mFeatureId), Integer.valueOf(1));
                    }
                }
            }
            return List.of(WireParam.field("FAILED_SECURE_TOKENS", failed));
        });
        // the ECU checks its tokens again (VIN, address, validity); one that fails expires its feature (3) or makes it invalid (255)
        single("SFA_VERIFY_SECURE_TOKEN", "", (v, e, r) -> {
            long now = System.currentTimeMillis() / 1000;
            List<String> invalid = new ArrayList<>();
            synchronized (e) {
                for (StandInEcu.Token token : e.mTokens.values()) {
                    token.mValidation = token.check(e, now);
                    if (token.mValidation != 0) {
                        e.mFeatures.put(Long.valueOf(token.mFeatureId), Integer.valueOf(token.mValidation == 8 ? 3 : 255));
                        invalid.add(Long.toHexString(token.mFeatureId));
                    }
                }
            }
            if (!invalid.isEmpty()) {
                throw new Negative(NRC_CONDITIONS_NOT_CORRECT, "tokens not valid for features " + invalid);
            }
            return List.of();
        });
        // deleting a token disables its feature; clearing removes the feature as well; either switches an LCS back to 0
        for (String[] job : new String[][] { { "SFA_DELEATE_SECURE_TOKEN", "DSTI_FEATURE_ID" }, { "SFA_CLEAR_SECURE_TOKEN", "CSTI_FEATURE_ID" } }) {
            single(job[0], job[1] + ":14", (v, e, r) -> {
                Long feature = Long.valueOf(featureId(r, job[1]));
                synchronized (e) {
                    if (!e.mFeatures.containsKey(feature) || (job[0].contains("DELEATE") && !e.mTokens.containsKey(feature))) {
                        throw new Negative(NRC_REQUEST_OUT_OF_RANGE, "no token for feature " + Long.toHexString(feature.longValue()));
                    }
                    e.mTokens.remove(feature);
                    if (job[0].contains("DELEATE")) {
                        e.mFeatures.put(feature, Integer.valueOf(2));
                    } else {
                        e.mFeatures.remove(feature);
                    }
                    if (feature.longValue() <= 0xFF && e.mLcs.containsKey(Integer.valueOf(feature.intValue()))) {
                        e.mLcs.put(Integer.valueOf(feature.intValue()), Integer.valueOf(0));
                    }
                }
                return List.of();
            });
        }
        single("SFA_READ_SHORT_FEATURE_STATUS", "RSFSI_FEATURE_ID:14", (v, e, r) -> {
            long feature = featureId(r, "RSFSI_FEATURE_ID");
            synchronized (e) {
                return List.of(WireParam.text("RSFSO_FEATURE_ID", Long.toHexString(feature)), WireParam.integer("FEATURE_STATUS",
                        knownFeature(e, feature)));
            }
        });
        // with its token: the token id, odometer and time of activation and the token's end of validity as condition 2 (expiration date)
        single("SFA_READ_LONG_FEATURE_STATUS", "RLFSI_FEATURE_ID:14", (v, e, r) -> {
            long feature = featureId(r, "RLFSI_FEATURE_ID");
            synchronized (e) {
                int status = knownFeature(e, feature);
                StandInEcu.Token token = e.mTokens.get(Long.valueOf(feature));
                List<WireParam> conditions = new ArrayList<>();
                if (token != null) {
                    conditions.add(WireParam.struct("CONDITION", WireParam.integer("CONDITION_TYPE", 2), WireParam.integer("LENGTH", 8),
                            WireParam.bytes("VALUE", ByteBuffer.allocate(8).putLong(token.mValidTo).array())));
                }
                return List.of(WireParam.text("RLFSO_FEATURE_ID", Long.toHexString(feature)), WireParam.integer("FEATURE_STATUS", status),
                        WireParam.integer("VALIDATION_STATUS", token == null ? 0 : token.mValidation), WireParam.bytes("TOKEN_ID",
                                token == null ? new byte[0] : WireParam.fromHex(token.id())), WireParam.integer("MILEAGE_OF_ACTIVATION",
                                        token == null ? 0 : token.mMileage), WireParam.bytes("TIME_OF_ACTIVATION", ByteBuffer
                                                .allocate(8).putLong(token == null ? 0 : token.mTime).array()), WireParam.field(
                                                        "CONDITIONS", conditions));
            }
        });
        // feature type 0: all features, 1: system features (the LCS, ids up to 0xFF), 2: application features (ids above 0xFF)
        single("SFA_DISCOVER_ECU_FEATURE_STATUS_IDS", "FEATURE_TYPE:7;RETRIES:7;INTERVALL:7", (v, e, r) -> {
            long type = number(r, "FEATURE_TYPE");
            List<WireParam> statuses = new ArrayList<>();
            synchronized (e) {
                for (Map.Entry<Long, Integer> feature : e.mFeatures.entrySet()) {
                    boolean system = feature.getKey().longValue() <= 0xFF;
                    if (type == 0 || (type == 1) == system) {
                        StandInEcu.Token token = e.mTokens.get(feature.getKey());
                        statuses.add(WireParam.struct("FEATURE", WireParam.text("FEATURE_ID", Long.toHexString(feature.getKey().longValue())),
                                WireParam.integer("FEATURE_STATUS", feature.getValue().intValue()), WireParam.integer("VALIDATION_STATUS",
                                        token == null ? 0 : token.mValidation)));
                    }
                }
            }
            return List.of(WireParam.field("FEATURE_STATUS", statuses));
        });
        // the ECU's unique id is its serial number; an ECU without one cannot tell it
        single("READ_ECU_UID", "", (v, e, r) -> {
            synchronized (e) {
                if (e.mSerialNumber.length == 0) {
                    throw new Negative(NRC_REQUEST_OUT_OF_RANGE, "no unique id");
                }
                return List.of(WireParam.bytes("ECU_UID", e.mSerialNumber));
            }
        });
        // IPsec key exchange and ECU authentication are started, stopped or locked; once locked they refuse start and stop
        for (String[] function : new String[][] { { "IPSEC", "IPSEC_START_KEY_EXCHANGE", "IPSEC_STOP_KEY_EXCHANGE", "IPSEC_LOCK" },
                { "ECU_AUTH", "ECU_AUTH_START", "ECU_AUTH_STOP", "ECU_AUTH_LOCK" } }) {
            String[] states = { "ACTIVE", "INACTIVE", "LOCKED" };
            for (int i = 0; i < states.length; i++) {
                String job = function[i + 1];
                String state = states[i];
                single(job, "", (v, e, r) -> {
                    synchronized (e) {
                        boolean refused = "LOCKED".equals(e.mSecurity.get(function[0])) && !"LOCKED".equals(state);
                        if (!refused) {
                            e.mSecurity.put(function[0], state);
                        }
                        return List.of(WireParam.text(job + "_STATUS", refused ? "FORBIDDEN" : "OK"));
                    }
                });
            }
        }
        single("READ_SECOC_COUNTER", "", (v, e, r) -> {
            synchronized (e) {
                return List.of(WireParam.text("CURRENT_COUNTERVALUE", e.mSecurity.getOrDefault("SECOC_COUNTER", "0")));
            }
        });
        // a freshness counter only moves forward
        single("WRITE_SECOC_COUNTER", "NEW_COUNTERVALUE:14", (v, e, r) -> {
            long value = number(r, "NEW_COUNTERVALUE");
            synchronized (e) {
                if (value < Long.parseLong(e.mSecurity.getOrDefault("SECOC_COUNTER", "0"))) {
                    throw new Negative(NRC_REQUEST_OUT_OF_RANGE, "the SecOC counter cannot go back");
                }
                e.mSecurity.put("SECOC_COUNTER", Long.toString(value));
            }
            return List.of();
        });
        // security memory objects, kept per type as a list of hex texts; a certificate replaces the one before it
        single("READ_CERTIFICATE_OBJECTS", "CERTIFICATE_OBJECT_TYPE:14", (v, e, r) -> {
            List<WireParam> elements = new ArrayList<>();
            synchronized (e) {
                for (String object : securityObjects(e, text(r, "CERTIFICATE_OBJECT_TYPE"))) {
                    elements.add(WireParam.struct("OBJECT", WireParam.bytes("CERTIFICATE_OBJECT", WireParam.fromHex(object))));
                }
            }
            return List.of(WireParam.field("CERTIFICATE_OBJECTS", elements));
        });
        single("WRITE_CERTIFICATE_OBJECT", "CERTIFICATE_OBJECT_TYPE:14;CERTIFICATE_OBJECT:3", (v, e, r) -> {
            String type = text(r, "CERTIFICATE_OBJECT_TYPE");
            String object = WireParam.toHex(bytes(r, "CERTIFICATE_OBJECT"));
            synchronized (e) {
                List<String> objects = "CERTIFICATE".equals(type) ? new ArrayList<>() : securityObjects(e, type);
                if (!objects.contains(object)) {
                    objects.add(object);
                }
                e.mSecurity.put(type, String.join(",", objects));
                e.mSecurity.remove("CHECKED");
            }
            return List.of();
        });
        // the ECU checks its objects: each must be an X.509 certificate; it takes a second per object
        single("REQUEST_CERTIFICATE_CHECK", "", (v, e, r) -> {
            synchronized (e) {
                e.mSecurity.put("CHECKED", Instant.now().toString());
                int count = 0;
                for (String type : new String[] { "CERTIFICATE", "BINDING", "OTHER_BINDING", "ONLINE_CERTIFICATES_ECU", "ONLINE_BINDINGS_ECU",
                        "SEC_OC_KEYLIST" }) {
                    count += securityObjects(e, type).size();
                }
                return List.of(WireParam.integer("WORST_CASE_CHECK_TIME", count));
            }
        });
        single("READ_CERTIFICATE_CHECK_RESULT", "", (v, e, r) -> {
            synchronized (e) {
                if (!e.mSecurity.containsKey("CHECKED")) {
                    throw new Negative(NRC_SEQUENCE_ERROR, "no check requested");
                }
                return List.of(checkStatus(e, "OVERALL_CERTIFICATES_STATUS", "CERTIFICATE"), checkStatus(e, "OVERALL_BINDINGS_STATUS", "BINDING"),
                        checkStatus(e, "OVERALL_OTHER_BINDINGS_STATUS", "OTHER_BINDING"),
                        checkStatus(e, "OVERALL_ONLINE_CERTIFICATES_STATUS", "ONLINE_CERTIFICATES_ECU"),
                        checkStatus(e, "OVERALL_ONLINE_BINDINGS_STATUS", "ONLINE_BINDINGS_ECU"), checkStatus(e, "OVERALL_KEYPACK_STATUS",
                                "SEC_OC_KEYLIST"), WireParam.text("CREATION_TIMESTAMP", e.mSecurity.get("CHECKED")));
            }
        });

        // system functions of the VCM / config ECU
        vcm("READ_VIN", "", (v, e, r) -> List.of(WireParam.bytes("VIN", v.getVin().getBytes(StandardCharsets.US_ASCII))));
        // the VIN master's VIN is copied into every ECU that holds another one
        vcm("UPDATE_VIN_FROM_MASTER", "", (v, e, r) -> {
            String vin = v.getVin();
            boolean updated = false;
            for (StandInEcu ecu : v.getEcus()) {
                synchronized (ecu) {
                    if (!vin.equals(ecu.mVin)) {
                        ecu.mVin = vin;
                        updated = true;
                    }
                }
            }
            return List.of(WireParam.integer("VINSS", updated ? 1 : 0));
        });
        single("READ_VIN_FROM_ECU", "", (v, e, r) -> {
            synchronized (e) {
                return List.of(WireParam.bytes("RESPONSE", e.mVin.getBytes(StandardCharsets.US_ASCII)));
            }
        });
        single("SWT_WRITE_VIN", "VIN:3", (v, e, r) -> {
            byte[] vin = bytes(r, "VIN");
            if (vin.length != 17) {
                throw new Negative(NRC_REQUEST_OUT_OF_RANGE, "a VIN has 17 characters");
            }
            synchronized (e) {
                e.mVin = new String(vin, StandardCharsets.US_ASCII);
            }
            return List.of(WireParam.bytes("RESPONSE", new byte[0]));
        });
        // SWT (ECUs whose com parameter SWT is 1): FSCs and certificates kept per application as sent; PERIODC checks them first
        String application = "APPLICATION_NUMBER:7;UPGRADE_INDEX:7";
        swt("SWT_REQUEST_STATUS_FOR_ECU", "PERIODC:7", (v, e, r) -> {
            List<WireParam> applications = new ArrayList<>();
            for (String key : e.mFscStatus.keySet()) {
                if (number(r, "PERIODC") != 0 && e.mFscStatus.get(key).intValue() == 1 && e.mCertificates.containsKey(key + "_FSC")) {
                    checkFsc(e, key);
                }
                int index = Integer.parseInt(key.substring(5), 16);
                applications.add(WireParam.struct("FSCS", WireParam.integer("APPLICATION_NUMBER", Integer.parseInt(key.substring(0, 4), 16)),
                        WireParam.integer("UPGRADE_INDEX", index), WireParam.integer("FSC_STATUS", e.mFscStatus.get(key).intValue()),
                        WireParam.integer("FSCS_CERT_STATUS", e.mCertificates.containsKey(key + "_FSC") ? 1 : 0),
                        WireParam.integer("FSC_TYP", index == 0 ? 1 : 2)));
            }
            return List.of(WireParam.integer("ROOT_CERT_STATUS", securityObjects(e, "CERTIFICATE").isEmpty() ? 0 : 1),
                    WireParam.integer("SW_SIG_STATUS", e.mSgbmids.isEmpty() ? 0 : 1), WireParam.field("FSCS_FIELD", applications));
        });
        swt("STORE_CERTIFICATE", application + ";CERTIFICATE:3;CERTIFICATE_TYPE:14", (v, e, r) -> {
            e.mCertificates.put(appKey(r) + "_" + text(r, "CERTIFICATE_TYPE"), bytes(r, "CERTIFICATE"));
            return List.of(WireParam.bytes("RESPONSE", new byte[0]));
        });
        swt("WRITE_FSC", application + ";FSC:3", (v, e, r) -> {
            e.mFscs.put(appKey(r), bytes(r, "FSC"));
            e.mFscStatus.put(appKey(r), Integer.valueOf(1));
            return List.of(WireParam.bytes("RESPONSE", new byte[] { 1 }));
        });
        for (String name : new String[] { "VERIFY_FSC", "PERIODICAL_CHECK" }) {
            swt(name, application, (v, e, r) -> List.of(WireParam.bytes("RESPONSE", checkFsc(e, appKey(r)))));
        }
        swt("CONTROL_CANCEL_FSC", application, (v, e, r) -> {
            fsc(e, appKey(r));
            e.mFscStatus.put(appKey(r), Integer.valueOf(3));
            return List.of(WireParam.bytes("RESPONSE", new byte[] { 3 }));
        });
        swt("CONTROL_READ_FSC", application, (v, e, r) -> List.of(WireParam.bytes("RESPONSE", fsc(e, appKey(r)))));
        vcm("READ_FA_FROM_CONFIG_ECU", "", (v, e, r) -> List.of(WireParam.bytes("FA", v.mFa)));
        Handler writeFa = (v, e, r) -> {
            synchronized (v) {
                v.mFa = bytes(r, "FA");
                if (r.param("SIGNATURE") != null) {
                    v.mFaSignature = bytes(r, "SIGNATURE");
                }
            }
            return List.of();
        };
        vcm("WRITE_FA_TO_VCM", "FA:3;SIGNATURE:3", writeFa);
        vcm("WRITE_FA_TO_CONFIG_ECU", "FA:3;SIGNATURE:3", writeFa);
        vcm("WRITE_FP_TO_VCM", "FP:3;SIGNATURE:3", (v, e, r) -> {
            synchronized (v) {
                v.mFp = bytes(r, "FP");
                v.mFpSignature = r.param("SIGNATURE") != null ? bytes(r, "SIGNATURE") : new byte[0];
            }
            return List.of();
        });
        vcm("READ_SVT_VERSION_FROM_VCM", "",
                (v, e, r) -> List.of(new WireParam("SVT_VERSION", WireParam.UINT32, Integer.toString(v.mSvtVersion))));
        vcm("DOWNLOAD_TO_VCM", "VERSION:7;DATA:3;SIGNATURE:3", (v, e, r) -> {
            synchronized (v) {
                v.mMvt = bytes(r, "DATA");
            }
            return List.of();
        });
        vcm("READ_ISTUFE_FROM_VCM", "", (v, e, r) -> List.of(WireParam.bytes("ISTUFE", v.getIStepTriple()),
                WireParam.bytes("SIGNATURE", v.mIStepSignature)));
        // the VCM backup keeps the FA in two parts
        single("WRITE_FA_TO_VCMBACKUP", "FA1:3;FA2:3", (v, e, r) -> {
            if (e.mAddress != v.mVcmBackup) {
                throw new Negative(NRC_SERVICE_NOT_SUPPORTED, "WRITE_FA_TO_VCMBACKUP is not supported by " + e.mBaseVariant);
            }
            byte[] part1 = bytes(r, "FA1");
            byte[] part2 = bytes(r, "FA2");
            synchronized (v) {
                v.mBackupFa = Arrays.copyOf(part1, part1.length + part2.length);
                System.arraycopy(part2, 0, v.mBackupFa, part1.length, part2.length);
            }
            return List.of();
        });
        vcm("READ_ISTUFE_FROM_CONFIG_ECU", "", (v, e, r) -> {
            synchronized (v) {
                return List.of(WireParam.text("IS_SH", v.mISteps[0]), WireParam.text("IS_LA", v.mISteps[1]),
                        WireParam.text("IS_CU", v.mISteps[2]));
            }
        });
        single("WRITE_ISTUFE_TO_VCM", "ISTUFE:3;SIGNATURE:3", (v, e, r) -> {
            if (e.mAddress == v.mVcmBackup) {
                synchronized (v) {
                    v.mBackupIStepTriple = bytes(r, "ISTUFE");
                }
                return List.of();
            }
            if (e.mAddress != v.mVcm) {
                throw new Negative(NRC_SERVICE_NOT_SUPPORTED, "WRITE_ISTUFE_TO_VCM is not supported by " + e.mBaseVariant);
            }
            synchronized (v) {
                v.setIStepTriple(bytes(r, "ISTUFE"));
                v.mIStepSignature = bytes(r, "SIGNATURE");
            }
            return List.of();
        });
        vcm("WRITE_ISTUFE_TO_CONFIG_ECU", "IS_SH:14;IS_LA:14;IS_CU:14;ISTUFE:3", (v, e, r) -> {
            synchronized (v) {
                if (r.param("ISTUFE") != null && r.param("ISTUFE").v != null) {
                    v.setIStepTriple(bytes(r, "ISTUFE"));
                }
                String[] names = { "IS_SH", "IS_LA", "IS_CU" };
                for (int i = 0; i < 3; i++) {
                    if (r.param(names[i]) != null && r.param(names[i]).v != null) {
                        v.mISteps[i] = r.param(names[i]).v.trim();
                    }
                }
            }
            return List.of();
        });
        vcm("REQUEST_GWSZ", "", (v, e, r) -> {
            synchronized (v) {
                return List.of(WireParam.integer("GWZ_ABS_RAM", v.mOdometer), WireParam.integer("GWZ_ABS_EEPROM", v.mOdometer),
                        WireParam.integer("GWZ_OFFSET", 0));
            }
        });
    }

    private void functional(String pName, String pSpec, Handler pHandler) {
        mJobs.put(pName, new Job(true, pSpec, pHandler));
    }

    private void single(String pName, String pSpec, Handler pHandler) {
        mJobs.put(pName, new Job(false, pSpec, pHandler));
    }

    /**
     * A job only the ECU hosting the vehicle's configuration (the "vcm" address) carries out.
     */
    private void vcm(String pName, String pSpec, Handler pHandler) {
        single(pName, pSpec, (v, e, r) -> {
            if (e.mAddress != v.mVcm) {
                throw new Negative(NRC_SERVICE_NOT_SUPPORTED, pName + " is not supported by " + e.mBaseVariant);
            }
            return pHandler.run(v, e, r);
        });
    }

    /**
     * A job only ECUs with the com parameter SWT set carry out, one at a time per ECU.
     */
    private void swt(String pName, String pSpec, Handler pHandler) {
        single(pName, pSpec, (v, e, r) -> {
            synchronized (e) {
                if (e.mComParams.getOrDefault("SWT", Long.valueOf(0)).longValue() == 0) {
                    throw new Negative(NRC_SERVICE_NOT_SUPPORTED, pName + " is not supported by " + e.mBaseVariant);
                }
                return pHandler.run(v, e, r);
            }
        });
    }

    private static String appKey(WireMessage pRequest) throws Negative {
        return String.format("%04X_%02X", Long.valueOf(number(pRequest, "APPLICATION_NUMBER")), Long.valueOf(number(pRequest, "UPGRADE_INDEX")));
    }

    /** @return the FSC stored for the application (also when deactivated) */
    private static byte[] fsc(StandInEcu pEcu, String pKey) throws Negative {
        if (!pEcu.mFscs.containsKey(pKey)) {
            throw new Negative(NRC_REQUEST_OUT_OF_RANGE, "no FSC for application " + pKey);
        }
        return pEcu.mFscs.get(pKey);
    }

    /** The ECU checks a stored FSC: it needs the application's FSC certificate (no signature check here); a deactivated FSC stays so. */
    private static byte[] checkFsc(StandInEcu pEcu, String pKey) throws Negative {
        fsc(pEcu, pKey);
        if (pEcu.mFscStatus.get(pKey).intValue() == 3) {
            throw new Negative(NRC_CONDITIONS_NOT_CORRECT, "FSC of application " + pKey + " is deactivated");
        }
        if (!pEcu.mCertificates.containsKey(pKey + "_FSC")) {
            throw new Negative(NRC_CONDITIONS_NOT_CORRECT, "no FSC certificate for application " + pKey);
        }
        pEcu.mFscStatus.put(pKey, Integer.valueOf(2));
        return new byte[] { 2 };
    }

    /**
     * @return the request parameters of the job, or null when the library does not hold it
     */
    List<WireParam> describe(String pJob) {
        Job job = mJobs.get(pJob);
        return job == null ? null : parseSpec(job.mSpec);
    }

    boolean isFunctional(String pJob) {
        Job job = mJobs.get(pJob);
        return job != null && job.mFunctional;
    }

    List<WireParam> run(String pJob, StandInVehicle pVehicle, StandInEcu pEcu, WireMessage pRequest) throws Negative {
        return mJobs.get(pJob).mHandler.run(pVehicle, pEcu, pRequest);
    }

    private static List<WireParam> parseSpec(String pSpec) {
        List<WireParam> result = new ArrayList<>();
        for (String item : splitTop(pSpec, ';')) {
            int bracket = item.indexOf('(');
            String head = bracket < 0 ? item : item.substring(0, bracket);
            String[] nameAndType = head.split(":");
            String[] typeAndCount = nameAndType[1].split("\\*");
            // a field may start with elements ("CP:22*2(...)"): their number travels as the value
            WireParam param = new WireParam(nameAndType[0].trim(), Integer.parseInt(typeAndCount[0].trim()),
                    typeAndCount.length > 1 ? typeAndCount[1].trim() : null);
            if (bracket >= 0) {
                param.c = parseSpec(item.substring(bracket + 1, item.lastIndexOf(')')).replace(',', ';'));
            }
            result.add(param);
        }
        return result;
    }

    private static List<String> splitTop(String pText, char pSeparator) {
        List<String> result = new ArrayList<>();
        int depth = 0;
        StringBuilder current = new StringBuilder();
        for (char ch : pText.toCharArray()) {
            if (ch == '(') {
                depth++;
            } else if (ch == ')') {
                depth--;
            }
            if (ch == pSeparator && depth == 0) {
                if (current.length() > 0) {
                    result.add(current.toString());
                }
                current.setLength(0);
            } else {
                current.append(ch);
            }
        }
        if (current.toString().trim().length() > 0) {
            result.add(current.toString());
        }
        return result;
    }

    private static WireParam ecuList(String pName, Iterable<StandInEcu> pEcus) {
        List<WireParam> elements = new ArrayList<>();
        for (StandInEcu ecu : pEcus) {
            elements.add(WireParam.struct("ECU", WireParam.text("DIAG_ADDRESS", Integer.toString(ecu.mAddress)),
                    WireParam.text("BV", ecu.mBaseVariant)));
        }
        return WireParam.field(pName, elements);
    }

    private static List<WireParam> endSessions(StandInVehicle pVehicle) {
        for (StandInEcu ecu : pVehicle.getEcus()) {
            synchronized (ecu) {
                ecu.mProgramming = false;
                ecu.mCoding2 = false;
            }
        }
        return new ArrayList<>();
    }

    private static List<String> securityObjects(StandInEcu pEcu, String pType) {
        String objects = pEcu.mSecurity.getOrDefault(pType, "");
        return objects.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(objects.split(",")));
    }

    /** EMPTY without objects, OK when each parses as an X.509 certificate, else MALFORMED (key lists are not certificates). */
    private static WireParam checkStatus(StandInEcu pEcu, String pName, String pType) {
        List<String> objects = securityObjects(pEcu, pType);
        String status = objects.isEmpty() ? "EMPTY" : "OK";
        for (String object : "SEC_OC_KEYLIST".equals(pType) ? List.<String>of() : objects) {
            try {
                CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(
                        WireParam.fromHex(object)));
            } catch (CertificateException e) {
                status = "MALFORMED";
            }
        }
        return WireParam.text(pName, status);
    }

    private static void requireProgramming(StandInEcu pEcu) throws Negative {
        if (!pEcu.mProgramming) {
            throw new Negative(NRC_SEQUENCE_ERROR, "no programming session");
        }
        if (pEcu.mAuthenticationNeeded) {
            throw new Negative(NRC_CONDITIONS_NOT_CORRECT, "not authenticated");
        }
    }

    private static void requireCoding(StandInEcu pEcu) throws Negative {
        if (!pEcu.mCoding2) {
            throw new Negative(NRC_SEQUENCE_ERROR, "no coding session");
        }
    }

    /**
     * The unit a flash job writes: its SGBMID parameter, else SWENAME ("swfl_0000123a") with
     * SWEVERSION ("001_002_003").
     */
    private static String flashedUnit(WireMessage pRequest) throws Negative {
        WireParam sgbmid = pRequest.param("SGBMID");
        try {
            if (sgbmid != null && sgbmid.v != null && !sgbmid.v.trim().isEmpty()) {
                return StandInEcu.normalize(sgbmid.v);
            }
            return StandInEcu.normalize(text(pRequest, "SWENAME") + "_" + text(pRequest, "SWEVERSION"));
        } catch (RuntimeException e) {
            throw new Negative(NRC_REQUEST_OUT_OF_RANGE, "no valid software unit named: " + e.getMessage());
        }
    }

    /**
     * The CAF id (8 bytes of an SVK entry) as "CAFD_0000ABCD_001_002_003".
     */
    static String cafKey(byte[] pCafId) {
        if (pCafId.length < 8) {
            return WireParam.toHex(pCafId);
        }
        long id = ((pCafId[1] & 0xFFL) << 24) | ((pCafId[2] & 0xFF) << 16) | ((pCafId[3] & 0xFF) << 8) | (pCafId[4] & 0xFF);
        return StandInEcu.normalize(String.format("CAFD_%08X_%d_%d_%d", id, pCafId[5] & 0xFF, pCafId[6] & 0xFF, pCafId[7] & 0xFF));
    }

    private static String text(WireMessage pRequest, String pName) throws Negative {
        WireParam param = pRequest.param(pName);
        if (param == null || param.v == null) {
            throw new Negative(NRC_REQUEST_OUT_OF_RANGE, pName + " missing");
        }
        return param.v;
    }

    private static byte[] bytes(WireMessage pRequest, String pName) throws Negative {
        WireParam param = pRequest.param(pName);
        if (param == null || param.v == null) {
            throw new Negative(NRC_REQUEST_OUT_OF_RANGE, pName + " missing");
        }
        try {
            return param.asBytes();
        } catch (IllegalArgumentException e) {
            throw new Negative(NRC_REQUEST_OUT_OF_RANGE, pName + ": " + e.getMessage());
        }
    }

    /** A feature id as the library sends it: hex text. */
    private static long featureId(WireMessage pRequest, String pName) throws Negative {
        try {
            return Long.parseLong(text(pRequest, pName).trim(), 16);
        } catch (NumberFormatException e) {
            throw new Negative(NRC_REQUEST_OUT_OF_RANGE, pName + " is no hex feature id");
        }
    }

    /** @return the status of a feature the ECU holds */
    private static int knownFeature(StandInEcu pEcu, long pFeature) throws Negative {
        Integer status = pEcu.mFeatures.get(Long.valueOf(pFeature));
        if (status == null) {
            throw new Negative(NRC_REQUEST_OUT_OF_RANGE, "no feature " + Long.toHexString(pFeature));
        }
        return status.intValue();
    }

    private static long number(WireMessage pRequest, String pName) throws Negative {
        try {
            return text(pRequest, pName).isEmpty() ? 0 : pRequest.param(pName).asLong();
        } catch (NumberFormatException e) {
            throw new Negative(NRC_REQUEST_OUT_OF_RANGE, pName + " is no number");
        }
    }

    @Override
    public String toString() {
        return "JobLibrary" + Arrays.toString(mJobs.keySet().toArray());
    }
}
