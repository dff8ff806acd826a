package com.torvatec.psdz.securitybackend.communication.ba.impl;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.net.Proxy;

/** The proxy used for security backend connections, hosts that bypass it, and its credentials. */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ProxyConfigurationBAImpl.class)
public interface ProxyConfigurationBA {

    boolean isProxyCofigured();

    boolean isUrlInExludeList(String pUrl);

    Proxy getConfiguredProxy();

    boolean isProxyAuthenticationCofigured();

    String getProxyUser();

    String getProxyPassword();
}
