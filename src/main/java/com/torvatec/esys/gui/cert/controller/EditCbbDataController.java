package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.cert.CertFileNameUtils;
import com.torvatec.esys.domain.cert.CertLogic;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.gui.AbstractTableController;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.cert.expert.NameMngrEditCbbDataController;
import com.torvatec.esys.gui.cert.CertManagementFileUtils;
import com.torvatec.esys.gui.cert.controller.tree.CertTreeController;
import com.torvatec.esys.gui.cert.model.CertModel;
import com.torvatec.esys.gui.cert.model.EditCbbRequestDataTableModel;
import com.torvatec.esys.gui.cert.model.SecMemObjectCert;
import com.torvatec.esys.gui.cert.view.EditCbbDataView;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;

/**
 * Controller für die Erzeugung der Cbb-Daten.
 */
public class EditCbbDataController extends AbstractTableController {

    /**
     * Die View
     */
    private EditCbbDataView editCbbDataView;

    /** Zugriff auf View */
    private final Component			tabView;
    /**
     * Das TableModel des Tab
     */
    private EditCbbRequestDataTableModel tableModel;
    /**
     * Aktuelles Verzeichnis
     */
    private File currentDirectory;
    /**
     * Das Interface für die Verarbeitung der JSON Datei.
     */
    private final JsonFileHandlingController jsonResponseFileHandlerSupport;
    /**
     * Das Interface für die Verarbeitung der JSON Datei.
     */
    private final JsonFileHandlingController jsonRequestFileHandlerSupport;

    /**
     * Der Parent Controller.
     */
    private CertExpertController parentController;

    /**
     * Die Logik zur Certifikatsverwaltung.
     */
    private final CertLogic certLogic;

    /**
     * Der TreeController für die Verwaltung der Zetifikate.
     */
    private final CertTreeController certTreeController;

    /**
     * Konstruktor der EditCbbDataController Klasse. Nimmt die übergebene certLogic
     * in dem Attribut certLogic auf.
     * 
     * @param frame    Das Frame in dessen Views eines der eigenen Views eingebettet
     *                 ist.
     * @param certLogic Die Logik
     * @throws EsysException Falls eine EsysException auftritt.
     */
    public EditCbbDataController(final Frame frame, final CertLogic certLogic) throws EsysException {
        // The superclass constructor must call createTableView, because editCbbDataView is
        // assigned only there and is used right below. Giving that field an initializer would
        // overwrite the view after super returns.
        super(frame);

        this.editCbbDataView.setController(this);

        // There are two separate handlers: the response file feeds binding extraction and the
        // request file feeds role deletion. They must not be swapped.
        this.jsonResponseFileHandlerSupport = new JsonFileHandlingController("CERT");
        this.jsonRequestFileHandlerSupport = new JsonFileHandlingController("CERT");
        this.editCbbDataView.setControllerFileHandlingDeleteRole(this.jsonRequestFileHandlerSupport);
        this.editCbbDataView.setControllerFileHandlingExtractObjects(this.jsonResponseFileHandlerSupport);

        this.certLogic = certLogic;

        // Das leere TableModel holen
        setTableDataSource(null);

        // The tab component is built after the empty table model is in place.
        this.tabView = this.editCbbDataView.addBottom(this.editCbbDataView, 0.0, true);
        // getCertModel reads from this tree controller, not from the parent controller.
        this.certTreeController = new CertTreeController(frame);

        final Map<IViewKey, Object> usedViews = new HashMap<>();
        usedViews.put(NameMngrEditCbbDataController.Views.TAB_VIEW, this.tabView);
        usedViews.put(NameMngrEditCbbDataController.Views.EDIT_CBB_DATA_VIEW, this.editCbbDataView);
        setGuiNames(usedViews, this);
    }

    /**
     * Methode um die View zugreifbar zu machen.
     * 
     * @return die View des Tabs.
     */
    public Component getView() {
        return this.tabView;
    }

    /**
     * This extension hook does nothing here.
     */
    @Override
    public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param) throws EsysException {

    }

    protected void setButtonsEnabled(final boolean enabled) {
        this.editCbbDataView.getExtractBindingsButton().setEnabled(enabled);
        this.editCbbDataView.getGenerateCSRButton().setEnabled(enabled);
        this.editCbbDataView.getResetTableButton().setEnabled(enabled);
        this.editCbbDataView.getDeleteCertRoleButton().setEnabled(enabled);
    }

    public CertModel getCertModel() {
        return this.certTreeController.getCertModel();
    }

    /**
     * Extrahieren der Bindungsdaten aus der geladenen Response Datei in den
     * Default Pfad.
     * 
     * @throws EsysException Falls eine EsysException auftritt.
     */
    public void startExtractBindings() throws EsysException {
        // If no response file exists, the method returns without any message.
        if (this.jsonResponseFileHandlerSupport.isFileExisting()) {
            this.certLogic.startExtractBindings(this.jsonResponseFileHandlerSupport.getFile(),
                CertFileNameUtils.getDefaultFilePath());
        }
    }

    /**
     * Methode, um eine Request Bindung Datei zu erzeugen.
     * 
     * @throws EsysException Falls eine EsysException auftritt.
     */
    public void startRequestBindingCalculation() throws EsysException {
        // A row counts as loaded when its serialized string is not empty. Each row's string must
        // be non-null, and the string list must be at least as long as the filename list.
        boolean areLoadedFilesinTable = false;
        for (int i = 0; i < getTableModel().getTableData().getFilenames().size(); i++) {
            if (!getTableModel().getTableData().getMemObjSerializedString().get(i).isEmpty()) {
                areLoadedFilesinTable = true;
            }
        }
        // If no row has content, no request file is generated.
        if (!areLoadedFilesinTable) {
            // No Certificates have been loaded to extract binding from!
            throw new EsysAppException("G026");
        }

        // parentController must be set first, because the VIN comes from it.
        this.certLogic.startGenerateJSONRequestFile(this.parentController.getVin(), generateEcuList(),
            generateCertificateSET(), null, null, false);
    }

    /**
     * Methode um den Netzwerkstatus zu überprüfen.
     * 
     * @throws EsysException falls eine EsysException auftritt.
     */
    public void checkConnection() throws EsysException {
        PsdzConnection.checkConnection();
    }

    /**
     * Methode zum Setzen der Datenquelle der Tabelle.
     * 
     * @param obj ein Objekt der Datenquelle
     */
    public void setTableDataSource(final List<EcuIdentifierCert> obj) {
        // This replaces the table's model and then adjusts the column widths to suit the new
        // model.
        this.editCbbDataView.getTable().setModel(EditCbbRequestDataTableModel.createTableModel(obj));
        this.editCbbDataView.initColumnWidth();
    }

    /**
     * Methode um die Response Datei zurückzusetzen.
     * 
     * @throws EsysException Falls eine EsysException auftritt.
     */
    public void resetJsonResponseFile() throws EsysException {
        // Closes the file only if it is open, and re-enables the open action so that another
        // response file can be loaded.
        if (this.jsonResponseFileHandlerSupport.isFileOpen()) {
            this.jsonResponseFileHandlerSupport.close();
            this.jsonResponseFileHandlerSupport.getFileHandlingSupport().getActionOpen().setEnabled(true);
        }
    }

    /**
     * Methode um die Request Datei zurückzusetzen.
     * 
     * @throws EsysException Falls eine EsysException auftritt.
     */
    public void resetJsonRequestFile() throws EsysException {
        // Same as the response reset, but for the request file used when deleting a role.
        if (this.jsonRequestFileHandlerSupport.isFileOpen()) {
            this.jsonRequestFileHandlerSupport.close();
            this.jsonRequestFileHandlerSupport.getFileHandlingSupport().getActionOpen().setEnabled(true);
        }
    }

    /**
     * Methode um die Tabelle zurückzusetzen.
     */
    public void resetTableData() {
        // Nothing is reset until getTableModel has cached the model at least once.
        if (this.tableModel != null && getTableModel().getTableData() != null) {
            getTableModel().getTableData().resetList();
        }
    }

    /**
     * Setter Methode um den Parent Controller in dem Attribut parentController
     * aufzunehmen.
     * 
     * @param certManagementExpertController der Parent Controller.
     */
    public void setParentController(final CertExpertController certManagementExpertController) {
        this.parentController = certManagementExpertController;
    }

    /**
     * Erzeugt mit dieser Methode alle Zertifikate und gibt sie als ein Set vom
     * Typ SecurityMemoryObjectEto zurück.
     * 
     * @return Set der Zertifikate
     * @throws EsysException Falls eine EsysException auftritt.
     */
    private Set<SecurityMemoryObjectEto> generateCertificateSET() throws EsysException {
        // Alle Zertifikate aus der Tabelle auslesen
        final Set<SecurityMemoryObjectEto> genCertsSet = new HashSet<>();
        // The filename, ECU and serialized-string lists are indexed in parallel. Rows with a null
        // filename are skipped.
        for (int i = 0; i < getTableModel().getTableData().getFilenames().size(); i++) {
            final SecurityMemoryObjectEto certObject = new SecurityMemoryObjectEto();

            // Hier kommen möglicherweise NULL Einträge aus dem default Array, diese muessen
            // ignoriert werden
            if (getTableModel().getTableData().getFilenames().get(i) == null) {
                // nothing done, because no entry
            } else {
                certObject.setEcu(getTableModel().getTableData().getMemObjEcuList().get(i).getEcuIdentifier()
                        .createPsdzCtoObject());
                // A CSR row becomes CERTIFICATE. Every other type becomes SEC_OC_KEYLIST.
                if (SecMemObjectCert.CSR.equals(getTableModel().getTableData().getActualType(i))) {
                    certObject.setType(SecurityMemoryObjectTypeEto.CERTIFICATE);
                } else {
                    certObject.setType(SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST);
                }
                certObject.setSerializedCertificate(getTableModel().getTableData().getMemObjSerializedString().get(i));
                // Entries that are equal as SecurityMemoryObjectEto merge into one in the set.
                genCertsSet.add(certObject);
            }
        }
        return genCertsSet;
    }

    /**
     * Methode um die ausgewählte Zertifikatsrolle über die Request Datei zu löschen.
     * 
     * @throws EsysException Falls eine EsysException auftritt.
     */
    public void deleteCertwRole() throws EsysException {
        // Without a request file, nothing is deleted and no message is shown.
        if (!this.jsonRequestFileHandlerSupport.isFileExisting()) {
            return;
        }
        final File requestFile = this.jsonRequestFileHandlerSupport.getFile();
        this.certLogic.deleteCertRole(getSelectedRoleName(), requestFile.getAbsolutePath());
    }

    /**
     * Methode um den ausgewählten Role Namen zurückzugeben.
     * 
     * @return den gewählten Role Namen
     */
    private String getSelectedRoleName() {
        // Needs a selected role whose item is a CertRolesForVehicle. With no selection,
        // getSelectedItem returns null and the getRoleName call fails.
        final CertLogic.CertRolesForVehicle certRoles = (CertLogic.CertRolesForVehicle) this.editCbbDataView
                .getCbCertRoleCbx().getSelectedItem();
        return certRoles.getRoleName();
    }

    /**
     * Uses the same null-filename rule as generateCertificateSET, so the ECUs line up with the
     * certificates. The list keeps table order and keeps duplicates.
     */
    private List<EcuIdentifierCert> generateEcuList() {
        // Alle ECUs aus der Tabelle auslesen
        final List<EcuIdentifierCert> ecuSET = new ArrayList<>();
        for (int i = 0; i < getTableModel().getTableData().getFilenames().size(); i++) {
            // Hier kommen möglicherweise NULL Einträge aus dem default Array, diese muessen
            // ignoriert werden
            if (getTableModel().getTableData().getFilenames().get(i) != null) {
                ecuSET.add(getTableModel().getTableData().getMemObjEcuList().get(i));
            }
        }
        return ecuSET;
    }

    @Override
    protected AbstractTableView createTableView(final Frame frame, final String title) {
        this.editCbbDataView = new EditCbbDataView(frame);
        return this.editCbbDataView;
    }

    @Override
    protected ILogicXml createLogic() {
        return new SvtLogic();
    }

    @Override
    protected Class<?> getModelType() {
        return TSVT.class;
    }

    @Override
    protected Class<?> getTableModelType() {
        return EditCbbRequestDataTableModel.class;
    }

    @Override
    protected String getDataDirectory() {
        return "SVT";
    }

    @Override
    public void generateNewTable() throws EsysException {

    }

    @Override
    public void clickOnButton(final int row, final int column) {
        // Only clicks in a load-button column open a file.
        if (getTableModel().columnContainsLoadButton(column)) {
            openCertFile(row);
        }

    }

    /**
     * Methode um ein Zertifikat zu öffnen.
     * 
     * @param row die Zeile der Tabelle
     */
    private void openCertFile(final int row) {
        // The first dialog opens in the default cert path. After that it opens in the folder of
        // the last chosen file.
        if (this.currentDirectory == null) {
            this.currentDirectory = CertFileNameUtils.getDefaultFilePath();
        }
        final File file = CertManagementFileUtils.openAnyFile(this.currentDirectory, this.tabView);
        // For a file that does not exist, error G280 is shown with its absolute path and the row
        // stays unchanged.
        if (file.exists()) {
            try {
                // The file is read before the row is touched, so a failed read leaves both the
                // filename and the content as they were.
                final StringBuilder bindingXML = EsysFileUtils.readFile(file);
                getTableModel().getTableData().getFilenames().set(row, file);
                getTableModel().getTableData().getMemObjSerializedString().set(row, bindingXML.toString());
            } catch (final Exception e1) {
                EsysFactory.createErrorHandler().handle(e1);
            }
            // The folder is remembered even when reading the file failed.
            this.currentDirectory = file.getParentFile();
        } else {
            JOptionPane.showMessageDialog(this.tabView,
                Messages.getString("G280", new Object[] {
                    file.getAbsolutePath()
                }, com.torvatec.esys.commons.Messages.GUI_MSG), Messages.getString("file.open.error.title"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Caches the first model it sees. Later calls return that instance.
     */
    private EditCbbRequestDataTableModel getTableModel() {
        if (this.tableModel == null) {
            this.tableModel = (EditCbbRequestDataTableModel) getTable().getModel();
        }
        return this.tableModel;
    }
}
