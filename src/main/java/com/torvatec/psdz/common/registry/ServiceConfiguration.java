package com.torvatec.psdz.common.registry;

/**
 * Settings the registry reads from the annotations of a service type.
 */
public final class ServiceConfiguration {

	/**
	 * How long an instance built by the registry lives.
	 */
	public enum ServiceScope {
		/** One instance for the whole process. */
		SINGLETON,
		/** One instance per connection session. */
		SESSION,
		/** A new instance on every request. */
		DEFAULT
	}

	private ServiceConfiguration() {
	}
}
