/*
 * Converts between coding data and the generated backend message types, and keeps no state.
 * generateCalcRequest builds a CalcRequest from an FA, CAFD/bootloader pairs grouped per
 * bootloader, and a tester number. buildSignatureResult turns one NCDResponse into a
 * SignatureResult by matching it back to the pair that was requested.
 */
package com.torvatec.psdz.securecoding.backend.util;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.NumberFormats;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.CalcRequest;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.EcuData;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.NCDResponse;
import com.torvatec.psdz.securecoding.backend.data.SignatureResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Util for secure coding processes.
 */
public final class SecureCodingUtils {
  private SecureCodingUtils() {
  }

  public static CalcRequest generateCalcRequest(List<RequestNcd> sgbmidsForNcdCalculation, FA fa,
      int[] testerNo) {

    // read fa, encode as base64 and set
    CalcRequest calcRequest = new CalcRequest();
    // The request gets the bytes of the Base64 text, not the raw XML bytes; getBytes() here uses
    // the platform default charset.
    String faB64 = StringUtil.encodeBase64(fa.getAsXML().getBytes());
    calcRequest.setFA(faB64.getBytes());

    Map<String, List<String>> reversedMap = generateReversedBtldCafdMap(sgbmidsForNcdCalculation);

    // set bts with corresponding cafds
    for (Map.Entry<String, List<String>> btldCafdPair : reversedMap.entrySet()) {
      EcuData ecuData = new EcuData();
      ecuData.setBTLDSGBMNO(btldCafdPair.getKey());
      ecuData.getCAFDSGBMID().addAll(btldCafdPair.getValue());
      calcRequest.getEcuData().add(ecuData);
    }

    // Only the first three tester number values are used, each formatted with formatAsTwoDigitHex
    // and joined in order. An array with fewer than three values throws
    // ArrayIndexOutOfBoundsException.
    calcRequest.setTesterNo(intArray2HexString(testerNo, 3));
    return calcRequest;
  }

  private static String intArray2HexString(int[] intValues, int len) {
    StringBuilder resultString = new StringBuilder();
    for (int i = 0; i < len; i++) {
      resultString.append(NumberFormats.formatAsTwoDigitHex(intValues[i]));
    }
    return resultString.toString();
  }

  /**
   * Groups the cafd file names by their btld id.
   */
  private static Map<String, List<String>> generateReversedBtldCafdMap(
      List<RequestNcd> cafdBtldPairs) {

    // reverse calc request
    Map<String, List<String>> resultMap = new HashMap<String, List<String>>();

    // go through all cafd and btld pairs
    for (RequestNcd cafdBtldPair : cafdBtldPairs) {

      // read key and value
      String btld = cafdBtldPair.getBtld().getID();
      String cafd = cafdBtldPair.getCafd().toFileName("caf");

      // add values to map
      if (resultMap.containsKey(btld)) {
        resultMap.get(btld).add(cafd);

      } else {
        List<String> cafdList = new ArrayList<String>();
        cafdList.add(cafd);
        resultMap.put(btld, cafdList);
      }
    }

    return resultMap;
  }

  public static SignatureResult buildSignatureResult(NCDResponse ncdResponse,
      List<RequestSignatureNcd> ncdsToSign) {

    // If no requested pair matches the response, cafld and bootloaderId are both null and go into
    // the result that way.
    CafdBtldContainer cafdBtldPair = getCafdBtldPair(ncdResponse, ncdsToSign);
    SGBMID cafld = cafdBtldPair.getCafd();
    SGBMID bootloaderId = cafdBtldPair.getBtld();

    SGBMID originalcafId = null;
    // originalcafId stays null when the response has no CAFD id. Otherwise the bare id gets the
    // "CAFD-" prefix before SGBMID.valueOf parses it.
    if (ncdResponse.getCAFDSGBMID() != null) {
      // add prefix to signature response
      originalcafId = SGBMID.valueOf("CAFD-" + ncdResponse.getCAFDSGBMID());
    }

    // Signature and CPS arrive as bytes of Base64 text, so they are read as UTF-8 strings and then
    // decoded. A missing CPS leaves an empty array, not null.
    byte[] signature =
        StringUtil.decodeBase64(new String(ncdResponse.getSignature(), StringUtil.UTF8_CHARSET));

    int[] codingProofStamp = new int[0];
    if (ncdResponse.getCPS() != null) {
      byte[] codingProofStampAsBytes =
          StringUtil.decodeBase64(new String(ncdResponse.getCPS(), StringUtil.UTF8_CHARSET));
      codingProofStamp = ByteUtil.byteArrayToIntegerArray(codingProofStampAsBytes);
    }

    String keyAlgorithm = ncdResponse.getKeyAlgorithm().value();
    String digest = ncdResponse.getDigest().value();

    SignatureResult signatureResult = new SignatureResult(cafld, originalcafId, bootloaderId,
        signature, codingProofStamp, keyAlgorithm, digest);

    return signatureResult;
  }

  private static CafdBtldContainer getCafdBtldPair(NCDResponse ncdResponse,
      List<RequestSignatureNcd> ncdsToSign) {
    CafdBtldContainer btldContainer = new CafdBtldContainer();
    for (RequestSignatureNcd ncdBtldPair : ncdsToSign) {

      SGBMID btld = ncdBtldPair.getBtld();
      SGBMID cafd = ncdBtldPair.getCafdId();

      // The response's CAFD id is prefixed with the CAFD process class and "_" so it can be
      // compared as an SGBMID with the requested CAFD.
      SGBMID cafdSgbmidFromNcdResponse = SGBMID
          .valueOf(ProcessClass.PC_CAFD + "_" + ncdResponse.getCAFDSGBMID());

      // Bootloader ids are compared ignoring case and CAFDs by SGBMID equality. The first pair
      // that matches both wins, and the loop stops there.
      if (btld.getID().equalsIgnoreCase(ncdResponse.getBTLDSGBMNO())
          && cafd.equals(cafdSgbmidFromNcdResponse)) {
        btldContainer.setCafd(cafd);
        btldContainer.setBtld(btld);
        break;
      }
    }
    return btldContainer;
  }

  /**
   * Mutable holder for the matched CAFD and bootloader; both stay null until a match sets them.
   */
  private static class CafdBtldContainer {

    private SGBMID cafd;
    private SGBMID btld;

    public CafdBtldContainer() {

    }

    public SGBMID getCafd() {
      return cafd;
    }

    public SGBMID getBtld() {
      return btld;
    }

    public void setCafd(SGBMID cafd) {
      this.cafd = cafd;
    }

    public void setBtld(SGBMID btld) {
      this.btld = btld;
    }
  }
}
