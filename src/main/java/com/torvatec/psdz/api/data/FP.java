/*
 * Holds a vehicle profile: the inherited category criteria plus VIN, series group, three FA2FP
 * version parts and a VPC checksum, and writes them as namespaced FP XML. The copy constructor
 * rebuilds criteria lists from any StandardFP but takes the extra header fields only from an FP.
 * fillByFA fills the criteria from an FA through the FA2FP data, then sets VIN and versions.
 * getAsXML builds a header and the sorted categories and serializes through FA.toXML.
 */
package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.data.fa2fp.FA2FP;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The vehicle profile (Fahrzeugprofil) as the API hands it out: a standard FP together with the VIN
 * and series group of the vehicle, the version of the FA2FP data it was built with and its
 * checksum (VPC).
 */
public class FP extends StandardFP {

    private static final Logger S_LOGGER = LoggerFactory.create();
    private static final String NAMESPACE = "http://torvatec.com/2005/psdz.data.fp";
    private static final String XML_VERSION = "1.0";

    private String mVIN;
    private String mBaureihenverbund;
    /**
     * The versions start at "0", so the header always has all three version attributes, even when
     * fillByFA never ran or the FA2FP data had no SGBMID.
     */
    private String mMajorVersion = "0";
    private String mMinorVersion = "0";
    private String mPatchVersion = "0";
    /**
     * The array is kept as a private copy: setVpc clones on the way in and getVpc on the way out,
     * so no caller can change the stored bytes.
     */
    private byte[] mVpc;

    public FP() {
    }

    /**
     * A copy of the given FP; an FP also passes on its VIN, versions, series group and VPC.
     */
    public FP(@Nonnull StandardFP pFP) {
        Precondition.notNull(pFP, "pFP");
        setVersion(pFP.getVersion());
        // Each list and each Criterion is rebuilt from value, name and English name, so adding to
        // or removing from the copy's lists leaves the source untouched.
        for (Map.Entry<Integer, List<Criterion>> entry : pFP.mCategory2Criteria.entrySet()) {
            List<Criterion> criteria = new ArrayList<>();
            for (Criterion criterion : entry.getValue()) {
                criteria.add(new Criterion(criterion.getValue(), criterion.getName(), criterion.getNameEN()));
            }
            mCategory2Criteria.put(entry.getKey(), criteria);
        }
        // Category names are copied entry by entry into this FP's own maps.
        mCategoryId2CategoryName.putAll(pFP.mCategoryId2CategoryName);
        mCategoryId2CategoryNameEN.putAll(pFP.mCategoryId2CategoryNameEN);
        // The fill state is carried over along with the criteria.
        mFilled = pFP.mFilled;
        // A plain StandardFP leaves VIN, series group and VPC null and the versions at "0".
        if (pFP instanceof FP) {
            FP fp = (FP) pFP;
            mVIN = fp.mVIN;
            mBaureihenverbund = fp.mBaureihenverbund;
            mMajorVersion = fp.mMajorVersion;
            mMinorVersion = fp.mMinorVersion;
            mPatchVersion = fp.mPatchVersion;
            mVpc = fp.mVpc == null ? null : fp.mVpc.clone();
        }
    }

    /**
     * Fills the FP from the FA with the criteria of the FA2FP data and takes over the VIN and the
     * FA2FP version. Codes without criteria are logged.
     */
    public void fillByFA(@Nonnull FA2FP pFA2FP, @Nonnull FA pFA) {
        // Entries that fillByStandardFA adds to this list are each logged as a warning; none of
        // them stops the fill.
        List<String> errors = new ArrayList<>();
        fillByStandardFA(pFA2FP, pFA, errors);
        for (String error : errors) {
            S_LOGGER.warn("No FP criteria found for " + error);
        }
        // The FA's VIN replaces any earlier one, even when it is null.
        mVIN = pFA.getVIN();
        SGBMID version = pFA2FP.getSGBMID();
        // Without an SGBMID the previous versions stay, which on a new FP are the "0" defaults.
        if (version != null) {
            // The versions are written as unpadded decimals: a main version of 2 gives "2", not
            // "002".
            mMajorVersion = version.getMainVersionAsIntStr();
            mMinorVersion = version.getSubVersionAsIntStr();
            mPatchVersion = version.getPatchVersionAsIntStr();
        }
    }

    public String getVIN() {
        return mVIN;
    }

    public void setVIN(@Nullable String pVIN) {
        mVIN = pVIN;
    }

    public String getBaureihenverbund() {
        return mBaureihenverbund;
    }

    public void setBaureihenverbund(@Nullable String pBaureihenverbund) {
        mBaureihenverbund = pBaureihenverbund;
    }

    public String getMajorVersion() {
        return mMajorVersion;
    }

    public String getMinorVersion() {
        return mMinorVersion;
    }

    public String getPatchVersion() {
        return mPatchVersion;
    }

    public byte[] getVpc() {
        return mVpc == null ? null : mVpc.clone();
    }

    public void setVpc(@Nullable byte[] pVpc) {
        mVpc = pVpc == null ? null : pVpc.clone();
    }

    /**
     * The FP XML: a header with VIN, series group, FA2FP version and VPC, and the categories with
     * their criteria in ascending order. The FP must be filled.
     */
    public String getAsXML() {
        getAsString();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().newDocument();
            Element root = doc.createElementNS(NAMESPACE, "fp");
            root.setAttribute("version", XML_VERSION);
            doc.appendChild(root);
            Element header = doc.createElementNS(NAMESPACE, "header");
            // VIN and series group are left out when null, while the three versions are always
            // written.
            if (mVIN != null) {
                header.setAttribute("vinLong", mVIN);
            }
            if (mBaureihenverbund != null) {
                header.setAttribute("mainSeries", mBaureihenverbund);
            }
            header.setAttribute("majorVersion", mMajorVersion);
            header.setAttribute("minorVersion", mMinorVersion);
            header.setAttribute("patchVersion", mPatchVersion);
            if (mVpc != null) {
                StringBuilder vpc = new StringBuilder();
                for (byte b : mVpc) {
                    // Masking with 0xFF stops negative bytes from sign-extending, so two digits
                    // come out per byte: the bytes 0x0A and -1 give "0AFF".
                    vpc.append(String.format("%02X", b & 0xFF));
                }
                header.setAttribute("vpc", vpc.toString());
            }
            root.appendChild(header);
            Element standardFP = doc.createElementNS(NAMESPACE, "standardFP");
            standardFP.setAttribute("fpVersion", Integer.toString(getVersion()));
            // Categories are written in ascending id order; the criteria inside each keep their
            // list order.
            for (Map.Entry<Integer, List<Criterion>> entry : getCategory2CriteriaSorted().entrySet()) {
                Element category = doc.createElementNS(NAMESPACE, "cat");
                category.setAttribute("val", entry.getKey().toString());
                // A category or criterion without a recorded name simply gets no name attribute.
                setIfPresent(category, "name", mCategoryId2CategoryName.get(entry.getKey()));
                setIfPresent(category, "nameEN", mCategoryId2CategoryNameEN.get(entry.getKey()));
                for (Criterion criterion : entry.getValue()) {
                    Element crit = doc.createElementNS(NAMESPACE, "crit");
                    crit.setAttribute("val", criterion.getValue().toString());
                    setIfPresent(crit, "name", criterion.getName());
                    setIfPresent(crit, "nameEN", criterion.getNameEN());
                    category.appendChild(crit);
                }
                standardFP.appendChild(category);
            }
            root.appendChild(standardFP);
            // Uses the same serializer as the FA XML, so the indentation matches.
            return FA.toXML(doc);
        } catch (ParserConfigurationException | TransformerException e) {
            throw new IllegalStateException("FP could not be written as XML", e);
        }
    }

    /**
     * Null values are skipped, so no attribute is ever set to null.
     */
    private static void setIfPresent(Element pElement, String pName, @Nullable String pValue) {
        if (pValue != null) {
            pElement.setAttribute(pName, pValue);
        }
    }
}
