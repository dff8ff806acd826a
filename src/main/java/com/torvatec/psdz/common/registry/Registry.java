package com.torvatec.psdz.common.registry;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.connection.facade.ConnectionImpl;

/**
 * Builds the services of the library from the annotations of their types.
 * <p>
 * A type marked with {@link RegistryTypeAPI} or {@link RegistryTypeInternal} names its implementor and scope; an
 * unmarked concrete class is its own implementor and lives as a singleton. The implementor is built through its
 * constructor with the most parameters (any visibility); each parameter is again taken from the registry, except
 * {@link ConnectionSessionData} and {@link ConnectionInternal}, which come from the session asked for.
 * Instances are kept per implementor, so two interfaces with one implementor share it.
 */
public final class Registry {

	private static Registry sInstance;

	private final Map<Class<?>, Object> mSingletons = new HashMap<>();

	private final Map<ConnectionSessionData, Map<Class<?>, Object>> mSessions = new WeakHashMap<>();

	private final Set<Class<?>> mUnderConstruction = new HashSet<>();

	private Registry() {
	}

	public static synchronized Registry getInstance() {
		if (sInstance == null) {
			sInstance = new Registry();
		}
		return sInstance;
	}

	/**
	 * Returns the service of the given type for a caller without a connection. Session scoped services cannot be had
	 * this way.
	 */
	public <T> T get(Class<T> pType) {
		return get(pType, null);
	}

	/**
	 * Returns the service of the given type; session scoped services belong to the given session.
	 */
	public synchronized <T> T get(Class<T> pType, ConnectionSessionData pSession) {
		if (pType == null) {
			throw new IllegalArgumentException("pType must not be null");
		}
		Class<?> implementor = getImplementor(pType);
		ServiceConfiguration.ServiceScope scope = getScope(pType);
		switch (scope) {
		case SINGLETON:
			return pType.cast(getOrCreate(mSingletons, implementor, null));
		case SESSION:
			if (pSession == null) {
				throw new IllegalStateException(pType.getName() + " is session scoped and needs a connection");
			}
			Map<Class<?>, Object> sessionServices = mSessions.computeIfAbsent(pSession, s -> new HashMap<>());
			return pType.cast(getOrCreate(sessionServices, implementor, pSession));
		default:
			return pType.cast(create(implementor, pSession));
		}
	}

	/**
	 * Drops the session scoped services of an ended session. They refer to their session, so the weak key alone
	 * never frees them.
	 */
	public synchronized void release(ConnectionSessionData pSession) {
		mSessions.remove(pSession);
	}

	private Object getOrCreate(Map<Class<?>, Object> pInstances, Class<?> pImplementor, ConnectionSessionData pSession) {
		Object instance = pInstances.get(pImplementor);
		if (instance == null) {
			instance = create(pImplementor, pSession);
			pInstances.put(pImplementor, instance);
		}
		return instance;
	}

	private Object create(Class<?> pImplementor, ConnectionSessionData pSession) {
		if (pImplementor.isInterface() || Modifier.isAbstract(pImplementor.getModifiers())) {
			throw new IllegalStateException("No implementor registered for " + pImplementor.getName());
		}
		if (!mUnderConstruction.add(pImplementor)) {
			throw new IllegalStateException("Cyclic dependency while creating " + pImplementor.getName());
		}
		try {
			Constructor<?> constructor = null;
			for (Constructor<?> candidate : pImplementor.getDeclaredConstructors()) {
				if (constructor == null || candidate.getParameterCount() > constructor.getParameterCount()) {
					constructor = candidate;
				}
			}
			Class<?>[] parameterTypes = constructor.getParameterTypes();
			Object[] arguments = new Object[parameterTypes.length];
			for (int i = 0; i < parameterTypes.length; i++) {
				arguments[i] = resolveParameter(parameterTypes[i], pSession, pImplementor);
			}
			constructor.setAccessible(true);
			return constructor.newInstance(arguments);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			throw new IllegalStateException("Creating " + pImplementor.getName() + " failed", cause);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Creating " + pImplementor.getName() + " failed", e);
		} finally {
			mUnderConstruction.remove(pImplementor);
		}
	}

	private Object resolveParameter(Class<?> pParameterType, ConnectionSessionData pSession, Class<?> pImplementor) {
		if (pParameterType == ConnectionSessionData.class || pParameterType == ConnectionInternal.class) {
			if (pSession == null) {
				throw new IllegalStateException(pImplementor.getName() + " needs a connection");
			}
			return pParameterType == ConnectionSessionData.class ? pSession : new ConnectionImpl(pSession);
		}
		return get(pParameterType, pSession);
	}

	private static Class<?> getImplementor(Class<?> pType) {
		RegistryTypeAPI api = pType.getAnnotation(RegistryTypeAPI.class);
		if (api != null) {
			try {
				return checkImplementor(pType, Class.forName(api.implementor(), true, pType.getClassLoader()));
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException("Implementor of " + pType.getName() + " not found: " + api.implementor(), e);
			}
		}
		RegistryTypeInternal internal = pType.getAnnotation(RegistryTypeInternal.class);
		if (internal != null) {
			return checkImplementor(pType, internal.implementor());
		}
		return pType;
	}

	/**
	 * A concrete class whose annotation names a type that is no subtype of it is built itself.
	 */
	private static Class<?> checkImplementor(Class<?> pType, Class<?> pImplementor) {
		if (pType.isAssignableFrom(pImplementor)) {
			return pImplementor;
		}
		if (!pType.isInterface()) {
			return pType;
		}
		throw new IllegalStateException(pImplementor.getName() + " does not implement " + pType.getName());
	}

	private static ServiceConfiguration.ServiceScope getScope(Class<?> pType) {
		RegistryTypeAPI api = pType.getAnnotation(RegistryTypeAPI.class);
		if (api != null) {
			return api.scope();
		}
		RegistryTypeInternal internal = pType.getAnnotation(RegistryTypeInternal.class);
		if (internal != null) {
			return internal.scope();
		}
		return ServiceConfiguration.ServiceScope.SINGLETON;
	}
}
