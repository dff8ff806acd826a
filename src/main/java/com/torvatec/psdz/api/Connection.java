package com.torvatec.psdz.api;

/**
 * Handle of an open vehicle connection. Callers pass it back to the API services; the library
 * works with its internal form.
 */
public interface Connection {
}
