package com.torvatec.psdz.common.base.exceptions;

/**
 * Finds where in the library code an exception was raised.
 */
public final class ExceptionHandler {

	/** Frames of these packages are the exception infrastructure, not the raising code. */
	private static final String[] INFRASTRUCTURE_PACKAGES = { "com.torvatec.psdz.api.exceptions",
			"com.torvatec.psdz.common.base", "java.", "javax.", "jdk.", "sun." };

	private ExceptionHandler() {
	}

	/**
	 * @return class (simple name, without outer class) and package of the topmost frame that is
	 *         not exception infrastructure or JDK code; null if there is none
	 */
	public static ClassAndPackageDataBean extractClassAndPackageOfCaller(StackTraceElement[] pStackTrace) {
		if (pStackTrace == null) {
			return null;
		}
		for (StackTraceElement element : pStackTrace) {
			String className = element.getClassName();
			if (!isInfrastructure(className)) {
				int dot = className.lastIndexOf('.');
				String packageName = dot < 0 ? "" : className.substring(0, dot);
				String simpleName = className.substring(dot + 1);
				int dollar = simpleName.indexOf('$');
				if (dollar > 0) {
					simpleName = simpleName.substring(0, dollar);
				}
				return new ClassAndPackageDataBean(simpleName, packageName);
			}
		}
		return null;
	}

	private static boolean isInfrastructure(String pClassName) {
		for (String prefix : INFRASTRUCTURE_PACKAGES) {
			if (pClassName.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}
}
