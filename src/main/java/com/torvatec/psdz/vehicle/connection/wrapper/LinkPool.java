/*
 * Opens and closes MCD logical links for one connection and keeps every link it opened in a list,
 * so closeLink ignores links that are not its own and closeAll closes whatever is still open. To
 * open a link for an ECU, it reads the ECU's properties from the vehicle specification, builds the
 * link name from them, creates and opens the link in the session's MCD project, then sets any
 * configured com parameter overrides. An MCD failure while opening releases the half-made link and
 * is rethrown as PSdZMCDErrorException. Methods that change the list are synchronized on the pool.
 */
package com.torvatec.psdz.vehicle.connection.wrapper;

import asam.d.MCDDataPrimitive;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDObjectType;
import asam.d.MCDProject;
import asam.d.MCDRequestParameters;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.bci.ComParamOverrideBCI;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.ComParameterToOverride;
import com.torvatec.psdz.vehicle.connection.odx.OdxAccess;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The logical links of one connection. A link to an ECU is named
 * "&lt;base variant&gt;_&lt;address as two-digit hex&gt;_&lt;diagnostic bus&gt;".
 * The ECU hosting a system function is configured with the system property
 * "psdz.systemfunction.&lt;FUNCTION&gt;" = "&lt;base variant&gt;_&lt;hex address&gt;"; without it, the
 * master gateway hosts VCM, CONFIG_ECU, GWSZ and VIN_MASTER.
 */
public class LinkPool implements LinkPoolBCI {

    /**
     * The system function's name is appended to this prefix to form the property key, e.g.
     * "psdz.systemfunction.VCM".
     */
    static final String SYSTEM_FUNCTION_PROPERTY_PREFIX = "psdz.systemfunction.";

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final ConnectionInternal mConnection;

    private final OdxAccessBCI mOdxAccess;

    /**
     * Access is guarded by the pool's monitor through the synchronized methods.
     */
    private final List<Link> mOpenLinks = new ArrayList<>();

    public LinkPool(ConnectionInternal pConnection, OdxAccessBCI pOdxAccess) {
        mConnection = pConnection;
        mOdxAccess = pOdxAccess;
    }

    private MCDProject getProject() {
        // The project is looked up again on each call from the connection's session data.
        return mOdxAccess.getProject(mConnection.getConnectionSessionData());
    }

    @Override
    public synchronized Link openLink(ECUIdentifier pEcuIdentifier, boolean pIdentifyVariant) {
        // Properties are null when the specification does not know the ECU; the link then uses the
        // gateway access bus and is not marked BN2000.
        ECUProperties properties = getProperties(pEcuIdentifier);
        MCDLogicalLink logicalLink = openLogicalLink(createLinkName(pEcuIdentifier, properties), pEcuIdentifier);
        // Links opened here never carry a service pack.
        Link link = new Link(pEcuIdentifier, logicalLink, null, properties != null && properties.isKWP2000());
        mOpenLinks.add(link);
        return link;
    }

    @Override
    public synchronized Link openMultipleEcuLink() {
        // The link for several ECUs uses a fixed name from OdxAccess and has no ECU identifier.
        MCDLogicalLink logicalLink = openLogicalLink(OdxAccess.MULTIPLE_ECU_LINK, null);
        Link link = new Link(null, logicalLink, null, false);
        mOpenLinks.add(link);
        return link;
    }

    @Override
    public synchronized SystemFunctionLink openSystemFunction(SystemFunction pSystemFunction) {
        ECUIdentifier host = getSystemFunctionECUId(pSystemFunction);
        ECUProperties properties = getProperties(host);
        MCDLogicalLink logicalLink = openLogicalLink(createLinkName(host, properties), host);
        SystemFunctionLink link = new SystemFunctionLink(pSystemFunction, host, logicalLink, null);
        // Stored in the same list, so closeLink and closeAll handle system function links like any
        // other link.
        mOpenLinks.add(link);
        return link;
    }

    @Override
    public ECUIdentifier getSystemFunctionECUId(SystemFunction pSystemFunction) {
        // For example, "ABC_1A" gives address 0x1A = 26 and base variant "ABC"; a suffix that is
        // not hex throws NumberFormatException, which is not caught.
        String configured = System.getProperty(SYSTEM_FUNCTION_PROPERTY_PREFIX + pSystemFunction.name());
        // lastIndexOf > 0 requires at least one character before the last underscore; otherwise
        // the defaults below apply.
        if (configured != null && configured.lastIndexOf('_') > 0) {
            int separator = configured.lastIndexOf('_');
            int address = Integer.parseInt(configured.substring(separator + 1).trim(), 16);
            return new ECUIdentifier(new DiagAddress(address), configured.substring(0, separator).trim());
        }
        switch (pSystemFunction) {
            case VCM:
            case CONFIG_ECU:
            case GWSZ:
            case VIN_MASTER:
                // These four functions default to the master gateway known to the session's
                // topology manager.
                return Registry.getInstance().get(TopologyManager.class, mConnection.getConnectionSessionData()).getMasterGateway();
            default:
                // Any other function without a configured property cannot be placed on an ECU.
                throw new PSdZStateException(PSdZErrorCodes.COULD_NOT_DETERMINE_MASTER_GATEWAY__,
                        new Object[] { "no ECU configured for " + pSystemFunction });
        }
    }

    @Override
    public synchronized void closeLink(Link pLink) {
        // Link does not override equals, so only the same object is found; an unknown or already
        // closed link is ignored, which makes a second close do nothing.
        if (pLink == null || !mOpenLinks.remove(pLink)) {
            return;
        }
        try {
            // The link is already out of the list, so if closing fails the pool does not try
            // again.
            pLink.getMCDLogicalLink().close();
        } catch (MCDException e) {
            S_LOGGER.warn("closing " + pLink + " failed", e);
        } finally {
            // Removal from the project runs even when closing the link failed.
            try {
                getProject().removeLogicalLink(pLink.getMCDLogicalLink());
            } catch (MCDException e) {
                S_LOGGER.warn("removing " + pLink + " failed", e);
            }
        }
    }

    @Override
    public synchronized void closeAll() {
        // Iterates over a copy because closeLink removes entries from mOpenLinks, which would
        // otherwise break the iteration.
        for (Link link : new ArrayList<>(mOpenLinks)) {
            closeLink(link);
        }
    }

    private MCDLogicalLink openLogicalLink(String pName, ECUIdentifier pEcuIdentifier) {
        // Left null until creation succeeds, so the catch releases only a link that exists.
        MCDLogicalLink logicalLink = null;
        try {
            logicalLink = getProject().createLogicalLinkByName(pName);
            logicalLink.open();
            S_LOGGER.debug("opened logical link " + pName);
            // Overrides are set after open; if setting them fails, the opened link is closed and
            // removed again.
            applyComParamOverrides(logicalLink, pName);
            return logicalLink;
        } catch (MCDException e) {
            if (logicalLink != null) {
                releaseLogicalLink(logicalLink, pName);
            }
            // The context is built with pEcuIdentifier, which is null for the link to several
            // ECUs.
            throw MCDErrorHandling.createPSdZMCDErrorException(e, new ExecutionContext(ContextCategory.VEHICLE, pEcuIdentifier));
        }
    }

    private void releaseLogicalLink(MCDLogicalLink pLink, String pName) {
        try {
            pLink.close();
        } catch (MCDException e) {
            S_LOGGER.warn("closing logical link " + pName + " failed", e);
        } finally {
            try {
                getProject().removeLogicalLink(pLink);
            } catch (MCDException e) {
                S_LOGGER.warn("removing logical link " + pName + " failed", e);
            }
        }
    }

    /**
     * Sets the com parameters configured to be overridden for the link.
     */
    private void applyComParamOverrides(MCDLogicalLink pLink, String pName) throws MCDException {
        // Overrides are looked up per connection and link name; with none, no primitive is
        // created.
        List<ComParameterToOverride> overrides = Registry.getInstance().get(ComParamOverrideBCI.class).getOverrides(mConnection, pName);
        if (overrides.isEmpty()) {
            return;
        }
        // A protocol parameter set primitive carries the new values; executing it applies them to
        // the link.
        MCDDiagComPrimitive parameterSet = pLink.createDiagComPrimitiveByType(MCDObjectType.eMCDPROTOCOLPARAMETERSET);
        try {
            MCDRequestParameters parameters = parameterSet.getRequest().getRequestParameters();
            for (ComParameterToOverride override : overrides) {
                // Each value is written as an unsigned 32-bit integer taken from its long value;
                // an unknown parameter name raises an MCDException that ends the open.
                parameters.getItemByName(override.getComParamName()).createValue().setUint32(override.getComParamValue().longValue());
                S_LOGGER.info("overriding " + override);
            }
            ((MCDDataPrimitive) parameterSet).executeSync();
        } finally {
            // The primitive is removed whether or not setting or executing succeeded.
            pLink.removeDiagComPrimitive(parameterSet);
        }
    }

    private ECUProperties getProperties(ECUIdentifier pEcuIdentifier) {
        try {
            VehicleSpecification specification = Registry.getInstance().get(VehicleSpecification.class,
                    mConnection.getConnectionSessionData());
            return specification.getECUProperties(new NodeId(pEcuIdentifier));
        } catch (IllegalStateException e) {
            S_LOGGER.debug("no properties for " + pEcuIdentifier, e);
            return null;
        }
    }

    private String createLinkName(ECUIdentifier pEcuIdentifier, ECUProperties pProperties) {
        // The bus comes from the ECU's properties when they name one, otherwise the connection's
        // master gateway access bus is used.
        BusName bus = pProperties != null && pProperties.getDiagnosticBusName() != null ? pProperties.getDiagnosticBusName()
                : mConnection.getMasterGatewayAccessBus();
        // Upper-case hex of the address offset: 0x1a gives "1A".
        String address = Integer.toHexString(pEcuIdentifier.getDiagAddress().getOffsetAsInt()).toUpperCase();
        if (address.length() < 2) {
            // Single digits are padded: offset 5 gives "05", so base variant ABC on bus X is named
            // "ABC_05_X".
            address = '0' + address;
        }
        return pEcuIdentifier.getBaseVariant() + '_' + address + '_' + bus;
    }
}
