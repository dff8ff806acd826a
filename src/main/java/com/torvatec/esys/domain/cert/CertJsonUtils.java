/*
 * Reads and writes the certificate JSON files through one shared pretty-printing Gson. Writing
 * goes through save, which creates the parent directory and stores UTF-8 text. Files of memory
 * objects are wrapped in MemoryObjectsFile, a VIN string plus an ordered set. Reading takes an
 * already parsed JsonObject, either as such a file or as the backend calculation result.
 * toMemoryObjects reduces that result's calculated objects to their memory objects.
 */
package com.torvatec.esys.domain.cert;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.FetchCertificatesBindingsAndKeypacksCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityCalculatedObjectCto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;

/**
 * The JSON files of the certificate management: backend responses (the library's calculation
 * result), request files (VIN and memory objects) and binding distributions (memory objects).
 */
public final class CertJsonUtils {

	/**
	 * Gson instances are thread-safe, so one instance serves every static call.
	 */
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	private CertJsonUtils() {
	}

	/** Content of a request file and of a binding distribution file. */
	static final class MemoryObjectsFile {
		/**
		 * The field names are the JSON keys, so renaming them changes the file format.
		 */
		String vin;
		/**
		 * Insertion order is kept, so objects are written in the order they were added.
		 */
		Set<SecurityMemoryObjectEto> memoryObjects = new LinkedHashSet<>();
	}

	static void save(File file, Object content) throws EsysException {
		// Taking the absolute file first gives a bare relative name such as "x.json" a non-null
		// parent directory.
		EsysFileUtils.makeDirsIfNotExist(file.getAbsoluteFile().getParentFile());
		EsysFileUtils.saveFileEncodingUTF8(file, GSON.toJson(content));
	}

	static void saveMemoryObjects(File file, VIN vin, Set<SecurityMemoryObjectEto> objects) throws EsysException {
		MemoryObjectsFile content = new MemoryObjectsFile();
		// With a null VIN the field stays null, and Gson leaves null fields out of the output by
		// default.
		content.vin = vin == null ? null : vin.getVIN();
		// The objects argument must not be null, since addAll throws on it.
		content.memoryObjects.addAll(objects);
		save(file, content);
	}

	static MemoryObjectsFile readMemoryObjects(JsonObject json) {
		MemoryObjectsFile content = GSON.fromJson(json, MemoryObjectsFile.class);
		// An explicit "memoryObjects": null in the JSON overwrites the initialised set, so it is
		// reset to keep callers free of null checks.
		if (content.memoryObjects == null) {
			content.memoryObjects = new LinkedHashSet<>();
		}
		return content;
	}

	static FetchCertificatesBindingsAndKeypacksCalculationResultCto readResponse(JsonObject json) {
		return GSON.fromJson(json, FetchCertificatesBindingsAndKeypacksCalculationResultCto.class);
	}

	static Set<SecurityMemoryObjectEto> toMemoryObjects(Set<SecurityCalculatedObjectCto> calculated) {
		Set<SecurityMemoryObjectEto> result = new LinkedHashSet<>();
		if (calculated != null) {
			for (SecurityCalculatedObjectCto object : calculated) {
				// Calculated objects without a memory object are dropped, and a null input set
				// gives an empty result.
				if (object.getMemoryObject() != null) {
					result.add(object.getMemoryObject());
				}
			}
		}
		return result;
	}

	/**
	 * @return the bindings of a backend response file
	 */
	public static Set<SecurityMemoryObjectEto> getBindingContainersFromJson(JsonObject json) {
		return toMemoryObjects(readResponse(json).getCalculatedBindings());
	}

	/**
	 * @return the other bindings of a binding distribution file
	 */
	public static Set<SecurityMemoryObjectEto> getOtherBindingsFromJson(JsonObject json) {
		// Only BINDING and OTHER_BINDING objects are kept. For example, a file holding a
		// CERTIFICATE, a BINDING and an OTHER_BINDING yields two objects. The HashSet does not
		// keep the file's order.
		Set<SecurityMemoryObjectEto> result = new HashSet<>();
		for (SecurityMemoryObjectEto object : readMemoryObjects(json).memoryObjects) {
			if (object.getType() == SecurityMemoryObjectTypeEto.OTHER_BINDING || object.getType() == SecurityMemoryObjectTypeEto.BINDING) {
				result.add(object);
			}
		}
		return result;
	}
}
