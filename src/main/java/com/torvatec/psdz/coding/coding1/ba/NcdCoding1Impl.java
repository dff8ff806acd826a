/*
 * Turns S-record text into an NCD in one pass: lines are validated, data records are grouped into
 * entries of contiguous addresses, and the text is rebuilt by NCDManager from the input's leading
 * S0 lines plus fresh S3 and S7 records, so the NCD's text form can differ from the input. A
 * malformed line, or input without any data record, raises PSdZArgumentException with
 * NCD_OBJECT_IS_INVALID.
 */
package com.torvatec.psdz.coding.coding1.ba;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.NCD.Coding1NcdEntry;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.coding.coding1.spec.NcdCoding1BCI;
import com.torvatec.psdz.coding.coding1.util.NCDManager;
import com.torvatec.psdz.coding.common.util.NcdTextFormat;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a coding 1 NCD from Motorola S-record text: the first S0 header holds the CAF id, the S1/S2/S3 data records give
 * the blocks (contiguous records form one block), S5-S9 records are skipped. The OBD CRC32 is taken over all user data.
 */
public class NcdCoding1Impl implements NcdCoding1BCI {

    /**
     * Coding version stored in every NCD this class builds.
     */
    private static final String CODING_VERSION_1 = "0100";

    @Override
    public NCD valueOf(String pMotorolaS) {
        byte[] cafId = new byte[0];
        List<Coding1NcdEntry> entries = new ArrayList<>();
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        ByteArrayOutputStream block = new ByteArrayOutputStream();
        // blockStart and next track the open block; next is the address right after the last byte
        // written to it.
        int blockStart = 0;
        int next = -1;
        // Splits on LF or CRLF, and the trim below drops stray spaces, so both line ending styles
        // give the same records.
        for (String raw : pMotorolaS.split("\\r?\\n")) {
            String line = raw.trim();
            if (line.isEmpty()) {
                continue;
            }
            // Needs at least 'S', a type character and one hex byte; anything shorter or not
            // starting with S is rejected.
            if (line.length() < 4 || line.charAt(0) != 'S') {
                throw invalid(line);
            }
            char type = line.charAt(1);
            byte[] record = NcdTextFormat.fromHex(line.substring(2));
            // Every byte after the type counts toward the checksum, including the count byte and
            // the trailing checksum byte itself.
            int sum = 0;
            for (byte b : record) {
                sum += b & 0xFF;
            }
            // The first byte must equal the number of bytes after it, and the low byte of the sum
            // of all bytes must be 0xFF. Example: S1 with count 04, address 0000, data AA needs
            // checksum ~(0x04+0xAA)&0xFF = 0x51, and 0x04+0x00+0x00+0xAA+0x51 = 0xFF.
            if ((record[0] & 0xFF) != record.length - 1 || (sum & 0xFF) != 0xFF) {
                throw invalid(line);
            }
            int addressLength;
            // Address width by record type: S0 and S1 use 2 bytes, S2 3, S3 4; any other type
            // character passes the checks above and is then skipped without touching the blocks.
            switch (type) {
                case '0':
                case '1':
                    addressLength = 2;
                    break;
                case '2':
                    addressLength = 3;
                    break;
                case '3':
                    addressLength = 4;
                    break;
                default:
                    continue;
            }
            // Big-endian address from the bytes after the count; S2 address bytes 01 23 45 give
            // 0x012345.
            int address = 0;
            for (int i = 1; i <= addressLength; i++) {
                address = (address << 8) | (record[i] & 0xFF);
            }
            // Data is what is left after the count byte, the address and the trailing checksum
            // byte; for the S1 example above that is 5 - 2 - 2 = 1 byte.
            byte[] data = new byte[record.length - 2 - addressLength];
            System.arraycopy(record, 1 + addressLength, data, 0, data.length);
            // Header data is kept raw as the CAF id; its address plays no role.
            if (type == '0') {
                // a later header record (the CPS that the program writes after it) is no CAF id
                if (cafId.length == 0) {
                    cafId = data;
                }
                continue;
            }
            // A gap closes the open block: records at 0x1000 and 0x1010 with 16 bytes each form
            // one block, and a record at 0x2000 then flushes it and starts another. A record that
            // goes back or overlaps also counts as a gap.
            if (address != next && block.size() > 0) {
                entries.add(new Coding1NcdEntry(blockStart, block.toByteArray()));
                block.reset();
            }
            // blockStart is set only when a block opens, so it holds the address of the block's
            // first record.
            if (block.size() == 0) {
                blockStart = address;
            }
            block.write(data, 0, data.length);
            // Collects every data byte in file order across all blocks, for the CRC32.
            all.write(data, 0, data.length);
            next = address + data.length;
        }
        // Flushes the last open block, which no later gap would close.
        if (block.size() > 0) {
            entries.add(new Coding1NcdEntry(blockStart, block.toByteArray()));
        }
        // Text with only headers, end or other skipped records, or blank lines has no entries and
        // is rejected as a whole.
        if (entries.isEmpty()) {
            throw invalid(pMotorolaS);
        }
        // Only the leading S0 lines are reused; the data is written back as S3 records, so S1 or
        // S2 input comes out as S3 with the same addresses and bytes.
        String header = NCDManager.extractMotorolaHeader(pMotorolaS);
        return new NCD(entries, CODING_VERSION_1, NcdTextFormat.crc32(all.toByteArray()), null, cafId,
                NCDManager.getAsMotorolaSString(header, entries), 0, true, 0, false);
    }

    /**
     * Builds the exception without throwing it, so callers write throw invalid(...) and the
     * compiler sees that branch end.
     */
    private static PSdZArgumentException invalid(String pText) {
        return new PSdZArgumentException(PSdZErrorCodes.NCD_OBJECT_IS_INVALID, pText);
    }
}
