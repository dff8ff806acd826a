package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.data.fa2fp.FA2FP;
import com.torvatec.psdz.api.data.fa2fp.FPElement;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * <p>
 * Super class of the production and service FP
 */
public class StandardFP {

  protected static final boolean EXTENDED_LOGGING = false;

  /** Minimal value of the FP version */
  public static final int MIN_VERSION = 0x00;

  /** Maximal value of the FP version */
  public static final int MAX_VERSION = 0xFF;

  /**
   * New instances start at version 2, so streams get two-byte criterion counts unless setVersion,
   * parse or parseStream changes the version.
   */
  private int mVersion = StandardFpVersions.FP_VERSION_FROM_SP2021.getValue();

  /**
   * Only a completed fill or parse sets this to true. Until then getAsStream, getAsString and
   * getAsStringForLogging throw PSdZStateException.
   */
  protected boolean mFilled = false;

  /**
   * Insertion order is kept, so the stream and the string list categories in the order they were
   * first added.
   */
  protected Map<Integer, List<Criterion>> mCategory2Criteria = new LinkedHashMap<>();
  protected Map<Integer, String> mCategoryId2CategoryName = new HashMap<>();
  protected Map<Integer, String> mCategoryId2CategoryNameEN = new HashMap<>();

  /**
   * Matches one entry such as "3[Name](1,5);". Group 1 is the ID, group 2 the optional name and
   * group 3 the comma-separated criteria.
   */
  private static final Pattern CATEGORY = Pattern.compile("(\\d+)(?:\\[(.*?)\\])?\\((.*?)\\);?");

  /**
   * Generates an interpretation of the FP. If a category/criteria is not found in the FA2FP
   * container, "UNBEKANNT" is put as name.
   */
  public void generateInterpretation(@Nonnull final FA2FP pFAP) {
    for (final Map.Entry<Integer, List<Criterion>> entry : mCategory2Criteria.entrySet()) {
      // Get all criteria for categoryId
      final List<Criterion> crits = mCategory2Criteria.get(entry.getKey());

      // A category takes its names from its first criterion found in FA2FP. A category with no
      // criterion found gets the placeholder names below.
      boolean catDone = false;
      for (final Criterion criterion : crits) {
        final FPElement elt = pFAP.getFPElement(entry.getKey(), criterion.getValue());
        if (elt != null) {
          criterion.mName = elt.getCriteriaName();
          criterion.mNameEN = elt.getCriteriaNameEN();

          if (!catDone) {
            mCategoryId2CategoryName.put(entry.getKey(), elt.getCategoryName());
            mCategoryId2CategoryNameEN.put(entry.getKey(), elt.getCategoryNameEN());
            catDone = true;
          }
        } else {
          criterion.mName = "UNBEKANNT";
          criterion.mNameEN = "UNKNOWN";
        }
      }

      if (!catDone) {
        mCategoryId2CategoryName.put(entry.getKey(), "UNBEKANNT");
        mCategoryId2CategoryNameEN.put(entry.getKey(), "UNKNOWN");
      }
    }
  }

  /**
   * The TreeMap orders categories by ascending ID. The lists are not copied, so sorting them also
   * reorders the criteria this instance holds.
   */
  public Map<Integer, List<Criterion>> getCategory2CriteriaSorted() {
    final Map<Integer, List<Criterion>> category2CriteriaSorted =
        new TreeMap<>(mCategory2Criteria);
    for (final List<Criterion> criterion : category2CriteriaSorted.values()) {
      final CriterionComparator criterionComparator = new CriterionComparator();
      Collections.sort(criterion, criterionComparator);
    }
    return category2CriteriaSorted;
  }

  /**
   * Only the map is copied. The criterion lists are still shared with this instance.
   */
  public Map<Integer, List<Criterion>> getCategory2Criteria() {
    return new HashMap<>(mCategory2Criteria);
  }

  /**
   * The map is stored without copying and without touching the filled flag, so validity still
   * depends on an earlier fill or parse.
   */
  public void setCategory2Criteria(final Map<Integer, List<Criterion>> pCategory2Criteria) {
    mCategory2Criteria = pCategory2Criteria;
  }

  /**
   * @return the categoryId2CategoryName
   */
  public Map<Integer, String> getCategoryId2CategoryName() {
    return new HashMap<>(mCategoryId2CategoryName);
  }

  /**
   * <p>
   * Fills this object with information of a standard FA.
   * 
   * The list {@code pErrors} receives textual information about codes of the FA for which no
   * criteria were found.
   * </p>
   * 
   * @param pFA2FP container holding criteria information
   * @param pStandardFA standard FA
   * @param pErrors List to receive textual information about unknown codes - must not be
   *        {@code null}
   * @see FA2FP
   * @see StandardFA
   * @see FPElement
   */
  public void fillByStandardFA(@Nonnull final FA2FP pFA2FP, @Nonnull final StandardFA pStandardFA,
      @Nonnull final List<String> pErrors) {

    Precondition.notNull(pFA2FP, "pFA2FP");
    Precondition.notNull(pStandardFA, "pStandardFA");

    if (!pStandardFA.isStandardValid()) {
      throw new PSdZStateException(PSdZErrorCodes.STANDARD_FA_MUST_BE_VALID);
    }

    // Reset happens before any lookup. If a later step throws, the instance stays unfilled with no
    // categories.
    mFilled = false;
    mCategory2Criteria.clear();
    // The Zeitkriterium must be a decimal number, or Integer.parseInt throws
    // NumberFormatException. The parsed value is passed to every lookup below.
    final int zk = Integer.parseInt(pStandardFA.getZeitkriterium());

    // type
    List<FPElement> fpElements = pFA2FP.getFPElements("T", pStandardFA.getType(), zk);
    // Lookups run in the order type, Zeitkriterium, lack, polster, E-words, HO-words, SALAPAs.
    // This order fixes the category order in the stream and string.
    if (fpElements.isEmpty()) {
      pErrors.add("Type code " + pStandardFA.getType());
    }
    addCriterias(fpElements);

    // Zeitkriterium
    boolean zeitkriteriumFound = false;
    fpElements = pFA2FP.getFPElements("A", pStandardFA.getZeitkriterium(), zk);
    if (!fpElements.isEmpty()) {
      zeitkriteriumFound = true;
    }
    addCriterias(fpElements);
    if (!zeitkriteriumFound) {
      pErrors.add("Zeitkriterium " + pStandardFA.getZeitkriterium());
    }

    // lack
    fpElements = pFA2FP.getFPElements("L", pStandardFA.getLackcode(), zk);
    // An empty result for the lack or polster code adds no error text.
    addCriterias(fpElements);

    // polster
    fpElements = pFA2FP.getFPElements("P", pStandardFA.getPolstercode(), zk);
    addCriterias(fpElements);

    // ewords (if present)
    final List<String> eWords = pStandardFA.getEWords();
    int eWordCount = eWords.size();
    for (int i = 0; i < eWordCount; i++) {
      final String eWord = eWords.get(i);
      fpElements = pFA2FP.getFPElements("H", eWord, zk);
      if (fpElements.isEmpty()) {
        pErrors.add("E-Word " + eWord);
      }
      addCriterias(fpElements);
    }

    // ho words (if present)
    final List<String> hoWords = pStandardFA.getHOWords();
    int hoWordCount = hoWords.size();
    for (int i = 0; i < hoWordCount; i++) {
      final String hoWord = hoWords.get(i);
      fpElements = pFA2FP.getFPElements("K", hoWord, zk);
      if (fpElements.isEmpty()) {
        pErrors.add("HO-Word " + hoWord);
      }
      addCriterias(fpElements);
    }

    // salapas (if present)
    final List<String> salapas = pStandardFA.getSALAPAs();
    int salapaCount = salapas.size();
    for (int i = 0; i < salapaCount; i++) {
      final String salapa = salapas.get(i);
      fpElements = pFA2FP.getFPElements("W", salapa, zk);
      if (fpElements.isEmpty()) {
        pErrors.add("SALAPA " + salapa);
      }
      addCriterias(fpElements);
    }
  }

  /**
   * Elements are appended without de-duplication, so a value found twice is stored twice. The last
   * element of a category sets its names. The filled flag is set even for an empty list.
   */
  private void addCriterias(final List<FPElement> pFPElements) {
    int elementCount = pFPElements.size();
    for (int i = 0; i < elementCount; i++) {
      final FPElement fpElement = pFPElements.get(i);
      final Integer categoryId = fpElement.getCategoryId();
      final String categoryName = fpElement.getCategoryName();
      final String categoryNameEN = fpElement.getCategoryNameEN();

      // Get all criteria for categoryId
      List<Criterion> criterias = mCategory2Criteria.get(categoryId);
      if (criterias == null) {
        criterias = new ArrayList<>();
        mCategory2Criteria.put(categoryId, criterias);
      }
      mCategoryId2CategoryName.put(categoryId, categoryName);
      mCategoryId2CategoryNameEN.put(categoryId, categoryNameEN);
      criterias
          .add(new Criterion(fpElement.getCriteriaValue(), fpElement.getCriteriaName(), fpElement.getCriteriaNameEN()));
    }
    mFilled = true;
  }

  /**
   * Returns the FP from this instance as stream of bytes. Cannot be empty.
   * <p>
   * The FP stream consists out of a header and 0-n category information. The category information
   * themselves is composed by 0-n criterias.
   * </p>
   * <p>
   * The length of the FP array is variable - depending on amount of categories and criteria entries.
   * </p>
   * 
   * @return categories with criterias - cannot be empty
   */
  public byte[] getAsStream() {
    if (!isStandardValid()) {
      throw new PSdZStateException(PSdZErrorCodes.NO_VALID_FP);
    }
    return getStreamFromMap(mCategory2Criteria);
  }

  /**
   * Converts a FP mapping to a byte array.
   * 
   * @param pCategory2Criteria mapping of category ID to criteria
   * @return byte[] with length = 2 + (n categories * 2, or * 3 from version 2 on) + (sum of all m
   *         criterias for each category * 2).
   */
  public byte[] getStreamFromMap(final Map<Integer, List<Criterion>> pCategory2Criteria) {
    // From version 2 on, the criterion count takes two bytes, so each category header takes 3
    // bytes instead of 2. Example: one category with three criteria needs 2 + 3 + 6 = 11 bytes at
    // version 2 and 2 + 2 + 6 = 10 at version 1.
    int byteParameter = 0;
    int totalBytes = 2;
    if(mVersion >= StandardFpVersions.FP_VERSION_FROM_SP2021.getValue()) {
      byteParameter = 1;
    }
    for (final List<Criterion> criterions : pCategory2Criteria.values()) {
      totalBytes += 2 + byteParameter; // category id + number of criterions (1 or 2 bytes)
      totalBytes += 2 * criterions.size(); // 2 bytes per criterion value
    }
    
    // header: version (1 byte) + number categories (1 byte)
    final byte[] back = new byte[totalBytes];
    int offset = 0;

    // Only the low byte of the version and of the category count is written.
    back[offset++] = (byte) mVersion;
    back[offset++] = (byte) pCategory2Criteria.size();
    // write categories and their criteria

    for (final Map.Entry<Integer, List<Criterion>> entry : pCategory2Criteria.entrySet()) {
      final Integer categoryId = entry.getKey();
      // The category ID keeps only its low 8 bits.
      back[offset++] = categoryId.byteValue();
      final List<Criterion> criterias = entry.getValue();

      int criteriaCount = criterias.size();
      if(mVersion >= StandardFpVersions.FP_VERSION_FROM_SP2021.getValue()) {
        // The count is written big-endian, e.g. 300 becomes 0x01 0x2C.
        System.arraycopy(intToByteArray(criteriaCount), 0, back, offset, 2);
        offset += 2;
      } else {
        back[offset++] = (byte) criteriaCount;
      }

      int criterionCount = criterias.size();
      for (int i = 0; i < criterionCount; i++) {
        final Criterion criterion = criterias.get(i);
        final Integer criteria = criterion.getValue();
        // Each criterion takes two bytes, high byte first: 0x1234 gives 0x12, 0x34. Bits above 16
        // are dropped.
        back[offset++] = (byte) ((criteria & 0xFF00) >> 8);
        back[offset++] = (byte) (criteria & 0x00FF);
      }
    }

    return back;
  }

  /**
   * Set mapping of category ID to criteria with current FP by parsing the provided FP byte array and filling the member
   * mapping.
  */
  public void parseStream(@Nonnull final byte[] pFP) {
    
    Precondition.notNull(pFP, "pFP");
    // to parse this stream we need minimum: version and category number
    if (pFP.length < 2) {
      throw new PSdZArgumentException(PSdZErrorCodes.FP_TOO_SMALL);
    }

    mFilled = false;
    mCategory2Criteria.clear();
    mCategoryId2CategoryName.clear();
    mCategoryId2CategoryNameEN.clear();

    // header: version + number categories
    int offset = 0;

    // Adding 256 and taking the remainder turns a signed byte into 0..255, e.g. -1 becomes 255.
    // The version is set before any count is read because it decides the count width. Unsupported
    // versions throw here.
    setVersion(((int) pFP[offset++] + 256) % 256);
    
    int numberCategories = ((int) pFP[offset++] + 256) % 256;
    try {
    for (int i = 0; i < numberCategories; i++) {
      Integer categoryId = ((int) pFP[offset++] + 256) % 256;
      int numberCriterias = 0;
      if(getVersion() >= StandardFpVersions.FP_VERSION_FROM_SP2021.getValue()) {
        // The two-byte count is read big-endian, matching getStreamFromMap.
        numberCriterias = (((int) pFP[offset++] + 256) % 256 << 8) + ((int) pFP[offset++] + 256) % 256;
      } else {
        numberCriterias = ((int) pFP[offset++] + 256) % 256;
      }
      List<Criterion> criterias = new ArrayList<>(numberCriterias);
      for (int j = 0; j < numberCriterias; j++) {
        // The criterion value is rebuilt big-endian into the range 0..65535.
        int criteria = ((int) pFP[offset++] + 256) % 256 << 8;
        criteria += ((int) pFP[offset++] + 256) % 256;
        criterias.add(new Criterion(criteria));
      }
      mCategory2Criteria.put(categoryId, criterias);
    }
    } catch (final ArrayIndexOutOfBoundsException e) {
      mCategory2Criteria.clear();
      throw new PSdZArgumentException(PSdZErrorCodes.FP_TOO_SMALL);
    }

    mFilled = true;
  }

  /**
   * Returns the FP as string. The method {@link #parse(String)} has to be able to parse the string
   * and returns the same FP. The format is <code>
   * 	&lt;VERSION&gt;#&lt;CATEGORY&gt;[&lt;NAME&gt;](&lt;CRITERIA&gt;,...,&lt;CRITERIA&gt;);...;&lt;CATEGORY&gt;(&lt;CRITERIA&gt;,...,&lt;CRITERIA&gt;)
   * </code>
   * 
   * @return FP as string
   * @throws PSdZStateException if there is no valid FP
   */
  public String getAsString() {
    if (!isStandardValid()) {
      throw new PSdZStateException(PSdZErrorCodes.NO_VALID_FP);
    }
    final StringBuilder sb = new StringBuilder();
    // Example output: "2#3[Name](1,5);7(2)". A name is written only when one is known for the ID.
    sb.append(mVersion).append('#');
    final Iterator<Map.Entry<Integer, List<Criterion>>> it =
        mCategory2Criteria.entrySet().iterator();
    while (it.hasNext()) {
      final Map.Entry<Integer, List<Criterion>> entry = it.next();
      final Integer categoryId = entry.getKey();
      final String categoryName = mCategoryId2CategoryName.get(categoryId);
      sb.append(categoryId);
      if (categoryName != null) {
        sb.append('[').append(categoryName).append(']');
      }
      sb.append('(');
      final List<Criterion> criterias = entry.getValue();
      int criterionCount = criterias.size();
      for (int i = 0; i < criterionCount; i++) {
        final Criterion crit = criterias.get(i);
        Object criteria = crit.getValue();
        sb.append(criteria);
        if (i != criterionCount - 1) {
          sb.append(',');
        }
      }
      sb.append(')');
      if (it.hasNext()) {
        sb.append(';');
      }
    }
    return sb.toString();
  }

  /**
   * The FP itself is not logged.
   * 
   * @return String to log instead of the FP String
   */
  public String getAsStringForLogging() {
    if (!isStandardValid()) {
      throw new PSdZStateException(PSdZErrorCodes.NO_VALID_FP);
    }
    // The same placeholder is always returned so FP content never reaches logs. It still throws
    // when unfilled.
    return "<hidden>";
  }

  /**
   * Parses a FP string to fill this instance. Thereby only the categories and criteria are filled.
   * If you have to get the FA parameter too, use
   * {@link #fillByStandardFA(FA2FP, StandardFA, List)}. If the name of the category is given, then
   * it will be stored.
   * 
   * @param pFP FP as string
   */
  public void parse(@Nonnull final String pFP) {
    Precondition.notNull(pFP, "pFP");
    mFilled = false;
    mCategory2Criteria.clear();
    mCategoryId2CategoryName.clear();
    mCategoryId2CategoryNameEN.clear();
    // The version text is everything before the first '#'. Without a '#', substring throws
    // StringIndexOutOfBoundsException; non-numeric text throws NumberFormatException.
    String version = pFP.substring(0, pFP.indexOf('#'));
    setVersion(Integer.parseInt(version));
    String fpLine = pFP.substring(pFP.indexOf('#'));
    // find() skips text between entries, including the leading '#'.
    final Matcher matcher = CATEGORY.matcher(fpLine);

    while (matcher.find()) {
      final Integer categoryId = Integer.valueOf(matcher.group(1));
      final String categoryName = matcher.group(2);
      // Criteria must be plain decimal integers without spaces. Empty parentheses split to one
      // empty string, which also ends in PSdZArgumentException.
      final String[] criterias = matcher.group(3).split(",");
      final List<Criterion> criteriasList = new ArrayList<>(criterias.length);
      for (final String criteria : criterias) {
        try {
          criteriasList.add(new Criterion(Integer.valueOf(criteria)));
        } catch (final NumberFormatException e) {
          throw new PSdZArgumentException(PSdZErrorCodes.INVALID_CRITERIA__, new Object[] {criteria});
        }
      }

      mCategory2Criteria.put(categoryId, criteriasList);

      // A name is stored only when non-empty.
      if ((categoryName != null) && (categoryName.length() > 0)) {
        mCategoryId2CategoryName.put(categoryId, categoryName);
      }
    }
    mFilled = true;
  }

  /**
   * @see #isStandardValid()
   */
  public boolean isValid() {
    return isStandardValid();
  }

  /**
   * The FP is valid once it has been filled.
   *
   * @return {@code true} if is valid
   */
  public final boolean isStandardValid() {
    return mFilled;
  }

  /**
   * Gets the version of the FP.
   * 
   * @return version of the FP.
   */
  public int getVersion() {
    return mVersion;
  }

  /**
   * Sets the version of the FP.
   * 
   * @param pVersion Version of the FP. Has to be one of the supported {@link StandardFpVersions}
   * @throws PSdZArgumentException if pVersion has a not supported value.
   */
  public void setVersion(final int pVersion) {
    // Only values with a StandardFpVersions constant are accepted, currently 1 to 3.
    if (!supportsFPVersion(pVersion)) {
      throw new PSdZArgumentException(PSdZErrorCodes.VERSION__IS_NOT_SUPPORTED, new Object[] {Integer.valueOf(pVersion)});
    }
    mVersion = pVersion;
  }

  /**
   * Tells whether or not a given FPVersion is supported, regardless of whether or not it makes
   * sense in connection with the rest of FA and SVT.
   * 
   * @param pVersion - version to be checked for support, no range-check executed
   * @return boolean <code>true</code> if the version is supported, <code>false</code> in all other
   *         cases.
   */
  public static boolean supportsFPVersion(final int pVersion) {
    for (final StandardFpVersions supportedVersion : StandardFpVersions.values()) {
      if (pVersion == supportedVersion.getValue()) {
        return true;
      }
    }
    return false;
  }

  public static byte[] intToByteArray(int value) {
    // Returns two big-endian bytes of the low 16 bits: 0x0102 gives {0x01, 0x02}.
    return new byte[] {(byte) ((value >> 8) & 0xFF), (byte) (value & 0xFF)};
}

  /**
   * Orders criteria by ascending value. Values are never null because the Criterion constructor
   * checks them.
   */
  public static class CriterionComparator implements Comparator<Criterion> {
    @Override
    public int compare(final Criterion pCritA, final Criterion pCritB) {
      return pCritA.getValue().compareTo(pCritB.getValue());
    }
  }

  /**
   * Criterium of a category. It has the 16 bit value and may contain the name.
   */
  public static class Criterion {
    /** Value 0-65535 (16Bit). */
    private final Integer mValue;
    /**
     * These are null when built from a stream or string, until generateInterpretation sets them.
     */
    private String mName, mNameEN;

    public Criterion(@Nonnull final Integer pValue) {
      this(pValue, null, null);

    }

    public Criterion(@Nonnull final Integer pValue, @Nullable final String pName, @Nullable final String pNameEN) {
      Precondition.notNull(pValue, "pValue");
      mValue = pValue;
      mName = pName;
      mNameEN = pNameEN;

    }

    public String getName() {
      return mName;
    }

    public String getNameEN() {
      return mNameEN;
    }

    public Integer getValue() {
      return mValue;
    }
  }
}
