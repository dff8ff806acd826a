package com.torvatec.esys.domain.pdx;

import java.util.Objects;

/**
 * A base variant (ECU kind) of the ODX data, with the type of its ODX layer.
 */
public class BaseVariant implements Comparable<BaseVariant> {

	private final String name;

	private final String type;

	public BaseVariant(String name, String type) {
		this.name = name == null ? "" : name;
		this.type = type == null ? "" : type;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	@Override
	public int compareTo(BaseVariant o) {
		return name.compareTo(o.name);
	}

	/**
	 * Base variants are the same when their names are.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof BaseVariant && ((BaseVariant) obj).name.equals(name);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(name);
	}

	@Override
	public String toString() {
		return name;
	}
}
