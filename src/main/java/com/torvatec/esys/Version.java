package com.torvatec.esys;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.SystemUtils;
import com.torvatec.esys.domain.pdx.tx.TxWrapper;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.psdz.api.data.VersionInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.log4j.Logger;

public final class Version
{
    /** Date of this build. */
    private static String dateString = "08.06.2022 10:48:03";
    private static String versionNumber = "22.06";
    private static String buildNumber = "d9cde5a";

    /** Date of this build, reformatted. */
    private static String date = "";

    /** Logger */
    private static Logger logger = Logger.getLogger(Version.class);

    /**
     * Turns the build date from day.month.year order into year-month-day order and keeps the time
     * of day. Both patterns are purely numeric, so Locale.GERMANY only fixes the calendar used.
     */
    static
    {
        try
        {
            SimpleDateFormat dateParse = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.GERMANY);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMANY);
            Date d = dateParse.parse(dateString);
            date = dateFormat.format(d);
        }
        catch (ParseException ex)
        {
            // A parse failure aborts class initialization, so every later use of Version fails
            // rather than returning an empty date.
            throw new IllegalArgumentException("Wrong date format: " + ex.toString());
        }
    }

    /**
     * Static accessors only; no instances.
     */
    private Version()
    {
    }

    /**
     * Returns the date the application was build in long format.
     *
     * @return the date of the build.
     */
    public static String getDate()
    {
        return date;
    }

    /**
     * Returns the version number of this build.
     *
     * @return The version number.
     */
    public static String getNumber()
    {
        return versionNumber;
    }

    /**
     * Returns the build number of this build.
     *
     * @return The build number.
     */
    public static String getBuildNumber()
    {
        return buildNumber;
    }

    /**
     * Gets the PSDz version info or null in case of error.
     *
     * @return The {@link VersionInfo} or null.
     */
    public static VersionInfo getVersionPsdz()
    {
        VersionInfo versionInfo = null; // Always return null in case of error.

        // Catches Exception, so unchecked failures also end as null instead of reaching the
        // caller; callers must check for null.
        try
        {
            versionInfo = PsdzConfiguration.getInstance().getVersionInfo();
        }
        catch (Exception e)
        {
            versionInfo = null;
        }

        return versionInfo;
    }

    /**
     * Gets ODX checker version.
     *
     * @return Version string.
     */
    public static String getVersionOdxChecker()
    {
        // Unlike getVersionPsdz, failures here are not caught and reach the caller.
        return TxWrapper.getInstance().getVersion();
    }

    /**
     * Returns Client information, e.g. "E-Sys 22.06 d9cde5a"
     *
     * @return Client information
     */
    public static String getClientInfo()
    {
        return EsysConstants.ESYS_TITEL + " " + Version.getNumber() + " "
                + Version.getBuildNumber();
    }

    /**
     * Gets E-Sys version information.
     *
     * @return String with the E-Sys version information.
     */
    public static String getVersionInfoEsys()
    {
        // The result is title, " Version: ", six padding spaces, number, " (build " + build number
        // + ")", " - " and getDate(), e.g. "E-Sys Version:       22.06 (build d9cde5a) - "
        // followed by the date.
        return EsysConstants.ESYS_TITEL + " Version: "
                + "      " + Version.getNumber() + " (build " + Version.getBuildNumber() + ")" + " - "
                + Version.getDate();
    }

    /**
     * Gets the version information of ProDias.
     *
     * @return The version information.
     */
    public static String getVersionProDias()
    {
        return EsysFileUtils.getProDiasVersion();
    }

    /**
     * Gets the Java version.
     *
     * @return Java version.
     */
    public static String getJavaVersion()
    {
        return SystemUtils.getJavaVersion();
    }

    /**
     * Gets the hostname of the local host.
     *
     * @return the hostname of the local host
     */
    public static String getHostname()
    {
        String resultString = "";
        try
        {
            resultString = InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException e)
        {
            // A failed lookup is only logged as a warning; callers get a fixed placeholder text,
            // not an exception.
            logger.log(Log.WARN, e.getMessage());
            resultString = "unknown hostname, please check it!";
        }
        return resultString;
    }
}
