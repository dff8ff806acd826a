// Stand-in for the vehicle (a device) and its ECUs; test equipment, no part of the product.
package com.torvatec.standin.vehicle;

import com.google.gson.Gson;
import com.torvatec.prodias.util.HsfzFrame;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A request to or an answer of the stand-in vehicle. It travels as the payload of an HSFZ
 * diagnostic frame (control word 1): source address, target address, then the message as UTF-8
 * JSON. Operations: "open" (which ECU a logical link names), "comparams" (the com parameters of
 * a link's ECU), "describe" (the request parameters of a job of the job library), "execute" (run a
 * job on the target ECU, or on the vehicle for the functional address {@value #FUNCTIONAL}).
 * An answer is positive or negative (a negative response with ERROR_CODE/ERROR_DESC), or carries
 * an error (code and text) when no ECU answered or the job is unknown.
 */
public class WireMessage {

    public static final int TESTER = 0xF4;
    public static final int FUNCTIONAL = 0xDF;

    private static final Gson GSON = new Gson();

    public String op;
    public String link;
    public String job;
    public List<WireParam> params = new ArrayList<>();
    public Boolean positive;
    public Long errorCode;
    public String errorText;

    public void write(OutputStream pOut, int pSource, int pTarget) throws IOException {
        byte[] json = GSON.toJson(this).getBytes(StandardCharsets.UTF_8);
        byte[] payload = new byte[json.length + 2];
        payload[0] = (byte) pSource;
        payload[1] = (byte) pTarget;
        System.arraycopy(json, 0, payload, 2, json.length);
        pOut.write(new HsfzFrame(HsfzFrame.CONTROL_DIAGNOSTIC, payload).getHsfzFrame());
        pOut.flush();
    }

    /**
     * Reads the next diagnostic frame; alive checks and acknowledges in between are skipped.
     *
     * @param pAddresses receives source and target address when not null
     */
    public static WireMessage read(InputStream pIn, int[] pAddresses) throws IOException {
        while (true) {
            HsfzFrame frame = HsfzFrame.readHsfzFrame(pIn);
            if (!frame.isResponse()) {
                continue;
            }
            byte[] data = frame.getData();
            if (data.length < 2) {
                throw new IOException("HSFZ frame without addresses");
            }
            if (pAddresses != null) {
                pAddresses[0] = data[0] & 0xFF;
                pAddresses[1] = data[1] & 0xFF;
            }
            return GSON.fromJson(new String(data, 2, data.length - 2, StandardCharsets.UTF_8), WireMessage.class);
        }
    }

    public WireParam param(String pName) {
        for (WireParam p : params) {
            if (pName.equals(p.n)) {
                return p;
            }
        }
        return null;
    }
}
