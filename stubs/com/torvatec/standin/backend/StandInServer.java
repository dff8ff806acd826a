// Stand-in for a remote security backend (test equipment on this machine); no part of the product.
package com.torvatec.standin.backend;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

/**
 * An HTTP or HTTPS server of one stand-in backend, bound to 127.0.0.1 only. A port of 0 takes a
 * free port. Each request goes to {@link #handle(Exchange)}; a refused request is answered with
 * its status and the JSON error body, any other failure with 500.
 */
abstract class StandInServer {

    private final String mName;
    private HttpServer mServer;
    private ExecutorService mThreads;

    StandInServer(String pName) {
        mName = pName;
    }

    String getName() {
        return mName;
    }

    /**
     * @param pTls null for plain HTTP
     * @param pNeedClientCertificate true to demand a client certificate issued by the stand-in CA
     */
    void start(int pPort, SSLContext pTls, boolean pNeedClientCertificate) throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), pPort);
        if (pTls == null) {
            mServer = HttpServer.create(address, 0);
        } else {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(pTls) {
                @Override
                public void configure(HttpsParameters pParams) {
                    SSLParameters parameters = getSSLContext().getDefaultSSLParameters();
                    if (pNeedClientCertificate) {
                        parameters.setNeedClientAuth(true);
                    } else {
                        parameters.setWantClientAuth(true);
                    }
                    pParams.setSSLParameters(parameters);
                }
            });
            mServer = https;
        }
        mServer.createContext("/", pHttp -> {
            Exchange exchange = new Exchange(pHttp);
            try {
                handle(exchange);
            } catch (Exchange.Refused e) {
                exchange.sendError(e.mStatus, e.getMessage());
            } catch (RuntimeException | GeneralSecurityException e) {
                exchange.sendError(500, mName + ": " + e);
            } finally {
                pHttp.close();
            }
        });
        mThreads = Executors.newCachedThreadPool();
        mServer.setExecutor(mThreads);
        mServer.start();
    }

    /** @return the base URL, e.g. https://127.0.0.1:40123 */
    String getBaseUrl() {
        String scheme = mServer instanceof HttpsServer ? "https" : "http";
        return scheme + "://127.0.0.1:" + mServer.getAddress().getPort();
    }

    void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mThreads.shutdownNow();
        }
    }

    abstract void handle(Exchange pExchange) throws IOException, Exchange.Refused, GeneralSecurityException;
}
