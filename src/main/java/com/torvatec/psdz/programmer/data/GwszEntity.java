package com.torvatec.psdz.programmer.data;

/**
 * The gateway table size data (GWSZ) of the vehicle: absolute values in RAM and EEPROM and the
 * offset.
 */
public class GwszEntity {

    private final int mAbsRAM;

    private final int mAbsEEPROM;

    private final int mOffset;

    public GwszEntity(int pAbsRAM, int pAbsEEPROM, int pOffset) {
        mAbsRAM = pAbsRAM;
        mAbsEEPROM = pAbsEEPROM;
        mOffset = pOffset;
    }

    public int getAbsRAM() {
        return mAbsRAM;
    }

    public int getAbsEEPROM() {
        return mAbsEEPROM;
    }

    public int getOffset() {
        return mOffset;
    }

    @Override
    public String toString() {
        return "GWSZ[RAM=" + mAbsRAM + ", EEPROM=" + mAbsEEPROM + ", offset=" + mOffset + "]";
    }
}
