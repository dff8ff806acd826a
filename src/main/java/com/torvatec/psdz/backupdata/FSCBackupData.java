/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.torvatec.psdz.backupdata;

public class FSCBackupData {
}
