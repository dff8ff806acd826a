package com.torvatec.esys.domain;

/**
 * The properties of an opened vehicle connection, passed to the modules when it opens.
 */
public class ConnectionProperties {

	private final String url;

	/**
	 * @param url the address of the connection, e.g. "tcp://192.168.0.1:6801", or null
	 */
	public ConnectionProperties(String url) {
		this.url = url;
	}

	/**
	 * @return the address of the connection, or null if it has none
	 */
	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		return String.valueOf(url);
	}
}
