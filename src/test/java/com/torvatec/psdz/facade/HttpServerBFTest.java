/*
 * Starts the HttpServer from the Registry on a port given in psdz.properties of a temporary root,
 * then fetches files over HTTP. It expects a second start to return false and a file under swe to
 * come back byte for byte. A path that leaves swe or names a missing file must answer 404, and
 * after stop new connections must fail.
 */
package com.torvatec.psdz.facade;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.HttpServer;
import com.torvatec.psdz.api.data.ServerStatus;
import com.torvatec.psdz.common.registry.Registry;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The HTTP server hands the ECUs the flash files of the library data, and nothing outside them, while it runs. */
class HttpServerBFTest {

    @TempDir
    Path root;

    /**
     * This only opens the connection object. The request goes out once a response method or the
     * input stream is used.
     */
    private static HttpURLConnection get(int pPort, String pPath) throws IOException {
        return (HttpURLConnection) new URL("http://127.0.0.1:" + pPort + pPath).openConnection();
    }

    @Test
    void servesTheFlashFilesWhileRunning() throws Exception {
        byte[] flashData = { 1, 2, 3, 4, 5 };
        Files.createDirectories(root.resolve("swe/swfl"));
        Files.write(root.resolve("swe/swfl/SWFL_00002001.bin.5_0_0"), flashData);
        int port;
        // Binding to port 0 gets a free port from the system. The socket is closed again at once
        // so the server can bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The port reaches the server through the HttpUpdate.ServerPort key in psdz.properties
        // under the root directory.
        Files.writeString(root.resolve("psdz.properties"), "HttpUpdate.ServerPort=" + port + "\n");
        Registry.getInstance().get(Configuration.class).setRootDirectory(root.toFile());
        HttpServer server = Registry.getInstance().get(HttpServer.class);

        assertTrue(server.start());
        // A second start while the server runs returns false rather than starting again.
        assertFalse(server.start());
        assertEquals(ServerStatus.RUNNING, server.getStatus());
        try (InputStream in = get(port, "/swe/swfl/SWFL_00002001.bin.5_0_0").getInputStream()) {
            assertArrayEquals(flashData, in.readAllBytes());
        }
        // The .. segment would lead from swe to psdz.properties in the root, and it gets 404 like
        // a missing file.
        assertEquals(404, get(port, "/swe/../psdz.properties").getResponseCode());
        // Same name but another version suffix, which does not exist, so 404.
        assertEquals(404, get(port, "/swe/swfl/SWFL_00002001.bin.6_0_0").getResponseCode());

        assertTrue(server.stop());
        assertEquals(ServerStatus.STOPPED, server.getStatus());
        // After stop nothing accepts connections on the port, so getResponseCode throws
        // IOException.
        assertThrows(IOException.class, () -> get(port, "/swe/swfl/SWFL_00002001.bin.5_0_0").getResponseCode());
    }
}
