/*
 * Holds a record of a series code, type, time criterion, paint and upholstery codes, an optional
 * VIN and three lists of fixed-width code words, and converts it to and from a text form and a
 * binary form. Setters and the list subclasses check every value with the static isValid methods
 * before storing it, so stored fields always meet their length and character rules. getAsString
 * and parse handle the separator-delimited text. getAsStream and parseStream handle the binary
 * form, whose layout depends on mVersion: version 4 writes plain bytes with two-byte counts, and
 * version 3 packs each character into six bits behind marker bits. Each serializer first runs
 * isStandardValid, or isStandardFaVersion4Valid for version 4, and throws PSdZStateException when
 * the check fails.
 */
package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.internal.DataConversion;
import com.torvatec.psdz.common.base.BaseList;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The default version is 3, and the string fields stay null until they are set, so a fresh
 * instance fails every validity check and every serializer throws.
 */
public class StandardFA {

   /**
    * These are the bounds of the single unsigned byte the version occupies in both stream layouts;
    * supportsFAVersion narrows the accepted values to SUPPORTED_VERSIONS.
    */
   public static final int MIN_VERSION = 0;
   public static final int MAX_VERSION = 255;
   /**
    * These are the character counts enforced by the matching isValid methods, and
    * parseStreamFAVersion4 also uses them as byte counts when it slices fields.
    */
   public static final int EWORD_LENGTH = 4;
   public static final int HOWORD_LENGTH = 4;
   public static final int SALAPA_LENGTH = 3;
   public static final int BAUREIHE_LENGTH_MIN = 3;
   public static final int BAUREIHE_LENGTH_MAX = 4;
   public static final int TYPE_LENGTH = 4;
   public static final int ZEITKRITERIUM_LENGTH = 4;
   public static final int LACKCODE_LENGTH = 4;
   public static final int POLSTERCODE_LENGTH = 4;
   public static final int VIN_LENGTH = 17;
   /**
    * These are the widths of the two-byte count fields in the version-4 stream, while the
    * isValid...BlockLength methods check a two-digit decimal string instead.
    */
   public static final int EWORDS_BLOCK_LENGTH = 2;
   public static final int HOWORDS_BLOCK_LENGTH = 2;
   public static final int SAWORDS_BLOCK_LENGTH = 2;
   /**
    * setVersion accepts only these values; 4 selects the byte layout and any other accepted value
    * selects the six-bit layout.
    */
   protected static final int[] SUPPORTED_VERSIONS = new int[] {3, 4};
   protected static final boolean EXTENDED_LOGGING = false;
   /**
    * Both patterns are used with matches(), so the whole string must be ASCII digits, or ASCII
    * letters and digits, and an empty string fails because of the + quantifier.
    */
   protected static final Pattern NUMERIC = Pattern.compile("[0-9]+");
   protected static final Pattern ALPHANUMERIC = Pattern.compile("[a-zA-Z0-9]+");
   private static final byte PADDING_BYTE = -1;

   /**
    * The parameter is Object, so any non-String, null included, just yields false; EWordList uses
    * this check to reject list items.
    */
   public static boolean isValidEWord(@Nullable Object pEWord) {
      if (!(pEWord instanceof String)) {
         return false;
      } else if (((String)pEWord).length() != EWORD_LENGTH) {
         return false;
      } else {
         return ALPHANUMERIC.matcher((String)pEWord).matches();
      }
   }

   /**
    * EWordList and HOWordList share the same rule: four ASCII letters or digits.
    */
   public static boolean isValidHOWord(@Nullable Object pHOWord) {
      if (!(pHOWord instanceof String)) {
         return false;
      } else if (((String)pHOWord).length() != HOWORD_LENGTH) {
         return false;
      } else {
         return ALPHANUMERIC.matcher((String)pHOWord).matches();
      }
   }

   /**
    * The only three-character list item; SALAPAList rejects anything else.
    */
   public static boolean isValidSALAPA(@Nullable Object pSALAPA) {
      if (!(pSALAPA instanceof String)) {
         return false;
      } else if (((String)pSALAPA).length() != SALAPA_LENGTH) {
         return false;
      } else {
         return ALPHANUMERIC.matcher((String)pSALAPA).matches();
      }
   }

   public static boolean isValidType(@Nullable String pType) {
      if (pType == null) {
         return false;
      } else if (pType.length() != TYPE_LENGTH) {
         return false;
      } else {
         return ALPHANUMERIC.matcher(pType).matches();
      }
   }

   /**
    * This is the only check with a range: "AB1" and "AB12" pass, while "AB" and "AB123" fail.
    */
   public static boolean isValidBaureihe(@Nullable String pBaureihe) {
      if (pBaureihe == null) {
         return false;
      } else if (pBaureihe.length() < BAUREIHE_LENGTH_MIN) {
         return false;
      } else if (pBaureihe.length() > BAUREIHE_LENGTH_MAX) {
         return false;
      } else {
         return ALPHANUMERIC.matcher(pBaureihe).matches();
      }
   }

   /**
    * Unlike the other code fields, only digits are allowed here, so "12A4" fails even though it
    * has the right length.
    */
   public static boolean isValidZeitkriterium(@Nullable String pZeitkriterium) {
      if (pZeitkriterium == null) {
         return false;
      } else if (pZeitkriterium.length() != ZEITKRITERIUM_LENGTH) {
         return false;
      } else {
         return NUMERIC.matcher(pZeitkriterium).matches();
      }
   }

   /**
    * The check covers only the length of 17 and that every character is a letter or digit.
    */
   public static boolean isValidVin(@Nullable String pVin) {
      if (pVin == null) {
         return false;
      } else if (pVin.length() != VIN_LENGTH) {
         return false;
      } else {
         return ALPHANUMERIC.matcher(pVin).matches();
      }
   }

   public static boolean isValidLackcode(@Nullable String pLackcode) {
      if (pLackcode == null) {
         return false;
      } else if (pLackcode.length() != LACKCODE_LENGTH) {
         return false;
      } else {
         return ALPHANUMERIC.matcher(pLackcode).matches();
      }
   }

   public static boolean isValidPolstercode(@Nullable String pPolstercode) {
      if (pPolstercode == null) {
         return false;
      } else if (pPolstercode.length() != POLSTERCODE_LENGTH) {
         return false;
      } else {
         return ALPHANUMERIC.matcher(pPolstercode).matches();
      }
   }

   /**
    * These three check a count written as exactly two decimal digits, so "05" passes and "5"
    * fails.
    */
   public static boolean isValidEWordsBlockLength(@Nullable String pEWordsBlockLength) {
      if (pEWordsBlockLength == null) {
         return false;
      } else if (pEWordsBlockLength.length() != EWORDS_BLOCK_LENGTH) {
         return false;
      } else {
         return NUMERIC.matcher(pEWordsBlockLength).matches();
      }
   }

   public static boolean isValidHOWordsBlockLength(@Nullable String pHOWordsBlockLength) {
      if (pHOWordsBlockLength == null) {
         return false;
      } else if (pHOWordsBlockLength.length() != HOWORDS_BLOCK_LENGTH) {
         return false;
      } else {
         return NUMERIC.matcher(pHOWordsBlockLength).matches();
      }
   }

   public static boolean isValidSAWordsBlockLength(@Nullable String pSAWordsBlockLength) {
      if (pSAWordsBlockLength == null) {
         return false;
      } else if (pSAWordsBlockLength.length() != SAWORDS_BLOCK_LENGTH) {
         return false;
      } else {
         return NUMERIC.matcher(pSAWordsBlockLength).matches();
      }
   }

   /**
    * This is a linear scan of SUPPORTED_VERSIONS: 4 matches the second entry and returns true,
    * while 5 exhausts the loop and returns false.
    */
   public static boolean supportsFAVersion(int pVersion) {
      int[] versions = SUPPORTED_VERSIONS;
      int count = versions.length;

      for(int i = 0; i < count; ++i) {
         int version = versions[i];
         if (pVersion == version) {
            return true;
         }
      }

      return false;
   }

   /**
    * The layout is the version byte, VIN, time criterion, series padded to four bytes, type, paint
    * and upholstery codes. Then, for SALAPAs, E-words and HO-words in that order, it writes a
    * two-byte count followed by the items' bytes.
    */
   private byte[] getAsStreamFaVersion4() {
      if (!isStandardFaVersion4Valid()) {
         throw new PSdZStateException(PSdZErrorCodes.NO_VALID_FA);
      } else {
         int saLength;
         // Each item has a fixed width, so each list's share is its count times that width. For
         // example, two SALAPAs, one E-word and no HO-words give 6 + 4 + 0 = 10 bytes, and the
         // buffer is 54 bytes.
         if (!mSALAPAs.isEmpty()) {
            saLength = this.mSALAPAs.size() * 3;
         } else {
            saLength = 0;
         }

         int eLength;
         if (!mEWords.isEmpty()) {
            eLength = this.mEWords.size() * 4;
         } else {
            eLength = 0;
         }

         int hoLength;
         if (!mHOWords.isEmpty()) {
            hoLength = this.mHOWords.size() * 4;
         } else {
            hoLength = 0;
         }

         int variableLength = saLength + eLength + hoLength;
         // fixed part includes version, VIN, the 4-byte codes and the three 2-byte block counts
         int totalLength = variableLength + 44;
         ByteBuffer byteBuffer = ByteBuffer.allocate(totalLength);
         // Only the low eight bits of the version fit in the single byte.
         byteBuffer.put((byte)(this.mVersion & 255));
         // Field bytes come from String.getBytes; the 44-byte fixed size counts one byte per
         // character of each validated field.
         byteBuffer.put(this.getVIN().getBytes());
         byteBuffer.put(this.mZeitkriterium.getBytes());
         byteBuffer.put(this.mEntwicklungsbaureihe.getBytes());
         // A three-character series gets one padding byte so that the type always starts at the
         // same offset; parseStreamFAVersion4 reads four bytes here in every case.
         if (this.mEntwicklungsbaureihe.length() != 4) {
            byteBuffer.put((byte)-1);
         }

         byteBuffer.put(this.mType.getBytes());
         byteBuffer.put(this.mLackcode.getBytes());
         byteBuffer.put(this.mPolstercode.getBytes());
         // Each count is written as two big-endian bytes through intToByteArray, and items follow
         // with no separator because each has a fixed width.
         byteBuffer.put(intToByteArray(this.mSALAPAs.size()));
         if (!this.mSALAPAs.isEmpty()) {
            int size = this.mSALAPAs.size();

            for(int i = 0; i < size; ++i) {
               byteBuffer.put(this.mSALAPAs.get(i).getBytes());
            }
         }

         byteBuffer.put(intToByteArray(this.mEWords.size()));
         if (!this.mEWords.isEmpty()) {
            int size = this.mEWords.size();

            for(int i = 0; i < size; ++i) {
               byteBuffer.put(this.mEWords.get(i).getBytes());
            }
         }

         byteBuffer.put(intToByteArray(this.mHOWords.size()));
         if (!this.mHOWords.isEmpty()) {
            int size = this.mHOWords.size();

            for(int i = 0; i < size; ++i) {
               byteBuffer.put(this.mHOWords.get(i).getBytes());
            }
         }

         // The puts fill the buffer exactly, so the backing array has no unused trailing bytes.
         return byteBuffer.array();
      }
   }

   /**
    * The source is copied into faByteArray starting at offset, and that same target, modified in
    * place, is returned. System.arraycopy throws IndexOutOfBoundsException when offset plus the
    * source length exceeds the target.
    */
   public static byte[] addBytesToFinalFaByteStream(byte[] arrayToBeAddedToFaByteArray, byte[] faByteArray, int offset) {
      System.arraycopy(arrayToBeAddedToFaByteArray, 0, faByteArray, offset, arrayToBeAddedToFaByteArray.length);
      return faByteArray;
   }

   /**
    * Only the low 16 bits are kept, in big-endian order: 300 gives {0x01, 0x2C}, and any value of
    * 65536 or more loses its high bits.
    */
   public static final byte[] intToByteArray(int intValue) {
      return new byte[]{(byte) (intValue >>> 8), (byte) intValue};
   }

   /**
    * The first two bytes are read as a signed big-endian short, so {0x01, 0x2C} gives 300 but
    * {0x80, 0x00} gives -32768. An array shorter than two bytes makes getShort throw
    * BufferUnderflowException.
    */
   public static int byteArrayToInt(byte[] bytes) {
      ByteBuffer wrapped = ByteBuffer.wrap(bytes);
      return wrapped.getShort();
   }

   /**
    * The value starts at 3, so the six-bit stream layout applies until setVersion or parseStream
    * selects 4.
    */
   private int mVersion = 3;
   private String mEntwicklungsbaureihe;
   private String mType;
   private String mVin;
   private String mZeitkriterium;
   private String mLackcode;
   private String mPolstercode;
   /**
    * These final lists are validating subclasses. The getters return these same objects, so
    * callers edit them in place, and each list checks items through its checkElement override.
    */
   private final List<String> mEWords = new EWordList();
   private final List<String> mHOWords = new HOWordList();
   private final List<String> mSALAPAs = new SALAPAList();

   /**
    * This overridable entry point only delegates to isStandardValid here; the serializers call the
    * final checks directly.
    */
   public boolean isValid() {
      return this.isStandardValid();
   }

   /**
    * Every code field except the VIN must be set, and each list must be free of duplicates.
    * Duplicates are found by comparing a HashSet's size with the list's size, so E-words
    * ["A001","A001"] give a set of one and fail.
    */
   public final boolean isStandardValid() {
      boolean valid = this.mEntwicklungsbaureihe != null;
      valid = valid && this.mZeitkriterium != null;
      valid = valid && this.mType != null;
      valid = valid && this.mLackcode != null;
      valid = valid && this.mPolstercode != null;
      Set<String> set = new HashSet<>(this.mHOWords);
      valid = valid && set.size() == this.mHOWords.size();
      set = new HashSet<>(this.mEWords);
      valid = valid && set.size() == this.mEWords.size();
      set = new HashSet<>(this.mSALAPAs);
      valid = valid && set.size() == this.mSALAPAs.size();
      return valid;
   }

   /**
    * This is the same as isStandardValid plus a non-null VIN, which only the version-4 byte layout
    * carries.
    */
   public final boolean isStandardFaVersion4Valid() {
      boolean valid = this.getVIN() != null;
      valid = valid && this.mEntwicklungsbaureihe != null;
      valid = valid && this.mZeitkriterium != null;
      valid = valid && this.mType != null;
      valid = valid && this.mLackcode != null;
      valid = valid && this.mPolstercode != null;
      Set<String> set = new HashSet<>(this.mHOWords);
      valid = valid && set.size() == this.mHOWords.size();
      set = new HashSet<>(this.mEWords);
      valid = valid && set.size() == this.mEWords.size();
      set = new HashSet<>(this.mSALAPAs);
      valid = valid && set.size() == this.mSALAPAs.size();
      return valid;
   }

   /**
    * This produces the text that parse reads:
    * series*type#time%paint&upholstery-Ewords+HOwords$SALAPAs, with list items joined unseparated,
    * for example "AB1*T123#0512%P001&U001-E001E002+$S01". Neither the version nor the VIN is
    * written.
    */
   public String getAsString() {
      // Version 4 also requires the VIN to be set, even though the text does not contain it.
      if (this.mVersion == 4) {
         if (!isStandardFaVersion4Valid()) {
            throw new PSdZStateException(PSdZErrorCodes.NO_VALID_FA);
         }
      } else if (!this.isStandardValid()) {
         throw new PSdZStateException(PSdZErrorCodes.NO_VALID_FA);
      }

      StringBuilder sb = new StringBuilder();
      sb.append(this.mEntwicklungsbaureihe);
      sb.append('*').append(this.mType);
      sb.append('#').append(this.mZeitkriterium);
      sb.append('%').append(this.mLackcode);
      sb.append('&').append(this.mPolstercode);
      sb.append('-');
      String eWord;
      for(int i = 0; i < this.mEWords.size(); ++i) {
         eWord = this.mEWords.get(i);
         sb.append(eWord);
      }

      sb.append('+');

      for(int i = 0; i < this.mHOWords.size(); ++i) {
         eWord = this.mHOWords.get(i);
         sb.append(eWord);
      }

      sb.append('$');

      for(int i = 0; i < this.mSALAPAs.size(); ++i) {
         eWord = this.mSALAPAs.get(i);
         sb.append(eWord);
      }

      return sb.toString();
   }

   /**
    * This runs the same checks as the serializers, so an invalid record still throws, but it
    * returns a fixed placeholder instead of the field values.
    */
   public String getAsStringForLogging() {
      if (!this.isStandardValid()) {
         throw new PSdZStateException(PSdZErrorCodes.NO_VALID_FA);
      } else if (this.mVersion == 4 && !isStandardFaVersion4Valid()) {
         throw new PSdZStateException(PSdZErrorCodes.NO_VALID_FA);
      } else {
         return "<hidden>";
      }
   }

   /**
    * Any version but 4 uses the bit layout. It writes 8 version bits, then 24 bits each for the
    * time criterion, series, type, paint and upholstery codes in that order. The optional SALAPA,
    * E-word and HO-word blocks follow, and eight zero bits close the stream.
    */
   public byte[] getAsStream() {
      if (this.mVersion == 4) {
         return getAsStreamFaVersion4();
      } else if (!this.isStandardValid()) {
         throw new PSdZStateException(PSdZErrorCodes.NO_VALID_FA);
      } else {
         // each block: 4-bit marker, 6 bits per character, 2-bit terminator
         int saLength;
         // With one SALAPA this block takes 4 + 18 + 2 = 24 bits, and an empty list writes no
         // block at all, not even the marker.
         if (!this.mSALAPAs.isEmpty()) {
            int tmpLength = 4 + 6 * 3 * this.mSALAPAs.size();
            saLength = tmpLength + 2;
         } else {
            saLength = 0;
         }

         int eLength;
         if (!this.mEWords.isEmpty()) {
            int tmpLength = 4 + 6 * 4 * this.mEWords.size();
            eLength = tmpLength + 2;
         } else {
            eLength = 0;
         }

         int hoLength;
         if (!this.mHOWords.isEmpty()) {
            int tmpLength = 4 + 6 * 4 * this.mHOWords.size();
            hoLength = tmpLength + 2;
         } else {
            hoLength = 0;
         }

         int variableLength = saLength + eLength + hoLength;
         // The 136 is 8 version bits, five 24-bit fields and the 8 closing zero bits; with one
         // E-word only, the total is 136 + 30 = 166 bits.
         int totalLength = variableLength + 136;
         // one array element per bit, packed into bytes at the end
         byte[] bitsAsBytes = new byte[totalLength];
         int offset = 0;
         // Each element holds the masked value rather than 0 or 1, and the packing loop later sets
         // a bit for any element greater than zero.
         bitsAsBytes[offset++] = (byte)(this.mVersion & 128);
         bitsAsBytes[offset++] = (byte)(this.mVersion & 64);
         bitsAsBytes[offset++] = (byte)(this.mVersion & 32);
         bitsAsBytes[offset++] = (byte)(this.mVersion & 16);
         bitsAsBytes[offset++] = (byte)(this.mVersion & 8);
         bitsAsBytes[offset++] = (byte)(this.mVersion & 4);
         bitsAsBytes[offset++] = (byte)(this.mVersion & 2);
         bitsAsBytes[offset++] = (byte)(this.mVersion & 1);
         offset = this.append(bitsAsBytes, offset, this.getZeitkriterium());
         offset = this.append(bitsAsBytes, offset, this.getEntwicklungsbaureihe());
         String eWord;
         // A three-character series gets one extra six-bit group from the byte 0xFF, so the type
         // always starts 24 bits after the series starts.
         if (this.getEntwicklungsbaureihe().length() != 4) {
            offset = this.performAndAppend6bitEncoding(bitsAsBytes, offset, (byte)-1);
         }

         offset = this.append(bitsAsBytes, offset, this.getType());
         offset = this.append(bitsAsBytes, offset, this.getLackcode());
         offset = this.append(bitsAsBytes, offset, this.getPolstercode());
         int i;
         if (!this.mSALAPAs.isEmpty()) {
            // The markers 1000, 0100 and 1100 identify the SALAPA, E-word and HO-word blocks, and
            // parseStream compares the same four bits as strings.
            bitsAsBytes[offset++] = 1;
            bitsAsBytes[offset++] = 0;
            bitsAsBytes[offset++] = 0;
            bitsAsBytes[offset++] = 0;

            for(i = 0; i < this.mSALAPAs.size(); ++i) {
               eWord = this.mSALAPAs.get(i);
               offset = this.append(bitsAsBytes, offset, eWord);
            }

            // Two zero bits close the block, and parseStream skips them after its item loop.
            bitsAsBytes[offset++] = 0;
            bitsAsBytes[offset++] = 0;
         }

         if (!this.mEWords.isEmpty()) {
            bitsAsBytes[offset++] = 0;
            bitsAsBytes[offset++] = 1;
            bitsAsBytes[offset++] = 0;
            bitsAsBytes[offset++] = 0;

            for(i = 0; i < this.mEWords.size(); ++i) {
               eWord = this.mEWords.get(i);
               offset = this.append(bitsAsBytes, offset, eWord);
            }

            bitsAsBytes[offset++] = 0;
            bitsAsBytes[offset++] = 0;
         }

         if (!this.mHOWords.isEmpty()) {
            bitsAsBytes[offset++] = 1;
            bitsAsBytes[offset++] = 1;
            bitsAsBytes[offset++] = 0;
            bitsAsBytes[offset++] = 0;

            for(i = 0; i < this.mHOWords.size(); ++i) {
               eWord = this.mHOWords.get(i);
               offset = this.append(bitsAsBytes, offset, eWord);
            }

            bitsAsBytes[offset++] = 0;
            bitsAsBytes[offset++] = 0;
         }

         // Eight zero bits close the stream; they are already counted in the 136.
         for(i = 0; i < 8; ++i) {
            bitsAsBytes[offset++] = 0;
         }

         // The bit count is rounded up to whole bytes, so 166 bits give 21 bytes.
         byte[] packed = new byte[(totalLength + 8 - 1) / 8];

         for(i = 0; i < packed.length; ++i) {
            offset = i * 8;
            byte b = 0;

            // Bits go in most significant first. At the end of the data, the partial byte is
            // shifted left so its unused low bits are zero: 166 bits leave 6 bits in the last
            // byte, which is shifted by 2, and the break avoids reading past the bit array.
            for(int j = 0; j < 8; ++j) {
               if (j + offset == totalLength) {
                  int diff = 8 - j;
                  b <<= diff;
                  break;
               }

               b <<= 1;
               b |= bitsAsBytes[offset + j] > 0 ? 1 : 0;
            }

            packed[i] = b;
         }

         return packed;
      }
   }

   /**
    * Each character becomes six bits through performAndAppend6bitEncoding, and the method returns
    * the next free position, so a four-character field advances the offset by 24.
    */
   private int append(@Nonnull byte[] pVariablePart, int pOffset, String pData) {
      int offset = pOffset;
      int n = pData.length();

      for(int i = 0; i < n; ++i) {
         offset = this.performAndAppend6bitEncoding(pVariablePart, offset, (byte)pData.charAt(i));
      }

      return offset;
   }

   // writes 6 bits: two prefix bits taken from the high nibble, then the four low-nibble bits
   private int performAndAppend6bitEncoding(@Nonnull byte[] pVariablePart, int pOffset, byte pData) {
      // The prefix bits are bits 6 and 4 of the byte. 'A' (0x41) gives prefix 10 and low nibble
      // 0001, so 100001; '0' (0x30) gives 010000; the padding byte 0xFF gives 111111.
      int offset = pOffset;
      int highNibble = (pData & 240) >> 4;
      int lowNibble = pData & 15;
      int prefix = (highNibble & 4) >> 1 | highNibble & 1;
      pVariablePart[offset++] = (byte)(prefix & 2);
      pVariablePart[offset++] = (byte)(prefix & 1);
      pVariablePart[offset++] = (byte)(lowNibble & 8);
      pVariablePart[offset++] = (byte)(lowNibble & 4);
      pVariablePart[offset++] = (byte)(lowNibble & 2);
      pVariablePart[offset++] = (byte)(lowNibble & 1);
      return offset;
   }

   /**
    * This reads the form written by getAsString. The series runs up to the first '*' (character
    * code 42), and four characters follow each of '*', '#', '%' and '&'. E-words lie between '-'
    * and the next '+', HO-words run up to the following '$', and SALAPAs run to the end.
    */
   public void parse(@Nonnull String pFA) {
      Precondition.notNull(pFA, "pFA");
      // Strings shorter than 23 characters are rejected before any index search, with the error
      // code for a string that is too short.
      checkLengthOfFA(pFA);
      int beginIndex = 0;
      int endIndex = pFA.indexOf(42);
      // Each setter checks its piece, so a malformed field throws PSdZArgumentException while the
      // fields assigned before it stay changed.
      this.setEntwicklungsbaureihe(pFA.substring(beginIndex, endIndex));
      beginIndex = pFA.indexOf(42) + 1;
      endIndex = beginIndex + 4;
      this.setType(pFA.substring(beginIndex, endIndex));
      beginIndex = pFA.indexOf('#') + 1;
      endIndex = beginIndex + 4;
      this.setZeitkriterium(pFA.substring(beginIndex, endIndex));
      beginIndex = pFA.indexOf('%') + 1;
      endIndex = beginIndex + 4;
      this.setLackcode(pFA.substring(beginIndex, endIndex));
      beginIndex = pFA.indexOf('&') + 1;
      endIndex = beginIndex + 4;
      this.setPolstercode(pFA.substring(beginIndex, endIndex));
      beginIndex = pFA.indexOf('-') + 1;
      endIndex = pFA.indexOf('+', beginIndex);
      String eWords = pFA.substring(beginIndex, endIndex);
      // Each list is cleared only just before it is refilled, so a failure among the header fields
      // leaves the old items in place.
      this.getEWords().clear();

      int i;
      String item;
      // Items are cut from the full string in steps of four. If the block length is not a multiple
      // of four, the last cut reaches into the '+' and the item contains the separator.
      for(i = 0; i < eWords.length(); i += 4) {
         item = pFA.substring(beginIndex + i, beginIndex + i + 4);
         this.getEWords().add(item);
      }

      beginIndex = pFA.indexOf('+') + 1;
      endIndex = pFA.indexOf('$', beginIndex);
      String hoWords = pFA.substring(beginIndex, endIndex);
      this.getHOWords().clear();

      for(i = 0; i < hoWords.length(); i += 4) {
         item = pFA.substring(beginIndex + i, beginIndex + i + 4);
         this.getHOWords().add(item);
      }

      // The '$' search starts after the '+', the same place where the search that ended the
      // HO-word block began.
      beginIndex = pFA.indexOf('$', beginIndex) + 1;
      String salapas = pFA.substring(beginIndex);
      this.getSALAPAs().clear();

      // SALAPAs are cut in steps of three, and a trailing remainder of one or two characters makes
      // substring run past the end and throw StringIndexOutOfBoundsException.
      for(i = 0; i < salapas.length(); i += 3) {
         item = pFA.substring(beginIndex + i, beginIndex + i + 3);
         this.getSALAPAs().add(item);
      }

   }

   /**
    * The minimum is 3 for the shortest series plus 5 for each of the four
    * separator-and-four-character fields, 23 in all; the '-', '+' and '$' separators are not
    * counted.
    */
   private static void checkLengthOfFA(String pFA) throws PSdZArgumentException {
      int minLength = 3;
      minLength += 5;
      minLength += 5;
      minLength += 5;
      minLength += 5;
      if (pFA.length() < minLength) {
         throw new PSdZArgumentException(PSdZErrorCodes.FA_STRING_TO_SHORT);
      }
   }

   /**
    * Byte offsets are: 0 version, already applied by parseStream and so skipped; 1-17 VIN; 18-21
    * time criterion; 22-25 series; 26-29 type; 30-33 paint; 34-37 upholstery; 38-39 SALAPA count.
    * The items follow, and then the E-word and HO-word counts and items in turn.
    */
   private void parseStreamFAVersion4(@Nonnull byte[] pFA) {
      Precondition.notNull(pFA, "pFA");
      int byteOffset = 0;
      ++byteOffset;
      byte[] vin = new byte[VIN_LENGTH];
      System.arraycopy(pFA, byteOffset, vin, 0, vin.length);
      String vinAsString = new String(vin);
      this.setVIN(vinAsString);
      byteOffset += VIN_LENGTH;
      byte[] timeCriterion = new byte[ZEITKRITERIUM_LENGTH];
      System.arraycopy(pFA, byteOffset, timeCriterion, 0, timeCriterion.length);
      String timeCriterionAsString = new String(timeCriterion);
      this.setZeitkriterium(timeCriterionAsString);
      byteOffset += ZEITKRITERIUM_LENGTH;
      // The series is always four bytes. A three-character series arrives with its padding byte,
      // and processEntwicklungsbaureiheFromVCM cuts it back to three when Baureihe.isValid rejects
      // the four-character string.
      byte[] developmentSeries = new byte[BAUREIHE_LENGTH_MAX];
      System.arraycopy(pFA, byteOffset, developmentSeries, 0, developmentSeries.length);
      String developmentSeriesAsString = new String(developmentSeries);
      this.setEntwicklungsbaureihe(processEntwicklungsbaureiheFromVCM(developmentSeriesAsString));
      byteOffset += BAUREIHE_LENGTH_MAX;
      byte[] typeCode = new byte[TYPE_LENGTH];
      System.arraycopy(pFA, byteOffset, typeCode, 0, typeCode.length);
      String typeCodeAsString = new String(typeCode);
      this.setType(typeCodeAsString);
      byteOffset += TYPE_LENGTH;
      byte[] paintCode = new byte[LACKCODE_LENGTH];
      System.arraycopy(pFA, byteOffset, paintCode, 0, paintCode.length);
      String paintCodeAsString = new String(paintCode);
      this.setLackcode(paintCodeAsString);
      byteOffset += LACKCODE_LENGTH;
      byte[] upholsteryCode = new byte[POLSTERCODE_LENGTH];
      System.arraycopy(pFA, byteOffset, upholsteryCode, 0, upholsteryCode.length);
      String upholsteryCodeAsString = new String(upholsteryCode);
      this.setPolstercode(upholsteryCodeAsString);
      byteOffset += POLSTERCODE_LENGTH;
      byte[] saWordsBlockLength = new byte[SAWORDS_BLOCK_LENGTH];
      System.arraycopy(pFA, byteOffset, saWordsBlockLength, 0, saWordsBlockLength.length);
      // The count is read as a signed short, so a value with the top bit set comes back negative
      // and the loop adds no items.
      int saWordsBlockLengthInteger = byteArrayToInt(saWordsBlockLength);
      byteOffset += SAWORDS_BLOCK_LENGTH;
      // One scratch array is reused for every item, and new String copies its bytes, so the reuse
      // does not change items already stored.
      byte[] salapaLength = new byte[SALAPA_LENGTH];

      // Items are appended to whatever the lists already hold, and a stream shorter than its
      // counts imply makes System.arraycopy throw IndexOutOfBoundsException.
      for(int i = 0; i < saWordsBlockLengthInteger; ++i) {
         System.arraycopy(pFA, byteOffset, salapaLength, 0, salapaLength.length);
         String salapaAsString = new String(salapaLength);
         this.getSALAPAs().add(salapaAsString);
         byteOffset += SALAPA_LENGTH;
      }

      byte[] eWordsBlockLength = new byte[EWORDS_BLOCK_LENGTH];
      System.arraycopy(pFA, byteOffset, eWordsBlockLength, 0, eWordsBlockLength.length);
      int eWordsBlockLengthInteger = byteArrayToInt(eWordsBlockLength);
      byteOffset += EWORDS_BLOCK_LENGTH;
      byte[] eWordLength = new byte[EWORD_LENGTH];

      for(int i = 0; i < eWordsBlockLengthInteger; ++i) {
         System.arraycopy(pFA, byteOffset, eWordLength, 0, eWordLength.length);
         String eWordAsString = new String(eWordLength);
         this.getEWords().add(eWordAsString);
         byteOffset += EWORD_LENGTH;
      }

      byte[] hoWordsBlockLength = new byte[HOWORDS_BLOCK_LENGTH];
      System.arraycopy(pFA, byteOffset, hoWordsBlockLength, 0, hoWordsBlockLength.length);
      int hoWordsBlockLengthInteger = byteArrayToInt(hoWordsBlockLength);
      byteOffset += HOWORDS_BLOCK_LENGTH;
      byte[] hoWordLength = new byte[HOWORD_LENGTH];

      for(int i = 0; i < hoWordsBlockLengthInteger; ++i) {
         System.arraycopy(pFA, byteOffset, hoWordLength, 0, hoWordLength.length);
         String hoWordAsString = new String(hoWordLength);
         this.getHOWords().add(hoWordAsString);
         byteOffset += HOWORD_LENGTH;
      }

   }

   /**
    * The first byte must be 3 or 4, otherwise setVersion throws before any field is read. Unlike
    * parse, this method does not clear the lists, so decoded items are added to the ones already
    * there.
    */
   public void parseStream(@Nonnull byte[] pFA) {
      Precondition.notNull(pFA, "pFA");
      int bitOffset = 0;
      this.setVersion(pFA[0]);
      if (this.mVersion == 4) {
         parseStreamFAVersion4(pFA);
      } else {
         // The bit layout mirrors getAsStream: 8 version bits are skipped, then five 24-bit fields
         // of four six-bit characters each. The series is decoded as four characters and then
         // trimmed by processEntwicklungsbaureiheFromVCM.
         bitOffset += 8;
         this.setZeitkriterium(DataConversion.bitArray6BitDecode(pFA, bitOffset, 4, false));
         bitOffset += 24;
         this.setEntwicklungsbaureihe(processEntwicklungsbaureiheFromVCM(DataConversion.bitArray6BitDecode(pFA, bitOffset, 4, false)));
         bitOffset += 24;
         this.setType(DataConversion.bitArray6BitDecode(pFA, bitOffset, 4, false));
         bitOffset += 24;
         this.setLackcode(DataConversion.bitArray6BitDecode(pFA, bitOffset, 4, false));
         bitOffset += 24;
         this.setPolstercode(DataConversion.bitArray6BitDecode(pFA, bitOffset, 4, false));
         bitOffset += 24;
         // Four raw bits are read to detect a block marker. When the marker is absent the offset
         // stays put, so the same bits are tested against the next marker.
         String code = this.bitArraySingleBitDecode(pFA, bitOffset, 4, false);
         String salapa;
         if ("1000".equals(code)) {
            bitOffset += 4;

            // Items are decoded until DataConversion.bitArray6BitDecode returns null, advancing 18
            // bits per three-character SALAPA, and then the two closing bits are skipped.
            while((salapa = DataConversion.bitArray6BitDecode(pFA, bitOffset, 3, true)) != null) {
               this.getSALAPAs().add(salapa);
               bitOffset += 18;
            }

            bitOffset += 2;
         }

         code = this.bitArraySingleBitDecode(pFA, bitOffset, 4, false);
         if ("0100".equals(code)) {
            bitOffset += 4;

            // E-words and HO-words are four characters, so each takes 24 bits.
            while((salapa = DataConversion.bitArray6BitDecode(pFA, bitOffset, 4, true)) != null) {
               this.getEWords().add(salapa);
               bitOffset += 24;
            }

            bitOffset += 2;
         }

         code = this.bitArraySingleBitDecode(pFA, bitOffset, 4, false);
         if ("1100".equals(code)) {
            bitOffset += 4;

            while((salapa = DataConversion.bitArray6BitDecode(pFA, bitOffset, 4, true)) != null) {
               this.getHOWords().add(salapa);
               bitOffset += 24;
            }

            bitOffset += 2;
         }

      }
   }

   /**
    * The method returns pDigits bits as a string of '0' and '1', reading each byte most
    * significant bit first; offset 10, for example, reads byte 1 with mask 1 << 5.
    */
   private String bitArraySingleBitDecode(@Nonnull byte[] pBytes, int pBitOffset, int pDigits, boolean pCheckEOL) {
      StringBuilder sb = new StringBuilder(pDigits);

      for(int i = 0; i < pDigits; ++i) {
         byte b = pBytes[(pBitOffset + i) / 8];
         int bitPos = 7 - (pBitOffset + i) % 8;
         int mask = 1 << bitPos;
         int bit = b & mask;
         if (bit != 0) {
            sb.append('1');
         } else {
            sb.append('0');
         }

         if (pCheckEOL && i == 1) {
            return null;
         }
      }

      return sb.toString();
   }

   /**
    * The value is kept when Baureihe.isValid accepts it, otherwise its first three characters are
    * returned; the callers here always pass four characters.
    */
   private static String processEntwicklungsbaureiheFromVCM(String pEntwicklungsbaureihe) {
      if (Baureihe.isValid(pEntwicklungsbaureihe)) {
         return pEntwicklungsbaureihe;
      } else {
         return pEntwicklungsbaureihe.substring(0, 3);
      }
   }

   public int getVersion() {
      return this.mVersion;
   }

   /**
    * Only 3 or 4 are accepted, and any other value throws PSdZArgumentException and leaves
    * mVersion unchanged.
    */
   public void setVersion(int pVersion) {
      if (!supportsFAVersion(pVersion)) {
         throw new PSdZArgumentException(PSdZErrorCodes.VERSION__IS_NO_SUPPORTED, new Object[]{pVersion});
      } else {
         this.mVersion = pVersion;
      }
   }

   public String getEntwicklungsbaureihe() {
      return this.mEntwicklungsbaureihe;
   }

   /**
    * This setter and the ones after it check before assigning, so a rejected value throws
    * PSdZArgumentException and the previous value stays.
    */
   public void setEntwicklungsbaureihe(@Nonnull String pEntwicklungsbaureihe) {
      if (!isValidBaureihe(pEntwicklungsbaureihe)) {
         throw new PSdZArgumentException(PSdZErrorCodes.ENTWICKLUNGSBAUREIHE__IS_INVALID, new Object[]{pEntwicklungsbaureihe});
      } else {
         this.mEntwicklungsbaureihe = pEntwicklungsbaureihe;
      }
   }

   public String getType() {
      return this.mType;
   }

   public void setType(@Nonnull String pType) {
      if (!isValidType(pType)) {
         throw new PSdZArgumentException(PSdZErrorCodes.TYPE__IS_INVALID, new Object[]{pType});
      } else {
         this.mType = pType;
      }
   }

   public String getZeitkriterium() {
      return this.mZeitkriterium;
   }

   public void setZeitkriterium(@Nonnull String pZeitkriterium) {
      if (!isValidZeitkriterium(pZeitkriterium)) {
         throw new PSdZArgumentException(PSdZErrorCodes.ZEITKRITERIUM__IS_INVALID, new Object[]{pZeitkriterium});
      } else {
         this.mZeitkriterium = pZeitkriterium;
      }
   }

   public String getVIN() {
      return this.mVin;
   }

   /**
    * Null fails isValidVin too, so once set the VIN cannot be cleared through this method.
    */
   public void setVIN(String pVin) {
      if (!isValidVin(pVin)) {
         throw new PSdZArgumentException(PSdZErrorCodes.VIN__NOT_VALID, new Object[]{pVin});
      } else {
         this.mVin = pVin;
      }
   }

   public String getLackcode() {
      return this.mLackcode;
   }

   public void setLackcode(@Nonnull String pLackcode) {
      if (!isValidLackcode(pLackcode)) {
         throw new PSdZArgumentException(PSdZErrorCodes.LACKCODE__IS_INVALID, new Object[]{pLackcode});
      } else {
         this.mLackcode = pLackcode;
      }
   }

   public String getPolstercode() {
      return this.mPolstercode;
   }

   public void setPolstercode(@Nonnull String pPolstercode) {
      if (!isValidPolstercode(pPolstercode)) {
         throw new PSdZArgumentException(PSdZErrorCodes.POLSTERCODE__IS_INVALID, new Object[]{pPolstercode});
      } else {
         this.mPolstercode = pPolstercode;
      }
   }

   /**
    * The live internal list is returned rather than a copy, so a caller's changes become part of
    * this record, subject to the list's element check.
    */
   public List<String> getEWords() {
      return this.mEWords;
   }

   /**
    * The method clears the list and copies the given items in, so later changes to pEWords do not
    * reach this record. Duplicates are accepted here but make the validity checks fail.
    */
   public void setEWords(@Nonnull List<String> pEWords) {
      Precondition.notNull(pEWords, "pEWords");
      this.mEWords.clear();
      this.mEWords.addAll(pEWords);
   }

   public List<String> getHOWords() {
      return this.mHOWords;
   }

   public void setHOWords(@Nonnull List<String> pHOWords) {
      Precondition.notNull(pHOWords, "pHOWords");
      this.mHOWords.clear();
      this.mHOWords.addAll(pHOWords);
   }

   public List<String> getSALAPAs() {
      return this.mSALAPAs;
   }

   public void setSALAPAs(@Nonnull List<String> pSALAPAs) {
      Precondition.notNull(pSALAPAs, "pSALAPAs");
      this.mSALAPAs.clear();
      this.mSALAPAs.addAll(pSALAPAs);
   }

   @Override
   public String toString() {
      // The output includes the VIN and every code, whereas getAsStringForLogging returns only a
      // placeholder.
      return "StandardFA [mVersion=" + this.mVersion + ", mEntwicklungsbaureihe=" + this.mEntwicklungsbaureihe + ", mType=" + this.mType + ", mVin=" + this.mVin + ", mZeitkriterium=" + this.mZeitkriterium + ", mLackcode=" + this.mLackcode + ", mPolstercode=" + this.mPolstercode + ", mEWords=" + this.mEWords + ", mHOWords=" + this.mHOWords + ", mSALAPAs=" + this.mSALAPAs + "]";
   }

   /**
    * Each nested list's checkElement throws PSdZArgumentException for an item that fails the
    * matching static check, and the private constructors mean that only this class creates these
    * lists.
    */
   private static class HOWordList extends BaseList<String> {
      private HOWordList() {
      }

      @Override
      protected void checkElement(String pItem) {
         if (!StandardFA.isValidHOWord(pItem)) {
            throw new PSdZArgumentException(PSdZErrorCodes.__IS_NOT_A_VALID_HO_WORD, new Object[]{pItem});
         }
      }
   }

   private static class SALAPAList extends BaseList<String> {
      private SALAPAList() {
      }

      @Override
      protected void checkElement(String pItem) {
         if (!StandardFA.isValidSALAPA(pItem)) {
            throw new PSdZArgumentException(PSdZErrorCodes.__IS_NOT_A_VALID_SALAPA, new Object[]{pItem});
         }
      }
   }

   private static class EWordList extends BaseList<String> {
      private EWordList() {
      }

      @Override
      protected void checkElement(String pItem) {
         if (!StandardFA.isValidEWord(pItem)) {
            throw new PSdZArgumentException(PSdZErrorCodes.__IS_NOT_A_VALID_E_WORD, new Object[]{pItem});
         }
      }
   }
}
