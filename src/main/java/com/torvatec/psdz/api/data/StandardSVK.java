/*
 * Keeps an ordered list of SGBM IDs with the SVK version and progDepChecked bytes, and converts it
 * to and from a byte stream. getAsStream writes a 4-byte header (version, progDepChecked, 16-bit
 * big-endian count), then four zero fingerprint bytes unless told to ignore them, then the 8-byte
 * form of each ID, leaving out TLRT and TPRG entries. getStreamSize sizes the output array, so it
 * must follow the same layout and skip rule. parseStream reads this layout back, replaces the list
 * and resets master and slave BTLD from it. getSGBMIDs hands out the live backing list, so changes
 * made through it show up in later streams.
 */
package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.BaseList;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Holds SGBM IDs plus version and progDepChecked bytes and reads and writes them as a byte stream.
 * Master and slave BTLD are held apart as well; parseStream sets them from the BTLD and FLSL
 * entries, and getAsStream never writes them separately.
 */
public class StandardSVK {
    /**
     * Version byte, progDepChecked byte and two count bytes.
     */
    private static final int SVK_HEADER_SIZE = 4;
    private final SGBMIDList mSGBMIDs;
    private byte mSVKVersion = 1;
    /**
     * Defaults to 1, the only value hasValidProgDeps accepts.
     */
    private byte mProgDepChecked = 1;
    private SGBMID mMasterBTLD;
    private SGBMID mSlaveBTLD;

    public StandardSVK() {
        this.mSGBMIDs = new SGBMIDList();
    }

    /**
     * Copies version, progDepChecked and the same SGBMID objects, but not master or slave BTLD,
     * which stay null.
     */
    public StandardSVK(@Nonnull StandardSVK pStandardSVK) {
        this();
        Precondition.notNull(pStandardSVK, "pStandardSVK");

        setSVKVersion(pStandardSVK.getSVKVersion());
        setProgDepChecked(pStandardSVK.getProgDepChecked());

        List<SGBMID> sgbmids = pStandardSVK.getSGBMIDs();
        for (int i = 0, n = sgbmids.size(); i < n; i++) {
            SGBMID sgbmid = sgbmids.get(i);
            add(sgbmid);
        }
    }

    public StandardSVK(SGBMID... sgbmids) {
        this();
        // Arrays.asList throws NullPointerException when the varargs array itself is null.
        List<SGBMID> ids = Arrays.asList(sgbmids);
        this.mSGBMIDs.addAll(ids);
    }

    public byte getProgDepChecked() {
        return this.mProgDepChecked;
    }

    public void setProgDepChecked(byte pProgDepChecked) {
        this.mProgDepChecked = pProgDepChecked;
    }

    public byte getSVKVersion() {
        return this.mSVKVersion;
    }

    public void setSVKVersion(byte pSVKVersion) {
        this.mSVKVersion = pSVKVersion;
    }

    public boolean hasValidProgDeps() {
        return this.mProgDepChecked == 1;
    }

    public SGBMID getMasterBTLD() {
        return this.mMasterBTLD;
    }

    public void setMasterBTLD(SGBMID pMasterBTLD) {
        this.mMasterBTLD = pMasterBTLD;
    }

    public SGBMID getSlaveBTLD() {
        return this.mSlaveBTLD;
    }

    public void setSlaveBTLD(SGBMID pSlaveBTLD) {
        this.mSlaveBTLD = pSlaveBTLD;
    }

    private static boolean isValidID(@Nullable Object pElement) {
        return pElement instanceof SGBMID;
    }

    /**
     * Example: three IDs, one of them TLRT, fingerprint not ignored, gives 4 + 4 + 2 * 8 = 24
     * bytes.
     */
    public int getStreamSize(boolean pIgnoreFingerprint) {
        int totalSize = SVK_HEADER_SIZE;
        if (!pIgnoreFingerprint) {
            totalSize += 4;
        }
        // SGBMIDs of process class TLRT or TPRG are not written to the stream
        for (int j = 0; j < this.mSGBMIDs.size(); j++) {
            SGBMID sgbmid = this.mSGBMIDs.get(j);
            if ((sgbmid.getProcessClass() != ProcessClass.PC_TLRT) && (sgbmid.getProcessClass() != ProcessClass.PC_TPRG)) {
                totalSize += 8;
            }
        }
        return totalSize;
    }


    public byte[] getAsStream() {
        return getAsStream(false);
    }

    public byte[] getAsStream(boolean pIgnoreFingerprint) {
        byte[] back = new byte[getStreamSize(pIgnoreFingerprint)];
        int offset = 0;
        int numberSGBMIDs = this.mSGBMIDs.size();
        back[(offset++)] = this.mSVKVersion;
        back[(offset++)] = this.mProgDepChecked;
        // The header count must match the entries actually written, so skipped TLRT and TPRG IDs
        // are subtracted here.
        int numberOfSGBMIDsInStream = numberSGBMIDs;
        for (int j = 0; j < numberSGBMIDs; j++) {
            SGBMID sgbmid = this.mSGBMIDs.get(j);
            if ((sgbmid.getProcessClass() == ProcessClass.PC_TLRT) || (sgbmid.getProcessClass() == ProcessClass.PC_TPRG)) {
                numberOfSGBMIDsInStream--;
            }
        }
        // Big-endian in two bytes, e.g. a count of 300 is written as 0x01, 0x2C.
        back[(offset++)] = (byte) ((numberOfSGBMIDsInStream & 0xFF00) >> 8);
        back[(offset++)] = (byte) (numberOfSGBMIDsInStream & 0xFF);
        if (!pIgnoreFingerprint) {
            // Fingerprint placeholder of four zero bytes.
            Arrays.fill(back, offset, offset + 4, (byte) 0);
            offset += 4;
        }
        for (int j = 0; j < numberSGBMIDs; j++) {
            SGBMID sgbmid = this.mSGBMIDs.get(j);
            if ((sgbmid.getProcessClass() != ProcessClass.PC_TLRT) && (sgbmid.getProcessClass() != ProcessClass.PC_TPRG)) {
                byte[] sgbmidBytes = sgbmid.getAsBytes();
                System.arraycopy(sgbmidBytes, 0, back, offset, 8);
                offset += 8;
            }
        }
        return back;
    }

    /**
     * Reads the stream layout of getAsStream: version, progDepChecked, a 16-bit big-endian ID
     * count, then an optional fingerprint and the 8-byte entries at the end of the given range.
     * The first BTLD entry becomes the master BTLD and the first FLSL entry the slave BTLD.
     */
    public void parseStream(@Nonnull byte[] pStream, int pOffset, int pLength) {
        Precondition.notNull(pStream, "pStream");
        if (pOffset < 0 || pLength < SVK_HEADER_SIZE || pOffset + pLength > pStream.length) {
            throw new PSdZArgumentException(PSdZErrorCodes.__IS_NOT_A_VALID_SGBM_ID, new Object[] {"SVK stream"});
        }
        // The count comes from header bytes 2 and 3, as written by getAsStream.
        int count = ((pStream[pOffset + 2] & 0xFF) << 8) | (pStream[pOffset + 3] & 0xFF);
        // Entries are taken from the end of the range, so any bytes between header and entries are
        // skipped as fingerprint; e.g. count 3 with length 28 gives no fingerprint, with length 32
        // a 4-byte one.
        int entriesStart = pOffset + pLength - count * 8;
        // Rejects a count whose entries would reach back into the header.
        if (entriesStart < pOffset + SVK_HEADER_SIZE) {
            throw new PSdZArgumentException(PSdZErrorCodes.__IS_NOT_A_VALID_SGBM_ID, new Object[] {"SVK stream"});
        }
        // Fields change only after both checks pass; the loop below cannot throw, because masked
        // bytes always give a valid id and versions, so a rejected stream leaves the object
        // unchanged.
        setSVKVersion(pStream[pOffset]);
        setProgDepChecked(pStream[pOffset + 1]);
        List<SGBMID> sgbmids = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            int p = entriesStart + i * 8;
            // The first byte is widened to long before the shift so a set top bit does not
            // sign-extend into a negative id.
            long id = ((long) (pStream[p + 1] & 0xFF) << 24) | ((pStream[p + 2] & 0xFF) << 16) | ((pStream[p + 3] & 0xFF) << 8)
                    | (pStream[p + 4] & 0xFF);
            // Process class ids missing from the enum are read as PC_UNKNOWN_A.
            sgbmids.add(new SGBMID(ProcessClass.parse(pStream[p] & 0xFF), id, pStream[p + 5] & 0xFF, pStream[p + 6] & 0xFF,
                    pStream[p + 7] & 0xFF));
        }
        setSGBMIDs(sgbmids);
        List<SGBMID> btlds = getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
        List<SGBMID> flsls = getSGBMIDsByProcessClass(ProcessClass.PC_FLSL);
        // Null when the stream holds no BTLD or no FLSL entry.
        setMasterBTLD(btlds.isEmpty() ? null : btlds.get(0));
        setSlaveBTLD(flsls.isEmpty() ? null : flsls.get(0));
    }

    /**
     * Compares the unsigned 8-byte forms, so process class id decides first; FLSL (0x07) against
     * HWEL (0x01) gives 1 here, while compareTo, which starts with the names, ranks FLSL first.
     */
    public int cmp(@Nonnull SGBMID pId1, @Nonnull SGBMID pId2) {
        byte[] first = pId1.getAsBytes();
        byte[] second = pId2.getAsBytes();
        for (int i = 0; i < first.length; i++) {
            int secondByte = second[i] & 0xFF;
            int firstByte = first[i] & 0xFF;
            if (firstByte < secondByte) {
                return -1;
            }
            if (firstByte > secondByte) {
                return 1;
            }
        }
        return 0;
    }
    
    public List<SGBMID> getSGBMIDs() {
        return this.mSGBMIDs;
    }

    /**
     * Matches by enum identity; every stored SGBMID has a non-null process class, so null yields
     * an empty list.
     */
    public List<SGBMID> getSGBMIDsByProcessClass(@Nullable ProcessClass pProcessClass) {
        List<SGBMID> back = new ArrayList<>();
        for (SGBMID sgbmid : this.mSGBMIDs) {
            if (sgbmid.getProcessClass() == pProcessClass) {
                back.add(sgbmid);
            }
        }
        return back;
    }

    public void setSGBMIDs(@Nonnull List<SGBMID> pSGBMIDs) {
        Precondition.notNull(pSGBMIDs, "pSGBMIDs");
        // Replaces, not merges.
        this.mSGBMIDs.clear();
        this.mSGBMIDs.addAll(pSGBMIDs);
    }

    public void add(@Nonnull SGBMID pSGBMID) {
        this.mSGBMIDs.add(pSGBMID);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SVK=[");
        String attributes = "version:" + this.mSVKVersion + ", progDepChecked:" + this.mProgDepChecked + ", SGBMIDs: ";

        sb.append(attributes);
        // Sorts a copy, so the stored order, which is the stream order, stays unchanged.
        List<SGBMID> sgbmids = new ArrayList<>(getSGBMIDs());
        Collections.sort(sgbmids);
        for (SGBMID sgbmid : sgbmids) {
            sb.append(sgbmid.toString()).append(',');
        }
        // Drops the trailing comma after the last ID.
        if (!this.mSGBMIDs.isEmpty()) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append(']');
        return sb.toString();
    }

    private static class SGBMIDList extends BaseList<SGBMID> {
        public SGBMIDList() {}

        @Override
        protected void checkElement(SGBMID element) {
            // Rejects null and anything that is not an SGBMID.
            if (!StandardSVK.isValidID(element))
                throw new PSdZArgumentException(PSdZErrorCodes.__IS_NOT_A_VALID_SGBM_ID, new Object[] {element});
        }
    }
}
