/*
 * Starts EsysBatch commands with arguments as given on the command line, then checks the return
 * code, the console text and the files written. Settings go to a config folder that is set by a
 * system property before all tests and cleared after, so proxy changes land there. Each test gets
 * its own work folder for definitions and batch configs. The proxy-setting test removes the proxy
 * again at its end so later tests start without one.
 */
package com.torvatec.esys.domain.batch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.batch.pdx.PDXContainerDefinitionLogic;
import com.torvatec.esys.domain.batch.pdx.PDXContainerDefinitionType;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

/** Runs the batch commands that need no vehicle and no backend, as a user starts them. */
class EsysBatchTest {

    /**
     * Namespace of the definition and merge XML files written below.
     */
    private static final String NS = "http://torvatec.com/2010/esys.data.pdxcontainerdefinition";

    @TempDir
    static Path configDir;

    /**
     * Fresh for each test, unlike the static config folder shared by all tests.
     */
    @TempDir
    Path dir;

    /**
     * Collects what a command prints; JUnit makes a new test instance per test method by default,
     * so each test starts with an empty console.
     */
    private final StringBuilder console = new StringBuilder();

    @BeforeAll
    static void useTempConfigDir() {
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, configDir.toString());
    }

    @AfterAll
    static void forgetConfigDir() {
        System.clearProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR);
    }

    private StandardBatchReturnCode run(String... args) {
        // The result is cast, so a return code that is not a StandardBatchReturnCode fails the
        // test with a ClassCastException.
        return (StandardBatchReturnCode) EsysBatch.run(args, null, console);
    }

    private Path definition(String name, String project, String... containers) throws Exception {
        // Container names are inserted as given, without escaping, so they must hold no XML
        // markup.
        StringBuilder xml = new StringBuilder("<d:PDXContainerDefinition xmlns:d=\"" + NS + "\" project=\"" + project + "\">");
        for (String container : containers) {
            xml.append("<d:PDXContainer>").append(container).append("</d:PDXContainer>");
        }
        return Files.writeString(dir.resolve(name), xml.append("</d:PDXContainerDefinition>"));
    }

    @Test
    void listsTheContainersOfADefinition() throws Exception {
        Path definition = definition("def.xml", "P1", "A.pdx", "B.pdx");
        // The command reads its config from a properties file in which DEFINITION names the
        // definition to list.
        Path config = Files.writeString(dir.resolve("batch.properties"), "DEFINITION=" + definition + "\n");
        assertEquals(StandardBatchReturnCode.RETURNCODE_OK, run("pdxDefinition", config.toString()));
        // Each container is printed indented by two spaces.
        assertTrue(console.toString().contains("  B.pdx"), console.toString());
    }

    @Test
    void mergesDefinitionsGivenInline() throws Exception {
        definition("one.xml", "P1", "A.pdx", "B.pdx");
        definition("two.xml", "P2", "B.pdx", "C.pdx");
        // The merge file names its definitions and its target relative to its own folder. The out
        // folder does not exist yet and is made by the command.
        Path merge = Files.writeString(dir.resolve("merge.xml"), "<m:PDXContainerDefinitionMerge xmlns:m=\"" + NS + "\" target=\"out/all.xml\">"
                + "<m:PDXContainerDefinition>one.xml</m:PDXContainerDefinition><m:PDXContainerDefinition>two.xml</m:PDXContainerDefinition>"
                + "</m:PDXContainerDefinitionMerge>");
        // Keys are given inline, separated by ::, instead of in a file; the extra NOTE key does
        // not stop the command.
        assertEquals(StandardBatchReturnCode.RETURNCODE_OK, run("pdxDefinitionMerge", "MERGE=" + merge + "::NOTE=inline"));
        File target = dir.resolve("out/all.xml").toFile();
        PDXContainerDefinitionType merged = (PDXContainerDefinitionType) new PDXContainerDefinitionLogic().open(target);
        // B.pdx appears once and first-seen order is kept; the project comes from the first
        // definition.
        assertEquals(List.of("A.pdx", "B.pdx", "C.pdx"), merged.getPDXContainer());
        assertEquals("P1", merged.getProject());
    }

    @Test
    void removesTheProxyAndShowsItsStatus() throws Exception {
        assertEquals(StandardBatchReturnCode.RETURNCODE_OK, run("proxyRemove"));
        // Removing the proxy writes proxy.useProxy=false to the user properties in the config
        // folder.
        assertTrue(Files.readString(configDir.resolve("EsysUser.properties")).contains("proxy.useProxy=false"));
        // Cleared so the status check below sees only the output of proxyStatus.
        console.setLength(0);
        assertEquals(StandardBatchReturnCode.RETURNCODE_OK, run("proxyStatus"));
        assertTrue(console.toString().contains("No proxy is used."), console.toString());
    }

    @Test
    void setsAProxyThatTheBackendIsReachedThrough() throws Exception {
        // The permission-check URL is set to a loopback address so that the check request proxySet
        // makes can be recognised at the fake proxy.
        PropertyManager.setProperty("swl.sec.backend.02.url.check.permission", "http://127.0.0.1:9/checkSwlSecurityPermissions");
        // Port 0 takes any free port. Closing the socket at the end of this block makes accept
        // throw, which ends the proxy thread.
        try (ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Written on the proxy thread and read on the test thread, hence a thread-safe list.
            List<String> seen = new CopyOnWriteArrayList<>();
            Thread proxyThread = new Thread(() -> {
                // the proxy refuses each request the way the backend refuses unknown credentials
                while (true) {
                    try (Socket client = proxy.accept()) {
                        // Only the request line is kept; a request sent through a proxy names the
                        // full target URL there.
                        seen.add(new BufferedReader(new InputStreamReader(client.getInputStream())).readLine());
                        client.getOutputStream().write(("HTTP/1.1 403 Forbidden\r\nContent-Type: application/json\r\nContent-Length: 35\r\n"
                                + "Connection: close\r\n\r\n{\"errorCode\": 403, \"errorMsg\": \"no\"}").getBytes());
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            // A daemon thread cannot keep the JVM alive if its loop never ends.
            proxyThread.setDaemon(true);
            proxyThread.start();
            String config = "PROXY_HOST=127.0.0.1::PROXY_PORT=" + proxy.getLocalPort() + "::PROXY_EXCLUDE_LIST=http://intra.local/";
            // proxySet returns OK although the backend answer is 403, so a refusal still counts as
            // the proxy working.
            assertEquals(StandardBatchReturnCode.RETURNCODE_OK, run("proxySet", config), console.toString());
            // The single exclude entry is saved followed by a semicolon.
            assertEquals("http://intra.local/;", PropertyManager.getProperty("proxy.exceptionUrl"));
            // The first request reached the proxy and named the backend check URL, so the check
            // went through the proxy.
            assertTrue(!seen.isEmpty() && seen.get(0).contains("127.0.0.1:9/checkSwlSecurityPermissions"), seen.toString());
        }
        String saved = Files.readString(configDir.resolve("EsysUser.properties"));
        assertTrue(saved.contains("proxy.useProxy=true"), saved);
        run("proxyRemove");

        // nothing listens at the proxy port any more: the proxy is refused
        int deadPort;
        // Opening and closing a server socket yields a port that was free a moment ago and has no
        // listener afterwards.
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            deadPort = gone.getLocalPort();
        }
        console.setLength(0);
        // This time the config is a properties file with one key per line.
        Path dead = Files.writeString(dir.resolve("dead.properties"), "PROXY_HOST=127.0.0.1\nPROXY_PORT=" + deadPort + "\n");
        assertEquals(StandardBatchReturnCode.RETURNCODE_EXCEPTION, run("proxySet", dead.toString()), console.toString());
        // The connection to the dead port fails, and proxySet reports it on the console.
        assertTrue(console.toString().contains("The proxy does not work"), console.toString());
        run("proxyRemove");
    }

    @Test
    void refusesAConfigWithoutAKeyItNeedsAndUnknownCommands() throws Exception {
        Path config = Files.writeString(dir.resolve("proxy.properties"), "PROXY_PORT=8080\n");
        // PROXY_HOST is missing, so the command fails and names the missing key.
        assertEquals(StandardBatchReturnCode.RETURNCODE_EXCEPTION, run("proxySet", config.toString()));
        assertTrue(console.toString().contains("PROXY_HOST"), console.toString());
        // The failed command leaves proxy.useProxy false or unset.
        assertEquals("proxy.useProxy=false", "proxy.useProxy=" + PropertyManager.getProperty("proxy.useProxy", "false"));
        // An unknown command and a pdxDefinition call without its config argument both end with
        // the exception code.
        assertEquals(StandardBatchReturnCode.RETURNCODE_EXCEPTION, run("noSuchCommand"));
        assertEquals(StandardBatchReturnCode.RETURNCODE_EXCEPTION, run("pdxDefinition"));
    }
}
