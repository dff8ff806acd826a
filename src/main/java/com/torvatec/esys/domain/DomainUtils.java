package com.torvatec.esys.domain;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.base.svt.SvtUtils;
import com.torvatec.esys.domain.jaxb.svt.TPartIdent;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class contains domain functions and constants used throughout different
 * domain models.
 *
 */
public final class DomainUtils {

    /**
     * Hidden constructor b/c only static utility functions.
     */
    private DomainUtils() {
    }

    /**
     * Builds a SGBM ID String from a SGBMID. The class doesn't hold a private
     * version of this String to be read from getter.
     *
     * @param sgbmid
     *            the SGBMID to be converted.
     * @return {@link SGBMID#getProcessClassAsString()}_{@link SGBMID#getID()}_
     *         {@link SGBMID#getMainVersionAsIntStr()}_
     *         {@link SGBMID#getSubVersionAsIntStr()}_
     *         {@link SGBMID#getPatchVersionAsIntStr()}
     */
    public static String sgbmidToString(final SGBMID sgbmid) {
        // The result has the form processClass_ID_main_sub_patch, with all parts taken from the
        // SGBMID getters.
        EsysPreconditions.nonNull(sgbmid);

        final StringBuilder s = new StringBuilder();
        s.append(buildSgbmidProcessClassId(sgbmid));
        s.append("_");
        s.append(buildSgbmidVersion(sgbmid));

        return s.toString();
    }

    /**
     * Builds a SGBM file name from a SGBMID with the given extension between
     * the id and the version part.
     *
     * @param sgbmid
     *            the SGBMID to be converted.
     * @param extString
     *            an extension String that will be used to create the filenames
     *            for tal, sws, ssd. e.g. "SWS", "SSD", "TAL"
     * @return {@link SGBMID#getProcessClassAsString()}_{@link SGBMID#getID()}.
     *         extString.{@link SGBMID#getMainVersionAsIntStr()}_
     *         {@link SGBMID#getSubVersionAsIntStr()}_
     *         {@link SGBMID#getPatchVersionAsIntStr()}
     */
    public static String buildSgbmidFileNamePsdz(final SGBMID sgbmid, final String extString) {
        EsysPreconditions.nonNull(sgbmid);

        final StringBuilder s = new StringBuilder();
        s.append(buildSgbmidProcessClassId(sgbmid));
        // Dots, not underscores, surround the extension: processClass_ID.extString.main_sub_patch.
        s.append(".").append(extString).append(".");
        s.append(buildSgbmidVersion(sgbmid));

        return s.toString();
    }

    /**
     * Builds a SGBM file name from a part identification with the given
     * extension between the id and the version part.
     *
     * @param sgbmid
     *            the instance with informations to be converted into a file
     *            name.
     * @param extString
     *            an extension String that will be used to create the filenames
     *            for tal, sws, ssd. e.g. "SWS", "SSD", "TAL"
     * @return processClass_ID.extString.main_sub_patch
     */
    public static String buildSgbmidFileNamePsdz(final TSVK.PartIdentification sgbmid,
            final String extString) {

        final StringBuilder s = new StringBuilder();

        // Unlike the SGBMID overload, the id is upper-cased here, and the versions are appended as
        // stored strings.
        s.append(sgbmid.getProcessClass())
                .append("_")
                .append(sgbmid.getId().toUpperCase());
        s.append(".").append(extString).append(".");
        s.append(sgbmid.getMainVersion()).append("_")
                .append(sgbmid.getSubVersion()).append("_")
                .append(sgbmid.getPatchVersion());

        return s.toString();
    }

    /**
     * Builds a SGBM file name from a part identification.
     *
     * @param sgbmid
     *            the part identification.
     * @return the formatted name.
     */
    public static String buildSgbmidFileName(final TPartIdent sgbmid) {
        return formatSgbmid(sgbmid);
    }

    /**
     * Builds a SGBM file name from a SGBMID.
     *
     * @param sgbmid
     *            the SGBMID.
     * @return the same as {@link #sgbmidToString(SGBMID)}.
     */
    public static String buildSgbmidFileName(final SGBMID sgbmid) {
        // Gives the same result as sgbmidToString.
        return sgbmidToString(sgbmid);
    }

    /**
     * Creates a piece of SGBM ID string ( only partial as the hexa decimal id
     * needs yet to be added) with the SGBMIDs version (main, sub, patch)
     * information.
     *
     * @param sgbmid
     *            the SGBMID to be converted.
     * @return {@link SGBMID#getMainVersionAsIntStr()}_
     *         {@link SGBMID#getSubVersionAsIntStr()}_
     *         {@link SGBMID#getPatchVersionAsIntStr()}
     */
    private static String buildSgbmidVersion(final SGBMID sgbmid) {
        EsysPreconditions.nonNull(sgbmid);

        final StringBuilder s = new StringBuilder();
        s.append(sgbmid.getMainVersionAsIntStr());
        s.append("_");
        s.append(sgbmid.getSubVersionAsIntStr());
        s.append("_");
        s.append(sgbmid.getPatchVersionAsIntStr());

        return s.toString();
    }

    /**
     * Creates the first part of the sgbm file name. Creates partial string
     * starting with the processClassAsString and adds the SGBMIDs hex id.
     *
     * @param sgbmid
     *            the SGBMID to be converted.
     * @return {@link SGBMID#getProcessClassAsString()}_{@link SGBMID#getID()}
     */
    private static String buildSgbmidProcessClassId(final SGBMID sgbmid) {
        EsysPreconditions.nonNull(sgbmid);
        final StringBuilder s = new StringBuilder();
        s.append(sgbmid.getProcessClassAsString());
        s.append("_");
        s.append(sgbmid.getID());

        return s.toString();
    }

    /**
     * Create a fitting name for the sgbmid.
     * 
     * @param id
     *            the SGBMID object.
     * @return the name of the sgbmid for a sgbm file.
     */
    public static String formatSgbmid(final TPartIdent id) {
        return id.toString();
    }

    /**
     * Builds a TSVK.PartIdentification for the given sgbmidString. The allowed
     * pattern is four alphanumeric characters, eight hex digits and three
     * version numbers of one to three digits, all separated by '_'.
     *
     * @param sgbmid
     *            the string to be converted to a TSVK.PartIdentification.
     * @return a TSVK.PartIdentification for the supplied String.
     * @throws EsysException
     *             if the SGBMID String has an invalid pattern.
     */
    public static TSVK.PartIdentification buildPartIdentificationType(String sgbmid)
            throws EsysException {
        // matches() needs the whole string to fit. Each version has one to three digits, so its
        // largest value is 999.
        String patternSgbmid = "([A-Za-z0-9]{4})_([A-Fa-f0-9]{8})_(?:(\\d{1,3})_(\\d{1,3})_(\\d{1,3}))";
        final Pattern pattern = Pattern.compile(patternSgbmid);
        final Matcher m = pattern.matcher(sgbmid);

        if (!m.matches()) {
            throw new EsysException("C241",
                new Object[] {sgbmid, patternSgbmid});
        }

        final TSVK.PartIdentification partId =
            SvtUtils.createTSVKxxPartIdentification();
        // Group 1 must be a TProcessClass constant name after upper-casing, or valueOf throws
        // IllegalArgumentException instead of EsysException.
        partId.setProcessClass(TProcessClass.valueOf(m.group(1).toUpperCase()));
        // The id is upper-cased and versions keep their digits: "abcd_0000ff01_1_02_3" gives id
        // "0000FF01" and versions "1", "02", "3".
        partId.setId(m.group(2).toUpperCase());
        partId.setMainVersion(m.group(3));
        partId.setSubVersion(m.group(4));
        partId.setPatchVersion(m.group(5));

        return partId;
    }

    /**
     * Builds a SGBMID for the given SGBM ID string, see
     * {@link #buildPartIdentificationType(String)} for the allowed pattern.
     *
     * @param id
     *            the string to be converted to an SGBMID.
     * @return an SGBMID if the supplied String has a supported pattern.
     * @throws EsysException
     *             if the input String has an invalid pattern.
     */
    public static SGBMID createSGBMID(final String id) throws EsysException {
        return createSGBMID(buildPartIdentificationType(id));
    }

    /**
     * Builds a TSVK.PartIdentification with process class CAFD for the given
     * NCD file name. The name must start with two groups of eight hex digits,
     * followed by CAF or caf and the three version numbers.
     *
     * @param ncdFilename
     *            the file name to be converted to a
     *            TSVK.PartIdentification.
     * @return a TSVK.PartIdentification for the supplied file name.
     * @throws EsysException
     *             if the file name has an invalid pattern.
     */
    public static TSVK.PartIdentification buildCafPartIdentificationType(String ncdFilename)
            throws EsysException {
        // The first hex group must be present but is not used; only the second becomes the id. The
        // trailing ".*" allows any suffix after the versions.
        String patternSgbmid = "([A-Fa-f0-9]{8})_([A-Fa-f0-9]{8}).(?:CAF|caf).(?:(\\d{1,3})_(\\d{1,3})_(\\d{1,3})).*";
        final Pattern pattern = Pattern.compile(patternSgbmid);
        final Matcher m = pattern.matcher(ncdFilename);

        if (!m.matches()) {
            throw new EsysException("C256",
                new Object[] {ncdFilename, patternSgbmid});
        }

        final TSVK.PartIdentification partId =
            SvtUtils.createTSVKxxPartIdentification();
        // The process class is always CAFD, whatever the file name holds.
        partId.setProcessClass(TProcessClass.CAFD);
        partId.setId(m.group(2).toUpperCase());
        partId.setMainVersion(m.group(3));
        partId.setSubVersion(m.group(4));
        partId.setPatchVersion(m.group(5));

        return partId;
    }

    /**
     * Builds a CAFD SGBMID for the given NCD file name, see
     * {@link #buildCafPartIdentificationType(String)} for the allowed pattern.
     *
     * @param id
     *            the NCD file name to be converted to an SGBMID.
     * @return an SGBMID if the supplied String has a supported pattern.
     * @throws EsysException
     *             if the input String has an invalid pattern.
     */
    public static SGBMID createCafdSGBMIDfromNcdFilename(final String id)
            throws EsysException {
        return createSGBMID(buildCafPartIdentificationType(id));
    }

    /**
     * Create a SGBMID from a part identification.
     *
     * @param pi the part identification.
     * @return the SGBMID.
     */
    public static SGBMID createSGBMID(final TPartIdent pi) {
        // The id is parsed as hexadecimal into a long and the versions as decimal, so "0000FF01"
        // becomes 65281 and "02" becomes 2. A non-numeric part throws NumberFormatException.
        return new SGBMID(ProcessClass.parse(pi.getProcessClass().toString()),
            Long.parseLong(pi.getId(), 16), Integer.parseInt(pi.getMainVersion()),
            Integer.parseInt(pi.getSubVersion()), Integer.parseInt(pi.getPatchVersion()));
    }

}
