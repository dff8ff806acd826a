package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.cert.CertUtils;
import com.torvatec.esys.domain.cert.IpSecLogic;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.cert.expert.NameMngrCertExpertIPsecController;
import com.torvatec.esys.gui.cert.view.CertExpertIPsecView;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.awt.Component;
import java.awt.Frame;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stellt die Funktionalität zur Bedienung des IPSec Tabs.
 */
public class CertExpertIPsecController extends AbstractControllerTA {

    /**
     * Die View des Tabs
     */
    private final CertExpertIPsecView ipSecView;
    /**
     * Die Darstellungsdaten des Tab
     */
    private final Component tabView;
    /**
     * Der Controller , in dessen View der Tab eingebettet ist.
     */
    private CertExpertController parentController;

    /**
     * Die Logik zur IPSec Verwaltung.
     */
    private final IpSecLogic ipSecLogic;

    /**
     * Konstruktor der CertExpertIPSecController Klasse. Nimmt den übergebenen
     * IpSecLogic in dem Attribut ipSecLogic auf.
     * 
     * @param frame      Das Frame in dessen Views eines der eigenen Views eingebettet ist.
     * @param ipSecLogic Die Logik
     * @throws EsysException Falls eine EsysException auftritt.
     */
    public CertExpertIPsecController(final Frame frame, final IpSecLogic ipSecLogic) throws EsysException {
        // The view needs this controller set before addBottom wraps it into the component that
        // getView returns.
        super();
        this.ipSecView = new CertExpertIPsecView(frame);
        this.ipSecView.setController(this);
        this.ipSecLogic = ipSecLogic;
        this.tabView = this.ipSecView.addBottom(this.ipSecView, 0.0, true);

        // The name map refers to both views, so setGuiNames can only run after tabView exists.
        final Map<IViewKey, Object> usedViews = new HashMap<>();
        usedViews.put(NameMngrCertExpertIPsecController.Views.TAB_VIEW, this.tabView);
        usedViews.put(NameMngrCertExpertIPsecController.Views.IP_SEC_VIEW, this.ipSecView);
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

    protected void setButtonsEnabled(final boolean enabled) {
        this.ipSecView.setButtonsEnabled(enabled);
    }

    /**
     * Setter Methode um den Parent Controller in dem Attribut parentController
     * aufzunehmen.
     * 
     * @param controller der Parent Controller.
     */
    public void setParentController(final CertExpertController controller) {
        this.parentController = controller;

    }

    /**
     * Methode um die IPSEC Ecus zu aktivieren.
     * 
     * @throws EsysException Falls eine EsysException auftritt.
     */
    public void activateIpSec() throws EsysException {
        // setParentController must have been called first, or this line throws a
        // NullPointerException. The same holds for deactivateIpSec and lockIpSec.
        final List<EcuIdentifierCert> certList = this.parentController.getCertModel().getEcuList();
        // Takes every ECU of the cert model that passes the IPSEC_ENABLED filter, not only the
        // ones selected in the tree.
        final List<ECUIdentifierCto> ecuIdentifierList = CertUtils.getECUIdentifierList(certList,
                EcuFilterTypeEto.IPSEC_ENABLED);
        // The HashSet merges identifiers that are equal and does not keep the list order.
        final Set<ECUIdentifierCto> ecuSet = new HashSet<>(ecuIdentifierList);
        this.ipSecLogic.activateIPSecECUs(this.parentController.getCertModel().getSvtActual(), ecuSet);
    }

    /**
     * Methode um die IPSEC Ecus zu deaktivieren.
     * 
     * @throws EsysException Falls eine EsysException auftritt.
     */
    public void deactivateIpSec() throws EsysException {
        // Uses the same IPSEC_ENABLED set as activation, so deactivation reaches exactly the ECUs
        // that activation would reach.
        final List<EcuIdentifierCert> certList = this.parentController.getCertModel().getEcuList();
        final List<ECUIdentifierCto> ecuIdentifierList = CertUtils.getECUIdentifierList(certList,
                EcuFilterTypeEto.IPSEC_ENABLED);
        final Set<ECUIdentifierCto> ecuSet = new HashSet<>(ecuIdentifierList);
        this.ipSecLogic.deactivateIPSecECUs(this.parentController.getCertModel().getSvtActual(), ecuSet);
    }

    /**
     * Methode um den IpSec Sync abzuschließen.
     * 
     * @throws EsysException Falls eine EsysException auftritt.
     */
    public void lockIpSec() throws EsysException {
        // Locking also covers the whole filtered ECU list of the model, checked against the actual
        // SVT.
        final List<EcuIdentifierCert> certList = this.parentController.getCertModel().getEcuList();
        final List<ECUIdentifierCto> ecuIdentifierList = CertUtils.getECUIdentifierList(certList,
                EcuFilterTypeEto.IPSEC_ENABLED);
        final Set<ECUIdentifierCto> ecuSet = new HashSet<>(ecuIdentifierList);
        this.ipSecLogic.lockIpSec(this.parentController.getCertModel().getSvtActual(), ecuSet);
    }

}
