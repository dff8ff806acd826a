package com.torvatec.esys.gui.pdx;

/**
 * The choices of the SVT generation wizard: whether the actual SVT is read from the vehicle and
 * which integration level the generated SVT gets.
 */
public class GenerateSvtWizardResult {

    private final boolean readSvt;
    private final String iStufe;

    public GenerateSvtWizardResult(boolean readSvt, String iStufe) {
        this.readSvt = readSvt;
        this.iStufe = iStufe;
    }

    public boolean isReadSvt() {
        return readSvt;
    }

    /**
     * @return the integration level, or null to keep the one of the container
     */
    public String getIStufe() {
        return iStufe;
    }

    @Override
    public String toString() {
        return "readSvt=" + readSvt + ", iStufe=" + iStufe;
    }
}
