package com.torvatec.esys.gui.ncd.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.blmap.BlmapUtils;
import com.torvatec.esys.domain.coding.CodingPropertiesUtils;
import com.torvatec.esys.domain.coding.verification.CodingVerificationLogic;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.pdx.BaseVariant;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;
import com.torvatec.esys.domain.securecoding.testdata.NcdTestDataLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.ncd.model.AvailableItemsTableModel;
import com.torvatec.esys.gui.ncd.model.BlmapValueObject;
import com.torvatec.esys.gui.ncd.model.BtldId;
import com.torvatec.esys.gui.ncd.model.UsedItemsTableModel;
import com.torvatec.esys.gui.ncd.model.UsedValueObject;
import com.torvatec.esys.gui.ncd.view.NcdPreparationView;
import com.torvatec.psdz.api.data.VIN;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.Action;

/**
 * Module NCD preparation: CAF files of the library data are chosen, each bound to a bootloader (BTLD)
 * of the blmap, and test NCDs are made for the vehicles (VINs) of an FA list, signed by the SWL
 * security backend.
 */
public class NcdPreparationController extends AbstractController implements IModuleController {

	private final Frame frame;

	private final AvailableItemsTableModel availableModel = new AvailableItemsTableModel();

	private final UsedItemsTableModel usedModel = new UsedItemsTableModel(
			Messages.getString("NcdPreparation.ncdPreparation.table.selected"));

	private final VinListDisplayController vinListController;

	private final NcdPreparationView view;

	private BlmapValueObject blmap;

	private File faFile;

	private List<TFaList.Id> fas = new ArrayList<>();

	public NcdPreparationController(final Frame frame) {
		this.frame = frame;
		vinListController = new VinListDisplayController(frame);
		view = new NcdPreparationView(frame, this, availableModel, usedModel, vinListController.getView());
	}

	/**
	 * Reads the blmap of the library data, if there is one, and lists the CAF files of the library data.
	 */
	@Override
	public void prepareModule(final Map<?, ?> caller) throws EsysException {
		final File blmapFile = BlmapUtils.getBlmapFile();
		if (blmap == null && blmapFile.isFile()) {
			loadBlmap(blmapFile);
		}
		view.updateSwlSecState(SWLDeveloperLicence.getInstance().isLoggedIn());
		loadAvailableCafs();
	}

	/**
	 * Lists the CAF files of the library data that are not chosen yet.
	 */
	public void loadAvailableCafs() throws EsysException {
		final List<File> cafs = CodingVerificationLogic.getCafsInPsdzData();
		final List<File> used = new ArrayList<>();
		for (int row = 0; row < usedModel.getRowCount(); row++) {
			used.add((File) usedModel.getValueAt(row, 0));
		}
		availableModel.setRowCount(0);
		for (final File caf : cafs) {
			if (!used.contains(caf)) {
				availableModel.addRow(new Object[] { caf });
			}
		}
	}

	/**
	 * Moves the given rows of the available CAFs into the table of the chosen CAFs.
	 */
	public void addCafs(final int[] availableRows) {
		final int[] rows = availableRows.clone();
		Arrays.sort(rows);
		for (int i = rows.length - 1; i >= 0; i--) {
			usedModel.addRow((File) availableModel.getValueAt(rows[i], 0));
			availableModel.removeRow(rows[i]);
		}
		usedModel.fireTableDataChanged();
	}

	/**
	 * Moves the given rows of the chosen CAFs back to the available CAFs, keeping these sorted by
	 * name.
	 */
	public void removeCafs(final int[] usedRows) {
		final int[] rows = usedRows.clone();
		Arrays.sort(rows);
		for (int i = rows.length - 1; i >= 0; i--) {
			final File caf = (File) usedModel.getValueAt(rows[i], 0);
			usedModel.removeRow(rows[i]);
			int index = 0;
			while (index < availableModel.getRowCount()
					&& ((File) availableModel.getValueAt(index, 0)).getName().compareToIgnoreCase(caf.getName()) < 0) {
				index++;
			}
			availableModel.insertRow(index, new Object[] { caf });
		}
		usedModel.fireTableDataChanged();
	}

	/**
	 * Reads the bootloader map that offers the base variants and BTLDs of the chosen CAFs.
	 */
	public void loadBlmap(final File blmapFile) {
		blmap = new BlmapValueObject(blmapFile);
		view.setBlmapFile(blmapFile);
	}

	/**
	 * @return the base variants a row can be bound to: all of the blmap, led by the empty one
	 */
	public List<BaseVariant> getBaseVariantChoices() {
		final List<BaseVariant> choices = new ArrayList<>();
		choices.add(UsedValueObject.EMPTY_BASE_VARIANT);
		if (blmap != null) {
			choices.addAll(blmap.getAllBaseVariants());
		}
		return choices;
	}

	/**
	 * @return the BTLDs of the blmap for the base variant of the row; all BTLDs for the empty base
	 *         variant
	 */
	public List<BtldId> getBtldChoices(final int usedRow) {
		final List<BtldId> choices = new ArrayList<>();
		if (blmap == null) {
			return choices;
		}
		final BaseVariant baseVariant = (BaseVariant) usedModel.getValueAt(usedRow, 1);
		final List<String> btlds = UsedValueObject.EMPTY_BASE_VARIANT.equals(baseVariant) ? blmap.getAllBtlds()
				: blmap.getBtldsFromBaseVariant(baseVariant.getName());
		for (final String btld : btlds) {
			final BtldId id = toBtldId(btld);
			if (id != null && !choices.contains(id)) {
				choices.add(id);
			}
		}
		return choices;
	}

	/**
	 * A blmap key is the BTLD id alone ("00001A2B") or with process class and version
	 * ("BTLD_00001A2B_001_000_000"). Keys of another form are not offered.
	 */
	private static BtldId toBtldId(final String btld) {
		String id = btld.trim();
		final int separator = id.indexOf('_');
		if (separator >= 0) {
			id = id.substring(separator + 1);
			final int end = id.indexOf('_');
			if (end >= 0) {
				id = id.substring(0, end);
			}
		}
		try {
			return BtldId.valueOf(id);
		} catch (IllegalArgumentException ex) {
			return null;
		}
	}

	/**
	 * Reads an FA list; its vehicles are the ones the NCDs are made for.
	 */
	public void openFaList(final File file) throws EsysException {
		final FalLogic falLogic = new FalLogic();
		falLogic.open(file);
		final List<TFaList.Id> ids = new ArrayList<>(((TFaList) falLogic.getModel()).getId());
		final List<VIN> vins = new ArrayList<>();
		for (final TFaList.Id id : ids) {
			vins.add(new VIN(FalLogic.getModelAsPsdz(id).getVIN()));
		}
		fas = ids;
		faFile = file;
		vinListController.updateVinList(vins);
		view.setFaFile(file);
	}

	/**
	 * Logs in at the SWL security backend, or out if logged in.
	 */
	public void connectSwlSec() {
		try {
			new SwlSecCredentialsDialogController(frame).connect();
		} catch (UserCanceledException ex) {
			// the user closed the dialog
		}
		view.updateSwlSecState(SWLDeveloperLicence.getInstance().isLoggedIn());
	}

	/**
	 * Checks that there is something to make: an FA list and chosen CAFs that all have a BTLD.
	 */
	public void checkGenerate() throws EsysException {
		if (faFile == null || fas.isEmpty()) {
			throw new EsysException(Messages.getString("NcdPreparation.ncdPreparation.noFaList"));
		}
		if (!usedModel.getTableData().isSelectionValid()) {
			throw new EsysException(Messages.getString("NcdPreparation.ncdPreparation.selectionInvalid"));
		}
	}

	/**
	 * Makes the NCDs of the chosen CAFs for every FA of the FA list into the NCD test data
	 * directory; they are signed at the SWL security backend unless the settings forbid it.
	 */
	public void generateNcds(final IProgressMonitor monitor) throws EsysException {
		checkGenerate();
		final boolean useSsl = SWLDeveloperLicence.getInstance().isLoggedIn()
				&& SWLDeveloperLicence.getInstance().isCertAuthType();
		final NcdTestDataLogic logic = new NcdTestDataLogic(monitor, SecureCodingUtils.getNcdTestDataPath(),
				SecureCodingUtils.getBackendSignatureCalculationFromProperties(),
				CodingPropertiesUtils.getSwlSecAccessPointType(), useSsl);
		logic.generateTestData(usedModel.getTableData().getSelection(), fas, faFile);
	}

	@Override
	public Action[] extendToolbar() {
		return new Action[] { view.getActionOpenFaList(), view.getActionSwlSec(), view.getActionGenerate() };
	}

	@Override
	public Action[][] extendMenu() {
		return new Action[][] { { view.getActionOpenFaList(), view.getActionOpenBlmap() }, null,
				{ view.getActionSwlSec(), view.getActionGenerate() } };
	}

	@Override
	public Component getView() {
		return view;
	}

	@Override
	public void closeModule() throws EsysException {
		// nothing is held open
	}
}
