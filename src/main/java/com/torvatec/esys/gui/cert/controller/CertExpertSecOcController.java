package com.torvatec.esys.gui.cert.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.cert.CertUtils;
import com.torvatec.esys.domain.cert.SecOcLogic;
import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.cert.expert.NameMngrCertExpertSecOcController;
import com.torvatec.esys.gui.cert.view.CertExpertSecOcView;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stellt die Funktionalität zur SecOC Sicht zur Verfügung.
 */
public class CertExpertSecOcController extends AbstractControllerTA {

    /**
     * Die View für die SecOC Ansicht.
     */
    private final CertExpertSecOcView secOcView;
    /**
     * Die Repräsentation der SecOC Ansicht im Tabb.
     */
    private final Component tabView;
    /**
     * Der Controller , von dem das SecOC Tab eine Instanz ist.
     */
    private CertExpertController parentController;
    /**
     * Die SecOc Logik.
     */
    private final SecOcLogic secOcLogic;

    /**
     * Konstruktor der CertExpertSecOcController Klasse. Nimmt den SecOcLogic in dem
     * Attribut secOcLogic auf.
     * 
     * @param frame    Das Frame in dessen Views eines der eigenen Views eingebettet
     *                 ist
     * @param secOcLogic Die Logik.
     * @throws EsysException Falls eine EsysException auftritt.
     */
    public CertExpertSecOcController(final Frame frame, final SecOcLogic secOcLogic) throws EsysException {
        super();
        this.secOcView = new CertExpertSecOcView(frame);
        this.secOcView.setController(this);
        // The key listener keeps the write button in step with the counter field while the user
        // types.
        this.secOcView.setListenerSecOCTextField(new SecOCValueTextFieldKeyListener());
        this.secOcLogic = secOcLogic;
        this.tabView = this.secOcView.addBottom(this.secOcView, 0.0, true);

        final Map<IViewKey, Object> usedViews = new HashMap<>();
        usedViews.put(NameMngrCertExpertSecOcController.Views.TAB_VIEW, this.tabView);
        usedViews.put(NameMngrCertExpertSecOcController.Views.SEC_OC_VIEW, this.secOcView);
        setGuiNames(usedViews, this);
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
     * Methode um die View zugreifbar zu machen.
     * 
     * @return die View des Tabs.
     */
    public Component getView() {
        return this.tabView;
    }

    /**
     * The write button depends on two things: the global button flag and a parseable counter. It
     * is worked out again after every flag change.
     */
    protected void setButtonsEnabled(final boolean enabled) {
        this.secOcView.setButtonsEnabled(enabled);
        actionIfEntryIsValid(); // forcing enabling of write button
    }

    /**
     * Diese Methode fordert auf die ligikschicht an. Liest den SecOc Counter aus.
     * 
     * @throws EsysException Falls eine EsysException auftritt.
     */
    public void getSecOcCounter() throws EsysException {
        // Works on the ECUs selected in the parent controller, filtered to SECOC. parentController
        // must be set before this call.
        final List<EcuIdentifierCert> certList = this.parentController.getSelectedItemsAsCertEcuList();
        this.secOcLogic.getSecOcCounter(CertUtils.getECUIdentifierList(certList, EcuFilterTypeEto.SECOC));
    }

    /**
     * Schreibt mit dieser Methode den neuen Coutner Wert.
     * 
     * @throws EsysException Falls eine EsysException auftritt.
     */
    public void writeSecOcCounter() throws EsysException {
        final List<EcuIdentifierCert> certList = this.parentController.getSelectedItemsAsCertEcuList();
        // The ECU list is built before the counter is parsed. If the counter text does not parse,
        // the EsysException stops the call and setSecOcCounter is never reached.
        this.secOcLogic.setSecOcCounter(CertUtils.getECUIdentifierList(certList, EcuFilterTypeEto.SECOC),
                getSecOcCounterAsLong());
    }

    /**
     * Gibt den Counter als eine Long Variable zurück.
     * 
     * @return Den SecOc Counter als eine long Variable.
     * @throws EsysException Falls eine EsysException auftritt.
     */
    private long getSecOcCounterAsLong() throws EsysException {
        // The field holds the counter as hex digits. For example, the text "1F" gives 31.
        final String counterValueHex = this.secOcView.getCounterValueFromTextField();
        // An EsysException thrown here is the signal for invalid input that actionIfEntryIsValid
        // relies on.
        final long counterValue = HexUtils.hexStringToLong(counterValueHex);
        return counterValue;
    }

    /**
     * Aktiviert den Write SecOc Button, wenn der eingegebene Counter Wert gültig ist
     * und die Buttons freigegeben sind, sonst wird er deaktiviert.
     */
    private void actionIfEntryIsValid() {
        try {
            final long counterValue = getSecOcCounterAsLong();

            System.out.println("SecOC Counter Value: 0x" + this.secOcView.getCounterValueFromTextField() + " (long "
                    + counterValue + ")");
            // A valid value alone does not enable writing. The button also stays off while the
            // view's buttons are disabled.
            this.secOcView.setWriteSecOcButtonEnabled(this.secOcView.areButtonsEnabled());
        } catch (final EsysException e) {
            // Any text that cannot be parsed turns the write button off.
            this.secOcView.setWriteSecOcButtonEnabled(false);
        }
    }

    /**
     * Aktion, die auf das eintragen von Text in dem Feld für den SecOC Counter hin
     * aktiviert wird.
     */
    public class SecOCValueTextFieldKeyListener extends KeyAdapter {
        /**
         * Events from any other source are ignored.
         */
        @Override
        public void keyReleased(final KeyEvent e) {
            // The field's own check runs first, so parsing only happens for text that the field
            // accepts.
            if (e.getSource() instanceof ValidatingTextField) {
                if (((ValidatingTextField) e.getSource()).isInvalid()) {
                    actionIfEntryInvalid();
                } else {
                    CertExpertSecOcController.this.actionIfEntryIsValid();
                }
            }
        }

        /**
         * Methode, die zum Ausschalten des Write SecOc Buttons führt.
         */
        protected void actionIfEntryInvalid() {
            CertExpertSecOcController.this.secOcView.setWriteSecOcButtonEnabled(false);
        }
    }
}
