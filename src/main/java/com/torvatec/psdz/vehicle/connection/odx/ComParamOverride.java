/*
 * Parses a text file of com parameter overrides and keeps the result per connection session. Each
 * configure replaces the session's set and each reset removes it. getOverrides then picks from the
 * stored set the entries whose series field is "*" or matches the connection's series ignoring
 * case, and whose logical link name matches exactly. All access to the map goes through these
 * synchronized methods.
 */
package com.torvatec.psdz.vehicle.connection.odx;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.vehicle.connection.bci.ComParamOverrideBCI;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.ComParameterToOverride;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.ODXOverrideResult;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.OverridenComParameters;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the com parameter overrides per connection. The file has one override per line,
 * "&lt;series group or *&gt;;&lt;logical link&gt;;&lt;com parameter&gt;;&lt;value&gt;" (value decimal
 * or 0x-hex); empty lines and lines starting with '#' are skipped.
 */
public class ComParamOverride implements ComParamOverrideBCI {

    /**
     * Keys are held weakly, so a session's overrides drop out once its session data object is
     * otherwise unreachable, even without a reset.
     */
    private final Map<ConnectionSessionData, OverridenComParameters> mOverrides = new WeakHashMap<>();

    @Override
    public synchronized ODXOverrideResult configureODXOverride(ConnectionInternal pConnection, File pOverrideConfiguration) {
        OverridenComParameters overrides = new OverridenComParameters();
        List<String> lines;
        try {
            lines = Files.readAllLines(pOverrideConfiguration.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new PSdZArgumentException(PSdZErrorCodes.COULD_NOT_PARSE_XML_FILE__, e, pOverrideConfiguration);
        }
        for (String line : lines) {
            String trimmed = line.trim();
            if (trimmed.isEmpty() || trimmed.startsWith("#")) {
                continue;
            }
            // split drops trailing empty fields, so "A;L;P;" has three fields and is rejected;
            // spaces around fields are trimmed below.
            String[] fields = trimmed.split(";");
            if (fields.length != 4) {
                throw new PSdZArgumentException(PSdZErrorCodes.COULD_NOT_PARSE_XML_FILE__, pOverrideConfiguration + ": " + line);
            }
            String value = fields[3].trim();
            // A "0x" or "0X" prefix selects hex, so "0x1F" and "31" both give 31; a malformed
            // number throws NumberFormatException and nothing is stored.
            Long number = value.startsWith("0x") || value.startsWith("0X") ? Long.valueOf(Long.parseLong(value.substring(2), 16))
                    : Long.valueOf(value);
            overrides.add(new ComParameterToOverride(fields[0].trim(), fields[1].trim(), fields[2].trim(), number));
        }
        // Stored only after every line has parsed, so a failing file leaves the session's previous
        // overrides in place.
        mOverrides.put(pConnection.getConnectionSessionData(), overrides);
        // The error list is always empty here because every parse problem throws instead.
        return new ODXOverrideResult(overrides, Collections.emptyList());
    }

    @Override
    public synchronized ODXOverrideResult resetODXOverride(ConnectionInternal pConnection) {
        OverridenComParameters removed = mOverrides.remove(pConnection.getConnectionSessionData());
        // Resetting a session with nothing configured returns an empty set rather than null.
        return new ODXOverrideResult(removed != null ? removed : new OverridenComParameters(), Collections.emptyList());
    }

    @Override
    public synchronized List<ComParameterToOverride> getOverrides(ConnectionInternal pConnection, String pLogicalLinkShortName) {
        List<ComParameterToOverride> result = new ArrayList<>();
        OverridenComParameters overrides = mOverrides.get(pConnection.getConnectionSessionData());
        if (overrides == null) {
            return result;
        }
        String series = String.valueOf(pConnection.getBaureihe());
        for (ComParameterToOverride override : overrides.getOverride()) {
            boolean seriesMatches = "*".equals(override.getBrvName()) || override.getBrvName().equalsIgnoreCase(series);
            if (seriesMatches && override.getLogicalLinkShortName().equals(pLogicalLinkShortName)) {
                result.add(override);
            }
        }
        return result;
    }
}
