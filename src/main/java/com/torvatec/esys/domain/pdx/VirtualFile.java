package com.torvatec.esys.domain.pdx;

import java.io.File;

/**
 * A file of an opened PDX container: where it lies unpacked, and its path inside the container.
 */
public class VirtualFile extends File {

	private static final long serialVersionUID = 1L;

	private final String containerPath;

	public VirtualFile(File file, String containerPath) {
		super(file.getPath());
		this.containerPath = containerPath;
	}

	public VirtualFile(String pathname) {
		this(new File(pathname), new File(pathname).getName());
	}

	/**
	 * @return the path inside the container, e.g. "swe/cafd_00001234.xml.001_002_003"
	 */
	public String getContainerPath() {
		return containerPath;
	}

	/**
	 * @return the file name inside the container
	 */
	public String getFilename() {
		int slash = Math.max(containerPath.lastIndexOf('/'), containerPath.lastIndexOf('\\'));
		return slash < 0 ? containerPath : containerPath.substring(slash + 1);
	}

	/**
	 * @return the file name with its extension
	 */
	public String getNameWithExt() {
		return getFilename();
	}

	/**
	 * @return the file name, as shown and looked up in the container tree
	 */
	@Override
	public String toString() {
		return getFilename();
	}
}
