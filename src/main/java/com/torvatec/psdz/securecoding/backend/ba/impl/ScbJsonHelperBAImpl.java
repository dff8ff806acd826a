/*
 * Converts between the secure coding backend's JSON and internal objects with one Gson instance
 * shared by all calls. The status of an answer is mapped field by field. Each signed NCD is
 * filtered by status, matched to its request, decoded from Base64 to S-record text and parsed into
 * address blocks, the last of which is the signature.
 */
package com.torvatec.psdz.securecoding.backend.ba.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.backend.ba.ScbJsonHelperBA;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.CalcAndSignResponse;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.CalcRequest;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.ResponseStatus;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.SignedNcd;
import com.torvatec.psdz.securecoding.backend.data.ScbResultStatus;
import com.torvatec.psdz.securecoding.backend.util.CustomFieldNamePolicy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * JSON of the secure coding backend with Gson: field names from the JAXB annotations, byte fields (Base64 text held as
 * bytes) as JSON strings. The NCDs come back as Motorola S-record text.
 */
public class ScbJsonHelperBAImpl implements ScbJsonHelperBA {

    private static final Logger LOGGER = LoggerFactory.create();
    /**
     * A signed NCD is kept if it has this code or no status at all.
     */
    private static final String STATUS_OK = "OK";

    private final Gson mGson = new GsonBuilder().setFieldNamingStrategy(new CustomFieldNamePolicy())
        .registerTypeAdapter(byte[].class, new TextBytesAdapter().nullSafe()).create();

    @Override
    public String createJsonRequest(CalcRequest pCalcRequest) {
        return mGson.toJson(pCalcRequest);
    }

    @Override
    public CalcAndSignResponse calcAndSignResponseFromJson(String pData) throws JsonSyntaxException {
        return mGson.fromJson(pData, CalcAndSignResponse.class);
    }

    @Override
    public ScbResultStatus convertJsonResultForScbResultStatusToInternalObject(CalcAndSignResponse pCalcResponse) {
        // A missing status gives an empty ScbResultStatus with a null code, never null.
        ScbResultStatus status = new ScbResultStatus();
        ResponseStatus responseStatus = pCalcResponse.getStatus();
        if (responseStatus != null) {
            status.setCode(responseStatus.getCode());
            status.setErrorMessage(responseStatus.getErrorMessage());
            status.setAppErrorId(responseStatus.getAppErrorId());
        }
        return status;
    }

    /** One entry per NCD the backend made with status OK, matched to the request by bootloader and CAFD. */
    @Override
    public List<RequestSignatureNcd> convertJsonResultForCalculatedNcdsToInternalObject(CalcAndSignResponse pCalcResponse,
        List<RequestNcd> pRequestNcds) {
        List<RequestSignatureNcd> result = new ArrayList<>();
        for (SignedNcd signedNcd : pCalcResponse.getSignedNcd()) {
            // Missing NCDs, non-OK entries and entries with no matching request are logged and
            // skipped, so the list may be shorter than the answer.
            if (signedNcd.getNcd() == null
                || (signedNcd.getStatus() != null && !STATUS_OK.equals(signedNcd.getStatus().getCode()))) {
                LOGGER.warn("Secure coding backend made no NCD for CAFD " + signedNcd.getCAFDSGBMID() + " BTLD "
                    + signedNcd.getBTLDSGBMNO());
                continue;
            }
            RequestNcd request = findRequest(signedNcd, pRequestNcds);
            if (request == null) {
                LOGGER.warn("Secure coding backend answered an NCD that was not asked for: CAFD "
                    + signedNcd.getCAFDSGBMID() + " BTLD " + signedNcd.getBTLDSGBMNO());
                continue;
            }
            // The bytes are Base64 text: they are read as UTF-8, decoded, then read as ASCII
            // S-record lines.
            String sRecords = new String(
                StringUtil.decodeBase64(new String(signedNcd.getNcd(), StandardCharsets.UTF_8)), StandardCharsets.US_ASCII);
            // Bootloader and CAFD come from the matched request, not from the answer's strings.
            result.add(new RequestSignatureNcd(parseNcd(sRecords, request.getCafd()), request.getBtld(),
                request.getCafd()));
        }
        return result;
    }

    /**
     * Returns the first request whose bootloader ID and caf file name equal the answer's, ignoring
     * case; later duplicates are never returned, and null means no match.
     */
    private static RequestNcd findRequest(SignedNcd pSignedNcd, List<RequestNcd> pRequestNcds) {
        for (RequestNcd requestNcd : pRequestNcds) {
            if (requestNcd.getBtld().getID().equalsIgnoreCase(pSignedNcd.getBTLDSGBMNO())
                && requestNcd.getCafd().toFileName("caf").equalsIgnoreCase(pSignedNcd.getCAFDSGBMID())) {
                return requestNcd;
            }
        }
        return null;
    }

    /**
     * A signed coding 1 NCD from its S-record text: contiguous S3 data form one block each; the last block holds the
     * signature.
     */
    static NCD parseNcd(String pSRecords, SGBMID pCafd) {
        List<NCD.Coding1NcdEntry> entries = new ArrayList<>();
        // -1 means no open block; nextAddress is where a record must start to extend the open
        // block.
        int blockStart = -1;
        int nextAddress = -1;
        ByteArrayOutputStream block = new ByteArrayOutputStream();
        for (String line : pSRecords.split("\\r?\\n")) {
            line = line.trim();
            // Only S3 records long enough for count, address and one byte pair are read; other
            // lines are skipped.
            if (!line.startsWith("S3") || line.length() < 14) {
                continue;
            }
            // The count covers 4 address bytes, the data and the checksum, so count 0x0A gives 5
            // data bytes at chars 12 to 21; the checksum is not read.
            int count = Integer.parseInt(line.substring(2, 4), 16);
            // Parsing as long avoids the overflow Integer.parseInt has above 7FFFFFFF; the cast
            // keeps the low 32 bits.
            int address = (int) Long.parseLong(line.substring(4, 12), 16);
            byte[] data = new byte[count - 5];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(line.substring(12 + 2 * i, 14 + 2 * i), 16);
            }
            // A record of 5 bytes at 0x1000 followed by a record at 0x1005 form one block; a
            // record at 0x2000 instead closes it and opens another.
            if (address != nextAddress && blockStart >= 0) {
                entries.add(new NCD.Coding1NcdEntry(blockStart, block.toByteArray()));
                block.reset();
                blockStart = -1;
            }
            if (blockStart < 0) {
                blockStart = address;
            }
            block.write(data, 0, data.length);
            nextAddress = address + data.length;
        }
        // Inside the loop only a gap closes a block, so the last one is added here.
        if (blockStart >= 0) {
            entries.add(new NCD.Coding1NcdEntry(blockStart, block.toByteArray()));
        }
        // This exception and bad hex both throw runtime exceptions, which the polling code records
        // as JSON failures.
        if (entries.isEmpty()) {
            throw new JsonSyntaxException("NCD of " + pCafd + " holds no data records");
        }
        // The signature block also stays in the entry list.
        NCD.Coding1NcdEntry signatureBlock = entries.get(entries.size() - 1);
        byte[] cafId = pCafd.getAsBytes();
        NCD ncd = new NCD(entries, "1", 0L, null, cafId, pSRecords, signatureBlock.getBlockAddress(), true, 0, true);
        ncd.setSignature(signatureBlock.getUserData());
        return ncd;
    }

    /** byte[] as the JSON string of its UTF-8 text (the backend's byte fields carry Base64 text). */
    private static final class TextBytesAdapter extends TypeAdapter<byte[]> {

        /**
         * nullSafe keeps null from reaching write.
         */
        @Override
        public void write(JsonWriter pOut, byte[] pValue) throws IOException {
            pOut.value(new String(pValue, StandardCharsets.UTF_8));
        }

        @Override
        public byte[] read(JsonReader pIn) throws IOException {
            if (pIn.peek() == JsonToken.NULL) {
                pIn.nextNull();
                return null;
            }
            // Returned as the text's UTF-8 bytes, without Base64 decoding.
            return pIn.nextString().getBytes(StandardCharsets.UTF_8);
        }
    }
}
