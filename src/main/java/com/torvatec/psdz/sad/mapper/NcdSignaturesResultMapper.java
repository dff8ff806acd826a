/*
 * Converts the multi-output result of the security library into this layer's NcdSignaturesResult,
 * keeping the three outcome groups apart. Signed entries, unsigned hashes and failed bootloader
 * ids are each copied into the matching collection of a fresh result object, in source order. The
 * result is built only through the lists its getters return.
 */
package com.torvatec.psdz.sad.mapper;

import com.torvatec.psdz.sad.data.NcdHashBootloaderPair;
import com.torvatec.psdz.sad.data.NcdSignatureProperties;
import com.torvatec.psdz.sad.data.NcdSignaturesResult;
import com.torvatec.psdz.security.api.data.NcdCodingMultipleOutputResult;
import com.torvatec.psdz.security.api.data.NcdCodingSignatureResult;
import com.torvatec.psdz.security.api.data.NcdHashResult;

public class NcdSignaturesResultMapper {
    public static NcdSignaturesResult secLibToPsdz(NcdCodingMultipleOutputResult ncdCodingMultipleOutputResult) {
        NcdSignaturesResult ncdSignaturesResult = new NcdSignaturesResult();

        // Each signature result becomes one NcdSignatureProperties carrying signature, digest
        // algorithm, scheme, bootloader id, CAF id, CPS and struct hash, in that constructor
        // order.
        for(NcdCodingSignatureResult ncdCodingSignatureResult : ncdCodingMultipleOutputResult.getNcdCodingSignatureResults()) {
            NcdSignatureProperties ncdSignatureProperties = new NcdSignatureProperties(ncdCodingSignatureResult.getNcdSignature(), ncdCodingSignatureResult.getDigestAlgorithm(), ncdCodingSignatureResult.getSignatureScheme(), ncdCodingSignatureResult.getBootloaderId(), ncdCodingSignatureResult.getCafId(), ncdCodingSignatureResult.getCps(), ncdCodingSignatureResult.getStructHash());
            ncdSignaturesResult.getSuccessfullySigned().add(ncdSignatureProperties);
        }

        // Hashes that came back without a signature are kept as triples of hash, bootloader id and
        // original CAF id, so callers can still tell which bootloader and CAF each belongs to.
        for(NcdHashResult hashResult : ncdCodingMultipleOutputResult.getNcdHashResults()) {
            NcdHashBootloaderPair hashBootloaderPair = new NcdHashBootloaderPair(hashResult.getNcdHash(), hashResult.getBootloaderId(), hashResult.getOriginalCafId());
            ncdSignaturesResult.getUnsignedHashes().add(hashBootloaderPair);
        }

        // Failed ids are copied over unchanged with addAll, so no per-entry conversion happens for
        // this group.
        ncdSignaturesResult.getFailedBootloaderIds().addAll(ncdCodingMultipleOutputResult.getFailedBootloaderIds());

        return ncdSignaturesResult;
    }
}
