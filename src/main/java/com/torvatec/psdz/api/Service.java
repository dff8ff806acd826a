package com.torvatec.psdz.api;

/**
 * Marker for the library's API services. Each service interface names its implementor for the
 * registry, and callers obtain instances from the registry.
 */
public interface Service {
}
