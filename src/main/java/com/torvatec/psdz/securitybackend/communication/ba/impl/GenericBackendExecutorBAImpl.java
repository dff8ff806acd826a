/*
 * Runs backend requests asynchronously on a cached thread pool. initRequestRunnable wraps the
 * parameter, its request data and the service in a GenericBackendRunnable, and execute submits
 * that runnable and returns without waiting.
 */
package com.torvatec.psdz.securitybackend.communication.ba.impl;

import com.torvatec.psdz.securitybackend.communication.ba.GenericBackendExecutorBA;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.bci.SecurityBackendServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.BackendRequestParameter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This class is responsible for executing Requests to the Backends asynchronously in a
 * generic way.
 *
 */
public class GenericBackendExecutorBAImpl implements GenericBackendExecutorBA {

	/**
	 * Name passed to SimpleThreadFactory for the pool threads.
	 */
	private static final String BACKEND_NAME = "Backend";
	/** The executor service executing the requests in parallel. */
	private final ExecutorService executorService;

	public GenericBackendExecutorBAImpl() {
		// A cached pool creates threads on demand and reuses idle ones, so many requests can run
		// in parallel.
		executorService = Executors.newCachedThreadPool(new SimpleThreadFactory(BACKEND_NAME));
	}

	@Override
	public Runnable initRequestRunnable(final BackendRequestParameter pParameter,SecurityBackendServiceBCI pSecurityBackendServiceBCI) {
		return new GenericBackendRunnable(pParameter, pParameter.getRequestData(),pSecurityBackendServiceBCI);
	}

	@Override
	public void execute(final SendRequestToSecurityBackendParameter parameter,final Runnable runnable) {
		// The Future returned by submit is discarded, so an exception thrown by the runnable is
		// held in that Future and not passed back to the caller.
		executorService.submit(runnable);
	}

}
