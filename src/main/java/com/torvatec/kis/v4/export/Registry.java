package com.torvatec.kis.v4.export;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Registry for simple dependecy injection.
 * 
 * This can be used by application to map an interface,
 * provided by the KIS, to its own implementation.
 * It needs an properties-file ("kis.properties") in the
 * applications classpath which sets several classnames to
 * interface classes. If a class name on the right side
 * of a '=' operator can not be found, this could not be 
 * used for dependency injection.
 * 
 * Example line in properties file:
 * 
 * com.torvatec.kis.v4.export.Auswertelogik.class=com.torvatec.kis.v4.bem.BEMAuswerteLogik
 * 
 * Needed for this implementation: class com.torvatec.kis.v4.bem.BEMAuswerteLogik.class
 * must implement the interface com.torvatec.kis.v4.export.Auswertelogik
 *
 */

public final class Registry {
	
	/**
	 * Binds one implementation class. In singleton mode it holds a single instance created once,
	 * otherwise a new instance is made on each get().
	 */
	private static final class Description {
		
		private final Class mImplementation;
		private final boolean mIsSingleton;
		private Object mInstance;

		/**
		 * A singleton is instantiated here, so a failing no-arg constructor surfaces as
		 * IllegalArgumentException at registration time, not later in get().
		 */
		private Description(Class pInterface, Class pImplementation,
				boolean pIsSingleton) throws IllegalArgumentException {
			if (pInterface == null) {
				throw new IllegalArgumentException("interface must not be null");
			}
			if (pImplementation == null) {
				throw new IllegalArgumentException("implementation class must not be null");
			}
			if (!pInterface.isAssignableFrom(pImplementation)) {
				throw new IllegalArgumentException("class " + pImplementation.getName()
						+ " does not implement interface "
						+ pInterface.getName());
			}
			mIsSingleton = pIsSingleton;
			mImplementation = pImplementation;
			if (mIsSingleton) {
				try {
					mInstance = mImplementation.newInstance();
				} catch (Exception e) {
					throw new IllegalArgumentException(
							"could not create singleton", e);
				}
			}
		}

		/**
		 * Non-singletons are created through the no-arg constructor on every call, and failures
		 * are wrapped in IllegalStateException.
		 */
		public Object get() {
			if (mIsSingleton) {
				return mInstance;
			} else {
				try {
					return mImplementation.newInstance();
				} catch (Exception e) {
					throw new IllegalStateException("could not create object",
							e);
				}
			}
		}

		public Class getImplementation() {
			return mImplementation;
		}
		
		public boolean isSingleton() {
			return mIsSingleton;
		}
		
	}

	private static final Logger sLOG = Logger.getLogger(Registry.class);
	
	public static final String KIS_PROPERTIES = "kis.properties";
	/**
	 * Read only when a new Registry is constructed, so initialize() must run before getInstance()
	 * creates it.
	 */
	private static String sKISProperties = KIS_PROPERTIES;

	private final Map<Class, Description> mMap;

	private static Registry sRegistry;

	private Properties mProperties = new Properties();

	/**
	 * A missing resource is only logged. The properties then stay empty and get() returns null.
	 */
	private Registry() {
		mMap = new HashMap<Class, Description>();
		InputStream input = Thread.currentThread().getContextClassLoader()
				.getResourceAsStream(sKISProperties);
		if (input == null) {
			sLOG.error("resource " + sKISProperties + " not found");
		} else {
			try {
				// System properties act as defaults. A key absent from the file is still found if
				// set as a system property, but only when the file was found.
				mProperties = new Properties(System.getProperties());
				mProperties.load(input);
			} catch (Exception e) {
				sLOG.error("resource " + sKISProperties + " could not be loaded " + e);
			} finally {
				try {
					input.close();
				} catch (IOException e) {
					sLOG.error("resource " + sKISProperties + " could not be closed " + e);
				}
			}
		}
	}

	/**
	 * Destroys the singleton instances that have been created by this registry.
	 * After this method has been called, the registry can only be used, after
	 * the singletons have been added again or the class names to interface
	 * mappping have been added. 
	 */
	public static synchronized void destroy() {
		// Only Closeable singletons are closed. Close errors are logged so the remaining
		// singletons still get closed. Non-singleton instances are not tracked.
		if (sRegistry != null) {
			for (Description description : sRegistry.mMap.values()) {
				if (description.isSingleton()) {
					if (description.get() instanceof Closeable) {
						try {
							((Closeable)description.get()).close();
						} catch (IOException | RuntimeException e) {
							sLOG.error("ignored exception during destroy", e);
						}
					}	
				}
			}
			sRegistry.mMap.clear();
		}
		// The next getInstance() rereads the properties resource.
		sRegistry = null;
	}
	
	public static synchronized Registry getInstance() {
		if (sRegistry == null) {
			sRegistry = new Registry();
		}
		return sRegistry;
	}

	/**
	 * Reinitializes the Registry with another ressource name for the properties file.
	 * This method should be performed in a JUnit testcase class "setUpBeforeClass" method.
	 * Right before this, a call to destroy() can be performed in that method.
	 * @param pRessourceName must not be null
	 */
	public static synchronized void initialize(String pRessourceName) {
		// Only drops the reference and does not close singletons, so call destroy() first to close
		// them.
		if (pRessourceName == null) {
			throw new IllegalArgumentException("RessourceName must not be null");
		}
		sRegistry = null;
		sKISProperties = pRessourceName;
	}
	
	/**
	 * Rejects every interface except Auswertelogik. The first lookup is cached in mMap. Returns
	 * null when "<interface name>.class" is not set.
	 */
	public synchronized Object get(Class pInterface) {
		if (!pInterface.equals(Auswertelogik.class)) {
			throw new IllegalArgumentException(
					"This factory only produces objects implementing the interface "
							+ Auswertelogik.class.getName());
		}
		Description description = mMap.get(pInterface);
		if (description == null) {
			String className = mProperties.getProperty(pInterface
					.getName()
					+ ".class");
			if (className != null) {
				// A missing value or anything but "true" (case-insensitive) gives a new instance
				// per call.
				boolean isSingleton = Boolean.parseBoolean(mProperties
						.getProperty(pInterface.getName() + ".singleton"));
				Class implementation = null;
				try {
					implementation =
							Thread.currentThread().getContextClassLoader()
							.loadClass(className);
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(
							"could not load class for classname " + className, e);
				}
				// Throws IllegalArgumentException if the class does not implement the interface. A
				// singleton is created at this point.
				description = new Description(pInterface, implementation, isSingleton);
				mMap.put(pInterface, description);
			}
		}
		return description == null ? null : description.get();
	}

	/**
	 * Replaces any earlier binding without closing its singleton and returns the previous
	 * implementation class, or null. Accepts any interface, though get() serves only
	 * Auswertelogik.
	 */
	public Class put(Class pInterface, Class pImplementation,
			boolean pIsSingleton) {
		Description description = new Description(pInterface,
				pImplementation, pIsSingleton);
		Description old = mMap.put(pInterface, description);
		return old == null ? null : old.getImplementation();
	}

}
