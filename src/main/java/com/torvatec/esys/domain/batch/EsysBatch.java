package com.torvatec.esys.domain.batch;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.BlackWhiteListUtils;
import com.torvatec.esys.domain.ConsoleProgressMonitor;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.batch.batchlogic.AbstractBatchLogic;
import com.torvatec.esys.domain.batch.batchlogic.FvVcmBatchLogic;
import com.torvatec.esys.domain.batch.batchlogic.FwlBatchLogic;
import com.torvatec.esys.domain.batch.batchlogic.LcsBatchLogic;
import com.torvatec.esys.domain.batch.batchlogic.NcdTestDataBatchLogic;
import com.torvatec.esys.domain.batch.batchlogic.ProxyBatchLogic;
import com.torvatec.esys.domain.batch.batchlogic.ScbBatchLogic;
import com.torvatec.esys.domain.batch.config.BatchConfigFile;
import com.torvatec.esys.domain.batch.config.BatchConfigFileDecorator;
import com.torvatec.esys.domain.batch.pdx.PDXContainerDefinitionLogic;
import com.torvatec.esys.domain.batch.pdx.PDXContainerDefinitionMergeLogic;
import com.torvatec.esys.domain.batch.pdx.PDXContainerDefinitionMergeType;
import com.torvatec.esys.domain.batch.pdx.PDXContainerDefinitionType;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.SvtLogicExtended;
import com.torvatec.esys.domain.vcm.IntegrationLevels;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

/**
 * Runs one batch command: {@code EsysBatch <command> <config file | K=V::K=V>}. The command's
 * console output is printed as it comes; the process ends with the command's return code (0 OK,
 * 1 exception, 2 error, 3 no connection to server, 4 warning).
 */
public final class EsysBatch {

	/**
	 * True while the commands run for a client of the batch server (no proxy or key store set-up
	 * of this process then).
	 */
	public static boolean clientServerBatchMode = false;

	/**
	 * The commands, with the config keys each one reads. The vehicle commands (readLcs, setLcs,
	 * writeLcsWithToken, vcm*) first open the vehicle connection from CONNECTION (URL, e.g.
	 * tcp://127.0.0.1:6801), VEHICLE_ID (gateway diagnostic address, e.g. DIAGADR16),
	 * VEHICLE_SERIES and VEHICLE_ISTEP (target); a missing key takes the setting the program's
	 * connect uses (CurrentConnection, CurrentVehicleId, CurrentVehicleSeries, CurrentVehicleIStep).
	 */
	public enum Command {
		/** FwlBatchLogic.generateNcds: FA, NCD_DIR, FWL_1..n. */
		fwlToNcd(true),
		/** LcsBatchLogic.readLcs: SVT (else read from the vehicle), ECU_WHITELIST, ECU_BLACKLIST, LCS_NAME. */
		readLcs(true),
		/** LcsBatchLogic.setLcs: as readLcs plus LCS_NAME, LCS_VALUE, RESET (on/off). */
		setLcs(true),
		/** LcsBatchLogic.writeLcsWithToken: as readLcs plus TOKEN_FILE, RESET (on/off). */
		writeLcsWithToken(true),
		/** NcdTestDataBatchLogic.generateTestNcds: FA, BTLD, CAF_1..n, NCD_TEST_DATA_DIR, BACKEND_SIGNATURE, ACCESS_POINT_TYPE. */
		ncdTestData(true),
		/** ProxyBatchLogic.readStatusProxy: no config. */
		proxyStatus(false),
		/** ProxyBatchLogic.setProxy: PROXY_HOST, PROXY_PORT, PROXY_AUTH, PROXY_USERNAME, PROXY_EXCLUDE_LIST. */
		proxySet(true),
		/** ProxyBatchLogic.removeProxy: no config. */
		proxyRemove(false),
		/** ScbBatchLogic.createCustomerNcd: FA_LIST, TAL or SVT, SIGNED_NCD_DIR. */
		customerNcd(true),
		/** FvVcmBatchLogic.vcmWriteMasterFa: FA. */
		vcmWriteFa(true),
		/** FvVcmBatchLogic.vcmWriteMasterFp: FA. */
		vcmWriteFp(true),
		/** FvVcmBatchLogic.vcmWriteBackupFa: FA. */
		vcmWriteBackupFa(true),
		/** FvVcmBatchLogic.vcmWriteMasterIstufen: ISTUFE_SHIPMENT, ISTUFE_LAST, ISTUFE_CURRENT. */
		vcmWriteIStufen(true),
		/** FvVcmBatchLogic.vcmWriteBackupIstufen: ISTUFE_SHIPMENT, ISTUFE_LAST, ISTUFE_CURRENT. */
		vcmWriteBackupIStufen(true),
		/** FvVcmBatchLogic.vcmWriteMasterSvtSoll: SVT. */
		vcmWriteSvt(true),
		/** PDXContainerDefinitionLogic: DEFINITION; lists the containers of the definition. */
		pdxDefinition(true),
		/** PDXContainerDefinitionMergeLogic: MERGE; joins the definitions it names into its target file. */
		pdxDefinitionMerge(true);

		private final boolean needsConfig;

		private Command(boolean needsConfig) {
			this.needsConfig = needsConfig;
		}

		public boolean needsConfig() {
			return needsConfig;
		}
	}

	/** Reads the config of the commands that have no reader of their own. */
	private static final class Config extends BatchConfigFileDecorator {

		private Config(File file) throws EsysException {
			super(new BatchConfigFile(file));
			read();
		}

		private File file(String key) throws EsysException {
			return getFileFromName(getProperty(key));
		}

		private File fileVerify(String key) throws EsysException {
			return getFileFromName(getPropertyVerify(key));
		}
	}

	private EsysBatch() {
	}

	public static void main(String[] args) {
		PrintWriter out = new PrintWriter(System.out, true);
		IBatchReturnCode code = run(args, out, new StringBuilder());
		out.println("Return code: " + code);
		out.flush();
		System.exit(code.getRuntimeExitCode());
	}

	private static void usage(PrintWriter out) {
		out.println("usage: EsysBatch <command> [<config file> | K=V::K=V]");
		StringBuilder sb = new StringBuilder("commands:");
		for (Command command : Command.values()) {
			sb.append(' ').append(command.name());
		}
		out.println(sb);
	}

	/**
	 * Runs the command of the arguments.
	 * 
	 * @param out where the console lines go (may be null)
	 * @param console collects the console lines
	 */
	public static IBatchReturnCode run(String[] args, PrintWriter out, StringBuilder console) {
		PrintWriter writer = out == null ? new PrintWriter(new StringWriter()) : out;
		if (args == null || args.length == 0) {
			usage(writer);
			return StandardBatchReturnCode.RETURNCODE_EXCEPTION;
		}
		Command command;
		try {
			command = Command.valueOf(args[0]);
		} catch (IllegalArgumentException ex) {
			writer.println("unknown command: " + args[0]);
			usage(writer);
			return StandardBatchReturnCode.RETURNCODE_EXCEPTION;
		}
		if (command.needsConfig() && args.length < 2) {
			writer.println("command " + command + " needs a config file or K=V::K=V");
			usage(writer);
			return StandardBatchReturnCode.RETURNCODE_EXCEPTION;
		}
		// an inline K=V::K=V config is read from the text as given: a File's own path folds "//" and
		// drops a last "/"
		File config = args.length > 1 ? new File(args[1]) {
			private static final long serialVersionUID = 1L;

			@Override
			public String getPath() {
				return args[1];
			}
		} : null;
		IProgressMonitor monitor = new ConsoleProgressMonitor((msg, warning) -> {
			console.append(msg).append(System.lineSeparator());
			writer.println(msg);
			writer.flush();
		});
		AbstractBatchLogic logic = createLogic(command, writer, console, monitor);
		boolean vehicle = command.name().startsWith("vcm") || command.name().contains("Lcs");
		try {
			if (!command.name().startsWith("proxy") && !command.name().startsWith("pdx")) {
				// the library's data root, as the program's connect sets it
				PsdzConfiguration.getInstance().setPsdzRoot();
			}
			if (vehicle) {
				connect(new Config(config));
			}
			if (command.name().startsWith("vcm")) {
				// the library finds the VCM among the ECUs it identified
				SvtLogic.readSvtActualFromEcu();
			}
			return execute(command, logic, config, monitor);
		} catch (EsysException | RuntimeException ex) {
			return logic.handleException(ex);
		} finally {
			if (vehicle) {
				PsdzConnection.close();
			}
		}
	}

	private static void connect(Config config) throws EsysException {
		String series = value(config, "VEHICLE_SERIES", PropertyConstants.PROPERTY_CONNECTION_VEHICLE_PARAMETER_VALUE_SERIES, "F020");
		PsdzConnection.open(value(config, "CONNECTION", PropertyConstants.PROPERTY_CONNECTION, "tcp://127.0.0.1:6801"),
				value(config, "VEHICLE_ID", PropertyConstants.PROPERTY_CONNECTION_VEHICLE_ID, "DIAGADR16"), new TargetSelector(
						value(config, "VEHICLE_ISTEP", PropertyConstants.PROPERTY_CONNECTION_VEHICLE_PARAMETER_VALUE_ISTEP, series), series));
	}

	private static String value(Config config, String key, String setting, String defaultValue) {
		String value = config.getProperty(key);
		return value != null ? value : PropertyManager.getProperty(setting, defaultValue);
	}

	private static AbstractBatchLogic createLogic(Command command, PrintWriter out, StringBuilder console, IProgressMonitor monitor) {
		switch (command) {
		case fwlToNcd:
			return new FwlBatchLogic(out, console, monitor);
		case readLcs:
		case setLcs:
		case writeLcsWithToken:
			return new LcsBatchLogic(out, console, monitor);
		case ncdTestData:
			return new NcdTestDataBatchLogic(out, console, monitor);
		case proxyStatus:
		case proxySet:
		case proxyRemove:
			return new ProxyBatchLogic(out, console, monitor);
		case customerNcd:
			return new ScbBatchLogic(out, console, monitor);
		default:
			// the VCM and PDX commands
			return new FvVcmBatchLogic(out, console);
		}
	}

	private static IBatchReturnCode execute(Command command, AbstractBatchLogic logic, File config, IProgressMonitor monitor)
			throws EsysException {
		switch (command) {
		case fwlToNcd:
			return ((FwlBatchLogic) logic).generateNcds(config);
		case readLcs:
		case setLcs:
		case writeLcsWithToken:
			return executeLcs(command, (LcsBatchLogic) logic, new Config(config));
		case ncdTestData:
			return ((NcdTestDataBatchLogic) logic).generateTestNcds(config);
		case proxyStatus:
			return ((ProxyBatchLogic) logic).readStatusProxy();
		case proxySet:
			return ((ProxyBatchLogic) logic).setProxy(config, false);
		case proxyRemove:
			return ((ProxyBatchLogic) logic).removeProxy();
		case customerNcd:
			return ((ScbBatchLogic) logic).createCustomerNcd(config);
		case vcmWriteFa:
			return ((FvVcmBatchLogic) logic).vcmWriteMasterFa(new Config(config).fileVerify("FA"));
		case vcmWriteFp:
			return ((FvVcmBatchLogic) logic).vcmWriteMasterFp(new Config(config).fileVerify("FA"));
		case vcmWriteBackupFa:
			return ((FvVcmBatchLogic) logic).vcmWriteBackupFa(new Config(config).fileVerify("FA"));
		case vcmWriteIStufen:
			return ((FvVcmBatchLogic) logic).vcmWriteMasterIstufen(levels(new Config(config)));
		case vcmWriteBackupIStufen:
			return ((FvVcmBatchLogic) logic).vcmWriteBackupIstufen(levels(new Config(config)));
		case vcmWriteSvt:
			return ((FvVcmBatchLogic) logic).vcmWriteMasterSvtSoll(new Config(config).fileVerify("SVT"));
		case pdxDefinition:
			return listDefinition(logic, new Config(config).fileVerify("DEFINITION"));
		case pdxDefinitionMerge:
			return mergeDefinitions(logic, new Config(config).fileVerify("MERGE"));
		default:
			throw new EsysAppException("D027", new Object[] { command });
		}
	}

	private static IntegrationLevels levels(Config config) throws EsysException {
		return new IntegrationLevels(config.getPropertyVerify("ISTUFE_SHIPMENT"), config.getPropertyVerify("ISTUFE_LAST"),
				config.getPropertyVerify("ISTUFE_CURRENT"));
	}

	private static IBatchReturnCode executeLcs(Command command, LcsBatchLogic logic, Config config) throws EsysException {
		SVT svt;
		SvtLogicExtended svtLogic = null;
		File svtFile = config.file("SVT");
		if (svtFile != null) {
			svtLogic = new SvtLogicExtended();
			svtLogic.open(svtFile);
			svt = svtLogic.getModelAsPsdz();
		} else {
			svt = SvtLogic.readSvtActualFromEcu();
		}
		Set<ECUIdentifierCto> ecus = new LinkedHashSet<>(BlackWhiteListUtils.generateEcuCtoSet(svt, config.file("ECU_WHITELIST"),
				config.file("ECU_BLACKLIST"), EcuFilterTypeEto.SFA, logic));
		IBatchReturnCode code;
		switch (command) {
		case readLcs:
			code = logic.readLcs(ecus, svt, config.getProperty("LCS_NAME"));
			break;
		case setLcs:
			code = logic.setLcs(ecus, config.getPropertyVerify("LCS_NAME"), config.getPropertyVerify("LCS_VALUE"), svt,
					config.getPropertyAsFlag("RESET", false));
			break;
		default:
			code = logic.writeLcsWithToken(ecus, config.fileVerify("TOKEN_FILE"), svt, config.getPropertyAsFlag("RESET", false));
			break;
		}
		return code.getWorstReturnCode(logicWarnings(logic, svtLogic));
	}

	private static IBatchReturnCode logicWarnings(AbstractBatchLogic logic, SvtLogicExtended svtLogic) {
		if (svtLogic == null) {
			return StandardBatchReturnCode.RETURNCODE_OK;
		}
		List<String> warnings = svtLogic.getInternalWarnings();
		for (String warning : warnings) {
			logic.logConsole(warning, true);
		}
		return warnings.isEmpty() ? StandardBatchReturnCode.RETURNCODE_OK : StandardBatchReturnCode.RETURNCODE_WARNING;
	}

	private static IBatchReturnCode listDefinition(AbstractBatchLogic logic, File file) throws EsysException {
		PDXContainerDefinitionLogic definitionLogic = new PDXContainerDefinitionLogic();
		PDXContainerDefinitionType definition = (PDXContainerDefinitionType) definitionLogic.open(file);
		logic.logConsole("PDX container definition " + file.getName() + " (project " + definition.getProject() + ", "
				+ definition.getPDXContainer().size() + " containers):", true);
		for (String container : definition.getPDXContainer()) {
			logic.logConsole("  " + container, true);
		}
		return definition.getPDXContainer().isEmpty() ? StandardBatchReturnCode.RETURNCODE_WARNING : StandardBatchReturnCode.RETURNCODE_OK;
	}

	/**
	 * Joins the container lists of the definitions the merge file names (relative names are taken
	 * from the merge file's directory) and saves the result as the merge file's target.
	 */
	private static IBatchReturnCode mergeDefinitions(AbstractBatchLogic logic, File mergeFile) throws EsysException {
		PDXContainerDefinitionMergeType merge = (PDXContainerDefinitionMergeType) new PDXContainerDefinitionMergeLogic().open(mergeFile);
		File baseDir = mergeFile.getAbsoluteFile().getParentFile();
		PDXContainerDefinitionType result = new PDXContainerDefinitionType();
		Set<String> containers = new LinkedHashSet<>();
		for (String name : merge.getPDXContainerDefinition()) {
			File file = new File(name).isAbsolute() ? new File(name) : new File(baseDir, name);
			PDXContainerDefinitionType definition = (PDXContainerDefinitionType) new PDXContainerDefinitionLogic().open(file);
			containers.addAll(definition.getPDXContainer());
			if (result.getProject() == null) {
				result.setProject(definition.getProject());
			}
			logic.logConsole("merged " + file.getName() + ": " + definition.getPDXContainer().size() + " containers", true);
		}
		result.getPDXContainer().addAll(containers);
		File target = new File(merge.getTarget()).isAbsolute() ? new File(merge.getTarget()) : new File(baseDir, merge.getTarget());
		PDXContainerDefinitionLogic targetLogic = new PDXContainerDefinitionLogic();
		targetLogic.setModel(result);
		targetLogic.save(target);
		logic.logConsole("PDX container definition written: " + target.getAbsolutePath() + " (" + containers.size() + " containers)", true);
		return StandardBatchReturnCode.RETURNCODE_OK;
	}
}
