package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.ComParameterToOverride;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.ODXOverrideResult;
import com.torvatec.psdz.vehicle.connection.odx.ComParamOverride;

import java.io.File;
import java.util.List;

/**
 * Overrides com parameters of the vehicle description for the logical links of a connection.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ComParamOverride.class)
public interface ComParamOverrideBCI {

    /**
     * Reads the overrides from the file; they apply to links opened afterwards.
     */
    ODXOverrideResult configureODXOverride(ConnectionInternal pConnection, File pOverrideConfiguration);

    /**
     * Drops the overrides of the connection.
     */
    ODXOverrideResult resetODXOverride(ConnectionInternal pConnection);

    /**
     * @return the overrides of the connection for the logical link
     */
    List<ComParameterToOverride> getOverrides(ConnectionInternal pConnection, String pLogicalLinkShortName);
}
