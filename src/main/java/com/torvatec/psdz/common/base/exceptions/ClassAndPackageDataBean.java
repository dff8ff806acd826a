package com.torvatec.psdz.common.base.exceptions;

/**
 * Class and package of the code that raised a message.
 */
public class ClassAndPackageDataBean {

	private final String mClassName;
	private final String mPackage;

	public ClassAndPackageDataBean(String pClassName, String pPackage) {
		mClassName = pClassName;
		mPackage = pPackage;
	}

	public String getClassName() {
		return mClassName;
	}

	public String getPackage() {
		return mPackage;
	}

	@Override
	public String toString() {
		return mPackage + "." + mClassName;
	}
}
