// Stand-in for a remote security backend (test equipment on this machine); no part of the product.
package com.torvatec.standin.backend;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import com.google.gson.JsonElement;

/**
 * Requests that a backend works on in the background: each gets a request id, under which the
 * caller polls until the answer is there.
 */
final class PolledRequests {

    private final ExecutorService mWorkers = Executors.newFixedThreadPool(2, pRunnable -> {
        Thread thread = new Thread(pRunnable, "standin-backend-worker");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, Future<JsonElement>> mRequests = new ConcurrentHashMap<>();

    /** @return the id of the new request */
    String submit(Callable<JsonElement> pWork) {
        String id = UUID.randomUUID().toString();
        mRequests.put(id, mWorkers.submit(pWork));
        return id;
    }

    /**
     * @return the answer, or null while the request is still being worked on
     * @throws Exchange.Refused 400 for an unknown id, 500 if the work failed
     */
    JsonElement poll(String pId) throws Exchange.Refused {
        Future<JsonElement> future = mRequests.get(pId);
        if (future == null) {
            throw new Exchange.Refused(400, "unknown request id " + pId);
        }
        if (!future.isDone()) {
            return null;
        }
        try {
            return future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new Exchange.Refused(500, "interrupted");
        } catch (ExecutionException e) {
            throw new Exchange.Refused(500, "calculation failed: " + e.getCause());
        }
    }
}
