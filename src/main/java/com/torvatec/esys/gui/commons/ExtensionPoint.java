package com.torvatec.esys.gui.commons;

/**
 * Points at which controllers call the extension commands registered with them. The EP_PARAM_
 * values are passed as parameter of EP_POST_EXECUTE and tell which file operation has run.
 */
public enum ExtensionPoint {
    /** After a file operation of a file handling controller. */
    EP_POST_EXECUTE,
    /** The title shown by the main frame has to change. */
    EP_CHANGE_TITLE,
    /** A FA was activated; the parameter is the FA id. */
    EP_FA_ACTIVATED,
    /** A new FDL file was made; the parameter is an Object[]. */
    EP_FDL_FILE_NEW,
    /** A SVT was generated; the parameter is the SVT. */
    SVT_GENERATED,
    /** A SVT was updated; the parameter is the SVT. */
    SVT_UPDATED,
    /** Parameter of EP_POST_EXECUTE: a file was opened. */
    EP_PARAM_EXECUTE_OPEN,
    /** Parameter of EP_POST_EXECUTE: generated content was opened. */
    EP_PARAM_EXECUTE_OPEN_GENERATED,
    /** Parameter of EP_POST_EXECUTE: the file was closed. */
    EP_PARAM_EXECUTE_CLOSE
}
