/*
 * Builds the byte layout of a programming token and writes and reads the XML files exchanged with
 * the token backend. writeRequest turns each token into its bootloader number (from btld) and its
 * serialize bytes, then marshals them. readResponse parses the reply into Signed pairs. serialize
 * must return the same bytes for the same token, because the signed-token lookup recomputes them
 * and compares them with the start of each signed response.
 */
package com.torvatec.psdz.programming.token.management.ba;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlParser;
import com.torvatec.psdz.programming.token.management.data.ProgrammingToken;
import com.torvatec.psdz.programming.token.management.data.jaxb.ObjectFactory;
import com.torvatec.psdz.programming.token.management.data.jaxb.ProgrammingTokenRequest;
import com.torvatec.psdz.programming.token.management.data.jaxb.ProgrammingTokenResponse;
import com.torvatec.psdz.programming.token.management.data.jaxb.SignProgrammingTokensRequest;
import com.torvatec.psdz.programming.token.management.data.jaxb.SignProgrammingTokensResponse;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * The byte form of a programming token and the request/response files of the token backend.
 * <p>
 * Token: version (1 byte), VIN (17 ASCII bytes), diagnostic address (2), ECU UID (length byte and bytes), SHA-256 of
 * the active SGBMIDs' 8-byte forms (32), number of new SGBMIDs (1) and their 8-byte forms, valid from and valid to
 * (4 each, epoch seconds).
 */
final class ProgrammingTokenFiles {

    /** A signed token of the response file and the BTLD it was requested for. */
    static final class Signed {
        /**
         * Compared case-insensitively with btld(token) when signed tokens are matched.
         */
        final String mBtld;
        /**
         * Request bytes followed by the signature; a match requires it to be strictly longer than
         * the serialized token.
         */
        final byte[] mToken;

        Signed(String pBtld, byte[] pToken) {
            mBtld = pBtld;
            mToken = pToken;
        }
    }

    private ProgrammingTokenFiles() {
    }

    /**
     * Feeds each SGBMID's bytes into one SHA-256 digest in list order, so the same SGBMIDs in
     * another order give a different hash. An empty list still yields a 32-byte digest.
     */
    static byte[] hash(List<SGBMID> pSgbmids) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (SGBMID sgbmid : pSgbmids) {
                digest.update(sgbmid.getAsBytes());
            }
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is rethrown unchecked rather than
            // handled.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Fields follow one another with no separators, so the length is 62 fixed bytes plus the UID
     * length plus 8 per new SGBMID. For example, a 17-character VIN, a 16-byte UID and two new
     * SGBMIDs give 1+17+2+1+16+32+1+16+4+4 = 94 bytes.
     */
    static byte[] serialize(ProgrammingToken pToken) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeByte(pToken.getTokenVersion());
            // No length is written, so the VIN's character count sets how many bytes follow.
            // Characters outside ASCII become '?'.
            out.write(pToken.getVin().getVIN().getBytes(StandardCharsets.US_ASCII));
            // writeShort keeps the low 16 bits of the address, big-endian.
            out.writeShort(pToken.getECUIdentifier().getDiagAddress().getOffsetAsInt());
            // The UID arrives as hex text; parseHexBinary throws IllegalArgumentException on odd
            // length or non-hex characters.
            byte[] uid = DatatypeConverter.parseHexBinary(pToken.getEcuUid().getEcuUid());
            // writeByte keeps only the low eight bits, so a UID must be at most 255 bytes for the
            // length to read back. The same holds for the SGBMID count below.
            out.writeByte(uid.length);
            out.write(uid);
            out.write(pToken.getActiveSGBMIDsHash());
            out.writeByte(pToken.getNewSGBMIDs().size());
            for (SGBMID sgbmid : pToken.getNewSGBMIDs()) {
                out.write(sgbmid.getAsBytes());
            }
            // Both validity arrays are written without a length, so each must already be exactly
            // four bytes.
            out.write(pToken.getValidityStartTime());
            out.write(pToken.getValidityEndTime());
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return the SGBM number of the bootloader among the token's active software
     */
    static String btld(ProgrammingToken pToken) {
        for (SGBMID sgbmid : pToken.getActiveSGBMIDs()) {
            if (sgbmid.getProcessClass() == ProcessClass.PC_BTLD) {
                return sgbmid.getID();
            }
        }
        throw new PSdZArgumentException(PSdZErrorCodes.SVK_DOES_NOT_CONTAIN_A_MASTER_SGBMID__, pToken.getECUIdentifier());
    }

    /**
     * Every token is converted before the file is opened, so one token without a bootloader throws
     * and no file is written.
     */
    static void writeRequest(List<ProgrammingToken> pTokens, File pFile) {
        SignProgrammingTokensRequest request = new SignProgrammingTokensRequest();
        for (ProgrammingToken token : pTokens) {
            ProgrammingTokenRequest entry = new ProgrammingTokenRequest();
            entry.setBTLDSGBMNO(btld(token));
            entry.setProgrammingToken(serialize(token));
            request.getProgrammingTokenRequest().add(entry);
        }
        try {
            Marshaller marshaller = JAXBContext.newInstance(ObjectFactory.class).createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            marshaller.marshal(request, pFile);
        } catch (JAXBException e) {
            throw new PSdZRuntimeException(PSdZErrorCodes.SYSTEM_ERROR__, e, "writing " + pFile + " failed: " + e);
        }
    }

    /**
     * Keeps the file's entry order and checks nothing. Matching against the sent tokens happens
     * later, by BTLD and byte prefix.
     */
    static List<Signed> readResponse(File pFile) {
        try {
            List<Signed> result = new ArrayList<>();
            for (ProgrammingTokenResponse entry : XmlParser.newInstance(SignProgrammingTokensResponse.class).parse(pFile)
                    .getProgrammingTokenResponse()) {
                result.add(new Signed(entry.getBTLDSGBMNO(), entry.getSignedProgrammingToken()));
            }
            return result;
        } catch (XmlException e) {
            throw new PSdZArgumentException(PSdZErrorCodes.COULD_NOT_PARSE_XML_FILE__, e, pFile);
        }
    }
}
