/*
 * Keeps a version byte, a progDepChecked flag, an SGBMID list and master and slave BTLD entries,
 * and writes the first three into a fixed binary layout. getStreamSize and getAsStream must agree:
 * both skip entries of process class PC_TLRT or PC_TPRG, so the array sized by the first is
 * exactly filled by the second. The list is changed in place by add, setSGBMIDs and filter, and by
 * anyone holding the list returned from getSGBMIDs. The master and slave BTLD entries are not
 * written to the stream and are not copied by the copy constructor.
 */
package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.BaseList;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.log4j.Logger;

public class StandardSvkCto {
    private static final Logger sLogger = LoggerFactory.create();
    /**
     * The header holds the version byte, the progDepChecked byte and a two-byte count of streamed
     * SGBMIDs.
     */
    private static final int SVK_HEADER_SIZE = 4;
    /**
     * Four reserved bytes that follow the header unless the fingerprint is ignored.
     */
    private static final int SVK_SHORT_FINGERPRINT = 4;
    private final SGBMIDList mSGBMIDs;
    /**
     * Both bytes default to 1, so a new SVK reports hasValidProgDeps as true.
     */
    private byte mSVKVersion = 1;
    private byte mProgDepChecked = 1;
    private SGBMIDCto mMasterBTLD;
    private SGBMIDCto mSlaveBTLD;

    public StandardSvkCto() {
        this.mSGBMIDs = new SGBMIDList();
    }

    /**
     * Copies the version, the progDepChecked flag and the SGBMID references one by one. The master
     * and slave BTLD entries stay null, and the SGBMID objects are shared, not cloned.
     */
    public StandardSvkCto(@Nonnull StandardSvkCto pStandardSVK) {
        this();
        Precondition.notNull(pStandardSVK, "pStandardSVK");

        setSVKVersion(pStandardSVK.getSVKVersion());
        setProgDepChecked(pStandardSVK.getProgDepChecked());

        List<SGBMIDCto> sgbmids = pStandardSVK.getSGBMIDs();
        for (int i = 0, n = sgbmids.size(); i < n; i++) {
            SGBMIDCto sgbmid = sgbmids.get(i);
            add(sgbmid);
        }
    }

    /**
     * With a null array argument, Arrays.asList throws NullPointerException.
     */
    public StandardSvkCto(SGBMIDCto... sgbmids) {
        this();
        List<SGBMIDCto> ids = Arrays.asList(sgbmids);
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

    /**
     * Only the value 1 counts as valid; any other byte, including 0, gives false.
     */
    public boolean hasValidProgDeps() {
        return this.mProgDepChecked == 1;
    }

    public SGBMIDCto getMasterBTLD() {
        return this.mMasterBTLD;
    }

    public void setMasterBTLD(SGBMIDCto pMasterBTLD) {
        this.mMasterBTLD = pMasterBTLD;
    }

    public SGBMIDCto getSlaveBTLD() {
        return this.mSlaveBTLD;
    }

    public void setSlaveBTLD(SGBMIDCto pSlaveBTLD) {
        this.mSlaveBTLD = pSlaveBTLD;
    }

    /**
     * instanceof is false for null, so a null element fails this check.
     */
    private static boolean isValidID(@Nullable Object pElement) {
        return pElement instanceof SGBMIDCto;
    }

    /**
     * Example: with the fingerprint and three SGBMIDs, one of which is PC_TPRG, the size is 4 + 4
     * + 2 * 8 = 24 bytes.
     */
    public int getStreamSize(boolean pIgnoreFingerprint) {
        int totalSize = SVK_HEADER_SIZE;
        if (!pIgnoreFingerprint) {
            totalSize += SVK_SHORT_FINGERPRINT;
        }
        // SGBMIDs of process class TLRT or TPRG are not written to the stream
        for (int j = 0; j < this.mSGBMIDs.size(); j++) {
            SGBMIDCto sgbmid = this.mSGBMIDs.get(j);
            if ((sgbmid.getProcessClass() != ProcessClassCto.PC_TLRT) && (sgbmid.getProcessClass() != ProcessClassCto.PC_TPRG)) {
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
        // The count written must match the entries copied below, so the excluded process classes
        // are subtracted here with the same test.
        int numberOfSGBMIDsInStream = numberSGBMIDs;
        for (int j = 0; j < numberSGBMIDs; j++) {
            SGBMIDCto sgbmid = this.mSGBMIDs.get(j);
            if ((sgbmid.getProcessClass() == ProcessClassCto.PC_TLRT) || (sgbmid.getProcessClass() == ProcessClassCto.PC_TPRG)) {
                numberOfSGBMIDsInStream--;
            }
        }
        // Only the low 16 bits of the count are written, high byte first; for example, 300 gives
        // 0x01 then 0x2C.
        back[(offset++)] = (byte) ((numberOfSGBMIDsInStream & 0xFF00) >> 8);
        back[(offset++)] = (byte) (numberOfSGBMIDsInStream & 0xFF);
        if (!pIgnoreFingerprint) {
            // The fingerprint bytes are written as zeros; a new array is already zero-filled, so
            // this fill states the layout explicitly.
            Arrays.fill(back, offset, offset + SVK_SHORT_FINGERPRINT, (byte) 0);
            offset += SVK_SHORT_FINGERPRINT;
        }
        for (int j = 0; j < numberSGBMIDs; j++) {
            SGBMIDCto sgbmid = this.mSGBMIDs.get(j);
            if ((sgbmid.getProcessClass() != ProcessClassCto.PC_TLRT) && (sgbmid.getProcessClass() != ProcessClassCto.PC_TPRG)) {
                byte[] sgbmidBytes = sgbmid.getAsBytes();
                // Copies the first 8 bytes of each ID, so getAsBytes must return at least 8 bytes
                // or arraycopy throws.
                System.arraycopy(sgbmidBytes, 0, back, offset, 8);
                offset += 8;
            }
        }
        return back;
    }

    /**
     * Compares bytes as unsigned values, in order, over the length of pId1, so pId2 must be at
     * least as long. For example, 0x7F against 0x80 gives -1, where a signed comparison would give
     * 1. This SVK's own state is not used.
     */
    public int cmp(@Nonnull SGBMIDCto pId1, @Nonnull SGBMIDCto pId2) {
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
    
    public List<SGBMIDCto> getSGBMIDs() {
        // Returns the live internal list, not a copy, so changes made through it alter this SVK
        // and its stream.
        return this.mSGBMIDs;
    }

    /**
     * Matches process classes by identity, and a null argument selects entries whose process class
     * is null. The result is a new list.
     */
    public List<SGBMIDCto> getSGBMIDsByProcessClass(@Nullable ProcessClassCto pProcessClass) {
        List<SGBMIDCto> back = new ArrayList<>();
        for (SGBMIDCto sgbmid : this.mSGBMIDs) {
            if (sgbmid.getProcessClass() == pProcessClass) {
                back.add(sgbmid);
            }
        }
        return back;
    }

    public void setSGBMIDs(@Nonnull List<SGBMIDCto> pSGBMIDs) {
        Precondition.notNull(pSGBMIDs, "pSGBMIDs");
        // Replaces the content instead of appending to it.
        this.mSGBMIDs.clear();
        this.mSGBMIDs.addAll(pSGBMIDs);
    }

    public void add(@Nonnull SGBMIDCto pSGBMID) {
        this.mSGBMIDs.add(pSGBMID);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SVK=[");
        String attributes = "version:" + this.mSVKVersion + ", progDepChecked:" + this.mProgDepChecked + ", SGBMIDs: ";

        sb.append(attributes);
        // Sorting is done on a copy, so the stored order that getAsStream writes stays unchanged.
        List<SGBMIDCto> sgbmids = new ArrayList<>(getSGBMIDs());
        Collections.sort(sgbmids);
        for (SGBMIDCto sgbmid : sgbmids) {
            sb.append(sgbmid.toString()).append(',');
        }
        // Drops the trailing comma. For an empty list, only the closing bracket follows "SGBMIDs:
        // ".
        if (!this.mSGBMIDs.isEmpty()) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append(']');
        return sb.toString();
    }

    /**
     * A positive filter keeps only the listed process classes, and a negative filter removes them.
     * Removal goes through the iterator while the list is being walked.
     */
    public void filter(@Nonnull ProcessClassCto.PCFilter pFilter) {
        Iterator<SGBMIDCto> iterator = this.mSGBMIDs.iterator();
        while (iterator.hasNext()) {
            SGBMIDCto sgbmid = iterator.next();
            if (pFilter.isPositive()) {
                if (!pFilter.getProcessClasses().contains(sgbmid.getProcessClass())) {
                    iterator.remove();
                    sLogger.debug("removed " + sgbmid + " due to positive filter " + pFilter.getName());
                }
            } else if (pFilter.getProcessClasses().contains(sgbmid.getProcessClass())) {
                iterator.remove();
                sLogger.debug("removed " + sgbmid + " due to negative filter " + pFilter.getName());
            }
        }
    }

    private static class SGBMIDList extends BaseList<SGBMIDCto> {
        public SGBMIDList() {}

        /**
         * Rejects any element that is not an SGBMIDCto, null included, with PSdZArgumentException.
         */
        @Override
        protected void checkElement(SGBMIDCto element) {
            if (!StandardSvkCto.isValidID(element))
                throw new PSdZArgumentException(PSdZErrorCodes.__IS_NOT_A_VALID_SGBM_ID, new Object[] {element});
        }
    }
}
