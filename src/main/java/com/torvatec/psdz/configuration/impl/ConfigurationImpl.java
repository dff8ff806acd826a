/*
 * Serves the library configuration: it resolves the data root, holds the library properties, and
 * answers each lookup by reading the swe folders, mapping files, KIS data or mainseries tree again
 * on every call, with no cached file contents. setRootDirectory must run first, because every
 * lookup that goes through requireRoot throws IllegalStateException until it has, and again after
 * unsetRootDirectory or shutdownPsdz. The root and the properties are the shared state and are
 * guarded by the instance lock. The file lookups are not synchronised themselves and read mRoot
 * only through the synchronised requireRoot.
 */
package com.torvatec.psdz.configuration.impl;

import com.torvatec.kis.v4.export.Auswertelogik;
import com.torvatec.kis.v4.export.Registry;
import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.KISVersion;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VersionInfo;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.log4j.Logger;

/**
 * The library data root and what is read from it. The directory set is the library home; when it holds a folder
 * "psdzdata", that folder is the data root, else the directory itself. Under the data root:
 * <ul>
 * <li>{@code swe/<process class, lower case>/<SGBMID.toFileName(extension)>}: the files of the software units,
 * e.g. {@code swe/cafd/CAFD_0000ABCD.caf.1_2_3} (names matched case-insensitively);</li>
 * <li>{@code psdz.properties}: the library properties (none: empty);</li>
 * <li>{@code kis-data.txt}: the KIS data ({@code ISTUFE;DIAGADDR;PROZESSKLASSE;NUMMER;VERSION[;NAME]} a line), whose
 * I-levels are the installed ones;</li>
 * <li>{@code mainseries/<series>/<project>/...}: the target selectors; files ending in "blumap" below a project
 * (and vehicle info folder) are its BLU maps;</li>
 * <li>{@code mapping/}: lines {@code A;B;...} ('#' comments) in {@code fa2fp.txt} (development series;FA2FP
 * SGBMID), {@code swtapplications.txt} (application number;upgrade index;SGBMID), {@code btld.txt} (bootloader
 * SGBMID;base variant[;LITTLE|BIG], big endian when not given), {@code baureihen.txt} (series;series group) and
 * {@code busnames.txt} (bus name;bus id, decimal or 0x hex).</li>
 * </ul>
 */
public class ConfigurationImpl implements ConfigurationBCI {

    static final String DATA_FOLDER = "psdzdata";
    static final String SWE_FOLDER = "swe";
    static final String MAINSERIES_FOLDER = "mainseries";
    static final String MAPPING_FOLDER = "mapping";
    static final String PROPERTIES_FILE = "psdz.properties";
    static final String KIS_DATA_FILE = "kis-data.txt";
    private static final String BLUMAP_SUFFIX = "blumap";
    private static final Logger LOGGER = LoggerFactory.create();

    /**
     * Absolute path of the data root, which is either the psdzdata subfolder or the directory that
     * was set; null while no root is set.
     */
    private File mRoot;
    /**
     * Replaced as a whole by setRootDirectory, unsetRootDirectory and setPSdZProperties, but
     * loadInterfaceChannelConfig loads into the current object in place.
     */
    private Properties mProperties = new Properties();
    private String mSessionId;
    private String mCallerApplication;

    @Override
    public synchronized File getRootDirectory() {
        return mRoot;
    }

    @Override
    public synchronized void setRootDirectory(File pRootDirectory) {
        if (pRootDirectory == null || !pRootDirectory.isDirectory()) {
            throw new IllegalArgumentException("Library root directory does not exist: " + pRootDirectory);
        }
        // For example, setting /opt/lib when /opt/lib/psdzdata is a folder makes /opt/lib/psdzdata
        // the root, and psdz.properties is then read from there.
        File data = new File(pRootDirectory, DATA_FOLDER);
        mRoot = (data.isDirectory() ? data : pRootDirectory).getAbsoluteFile();
        // The properties are loaded into a fresh object, so the ones from an earlier root are
        // replaced rather than merged; without a properties file they end up empty.
        Properties properties = new Properties();
        File file = new File(mRoot, PROPERTIES_FILE);
        if (file.isFile()) {
            loadProperties(file, properties);
        }
        mProperties = properties;
        LOGGER.info("Library data root set to " + mRoot);
    }

    @Override
    public synchronized void unsetRootDirectory() {
        mRoot = null;
        mProperties = new Properties();
    }

    @Override
    public synchronized boolean isRootDirectorySet() {
        return mRoot != null;
    }

    @Override
    public synchronized boolean shutdownPsdz() {
        boolean released = true;
        // This Registry is the KIS export registry imported above, not the library's own service
        // registry.
        Object logik = Registry.getInstance().get(Auswertelogik.class);
        if (logik != null) {
            // The result is true when there is no Auswertelogik, or when stop() returns something
            // non-null. The root is unset in either case.
            released = ((Auswertelogik) logik).stop() != null;
        }
        unsetRootDirectory();
        return released;
    }

    @Override
    public boolean existsFileForSGBMID(SGBMID pSGBMID) {
        // For example, process class string CAFD, ID 0000ABCD and version 1.2.3 give the prefix
        // "cafd_0000abcd." and the suffix ".1_2_3". So this matches CAFD_0000ABCD.caf.1_2_3 with
        // any extension, which is looser than getFile.
        String prefix = (pSGBMID.getProcessClassAsString() + "_" + pSGBMID.getID() + ".").toLowerCase(Locale.ROOT);
        String suffix = ("." + pSGBMID.getMainVersionAsInt() + "_" + pSGBMID.getSubVersionAsInt() + "_"
            + pSGBMID.getPatchVersionAsInt()).toLowerCase(Locale.ROOT);
        for (File file : listFiles(sweFolder(pSGBMID.getProcessClass()))) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (name.startsWith(prefix) && name.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public File getFile(SGBMID pSGBMID, String pExtension) {
        // Needs an exact name match, ignoring case only. It returns null when the swe folder is
        // missing, because listFiles then yields an empty list.
        String wanted = pSGBMID.toFileName(pExtension);
        for (File file : listFiles(sweFolder(pSGBMID.getProcessClass()))) {
            if (file.getName().equalsIgnoreCase(wanted)) {
                return file;
            }
        }
        return null;
    }

    @Override
    public Set<SGBMID> requestSWEsForProcessClass(ProcessClass pProcessClass) {
        Set<SGBMID> swes = new TreeSet<>();
        for (File file : listFiles(sweFolder(pProcessClass))) {
            // Only names with exactly three dot-separated parts, the third holding exactly three
            // '_' parts, are read. For example, "CAFD_0000ABCD.caf.1_2_3" becomes
            // "CAFD_0000ABCD_1_2_3". Other names are skipped without a log line.
            String[] parts = file.getName().split("\\.");
            String[] versions = parts.length == 3 ? parts[2].split("_") : new String[0];
            if (versions.length == 3) {
                try {
                    swes.add(SGBMID.valueOf(parts[0] + "_" + versions[0] + "_" + versions[1] + "_" + versions[2]));
                } catch (RuntimeException e) {
                    // Only names of the right shape that SGBMID.valueOf still rejects are logged;
                    // the scan goes on with the next file.
                    LOGGER.warn("Not a software unit file: " + file);
                }
            }
        }
        return swes;
    }

    @Override
    public SGBMID requestSGBMID(SWTApplicationID pSWTApplicationID) {
        for (String[] line : readMapping("swtapplications.txt", 3)) {
            // Both numbers go through Integer.decode, so "0x10" and "16" match alike. The first
            // matching line wins.
            if (Integer.decode(line[0]) == pSWTApplicationID.getApplicationNumber()
                && Integer.decode(line[1]) == pSWTApplicationID.getUpgradeIndex()) {
                return SGBMID.valueOf(line[2]);
            }
        }
        return null;
    }

    @Override
    public SGBMID getFA2FP(String pEntwicklungsbaureihe) {
        for (String[] line : readMapping("fa2fp.txt", 2)) {
            if (line[0].equalsIgnoreCase(pEntwicklungsbaureihe)) {
                return SGBMID.valueOf(line[1]);
            }
        }
        return null;
    }

    @Override
    public String getBaseVariant(SGBMID pSGBMID) {
        String[] line = findBootloader(pSGBMID);
        return line == null ? null : line[1];
    }

    @Override
    public boolean isLittleEndian(SGBMID pBootloader) {
        String[] line = findBootloader(pBootloader);
        // An absent third field counts as big endian, and so does an unknown bootloader.
        return line != null && line.length > 2 && "LITTLE".equalsIgnoreCase(line[2]);
    }

    @Override
    public Collection<File> findBLUMapFiles(String pProject, String pVehicleInfo) {
        List<File> found = new ArrayList<>();
        for (File series : listDirectories(new File(requireRoot(), MAINSERIES_FOLDER))) {
            for (File project : listDirectories(series)) {
                // A null project searches every project of every series, and a null vehicle info
                // searches the whole project folder.
                if (pProject != null && !project.getName().equalsIgnoreCase(pProject)) {
                    continue;
                }
                File start = project;
                if (pVehicleInfo != null) {
                    start = new File(project, pVehicleInfo);
                    if (!start.isDirectory()) {
                        continue;
                    }
                }
                try (Stream<Path> paths = Files.walk(start.toPath())) {
                    // The name test is a plain suffix test without a dot, so both "a.blumap" and
                    // "ablumap" are found. Results are sorted per project, and projects come in
                    // series-then-project folder order.
                    found.addAll(paths.filter(Files::isRegularFile)
                        .filter(p -> p.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(BLUMAP_SUFFIX))
                        .map(Path::toFile).sorted().collect(Collectors.toList()));
                } catch (IOException e) {
                    throw new UncheckedIOException("BLU maps under " + start + " could not be searched", e);
                }
            }
        }
        return found;
    }

    @Override
    public synchronized Properties getPSdZProperties() {
        // Returns the live object, so changes the caller makes to it are seen by getVersion.
        return mProperties;
    }

    @Override
    public synchronized void setPSdZProperties(Properties pProperties) {
        mProperties = pProperties == null ? new Properties() : pProperties;
    }

    @Override
    public BusName[] getAvailableBusses() {
        List<BusName> buses = new ArrayList<>();
        for (String[] line : readMapping("busnames.txt", 2)) {
            // Integer.decode reads "0x1F" as 31 and "10" as 10, but a leading zero makes the
            // number octal, so "010" is 8. A bad number throws NumberFormatException.
            buses.add(new BusName(line[0], Integer.decode(line[1])));
        }
        return buses.toArray(new BusName[0]);
    }

    @Override
    public synchronized VersionInfo getVersion() {
        // Each version comes from the package's manifest Implementation-Version if there is one,
        // then from the named property, and otherwise is "development" (see version).
        String psdzVersion = version(ConfigurationImpl.class, "psdz.version");
        File kisData = new File(requireRoot(), KIS_DATA_FILE);
        // The KIS knowledge base is named by the file and its modification time in milliseconds,
        // or "none" when the file is absent.
        String knowledgeBase = kisData.isFile() ? KIS_DATA_FILE + " " + kisData.lastModified() : "none";
        VersionInfo info = new VersionInfo(new KISVersion(version(Auswertelogik.class, "psdz.version.kis"), knowledgeBase),
            mProperties.getProperty("psdz.version.mcd", "none"), psdzVersion,
            mProperties.getProperty("psdz.version.csl", "none"),
            mProperties.getProperty("psdz.version.jobmin", psdzVersion));
        info.setPsdzApiVersion(psdzVersion);
        if (mCallerApplication != null) {
            info.setCallerApplication(mCallerApplication);
        }
        return info;
    }

    @Override
    public synchronized void loadInterfaceChannelConfig(File pInterfaceChannelConfigFile) {
        if (pInterfaceChannelConfigFile == null || !pInterfaceChannelConfigFile.isFile()) {
            throw new IllegalArgumentException("Interface channel config not found: " + pInterfaceChannelConfigFile);
        }
        // Keys already present are overwritten by the file's values, and the other keys stay.
        loadProperties(pInterfaceChannelConfigFile, mProperties);
    }

    @Override
    public List<String> requestInstalledIStufen() {
        Set<String> names = new TreeSet<>();
        for (String line : readKisData()) {
            // The I-level is the first ';' field of a KIS data line; lines whose first field
            // IStufe.isValid rejects are ignored.
            String name = line.split(";")[0].trim();
            if (IStufe.isValid(name)) {
                names.add(IStufe.valueOf(name).getName());
            }
        }
        // The TreeSet only removes duplicate names. The final order comes from sorting the IStufe
        // objects by their own ordering, not from string order.
        List<IStufe> iStufen = new ArrayList<>();
        for (String name : names) {
            iStufen.add(IStufe.valueOf(name));
        }
        Collections.sort(iStufen);
        return iStufen.stream().map(IStufe::getName).collect(Collectors.toList());
    }

    @Override
    public synchronized void deleteIStufen(Set<IStufe> pIStufen) {
        File file = new File(requireRoot(), KIS_DATA_FILE);
        // requireRoot runs before this check, so an unset root throws even for an empty set.
        if (!file.isFile() || pIStufen == null || pIStufen.isEmpty()) {
            return;
        }
        Set<String> names = pIStufen.stream().map(IStufe::getName).collect(Collectors.toSet());
        try {
            List<String> kept = new ArrayList<>();
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                // Matching is on the trimmed, upper-cased first field. Blank and comment lines are
                // written back unchanged, because their first field never equals an I-level name.
                String first = line.trim().split(";")[0].trim().toUpperCase(Locale.ROOT);
                if (!names.contains(first)) {
                    kept.add(line);
                }
            }
            // The file is rewritten in place with the kept lines.
            Files.write(file.toPath(), kept, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("KIS data " + file + " could not be rewritten", e);
        }
        LOGGER.info("I-levels deleted from the KIS data: " + names);
    }

    @Override
    public Baureihenverbund requestBaureihenverbund(Baureihe pBaureihe) {
        // The mapping file takes precedence. Only without a mapping entry does a series that is
        // itself a mainseries name map to the group of the same name.
        for (String[] line : readMapping("baureihen.txt", 2)) {
            if (line[0].equalsIgnoreCase(pBaureihe.getName())) {
                return Baureihenverbund.valueOf(line[1].toUpperCase(Locale.ROOT));
            }
        }
        for (String mainseries : requestMainseries()) {
            if (mainseries.equalsIgnoreCase(pBaureihe.getName())) {
                return Baureihenverbund.valueOf(mainseries);
            }
        }
        return null;
    }

    @Override
    public synchronized void setSessionId(String pExecutionId) {
        mSessionId = pExecutionId;
        LOGGER.info("Library session id: " + mSessionId);
    }

    @Override
    public synchronized void setCallerApplication(String pCallerApplication) {
        mCallerApplication = pCallerApplication;
    }

    /** The series groups of the target selectors (mainseries folders) and of the installed I-levels. */
    @Override
    public String[] requestMainseries() {
        // The TreeSet merges and sorts both sources. A folder "f10" and an installed I-level of
        // group F10 give a single "F10".
        Set<String> series = new TreeSet<>();
        for (File folder : listDirectories(new File(requireRoot(), MAINSERIES_FOLDER))) {
            series.add(folder.getName().toUpperCase(Locale.ROOT));
        }
        for (String iStufe : requestInstalledIStufen()) {
            series.add(IStufe.valueOf(iStufe).getBaureihenverbund());
        }
        return series.toArray(new String[0]);
    }

    @Override
    public String[] getProgrammierbareIStufenBezeichner(String pBaureihenVerbund) {
        // Keeps the order of requestInstalledIStufen; the group is compared ignoring case.
        return requestInstalledIStufen().stream()
            .filter(name -> IStufe.valueOf(name).getBaureihenverbund().equalsIgnoreCase(pBaureihenVerbund))
            .toArray(String[]::new);
    }

    private synchronized File requireRoot() {
        // Synchronised so that the unsynchronised lookups see the root written under the lock by
        // setRootDirectory.
        if (mRoot == null) {
            throw new IllegalStateException("Library root directory is not set");
        }
        return mRoot;
    }

    private File sweFolder(ProcessClass pProcessClass) {
        return new File(new File(requireRoot(), SWE_FOLDER), pProcessClass.toString().toLowerCase(Locale.ROOT));
    }

    private String[] findBootloader(SGBMID pSGBMID) {
        for (String[] line : readMapping("btld.txt", 2)) {
            // Compares parsed SGBMIDs rather than text, and the first matching line wins.
            if (SGBMID.valueOf(line[0]).equals(pSGBMID)) {
                return line;
            }
        }
        return null;
    }

    private String version(Class<?> pType, String pProperty) {
        String version = pType.getPackage() == null ? null : pType.getPackage().getImplementationVersion();
        return version != null ? version : mProperties.getProperty(pProperty, "development");
    }

    /** The lines of a mapping file with at least the given number of fields; none if the file is absent. */
    private List<String[]> readMapping(String pFileName, int pMinFields) {
        File file = new File(new File(requireRoot(), MAPPING_FOLDER), pFileName);
        List<String[]> lines = new ArrayList<>();
        for (String line : readLines(file)) {
            String[] fields = line.split(";");
            // One line with too few fields makes the whole lookup fail. Extra fields are kept,
            // which is how btld.txt's optional endianness gets through.
            if (fields.length < pMinFields) {
                throw new IllegalStateException("Mapping " + file + ": too few fields in \"" + line + "\"");
            }
            for (int i = 0; i < fields.length; i++) {
                fields[i] = fields[i].trim();
            }
            lines.add(fields);
        }
        return lines;
    }

    private List<String> readKisData() {
        return readLines(new File(requireRoot(), KIS_DATA_FILE));
    }

    private static List<String> readLines(File pFile) {
        List<String> lines = new ArrayList<>();
        if (!pFile.isFile()) {
            return lines;
        }
        try {
            for (String line : Files.readAllLines(pFile.toPath(), StandardCharsets.UTF_8)) {
                // Lines are trimmed before the checks, so an indented "#" line is a comment too,
                // and a file that is not there simply yields no lines.
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(pFile + " could not be read", e);
        }
        return lines;
    }

    private static void loadProperties(File pFile, Properties pTarget) {
        try (InputStream in = Files.newInputStream(pFile.toPath())) {
            pTarget.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException("Properties " + pFile + " could not be read", e);
        }
    }

    private static List<File> listFiles(File pFolder) {
        // listFiles gives null for a folder that is missing or unreadable, which becomes an empty
        // list. Sorting by path makes the scan order, and with it "first match wins", independent
        // of the file system.
        File[] files = pFolder.listFiles(File::isFile);
        List<File> list = new ArrayList<>();
        if (files != null) {
            Collections.addAll(list, files);
            Collections.sort(list);
        }
        return list;
    }

    private static List<File> listDirectories(File pFolder) {
        File[] dirs = pFolder.listFiles(File::isDirectory);
        List<File> list = new ArrayList<>();
        if (dirs != null) {
            Collections.addAll(list, dirs);
            Collections.sort(list);
        }
        return list;
    }
}
