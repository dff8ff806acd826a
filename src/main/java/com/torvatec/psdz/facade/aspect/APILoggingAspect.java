package com.torvatec.psdz.facade.aspect;

import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;

/**
 * The API logging aspect in plain Java. The woven facades take the single instance through
 * {@link #aspectOf()} and reach the event manager through {@link #eventManager()}.
 * The event manager is looked up in the registry on first use, so the aspect exists before the
 * registry knows one.
 */
public class APILoggingAspect {

	private static final APILoggingAspect INSTANCE = new APILoggingAspect();

	private EventManagerInternal mEventManagerInternal;

	private APILoggingAspect() {
	}

	public static APILoggingAspect aspectOf() {
		return INSTANCE;
	}

	public static EventManagerInternal eventManager() {
		return INSTANCE.getEventManagerInternal();
	}

	private synchronized EventManagerInternal getEventManagerInternal() {
		if (mEventManagerInternal == null) {
			mEventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
		}
		return mEventManagerInternal;
	}
}
