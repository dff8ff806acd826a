package com.torvatec.esys.commons.util;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

/**
 * Static helpers for files and directories. Many methods signal failure by returning null or
 * logging instead of throwing, so each method's notes say which it does.
 */
public final class EsysFileUtils {

	private static final Logger LOGGER = Logger
			.getLogger (EsysFileUtils.class);

	public static final Charset UTF_8 = StandardCharsets.UTF_8;

	private EsysFileUtils () {
		/**
		 * Empty because this is a util class	
		 */
	}
	
	/**
	 * get a file from the Files directory config/dir1/dir2/file.ext the file
	 * start dir is sub of the current dir of ebdt eg ERQ/Files/config/dir1/dir2/file.ext
	 * 
	 * @param filepath
	 * @return file or NULL
	 */
	public static File getFileFromEsysDirectory(String filepath) {
		
		// Candidate locations relative to the working directory, tried in this order; the first
		// that exists wins. Returns null when none exists.
		File file = new File (".." +File.separator+".."+File.separator+filepath); 
		if (file.exists()) {
			return file;
		}
		
		file = new File ("target"+File.separator+"Files"+File.separator+filepath);
		if (file.exists()) {
			return file;
		}

		
		
		file = new File ( ".."+File.separator+"Files"+File.separator+filepath);
		if (file.exists()) {
			return file;
		}
		
		
		return null;
	}


	/**
	 * Method which writes the new content in a File
	 * 
	 * @param textfile
	 *            the file which contains the new content
	 * @param newcontent
	 *            the new content
	 * @throws IOException
	 *             the exception which is thrown, if the file is corrupted
	 */
	public static void replaceTextFileContent(final File textfile, final String newcontent) throws IOException {
		// Checks run in this order, so a missing file gives FileNotFoundException and a directory
		// or read-only file gives IllegalArgumentException.
		if (textfile == null) {
			throw new IllegalArgumentException("File should not be null.");
		}
		if (!textfile.exists()) {
			throw new FileNotFoundException("File does not exist: " + textfile);
		}
		if (!textfile.isFile()) {
			throw new IllegalArgumentException("Should not be a directory: " + textfile);
		}
		if (!textfile.canWrite()) {
			throw new IllegalArgumentException("File cannot be written: " + textfile);
		}

        //write the new string with the replaced line OVER the same file
        try(BufferedWriter output = new BufferedWriter(new FileWriter(textfile))){
            output.write(newcontent);
        }
	}

	/**
	 * Method for extracting the file extension out of a file name.
	 * 
	 * @param file
	 *            the file name
	 * @return the file extension
	 */
	public static String getExtension(final File file) {
		String ext = "";
		String s = file.getName();
		int i = s.lastIndexOf('.');

		// A leading dot or a trailing dot gives no extension: "a.txt" gives "txt", ".bashrc" and
		// "file." give "".
		if (i > 0 && i < s.length() - 1) {
			ext = s.substring(i + 1);
		}
		return ext;
	}

	/**
	 * Method which extracts the filename out of a file, without the
	 * extension-suffix.
	 * 
	 * @param file
	 *            the file, where the name should extracted
	 * @return the filename without extension-suffix
	 */
	public static String getNameWithoutExtension(final File file) {
		String s = file.getName();
		int i = s.lastIndexOf('.');

		// A dot at position 0 is not taken as an extension separator, so ".bashrc" stays ".bashrc"
		// while "a.b.txt" becomes "a.b".
		if (i > 0) {
			return s.substring(0, i);
		}
		return s;
	}

	/**
	 * Method which extracts the path to a file out of a file object and removes
	 * the /./ elements
	 * 
	 * @param file
	 *            the file of which the path should be extracted
	 * @return the file path as a string
	 */
	public static String getAbsolutePathToFile(final File file) {

		// Resolves "." and ".." segments before the file name is cut off: "/x/./y/f.txt" gives
		// "/x/y".
		String normPath = FilenameUtils.normalize(file.getAbsolutePath());

		return FilenameUtils.getFullPathNoEndSeparator(normPath);
	}

	/**
	 * Method which extracts the path to a file out of a file object and removes
	 * the /./ elements
	 * 
	 * @param path
	 *            the file path of which the path should be extracted
	 * @return the file path as a string without file name. Will not end with "/" or "\\"
	 */
	public static String getRelativePathToFile(String path)
	{
	    // The result always uses backslashes, whatever the input: "a/b/c.txt" gives "a\b". A bare
	    // name with no separator gives "".
	    String normPath = FilenameUtils.separatorsToWindows(path);

	    int index = FilenameUtils.indexOfLastSeparator(normPath);
	    
	    if(index < 0)
	    {
	    	return "";
	    }
	    
	    return normPath.substring(0, index);
	}

	
	/**
	 * 
	 * @param dir
	 * 		The directories to create (if not exist).
	 */
    public static void makeDirsIfNotExist(final File dir) {
        EsysPreconditions.nonNull(dir);
        
        // mkdirs also returns false when the directory already exists, so the result is ignored
        // and nothing signals a failure.
        @SuppressWarnings("unused")
		boolean created = dir.mkdirs();
    }
    
    
	/**
	 * Method which renames a file with a given suffix attached to the original name.
	 * This method differs from ${@link EsysFileUtils#renameWithPrefix(File, String)} in that the suffix
	 * is simply appended to the filename while the resulting file
	 * preserves the original file extension.
	 * If the target already exists, the current date time is appended as well.
	 * <p>
	 * So a file reportIN.csv will be renamed to 
	 * reportIN200201010000.csv
	 * But a directory SOA will be renamed to SOA200201020000
	 * 
	 * @param suffix the suffix which should be attached to the original filename
	 * @param file
	 *            the file, which should be renamed
	 * @return the new File, or {@code null} on error
	 */
	public static File renameWithSuffix(File file, String suffix) {
		File newFile;

		// For a file the suffix goes before the extension: "reportIN.csv" with "_old" gives
		// "reportIN_old.csv". For a directory it is appended to the name.
		if (file.isFile()) {
			String extension = FilenameUtils.getExtension(file.getName());
			int index = file.getAbsolutePath().length() - (extension.isEmpty() ? 0 : extension.length() + 1);
			String filePathWithOutExtension = file.getAbsolutePath().substring(0, index);
			newFile = new File(filePathWithOutExtension + suffix + (extension.isEmpty() ? "" : "." + extension));
		} else {
			newFile = new File(file.getAbsolutePath() + suffix);
		}
		
		// An existing target is never overwritten; a timestamp is added instead.
		if (newFile.exists()) {
			newFile = new File(renameAddDate(newFile));
		}
		if (file.renameTo(newFile)) {
			LOGGER.log (Log.INFO, "File or directory \"" + file.getName() + "\" was renamed to \"" + newFile.getName() + "\".");
			// Returns the new File. The prefix and the plain rename variants return the original
			// File object, which still holds the old path.
			return newFile;
		}else
		{
			LOGGER.log (Log.WARN, "Renaming of file or directory \"" + file.getName() + "\" to \"" + newFile.getName() + "\" is failed!");
		}
		return null;
	}

	/**
	 * Method which renames a file with a given prefix put in front of its
	 * absolute path.
	 * If the target already exists, the current date time is appended as well.
	 *
	 * @param file the file, which should be renamed (or moved)
	 * @param prefix the prefix which should be put in front of the absolute path
	 * @return the given File, or {@code null} on error
	 */
	public static File renameWithPrefix(File file, String prefix) {
		File newFile;
		// The prefix goes in front of the whole absolute path, not just the name, so it can move
		// the file to another tree.
		newFile = new File(prefix + file.getAbsolutePath());
		
		if (newFile.exists()) {
			newFile = new File(renameAddDate(newFile));
		}

		if (file.renameTo(newFile)) {
			LOGGER.log (Log.INFO, "File or directory \"" + file.getName() + "\" was renamed to \"" + newFile.getName() + "\".");
			// This is the original File object, still pointing at the old, now-vacated path.
			return file;
		} else {
			LOGGER.log (Log.WARN, "Renaming of file or directory \"" + file.getName() + "\" to \"" + newFile.getName() + "\" is failed!");
		}
		return null;
	}
	
	/**
	 * Method which renames a file with a given new filename within the same folder.
	 * The resulting file preserves the full absolute file path except the filename.
	 * <p>
	 * This may be a rather mature form of the method 
	 * {@link EsysFileUtils#rename(File, File)}.  
	 * <p>
	 * So a file SOA/reportIN.csv might be renamed to
	 * <code>SOA/reportNeu.csv 
	 *
	 * @param file the file, which should be renamed (or moved)
	 * @param newFileString the new file name with extension
	 * @return the given File, or {@code null} on error
	 */
	public static File rename(File file, String newFileString) {
		// The new name is resolved in the same parent directory. A name containing separators
		// would place the file in a subdirectory of that parent.
		return rename (file, new File(file.getParentFile(), newFileString));
	}

	/**
	 * Method which renames a file from e.g. "SOA/reportIN.csv" to "SOANEU/REPORTIN.CSV" 
	 *
	 * @param file the file, which should be renamed
	 * @param newFile the resulting file to be renamed to
	 * @return the given File, or {@code null} on error
	 */
	public static File rename(File file, File newFile) {
		// File.renameTo is platform dependent and may fail across file systems. Failure is only
		// logged and reported as null.
		if (file.renameTo(newFile)) {
			LOGGER.log (Log.INFO, "File or directory \"" + file.getAbsolutePath() + "\" was renamed/moved to \"" + newFile.getAbsolutePath() + "\".");
			return file;
		} else {
			LOGGER.log (Log.WARN, "Renaming/Moving of file or directory \"" + file.getAbsolutePath() + "\" to \"" + newFile.getAbsolutePath() + "\" is failed!");
		}
		return null;
	}
	

	/**
	 * Method which extracts the path to a file out of a file object, inserts a
	 * timestamp in form of _yyyyMMdd_HHmmss between filename and extension, if
	 * the filepath is a file, otherwise just attaches the timestring to the end
	 * of the path
	 * 
	 * @param file
	 *            the file which may should be renamed
	 * @return the path to the file as a string
	 */
	private static String renameAddDate(final File file) {
		// A file gets the stamp before its extension ("a.csv" becomes "a_<yyyyMMdd_HHmmss>.csv").
		// A directory gets it appended to the name. Two calls within the same second produce the
		// same name.
		String date = TimeUtils.getTimestamp("yyyyMMdd_HHmmss");
		String filePath = file.getAbsolutePath();
		if (file.isDirectory()) {
			return filePath + "_" + date;
		} else {
			String extension = FilenameUtils.getExtension(file.getName());
			int index = filePath.length() - (extension.isEmpty() ? 0 : extension.length() + 1);
			String filePathWithOutExtension = filePath.substring(0, index);
			return filePathWithOutExtension + "_" + date + (extension.isEmpty() ? "" : "." + extension);
		}
	}

	/**
	 * Goes through the directory and looks for files. In this level can be no
	 * deeper hierarchy.
	 * 
	 * @param directory
	 *            is the directory in which to look for files.
	 * @return A list of File objects, having the type file.
	 */
	public static List<File> getFilesInDirectory( final File directory ) {

		final List<File> fileList = new ArrayList<File>();

		// A non-directory or an unreadable directory yields an empty list, never null.
		// Subdirectories are not entered.
		if( directory.isDirectory() ) {
			// list the files in that directory
			File[] files = directory.listFiles();

			// loop over the fileList. If a file is found, add it to the fileArray
			if( files != null ) {
                for( final File f : files ) {
                    if( f.isFile() ) {
                        fileList.add( f );
                    }
                }
            }
		}

		return fileList;
	}

	/**
	 * Goes through the directory and looks for files and folders. In this level can be no
	 * deeper hierarchy.
	 * 
	 * @param directory
	 *            is the directory in which to look for files and folders.
	 * @return A list of File objects, which can have the type file or folder.
	 */


	public static List<File> getContentInDirectory(final File directory) {

		final List<File> fileList = new ArrayList<File>();

		if (directory.isDirectory()) {
			// list the files in that directory
			File[] files = directory.listFiles();

			// add all files and folders to the list
			if (files != null) {
				// Holds files and folders of this level only, in the order listFiles returns them;
				// no order is guaranteed.
				Collections.addAll(fileList, files);
			}
		}

		return fileList;
	}

	/**
	 * Goes recursive through the file or directory and checks if there is any file inside. In this level there can be
	 * folder.
	 * 
	 * @param file
	 *            is the directory in which to look for files.
	 * @return boolean if the current directory or file contains any file.
	 */
	public static boolean containsFile(final File file) {
		EsysPreconditions.nonNull(file);
		// A plain file counts as containing a file. The search is depth-first and stops at the
		// first regular file found, so a tree of empty folders gives false.
		if (file.isFile()) {
			return true;
		}
		
		File[] files = file.listFiles();
		// listFiles returns null for a path that is neither a file nor a readable directory; that
		// is treated as "no file".
		if (files == null) {
			return false;
		}
		for (File f : files) {
			if (f.isFile()) {
				return true;
			} else if (f.isDirectory()) {
				if (containsFile(f)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Marks the file for deletion on exit of the virtual machine, if requested.
	 * 
	 * @param deleteOnExit whether the file should be deleted on exit
	 * @param file the file to delete on exit
	 */
	public static void deleteOnExit(boolean deleteOnExit, File file) {
		if (deleteOnExit) {
			file.deleteOnExit();
		}
	}

	/**
	 * <p>
	 * Removes a File or Directory recursively without checking if the file could
	 * really removed.
	 * </p>
	 * <p>
	 * This method is equivalent to {@link File#delete()}, but can also handle
	 * directories<br>
	 * in that case the whole directory will be removed recursively.
	 * </p>
	 *
	 * @param file
	 *            the file that has to be removed
	 */
	public static void removeRecursive(File file) {
		if (file == null) {
			return;
		}
		// Children are removed first because File.delete fails on a non-empty directory. Delete
		// failures are ignored silently.
		if (file.isDirectory()) {
			File[] childs = file.listFiles();
			if (childs != null) {
				for (File child : childs) {
					removeRecursive(child);
				}
			}
			file.delete();
		} else {
			file.delete();
		}
	}
	
	/**
	 * <p>
	 * Removes a File or Directory recursively and log deleting information depend on success.
	 * </p>
	 * <p>
	 * This method is equivalent to {@link File#delete()}, but can also handle
	 * directories<br>
	 * in that case the whole directory will be removed recursively.
	 * </p>
	 *
	 * @param file
	 *            the file that has to be removed
	 */
	public static void removeRecursiveWithLogging(File file) {
		if (file == null) {
			return;
		}
		
		if (file.isDirectory()) {
			File[] childs = file.listFiles();
			if (childs != null) {
				for (File child : childs) {
					// Only the top-level entry's deletion is logged; children are removed through
					// removeRecursive without logging.
					removeRecursive(child);
				}
			}
			removeFile(file); 
		} else {
			removeFile(file); 
		}
	}

	/**
	 * Removes a Directory recursively.
	 * 
	 * @param dir
	 *            is the directory which need to be deleted.
	 * @throws EsysException
	 */
	public static void deleteDirectory( final File dir ) throws EsysException {
		// delete directory dir
		try {
			FileUtils.deleteDirectory( dir );
		} catch( final IOException exc ) {
			// The IOException is not attached, so its cause is not carried by the thrown
			// exception.
			throw new EsysException( "C262", new Object[] { dir.getAbsolutePath() } );
		}
	}

	/**
	 * Removes a File or Directory and log (information/warning)
	 * 
	 * @param file
	 *            the file that has to be removed
	 */
	private static void removeFile(File file) {
		if (file.delete()) {
			LOGGER.log (Log.INFO, "\"" +file.getName() + "\" has been deleted!");
		} else {
			LOGGER.log (Log.WARN, "\"" +file.getName() + "\" could not de deleted!");
		}
	}
	

	/**
	 * This method compares the content of 2 files.
	 * 
	 * @param file the first file
	 * @param toFile the file to compare with
	 * @return boolean
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public static boolean compare(File file, File toFile) throws IOException{
        int inByte = 0;
        int toByte = 0;
        // Reads byte by byte from both streams in lock step until the first stream ends or a byte
        // differs.
        try (FileInputStream in = new FileInputStream(file)) {
            try (FileInputStream to = new FileInputStream(toFile)) {
                while(true){
                   inByte = in.read();
                   toByte = to.read();
                   // When the first file ends, a longer second file still returns a byte there,
                   // not -1, so the lengths must match for equality.
                   if(inByte == -1  || inByte != toByte){
                      break;
                   }
                }

                // Equal only if both files are finished at the same time
                return inByte == toByte;
            }
        }

	}

	
	
	
	/**
	 * Copy a file to a directory.
	 * 
	 * @param file
	 *            to copy
	 * @param destDir
	 *            the destination <b>directory</b> into which the file will be
	 *            copied (same filename, but different directory)
	 * @throws EsysException
	 */
	public static void copyFileToDirectory(File file, File destDir) throws EsysException {
		try {
			FileUtils.copyFileToDirectory(file, destDir);
		} catch (IOException e) {
			throw new EsysException( "C901", new Object[] { file.getName(), destDir.getAbsolutePath() } );
		}
	}
	
	
	/**
	 * Copies from 'from' to the file 'to'.
	 * 
	 * @param from
	 *            file from which to copy (has to be a file)
	 * @param to
	 *            file to which the copy goes (will be created, if it doesn't exist)
	 * @throws IOException
	 */
	public static void copyFile(File from, File to) throws IOException {
	    // Creates or truncates the target. Its parent directory must already exist.
	    try(FileOutputStream out = new FileOutputStream(to)){
	        writeFileToOutputStream(out, from);
	    } 
	}
	
	/**
     * Copies from 'from' to the file 'to'.
     * 
     * @param from
     *            file from which to copy (has to be a file)
     * @param to
     *            file to which the copy goes (will be created, if it doesn't exist)
     * @param suppressLastModified
     *            suppresses the last modified date of the copy
     * @throws IOException
     */
    public static void copyFile(File from, File to, boolean suppressLastModified) throws IOException {

        // Despite the flag's name, true copies the source's last-modified time onto the copy. The
        // time is read before copying in case both paths refer to the same file.
        if (suppressLastModified) {
            long lModified = from.lastModified();
            copyFile(from,to);
            to.setLastModified(lModified);
        } else {
            copyFile(from,to);
        }
    }
	
	
	/**
	 * Method which copies all files and folders of the from-directory into the
	 * to-directory. Both directories do exist in the moment of calling the
	 * method. They must not both be the same directory, but one directory may
	 * be a subdirectory of the other.
	 * 
	 * @param from
	 *            is the directory where the content comes from
	 * @param to
	 *            is the directory where the content will be placed. This
	 *            directory is located in the tal directory.
	 * @throws IOException
	 */
	public static void copyAll(File from, File to) throws IOException {
		copyAll(from, to, null);
	}
	

	/**
	 * Method which copies all files and folders of the from-directory (except
	 * the {@code ignore} list) into the to-directory. Both directories do exist
	 * in the moment of calling the method. They must not both be the same
	 * directory, but one directory may be a subdirectory of the other.
	 * 
	 * @param from
	 *            is the directory where the content comes from
	 * @param to
	 *            is the directory where the content will be placed. This
	 *            directory is located in the tal directory.
	 * @param ignore
	 *            files which should not be copied
	 * @throws IOException
	 */
	public static void copyAll(File from, File to, List<String> ignore)
			throws IOException {
		// Both directories must already exist. Subdirectories inside the target are created as the
		// copy goes.
		if (from == null || !from.isDirectory()) {
			throw new IllegalArgumentException("Parameter \"from\" ("
					+ toString(from)
					+ ") has to be an existing directory!");
		}
		if (to == null || !to.isDirectory()) {
			throw new IllegalArgumentException("Parameter \"to\" ("
					+ toString(to)
					+ ") has to be an existing directory!");
		}
		File[] childs = from.listFiles();
		if (childs != null) {
			for (File child : childs) {
				// Top-level children also pass through copyDirRecursive, so the ignore list
				// applies at this level too.
				File toChild = new File(to, child.getName());
				copyDirRecursive(child, toChild, ignore, to.getCanonicalFile());
			}
		}
	}

	/**
	 * Returns the absolute path of the file, or "null" if there is no file.
	 * 
	 * @param file the file, may be null
	 * @return the absolute path or "null"
	 */
	private static String toString(File file) {
		String fileName = "null";
		if (file != null) {
			fileName = file.getAbsolutePath();
		}
		return fileName;
	}


	/**
	 * Copies all files / subfolders from one directory to another one.
	 * 
	 * @param from
	 *            the existing from-directory
	 * @param to
	 *            the directory, where the copy should go. will be created, if
	 *            it does not exist
	 * @param ignore
	 *            files which should not be copied
	 * @throws IOException
	 */
	private static void copyDirRecursive(File from, File to, List<String> ignore)
			throws IOException {
		copyDirRecursive(from, to, ignore, null);
	}

	/**
	 * Same as above, but never enters the directory {@code skip}, the canonical target of copyAll.
	 */
	private static void copyDirRecursive(File from, File to, List<String> ignore, File skip)
			throws IOException {
		if (skip != null && from.getCanonicalFile().equals(skip)) {
			return;
		}
		// Names are matched exactly against the bare file or folder name at every depth, so an
		// ignored name is skipped anywhere in the tree. An ignored folder is skipped with all of
		// its content.
		if (ignore != null && ignore.contains(from.getName())) {
			return;
		}
		if (from.isDirectory()) {
			if (!to.exists()) {
				// mkdir makes one level only; that is enough here because the recursion has
				// already created the parent.
				to.mkdir();
			}
			File[] childs = from.listFiles();
			if (childs != null) {
				for (File child : childs) {
					copyDirRecursive(child, new File(to, child.getName()), ignore, skip);
				}
			}
		} else {
			// Existing target files are overwritten.
			copyFile(from, to);
		}
	}
	

	/**
	 * This method finds a file looking into
	 * all directories in the classpath.
	 *
	 * @param fileName the name of the file to look for
	 * @return the location of the file
	 * @throws FileNotFoundException if the file is not found
	 */
	public static String lookForFile(String fileName) throws FileNotFoundException {

		String resultFileName = null;

		// A class loader resource takes precedence over the file system and the Java path.
		URL resourceURL = EsysFileUtils.class.getClassLoader().getResource(fileName);
		if (resourceURL == null) {

			// not a resource, so look in the file system and the java path
			if (resultFileName == null) {
				resultFileName = lookForFileIn(fileName, SystemUtils.getJavaPath ());
			}
			
		} else {
			// The URL's file part is decoded, so "%20" becomes a space.
			resultFileName = URLDecoder.decode(resourceURL.getFile());
		}
		
		if (resultFileName == null) {
			throw new FileNotFoundException(fileName + " not found in a path: "
					+ SystemUtils.getJavaPath ());
		}

		if (LOGGER.isEnabledFor (Log.DEBUG)) {
			LOGGER.log (Log.DEBUG, "Found file: \"" + resultFileName + "\"");
		}
		
		return resultFileName;
	}

	/**
	 * This method finds a file looking into
	 * the directories composed by the classpath.
	 *
	 * @param fileName the name of the file to look for
	 * @return the location of the file
	 */
	private static String lookForFileIn(String fileName, String classPath) {

		// EXISTING CHECK if the fileName is already an absolute path
		File resultFile = new File(fileName);
		// A name that already resolves, absolute or relative to the working directory, is returned
		// before any path entry is tried.
		if (resultFile.exists()) {
			return resultFile.getAbsolutePath();
		}

		String resultFileName = null;
		String pathSeparator = File.pathSeparator;
		String fileSeparator = FileSystems.getDefault ().getSeparator ();

		// Example: path "lib:conf" with ":" as separator and name "a.xml" tries "lib/a.xml", then
		// "conf/a.xml". The first one that exists wins.
		StringTokenizer classPathTokenizer = new StringTokenizer (classPath, pathSeparator);

		String classPathToken = null;
		while (classPathTokenizer.hasMoreElements()) {

			classPathToken = (String) classPathTokenizer
					.nextElement();

			if (!classPathToken.endsWith(fileSeparator)) {
				classPathToken += fileSeparator;
			}

			resultFileName = classPathToken + fileName;
			resultFile = new File(resultFileName);
			if (resultFile.exists()) {
				resultFileName = resultFile.getAbsolutePath();
				break;
			} else {
				resultFileName = null;
			}
		}

		return resultFileName;
	}
	
	
	/**
	 * Reads out the file <strong>characters wise</strong> and returns the content as a
	 * StringBuilder. Read errors are logged.
	 * 
	 * @param file
	 *            the file which should be read.
	 * @return the StringBuilder which contains the content.
	 * @throws IOException
	 *             when the file is missing or is not a file.
	 */
	public static StringBuilder readFile(final File file) throws IOException {

		// These IOExceptions are thrown to the caller. Read failures after opening are logged
		// and then thrown as well.
		if (Objects.isNull(file)) {
			throw new IOException("Parameter is missing (filePar=null)!");
		}
		if (!file.isFile()) {
			throw new IOException("\"" + file.getAbsolutePath()
					+ "\" is no file!");
		}
		StringBuilder buff = new StringBuilder();
		// FileReader uses the platform default charset. Reading goes one character per call, so
		// the one-element buffer never holds stale characters.
		try (Reader reader = new BufferedReader(new FileReader(file))) {
			char[] chars = new char[1];
			int charsRead = reader.read(chars);
			while (charsRead != -1) {
				buff.append(chars);
				charsRead = reader.read(chars);
			}
		}catch(Exception ex){
			LOGGER.log (Log.WARN, "Closing Reader for \"" + file.getName() + "\" failed!", ex);
			throw ex;
		}
        return buff;
	}
	
	/** 
	 * Converts the read StringBuilder to a String. 
	 * 
	 * @param file The file whose content should be converted into a String.
	 * @return The converted String.
	 * @throws EsysException If the file can't be read.
	 */
	public static String readFileToString(File file) throws EsysException  {
		try{
			// Any failure, including a null or non-file argument, is reported as this single
			// exception type.
			return readFile(file).toString();
		} catch(Exception e){
			throw new EsysException("C1002", new Object[] { file == null ? "null" : file.getAbsolutePath() }, e);
		}
	}
	
	/**
	 * Writes the String list into the file.
	 * 
	 * @param arrayList
	 *            is the String list which is used as the content of the file.
	 * @param file
	 *            is the file which is written.
	 * @throws EsysAppException
	 *             if the file can't be written.
	 */
	public static void writeStringListToFile(List<String> arrayList, File file) throws EsysException {
		
		try {
			Path out = Paths.get(file.getAbsolutePath());
			// Creates or truncates the file. Each element is written as a line followed by the
			// platform line separator.
			Files.write(out, arrayList, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new EsysAppException("C1007", file.getName(), e);
		}
	}
	
	/** 
	 * Reads out a File into a List of lines.
	 * 
	 * @param file File to be read.
	 * @return List of lines from the given file.
	 * @throws EsysException If the given file can't be read.
	 */
	public static List<String> readFileIntoList(File file) throws EsysException {
		if (Objects.isNull(file)) {
			throw new EsysException("Parameter is missing (file=null)!");
		}
		if (!file.isFile()) {
			throw new EsysException("\"" + file.getAbsolutePath() + "\" is no file!");
		}
		
		List<String> source = null;
		try {
			source = FileUtils.readLines(file, EsysFileUtils.UTF_8);
		} catch (IOException e) {
			throw new EsysException("C1002", new Object[] { file.getAbsolutePath() }, e );
		}
		
		List<String> target = new ArrayList<String>();
		for (String s : source) {
			// Every line is trimmed, so leading and trailing whitespace is lost. An empty file
			// gives an empty list.
			target.add(s.trim());
		}
		return target;
	}

	/**
	 * Splits the string into a list of strings using the given delimeter string. The string
	 * is trimmed before it is split.
	 * 
	 * @param string
	 *            is the string which will be split.
	 * @param delim
	 *            is the delimeter string.
	 * @return list of strings. In the case string is empty, empty list will be returned.
	 * @throws IOException
	 *             if the parameters are missing.
	 */
	public static List<String> splitStringIntoList(String string, String delim)
			throws IOException {
		if (Objects.isNull(string)) {
			throw new IOException("Parameter is missing (string=null)!");
		}
		if (Objects.isNull(delim)) {
			throw new IOException("Parameter is missing (delim=null)!");
		}

		// StringTokenizer treats delim as a set of single characters and skips empty tokens: "
		// a,,b;c " with ",;" gives [a, b, c].
		StringTokenizer st = new StringTokenizer(string.trim(), delim);
		List<String> list = new ArrayList<String>();
		while (st.hasMoreTokens()) {
			list.add(st.nextToken());
		}

		return list;
	}
	
	
	/**
	 * Saves the String into the given file. Write errors are logged.
	 * 
	 * @param file
	 *            is the file to which the string will be written.
	 * @param content
	 *            the content of the file.
	 * @param encoding
	 *            which should be used to write the file (for example "UTF-8").
	 * @throws IOException
	 */
	public static void saveFile (final File file, final String content,
			final Charset encoding) throws IOException {

		// Opening also throws an IOException, so open and write failures are both logged here and
		// then passed on to the caller.
		try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
			out.write(content.getBytes(encoding));
		}catch(IOException ex){
			LOGGER.log (Log.WARN, "Closing OutputStream for \"" + file.getName() + "\" failed!", ex);
			throw ex;
		}
	}
	
	/**
	 * Saves the String into the given file. The encoding is UTF-8.
	 * 
	 * @param file
	 *            is the file to which the string will be written.
	 * @param content
	 *            the content of the file.
	 * @throws EsysException
	 *             if something is wrong.
	 */
	public static void saveFileEncodingUTF8 (final File file, final String content) throws EsysException {
		try {
			saveFile(file, content, EsysFileUtils.UTF_8);
		} catch (final Exception exception) {
			// This is reached for write failures from saveFile and for runtime exceptions, such
			// as a null argument.
			throw new EsysException( "C1001", new Object[] { file.getAbsolutePath() } );
		}
	}
	
	
	/**
	 * Writes content of given file into given OutputStream.<BR>
	 * Does not close the OutputStream.
	 * 
	 * @param out OutputStream to write to
	 * @param file Existing file to be read
	 * @throws IOException
	 */
	public static void writeFileToOutputStream( final OutputStream out, final File file ) throws IOException {
		// copy the content of the file in chunks
		byte[] buffer = new byte[8192];
		// The stream is left open for the caller; only the file input is closed.
		try (FileInputStream in = new FileInputStream(file)) {
			int length = in.read(buffer, 0, buffer.length);
			while (length != -1) {
				out.write(buffer, 0, length);
				length = in.read(buffer, 0, buffer.length);
			}
		}
	}
	
	
	/**
	 * This method deletes every section enclosed by the search strings in the given file.
	 *
	 * @param file the file to be search string searched
	 * @param searchStart the string where the search starts
	 * @param searchEnd the string where the search ends
	 * @throws IOException if anything goes wrong
	 */
	public static void removeSection(final File file, final String searchStart, final String searchEnd) throws IOException {
		String text = EsysFileUtils.readFile(file).toString();

		String tmp = EsysFileUtils.removeAllSections(text, searchStart, searchEnd);
		// An unchanged text is not written back, so the file and its modification time stay
		// untouched.
		if (text.equals(tmp)) {
			return;
		}

		replaceTextFileContent(file, tmp);
	}
	

	/**
	 * This method is intended to replace every occurrence of the search string
	 * with the replacement string.
	 *
	 * @param text          text to search and replace in, may be null
	 * @param searchString  the String to search for, may be null
	 * @param replacement   the String to replace it with, may be null
	 * @return the text with any replacements processed,
	 * {@code null} if null String input
	 */
	public static String replace(final String text, final String searchString, final String replacement) {
		// An empty search string would match at every index, so it returns the text unchanged. A
		// null text is returned as null.
		if (text == null || text.length() == 0 || searchString == null ||
				searchString.length() == 0 || replacement == null) {
			return text;
		}
		int start = 0;
		int end = text.indexOf(searchString, start);
		if (end == -1) {
			return text;
		}
		int searchStringLength = searchString.length();


		StringBuilder buf = new StringBuilder(text.length());
		while (end != -1) {
			// Matches do not overlap: "aXbXc" with "X" and "-" gives "a-b-c", and "aaa" with "aa"
			// gives "-a" for "-".
			buf.append(text.substring(start, end)).append(replacement);
			start = end + searchStringLength;
			end = text.indexOf(searchString, start);
		}
		buf.append(text.substring(start));
		return buf.toString();
	}

	/**
	 * This method deletes every section enclosed by the search strings locally.
	 *
	 * @param text  text to search for cut-out sections, may be null
	 * @param searchStart  the String where the search starts, may be null
	 * @param searchEnd  the String where the search ends
	 * @return the text without the cut-out parts,
	 * {@code null} if null String input
	 */
	private static String removeAllSections(final String text, final String searchStart, final String searchEnd) {
		if (text == null || text.length() == 0 || searchStart == null ||
				searchStart.length() == 0 ) {
			return text;
		}
		final int MAX_INDEX = text.length ();
		StringBuilder buf = new StringBuilder(MAX_INDEX);
		int index = 0;
		int start = 0;
		int end = 0;
		// Example: "a[x]b[y]c" with "[" and "]" gives "abc"; each section is removed together with
		// both markers.
		int searchStringEndLength = searchEnd.length();
		while (index < MAX_INDEX) {
			//Index von Startsuchstring
			start = text.indexOf(searchStart, index);
			if (start == -1) {
				break;
			}

			//Index von Endsuchstring
			end = text.indexOf(searchEnd, start + searchStart.length());
			if (end == -1) {
				// An unmatched start marker stops the loop; the rest, including that marker, is
				// kept below.
				break;
			}
			//add text up to (and excluding) the searchStart string
			buf.append(text.substring(index, start));

			//set new start index
			index = end + searchStringEndLength;
		}

		//add rest if anything left
		if (start == -1 || end == -1) {
			// When the loop ends because the last section reaches the end of the text, there is no
			// rest to append.
			buf.append(text.substring(index));
		}
		return buf.toString();
	}


	/**
	 * This method will check if the given file is pointing to something that is NOT a directory.
	 * 
	 * @param file given file to be checked
	 * @throws EsysAppException thrown if the given file is pointing to a directory
	 */
	public static void checkIsNoDirectory(File file) throws EsysAppException {
		EsysPreconditions.nonNull(file);
		// A path that does not exist passes this check.
		if (file.isDirectory()) {
			throw new EsysAppException("C381", file.getAbsolutePath());
		}
	}

	/**
	 * This method will check if the given file exists and is a directory.
	 * 
	 * @param file given file to check against
	 * @throws EsysAppException thrown if the file does not exists or is not a directory
	 */
	public static void checkIsDirectory(File file) throws EsysAppException {
		checkExists (file);
		if (!file.isDirectory()) {
			throw new EsysAppException("C361", file);
		}
	}
	
	/**
	 * checks if the given file not null and exists.
	 * @param file given file to check against
	 * @throws EsysAppException thrown if the file does not exist
	 */
	private static void checkExists(File file) throws EsysAppException {
		EsysPreconditions.nonNull(file);
		if (!file.exists()) {
			throw new EsysAppException("C360", file);
		}
	}

	/**
	 * This method will check if the given file exists and is a file.
	 *
	 * @param file given file to check against
	 * @throws EsysAppException thrown if the file does not exists or is not a file
	 */
	public static void checkIsFile(File file) throws EsysAppException {
		checkExists (file);
		if (!file.isFile()) {
			throw new EsysAppException("C362", file);
		}
	}

    /**
     * Tries to read the Manifest from the file.
     * This method is used to extract the version information of a jar file, 
     * if given. If no manifest is present, null will be returned.
     * 
     *  
     * @param file File to read from
     * @return Manifest, which was read from the given file.
     * @throws EsysAppException
     */
    public static Manifest getManifestFromFile(File file) throws EsysAppException{
        checkExists (file);
        try (JarFile jarFile = new JarFile(file)){
            // Returns null when the jar has no manifest. The IOException cause is not carried by
            // the thrown exception.
            return jarFile.getManifest();
        }catch(IOException E){
            throw new EsysAppException("C497", file.getName());
        }
    }

    public static String getManifestValue(Manifest manifest, String name) {
		// The manifest must not be null. A missing attribute gives "unknown" rather than null.
		String value = manifest.getMainAttributes ().getValue (name);
		
		if (value == null) {
			return "unknown";
		}
		
		return value;
    }

	/**
	 * Reads the prodias.jar to get the version info. If the prodias.jar can't 
	 * be found, an error message will be returned.
	 * @return String representation of the ProDiAs version
	 */
	public static String getProDiasVersion(){
		Manifest manifest = null;
		try {
			// The working directory is tried first, then a path relative to the application config
			// directory.
			File prodiasJarFile = new File ("prodias.jar");
			if (!prodiasJarFile.exists ()) {
				prodiasJarFile = new File (
						PropertyManager.getEsysConfigDirApp ()
								.getAbsolutePath ()
								+ "/../target/Files/lib/environment/prodias.jar");
			}

			manifest = EsysFileUtils.getManifestFromFile (prodiasJarFile);
			if (manifest == null) {
				throw new EsysAppException ("C360", prodiasJarFile.getName ());
			}
		} catch (Exception e) {
			// Every failure, including a missing manifest, is turned into this message, so callers
			// receive it in place of a version.
			return "Impossible to read version info of prodias.jar. Maybe the Path to the File is corrupt.";
		}
		return getManifestValue (manifest, "Implementation-Version");
	}

	/**
	 * Creates / Emptys the given directory
	 *
	 * @param dir
	 *            is the directory which should used later but must be empty
	 *            from the last use
	 * @throws EsysAppException
	 */
	public static void createEmptyDirectory(final File dir) throws EsysAppException {
		EsysPreconditions.nonNull(dir);
		if (dir.exists()) {
			// Existing content is removed silently. The check below turns any failure to delete or
			// create into an exception.
			removeRecursive(dir);
		}
		dir.mkdirs();
		checkIsDirectory(dir);
	}

	/**
	 * Creates a new empty file with the given pathname.
	 * @param file {@link File} solely with the pathname specified.
	 * @return the given {@link File}, now referring to the newly emerged physical file on disk.
	 * @throws {@link EsysException} - in case an {@link IOException} occurs
	 */
	public static File createEmptyFile( final File file ) throws EsysException {
	    try {
	        // Fails with an IOException, wrapped here, when the file already exists or its parent
	        // directory is missing.
	        Files.createFile( file.toPath() );
	        return file;
	    } catch( IOException ioe ) {
	        throw new EsysException( "C011", new Object[] { file.getAbsolutePath() }, ioe );
	    }
	}

}
