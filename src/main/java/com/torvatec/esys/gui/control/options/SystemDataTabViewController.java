/*
 * Runs a Swing options tab where the user picks one of three coding identities (plant, supplier or
 * dealer ID), keeps a derived hexadecimal fingerprint field in step with it, and saves the values
 * through PropertyManager. The constructor builds the view, attaches every listener in initialize
 * and only then loads stored values with resetUserInput, because that method clicks radio buttons
 * whose listener must already be attached. The fingerprintType field is the shared state: only the
 * radio-button listener sets it, calculateFingerprint reads it to choose the source field, and
 * applyChangesToProperties reads it to decide which ID survives. The supplier and
 * tester-identifier lists are each built once, on first use, and back both the combo boxes and the
 * lookups that keep text fields and selections matched.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.dialog.options.setting.NameMngrSystemDataTabViewController;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Controller for the dialog tab to change the system data/individuality
 */
public class SystemDataTabViewController extends AbstractPropertiesTabViewController {
	/**
	 * Names the ID that the fingerprint is derived from and that is kept when properties are
	 * saved.
	 */
	private enum FingerprintType {
		PLANTID, SUPPLIERID, DEALERID
	};

	SystemDataTabView systemTabView = null;
	/**
	 * Null until a radio button fires. calculateFingerprint does nothing while it is null, but
	 * isCodingSettingsCorrect and applyChangesToProperties switch on it directly. Every branch of
	 * resetUserInput clicks one of the three radio buttons, so the field is set once the
	 * constructor returns.
	 */
	FingerprintType fingerprintType = null;

	public SystemDataTabViewController(Frame frame, DialogSettingOptions dialogOptions) {
		super(dialogOptions);
		systemTabView = new SystemDataTabView(frame);
		initialize();
		// Must run after initialize: its doClick calls go through the radio-button listener, which
		// sets fingerprintType and enables the matching controls.
		resetUserInput();
		setGuiNames(Map.of(NameMngrSystemDataTabViewController.Views.SYSTEM_DATA, systemTabView), this);
	}

	private void initialize() {
		// Initialize action radiobuttons for selection between plantID, supplierID and dealerID
		FingerPrintRadioButtonActionListener actionListener = new FingerPrintRadioButtonActionListener();
		// One listener serves all three buttons and tells them apart by event source, so the three
		// cases stay mutually exclusive.
		systemTabView.getJRadioButtonPlantID().addActionListener(actionListener);
		systemTabView.getJRadioButtonSupplierID().addActionListener(actionListener);
		systemTabView.getJRadioButtonDealerID().addActionListener(actionListener);

		// default coding settings
		systemTabView.getJButtonDefaultCodingSettings().addActionListener(e -> {
			// The defaults are known to be valid, so the other tabs and OK are re-enabled without
			// a validity check.
			restoreDefaultValues();
			enableOtherTabsAndOkButton();
		});

		// supplier combobox
		ComboBoxModel<Supplier> supplierModel = generateSupplierListModel();
		systemTabView.getJComboBoxSystemSupplier().setModel(supplierModel);
		systemTabView.getJComboBoxSystemSupplier().addActionListener(e -> {
			// The id comes from the selected Supplier. The "Unknown" entry has id -1 and leaves
			// the text field alone. The empty entry has id 0, writes "0", and then produces no
			// fingerprint, because 0 is outside both supplier ranges.
			int key = ((Supplier) systemTabView.getJComboBoxSystemSupplier().getSelectedItem()).getId();
			if (key != -1) {
				systemTabView.getJTextFieldSupplierID().setValue(String.valueOf(key));
				calculateFingerprint();
			}
			if (currentUserInputIsValid()) {
				enableOtherTabsAndOkButton();
			}
		});

		// TesterEinsatzKennung combobox
		ComboBoxModel<TesterApplyIdentifier> tekModel = generateTekListModel();
		systemTabView.getJComboBoxTestereinsatzkennung().setModel(tekModel);
		systemTabView.getJComboBoxTestereinsatzkennung().addActionListener(e -> {
			// The index is -1 when selectTEK clears the selection. In that case nothing is copied,
			// but the fingerprint is still recalculated.
			int selectedIndex = systemTabView.getJComboBoxTestereinsatzkennung().getSelectedIndex();
			if (selectedIndex != -1) {
				String hexID = ((TesterApplyIdentifier) systemTabView.getJComboBoxTestereinsatzkennung()
						.getItemAt(selectedIndex)).getHexId();
				// The comparison stops a loop: new text fires the document listener below, which
				// calls selectTEK, which reselects this item and runs this listener again. With
				// equal text the loop ends here.
				if (!systemTabView.getJTextFieldTestereinsatzkennung().getText().equals(hexID)) {
					systemTabView.getJTextFieldTestereinsatzkennung().setValue(hexID);
				}
			}
			calculateFingerprint();
			if (currentUserInputIsValid()) {
				enableOtherTabsAndOkButton();
			}
		});
		systemTabView.getJTextFieldTestereinsatzkennung().addKeyListener(new ValidatingTextFieldKeyReleasedListener());

		// calculate fingerprint
		systemTabView.getJTextFieldPlantId().addKeyListener(new ValidatingTextFieldKeyReleasedListener());
		systemTabView.getJTextFieldSupplierID().addKeyListener(new ValidatingTextFieldKeyReleasedListener());
		systemTabView.getJTextFieldDealerID().addKeyListener(new ValidatingTextFieldKeyReleasedListener());
		// Every edit of the tester identifier text, whether typed or set in code, reselects the
		// matching combo entry and recalculates the fingerprint.
		systemTabView.getJTextFieldTestereinsatzkennung().getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void removeUpdate(DocumentEvent e) {
				selectTEK();
				calculateFingerprint();
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				selectTEK();
				calculateFingerprint();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				selectTEK();
				calculateFingerprint();
			}
		});
		// Pressing Enter in a field or leaving it recalculates the fingerprint from whichever ID
		// is active, not necessarily from the field just edited.
		systemTabView.getJTextFieldPlantId().addActionListener(e -> {
			calculateFingerprint();
		});
		systemTabView.getJTextFieldPlantId().addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent e) {
				calculateFingerprint();
			}

			@Override
			public void focusGained(FocusEvent e) {
				return;
			}
		});
		systemTabView.getJTextFieldSupplierID().addActionListener(e -> {
			// The supplier field first moves the combo to the supplier with the typed number, so
			// the list and the field show the same supplier.
			selectSupplier();
			calculateFingerprint();
		});
		systemTabView.getJTextFieldSupplierID().addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent e) {
				selectSupplier();
				calculateFingerprint();
			}

			@Override
			public void focusGained(FocusEvent e) {
				return;
			}
		});
		systemTabView.getJTextFieldDealerID().addActionListener(e -> {
			calculateFingerprint();
		});
		systemTabView.getJTextFieldDealerID().addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent e) {
				calculateFingerprint();
			}

			@Override
			public void focusGained(FocusEvent e) {
				return;
			}
		});
	}

	/**
	 * Nothing is computed until a radio button has set fingerprintType, and an empty or invalid
	 * field leaves the fingerprint field as it was. Other text is parsed as a decimal int.
	 */
	private void calculateFingerprint() {
		if (fingerprintType != null) {
			switch (fingerprintType) {
				case PLANTID: {
					if ("".equals(systemTabView.getJTextFieldPlantId().getText())
							|| systemTabView.getJTextFieldPlantId().isInvalid()) {
						return;
					}
					// Parsing is reached only after the empty-text and isInvalid checks above, so
					// the field's own validation decides which text gets here.
					int plantID = Integer.parseInt(systemTabView.getJTextFieldPlantId().getText());
					calculateFingerprintFromPlantId(plantID);
					break;
				}
				case SUPPLIERID: {
					if ("".equals(systemTabView.getJTextFieldSupplierID().getText())
							|| systemTabView.getJTextFieldSupplierID().isInvalid()) {
						return;
					}
					int systemSupplierID = Integer.parseInt(systemTabView.getJTextFieldSupplierID().getText());
					calculateFingerprintFromSupplierId(systemSupplierID);
					break;
				}
				case DEALERID: {
					if ("".equals(systemTabView.getJTextFieldDealerID().getText())
							|| systemTabView.getJTextFieldDealerID().isInvalid()) {
						return;
					}
					int dealerID = Integer.parseInt(systemTabView.getJTextFieldDealerID().getText());
					calculateFingerprintFromDealerId(dealerID);
					break;
				}
				default: {
					break;
				}
			}
		}
	}

	/**
	 * The hex digits are left-padded to four. Example: 1234 becomes "4D2" and then "0x04D2"; 5
	 * becomes "0x0005". Values of 0x10000 and above keep all their digits, and a negative int
	 * yields eight hex digits from Integer.toHexString.
	 */
	private void calculateFingerprintFromPlantId(int plantID) {
		String hex = Integer.toHexString(plantID).toString().toUpperCase();
		if (hex.length() == 1)
			hex = "0x000" + hex;
		else if (hex.length() == 2)
			hex = "0x00" + hex;
		else if (hex.length() == 3)
			hex = "0x0" + hex;
		else
			hex = "0x" + hex;
		systemTabView.getJTextFieldFingerprintID().setValue(hex);
	}

	private void calculateFingerprintFromSupplierId(int systemSupplierID) {
		// Numbers from 1 to 99 are not converted: their decimal digits follow "0x00", so 42 gives
		// "0x0042". Numbers 100 to 153, and anything outside the two ranges, leave the fingerprint
		// field unchanged.
		if (systemSupplierID >= 1 && systemSupplierID <= 99) {
			systemTabView.getJTextFieldFingerprintID().setValue(("0x00" + systemSupplierID));

		} else if (systemSupplierID >= 154 && systemSupplierID <= 65535) {
			// Same four-digit padding as for plant IDs. Example: 154 becomes "9A" and then
			// "0x009A"; 4660 becomes "0x1234".
			String hex = Integer.toHexString(systemSupplierID).toString().toUpperCase();
			if (hex.length() == 1)
				hex = "0x000" + hex;
			else if (hex.length() == 2)
				hex = "0x00" + hex;
			else if (hex.length() == 3)
				hex = "0x0" + hex;
			else
				hex = "0x" + hex;
			systemTabView.getJTextFieldFingerprintID().setValue(hex);
		}
	}

	private void calculateFingerprintFromDealerId(int dealerID) {
		// Same conversion as for plant IDs. Example: dealer 300 becomes "12C" and then "0x012C".
		String hex = Integer.toHexString(dealerID).toString().toUpperCase();
		if (hex.length() == 1)
			hex = "0x000" + hex;
		else if (hex.length() == 2)
			hex = "0x00" + hex;
		else if (hex.length() == 3)
			hex = "0x0" + hex;
		else
			hex = "0x" + hex;
		systemTabView.getJTextFieldFingerprintID().setValue(hex);
	}

	/**
	 * Finds the supplier whose number equals the field's value and selects that exact instance
	 * from the cached list. Supplier does not override equals, so the selection only works with
	 * instances from the same list the combo model was built from. If nothing matches, index 0
	 * (the empty entry) is selected.
	 */
	private void selectSupplier() {
		try {
			int supplierToBeSelected = (Integer) systemTabView.getJTextFieldSupplierID().getValue();
			boolean wasSelected = false;
			for (Supplier supplier : getSupplierList()) {
				if (supplier.getId() == supplierToBeSelected) {
					systemTabView.getJComboBoxSystemSupplier().setSelectedItem(supplier);
					wasSelected = true;
					break;
				}
			}
			if (!wasSelected) {
				// Index 0 is always the empty supplier, because generateSupplierList inserts it
				// last at position 0.
				systemTabView.getJComboBoxSystemSupplier().setSelectedIndex(0);
			}
		} catch (EsysException e) {
			e.printStackTrace();
			// set to default supplier on error
			systemTabView.getJComboBoxSystemSupplier().setSelectedIndex(0);
		}
	}

	private void restoreDefaultValues() {
		systemTabView.getJTextFieldTestereinsatzkennung().setText("F");
		systemTabView.getJTextFieldPlantId().setValue("1234");
		// The plant value is set before the click, so the listener computes the fingerprint from
		// 1234, giving "0x04D2".
		systemTabView.getJRadioButtonPlantID().doClick();
		systemTabView.getJTextFieldSupplierID().setValue("0");
		systemTabView.getJComboBoxSystemSupplier().setSelectedItem("");
		systemTabView.getJTextFieldDealerID().setValue("0");
		systemTabView.getJTextFieldProgrammierGerateSeriennummer().setText("1000");
		systemTabView.getJTextFieldBusPrioritat().setText("");
		// With the supplier field at 0, the lookup matches the empty entry, whose id is 0.
		selectSupplier();
	}

	private ComboBoxModel<Supplier> generateSupplierListModel() {
		DefaultComboBoxModel<Supplier> model = new DefaultComboBoxModel<>();
		for (Supplier supplier : getSupplierList()) {
			model.addElement(supplier);
		}

		return model;
	}

	/**
	 * Filled lazily by getSupplierList and shared by the combo model and selectSupplier, so both
	 * refer to the same Supplier objects.
	 */
	private List<Supplier> supplierList = null;

	private List<Supplier> getSupplierList() {
		if (supplierList == null) {
			supplierList = generateSupplierList();
		}
		return supplierList;
	}

	/**
	 * Reads the bundled XML. Each "Zulieferer" element gives one supplier from its ZuliefererName
	 * attribute and its decimal ZuliefererNummer. Any exception (a missing resource, which makes
	 * parse throw on a null stream, a missing attribute or a non-numeric number) goes to the error
	 * handler and keeps the suppliers already parsed.
	 */
	private List<Supplier> generateSupplierList() {
		List<Supplier> supplierList = new ArrayList<>();
		try (InputStream is = getClass().getResourceAsStream("/com/torvatec/esys/gui/files/ZuliefererListe.xml")) {
			// Get Document Builder
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = factory.newDocumentBuilder();

			// Build Document
			Document doc = db.parse(is);

			NodeList suppliers = doc.getElementsByTagName("Zulieferer");

			// Iterate through the NodeList and add a supplier for each element
			for (int i = 0; i < suppliers.getLength(); i++) {
				Node el = suppliers.item(i);
				NamedNodeMap Attr = el.getAttributes();
				String supplerName = Attr.getNamedItem("ZuliefererName").getNodeValue();
				int supplierId = Integer.parseInt(Attr.getNamedItem("ZuliefererNummer").getNodeValue());

				supplierList.add(new Supplier(supplierId, supplerName));
			}

		} catch (Exception ex) {
			// Processing continues after the error, so the list still gets the two fixed entries
			// below even when parsing failed.
			EsysFactory.createErrorHandler().handle(ex);
		}
		// sort the list by name
		supplierList.sort(Comparator.comparing(Supplier::getName));
		// add the unknown item
		supplierList.add(0, new Supplier(-1, "Unknown"));
		// put an empty item in the beginning
		supplierList.add(0, new Supplier(0, ""));

		// Final order: the empty entry (id 0), then "Unknown" (id -1), then the parsed suppliers
		// sorted by name. Callers depend on index 0 being the empty entry.
		return supplierList;
	}

	private ComboBoxModel<TesterApplyIdentifier> generateTekListModel() {
		DefaultComboBoxModel<TesterApplyIdentifier> model = new DefaultComboBoxModel<>();
		for (TesterApplyIdentifier tek : getTesterApplyIdentifierList()) {
			model.addElement(tek);
		}

		return model;
	}

	private List<TesterApplyIdentifier> testerApplyIdentifierList = null;

	private List<TesterApplyIdentifier> getTesterApplyIdentifierList() {
		if (testerApplyIdentifierList == null) {
			testerApplyIdentifierList = generateTesterApplyIdentifierList();
		}

		return testerApplyIdentifierList;
	}

	/**
	 * The three constant arrays are parallel and indexed together. The number of entries comes
	 * from TEST_IDENTIFIER_ID_SPECIFIED, so both name arrays must be at least that long, or get
	 * throws IndexOutOfBoundsException.
	 */
	private List<TesterApplyIdentifier> generateTesterApplyIdentifierList() {
		List<String> tekNamesDe = new ArrayList<>(Arrays.asList(EsysConstants.TEST_IDENTIFIER_ID_NAMES_DE));
		List<String> tekNamesEn = new ArrayList<>(Arrays.asList(EsysConstants.TEST_IDENTIFIER_ID_NAMES_EN));
		List<String> specifiedTEKs = new ArrayList<>(Arrays.asList(EsysConstants.TEST_IDENTIFIER_ID_SPECIFIED));

		List<TesterApplyIdentifier> testerApplyIdentifiers = new ArrayList<>();
		for (int i = 0; i < specifiedTEKs.size(); i++) {
			String hexId = specifiedTEKs.get(i);
			TesterApplyIdentifier singleTek = new TesterApplyIdentifier(hexId, tekNamesDe.get(i), tekNamesEn.get(i));
			testerApplyIdentifiers.add(singleTek);
		}

		return testerApplyIdentifiers;
	}

	/**
	 * Matches the text exactly and case-sensitively against each hex id. Empty text leaves the
	 * combo as it is, while text with no match clears the selection.
	 */
	private void selectTEK() {
		String tekIdString = systemTabView.getJTextFieldTestereinsatzkennung().getText();
		if (tekIdString.isEmpty()) {
			return;
		}

		for (TesterApplyIdentifier tek : getTesterApplyIdentifierList()) {
			if (tek.getHexId().equals(tekIdString)) {
				systemTabView.getJComboBoxTestereinsatzkennung().setSelectedItem(tek);
				return;
			}
		}

		// default is unselected
		systemTabView.getJComboBoxTestereinsatzkennung().setSelectedIndex(-1);
	}

	/**
	 * Returns true only when the active ID parses to a number greater than 0. It requires
	 * fingerprintType to be set and the active field to hold a decimal integer; otherwise parseInt
	 * throws NumberFormatException.
	 */
	public boolean isCodingSettingsCorrect() {
		switch (fingerprintType) {
			case PLANTID: {
				int plantID = Integer.parseInt(systemTabView.getJTextFieldPlantId().getText());
				if (plantID > 0)
					return true;
				else
					break;
			}
			case SUPPLIERID: {
				int systemSupplierID = Integer.parseInt(systemTabView.getJTextFieldSupplierID().getText());
				if (systemSupplierID > 0)
					return true;
				else
					break;
			}
			case DEALERID: {
				int dealerID = Integer.parseInt(systemTabView.getJTextFieldDealerID().getText());
				if (dealerID > 0)
					return true;
				else
					break;
			}
			default: {
				break;
			}
		}
		return false;
	}

	@Override
	public JPanel getTabContent() {
		return systemTabView.getTabView();
	}

	@Override
	public boolean applyChangesToProperties() throws EsysException {
		// Nothing on this tab asks for a restart, so the result is always false.
		boolean changesRequireRestart = false;

		// general properties
		PropertyManager.setProperty("BusPrioritaet", systemTabView.getJTextFieldBusPrioritat().getText());
		PropertyManager.setProperty("ProgrammierGeraeteSeriennummer",
				systemTabView.getJTextFieldProgrammierGerateSeriennummer().getText());
		PropertyManager.setProperty("ProgrammierGeraeteTyp", systemTabView.getJTextFieldProgrammiergratetyp().getText());
		PropertyManager.setProperty("Testereinsatzkennung", systemTabView.getJTextFieldTestereinsatzkennung().getText());
		PropertyManager.setProperty("PlantIDdec", systemTabView.getJTextFieldPlantId().getText());
		PropertyManager.setProperty("SystemSupplierIDdec", systemTabView.getJTextFieldSupplierID().getText());
		PropertyManager.setProperty("DealerID", systemTabView.getJTextFieldDealerID().getText());

		// set coding settings
		switch (fingerprintType) {
			case PLANTID: {
				PropertyManager.setProperty("PlantIDdec", systemTabView.getJTextFieldPlantId().getText());
				PropertyManager.setProperty("SystemSupplierIDdec", "0");
				PropertyManager.setProperty("DealerID", "0");
				// The plant and supplier cases also store the name of the chosen mode under the
				// PlantID key.
				PropertyManager.setProperty("PlantID", "PlantID");
				break;
			}
			case SUPPLIERID: {
				PropertyManager.setProperty("PlantIDdec", "0");
				PropertyManager.setProperty("SystemSupplierIDdec", systemTabView.getJTextFieldSupplierID().getText());
				PropertyManager.setProperty("DealerID", "0");
				PropertyManager.setProperty("PlantID", "SystemSupplierID");
				break;
			}
			case DEALERID: {
				PropertyManager.setProperty("PlantIDdec", "0");
				PropertyManager.setProperty("SystemSupplierIDdec", "0");
				PropertyManager.setProperty("DealerID", systemTabView.getJTextFieldDealerID().getText());
				break;
			}
			default:
		}

		return changesRequireRestart;
	}

	@Override
	public void resetUserInput() {
		// set general properties
		systemTabView.getJTextFieldTestereinsatzkennung().setText(PropertyManager.getProperty("Testereinsatzkennung"));
		systemTabView.getJTextFieldProgrammierGerateSeriennummer()
				.setText(PropertyManager.getProperty("ProgrammierGeraeteSeriennummer"));
		systemTabView.getJTextFieldBusPrioritat().setText(PropertyManager.getProperty("BusPrioritaet"));

		// set e-sys coding settings
		int plantID = PropertyManager.getPropertyAsInt("PlantIDdec", Integer.parseInt("1234"));
		int systemSupplierID = PropertyManager.getPropertyAsInt("SystemSupplierIDdec", Integer.parseInt("0"));
		int dealerID = PropertyManager.getPropertyAsInt("DealerID", Integer.parseInt("0"));

		// set values in GUI
		// if the plantID is > 0 then we can calculate the fingerprint from that
		if (plantID > 0) {
			// Each branch clicks its radio button before filling the fields, so fingerprintType
			// and the enabled controls are set first.
			systemTabView.getJRadioButtonPlantID().doClick();
			systemTabView.getJTextFieldPlantId().setValue(String.valueOf(plantID));
			systemTabView.getJTextFieldSupplierID().setValue("0");
			systemTabView.getJTextFieldDealerID().setValue("0");
		}
		// if the plantID is 0, and the systemSupplierID is > 0 then we can
		// calculate the fingerprint from that
		else if (systemSupplierID > 0) {
			systemTabView.getJRadioButtonSupplierID().doClick();
			systemTabView.getJTextFieldPlantId().setValue("1234");
			systemTabView.getJTextFieldSupplierID().setText(String.valueOf(systemSupplierID));
			systemTabView.getJTextFieldDealerID().setValue("0");
		}
		// if the plantID and the systemSupplierID is 0, and the dealerID is > 0
		// then we can calculate the fingerprint from that
		else if (dealerID > 0) {
			systemTabView.getJRadioButtonDealerID().doClick();
			systemTabView.getJTextFieldPlantId().setValue("1234");
			systemTabView.getJTextFieldSupplierID().setValue("0");
			systemTabView.getJTextFieldDealerID().setValue(String.valueOf(dealerID));
		}
		// if all coding data IDs are 0 we default to the standard plant ID
		else {
			systemTabView.getJRadioButtonPlantID().doClick();
			systemTabView.getJTextFieldPlantId().setValue("1234");
			systemTabView.getJTextFieldSupplierID().setValue("0");
			systemTabView.getJTextFieldDealerID().setValue("0");
		}

		// Brings the supplier combo in line with whatever supplier number the branch above left in
		// the field.
		selectSupplier();
	}

	@Override
	protected boolean currentUserInputIsValid() {
		// All four fields must pass their own check, including disabled ones. This is why the
		// radio-button listener resets invalid fields that become inactive.
		boolean testerEinsatzKennungIsValid = !systemTabView.getJTextFieldTestereinsatzkennung().isInvalid();
		boolean plantIdIsValid = !systemTabView.getJTextFieldPlantId().isInvalid();
		boolean systemSupplierIsValid = !systemTabView.getJTextFieldSupplierID().isInvalid();
		boolean dealerIdIsValid = !systemTabView.getJTextFieldDealerID().isInvalid();
		return testerEinsatzKennungIsValid && plantIdIsValid && systemSupplierIsValid && dealerIdIsValid;
	}

	class FingerPrintRadioButtonActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent event) {
			// The cast is safe here: this listener is attached only to the three radio buttons.
			JRadioButton sourceButton = (JRadioButton) event.getSource();
			if (sourceButton == systemTabView.getJRadioButtonPlantID()) {
				enablePlantIdControls(true);
				enableSupplierIdControls(false);
				enableDealerIdControls(false);
				fingerprintType = FingerprintType.PLANTID;
			} else if (sourceButton == systemTabView.getJRadioButtonSupplierID()) {
				enablePlantIdControls(false);
				enableSupplierIdControls(true);
				enableDealerIdControls(false);
				fingerprintType = FingerprintType.SUPPLIERID;
			} else if (sourceButton == systemTabView.getJRadioButtonDealerID()) {
				enablePlantIdControls(false);
				enableSupplierIdControls(false);
				enableDealerIdControls(true);
				fingerprintType = FingerprintType.DEALERID;
			}

			// The reset has to follow the mode change. It resets only fields other than the chosen
			// one, so an invalid, now-disabled field cannot keep OK disabled.
			restoreValidDefaultValues(sourceButton);

			calculateFingerprint();
		}

		/**
		 * Plant falls back to "1234", dealer to "0", and supplier to "0" together with the empty
		 * combo entry at index 0. Once every field is valid, the other tabs and OK are enabled.
		 */
		private void restoreValidDefaultValues(JRadioButton sourceButton) {
			if (systemTabView.getJRadioButtonPlantID() != sourceButton
					&& systemTabView.getJTextFieldPlantId().isInvalid()) {
				systemTabView.getJTextFieldPlantId().setText("1234");
			}
			if (systemTabView.getJRadioButtonSupplierID() != sourceButton
					&& systemTabView.getJTextFieldSupplierID().isInvalid()) {
				systemTabView.getJTextFieldSupplierID().setText("0");
				systemTabView.getJComboBoxSystemSupplier().setSelectedIndex(0);
			}
			if (systemTabView.getJRadioButtonDealerID() != sourceButton
					&& systemTabView.getJTextFieldDealerID().isInvalid()) {
				systemTabView.getJTextFieldDealerID().setText("0");
			}

			if (currentUserInputIsValid()) {
				enableOtherTabsAndOkButton();
			}
		}

		private void enablePlantIdControls(boolean value) {
			systemTabView.getJTextFieldPlantId().setEnabled(value);
		}

		private void enableSupplierIdControls(boolean value) {
			systemTabView.getJTextFieldSupplierID().setEnabled(value);
			systemTabView.getJComboBoxSystemSupplier().setEnabled(value);
		}

		private void enableDealerIdControls(boolean value) {
			systemTabView.getJTextFieldDealerID().setEnabled(value);
		}
	}

	/**
	 * Holds one combo entry. The real suppliers have positive ids, while 0 and -1 mark the empty
	 * entry and the "Unknown" entry. Identity is by instance, since equals is not overridden.
	 */
	public class Supplier {
		private final int id;
		private final String name;

		public Supplier(int id, String name) {
			this.id = id;
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public int getId() {
			return id;
		}

		@Override
		public String toString() {
			// Only positive ids are shown. Example: "Name (42)", while the empty entry and
			// "Unknown" show just their names.
			if (id > 0) {
				return name + " (" + id + ")";
			} else {
				return name;
			}
		}
	}

	/**
	 * Holds one tester identifier with its hex id and names in German and English. Its toString is
	 * what the combo box displays.
	 */
	class TesterApplyIdentifier {
		private final String hexID;
		private final String nameDe;
		private final String nameEn;

		public TesterApplyIdentifier(String hexID, String nameDe, String nameEn) {
			this.hexID = hexID;
			this.nameDe = nameDe;
			this.nameEn = nameEn;
		}

		public String getName() {
			// The language property is read on every call, so the displayed names follow it
			// without rebuilding the list. "de" gives German; any other value, including null,
			// gives English.
			String guiLanguage = PropertyManager.getProperty("language");
			if ("de".equals(guiLanguage)) {
				return nameDe;
			} else {
				return nameEn;
			}
		}

		public String getHexId() {
			return hexID;
		}

		@Override
		public String toString() {
			return getName();
		}
	}

}
