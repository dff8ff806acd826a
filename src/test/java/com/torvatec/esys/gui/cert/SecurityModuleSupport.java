package com.torvatec.esys.gui.cert;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.cert.controller.CertComfortController;
import com.torvatec.esys.gui.cert.controller.CertExpertController;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.EsysFrame;
import com.torvatec.esys.gui.sfa.controller.SfaComfortModuleController;
import com.torvatec.esys.gui.sfa.controller.SfaExpertModuleController;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.facade.CertMgmtToParserBF;
import com.torvatec.psdz.facade.ConfigurationBF;
import com.torvatec.psdz.facade.ECUBF;
import com.torvatec.psdz.facade.LogBF;
import com.torvatec.psdz.facade.LogicBF;
import com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF;
import com.torvatec.psdz.facade.SecurityManagementBF;
import com.torvatec.psdz.facade.mapper.AuthenticationTypeMapperImpl;
import com.torvatec.psdz.facade.mapper.BackendCommunicationRequestIdMapperImpl;
import com.torvatec.psdz.facade.mapper.BackendNcdCalculationMapperImpl;
import com.torvatec.psdz.facade.mapper.BackendResultMapperImpl;
import com.torvatec.psdz.facade.mapper.BackendSignatureMapperImpl;
import com.torvatec.psdz.facade.mapper.BatHafSwitch1StatusMapperImpl;
import com.torvatec.psdz.facade.mapper.CalculationNcdResultMapperImpl;
import com.torvatec.psdz.facade.mapper.CheckNcdAvailabilityResultMapperImpl;
import com.torvatec.psdz.facade.mapper.CheckNcdResultMapperImpl;
import com.torvatec.psdz.facade.mapper.CheckSwlSecurityPermissionsResultMapperImpl;
import com.torvatec.psdz.facade.mapper.DiagAdressMapperImpl;
import com.torvatec.psdz.facade.mapper.DiscoverFeatureStatusResultMapperImpl;
import com.torvatec.psdz.facade.mapper.EcuAuthResultMapperImpl;
import com.torvatec.psdz.facade.mapper.EcuAuthStatusCodeMapperImpl;
import com.torvatec.psdz.facade.mapper.EcuDetailInfoMapperImpl;
import com.torvatec.psdz.facade.mapper.EcuFailureResponseMapperImpl;
import com.torvatec.psdz.facade.mapper.EcuFeatureTokenRelationForTalMapperImpl;
import com.torvatec.psdz.facade.mapper.EcuFeatureTokenRelationMapperImpl;
import com.torvatec.psdz.facade.mapper.EcuIdentifierMapperImpl;
import com.torvatec.psdz.facade.mapper.EcuLcsValueMapperImpl;
import com.torvatec.psdz.facade.mapper.EcuSecCheckingResponseMapperImpl;
import com.torvatec.psdz.facade.mapper.EcusToActivateMapperImpl;
import com.torvatec.psdz.facade.mapper.FWLMapperImpl;
import com.torvatec.psdz.facade.mapper.FeatureGroupMapperImpl;
import com.torvatec.psdz.facade.mapper.FeatureIdMapperImpl;
import com.torvatec.psdz.facade.mapper.FeatureLongStatusForTalMapperImpl;
import com.torvatec.psdz.facade.mapper.FeatureLongStatusMapperImpl;
import com.torvatec.psdz.facade.mapper.FeatureRequestMapperImpl;
import com.torvatec.psdz.facade.mapper.FeatureShortStatusMapperImpl;
import com.torvatec.psdz.facade.mapper.FetchCalculationSecureTokensResultMapperImpl;
import com.torvatec.psdz.facade.mapper.FetchCertificatesBindingsAndKeypacksCalculationResultMapperImpl;
import com.torvatec.psdz.facade.mapper.FetchEcuSecurityCheckingResultMapperImpl;
import com.torvatec.psdz.facade.mapper.GetSecOcCounterMapperImpl;
import com.torvatec.psdz.facade.mapper.GwszMapperImpl;
import com.torvatec.psdz.facade.mapper.IPSecEcuResultMapperImpl;
import com.torvatec.psdz.facade.mapper.KeyListMapperImpl;
import com.torvatec.psdz.facade.mapper.NcdCalculationRequestIdMapperImpl;
import com.torvatec.psdz.facade.mapper.NcdRecalculationMapperImpl;
import com.torvatec.psdz.facade.mapper.OrderSfaMapperImpl;
import com.torvatec.psdz.facade.mapper.PotentialCafdsResultMapperImpl;
import com.torvatec.psdz.facade.mapper.ProcessClassMapperImpl;
import com.torvatec.psdz.facade.mapper.ProgrammingPreConditionToMapperImpl;
import com.torvatec.psdz.facade.mapper.ProgrammingTokenMapperImpl;
import com.torvatec.psdz.facade.mapper.ReadEcuUidResultMapperImpl;
import com.torvatec.psdz.facade.mapper.ReadLcsResultMapperImpl;
import com.torvatec.psdz.facade.mapper.ReadLongStatusResultMapperImpl;
import com.torvatec.psdz.facade.mapper.ReadSecurityMemoryObjectResultMapperImpl;
import com.torvatec.psdz.facade.mapper.ReadShortStatusResultMapperImpl;
import com.torvatec.psdz.facade.mapper.ReadStatusResultMapperImpl;
import com.torvatec.psdz.facade.mapper.RequestEcuSecurityCheckingResultMapperImpl;
import com.torvatec.psdz.facade.mapper.RequestNcdListMapperImpl;
import com.torvatec.psdz.facade.mapper.RequestNcdMapperImpl;
import com.torvatec.psdz.facade.mapper.RequestNcdSignatureResponseMapperImpl;
import com.torvatec.psdz.facade.mapper.SGBMIDMapperImpl;
import com.torvatec.psdz.facade.mapper.SWTMapperImpl;
import com.torvatec.psdz.facade.mapper.ScbResultMapperImpl;
import com.torvatec.psdz.facade.mapper.ScbResultStatusMapperImpl;
import com.torvatec.psdz.facade.mapper.SecureCodingConfigMapperImpl;
import com.torvatec.psdz.facade.mapper.SecureEcuModeMapperImpl;
import com.torvatec.psdz.facade.mapper.SecureTokenForTalMapperImpl;
import com.torvatec.psdz.facade.mapper.SecureTokenMapperImpl;
import com.torvatec.psdz.facade.mapper.SecureTokenRequestMapperImpl;
import com.torvatec.psdz.facade.mapper.SecureTokenRequestTypeMapperImpl;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestFailureMapperImpl;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestIdMapperImpl;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestProgressStatusMapperImpl;
import com.torvatec.psdz.facade.mapper.SecurityMemoryObjectMapperImpl;
import com.torvatec.psdz.facade.mapper.SecurityMemoryObjectTypeMapperImpl;
import com.torvatec.psdz.facade.mapper.SgbmNumberMapperImpl;
import com.torvatec.psdz.facade.mapper.SignatureResultMapperImpl;
import com.torvatec.psdz.facade.mapper.SoftwareVersionResultMapperImpl;
import com.torvatec.psdz.facade.mapper.SollSfaMapperImpl;
import com.torvatec.psdz.facade.mapper.StandardSVKMapperImpl;
import com.torvatec.psdz.facade.mapper.StatusRequestFeatureTypeMapperImpl;
import com.torvatec.psdz.facade.mapper.SwlSecResultMapperImpl;
import com.torvatec.psdz.facade.mapper.TALGenerationForSfaConfigParamsMapperImpl;
import com.torvatec.psdz.facade.mapper.TokenDetailedStatusMapperImpl;
import com.torvatec.psdz.facade.mapper.TokenOverallStatusMapperImpl;
import com.torvatec.psdz.secure.feature.activation.ba.SecureEcuModeAndSfaServiceBA;
import com.torvatec.standin.vehicle.VehicleStandIn;
import com.torvatec.standin.vehicle.mcd.StandInMcdSystem;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.Action;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/** Opens a certificate or SFA module as the navigator does, connected to the stand-in vehicle. */
public final class SecurityModuleSupport {

    /** The registry and the mappers find their implementors by name; naming them here has them compiled with the tests. */
    public static final Class<?>[] SERVICES = { CertComfortController.class,
            CertExpertController.class, SfaComfortModuleController.class,
            SfaExpertModuleController.class, ECUBF.class,
            ConfigurationBF.class, LogBF.class, LogicBF.class,
            SecurityManagementBF.class, CertMgmtToParserBF.class,
            SecureEcuModesAndFeatureActivationBF.class,
            SecureEcuModeAndSfaServiceBA.class, AuthenticationTypeMapperImpl.class, BackendCommunicationRequestIdMapperImpl.class, BackendNcdCalculationMapperImpl.class, BackendResultMapperImpl.class, BackendSignatureMapperImpl.class, BatHafSwitch1StatusMapperImpl.class, CalculationNcdResultMapperImpl.class, CheckNcdAvailabilityResultMapperImpl.class, CheckNcdResultMapperImpl.class, CheckSwlSecurityPermissionsResultMapperImpl.class, DiagAdressMapperImpl.class, DiscoverFeatureStatusResultMapperImpl.class, EcuAuthResultMapperImpl.class, EcuAuthStatusCodeMapperImpl.class, EcuDetailInfoMapperImpl.class, EcuFailureResponseMapperImpl.class, EcuFeatureTokenRelationForTalMapperImpl.class, EcuFeatureTokenRelationMapperImpl.class, EcuIdentifierMapperImpl.class, EcuLcsValueMapperImpl.class, EcuSecCheckingResponseMapperImpl.class, EcusToActivateMapperImpl.class, FWLMapperImpl.class, FeatureGroupMapperImpl.class, FeatureIdMapperImpl.class, FeatureLongStatusForTalMapperImpl.class, FeatureLongStatusMapperImpl.class, FeatureRequestMapperImpl.class, FeatureShortStatusMapperImpl.class, FetchCalculationSecureTokensResultMapperImpl.class, FetchCertificatesBindingsAndKeypacksCalculationResultMapperImpl.class, FetchEcuSecurityCheckingResultMapperImpl.class, GetSecOcCounterMapperImpl.class, GwszMapperImpl.class, IPSecEcuResultMapperImpl.class, KeyListMapperImpl.class, NcdCalculationRequestIdMapperImpl.class, NcdRecalculationMapperImpl.class, OrderSfaMapperImpl.class, PotentialCafdsResultMapperImpl.class, ProcessClassMapperImpl.class, ProgrammingPreConditionToMapperImpl.class, ProgrammingTokenMapperImpl.class, ReadEcuUidResultMapperImpl.class, ReadLcsResultMapperImpl.class, ReadLongStatusResultMapperImpl.class, ReadSecurityMemoryObjectResultMapperImpl.class, ReadShortStatusResultMapperImpl.class, ReadStatusResultMapperImpl.class, RequestEcuSecurityCheckingResultMapperImpl.class, RequestNcdListMapperImpl.class, RequestNcdMapperImpl.class, RequestNcdSignatureResponseMapperImpl.class, SGBMIDMapperImpl.class, SWTMapperImpl.class, ScbResultMapperImpl.class, ScbResultStatusMapperImpl.class, SecureCodingConfigMapperImpl.class, SecureEcuModeMapperImpl.class, SecureTokenForTalMapperImpl.class, SecureTokenMapperImpl.class, SecureTokenRequestMapperImpl.class, SecureTokenRequestTypeMapperImpl.class, SecurityBackendRequestFailureMapperImpl.class, SecurityBackendRequestIdMapperImpl.class, SecurityBackendRequestProgressStatusMapperImpl.class, SecurityMemoryObjectMapperImpl.class, SecurityMemoryObjectTypeMapperImpl.class, SgbmNumberMapperImpl.class, SignatureResultMapperImpl.class, SoftwareVersionResultMapperImpl.class, SollSfaMapperImpl.class, StandardSVKMapperImpl.class, StatusRequestFeatureTypeMapperImpl.class, SwlSecResultMapperImpl.class, TALGenerationForSfaConfigParamsMapperImpl.class, TokenDetailedStatusMapperImpl.class, TokenOverallStatusMapperImpl.class };

    private SecurityModuleSupport() {
    }

    public static <T extends Component> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(find((Container) child, type));
        }
        return found;
    }

    public static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Runs the work of a view's progress action on this thread, without its progress dialog. */
    public static void run(Action action) throws Throwable {
        Method work = action.getClass().getDeclaredMethod("doActionPerformed", ActionEvent.class,
                IProgressMonitor.class);
        work.setAccessible(true);
        try {
            work.invoke(action, null, new NullProgressMonitor());
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }

    /** @return the lines of the module's status panel */
    public static String status(Container view) throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
        return find(view, JTextArea.class).stream().map(JTextArea::getText).collect(Collectors.joining("\n"));
    }

    /**
     * Points the program at a configuration in the directory, connects to the vehicle, opens the
     * module and reads the SVT from the vehicle with the module's read button.
     *
     * @return the module's controller
     */
    public static Object openAndReadSvt(Path dir, VehicleStandIn vehicle, ModuleId module) throws Exception {
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, Files.createDirectories(dir.resolve("config")).toString());
        System.setProperty("user.home", dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH, dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_HOME_PATH, dir.toString());
        PsdzConfiguration.getInstance().setPsdzRoot();
        System.setProperty("psdz.mcd.system.class", StandInMcdSystem.class.getName());
        System.setProperty("standin.vehicle.port", String.valueOf(vehicle.getPort()));
        PsdzConnection.open("tcp://127.0.0.1:" + vehicle.getPort(), "DIAGADR16", new TargetSelector("F020_20_03_540", "F020"));
        SwingUtilities.invokeAndWait(() -> {
            try {
                new EsysFrame();
                EsysController.openModule(module.getKey(), null, null);
                find((Container) EsysController.getCurrentModule().getView(), ReadFileNamePanel.class).get(0).getReadWriteSupport()
                        .getController().read();
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        return EsysController.getCurrentModule();
    }
}
