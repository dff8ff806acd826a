/*
 * Wraps another IBatchConfigFile and forwards read and the raw lookups (single value, list, map,
 * key check, file) to it unchanged. On top of that it offers typed accessors that turn a looked-up
 * string into a required value, an on/off flag, an int, an enum constant, a File, a long-format
 * VIN or an opened XML logic object. Subclasses override read, call super.read() first so the
 * wrapped component has its data, then pull their values through these helpers. An absent key
 * mostly yields null or the caller's default, while a present but malformed value raises
 * EsysAppException with a message code.
 */
package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.VinlongFormat;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.svt.SvtLogicExtended;
import com.torvatec.esys.domain.tal.TalFilterLogic;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.psdz.api.data.VIN;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.log4j.Logger;

/**
 * decorator fuer IBatchConfigFile.
 *
 */
public abstract class BatchConfigFileDecorator implements IBatchConfigFile {

	/**
	 * Compared with equals in getPropertyAsFlag, so the match is exact and case-sensitive: "On" or
	 * "ON" is rejected, not read as true.
	 */
	private static final String FLAG_VALUE_TRUE = "on";
	private static final String FLAG_VALUE_FALSE = "off";

	/**
	 * Holds all property data; the decorator keeps no state of its own, so every lookup depends on
	 * this component having been read.
	 */
	private final IBatchConfigFile component;
	private final Logger logger = Logger.getLogger(BatchConfigFileDecorator.class);
	
	/**
	 * Constructor.
	 * 
	 * @param component
	 */
	public BatchConfigFileDecorator(IBatchConfigFile component){
		this.component=component;
	}
	
	/* (non-Javadoc)
	 * @see com.torvatec.esys.domain.batch.config.IBatchConfigFile#read()
	 */
	@Override
	public void read() throws EsysException {
		// Subclasses call this before their own parsing, because every getter below reads through
		// the component.
		this.component.read();
	}

	/* (non-Javadoc)
	 * @see com.torvatec.esys.domain.batch.config.IBatchConfigFile#getProperty(java.lang.String)
	 */
	@Override
	public final String getProperty(String propertyName){
		return this.component.getProperty(propertyName);
	}

	/* (non-Javadoc)
	 * @see com.torvatec.esys.domain.batch.config.IBatchConfigFile#getPropertyList(java.lang.String)
	 */
	@Override
	public final List<String> getPropertyList(String propertyName) {
		return this.component.getPropertyList(propertyName);
	}

	/* (non-Javadoc)
	 * @see com.torvatec.esys.domain.batch.config.IBatchConfigFile#getPropertyMap(java.lang.String)
	 */
	@Override
	public final Map<String, String> getPropertyMap(String propertyName){
		return this.component.getPropertyMap(propertyName);
	}
	
	/* (non-Javadoc)
	 * @see com.torvatec.esys.domain.batch.config.IBatchConfigFile#containsKey(java.lang.String)
	 */
	@Override
	public final boolean containsKey(String propertyName) {
		return this.component.containsKey(propertyName);
	}
	
	/* (non-Javadoc)
	 * @see com.torvatec.esys.domain.batch.config.IBatchConfigFile#getFile()
	 */
	@Override
	public final File getFile(){
		return this.component.getFile();
	}
	
	
	
	/**
	 * Ruft einen mittels propertyName angegebenen zwingend notwendigen Parameter der
	 * Konfigurationsdatei ab und liefert einen Fehler, wenn dieser Parameter nicht gefuellt ist. 
	 * @param propertyName Name des Parameters.
	 * @return Der Parameter.
	 * @throws EsysAppException Tritt dies ein, ist kein gueltiger Wert gefunden
	 */
	public final String getPropertyVerify(String propertyName) throws EsysAppException {
		String result= getProperty(propertyName);
		if(result==null){
			// Only null counts as missing; an empty string is returned as a valid value. The
			// config file path is added to the message.
			throw new EsysAppException("C367",propertyName,getFile().getPath());
		}
		return result;
	}
	

	/**
	 * Returns boolean value represented by "on" or "off"
	 * 
	 * @param propertyName
	 * @param defaultValue
	 * @return
	 * @throws EsysAppException
	 */
	public final boolean getPropertyAsFlag(String propertyName, boolean defaultValue) throws EsysAppException{
		String value=getProperty(propertyName);
		if(value==null){
			// An absent key is not an error here; only a present value other than "on" or "off"
			// fails. For example "yes" raises C185, which lists both allowed values and the found
			// one.
			return defaultValue;
		}
		if (FLAG_VALUE_TRUE.equals(value)) {
			return true;
		}
		if (FLAG_VALUE_FALSE.equals(value)) {
			return false;
		}
		throw new EsysAppException("C185", propertyName, FLAG_VALUE_TRUE, FLAG_VALUE_FALSE, value);
	}

	/**
	 * Liefert den Parameter als int oder defaultValue, wenn er nicht gesetzt ist.
	 */
	public final int getPropertyAsInt(String propertyName, int defaultValue) throws EsysAppException{
		String tmp=getProperty(propertyName);
		if(tmp==null){
			return defaultValue;
		}
		try{
			// A value such as "12abc" raises C371 with the key, the value and the file path, and
			// keeps the NumberFormatException as cause.
			return Integer.parseInt(tmp);
		}catch(NumberFormatException ex){
			throw new EsysAppException("C371",new Object[] {propertyName,tmp,getFile().getPath()},ex);
		}
	}
	
	/**
	 * Each row of map is {configValue, result}; the first row whose column 0 equals the value
	 * gives column 1. An absent key returns null. With map {{"A",1},{"B",2}} and value "C", no row
	 * matches and C212 reports "A, B" as possible values.
	 */
	public final Object getPropertyEnum(String propertyName, Object[][] map) throws EsysAppException{
		String tmp=getProperty(propertyName);
		
		if (tmp==null) {
			return null;
		} else {
		
			StringBuffer possibleValues=new StringBuffer();
			for(int i=0;i<map.length;i++){
				if(map[i][0].equals(tmp)){
					return map[i][1];
				}
				possibleValues.append(map[i][0]);
				// Skips the separator after the last entry, so the list has no trailing ", ".
				if(i!=map.length-1){
					possibleValues.append(", ");
				}
			}
		
			throw new EsysAppException("C212",tmp,propertyName,possibleValues);
		}
	}

	public <T extends Enum<T>> T getPropertyVerifyAsEnum(String propertyName, Class<T> enumType)
			throws EsysAppException {
		// An absent key already fails here with C367, so parseEnumValue always gets a non-null
		// value.
		String value = this.getPropertyVerify(propertyName);
		return BatchConfigFileDecorator.parseEnumValue(propertyName, value, enumType);
	}

	protected static <T extends Enum<T>> T parseEnumValue(String key, String value, Class<T> enumType)
			throws EsysAppException {
		try {
			// valueOf needs the exact constant name, case included; any other text raises C372
			// with the list of allowed names.
			return Enum.valueOf(enumType, value);
		} catch (IllegalArgumentException ex) {
			throw new EsysAppException(
					"C372",
					key,
					value,
					BatchConfigFileDecorator.findPossibleValues(enumType));
		}
	}

	/**
	 * Finds the enum's static values method by name and calls it with a null receiver, joining the
	 * names as "[RED,GREEN]" for constants RED and GREEN. If no such method is found or the call
	 * throws, it returns "???", and a thrown exception is also passed to the error handler.
	 */
	private static <T extends Enum<T>> String findPossibleValues(Class<T> enumType) {
		StringBuilder values = new StringBuilder();
		try {
			// alle Methoden durchsuchen
			Method[] mList = enumType.getDeclaredMethods();
			for (Method m : mList) {
				// wenn gefunden, dann beenden
				if ("values".equals(m.getName())) {
					// Aufruf auf dem Enum Objekt
					@SuppressWarnings("unchecked") // invocation nicht konkret ausformuliert
					T[] result = (T[]) m.invoke(null);
					// String anfuegen
					values.append("[");
					for (T val : result) {
						values.append(val.name()).append(",");
					}
					//  ,entfernen
					if (values.length() > 1) {
						// Drops the trailing comma; with no constants only "[" is present, so
						// nothing is cut and the result is "[]".
						values.setLength(values.length() - 1);
					}
					values.append("]");
					return values.toString();
				}
			}
			return "???";
		} catch (Exception e) {
			EsysFactory.createErrorHandler().handle(e);
			return "???";
		}
	}
	
	/**
	 * Liefert das Verzeichnis zum Namen und prueft, dass es ein Verzeichnis ist.
	 * 
	 * @param name Name des Parameters
	 * @return File value
	 * @throws EsysException
	 */
	protected File getDirectoryFromName(String name) throws EsysException {
		if (name == null) {
			// A null name returns null, so optional parameters pass through; a given name must
			// pass checkIsDirectory.
			return null;
		}
		File file = new File(name);
		EsysFileUtils.checkIsDirectory(file);
		return file;
	}

	protected File getFileFromName(String name) throws EsysException {
		if (name == null) {
			return null;
		}
		File file = new File(name);
		EsysFileUtils.checkIsNoDirectory(file);
		return file;
	}
	
	
	/**
	 * rootFolder must be non-null even when name is null or empty, which return null. An absolute
	 * name is used as is; otherwise it is joined to rootFolder, e.g. "out/x.xml" with "/data"
	 * gives "/data/out/x.xml". Whether the file exists is not checked.
	 */
	protected File getFileFromNameRelativePathAllowed(String name, String rootFolder) {
		Objects.requireNonNull(rootFolder, Messages.getString("C548", new Object[] { "rootFolder" }, Messages.GUI_MSG_SHORT));
		if (name == null || name.length() == 0) {
			return null;
		}
		File file = new File(name);
		if (file.isAbsolute()) {
			return new File(name);
		}
		
		String absoluPath = rootFolder+File.separator+name; 
		return new File(absoluPath);
	}
	
	protected VIN getLongVinFromName(String name) throws EsysException {
		
		if (name == null) {
			return null;
		}
				
		VinlongFormat format = new VinlongFormat();
		// VIN muss im Langformat gueltig sein
		if (!format.isValid(name)) {
			// The name must pass VinlongFormat.isValid before a VIN object is built from it.
			throw new EsysAppException("C902", name);
		}
		VIN vin = new VIN(name);
		
		return vin;
	}

	protected ILogicXml getTalLogicFromName(String tal) throws EsysException {
		if (tal == null) {
			return null;
		}
		logger.log(Log.DEEP_TRACE, "Create TAL logic from file: '" + tal + "'");
		File talFile = new File(tal);
		// The path is checked with checkIsFile before the TalLogic is opened, so the caller gets
		// an already opened logic.
		EsysFileUtils.checkIsFile(talFile);
		ILogicXml talLogic = new TalLogic();
		talLogic.open(talFile);
		return talLogic;
	}

	
	protected ILogicXml getSvtLogicFromName(String svt) throws EsysException {
		if(svt==null){
			return null;
		}
		logger.log(Log.DEEP_TRACE, "Create SVT logic from file: '"+svt+"'");
		File svtFile = new File(svt);
		EsysFileUtils.checkIsFile(svtFile);
		SvtLogicExtended svtLogic = new SvtLogicExtended();
		svtLogic.open(svtFile);
		return svtLogic;
	}
	
	protected ILogicXml getTalFilterLogicFromName(String talFilter) throws EsysException {
		// Unlike the TAL and SVT helpers, this never returns null: without a filter name the
		// caller gets a TalFilterLogic that was never opened.
		ILogicXml talFilterLogic = new TalFilterLogic();
		if (talFilter != null) {
			logger.log(Log.DEEP_TRACE, "Create TalFilter logic from file: '" + talFilter + "'");
			File talFilterFile = new File(talFilter);
			EsysFileUtils.checkIsFile(talFilterFile);

			// open TAL Filter File, remove fscDeployPreHWD
			try {
				((TalFilterLogic) talFilterLogic).removeFilterCategoryFromFile(
						EsysConstants.fscDeployPreHWD, talFilterFile);
			} catch (IOException e) {
				// The filter category is removed from the file before open, so open reads the file
				// after that step; an IOException becomes G205 naming the category and the file
				// name.
				throw new EsysException("G205", new Object[] { EsysConstants.fscDeployPreHWD, talFilterFile.getName() });
			}
			talFilterLogic.open(talFilterFile);
		}
		return talFilterLogic;
	}
}
