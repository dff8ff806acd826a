// Stand-in for the vehicle (a device) and its ECUs; test equipment, no part of the product.
package com.torvatec.standin.vehicle;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The state of one stand-in ECU: diagnostic address, base variant, the software units in its SVK,
 * coding data per CAF, LCS values and whether a programming or coding session is open.
 */
public class StandInEcu {

    private static final Map<String, Integer> PROCESS_CLASSES = new LinkedHashMap<>();

    static {
        String[] names = { "HWEL", "HWAP", "HWFR", "GWTB", "CAFD", "BTLD", "FLSL", "SWFL", "SWFF", "ONPS", "IBAD", "SWFK", "FAFP", "FCFA",
                "TLRT", "TPRG", "BLUP", "FLUP", "ENTD", "NAVD", "FCFN", "SWUP", "SWIP" };
        int[] ids = { 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0B, 0x0C, 0x0D, 0x0F, 0x10, 0x1A, 0x1B, 0x1C, 0x1D, 0xA0, 0xA1,
                0xA2, 0xC0, 0xC1 };
        for (int i = 0; i < names.length; i++) {
            PROCESS_CLASSES.put(names[i], ids[i]);
        }
    }

    final int mAddress;
    final String mBaseVariant;
    final List<String> mSgbmids = new ArrayList<>();
    final Map<String, byte[]> mCoding = new TreeMap<>();
    final Map<Integer, Integer> mLcs = new TreeMap<>();
    /** Individual data records by record id; a whole restored backup is record -1. */
    final Map<Integer, byte[]> mIndividualData = new TreeMap<>();
    byte[] mCps = new byte[0];
    byte[] mSerialNumber = new byte[0];
    boolean mProgramming;
    boolean mCoding2;
    boolean mDualStage;
    boolean mAuthenticationNeeded;
    byte[] mSeed = new byte[0];
    final List<String> mCalibrationIds = new ArrayList<>();
    int mBatHafSwitch1Status;
    int mProgrammingCounter;
    int mProgrammingCounterMax = 1024;
    int mFlashCycles;
    boolean mFlashedInSession;
    long mMileageAtProgramming;
    String mProgrammingDate = "";
    String mSecureEcuMode = "PLANT";
    String mVin = "";
    /** False for an ECU the vehicle description names but that answers no job (it is silent on the bus). */
    boolean mAnswers = true;
    /** The secure features the ECU holds: feature id to feature status (0 initially disabled, 1 enabled, 2 disabled, 3 expired). */
    final Map<Long, Integer> mFeatures = new TreeMap<>();
    /** The secure tokens the ECU stores, by feature id. */
    final Map<Long, Token> mTokens = new TreeMap<>();
    int mResets;
    /** Security states (IPSEC, ECU_AUTH: INACTIVE/ACTIVE/LOCKED; SECOC_COUNTER) and security memory objects (type: hex list). */
    final Map<String, String> mSecurity = new TreeMap<>();
    /** SWT: per application ("%04X_%02X": number, upgrade index) the FSC stored and its status (1 stored, 2 checked, 3 deactivated). */
    final Map<String, byte[]> mFscs = new TreeMap<>();
    final Map<String, Integer> mFscStatus = new TreeMap<>();
    /** SWT certificates by application and certificate type ("%04X_%02X_FSC"). */
    final Map<String, byte[]> mCertificates = new TreeMap<>();

    /** The ECU's com parameters (uint32) as its description in the diagnostic database would give them. */
    final Map<String, Long> mComParams = new LinkedHashMap<>();
    byte[] mBuses = { (byte) 0xFF };

    StandInEcu(int pAddress, String pBaseVariant) {
        for (String flag : new String[] { "ISO14229", "PROGRAMMING", "CODING", "SFA_ENABLED" }) {
            mComParams.put(flag, Long.valueOf(1));
        }
        for (String flag : new String[] { "NGSC", "SECURITY", "SWT", "ACTIVE_SIGNALING", "INDIVIDUAL_DATA", "FLASH_WRITE_SPEED" }) {
            mComParams.put(flag, Long.valueOf(0));
        }
        mComParams.put("BUS_SPEED", Long.valueOf(100000000L));
        mAddress = pAddress;
        mBaseVariant = pBaseVariant;
    }

    /**
     * "SWFL_0000123A_001_002_003" as the 8 bytes of an SVK entry.
     */
    static byte[] sgbmidBytes(String pSgbmid) {
        String[] parts = normalize(pSgbmid).split("_");
        Integer processClass = PROCESS_CLASSES.get(parts[0]);
        long id = Long.parseLong(parts[1], 16);
        return new byte[] { (byte) (processClass == null ? 0 : processClass.intValue()), (byte) (id >>> 24), (byte) (id >>> 16),
                (byte) (id >>> 8), (byte) id, (byte) Integer.parseInt(parts[2]), (byte) Integer.parseInt(parts[3]),
                (byte) Integer.parseInt(parts[4]) };
    }

    /**
     * Upper case, '_' between the parts, the id as 8 hex digits, versions as 3 digits.
     */
    static String normalize(String pSgbmid) {
        String[] parts = pSgbmid.trim().split("[_.-]");
        if (parts.length != 5) {
            throw new IllegalArgumentException("not an SGBMID: " + pSgbmid);
        }
        return String.format(Locale.ROOT, "%s_%08X_%03d_%03d_%03d", parts[0].toUpperCase(Locale.ROOT), Long.parseLong(parts[1], 16),
                Integer.parseInt(parts[2]), Integer.parseInt(parts[3]), Integer.parseInt(parts[4]));
    }

    /**
     * The key of a software unit without its version: process class and id.
     */
    static String unitKey(String pSgbmid) {
        String normalized = normalize(pSgbmid);
        return normalized.substring(0, normalized.indexOf('_', 5));
    }

    /**
     * The SVK as stream: version 1, prog-dep-checked 1, the number of entries, 8 bytes each.
     */
    synchronized byte[] getSvk() {
        byte[] result = new byte[4 + 8 * mSgbmids.size()];
        result[0] = 1;
        result[1] = 1;
        result[2] = (byte) (mSgbmids.size() >>> 8);
        result[3] = (byte) mSgbmids.size();
        for (int i = 0; i < mSgbmids.size(); i++) {
            System.arraycopy(sgbmidBytes(mSgbmids.get(i)), 0, result, 4 + 8 * i, 8);
        }
        return result;
    }

    /**
     * Puts the unit in place of the one with the same process class and id, or adds it.
     */
    synchronized void install(String pSgbmid) {
        String normalized = normalize(pSgbmid);
        String key = unitKey(normalized);
        for (int i = 0; i < mSgbmids.size(); i++) {
            if (unitKey(mSgbmids.get(i)).equals(key)) {
                mSgbmids.set(i, normalized);
                return;
            }
        }
        mSgbmids.add(normalized);
    }

    /**
     * @return whether the unit (any version) was installed
     */
    synchronized boolean remove(String pSgbmid) {
        String key = unitKey(pSgbmid);
        return mSgbmids.removeIf(s -> unitKey(s).equals(key));
    }

    /**
     * The com parameters as uint32 values, and BUS: the ids of the diagnostic bus and the connected
     * buses as a byte field.
     */
    synchronized List<WireParam> getComParams() {
        List<WireParam> result = new ArrayList<>();
        for (Map.Entry<String, Long> comParam : mComParams.entrySet()) {
            result.add(new WireParam(comParam.getKey(), WireParam.UINT32, comParam.getValue().toString()));
        }
        result.add(WireParam.bytes("BUS", mBuses));
        return result;
    }

    synchronized List<String> getSgbmids() {
        return new ArrayList<>(mSgbmids);
    }

    /**
     * A secure token in the layout of the token backend ("SFAT", version 1, VIN, address, feature id, enable type, UID, valid
     * from/to in epoch seconds, fields, signature), with what the ECU notes on storing it; malformed bytes are refused.
     */
    static final class Token {
        final byte[] mBytes;
        final String mVin;
        final int mAddress;
        final long mFeatureId;
        final long mValidFrom;
        final long mValidTo;
        long mMileage;
        long mTime;
        int mValidation;

        Token(byte[] pBytes) {
            mBytes = pBytes.clone();
            try {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(pBytes));
                byte[] head = in.readNBytes(4);
                if (!"SFAT".equals(new String(head, StandardCharsets.US_ASCII)) || in.readUnsignedByte() != 1) {
                    throw new IllegalArgumentException("no SFA token of version 1");
                }
                byte[] vin = new byte[17];
                in.readFully(vin);
                mVin = new String(vin, StandardCharsets.US_ASCII);
                mAddress = in.readUnsignedByte();
                mFeatureId = in.readInt() & 0xFFFFFFFFL;
                in.readUnsignedByte();
                in.skipNBytes(in.readUnsignedByte());
                mValidFrom = in.readLong();
                mValidTo = in.readLong();
                for (int fields = in.readUnsignedByte(); fields > 0; fields--) {
                    in.readUnsignedShort();
                    in.skipNBytes(in.readUnsignedShort());
                }
                int signature = in.readUnsignedShort();
                in.skipNBytes(signature);
                if (signature == 0) {
                    throw new IllegalArgumentException("the token is not signed");
                }
            } catch (IOException e) {
                throw new IllegalArgumentException("the token is cut short", e);
            }
        }

        /** The token id as the token backend names it: the first 8 bytes of the token's SHA-256, hex. */
        String id() {
            try {
                return WireParam.toHex(MessageDigest.getInstance("SHA-256").digest(mBytes)).substring(0, 16);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        /** @return 0 (E_OK), 5 (E_SECURITY_ERROR) when it is for another vehicle or ECU, 8 (E_TIMESTAMP) outside its validity */
        int check(StandInEcu pEcu, long pNow) {
            if (!mVin.equals(pEcu.mVin) || mAddress != pEcu.mAddress) {
                return 5;
            }
            return pNow < mValidFrom || pNow > mValidTo ? 8 : 0;
        }
    }

    @Override
    public String toString() {
        return mBaseVariant + "@0x" + Integer.toHexString(mAddress).toUpperCase(Locale.ROOT) + " " + mSgbmids;
    }
}
