/*
 * Holds the application's shared constants: title strings, relative paths built with the platform
 * file separator, connection codes, property keys, logging settings, classpath icon and image
 * paths, UI limits and data folder names. Beyond plain values, createEsysDataDirs builds the data
 * tree from DataDirectory.ESYSDIRS and judges success with isEsysDataDirCreated, which checks only
 * the root and its Logs folder. EsysModeProperty reads and writes the esys.mode property through
 * PropertyManager, holding a loaded value and a pending one. A log4j logger, created on first use,
 * records each folder creation.
 */
package com.torvatec.esys.commons;

import com.torvatec.esys.commons.logging.Log;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Final and given a private constructor, so it is used only through its static members and nested
 * types.
 */
public final class EsysConstants
{
    /** This is the corresponding valid Java version of E-Sys */
    public static final String JVM_VERSION = "Zulu11.41+23-CA 11.0.8 [64bit]";

    /**
     * Leading word of the client and version strings that Version assembles from this title, the
     * version number and the build number.
     */
    public static final String ESYS_TITEL         = "E-Sys";
    public static final String ESYS_TYPE          = "Programming Tool";

    /**
     * Relative to the working directory, two levels up, so it reads ..\..\E-Sys.bat on Windows and
     * ../../E-Sys.bat on Unix.
     */
    public static final String ESYS_START_BATCH = ".." + File.separator + ".." + File.separator + "E-Sys.bat";

    //Key word to search in CodeSys and KIS path file
    /** eSYS path for CodeSys extLibs folder */
    public static final String EXT_LIBS_CHANGE_CODESYS_PATH  = File.separator + "psdzdata" + File.separator + "extLibs"+File.separator+"setCodeSysEnv.bat";
    /** eSYS path for KIS extLibs folder */
    public static final String EXT_LIBS_CHANGE_KISLIB_PATH = File.separator + "psdzdata" + File.separator + "extLibs"+File.separator+"setKISEnv.bat";
    /**
     * Line prefixes in batch "set NAME=" syntax, one per library, with the bare variable names
     * just below.
     */
    public static final String SET_KIS = "set KIS_LIB=";
    public static final String SET_CODESYS = "set CODESYS_LIB=";
    public static final String KIS_LIB = "KIS_LIB";
    public static final String CODESYS_LIB = "CODESYS_LIB";

    /** Path of the odxCheckerLight jar. */
    public static final String EXT_LIBS_ODX_CHECKER_LIGHT = "lib" + File.separator + "txCheck"
            + File.separator + "odxCheckerLight-1.9.12.jar";

    /** Path of importedContainers. */
    public static final String TEMP_IMPORTEDCONTAINERS = File.separator + "psdzdata" + File.separator + "temp" + File.separator + "importedContainers";

    /** PSDZData index file. */
    public static final String PSDZDATA_INDEX = File.separator + "psdzdata" + File.separator + "temp" + File.separator + "psdzdata_index.xml";

    /** Path of secureTokenRequests. */
    public static final String SECURE_TOKEN_REQUESTS = File.separator + "SecureTokenRequests";

    /** Path of secureTokenResponses. */
    public static final String SECURE_TOKEN_RESPONSES = File.separator + "SecureTokenResponses";

    /** TAL fscDeployPreHWD file name */
    public static String fscDeployPreHWD = "fscDeployPreHWD";

    //connection (ComChannel) values
    public static final int CONNECTION_VALUE_GATEWAY = 1;
    /**
     * The ComChannel codes continue into the ICOM group, 1 through 5 with no value reused, so one
     * int identifies one connection kind.
     */
    public static final int CONNECTION_VALUE_BUS = 2;
    public static final int CONNECTION_VALUE_B2V = 3;

    // ICOM connection values
    public static final int CONNECTION_VALUE_ICOM_CAN = 4;
    public static final int CONNECTION_VALUE_ICOM_ETHERNET = 5;

    //properties files
    public static final String ESYS_PROPERTIES_FILENAME = "Esys.properties";
    public static final String ESYS_PROPERTIES_RECENT_FILENAME = "RecentFiles.properties";
    public static final String ESYS_PROPERTIES_USER_FILENAME = "EsysUser.properties";
    /**
     * A property key rather than a filename, unlike the three names above it.
     */
    public static final String ESYS_PROPERTIES_FIRST_RUN = "FirstRunAfterInstallation";

    //look and feel constants
    public static final String LOOKANDFEEL = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
    /**
     * Fully qualified class names of JDK Swing look-and-feels, Windows above and GTK here, in the
     * form UIManager.setLookAndFeel accepts.
     */
    public static final String LOOKANDFEEL_GTK = "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";

    //batch server port
    public static final int DEFAULTVALUE_BATCH_SERVER_PORT = 30303;

    /** prefix for user defined value property names */
    public static final String PROPERTY_PREFIX_UDV = "UDV_";

    //Initial values for FSC Symmetric/Asymmetric Key & Sign Algorithm
    public static final int FSC_MAX_DEFAULTVALUE = 5;
    /**
     * Six entries, one per index 0 to FSC_MAX_DEFAULTVALUE (5): index 0 has no algorithm, indexes
     * 1 to 4 give md5withRSA and index 5 gives sha256withRSA.
     */
    public static final String[] FSC_SIGN_ALG_DEFAULTVALUES = {"noAlgorithmForVersion 0", "md5withRSA", "md5withRSA", "md5withRSA", "md5withRSA", "sha256withRSA"};

    /**
     * OTHER is the catch-all value for a platform that is neither WIN nor UNIX.
     */
    public enum OperatingSystem
    {WIN, UNIX, OTHER};

    // Icons menu File
    public static final int MENUFILEINDEX = 0;
    // Icons menu Edit
    public static final int MENUEDITINDEX = 1;

    /** Property key for the ODX path */
    public static final String PROPERTY_OPTION_ODXPATH = "Option.OdxPath";

    //logging constants
    public static final String LOGCONFIGNAME = "logconfigs.xml";
    public static final String EXTERNALAPPFILE = "externalApp.xml";
    /**
     * Follows the java.util.logging FileHandler pattern syntax, where %h is the user home
     * directory and %g the generation number, so with a count of 10 the names run from esys0.log
     * to esys9.log.
     */
    public static final String LOGFILENAMEPATTERN = "%h/esys%g.log";
    /**
     * Read together with the count below, 50000 bytes per file across 10 files bounds the rotated
     * log at about 500 KB, and append keeps earlier content when a file is reopened.
     */
    public static final int LOGFILEBYTELIMIT = 50000;
    public static final int LOGFILEMAXCOUNT = 10;
    public static final boolean LOGFILEAPPEND = true;
    /**
     * Prefix and extension for system logger file names; joined around a middle part they give a
     * name of the form ESys_<part>.log.
     */
    public static final String LOGFILESYSTEMLOGGERNAME = "ESys_";
    public static final String LOGFILESYSTEMLOGGEREXTENSION = ".log";

    /**
     * Starts null and is filled by getLogger on first use, so reading a constant never creates a
     * log4j logger.
     */
    private static Logger log = null;

    /*
        Common Icons
     */
    public static final String ERROR_OPEN_FOLDER    = "/com/esg/icons/error_open_folder.gif";
    public static final String ERROR_CLOSED_FOLDER  = "/com/esg/icons/error_closed_folder.gif";
    public static final String ERROR_LEAF           = "/com/esg/icons/error_leaf.gif";
    public static final String CORRECT_LEAF         = "/com/esg/icons/correct_leaf.gif";
    /**
     * Every path here has a leading slash, so Class.getResource resolves it from the classpath
     * root rather than relative to a package.
     */
    public static final String IMAGE_BACK_GIF = "/com/esg/icons/back.gif";
    public static final String IMAGE_FORWARD_GIF = "/com/esg/icons/forward.gif";
    public static final String IMAGE_CLOSE_GIF = "/com/esg/icons/close.gif";
    public static final String IMAGE_CONNECT_GIF = "/com/esg/icons/connect.gif";
    public static final String IMAGE_CONNECTOFF_GIF = "/com/esg/icons/connectOff.gif";
    public static final String IMAGE_NEWFILE_GIF = "/com/esg/icons/new.gif";
    public static final String IMAGE_NEW16_GIF = "/com/esg/icons/new16.gif";
    public static final String IMAGE_OPENFILE_GIF = "/com/esg/icons/open.gif";
    public static final String IMAGE_OPEN16_GIF = "/com/esg/icons/open16.gif";
    public static final String IMAGE_EXPORTFILE_GIF = "/com/esg/icons/export.gif";
    public static final String IMAGE_EXPORT16_GIF = "/com/esg/icons/export16.gif";
    public static final String IMAGE_IMPORTFILE_GIF = "/com/esg/icons/import.gif";
    public static final String IMAGE_IMPORT16_GIF = "/com/esg/icons/import16.gif";
    public static final String IMAGE_SAVEFILE_GIF = "/com/esg/icons/save.gif";
    public static final String IMAGE_SAVE16_GIF = "/com/esg/icons/save16.gif";
    public static final String IMAGE_COPY16_GIF = "/com/esg/icons/copy16.gif";
    public static final String IMAGE_PASTE16_GIF = "/com/esg/icons/paste16.gif";
    public static final String IMAGE_CUT16_GIF = "/com/esg/icons/cut16.gif";
    public static final String IMAGE_INFO_GIF = "/com/esg/icons/info.gif";
    public static final String IMAGE_INFO16_GIF = "/com/esg/icons/info16.gif";
    public static final String IMAGE_HELP_GIF = "/com/esg/icons/help.gif";
    public static final String IMAGE_HELP16_GIF = "/com/esg/icons/help16.gif";
    public static final String IMAGE_RESET_GIF = "/com/esg/icons/reset.gif";
    public static final String IMAGE_RESET16_GIF = "/com/esg/icons/reset16.gif";
    public static final String IMAGE_DELETE_GIF = "/com/esg/icons/delete.gif";
    public static final String IMAGE_DELETE16_GIF = "/com/esg/icons/delete16.gif";
    public static final String IMAGE_ADD_GIF = "/com/esg/icons/add.gif";
    public static final String IMAGE_ADD16_GIF = "/com/esg/icons/add16.gif";
    public static final String IMAGE_START_GIF = "/com/esg/icons/start.gif";
    public static final String IMAGE_START16_GIF = "/com/esg/icons/start16.gif";
    public static final String IMAGE_REFRESH_GIF = "/com/esg/icons/refresh.gif";
    public static final String IMAGE_REFRESH16_GIF = "/com/esg/icons/refresh16.gif";
    public static final String IMAGE_FIND16_GIF = "/com/esg/icons/find216.gif";
    public static final String IMAGE_EDITOR16_GIF = "/com/esg/icons/editor16.gif";
    public static final String IMAGE_EDITOR_GIF  = "/com/esg/icons/editor.gif";
    public static final String IMAGE_FILTER_ICON = "/com/esg/icons/filter.gif";
    public static final String IMAGE_COGNIZANTLOGO = "/com/esg/images/cognizantLogo.png";
    public static final String IMAGE_DOWNARROW16_GIF = "/com/esg/icons/downarrow16.gif";
    public static final String IMAGE_UPARROW16_GIF = "/com/esg/icons/uparrow16.gif";
    public static final String IMAGE_LOG_PNG = "/com/esg/icons/log24.png";

    /*
        Common Images
    */
    public static final String IMAGE_ESG_GIF           = "/com/esg/images/bmw.gif";
    public static final String IMAGE_ELEKTRONIKSYS_ENTW_JPG = "/com/esg/images/elektroniksys_entw.jpg";
    public static final String IMAGE_BMW_GIF           = "/com/esg/images/BMW.png";

    /*
        Specific images
    */
    public static final String IMAGE_PROGRAMMINGVIEW_GIF = "/com/esg/images/ecu.gif";
    /**
     * Several views point to the same image file, so these constants differ only in name, and
     * changing one path does not change the views that share it.
     */
    public static final String IMAGE_TALCALCVIEW_GIF = "/com/esg/images/ecu.gif";
    public static final String IMAGE_TALPROCESSINGVIEW_GIF = "/com/esg/images/codeecu.gif";
    public static final String IMAGE_SVTPROGRMMINGVIEW_GIF = "/com/esg/images/codeecu.gif";
    public static final String IMAGE_CODINGVIEW_GIF = "/com/esg/images/codeecu.gif";
    public static final String IMAGE_CODINGVERIFICATIONVIEW_GIF = "/com/esg/images/codeecu.gif";
    public static final String IMAGE_TSLVIEW_GIF = "/com/esg/images/codeecu.gif";
    public static final String IMAGE_DIRECTCOMMANDVIEW_GIF = "/com/esg/images/codeecu.gif";
    public static final String IMAGE_BATCHMODEVIEW_GIF = "/com/esg/images/codeecu.gif";
    public static final String IMAGE_VCMVIEW_GIF = "/com/esg/images/codeecu.gif";

    /**
     * FA and FSC editors share fa.gif, while the TAL, TAL filter and FDL editor views share
     * tal.gif.
     */
    public static final String IMAGE_FAFP_EDITOR_GIF = "/com/esg/images/fa.gif";
    public static final String IMAGE_TAL_EDITOR_GIF = "/com/esg/images/tal.gif";
    public static final String IMAGE_TALFILTER_EDITOR_GIF = "/com/esg/images/tal.gif";
    public static final String IMAGE_SVT_EDITOR_GIF = "/com/esg/images/svt.gif";
    public static final String IMAGE_SWESEQ_EDITOR_GIF = "/com/esg/images/sweseq.gif";

    public static final String IMAGE_FDLEDITORVIEW_GIF = "/com/esg/images/tal.gif";

    public static final String IMAGE_CAF_VIEWER_GIF = "/com/esg/images/viewer.gif";
    public static final String IMAGE_LOG_VIEWER_GIF = "/com/esg/images/viewer.gif";

    /**
     * Every data-management view below shares fileverwaltung.gif.
     */
    public static final String IMAGE_ODXCHARGERVIEW_GIF = "/com/esg/images/fileverwaltung.gif";
    public static final String IMAGE_LOGISTICDATAMANAGEMENTVIEW_GIF = "/com/esg/images/fileverwaltung.gif";
    public static final String IMAGE_SWEEXPLORERVIEW_GIF = "/com/esg/images/fileverwaltung.gif";
    public static final String IMAGE_ECCOUPDOWNVIEW_GIF = "/com/esg/images/fileverwaltung.gif";
    public static final String IMAGE_TOOLCONFIGURATIONVIEW_GIF = "/com/esg/images/fileverwaltung.gif";

    /**
     * Options and profile editor views share one image.
     */
    public static final String IMAGE_OPTIONSVIEW_GIF = "/com/esg/images/profileditor.gif";
    public static final String IMAGE_PROFILEDITORVIEW_GIF = "/com/esg/images/profileditor.gif";
    public static final String IMAGE_EXTERNALAPPLICATIONGVIEW_GIF = "/com/esg/images/externaltools.gif";

    /**
     * The CAF, log and TAL status viewers all use viewer.gif.
     */
    public static final String IMAGE_TALSTATUS_VIEWER_GIF = "/com/esg/images/viewer.gif";
    public static final String IMAGE_HDDVIEW_GIF = "/com/esg/images/codeecu.gif";
	/** Images for FSC */
	public static final String IMAGE_FSCCOMFORTVIEW_GIF = "/com/esg/images/ecu.gif";
	/**
	 * In this group and in the certificate, SFA and KDS groups, comfort views use ecu.gif and
	 * expert views codeecu.gif.
	 */
	public static final String IMAGE_FSCEXPERTVIEW_GIF = "/com/esg/images/codeecu.gif";
	public static final String IMAGE_FSC_EDITOR_GIF = "/com/esg/images/fa.gif";

	/** Images for Certificate Management */
	public static final String IMAGE_CERTIFICATE_COMFORT_VIEW_GIF = "/com/esg/images/ecu.gif";
	public static final String IMAGE_CERTIFICATE_EXPERT_VIEW_GIF = "/com/esg/images/codeecu.gif";
	
	/** Images for Software Feature Activation */
	public static final String IMAGE_SFA_COMFORT_VIEW_GIF = "/com/esg/images/ecu.gif";
	public static final String IMAGE_SFA_EXPERT_VIEW_GIF = "/com/esg/images/codeecu.gif";

	/** Images for NCD Preparation */
	public static final String IMAGE_NCDPREPARATION_EXPERT_VIEW_GIF = "/com/esg/images/codeecu.gif";

	/** Images for KDS */
	public static final String IMAGE_KDS_EXPERT_VIEW_GIF = "/com/esg/images/codeecu.gif";
	public static final String IMAGE_KDS_COMFORT_VIEW_GIF = "/com/esg/images/ecu.gif";

    /** Images for Anflash */
    public static final String IMAGE_ANFLASH_VIEW_GIF = "/com/esg/images/ecu.gif";
    /**
     * The Anflash editor shares svt.gif with the SVT editor.
     */
    public static final String IMAGE_ANFLASH_EDITOR_GIF = "/com/esg/images/svt.gif";

    /*  Strings */
    public static final String MODULE_SECTION_COMFORT = "module.section.comfort";
    /**
     * Dotted key strings rather than display text, one for each module section.
     */
    public static final String MODULE_SECTION_EXPERT = "module.section.expert";
    public static final String MODULE_SECTION_EDITORS = "module.section.editors";
    public static final String MODULE_SECTION_DATA = "module.section.data";
    public static final String MODULE_SECTION_EXTERNAPPS = "module.section.externalapps";
    public static final String MODULE_SECTION_USERDEFINED = "module.section.userdefined";

    /* language constants */
    public static final String ENGLISH = "en";
    /**
     * Two-letter ISO 639-1 codes, accepted as the language argument of java.util.Locale.
     */
    public static final String GERMAN = "de";

    //Help button index
    public static final int HELPBUTTON_INDEX = 2;

    /**
     * Directories for eSYS data.
     */
    public static final class DataDirectory
    {

    	/** PSdZ data directory */
        public static final String PSDZDATADIR = "psdzdata";

        /** Log Directory */
    	public static final String LOGESYSDIR = "Logs";

    	/** CAF Directory */
    	public static final String CAFESYSDIR = "CAF";

    	/** Etc Directory */
    	public static final String ETCESYSDIR = "Etc";

    	/** FA Directory */
    	public static final String FAESYSDIR = "FA";

    	/** FP Directory */
    	public static final String FPESYSDIR = "FP";

    	/** FV Directory */
    	public static final String FVESYSDIR = "FV";

        /** Folder for the Anflash reports */
    	public static final String ANREPORTDIR = "Anflash_Reports";

        /** ODX Directory */
    	public static final String ODXESYSDIR = "ODX";

        /** SVT Directory */
    	public static final String SVTESYSDIR = "SVT";

        /** SWE Directory */
    	public static final String SWEESYSDIR = "SWE";

        /** TAL Directory */
    	public static final String TALESYSDIR = "TAL";

    	/** SWT Directory */
        public static final String SWTESYSDIR = "SWT";

        /** RulesDirectory */
        public static final String RULESDIR = "Rules";

        /** BackupDirectory */
        public static final String BACKUPDIR = "Backup";

        /** ExecutedTALDirectory */
        public static final String EXECUTEDTALDIR = "ExecutedTAL";

        /** TalFilterDirectory */
        public static final String TALFILTERDIR = "TalFilter";
        
        /** CERT Directory */
        public static final String CERTESYSDIR = "CERT";
        
        /** SFA Directory */
        public static final String SFAESYSDIR = "SFA";
        
        /** IDR Directory */
        public static final String IDRESYSDIR = "IDR";
        
        /** KDS Directory */
        public static final String KDSESYSDIR = "KDS";
        
        /** ProgrammingToken Directory */
        public static final String PROGRAMMINGTOKENESYSDIR = "ProgrammingTokens";

    	/** NCD Directory */
    	public static final String NCDESYSDIR = CAFESYSDIR + File.separator + "NCD";

    	/** FDL Directory */
    	public static final String FDLESYSDIR = CAFESYSDIR + File.separator + "NCD";

        /** All directories. */
        private static final String[] ESYSDIRS =
        {
            LOGESYSDIR,

            CAFESYSDIR,
            
            CERTESYSDIR,            

            ETCESYSDIR,

            FAESYSDIR,

            FPESYSDIR,

            FVESYSDIR,

            ODXESYSDIR,

            SVTESYSDIR,

            SWEESYSDIR,

            TALESYSDIR,

            SWTESYSDIR,

            RULESDIR,

            EXECUTEDTALDIR,

            TALFILTERDIR,
            
            SFAESYSDIR,
            
            KDSESYSDIR, 
            
            PROGRAMMINGTOKENESYSDIR,
            
            IDRESYSDIR,
            
            NCDESYSDIR
        };

        /**
         * Hidden.
         */
        private DataDirectory()
        {

        }
    }

    /**
     * NCD directory constants.
     */
    public static final class NcdDirectory
    {
    	/** Unsigned NCDs folder (default). */
    	public static final String UNSIGNEDDIR = "unsigned";

    	/** Signed NCDs folder (default). */
    	public static final String SIGNEDDIR = "signed";

    	/** Default NCDs storage folder (NCDs versions tree)*/
    	public static final String DEFAULTDIR = "Default";

    	/** Test data folder (testdata for creating new versions of the NCDs). */
    	public static final String TESTDATADIR = "Testdaten";

    	/** Temporary signed NCDs folder. */
    	public static final String TEMPNCDDIR = SIGNEDDIR + File.separator + "temp";

    	/**
         * Hidden.
         */
    	private NcdDirectory()
        {
        }
    }

    /**
     * Creates the logger on the first call and returns that same instance afterwards;
     * createEsysDataDirs calls this for every message instead of reading the field, which starts
     * null.
     */
    private static Logger getLogger()
    {
        if(log == null)
        {
            log = Logger.getLogger(EsysConstants.class);
        }
        return log;
    }

    /**
     * Creates the datadir.
     *
     * @return <code>true</code> if datadir was created successfully, otherwise <code>false</code>
     */
    public static boolean createEsysDataDirs(String datadir)
    {
        // datadir is used as given, so a relative path resolves against the working directory, and
        // a null string makes the File constructor throw NullPointerException.
        File newDataDir = new File(datadir);

        // Creates the data directory if it does not exist.
        if (newDataDir.mkdirs())
        {
            // mkdirs returns false both when the folder already exists and when creation fails, so
            // only a fresh creation is logged and a failure is left to the final check.
            getLogger().log(Log.INFO, "Data directory - created \"" + newDataDir.getAbsolutePath() + "\".");
        }

        // Creates all sub directories.
        for (String element : DataDirectory.ESYSDIRS)
        {
            // Each ESYSDIRS entry is resolved under the data root; NCDESYSDIR holds a separator,
            // so its mkdirs creates CAF and then NCD inside it, adding CAF if it is missing.
            File fileNewEsysDir = new File(newDataDir, element);

            // As with the root, an existing sub folder is passed over without a message, and a
            // failed one is not reported here.
            if (fileNewEsysDir.mkdirs())
            {
                getLogger().log(Log.INFO, "Data directory - created \"" + fileNewEsysDir.getAbsolutePath() + "\".");
            }
        }

        // Returns true only if the log sub directory exists.
        return isEsysDataDirCreated(newDataDir);
    }

    public static boolean isEsysDataDirCreated(File datadir)
    {
        // Checks only the root and its Logs folder, so another absent sub folder still gives true;
        // the && order skips the Logs lookup when the root is missing, and a null File throws
        // NullPointerException.
        return datadir.exists() && datadir.isDirectory() && new File(datadir, DataDirectory.LOGESYSDIR).exists();
    }

    /**
     * Tracks the mode stored under esys.mode: valueCurrent mirrors the stored value, valueNew
     * holds a pending choice, and setNewValue writes the pending value and reloads. Typical use is
     * to construct with the wanted mode, ask valueChanged, then call setNewValue.
     */
    public static class EsysModeProperty
	{
		/** possible values */
        public static final int VALUE_CAR = 0;
        /**
         * Only 0 and 1 are defined, so isCar and isBike both return false for any other stored
         * integer.
         */
        public static final int VALUE_BIKE = 1;

        /** default value (not-existing property) means car-mode */
        public static final int VALUE_DEFAULT = VALUE_CAR;

		/** values */
		private int valueCurrent;
        /**
         * Pending value, equal to valueCurrent unless the boolean constructor overrides it.
         */
        private int valueNew;

		/**
		 * Loads the stored mode into both fields, so valueChanged starts out false.
		 */
		public EsysModeProperty()
		{
            init();
		}

        /**
         * Order matters: this() loads the stored mode first, then init(modeBike) overwrites only
         * valueNew; stored 0 with modeBike true gives valueCurrent 0, valueNew 1 and valueChanged
         * true.
         */
        public EsysModeProperty(boolean modeBike)
        {
            this();
            init(modeBike);
        }

        private void init()
        {
            // Reads the stored mode as an int, with VALUE_DEFAULT (car, 0) passed as the fallback
            // argument.
            valueCurrent = PropertyManager.getPropertyAsInt("esys.mode", VALUE_DEFAULT);
            // Resetting valueNew here drops any pending choice, so after setNewValue reloads, both
            // fields hold whatever is now stored.
            valueNew = valueCurrent;
        }

        /** initialize 'valueNew' with parameter value */
        private void init(boolean modeBike)
        {
            // Sets only the pending value; valueCurrent keeps the stored mode so the two can be
            // compared.
            if (modeBike)
            {
                valueNew = VALUE_BIKE;
            } else
            {
                valueNew = VALUE_CAR;
            }
        }

        public boolean valueChanged()
        {
            // True only when the pending mode differs from the loaded one, for example stored bike
            // (1) and pending car (0).
            return valueCurrent != valueNew;
        }

        public void setNewValue()
        {
            // Car mode equals VALUE_DEFAULT, so it is saved by removing the key rather than by
            // writing 0; the init call below then reads with VALUE_DEFAULT as the fallback
            // argument.
            if (valueNew == VALUE_DEFAULT)
            {
                //remove property if default value is defined
                PropertyManager.removeProperty("esys.mode");
            }
            else
            {
                // Any other pending value, which with the two defined modes is bike, is written as
                // its decimal string, giving "1".
                PropertyManager.setProperty("esys.mode", "" + valueNew);
            }

            // reload properties
            init();
        }

        /**
         * Both isBike and isCar test valueCurrent, not the pending value, so their answers change
         * only after setNewValue reloads.
         */
        public boolean isBike()
        {
            return valueCurrent == VALUE_BIKE;
        }

        public boolean isCar()
        {
            return valueCurrent == VALUE_CAR;
        }
	}

    
    /** TEST-IDENTIFIER-ID values from ECU configuration files to be specified by user */
    public static final String[] TEST_IDENTIFIER_ID_SPECIFIED = {"8", "9", "A", "B", "D", "E", "F"};
    
    /** TEST-IDENTIFIER-ID names (DE) from ECU configuration files, matching to TEST_IDENTIFIER_ID_SPECIFIED */
    public static final String[] TEST_IDENTIFIER_ID_NAMES_DE =  {"RSU", "VS-Bereich #2 oder RSU", "VS-Bereich #1", "Zulieferer", "Fahrzeugwerk", "Ersatzteilwerk", "Entwicklung"};
    
    /** TEST-IDENTIFIER-ID names (EN) from ECU configuration files, matching to TEST_IDENTIFIER_ID_SPECIFIED */
    public static final String[] TEST_IDENTIFIER_ID_NAMES_EN = {"RSU", "VS-Range #2 or RSU", "VS-Range #1", "SystemSupplier", "Vehicle - factory", "Spare part - factory", "Development"};

    /** UI limits */
    public static final int MAX_VALUE_CONN_ALL_ADD_TRANSMISSION_TIMEOUT = 10000;
    /**
     * Inclusive bounds for UI input; 1 to 65535 covers every TCP/UDP port except 0.
     */
    public static final int MIN_VALUE_HTTP_SERVER_PORT = 1;
    public static final int MAX_VALUE_HTTP_SERVER_PORT = 65535;
    /**
     * Five-digit caps, so each of these values fits in at most five characters of input.
     */
    public static final int MAX_VALUE_COMPONENT_DOC_SIZE = 99999;

    /** All TAL used in E-Sys for logging. */
    public static final class ExecutedTalName
    {
        /**
         * Unlike the complete names below, this one ends in an underscore and serves as a prefix
         * for per-action names.
         */
        public static final String SWT_ACTIONS = "TAL_FSC_"; // Actions for single e.g. FDL.
        /**
         * Complete TAL names, used as they stand without a suffix.
         */
        public static final String HDD_UPDATE = "TAL_HDD_Update";
        public static final String CODING_FA = "TAL_Coding_FA";
        public static final String CODING_SHIPMENT = "TAL_Coding_Shipment";
        public static final String CODING_FDL = "TAL_Coding_FDL";
        public static final String CODING_NCD_PROVIDED = "TAL_Coding_NCD_PROVIDED";

        /**
         * Hidden.
         */
        private ExecutedTalName()
        {

        }
    }

    /**
     * Connection types between Security Backend and Software License Server.
     *
     */
    public enum SwlSecConnectionType
    {
        /** Private network. */
        SWL_SEC_BACKEND_01_BMW_INTRANET("BMW_INTRANET", Messages.getString("C576")),

        /** Public network. */
        SWL_SEC_BACKEND_02_INTERNET("INTERNET", Messages.getString("C577")),

        /** Basic authentication. */
        SWL_SEC_AUTH_BASIC("basic", "Basic"),

        /** Certificate authentication. */
        SWL_SEC_AUTH_CERTIFICATE("cert", "Certificate");

        /** Value as String used as property value. */
        private final String propertyValue;

        /** Message in chosen language. */
        private final String message;

        /**
         * Creates an instance.
         *
         * @param type property value.
         * @param msg message shown in GUI.
         */
        private SwlSecConnectionType(String type, String msg)
        {
            // propertyValue is the code persisted through getAsProperty and message is the GUI
            // text, so a stored setting does not depend on the chosen language.
            this.propertyValue = type;
            // The two network entries take their text from Messages.getString once, when the enum
            // is initialised, so a later language switch does not change them.
            this.message = msg;
        }

        /**
         * Returns the message shown in GUI.
         *
         * @return the message shown in GUI.
         */
        public String toString()
        {
            // Overridden so that Swing components which render items through toString, such as a
            // combo box, show the message rather than the constant name.
            return message;
        }

        /**
         * Returns the property value.
         *
         * @return the property value.
         */
        public String getAsProperty()
        {
            // Returns the language-independent code, such as "cert" for SWL_SEC_AUTH_CERTIFICATE,
            // to be saved as a property value.
            return propertyValue;
        }
    }

    /**
     * Hidden.
     */
    private EsysConstants()
    {
    }
}
