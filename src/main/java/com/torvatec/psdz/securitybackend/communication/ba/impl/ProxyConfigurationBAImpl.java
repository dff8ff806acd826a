/*
 * Answers proxy questions purely from JVM system properties, which are read again on every call.
 * host() picks the https host over the http one, and getConfiguredProxy builds an HTTP proxy from
 * it. isUrlInExludeList matches a URL's host against http.nonProxyHosts.
 */
package com.torvatec.psdz.securitybackend.communication.ba.impl;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;

/**
 * Proxy settings from the JDK's standard system properties: https.proxyHost/https.proxyPort (or the
 * http.* pair), http.nonProxyHosts (| separated, * wildcards), and https.proxyUser/https.proxyPassword.
 */
public class ProxyConfigurationBAImpl implements ProxyConfigurationBA {

    @Override
    public boolean isProxyCofigured() {
        return host() != null;
    }

    @Override
    public boolean isUrlInExludeList(String pUrl) {
        String excludes = System.getProperty("http.nonProxyHosts");
        if (excludes == null || excludes.isEmpty()) {
            return false;
        }
        String host;
        try {
            host = new URL(pUrl).getHost();
        } catch (MalformedURLException e) {
            // A URL that can't be parsed is treated as not excluded.
            return false;
        }
        for (String pattern : excludes.split("\\|")) {
            // Dots are escaped and * becomes .*, e.g. "*.local" turns into ".*\.local", which
            // matches "build.local"; other regex characters pass through unchanged.
            String regex = pattern.trim().replace(".", "\\.").replace("*", ".*");
            // Empty patterns, as from "a||b", are skipped.
            if (!regex.isEmpty() && host.matches(regex)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Proxy getConfiguredProxy() {
        String host = host();
        if (host == null) {
            return Proxy.NO_PROXY;
        }
        // The port follows the source of the host: with https.proxyHost set, only https.proxyPort
        // counts and defaults to 8080 even if http.proxyPort is set; a non-numeric value throws
        // NumberFormatException.
        String port = System.getProperty(System.getProperty("https.proxyHost") != null ? "https.proxyPort" : "http.proxyPort");
        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port == null ? 8080 : Integer.parseInt(port)));
    }

    @Override
    public boolean isProxyAuthenticationCofigured() {
        // Credentials are read only from the https.* pair, whichever host property was used.
        return getProxyUser() != null && getProxyPassword() != null;
    }

    @Override
    public String getProxyUser() {
        return System.getProperty("https.proxyUser");
    }

    @Override
    public String getProxyPassword() {
        return System.getProperty("https.proxyPassword");
    }

    private static String host() {
        String host = System.getProperty("https.proxyHost");
        return host != null ? host : System.getProperty("http.proxyHost");
    }
}
