package com.torvatec.psdz.common.base.file;

import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.Version;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * File helpers.
 */
public final class Files {

	public static final char SEPARATOR_CHAR = File.separatorChar;

	/**
	 * The first "version" entry of a file: a property (version=1.2.3) or an XML attribute or
	 * element (version="1.2.3", &lt;version&gt;1.2.3&lt;/version&gt;).
	 */
	private static final Pattern VERSION = Pattern
			.compile("(?i)version\\s*(?:=|:|>)\\s*[\"']?\\s*(\\d+(?:\\.\\d+){0,2})");

	private Files() {
	}

	/**
	 * Reads the version that a data file declares.
	 *
	 * @return the version, or 0.0.0 when the file does not exist, cannot be read or declares none
	 */
	public static Version getVersionFrom(File pDirectory, String pFileName) {
		Precondition.notNull(pFileName, "pFileName");
		File file = new File(pDirectory, pFileName);
		if (file.isFile()) {
			try {
				String content = new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
						.replaceFirst("^\\uFEFF?\\s*<\\?xml[^>]*\\?>", "");
				Matcher m = VERSION.matcher(content);
				if (m.find()) {
					return Version.valueOf(m.group(1));
				}
			} catch (IOException e) {
				// unreadable: no version
			}
		}
		return new Version(0, 0, 0);
	}
}
