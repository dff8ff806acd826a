/*
 * Exposes the public HttpServer interface by passing start, stop and status requests unchanged to
 * the HttpServerBCI given at construction, adding no logic of its own.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.HttpServer;
import com.torvatec.psdz.api.data.ServerStatus;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.http.server.bci.HttpServerBCI;

public class HttpServerBF implements HttpServer {

	private final HttpServerBCI mHttpServerBCI;
	
	
	public HttpServerBF(final HttpServerBCI pHttpServerBCI) {
		mHttpServerBCI = pHttpServerBCI;
	}
	
	/**
	 * @throws PSdZRuntimeException 
	 */
	@Override
	@LogAPI
	public boolean start() throws PSdZRuntimeException  {
		// The boolean result and any PSdZRuntimeException come straight from the backend.
		return mHttpServerBCI.start();
	}

	/**
	 * @throws PSdZRuntimeException 
	 */
	@Override
	@LogAPI
	public boolean stop() throws PSdZRuntimeException  {
		return mHttpServerBCI.stop();
	}

	@Override
	@LogAPI
	public ServerStatus getStatus() {
		return mHttpServerBCI.getStatus();
	}

}
