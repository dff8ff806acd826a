package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;

import java.io.File;

/**
 * Defines basic methods a class needs to implement in order to be used with the
 * {@link FileHandlingSupport}.
 * 
 */
public interface IFileHandlingController extends IController {

    /**
     * Property name used for current-file changes; renaming it changes the string listeners
     * compare against.
     */
    String CHANGE_PROPERTY_CURRENT_FILE = "CurrentFile";

    /**
     * Opens the given file.
     * 
     * @throws EsysException
     */
    void open(File file) throws EsysException;

    /**
     * Returns <code>true</code> if the buffered file was changed.
     * 
     * @return
     */
    boolean isDirty();

    /**
     * Changes the marker for dirtyness.
     * 
     * @param d
     */
    void setDirty(boolean d);

    /**
     * Returns <code>true</code> if a file is currently open.
     * 
     * @return
     */
    boolean isFileOpen();

    /**
     * Returns <code>true</code> if the currently open file has a name and thus
     * is existing as a file.
     * 
     * @return
     */
    boolean isFileExisting();

    /**
     * Saves the current file under the given name.
     * 
     * @throws EsysException
     */
    void saveAs(File file) throws EsysException;

    /**
     * Save the current file under its old name.
     * 
     * @throws EsysException
     */
    void save() throws EsysException;

    /**
     * Closes the current file.
     */
    void close() throws EsysException;

    /**
     * The current directory used for the main object that this controller deals
     * with.
     * 
     * @return the directory
     */
    File getCurrentDirectory();

    /**
     * FileHandlingSupport.saveAs calls this before asking for a name, so throwing here stops the
     * save before any dialog appears.
     */
    void checkValidity() throws InvalidContentException;

    /**
     * Open the current element with a fitting editor.
     * 
     * @param moduleId
     */
    void openWithModule(String moduleId) throws EsysException;

    /**
     * Sets the file handling support object that should get called when this
     * controllers state changes.
     * 
     * @param support
     */
    void setSupport(FileHandlingSupport support);

    /**
     * The refresh action calls this directly when the file is clean, and only after confirmation
     * when it is dirty.
     */
    void refreshFile() throws EsysException;

    FileHandlingSupport getFileHandlingSupport();

    /**
     * A throw here shows the error and lets the user abort, save under the name anyway, or choose
     * another name.
     */
    void checkFileName(File file) throws EsysException;

    File getFile();

}
