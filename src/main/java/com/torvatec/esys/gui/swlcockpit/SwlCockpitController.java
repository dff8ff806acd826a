/*
 * Requests an SVK preview from the SWL cockpit in two calls that need an open vehicle connection.
 * prepareSvkPreview offers to connect, reads i-level, alternative i-level and one more input from
 * the view according to the chosen calculation strategy, and builds the request URI. It then
 * ensures stored username and password credentials and runs proxy handling for that URI.
 * generateSvkPreview sends the URI, proxy data and credentials through SwlCockpitHttpClient and
 * hands the returned TSVT to the SVT_GENERATED extensions. The vehicle order comes from the FA
 * identifier that execute records when an FA is activated.
 */
package com.torvatec.esys.gui.swlcockpit;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.httpclient.CredentialsManager;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.base.fal.FalUtils;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.swlcockpit.SvkPreviewLogic;
import com.torvatec.esys.domain.swlcockpit.SwlCockpitHttpClient;
import com.torvatec.esys.domain.swlcockpit.SwlUriBuilder;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IViewController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.authentication.ProxyHandlerGui;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.control.EsysFrame;

import java.awt.Component;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.Arrays;
import java.util.Objects;

/**
 * Controller for requesting a SVT preview from the SWL cockpit.
 * <p>
 * This controller implements the {@link IViewController} interface in order to hand out its view.
 * </p>
 *
 * <p>
 * To successfully generate a SVK preview it is necessary to follow these steps:
 * <ol>
 *   <li>A connection with the vehicle is opened</li>
 *   <li>A URI is compiled and the user enters the access data using the method {@link #prepareSvkPreview()}</li>
 *   <li>The SVK preview is generated using the method {@link #generateSvkPreview(IProgressMonitor)}</li>
 * </ol>
 * </p>
 */
public class SwlCockpitController extends AbstractController implements IViewController,
        IExtensionCommand, ISwlCockpitController {

    /**
     * Set only by execute on EP_FA_ACTIVATED; while null, the vehicle-order strategies fail with
     * G008.
     */
    private TFaList.Id falId;

    /**
     * Built by generateUri and read by enterProxyCredentials and generateSvkPreview; null after a
     * failed build.
     */
    private URI uri;

    /**
     * The view whose inputs feed the URI parameters; setView replaces it.
     */
    private SwlCockpitView swlCockpitView = (SwlCockpitView) getView();
    private SwlCockpitCredentialsController credentialsController;
    private ProxyHandlerGui proxyHandler;

    /**
     * These parameters are overwritten on each generateUri call by the initParameter methods.
     */
    private String iLevel;
    private String alternativIlevel;
    private String[] diagnosticAddresses;
    private String[] bntnVariants;
    private String vehicleOrder;

    @Override
    public Component getView() {
        return swlCockpitView;
    }

    public void setView(SwlCockpitView swlCockpitView) {
        this.swlCockpitView = swlCockpitView;
    }

    protected URI getUri() {
        return uri;
    }


    private void initParameterILevel() {
        this.iLevel = swlCockpitView.getILevel();
    }

    private void initParameterAlternativILevel() {
        this.alternativIlevel = swlCockpitView.getAlternativILevel();
    }

    private void initParameterDiagnosticAddresses() throws EsysException {
        byte[] diagAdr = swlCockpitView.getDiagnosticAddresses();
        // A null or empty address array clears the field and throws G256.
        if (diagAdr != null && diagAdr.length != 0) {
            diagnosticAddresses = getDiagAdrressesAsStringArray(diagAdr);
        } else {
            diagnosticAddresses = null;
            throw new EsysException("G256");
        }
    }

    private void initParameterBntnVariants() throws EsysException {
        bntnVariants = swlCockpitView.getBntnVariants();
        // A null or empty variant array is cleared to null before G255 is thrown.
        if (bntnVariants == null || bntnVariants.length == 0) {
            bntnVariants = null;
            throw new EsysException("G255");
        }
    }

    private final void initParameterVehicleOrder() throws EsysException {
        if (falId == null) {
            vehicleOrder = null;
            // Thrown when no FA has been activated yet.
            throw new EsysAppException("G008");
        } else {
            vehicleOrder = this.getRFC3986EncodedFaContent();
        }
    }

    private String[] getDiagAdrressesAsStringArray(byte[] diagnosticAddresses) {
        String[] diagAddresses = new String[diagnosticAddresses.length];

        for (int i = 0; i < diagnosticAddresses.length; i++) {
            // The mask removes the byte's sign, so byte -1 becomes "0xff" and byte 5 becomes
            // "0x5", lower case and without zero padding.
            diagAddresses[i] = "0x" + Integer.toHexString(0xFF & diagnosticAddresses[i]);
        }

        return diagAddresses;
    }

    /**
     * Returns the content of the activated FA in RFC 3986 encoding.
     *
     * @return the FA-Content in RFC 3986 encoding
     * @throws EsysException
     *             if the FA content cannot be encoded
     */
    private String getRFC3986EncodedFaContent() throws EsysException {
        String encodedFa = "";
        try {
            encodedFa = FalUtils.getRFC3986EncodedFaContent(falId);
        } catch (UnsupportedEncodingException e) {
            // An encoding failure is reported as G257; the original exception is not attached.
            throw new EsysException("G257");
        }
        return encodedFa;
    }


    public boolean checkUsernamePasswordCredentials() {
        // False when no credentials are stored or when the username or the password is empty.
        if (CredentialsManager.getSwlCockpitCredentials() == null) {
            return false;
        }

        if (CredentialsManager.getSwlCockpitCredentials().getUserName().length() == 0) {
            return false;
        }

        if (CredentialsManager.getSwlCockpitCredentials().getPassword().length() == 0) {
            return false;
        }

        return true;
    }

    protected void showCredentialsDialog() {
        getCredentialsController().showDialog();
    }

    protected SwlCockpitCredentialsController getCredentialsController() {
        // Created on first use with the view's frame and then reused, so the same dialog is shown
        // each time.
        if (credentialsController == null) {
            credentialsController =
                    new SwlCockpitCredentialsController(swlCockpitView.getFrame());
        }

        return credentialsController;
    }

    @Override
    public void execute(Object source, ExtensionPoint extensionPoint, Object parameter) throws EsysException {
        if (ExtensionPoint.EP_FA_ACTIVATED.equals(extensionPoint)) {
            // Other extension points are ignored; the parameter is cast to TFaList.Id.
            falId = (TFaList.Id) parameter;
        }
    }

    private ProxyHandlerGui getProxyHandler() {
        // Created lazily and kept, so generateSvkPreview reads proxy data from the same handler
        // that enterProxyCredentials prepared.
        if (Objects.isNull(this.proxyHandler)) {
            proxyHandler = new ProxyHandlerGui();
        }
        return proxyHandler;
    }

    protected void enterUserCredentials() throws EsysException {
        // The dialog appears only when nothing is stored; stored credentials are reused without
        // asking.
        if (CredentialsManager.getSwlCockpitCredentials() == null) {
            showCredentialsDialog();
        }

        if (!checkUsernamePasswordCredentials()) {
            // Incomplete credentials, such as an empty password, are cleared before G259 is
            // thrown.
            CredentialsManager.setSwlCockpitCredentials(null);
            throw new EsysException("G259");
        }
    }

    protected void enterProxyCredentials() throws EsysException {
        // Uses the current uri, so generateUri must run before this.
        getProxyHandler().handleProxyForRestApi(this.uri, new NullProgressMonitor());
    }

    protected void generateUri(SwlCockpitView.SvkPreviewCalculationStrategy calculationStrategy) throws EsysException {
        initParameterILevel();
        initParameterAlternativILevel();
        // Cleared first so that a failed build never leaves an earlier URI in place.
        this.uri = null;

        try {
            switch (calculationStrategy) {
                case useBntnVariants:
                    initParameterBntnVariants();
                    this.uri = new SwlUriBuilder().setIStufe(iLevel)
                            .setAlternateIStufe(alternativIlevel)
                            .setBntnParams(Arrays.asList(bntnVariants))
                            .build();
                    break;
                case useVehicleoOderAndBntn:
                    // The vehicle order is checked before the variants, so a missing FA reports
                    // G008 even when the variants are missing too.
                    initParameterVehicleOrder();
                    initParameterBntnVariants();
                    this.uri = new SwlUriBuilder().setIStufe(iLevel)
                            .setAlternateIStufe(alternativIlevel)
                            .setFaParameter(vehicleOrder)
                            .setBntnParams(Arrays.asList(bntnVariants))
                            .build();
                    break;
                case useDiagnosticAddresses:
                    initParameterDiagnosticAddresses();
                    this.uri = new SwlUriBuilder().setIStufe(iLevel)
                            .setAlternateIStufe(alternativIlevel)
                            .setDaParams(Arrays.asList(diagnosticAddresses))
                            .build();
                    break;
                case useVehicleOrder:
                    initParameterVehicleOrder();
                    this.uri = new SwlUriBuilder().setIStufe(iLevel)
                            .setAlternateIStufe(alternativIlevel)
                            .setFaParameter(vehicleOrder)
                            .build();
                    break;
                // A strategy without a case here fails with G254.
                default: throw new EsysException("G254");
            }
        } catch (EsysException e) {
            // Any parameter failure leaves uri null before the exception is rethrown.
            uri = null;
            throw e;
        }

        if (this.uri == null) {
            // Raised when the builder returned null.
            throw new EsysException("G258");
        }
    }



    private void openConnection() throws EsysException {
        if (!PsdzConnection.isConnected()) {
            ((EsysFrame) this.swlCockpitView.getFrame()).getActionConnect().actionPerformed(null);
        }
    }

    public boolean showConfirmationDialog () {
        try {
            // Yes gives true; cancelling is treated like no.
            return DialogUtil.askForConfirmationYesNo("G277", null, Messages.getString("Dialog.title.warning"),
                    this.swlCockpitView.getFrame(), null);
        } catch (UserCanceledException e) {
            return false;
        }
    }

    @Override
    public void prepareSvkPreview() throws EsysException {
        // A connection is offered only when none exists and the user confirms.
        if (!PsdzConnection.isConnected() && showConfirmationDialog()) {
            openConnection();
        }

        // Checked again because connecting may have been declined or failed; without a connection
        // the method returns quietly and uri keeps its previous value.
        if (PsdzConnection.isConnected()) {
            generateUri(((SwlCockpitView)getView()).getCalculationStrategy());
            // Credentials and proxy come after the URI because proxy handling works with the new
            // uri.
            enterUserCredentials();
            enterProxyCredentials();
        }
    }

    @Override
    public void generateSvkPreview(IProgressMonitor progressMonitor) throws EsysException {
        // Without a connection nothing is sent and no extension is called.
        if (!PsdzConnection.isConnected()) {
            return;
        }

        progressMonitor.beginTask("Generiere SVT", null);
        try {
            URI oAuthUri = SwlUriBuilder.createOAuthUri();
            // Combines the OAuth URI, the URI from prepareSvkPreview, the handler's proxy data and
            // the stored credentials.
            SvkPreviewLogic svkPreviewDao =
                    new SvkPreviewLogic(
                            new SwlCockpitHttpClient(oAuthUri, this.uri,
                                    this.getProxyHandler().getProxyData(), CredentialsManager.getSwlCockpitCredentials())
                    );

            TSVT svt = svkPreviewDao.getSvkPreview();
            // The SVT is passed only to extensions registered for SVT_GENERATED.
            executeExtensions(ExtensionPoint.SVT_GENERATED, svt);
        } catch (EsysException e){
            // Any failure clears the stored credentials before the exception is rethrown.
            CredentialsManager.resetSwlCockpitCredentials();
            throw e;
        }
    }
}
