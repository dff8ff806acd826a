package com.torvatec.prodias.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A frame of the HSFZ link protocol: a 6-byte header (payload length as 4 bytes big-endian, then
 * the 16-bit control code) and the payload. Control codes: 1 diagnostic data, 2 receive
 * acknowledge, 0x12 alive check, 0x40-0x44 and 0xFF errors, 0x45 out of memory.
 */
public class HsfzFrame {

    public static final int CONTROL_DIAGNOSTIC = 0x01;
    public static final int CONTROL_RECEIVE_ACK = 0x02;
    public static final int CONTROL_ALIVE_CHECK = 0x12;
    public static final int CONTROL_OUT_OF_MEMORY = 0x45;
    private static final int HEADER_LENGTH = 6;
    private static final int MAX_PAYLOAD = 0x100000;

    private final byte[] mHeader;
    private final byte[] mData;

    public HsfzFrame(byte[] pHeader, byte[] pData) {
        Precondition.hasSize(pHeader, HEADER_LENGTH);
        Precondition.notNull(pData, "data");
        mHeader = pHeader.clone();
        mData = pData.clone();
    }

    public HsfzFrame(int pControlCode, byte[] pData) {
        Precondition.notNull(pData, "data");
        mData = pData.clone();
        mHeader = new byte[] {(byte) (pData.length >>> 24), (byte) (pData.length >>> 16), (byte) (pData.length >>> 8),
                (byte) pData.length, ByteUtil.extractByte(1, pControlCode), ByteUtil.extractByte(0, pControlCode)};
    }

    /**
     * Reads one complete frame; the end of the stream or an implausible length throws.
     */
    public static HsfzFrame readHsfzFrame(InputStream pInputStream) throws IOException {
        byte[] header = readFully(pInputStream, HEADER_LENGTH);
        long length = ((header[0] & 0xFFL) << 24) | ((header[1] & 0xFF) << 16) | ((header[2] & 0xFF) << 8) | (header[3] & 0xFF);
        if (length > MAX_PAYLOAD) {
            throw new IOException("implausible HSFZ payload length " + length);
        }
        return new HsfzFrame(header, readFully(pInputStream, (int) length));
    }

    private static byte[] readFully(InputStream pInputStream, int pLength) throws IOException {
        byte[] buffer = new byte[pLength];
        int got = 0;
        while (got < pLength) {
            int n = pInputStream.read(buffer, got, pLength - got);
            if (n < 0) {
                throw new EOFException("stream ended after " + got + " of " + pLength + " bytes");
            }
            got += n;
        }
        return buffer;
    }

    public byte[] getHeader() {
        return mHeader.clone();
    }

    public byte[] getData() {
        return mData.clone();
    }

    /**
     * Header and payload as one byte array.
     */
    public byte[] getHsfzFrame() {
        byte[] frame = new byte[mHeader.length + mData.length];
        System.arraycopy(mHeader, 0, frame, 0, mHeader.length);
        System.arraycopy(mData, 0, frame, mHeader.length, mData.length);
        return frame;
    }

    public int getControlCode() {
        return ByteUtil.getInt(mHeader[4], mHeader[5]);
    }

    public boolean isResponse() {
        return getControlCode() == CONTROL_DIAGNOSTIC;
    }

    public boolean isReceiveAck() {
        return getControlCode() == CONTROL_RECEIVE_ACK;
    }

    public boolean isAliveCheckRequest() {
        return getControlCode() == CONTROL_ALIVE_CHECK;
    }

    public boolean isOutOfMemory() {
        return getControlCode() == CONTROL_OUT_OF_MEMORY;
    }

    public boolean isError() {
        int code = getControlCode();
        return (code >= 0x40 && code <= 0x44) || code == 0xFF;
    }

    /**
     * Every frame that is neither diagnostic data nor an acknowledge.
     */
    public boolean isControlReply() {
        return !isResponse() && !isReceiveAck();
    }

    @Override
    public String toString() {
        return "HsfzFrame[control=0x" + Integer.toHexString(getControlCode()) + ", " + Hex.getHexFormattedString(mData) + "]";
    }
}
