package com.torvatec.esys.commons.util;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

/**
 * Utility methods for zip file handling, like zip creation, zip content
 * extraction.
 *
 */
public final class ZipFileUtils {

    private ZipFileUtils() {
    }
    
    private final static Logger LOGGER = Logger.getLogger(ZipFileUtils.class);
    
	/**
     * Creates a zip file.
     * 
     * @param listFiles	the list of files to be zipped
     * @param zipFile	the resulting zip file
     * @throws EsysException if the zip file could not be written
     */
    public static void createAndSaveZipFile(final List<File> listFiles, final File zipFile) throws EsysException {
    	EsysPreconditions.nonNull(listFiles);
    	EsysPreconditions.nonNull(zipFile);
    	       
    	// Closing the stream writes the zip central directory; the archive cannot be read if the
    	// stream is left unclosed.
    	try (ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zipFile))) {
    		for (File fileToZip : listFiles) {
    			// Each top-level entry is named by the file's own name only, so its parent path is
    			// dropped. Two inputs with the same name make ZipOutputStream throw a duplicate
    			// entry ZipException, which is reported as C900.
    			zipFile(fileToZip, fileToZip.getName(), zipOut);    			
    		}
    	} catch (IOException e) {
    		 throw new EsysException("C900",
    				new Object[] {zipFile.getName()}, e);
		}
    }
    
    /**
     * Adds one file, or a directory tree depth first. Directory entries always end in "/" and are
     * closed at once, since they carry no data.
     */
    private static void zipFile(File fileToZip, String fileName, ZipOutputStream zipOut) throws IOException {
    	  if (fileToZip.isDirectory()) {
    	    if (fileName.endsWith("/")) {
    	        zipOut.putNextEntry(new ZipEntry(fileName));
    	    } else {
    	        zipOut.putNextEntry(new ZipEntry(fileName + "/"));
    	    }
    	    zipOut.closeEntry();
    	    // Child entries are named after their parent entry, so the directory structure below
    	    // each top-level item is kept in the archive.
    	    File[] children = fileToZip.listFiles();
    	    for (File childFile : children) {
    	        zipFile(childFile, fileName + "/" + childFile.getName(), zipOut);
    	    }
    	    return;
    	  }
    	  // The file entry is left open here; the next putNextEntry or the closing of the stream
    	  // finishes it.
    	  try (FileInputStream fis = new FileInputStream(fileToZip)) {
    		  	ZipEntry zipEntry = new ZipEntry(fileName);
    		  	zipOut.putNextEntry(zipEntry);
    		  	byte[] bytes = new byte[1024];
    		  	int length;
    		  	// read returns -1 only at end of stream, so every chunk read, including the last
    		  	// partial one, is written.
    		  	while ((length = fis.read(bytes)) >= 0) {
    		  		zipOut.write(bytes, 0, length);
    		  	}
   
    	  }
    	}

    /**
     * The caller owns the returned ZipFile and must close it, for example with closeZipFile.
     */
    public static ZipFile createZipFile(final File zip)
            throws EsysException {
        EsysPreconditions.nonNull(zip);
        
        try {
            return new ZipFile(zip);
        } catch (ZipException e1) {
            throw new EsysException("C311",
                    new Object[] {zip.getAbsolutePath()}, e1);
        } catch (IOException e1) {
            throw new EsysException("C312",
                    new Object[] {zip.getAbsolutePath()}, e1);
        }
        
    }
    
    /**
     * Accepts null. A failing close goes to the error handler and is not rethrown.
     */
    public static void closeZipFile(final ZipFile zipFile) {
        try  {
            if (zipFile != null) {
                zipFile.close();                
            }
        } catch (IOException ex) {
            EsysFactory.createErrorHandler().handle(ex);
        }
    }
    
    /**
     * Returns the first entry, in archive order, whose name ends with fileName, so "a/b.txt" is
     * found by "b.txt". Returns null when no entry matches.
     */
    public static String getFileContentFromZipFile(final String fileName, final File zipFile) throws IOException {
        EsysPreconditions.nonNull(fileName);
        EsysPreconditions.nonNull(zipFile);
        try (ZipFile zip = new ZipFile(zipFile)) {
            for (final Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
                final ZipEntry entry = entries.nextElement();
                if (entry.getName().endsWith(fileName)) { // Check for nested structure
                    return getContentOfZipEntryAsString(zip, entry);
                }
            }
        }

        return null;
    }

    /**
     * Reads the whole entry into memory and decodes it with EsysFileUtils.UTF_8.
     */
    private static String getContentOfZipEntryAsString(final ZipFile zip, final ZipEntry entry) throws IOException {
        try (InputStream io = zip.getInputStream(entry);
                ByteArrayOutputStream result = new ByteArrayOutputStream()) {
            final byte[] buffer = new byte[1024];

            for (int length = 0; (length = io.read(buffer)) != -1;) {
                result.write(buffer, 0, length);
            }
            return result.toString(EsysFileUtils.UTF_8);
        }
    }
    
    /**
     * Extract whole content of a zip file.
     * 
     * @param zipFile
     *            the file that should be extracted.
     * @param toDir
     *            the target directory where to extract to.
     * @param deleteOnExit
     *            if <code>true</code> extracted files will be marked as deleted
     *            at JVM exit.
     * @return The names of all extracted files, ordered the same way as in the
     *         zip file.
     * @throws EsysException
     *             If the extraction fails.
     */
    public static String[] extract(final ZipFile zipFile, final File toDir,
            boolean deleteOnExit) throws EsysException {

        // A null selection means every entry is extracted.
        return extract(zipFile, toDir, null, deleteOnExit);
    }
    
    /**
     * Extract only selected entries of the zip file. Entries that are not 
     * specified in the selectedEntries list will not be unzipped and are ignored.
     * 
     * @param zipFile
     *            the file that should be extracted.
     * @param toDir
     *            the target directory where to extract to.
     * @param selectedEntries
     *            the file names of the entries to unzip. Only the specified entries
     *            will be extracted, all other entries will be ignored.
     * @return The names of all extracted files, ordered the same way as in the
     *         zip file.
     * @throws EsysException
     *             If the file cannot be opened as zip file or the extraction
     *             fails.
     */
    public static String[] extract(final File zipFile, final File toDir, final List<String> selectedEntries ) throws EsysException {
        
        EsysPreconditions.nonNull(zipFile);
        
        // The archive is closed after extraction and files are never marked for deletion. Open and
        // close failures are reported as C151.
        try (ZipFile zip = new ZipFile(zipFile)) {
            return extract(zip, toDir, selectedEntries, false);
        } catch (IOException ex) {
            throw new EsysException("C151",
                new Object[] {zipFile.getAbsolutePath()}, ex );
        } 
    }
    
    
    /**
     * Extracts a specific {@link ZipEntry} to the target directory with the
     * given entryName.
     * 
     * @param zipFile
     *            the {@link ZipFile} to extract from
     * @param zipEntry
     *            the {@link ZipEntry} to extract
     * @param toDir
     *            the target directory to which the files will be extracted
     * @param newName
     *            the name of zipEntry after extraction
     * @param deleteOnExit
     *            if <code>true</code> the unzipped file will be deleted after
     *            jvm exit.
     * @throws EsysException
     *             if any error occurs while extracting. Check the error message
     *             for more information.
     */
    public static void extract(final ZipFile zipFile, final ZipEntry zipEntry,
            final File toDir, final String newName, final boolean deleteOnExit)
            throws EsysException {

        EsysPreconditions.nonNull(zipFile);
        EsysPreconditions.nonNull(zipEntry);
        EsysPreconditions.nonNull(toDir);
        EsysPreconditions.nonNull(newName);

        // newName may hold sub-directories; missing parents are created first.
        final File dirTempFile = new File(toDir, newName);
        if (dirTempFile.getParentFile() != null) {
            EsysFileUtils.makeDirsIfNotExist(dirTempFile.getParentFile());
        }

        // The time is set after writing because the write itself updates the modification time.
        extractToTempFile(zipFile, zipEntry, dirTempFile);
        EsysFileUtils.deleteOnExit(deleteOnExit, dirTempFile);
        setLastModified(dirTempFile, zipEntry);
    }
    
    /*
     * Extracts all files or only selected files to the given directory.
     */
    private static String[] extract(final ZipFile zipFile, final File toDir,
            final List<String> selected, final boolean deleteOnExit)
            throws EsysException {

        EsysPreconditions.nonNull(zipFile);
        EsysPreconditions.nonNull(toDir);

        final long start = System.currentTimeMillis();
        try {
            final List<String> result = new ArrayList<>();
            for (final Enumeration<? extends ZipEntry> e = zipFile
                    .entries(); e.hasMoreElements();) {

                final ZipEntry ze = e.nextElement();
                final String name = ze.getName();

                // Selection compares full entry names exactly, including directory parts.
                if (selected == null || selected.contains(name)) {
                    final File target = new File(toDir, name);
                    // entries pointing outside the target directory are skipped
                    if (isInside(toDir, target)) {
                        extractSelected(zipFile, target,
                                deleteOnExit, result, ze, name);
                    }
                }
            }
            
            // Holds entry names in archive order, directory entries included, and leaves out
            // entries that were skipped.
            return result.toArray(new String[result.size()]);
        } catch (EsysException ex) {
            throw new EsysException("C152",
                new Object[] {zipFile.getName(), toDir.getAbsolutePath()}, ex);
        } finally {
            // Runs in finally, so the duration is logged for failed extractions too.
            if (ZipFileUtils.LOGGER.isDebugEnabled()) {
                ZipFileUtils.LOGGER.debug((System.currentTimeMillis() - start)
                        + " ms to extract \"" + zipFile.getName() + "\"");
            }
        }
    }

    /**
     * normalize() resolves "..". With toDir /t, the entry "../x" gives /x, which is not inside.
     * Path.startsWith compares whole name elements, so /t2/x does not count as inside /t.
     */
    private static boolean isInside(final File dir, final File file) {
        return file.toPath().toAbsolutePath().normalize()
                .startsWith(dir.toPath().toAbsolutePath().normalize());
    }

    /**
     * Creates the directory or writes the file for one entry, then records its name in result.
     */
    private static void extractSelected(final ZipFile zipFile,
            final File dirTempFile, final boolean deleteOnExit,
            final List<String> result, final ZipEntry ze, final String name)
            throws EsysException {
        ZipFileUtils.LOGGER.log(Log.TRACE, "Unzipping " + name);
        // check if subdir must be created
        if (ze.isDirectory()) {
            EsysFileUtils.makeDirsIfNotExist(dirTempFile);
            EsysFileUtils.deleteOnExit(deleteOnExit, dirTempFile);
        } else {
            final File dirP = dirTempFile.getParentFile();
            // Only a parent created here is marked for deletion, so directories that already
            // existed are kept on exit.
            if (!dirP.exists()) {
                EsysFileUtils.makeDirsIfNotExist(dirP);
                EsysFileUtils.deleteOnExit(deleteOnExit, dirP);
            }

            extractToTempFile(zipFile, ze, dirTempFile);
            EsysFileUtils.deleteOnExit(deleteOnExit, dirTempFile);
            setLastModified(dirTempFile, ze);
        }
        result.add(name);
    }

    /**
     * A failure to set the time is ignored on purpose; the extracted content is still valid.
     */
    private static void setLastModified(final File dirTempFile, final ZipEntry ze) {
        if (!dirTempFile.setLastModified(ze.getTime())) {
            // ignore this error
        }
    }

    /**
     * Writes the content of a zip entry to the given file.
     * 
     * @param zipFile the zip file to read from
     * @param ze the entry to extract
     * @param tempFile the target file
     * @throws EsysException if reading or writing fails
     */
    public static void extractToTempFile(final ZipFile zipFile, final ZipEntry ze,
            final File tempFile) throws EsysException {
        // Resources close in reverse order, so bos is flushed before fos is closed. An existing
        // target file is overwritten.
        try (FileOutputStream fos = new FileOutputStream(tempFile);
                BufferedInputStream bis = new BufferedInputStream(
                        zipFile.getInputStream(ze));
                BufferedOutputStream bos = new BufferedOutputStream(fos);) {

            final byte[] buffer = new byte[8192];
            int length = bis.read(buffer, 0, 8192);
            while (length != -1) {
                bos.write(buffer, 0, length);
                length = bis.read(buffer, 0, 8192);
            }
        } catch (IOException ex) {
            throw new EsysException("C152",
                new Object[] {ze.getName(), zipFile.getName()}, ex);
        }

    }

    /**
     * Zip packs the given files to the zip archive.
     * 
     * @param files
     *            The files to pack.
     * @param to
     *            The archive to write.
     * @throws EsysException
     *             If some error occurred.
     */
    public static void pack(final File[] files, final File to) throws EsysException {

        EsysPreconditions.nonNull(files);
        EsysPreconditions.nonNull(to);

        // An empty array is rejected before the target file is created or truncated.
        if (files.length <= 0) {
            throw new IllegalArgumentException("Parameter must not be null.");
        }

        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(to))) {
            for (File file : files) {
                // Entries are flat: only the file name is used. A directory gives an entry without
                // content.
                final ZipEntry ze = new ZipEntry(file.getName());
                // Keeps the source file's modification time in the archive.
                ze.setTime(file.lastModified());
                out.putNextEntry(ze);

                if (file.isDirectory() == false) {
                    EsysFileUtils.writeFileToOutputStream(out, file);
                }

                out.closeEntry();
            }
        } catch (final IOException e) {
            throw new EsysException("Writing ZIP file " + to.getAbsolutePath()
                + " failed.", null, e);
        }
    }
}
