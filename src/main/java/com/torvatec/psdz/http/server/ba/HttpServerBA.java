package com.torvatec.psdz.http.server.ba;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torvatec.psdz.api.data.ServerStatus;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.http.server.bci.HttpServerBCI;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * The local HTTP server from which ECUs fetch their flash data: GET /swe/... answers the file of that path below the
 * library data root (see ConfigurationImpl). It listens on 127.0.0.1 at the port of the library property
 * HttpUpdate.ServerPort (0: any free port).
 */
public class HttpServerBA implements HttpServerBCI {

    private static final String PORT_PROPERTY = "HttpUpdate.ServerPort";

    private static final String DEFAULT_PORT = "8888";

    private final ConfigurationBCI mConfiguration;

    private HttpServer mServer;

    public HttpServerBA(ConfigurationBCI pConfiguration) {
        this.mConfiguration = pConfiguration;
    }

    /**
     * @return true when the server started now, false when it was running already
     */
    @Override
    public synchronized boolean start() {
        if (mServer != null) {
            return false;
        }
        String port = mConfiguration.getPSdZProperties().getProperty(PORT_PROPERTY, DEFAULT_PORT);
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(port.trim())), 0);
            server.createContext("/swe/", this::serve);
            server.start();
            mServer = server;
            return true;
        } catch (IOException | NumberFormatException e) {
            throw new PSdZRuntimeException(PSdZErrorCodes.SYSTEM_ERROR__, e, "HTTP server on port " + port + ": " + e);
        }
    }

    /**
     * @return true when the server stopped now, false when it was not running
     */
    @Override
    public synchronized boolean stop() {
        if (mServer == null) {
            return false;
        }
        mServer.stop(0);
        mServer = null;
        return true;
    }

    @Override
    public synchronized ServerStatus getStatus() {
        return mServer != null ? ServerStatus.RUNNING : ServerStatus.STOPPED;
    }

    private void serve(HttpExchange pExchange) throws IOException {
        try {
            File root = mConfiguration.getRootDirectory();
            File file = root == null ? null : new File(root, pExchange.getRequestURI().getPath()).getCanonicalFile();
            if (!"GET".equals(pExchange.getRequestMethod())) {
                pExchange.sendResponseHeaders(405, -1);
            } else if (file == null || !file.toPath().startsWith(new File(root, "swe").getCanonicalFile().toPath()) || !file.isFile()) {
                pExchange.sendResponseHeaders(404, -1);
            } else {
                pExchange.sendResponseHeaders(200, file.length());
                try (OutputStream out = pExchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            }
        } finally {
            pExchange.close();
        }
    }
}
