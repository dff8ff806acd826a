package com.torvatec.esys.gui.cert;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.EsysFrame;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.standin.vehicle.VehicleStandIn;
import com.torvatec.standin.vehicle.mcd.StandInMcdSystem;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/** Opens a certificate or SFA module as the navigator does, connected to the stand-in vehicle. */
public final class SecurityModuleSupport {

    /** The registry and the mappers find their implementors by name; naming them here has them compiled with the tests. */
    public static final Class<?>[] SERVICES = { com.torvatec.esys.gui.cert.controller.CertComfortController.class,
            com.torvatec.esys.gui.cert.controller.CertExpertController.class, com.torvatec.esys.gui.sfa.controller.SfaComfortModuleController.class,
            com.torvatec.esys.gui.sfa.controller.SfaExpertModuleController.class, com.torvatec.psdz.facade.ECUBF.class,
            com.torvatec.psdz.facade.ConfigurationBF.class, com.torvatec.psdz.facade.LogBF.class, com.torvatec.psdz.facade.LogicBF.class,
            com.torvatec.psdz.facade.SecurityManagementBF.class, com.torvatec.psdz.facade.CertMgmtToParserBF.class,
            com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF.class,
            com.torvatec.psdz.secure.feature.activation.ba.SecureEcuModeAndSfaServiceBA.class, com.torvatec.psdz.facade.mapper.AuthenticationTypeMapperImpl.class, com.torvatec.psdz.facade.mapper.BackendCommunicationRequestIdMapperImpl.class, com.torvatec.psdz.facade.mapper.BackendNcdCalculationMapperImpl.class, com.torvatec.psdz.facade.mapper.BackendResultMapperImpl.class, com.torvatec.psdz.facade.mapper.BackendSignatureMapperImpl.class, com.torvatec.psdz.facade.mapper.BatHafSwitch1StatusMapperImpl.class, com.torvatec.psdz.facade.mapper.CalculationNcdResultMapperImpl.class, com.torvatec.psdz.facade.mapper.CheckNcdAvailabilityResultMapperImpl.class, com.torvatec.psdz.facade.mapper.CheckNcdResultMapperImpl.class, com.torvatec.psdz.facade.mapper.CheckSwlSecurityPermissionsResultMapperImpl.class, com.torvatec.psdz.facade.mapper.DiagAdressMapperImpl.class, com.torvatec.psdz.facade.mapper.DiscoverFeatureStatusResultMapperImpl.class, com.torvatec.psdz.facade.mapper.EcuAuthResultMapperImpl.class, com.torvatec.psdz.facade.mapper.EcuAuthStatusCodeMapperImpl.class, com.torvatec.psdz.facade.mapper.EcuDetailInfoMapperImpl.class, com.torvatec.psdz.facade.mapper.EcuFailureResponseMapperImpl.class, com.torvatec.psdz.facade.mapper.EcuFeatureTokenRelationForTalMapperImpl.class, com.torvatec.psdz.facade.mapper.EcuFeatureTokenRelationMapperImpl.class, com.torvatec.psdz.facade.mapper.EcuIdentifierMapperImpl.class, com.torvatec.psdz.facade.mapper.EcuLcsValueMapperImpl.class, com.torvatec.psdz.facade.mapper.EcuSecCheckingResponseMapperImpl.class, com.torvatec.psdz.facade.mapper.EcusToActivateMapperImpl.class, com.torvatec.psdz.facade.mapper.FWLMapperImpl.class, com.torvatec.psdz.facade.mapper.FeatureGroupMapperImpl.class, com.torvatec.psdz.facade.mapper.FeatureIdMapperImpl.class, com.torvatec.psdz.facade.mapper.FeatureLongStatusForTalMapperImpl.class, com.torvatec.psdz.facade.mapper.FeatureLongStatusMapperImpl.class, com.torvatec.psdz.facade.mapper.FeatureRequestMapperImpl.class, com.torvatec.psdz.facade.mapper.FeatureShortStatusMapperImpl.class, com.torvatec.psdz.facade.mapper.FetchCalculationSecureTokensResultMapperImpl.class, com.torvatec.psdz.facade.mapper.FetchCertificatesBindingsAndKeypacksCalculationResultMapperImpl.class, com.torvatec.psdz.facade.mapper.FetchEcuSecurityCheckingResultMapperImpl.class, com.torvatec.psdz.facade.mapper.GetSecOcCounterMapperImpl.class, com.torvatec.psdz.facade.mapper.GwszMapperImpl.class, com.torvatec.psdz.facade.mapper.IPSecEcuResultMapperImpl.class, com.torvatec.psdz.facade.mapper.KeyListMapperImpl.class, com.torvatec.psdz.facade.mapper.NcdCalculationRequestIdMapperImpl.class, com.torvatec.psdz.facade.mapper.NcdRecalculationMapperImpl.class, com.torvatec.psdz.facade.mapper.OrderSfaMapperImpl.class, com.torvatec.psdz.facade.mapper.PotentialCafdsResultMapperImpl.class, com.torvatec.psdz.facade.mapper.ProcessClassMapperImpl.class, com.torvatec.psdz.facade.mapper.ProgrammingPreConditionToMapperImpl.class, com.torvatec.psdz.facade.mapper.ProgrammingTokenMapperImpl.class, com.torvatec.psdz.facade.mapper.ReadEcuUidResultMapperImpl.class, com.torvatec.psdz.facade.mapper.ReadLcsResultMapperImpl.class, com.torvatec.psdz.facade.mapper.ReadLongStatusResultMapperImpl.class, com.torvatec.psdz.facade.mapper.ReadSecurityMemoryObjectResultMapperImpl.class, com.torvatec.psdz.facade.mapper.ReadShortStatusResultMapperImpl.class, com.torvatec.psdz.facade.mapper.ReadStatusResultMapperImpl.class, com.torvatec.psdz.facade.mapper.RequestEcuSecurityCheckingResultMapperImpl.class, com.torvatec.psdz.facade.mapper.RequestNcdListMapperImpl.class, com.torvatec.psdz.facade.mapper.RequestNcdMapperImpl.class, com.torvatec.psdz.facade.mapper.RequestNcdSignatureResponseMapperImpl.class, com.torvatec.psdz.facade.mapper.SGBMIDMapperImpl.class, com.torvatec.psdz.facade.mapper.SWTMapperImpl.class, com.torvatec.psdz.facade.mapper.ScbResultMapperImpl.class, com.torvatec.psdz.facade.mapper.ScbResultStatusMapperImpl.class, com.torvatec.psdz.facade.mapper.SecureCodingConfigMapperImpl.class, com.torvatec.psdz.facade.mapper.SecureEcuModeMapperImpl.class, com.torvatec.psdz.facade.mapper.SecureTokenForTalMapperImpl.class, com.torvatec.psdz.facade.mapper.SecureTokenMapperImpl.class, com.torvatec.psdz.facade.mapper.SecureTokenRequestMapperImpl.class, com.torvatec.psdz.facade.mapper.SecureTokenRequestTypeMapperImpl.class, com.torvatec.psdz.facade.mapper.SecurityBackendRequestFailureMapperImpl.class, com.torvatec.psdz.facade.mapper.SecurityBackendRequestIdMapperImpl.class, com.torvatec.psdz.facade.mapper.SecurityBackendRequestProgressStatusMapperImpl.class, com.torvatec.psdz.facade.mapper.SecurityMemoryObjectMapperImpl.class, com.torvatec.psdz.facade.mapper.SecurityMemoryObjectTypeMapperImpl.class, com.torvatec.psdz.facade.mapper.SgbmNumberMapperImpl.class, com.torvatec.psdz.facade.mapper.SignatureResultMapperImpl.class, com.torvatec.psdz.facade.mapper.SoftwareVersionResultMapperImpl.class, com.torvatec.psdz.facade.mapper.SollSfaMapperImpl.class, com.torvatec.psdz.facade.mapper.StandardSVKMapperImpl.class, com.torvatec.psdz.facade.mapper.StatusRequestFeatureTypeMapperImpl.class, com.torvatec.psdz.facade.mapper.SwlSecResultMapperImpl.class, com.torvatec.psdz.facade.mapper.TALGenerationForSfaConfigParamsMapperImpl.class, com.torvatec.psdz.facade.mapper.TokenDetailedStatusMapperImpl.class, com.torvatec.psdz.facade.mapper.TokenOverallStatusMapperImpl.class };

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
    public static void run(javax.swing.Action action) throws Throwable {
        java.lang.reflect.Method work = action.getClass().getDeclaredMethod("doActionPerformed", java.awt.event.ActionEvent.class,
                com.torvatec.esys.domain.IProgressMonitor.class);
        work.setAccessible(true);
        try {
            work.invoke(action, null, new com.torvatec.esys.domain.NullProgressMonitor());
        } catch (java.lang.reflect.InvocationTargetException ex) {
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
