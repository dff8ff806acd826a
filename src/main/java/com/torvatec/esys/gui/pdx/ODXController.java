/*
 * Backs the PDX container editor: it owns the tree shown in ODXChargerView, the Files and
 * checker-messages tabs below it, and a PDXLogic that holds the loaded container. Each edit action
 * from the view first changes the container through PDXLogic and then mirrors the change in the
 * Swing tree model. The tree is notified of structure changes while its expanded rows and
 * selection are restored, and the dirty flag is set. loadPDXContainer builds the whole tree from
 * PDXLogic.getActualPdxContainer(), close() tears it down, and save/saveAs persist the container
 * and clear the dirty flag. enableActions derives the enabled state of every view action from
 * currentFile, containerOk and dirty. SVT and TAL generation, the project import, BRV selection
 * and the ODX check are also driven from here.
 */
package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.InvalidFileNameException;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.base.svt.SvtUtils;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.pdx.BRVSettings;
import com.torvatec.esys.domain.pdx.BaseVariant;
import com.torvatec.esys.domain.pdx.BasevariantWarningException;
import com.torvatec.esys.domain.pdx.ECUVariant;
import com.torvatec.esys.domain.pdx.PDXContainer;
import com.torvatec.esys.domain.pdx.PDXContainerType;
import com.torvatec.esys.domain.pdx.PDXLogic;
import com.torvatec.esys.domain.pdx.PDXUtils;
import com.torvatec.esys.domain.pdx.SWEDetailInfo;
import com.torvatec.esys.domain.pdx.VirtualFile;
import com.torvatec.esys.domain.pdx.indexfile.ODXSweData;
import com.torvatec.esys.domain.pdx.tx.OdxCheckResult;
import com.torvatec.esys.domain.pdx.tx.TxWrapper;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdzdataindex.PsdzDataIndexFileManager;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.TabbedView;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.ValidatingTree;
import com.torvatec.esys.gui.component.ValidatingTreeNode;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.EsysFrame;
import com.torvatec.esys.gui.control.IFrameExtension;
import com.torvatec.esys.gui.pdx.controllers.PDXDeleteDialogController;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipEntry;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;

/**
 * Controller class of ODX Charger, GUI model for container view.
 *
 */
public class ODXController extends AbstractController implements IModuleController, IFrameExtension {

	private static Logger logger = Logger.getLogger(ODXController.class);

	private final ODXChargerView odxChargerView;
	private final ODXChargerFilesView odxChargerFilesView;
	private final ODXCheckerMessagesView odxCheckerMessagesView;
	/**
	 * Replaced on every load, because it is bound to the tree and monitor of that load; setValue
	 * reads it, so setValue needs a container to have been loaded at least once.
	 */
	private ODXTreeCellEditor treeCellEditor;
	/**
	 * Shared between importPDX, which updates and prepares the index file, and the delete dialog
	 * opened by openDeletePdxDialog.
	 */
	private final PsdzDataIndexFileManager psdzDataIndexFileManager;

	/**
	 * Holds the open container; the constructor subscribes this controller to its property
	 * changes, which arrive in propertyChange.
	 */
	private final PDXLogic pdxLogic;

	private final TalLogic talLogic;
	private final SvtLogic svtLogic;

	/**
	 * Changed only through setDirty, so that every change also refreshes the enabled actions.
	 */
	private boolean dirty;
	/**
	 * Set to true at the start of each load and to false when loading reports warning C131; it
	 * gates Save, Save As, Update and Select BRV in enableActions.
	 */
	private boolean containerOk;
	/**
	 * Null means that no container is open; it is also the title shown for the module and the file
	 * that checkPdx hands to the checker.
	 */
	private File currentFile;

	/**
	 * Remembers the result of the last setTestSelection call, so that a relative path in the next
	 * call can start from it.
	 */
	private ODXChargerTreeNode[] selectedNodes;

	private final Component moduleView;
	private final TabbedView bottomView;

	private final Frame frame;
	/**
	 * Assigned while the tree is built and reset by close(); createBlumapsNode and
	 * createDocListNode both rely on it being set.
	 */
	private ODXChargerTreeNode configListNode;
	/**
	 * Created lazily under configListNode and reset by close() and update(), so that a rebuilt
	 * tree gets a fresh blumaps folder.
	 */
	private ODXChargerTreeNode blumapNode;
	/**
	 * Kept so that each load can remove the listener of the previous load before it adds a new
	 * one; otherwise F2 would fire once per load.
	 */
	private KeyAdapter clearingStatuslineListener;

	/**
	 * @param frame
	 *            The host frame. This frame will be the parent of all module
	 *            views. An instance of type {@link EsysFrame} is expected.
	 */
	public ODXController(Frame frame) {
		this.frame = frame;
		odxChargerView = new ODXChargerView(frame, this);

		odxChargerFilesView = new ODXChargerFilesView(frame, this);
		odxCheckerMessagesView = new ODXCheckerMessagesView(frame);
		bottomView = new TabbedView(frame);
		bottomView.addNewTab(odxChargerFilesView, Messages.getString("ODXController.tab.files"));
		bottomView.addNewTab(odxCheckerMessagesView, Messages.getString("ODXController.tab.messages"));
		bottomView.setMinimumSize(new Dimension(500, 100));
		odxChargerView.setMinimumSize(new Dimension(500, 100));

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setPreferredSize(new Dimension(500, 250));
		// The view splits its space between the tree and the tabbed bottom view, with a weight of
		// .5.
		panel.add(odxChargerView.addBottom(bottomView, .5, false));
		moduleView = panel;
		pdxLogic = new PDXLogic();
		talLogic = new TalLogic();
		svtLogic = new SvtLogic();
		// Only the load action is enabled here; all other actions follow enableActions once a
		// container is open.
		odxChargerView.getActionLoadPDXContainer().setEnabled(true);
		// Registers for PDXLogic events; base variant changes arrive in propertyChange.
		pdxLogic.getChangeSupport().addPropertyChangeListener(this);
		psdzDataIndexFileManager = new PsdzDataIndexFileManager();
	}

	@Override
	public final Action[] extendToolbar() {
		return new Action[] { odxChargerView.getActionLoadPDXContainer(), odxChargerView.getActionSave(), odxChargerView.getActionClose() };
	}

	@Override
	public final Action[][] extendMenu() {
		// The second menu group is null; only the first group carries actions.
		return new Action[][] {
				new Action[] { odxChargerView.getActionLoadPDXContainer(), odxChargerView.getActionLoadRecentPDXContainer(), odxChargerView.getActionSave(), odxChargerView.getActionSaveAs(), odxChargerView.getActionClose() }, null };
	}

	@Override
	public final void prepareModule(Map params) {
		// nothing to do
	}

	@Override
	public final Component getView() {
		return moduleView;
	}

	@Override
	public final void closeModule() throws EsysException {
		checkForSavePdxContainer();
		// No drops the unsaved changes: the container is shown again as its file holds it
		if (isDirty() && currentFile != null) {
			try {
				loadPDXContainer(currentFile, new NullProgressMonitor());
			} catch (EsysAppException warning) {
				// its load warnings were shown when it was opened
			}
		}
		// Temporary files are removed only after the optional reload has finished.
		removeTempFiles();
	}

	/**
	 *
	 * Checks there are pending changes and if yes, shows a dialog to the user.
	 *
	 * @throws EsysException
	 */
	public void checkForSavePdxContainer() throws EsysException {
		if (isDirty()) {
			// Yes saves and then falls through into the No case's break. Cancel, or closing the
			// dialog, reaches default and throws UserCanceledException, so that callers such as
			// closeModule stop.
			int result = JOptionPane.showConfirmDialog(frame, Messages.getString("G128"), "PDX-Charger", JOptionPane.YES_NO_CANCEL_OPTION);
			switch (result) {

				case JOptionPane.YES_OPTION:
					save();
				case JOptionPane.NO_OPTION:
				// do nothing
					break;
				default:
					throw new UserCanceledException();
			}
		}
	}

	/**
	 *
	 * Deletes the selected ECU node.
	 *
	 * @param popupNode
	 *            a ODXChargerTreeNode to delete.
	 * @throws EsysException
	 */
	public final void deleteEcuVariant(DefaultMutableTreeNode popupNode) throws EsysException {
		logger.log(Log.TRACE, "Deleting ECU-Variant: " + popupNode);
		ECUVariant ecuVariant = ((ECUVariantUserObject) popupNode.getUserObject()).getEcuVariant();
		List<String> sweWithReferences = new ArrayList<String>();
		// A non-empty list returned by deleteECUVariant is reported afterwards through
		// throwExceptionDeletedSWEWithReferences.
		sweWithReferences = pdxLogic.deleteECUVariant(ecuVariant);
		deleteECUVariantNode(popupNode);
		setDirty(true);
		throwExceptionDeletedSWEWithReferences(sweWithReferences);
	}

	/**
	 * The index has to be read before remove(), because nodesWereRemoved needs the position the
	 * node held before it was removed.
	 */
	private void deleteECUVariantNode(DefaultMutableTreeNode popupNode) {
		ODXChargerTreeNode parent = (ODXChargerTreeNode) popupNode.getParent();
		int index = parent.getIndex(popupNode);
		parent.remove(popupNode);
		updateDeleteInTreeStructure(parent, popupNode, index);
	}

	/**
	 * After the file is removed from the container, the Files tab is refilled for the current
	 * selection, or for the root when nothing is selected.
	 */
	public final void deleteSWEFile(VirtualFile sweFile) {
		pdxLogic.deleteSWEFile(sweFile);

		ValidatingTree tree = odxChargerView.getTree();
		TreeSelectionModel smodel = tree.getSelectionModel();
		TreePath treePath = smodel.getSelectionPath();
		DefaultMutableTreeNode node;
		if (treePath == null) {
			node = (DefaultMutableTreeNode) tree.getModel().getRoot();
		} else {
			node = (DefaultMutableTreeNode) treePath.getLastPathComponent();
		}

		selectionChanged(node);
		setDirty(true);
	}

	public final void deleteSWEFile(String sweFile) {
		deleteSWEFile(pdxLogic.getVirtualFile(sweFile));
	}

	/**
	 * A doc entry (type 23) is removed by its entry name. Any other node is resolved to a virtual
	 * file by its displayed name and then removed from the container's element list, from disk and
	 * from the index file's a-block. A missing file throws G100 and stops the loop, so nodes
	 * earlier in the array stay deleted.
	 */
	private void deleteSimpleODXNode(ODXChargerTreeNode[] nodes) throws EsysException {
		for (ODXChargerTreeNode node : nodes) {
			logger.log(Log.TRACE, "Deleting " + node.toString());
			if (node.getType() == 23) {
				pdxLogic.deleteComponentDoc((String) node.getUserObject());
			} else {
				VirtualFile f = pdxLogic.getVirtualFileFirst(node.toString());
				checkFile(f, node);
				PDXLogic.getActualPdxContainer().deleteElement(f);
				f.delete();

				pdxLogic.getIndexFileManager().deleteAblockElement(f.getFilename());
			}
			ODXChargerTreeNode parent = (ODXChargerTreeNode) node.getParent();
			int index = parent.getIndex(node);
			parent.remove(node);
			updateDeleteInTreeStructure(parent, node, index);
			updateChangeInTreeStructure(parent);
			setDirty(true);
		}
	}

	private void checkFile(VirtualFile f, ODXChargerTreeNode node) throws EsysException {
		if (f == null) {
			throw new EsysException("G100", new Object[] { node.toString() });
		}
	}

	/**
	 * Compares whole file names without regard to case; for example, "Blumap_A.XML" against the
	 * convention "blumap_a.xml" passes. Any other name throws G184 with message type 10.
	 */
	public final void checkNameConvention(File fileBlupmap, String nameConvention) throws EsysException {
		String filename = fileBlupmap.getName().toLowerCase();
		nameConvention = nameConvention.toLowerCase();
		if (!filename.equals(nameConvention)) {
			EsysAppException ex = new EsysAppException("G184", new Object[] { filename, nameConvention, null });
			ex.setMessageType(10);
			throw ex;
		}
	}

	/**
	 * Collects the selected files that the index file marks as templates and throws G146 listing
	 * them. Zip entries and doc nodes (type 23) are skipped. With template files a.xml and b.xml
	 * the text becomes "\n    a.xml\n    b.xml\n", because only the first hit adds the leading
	 * newline.
	 */
	public final void checkTemplateFiles(final TreePath[] path) throws EsysException {
		final ValidatingTreeNode[] nodes = new ValidatingTreeNode[path.length];
		for (int z = 0; z < path.length; z++) {
			nodes[z] = (ODXChargerTreeNode) path[z].getLastPathComponent();
		}
		StringBuilder result = new StringBuilder();

		for (ValidatingTreeNode node2 : nodes) {
			ODXChargerTreeNode node = (ODXChargerTreeNode) node2;
			Object uo = node.getUserObject();
			if (uo instanceof ZipEntry) {
				// do nothing, ZipEntries cannot be template
			} else if (node.getType() != 23) {
				VirtualFile f = pdxLogic.getVirtualFile(node.toString());
				checkFile(f, node);
				if (pdxLogic.getIndexFileManager().isTemplateFile(f.getFilename())) {
					if (result.length() == 0) {
						result.append("\n");
					}
					result.append("    ").append(f.getFilename()).append("\n");
				}
			}
		}

		if (result.length() > 0) {
			EsysAppException ex = new EsysAppException("G146", new Object[] { result.toString() }, null);
			ex.setMessageType(10);
			throw ex;
		}
	}

	/**
	 *
	 * Delete the selected files (groups: CAF,GWTB,SVT, CONFIG, DOC)
	 *
	 * @param path
	 * @throws EsysException
	 */
	public final void deleteSimpleODXNode(final TreePath[] path) throws EsysException {
		final ODXChargerTreeNode[] nodes = new ODXChargerTreeNode[path.length];
		for (int z = 0; z < path.length; z++) {
			nodes[z] = (ODXChargerTreeNode) path[z].getLastPathComponent();
		}

		deleteSimpleODXNode(nodes);
		updateBlumaps();
		updateChangeInTreeStructure((DefaultMutableTreeNode) odxChargerView.getTree().getModel().getRoot());
	}

	/**
	 * Updates the Baulaufmapping for all ECUVariant Nodes.
	 *
	 */
	private void updateBlumaps() {
		ODXChargerTreeNode root = (ODXChargerTreeNode) odxChargerView.getTree().getModel().getRoot();

		for (int z = 0; z < root.getChildCount(); z++) {
			ODXChargerTreeNode treeNode = (ODXChargerTreeNode) root.getChildAt(z);
			if (treeNode.getType() == 1) {
				for (int i = 0; i < treeNode.getChildCount(); i++) {
					ODXChargerTreeNode node = (ODXChargerTreeNode) treeNode.getChildAt(i);
					if (node.getType() == 21) {
						ECUVariantUserObject userObj = (ECUVariantUserObject) node.getUserObject();
						userObj.setUserObject(checkBlumap((ECUVariantUserObject) treeNode.getUserObject()));
					}
				}
			}
		}
	}

	/**
	 * Checks if a blumap was added to the selected ECUVariant.
	 *
	 *
	 * @param ecuVarUserObj
	 *            UserObject of the ODXCHargerTreeNode.
	 *
	 * @return null if there are no swes with updater, otherwise the result of
	 *         the check whether the blumap contains the swes with updater.
	 */
	private Boolean checkBlumap(ECUVariantUserObject ecuVarUserObj) {
		ECUVariant ecuVar = ecuVarUserObj.getEcuVariant();
		if (ecuVar.containsBlupFlup()) {
			return pdxLogic.checkUpdaterinBlumap(ecuVar.getReferencedSwes());
		} else
			return null;
	}

	/**
	 *
	 * Adds the given SVT files to the container and to the tree.
	 *
	 *
	 * @throws EsysException
	 *
	 */
	public final void addSVT(final DefaultMutableTreeNode popupNode, File[] files) throws EsysException {
		for (File file : files) {
			VirtualFile f = pdxLogic.addSvt(file);
			for (int z = 0; z < popupNode.getChildCount(); z++)
				if (popupNode.getChildAt(z).toString().equals(f.toString())) {
					throw new EsysAppException("G114", new Object[] { f.toString() });
				}
			logger.log(Log.TRACE, "Adding SVT " + file.getName());
			ODXChargerTreeNode child = ((ODXChargerTreeNode) popupNode).createSimpleODXNode(f.toString(), 8);
			popupNode.add(child);
			updateChangeInTreeStructure(popupNode);
			odxChargerView.getTree().expandPath(new TreePath(popupNode.getPath()));
			setDirty(true);
		}
	}

	/**
	 * Deletes the selected SWEs from their ECU variant by calling
	 * PDXLogic.tryToDeleteSwe().
	 *
	 * @param popupNode
	 *            The node which has been chosen with by clicking the right
	 *            mouse button.
	 * @throws EsysException
	 *             Includes EsysAppException as warnings and
	 *             EsysIllegalStateException as error.
	 *
	 */
	public final void deleteSWE(final DefaultMutableTreeNode popupNode, final TreePath[] path) throws EsysException {
		List<String> deletedSWEIdentifier = new ArrayList<String>();

		for (TreePath element : path) {
			ODXChargerTreeNode node = (ODXChargerTreeNode) element.getLastPathComponent();
			ECUVariant ecuvariant = ((ECUVariantUserObject) node.getUserObject()).getEcuVariant();
			logger.log(Log.TRACE, "Deleting SWE " + node);
			int i = node.getParent().getIndex(node);
			String sweName = (String) ((ECUVariantUserObject) node.getUserObject()).getUserObject();

			pdxLogic.tryToDeleteSwe(ecuvariant, sweName);
			deletedSWEIdentifier.add(sweName);
			((ODXChargerTreeNode) node.getParent()).remove(node);
			updateBlumaps();
			updateDeleteInTreeStructure((DefaultMutableTreeNode) popupNode.getParent(), popupNode, i);
			updateChangeInTreeStructure((DefaultMutableTreeNode) popupNode.getParent().getParent());
			setDirty(true);
		}

		throwExceptionDeletedSWEWithReferences(PDXUtils.filterSwesExistingWithTwoOrMoreVersions(PDXLogic.getActualPdxContainer(), deletedSWEIdentifier));
	}

	/**
	 * Throws a warning listing the given SWE names, if there are any.
	 *
	 */
	private void throwExceptionDeletedSWEWithReferences(List<String> deletedSWEIdentifierWithReferences) throws EsysAppException {
		if (deletedSWEIdentifierWithReferences.size() > 0) {
			StringBuilder sb = new StringBuilder();
			int counter = 0;
			for (String sweName : deletedSWEIdentifierWithReferences) {
				if (counter > 0) {
					sb.append(", ");
				}
				sb.append(sweName);
				counter++;
			}
			Object[] objectArray = { sb.toString() };
			throw new EsysAppException("G165", objectArray);
		}
	}

	/**
	 * treeNodeType 6 adds a CAF and 27 adds a GWTB; any other value throws
	 * IllegalArgumentException. A null result from PDXLogic is taken to mean that the file is
	 * already contained: its name is collected and the loop goes on, so the other files are still
	 * added.
	 */
	public final void addCafOrGwtb(DefaultMutableTreeNode popupNode, File[] files, int treeNodeType) throws EsysException {
		List<String> cafsContainedAlready = null;
		for (File file : files) {
			VirtualFile f;
			if (treeNodeType == 6) {
				f = pdxLogic.addCaf(file);
			} else if (treeNodeType == 27) {
				f = pdxLogic.addGwtb(file);
			} else {
				throw new IllegalArgumentException("Parameter treeNodeType must be 6 or 27.");
			}
			if (f == null) {
				if (cafsContainedAlready == null) {
					cafsContainedAlready = new ArrayList<String>();
				}
				cafsContainedAlready.add(file.getName());
			} else {
				String newname = f.getNameWithExt();
				ODXChargerTreeNode child = ((ODXChargerTreeNode) popupNode).createSimpleODXNode(newname, treeNodeType);
				popupNode.add(child);
				updateChangeInTreeStructure(popupNode);
				odxChargerView.getTree().expandPath(new TreePath(popupNode.getPath()));
				setDirty(true);
			}
		}
		if (cafsContainedAlready != null) {
			// Every name but the last is followed by ", "; for example, ["a.caf", "b.caf"] gives
			// "a.caf, b.caf" in the G115 warning.
			StringBuilder buff = new StringBuilder();
			for (int ii = 0; ii < cafsContainedAlready.size() - 1; ii++) {
				buff.append(cafsContainedAlready.get(ii).toString()).append(", ");
			}
			buff.append(cafsContainedAlready.get(cafsContainedAlready.size() - 1).toString());
			throw new EsysAppException("G115", new Object[] { buff.toString() });
		}
	}

	/**
	 * Creates an editable type-2 node whose inner user object is the BaseVariant; setValue uses
	 * that inner type to recognise a base variant edit.
	 */
	private DefaultMutableTreeNode addBaseVariantNode(ECUVariant ecuvariant, BaseVariant basevariant) {
		ECUVariantUserObject userObjectBaseVariant = new ECUVariantUserObject(ecuvariant, basevariant);
		ODXChargerTreeNode baseVariantNode = new ODXChargerTreeNode(userObjectBaseVariant, 2);
		baseVariantNode.setEditable(true);

		return baseVariantNode;
	}

	/**
	 * Creates a read-only type-21 node; the Boolean can be null, which is the "no updater SWEs"
	 * state of checkBlumap.
	 */
	private DefaultMutableTreeNode addBluMappingNode(ECUVariant ecuvariant, Boolean bluMapping) {
		ECUVariantUserObject userObjectBluMapping = new ECUVariantUserObject(ecuvariant, bluMapping);
		ODXChargerTreeNode baseVariantNode = new ODXChargerTreeNode(userObjectBluMapping, 21);
		baseVariantNode.setEditable(false);
		return baseVariantNode;
	}

	/**
	 * Builds and attaches the full variant subtree: base variant first, then the blumap state,
	 * then a SWE folder (type 3) with one type-4 node per referenced SWE. The inner user object is
	 * the ECUVariant itself, which findNode compares by identity.
	 */
	private DefaultMutableTreeNode addECUVariant(DefaultMutableTreeNode popupNode, ECUVariant ecuvariant) {
		ECUVariantUserObject userObjectEcuVariant = new ECUVariantUserObject(ecuvariant, ecuvariant);
		ODXChargerTreeNode nodeEcuVariant = new ODXChargerTreeNode(userObjectEcuVariant, 1);
		nodeEcuVariant.setEditable(true);

		DefaultMutableTreeNode baseVariantNode = addBaseVariantNode(ecuvariant, ecuvariant.getBaseVariant());
		nodeEcuVariant.add(baseVariantNode);

		Boolean blumapPresent = checkBlumap(userObjectEcuVariant);
		DefaultMutableTreeNode bluMappingNode = addBluMappingNode(ecuvariant, blumapPresent);
		nodeEcuVariant.add(bluMappingNode);

		List<String> swes = ecuvariant.getReferencedSwes();
		DefaultMutableTreeNode swesNode = addSWEsNode(ecuvariant);
		for (String swe : swes) {
			DefaultMutableTreeNode sweNode = addSWENode(ecuvariant, swe);
			swesNode.add(sweNode);
		}
		nodeEcuVariant.add(swesNode);
		popupNode.add(nodeEcuVariant);
		return nodeEcuVariant;
	}

	private DefaultMutableTreeNode addSWEsNode(ECUVariant ecuVariant) {
		ECUVariantUserObject userObject = new ECUVariantUserObject(ecuVariant, "SWE");
		return new ODXChargerTreeNode(userObject, 3);
	}

	/**
	 *
	 * This method will create a new ECUVariantNode.
	 *
	 * @param popupNode
	 *            Parent Node
	 * @param variant
	 *            ECU variant name
	 * @throws EsysException
	 */
	public final void addNewECUVariant(DefaultMutableTreeNode popupNode, String variant) throws EsysException {
		ECUVariant ecuvariant = pdxLogic.addECUVariant(variant);
		DefaultMutableTreeNode child = createECUVariantNode(ecuvariant);
		popupNode.add(child);
		updateChangeInTreeStructure(popupNode);
		odxChargerView.getTree().expandPath(new TreePath(child.getPath()));
		setDirty(true);
	}

	/**
	 * Creates an ECU-Variant node with a BaseVariant node, a blumap node and an
	 * SWE folder below.
	 *
	 * @param ecuvariant
	 *            The ECU-Variant of the new node
	 */
	private DefaultMutableTreeNode createECUVariantNode(ECUVariant ecuvariant) {
		ECUVariantUserObject userObject = new ECUVariantUserObject(ecuvariant, ecuvariant);
		ODXChargerTreeNode child = new ODXChargerTreeNode(userObject, 1);
		BaseVariant baseVariant = ecuvariant.getBaseVariant();
		DefaultMutableTreeNode baseVariantNode = addBaseVariantNode(ecuvariant, baseVariant);
		DefaultMutableTreeNode swesNode = addSWEsNode(ecuvariant);
		child.add(baseVariantNode);
		Boolean blumapPresent = checkBlumap(userObject);
		DefaultMutableTreeNode bluMappingNode = addBluMappingNode(ecuvariant, blumapPresent);
		child.add(bluMappingNode);
		child.add(swesNode);
		child.setEditable(true);
		return child;
	}

	/**
	 * Adds files to the doc folder of the container.
	 *
	 * @param popupNode
	 * @param files
	 * @throws EsysException
	 */
	public final void addDoc(DefaultMutableTreeNode popupNode, File[] files) throws EsysException {
		if (files == null || files.length == 0) {
			throw new EsysAppException("no files to add to doc-folder");
		}
		if (isDelatsMissingFile(files)) {
			addSingleFileToDoc(popupNode, files[0]);
		} else {
			addZipDoc(popupNode, files);
		}
	}

	/**
	 * The prefix test ignores case; "Deltas_Missing_01.xml" matches on its own, but never when it
	 * is one of two or more files.
	 */
	private boolean isDelatsMissingFile(File[] files) {
		return (files.length == 1 && files[0].getName().toLowerCase().startsWith("deltas_missing"));
	}

	/**
	 * Adds a single xml-file to the doc folder.
	 *
	 * @param popupNode
	 * @param file
	 * @throws EsysException
	 */
	private final void addSingleFileToDoc(final DefaultMutableTreeNode popupNode, File file) throws EsysException {
		try {
			VirtualFile f = pdxLogic.addXmlFileToDoc(file);
			for (int z = 0; z < popupNode.getChildCount(); z++)
				if (popupNode.getChildAt(z).toString().equals(f.toString())) {
					throw new EsysAppException("G152", new Object[] { f.getNameWithExt() });
				}
			ODXChargerTreeNode child = ((ODXChargerTreeNode) popupNode).createSimpleODXNode(f.toString(), 16);
			popupNode.add(child);
			odxChargerView.getTree().expandPath(new TreePath(child.getPath()));
			updateChangeInTreeStructure(popupNode);
			setDirty(true);
		} catch (InvalidFileNameException ex) {
			throw new EsysAppException("G002", new Object[] { file.getAbsolutePath() }, ex);
		}
	}

	/**
	 * The folder's children are cleared before the result is checked; when PDXLogic returns null
	 * or nothing, the folder stays emptied without a structure notification or a dirty flag.
	 */
	private final void addZipDoc(final DefaultMutableTreeNode popupNode, File[] files) throws EsysException {
		ZipEntry[] added = pdxLogic.addDoc(files);
		popupNode.removeAllChildren();
		if (added != null && added.length > 0) {
			for (ZipEntry element : added) {
				popupNode.add(((ODXChargerTreeNode) popupNode).createSimpleODXNode(element.getName(), 23));
			}
			updateChangeInTreeStructure(popupNode);
			setDirty(true);
		}
	}

	/**
	 *
	 * Saves the selected doc entry to the given file.
	 *
	 * @param popupNode
	 * @param file
	 * @throws EsysException
	 */
	public final void saveAsDoc(DefaultMutableTreeNode popupNode, File file) throws EsysException {
		String docName = (String) ((ODXChargerTreeNode) popupNode).getUserObject();
		pdxLogic.saveAsDoc(docName, file);
	}

	/**
	 *
	 * Triggers the change of a selected Base Variant.
	 *
	 * @param popupNode
	 * @param baseVariant
	 * @throws EsysException
	 */
	public final void changeBasisVariant(final DefaultMutableTreeNode popupNode, String baseVariant) throws EsysException {
		BaseVariant b = new BaseVariant(baseVariant, pdxLogic.getBaureihe(baseVariant));
		setValue(2, popupNode.getUserObject(), b);

	}

	/**
	 *
	 * Adds SWEs from another container to the a selected ECU-Variant.
	 *
	 * @param popupNode
	 * @param files
	 * @throws EsysException
	 */
	public final void addSWEsToEcu(final DefaultMutableTreeNode popupNode, File[] files) throws EsysException {
		BasevariantWarningException result = null;
		try {
			for (File file : files) {
				ECUVariant ecuVariant = ((ECUVariantUserObject) popupNode.getUserObject()).getEcuVariant();
				SWEDetailInfo sweDetailInfo = pdxLogic.addSwe(ecuVariant, new ODXSweData(ecuVariant.getName(), file));

				try {
					pdxLogic.checkBasevariantFromBootloader(sweDetailInfo, ecuVariant);
				} catch (BasevariantWarningException warn) {
					result = warn;
				}
				// Dirty is set once the SWE is in the container, even when a node with the same
				// reference name is already shown and no node is added.
				setDirty(true);
				DefaultMutableTreeNode childNode = addSWENode(ecuVariant, sweDetailInfo.getReferenceName());

				boolean sweFound = false;
				for (int k = 0; k < popupNode.getChildCount(); k++) {
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) popupNode.getChildAt(k);
					if (((String) ((ECUVariantUserObject) node.getUserObject()).getUserObject()).equals(sweDetailInfo.getReferenceName())) {
						sweFound = true;
					}
				}

				if (!sweFound) {
					popupNode.add(childNode);
					updateBlumaps();
					updateChangeInTreeStructure((DefaultMutableTreeNode) popupNode.getParent());
					odxChargerView.getTree().expandPath(new TreePath(popupNode.getPath()));
				}
			}
		} catch (EsysException ex) {
			if (result == null) {
				throw ex;
			} else {
				throw new CommandExecutionException(new EsysException[] { result, ex });
			}
		}
		if (result != null) {
			throw result;
		}
	}

	private DefaultMutableTreeNode addSWENode(ECUVariant ecuVariant, String newName) {
		ECUVariantUserObject userObject = new ECUVariantUserObject(ecuVariant, newName);
		ODXChargerTreeNode childNode = new ODXChargerTreeNode(userObject, 4);
		return childNode;
	}

	/**
	 *
	 * Adds config xml files to the container.
	 *
	 * @param popupNode
	 * @param files
	 *
	 * @throws EsysException
	 */
	public final void addXMLs(final DefaultMutableTreeNode popupNode, File[] files) throws EsysException {
		for (File file : files) {
			try {
				VirtualFile f = pdxLogic.addConfig(file);
				for (int z = 0; z < popupNode.getChildCount(); z++)
					if (popupNode.getChildAt(z).toString().equals(f.toString())) {
						throw new EsysAppException("G152", new Object[] { f.getNameWithExt() });
					}
				ODXChargerTreeNode child = ((ODXChargerTreeNode) popupNode).createSimpleODXNode(f.toString(), 16);
				popupNode.add(child);
				odxChargerView.getTree().expandPath(new TreePath(child.getPath()));
				updateChangeInTreeStructure(popupNode);
				setDirty(true);

			} catch (InvalidFileNameException ex) {
				throw new EsysAppException("G002", new Object[] { file.getAbsolutePath() }, ex);
			}
		}
	}

	/**
	 *
	 * Adds a Baulaufmapping xml to the blumaps folder.
	 *
	 * @param file
	 * @param name
	 *
	 * @throws EsysException
	 */
	public final void addBluMap(final DefaultMutableTreeNode popupNode, File file, final String name) throws EsysException {
		try {
			VirtualFile f = pdxLogic.addBlumap(file);
			// Ensures the blumaps folder exists under the config node; without a built config node
			// this throws EsysIllegalStateException.
			createBlumapsNode();
			for (int z = 0; z < blumapNode.getChildCount(); z++) {
				if (blumapNode.getChildAt(z).toString().equals(f.toString())) {
					throw new EsysAppException("G143", new Object[] { f.toString() });
				}
			}

			ODXChargerTreeNode child = ((ODXChargerTreeNode) popupNode).createSimpleODXNode(f.toString(), 25);
			popupNode.add(child);
			updateBlumaps();
			updateChangeInTreeStructure(popupNode);

			blumapNode.add(child);
			odxChargerView.getTree().expandPath(new TreePath(child.getPath()));
			updateChangeInTreeStructure((DefaultMutableTreeNode) odxChargerView.getTree().getModel().getRoot());
			setDirty(true);

		} catch (InvalidFileNameException ex) {
			// An invalid blumap file name is reported as G142 rather than the G002 used for other
			// XML files.
			throw new EsysAppException("G142", new Object[] { file.getAbsolutePath() }, ex);
		}
	}

	/**
	 *
	 * Prepares the current container for the new import.
	 *
	 * @throws EsysException
	 *
	 */
	public void preparePdxImport() throws EsysException {
		if (isDirty()) {
			saveContainerBeforeImport();
		}

		if (PsdzConnection.isConnected() && DialogUtil.askForConfirmation(frame,
				Messages.getString("ODXChargerView.ActionImportPDX.confirmClose.title"),
				Messages.getString("G173"))) {
			((EsysFrame) this.frame).getActionConnect().actionPerformedWithinAction(null, new NullProgressMonitor(), false);
		}
	}

	/**
	 * Offers only Yes or No; No throws UserCanceledException, so an import never starts from
	 * unsaved changes.
	 */
	private void saveContainerBeforeImport() throws EsysException {
		int result = JOptionPane.showConfirmDialog(frame, Messages.getString("G161", null, com.torvatec.esys.commons.Messages.GUI_MSG), Messages.getString("ODXChargerView.save.title"), JOptionPane.YES_NO_OPTION);
		if (result == JOptionPane.YES_OPTION) {
			save();
		} else {
			throw new UserCanceledException();
		}
	}

	/**
	 *
	 * Triggers the import of the current container into the given project.
	 *
	 * @param project
	 * @param monitor
	 * @throws EsysException
	 */
	public final void importPDX(String project, IProgressMonitor monitor) throws EsysException {
		if (PsdzConnection.isConnected()) {
			throw new EsysException("G118");
		}

		psdzDataIndexFileManager.updateIndexFile();

		pdxLogic.importPdx(PDXLogic.getActualPdxContainer().getPdxFile(), project, monitor);

		try {
			monitor.beginTask("C088", null);
			PsdzConfiguration.getInstance().setPsdzRoot();
			monitor.setFinished();
			monitor.setFinishedMessage(EsysFactory.createMessage(com.torvatec.esys.commons.Messages.getString("C386", new Object[0], com.torvatec.esys.commons.Messages.GUI_MSG_SHORT)));
		} catch (Exception e) {
			EsysController.setAllModulesEnabled(false);
			EsysController.setDataModulesEnabled(true);
			throw e;
		}
		EsysController.setAllModulesEnabled(true);

		String containerName = EsysFileUtils.getNameWithoutExtension(PDXLogic.getActualPdxContainer().getPdxFile());
		psdzDataIndexFileManager.prepareForUpdatingIndexFile(containerName, project, pdxLogic.getIndexFileManager().getAllFilesFromAblockEntries());
	}

	/**
	 * The dialog shares this controller's index file manager, so deletions made there act on the
	 * same index state that importPDX prepares.
	 */
	public final void openDeletePdxDialog(ActionEvent event, IProgressMonitor monitor) throws EsysException {
		PDXDeleteDialogController pdxDeleteDialogController = new PDXDeleteDialogController(odxChargerView.getFrame(), psdzDataIndexFileManager);
		pdxDeleteDialogController.setVisible(true);
	}

	/**
	 * Passes only when a tree model exists and the root reports no child errors; with no model
	 * loaded it also throws G046.
	 */
	public final void checkForError() throws EsysAppException {
		if (odxChargerView.getTree().getModel() != null && !((ODXChargerTreeNode) odxChargerView.getTree().getModel().getRoot()).hasChildError()) {
			return;
		}
		throw new EsysAppException("G046");
	}

	/**
	 * Loads a container file.
	 *
	 * @param file
	 * @throws EsysException
	 */
	public final void loadPDXContainer(final File file, IProgressMonitor monitor) throws EsysException {
		close();
		containerOk = true;
		EsysAppException warning = null;
		try {
			pdxLogic.loadODXFile(file);
		} catch (EsysAppException warn) {

			warning = warn;
			if ("C131".equals(warn.getMessage())) {
				containerOk = false;
			}

			if (!"C353".equals(warn.getMessage())) {
				throw warn;
			}
		}

		currentFile = file;
		// currentFile is set before setDirty, so the enableActions call inside setDirty already
		// sees an open file.
		setDirty(false);

		try {

			ODXChargerTreeNode root = ODXChargerTreeNode.createPDXContainerRootNode();
			// A new cell editor is made for each load because it keeps this load's PDXLogic, tree
			// and progress monitor.
			treeCellEditor = new ODXTreeCellEditor(odxChargerView.getTree(), (DefaultTreeCellRenderer) odxChargerView.getTree().getCellRenderer(), pdxLogic, this, monitor);
			odxChargerView.getTree().setCellEditor(treeCellEditor);
			odxChargerView.setTemplateName(pdxLogic.getTemplateFileName());
			odxChargerView.setBrv(pdxLogic.getBrvList());
			buildODXChargerTree(PDXLogic.getActualPdxContainer(), root);
			initializeClearingStatusline();

			enableActions();

		} catch (EsysException error) {
			close();
			throw error;
		}
		notifyTitleChanged();
		// A tolerated C353 warning is thrown only after the tree and title are complete, so the
		// container stays open. The blumap and ECU-variant-pattern checks below are then skipped.
		if (warning != null) {
			throw warning;
		}

		// Missing blumaps (G189) take precedence; otherwise every blumap with an incorrect schema
		// is listed, one per line, in G185. Both are thrown with the container already open.
		if (pdxLogic.noBlmapFound()) {
			throw new EsysAppException("G189");
		} else if (!pdxLogic.getIncorrectSchemaBlupmapsFiles().isEmpty()) {
			StringBuilder error = new StringBuilder();

			for (VirtualFile IncorrectBlumapSchema : pdxLogic.getIncorrectSchemaBlupmapsFiles()) {
				error.append(IncorrectBlumapSchema.getNameWithExt() + "\n");
			}
			throw new EsysAppException("G185", new Object[] { error });
		}

		// show warning that pdx-template contains ecu-variants instead of
		// ecu-family when container gets opened
		if (pdxLogic.containsECUVariantPattern()) {
			// Marking the container dirty enables Save, so the converted template content can be
			// stored.
			setDirty(true);
			DialogUtil.showInfo("G206", null, //$NON-NLS-1$
					Messages.getString("Dialog.title.warning"), odxChargerView.getFrame(), null, //$NON-NLS-1$
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Removing first keeps a single listener across repeated loads; on the first load the field is
	 * still null, which AWT's removeKeyListener ignores. F2 is forwarded to the view's dummy
	 * action with the source, id, time and modifiers of the key event.
	 */
	private void initializeClearingStatusline() {
		odxChargerView.getTree().removeKeyListener(clearingStatuslineListener);
		clearingStatuslineListener = new KeyAdapter() {

			@Override
			public void keyPressed(final KeyEvent evt) {

				if (evt != null) {
					if (evt.getKeyCode() == KeyEvent.VK_F2) {
						ActionEvent ae = new ActionEvent(evt.getSource(), evt.getID(), null, evt.getWhen(), evt.getModifiers());
						odxChargerView.getActionDummy().actionPerformed(ae);
					}
				}
			}
		};
		odxChargerView.getTree().addKeyListener(clearingStatuslineListener);

	}

	/**
	 * Resets the view and state to "no container", with currentFile null, so enableActions
	 * disables everything except loading. containerOk is left as it is until the next load sets
	 * it. The folder fields are cleared so that the next tree build creates them again.
	 */
	public final void close() {
		pdxLogic.closeContainer();
		odxChargerView.setTemplateName("");
		odxChargerView.setBrv(null);
		setDirty(false);
		currentFile = null;
		odxChargerView.getTree().setModel(null);
		notifyTitleChanged();
		odxChargerFilesView.setListAvailableSWEs(null);
		odxCheckerMessagesView.fillTable(null);
		configListNode = null;
		blumapNode = null;
		enableActions();
	}

	/**
	 * GWTB folder of type 26 with type-27 children, named by the bare file name of each absolute
	 * path.
	 */
	private ODXChargerTreeNode createGwtbListNode(final ODXChargerTreeNode node, final List<VirtualFile> cafs) throws EsysException {
		ODXChargerTreeNode cafListNode = node.createSimpleODXNode("GWTB", 26);
		for (VirtualFile caf : cafs) {
			ODXChargerTreeNode cafNode = cafListNode.createSimpleODXNode(new File(caf.getAbsolutePath()).getName(), 27);
			cafListNode.add(cafNode);
		}
		return cafListNode;

	}

	/**
	 * CAF folder of type 5 with type-6 children, named by the bare file name like the GWTB nodes.
	 */
	private ODXChargerTreeNode createCafListNode(final ODXChargerTreeNode node, final List<VirtualFile> cafs) throws EsysException {
		ODXChargerTreeNode cafListNode = node.createSimpleODXNode("CAF", 5);
		for (VirtualFile caf : cafs) {
			ODXChargerTreeNode cafNode = cafListNode.createSimpleODXNode(new File(caf.getAbsolutePath()).getName(), 6);
			cafListNode.add(cafNode);
		}
		return cafListNode;

	}

	/**
	 * SVT folder of type 7; its type-8 children use the virtual file's toString, the same text
	 * that addSVT compares for duplicates.
	 */
	private ODXChargerTreeNode createSVTListNode(final ODXChargerTreeNode node, final List<VirtualFile> svts) throws EsysException {
		ODXChargerTreeNode svtListNode = node.createSimpleODXNode("SVT", 7);
		for (VirtualFile svt : svts) {
			ODXChargerTreeNode svtNode = svtListNode.createSimpleODXNode(svt.toString(), 8);
			svtListNode.add(svtNode);
		}
		return svtListNode;
	}

	/**
	 * Idempotent: the folder is created and attached to the config node only once per tree build;
	 * configListNode must already exist.
	 */
	private void createBlumapsNode() {
		if (blumapNode == null) {
			if (configListNode == null) {
				throw new EsysIllegalStateException("No config node!", null);
			}
			blumapNode = configListNode.createSimpleODXNode("blumaps", 24);
			configListNode.add(blumapNode);
		}
	}

	/**
	 * The blumap nodes go into the blumaps folder under configListNode, not under the given node.
	 */
	private void createBlumapsNode(final ODXChargerTreeNode node, final List<VirtualFile> blumaps) throws EsysException {
		createBlumapsNode();
		for (VirtualFile file : blumaps) {
			ODXChargerTreeNode createdNode = blumapNode.createSimpleODXNode(file.toString(), 25);
			blumapNode.add(createdNode);
		}
	}

	/**
	 * Assigning configListNode here is a side effect that createBlumapsNode and createDocListNode
	 * depend on, so this has to run before both.
	 */
	private ODXChargerTreeNode createConfigListNode(final ODXChargerTreeNode node, final List<VirtualFile> configs) throws EsysException {
		configListNode = node.createSimpleODXNode("Config", 15);
		for (VirtualFile config : configs) {
			ODXChargerTreeNode configNode = configListNode.createSimpleODXNode(config.toString(), 16);
			configListNode.add(configNode);
		}
		return configListNode;
	}

	public final ODXChargerTreeNode getConfigListNode() {
		return configListNode;
	}

	/**
	 * A null doc array gives an empty DOC folder; the entry nodes are created through
	 * configListNode, which must already be set.
	 */
	private ODXChargerTreeNode createDocListNode(final ODXChargerTreeNode node, ZipEntry[] doc) {
		ODXChargerTreeNode docRoot = node.createSimpleODXNode("DOC", 22);
		if (doc != null) {
			for (ZipEntry element : doc) {
				ODXChargerTreeNode docNode = configListNode.createSimpleODXNode(element.getName(), 23);
				docRoot.add(docNode);
			}
		}
		return docRoot;
	}

	/**
	 * Adds the PDX container tree structure. It collects all ECU variants and
	 * their SWEs and adds configuration files (GWTB, CAF, SVT, config and
	 * blumaps) and doc files.
	 *
	 * @param pdxContainer
	 *            the PDX container
	 * @param root
	 *            the root ODX charger tree node
	 * @throws EsysException
	 */
	private void buildODXChargerTree(PDXContainer pdxContainer, final ODXChargerTreeNode root) throws EsysException {
		root.add(createGwtbListNode(root, pdxContainer.getGwtbs()));
		root.add(createCafListNode(root, pdxContainer.getCafs()));
		root.add(createSVTListNode(root, pdxContainer.getSvts()));

		ODXChargerTreeNode node = createConfigListNode(root, pdxContainer.getConfigs());
		createBlumapsNode(node, pdxContainer.getBlumaps());
		root.add(node);

		root.add(createDocListNode(root, pdxContainer.getDoc()));

		for (ECUVariant ecuVariant : pdxContainer.getEcuvariants()) {
			addECUVariant(root, ecuVariant);
		}

		odxChargerFilesView.setListAvailableSWEs(getVersionsRoot());
		DefaultTreeModel treeModel = new DefaultTreeModel(root);
		odxChargerView.getTree().setModel(treeModel);
	}

	/**
	 * Updates the tree for a new template
	 *
	 * @param templatefile
	 *            The new template to be updated in the container
	 * @return list of warnings from the Update process
	 * @throws EsysException
	 */
	public final List<String> update(final File templatefile, final IProgress monitor) throws EsysException {
		List<String> warnings = pdxLogic.updateContainer(templatefile, monitor);
		odxChargerView.setTemplateName(pdxLogic.getTemplateFileName());
		ODXChargerTreeNode root = (ODXChargerTreeNode) odxChargerView.getTree().getModel().getRoot();
		root.removeAllChildren();
		blumapNode = null;
		buildODXChargerTree(PDXLogic.getActualPdxContainer(), root);
		setDirty(true);
		return warnings;
	}

	/**
	 * Checks whether the currently loaded container can be updated with the
	 * given template.
	 *
	 * @param templatefile
	 *            The path of new template file to be checked with.
	 * @throws EsysException
	 */
	public final void checkUpdate(final File templatefile) throws EsysException {
		pdxLogic.checkTemplateUpdatePossible(templatefile);
	}

	/**
	 * Returns the project the pdx is to be imported into.
	 *
	 * @throws EsysException
	 */
	public final String getImportProject() throws EsysException {
		return pdxLogic.getImportProject(null);
	}

	/**
	 * Called when the user saves the container.
	 *
	 * @throws EsysException
	 */
	public final void save() throws EsysException {
		int result = 0;

		try {
			checkPdxName();
		} catch (InvalidFileNameException ex) {
			throw ex;
		} catch (EsysAppException ex) {
			result = DialogUtil.showMsgDialog(frame, EsysFactory.createErrorHandler().handle(ex));
		}
		if (result == 0) {
			checkForError();
			checkSourceDateEpoch();
			pdxLogic.saveOdxContainer();
			setDirty(false);
		}
	}

	/**
	 * Saves the container to a new file or simply to a new location.
	 *
	 * @param file
	 * @throws EsysException
	 */
	public final void saveAs(File file, PDXContainerType type) throws EsysException {
		checkSourceDateEpoch();
		pdxLogic.saveAsPdxContainer(file, type);
		currentFile = file;
		setDirty(false);
		notifyTitleChanged();
	}

	/**
	 * When the property is on and TimeUtils reports the epoch as invalid, the C283 info is shown
	 * but the save still goes on.
	 */
	private void checkSourceDateEpoch() throws EsysException {
		if (PropertyManager.getPropertyAsBoolean("SOURCE_DATE_EPOCH") && !TimeUtils.isSourceDateEpochValid()) {
			DialogUtil.showInfo("C283", null,
					Messages.getString("gui.INFO"), odxChargerView.getFrame(), null);
		}
	}

	/**
	 * Verifies the container name.
	 *
	 * @throws EsysException
	 */
	public final void checkPdxName(final String name, final PDXContainerType type) throws EsysException {
		PDXUtils.checkPdxName(name, PDXLogic.getActualPdxContainer(), type, pdxLogic.getIndexFileManager().readPdxStructureVersion());
	}

	public void checkPdxName() throws EsysException {
		checkPdxName(null, null);
	}

	/**
	 * Enables and disables the actions created in the view depending on the
	 * open file.
	 *
	 */
	private void enableActions() {
		boolean isOpen = currentFile != null;
		odxChargerView.getActionSaveAs().setEnabled(containerOk && isOpen);
		odxChargerView.getActionSave().setEnabled(containerOk && isOpen && isDirty());
		odxChargerView.getActionImport().setEnabled(isOpen);
		odxChargerView.getActionUpdate().setEnabled(containerOk && isOpen);
		odxChargerView.getActionClose().setEnabled(isOpen);
		odxChargerView.getActionCheck().setEnabled(isOpen && !isDirty());
		odxChargerView.getActionSelectBRV().setEnabled(containerOk && isOpen);
	}

	/**
	 * Removes the temporary files of the container.
	 *
	 * @throws EsysException
	 */
	private void removeTempFiles() throws EsysException {
		pdxLogic.removeTempFiles();
	}

	/**
	 * Simple function to make it a little bit easier to get all versions of a
	 * file.
	 *
	 * @param sgbmIdentifier
	 *            identifier
	 * @param category
	 *            category of the file
	 *
	 */
	public VirtualFile[] getVersions(String sgbmIdentifier, String category) {
		return pdxLogic.getVersions(sgbmIdentifier, category);
	}

	/**
	 * Gets all versions of the files in the container.
	 *
	 */
	private VirtualFile[] getVersionsRoot() {
		return getVersions("", "swe");
	}

	/**
	 * Notifies the view that node structure changed (because of add or delete
	 * operation) and restores the same open state of the tree.
	 *
	 * @param node
	 *            the named DefaultMutableTreeNode.
	 *
	 */
	private void updateChangeInTreeStructure(final DefaultMutableTreeNode node) {
		TreePath tp = odxChargerView.getTree().getSelectionPath();
		List exp = getExpandedBranches();
		DefaultTreeModel model = (DefaultTreeModel) odxChargerView.getTree().getModel();
		if (model != null) {
			model.nodeStructureChanged(node);
			setExpandedBranches(exp);
			enableActions();
		}
		if (tp != null) {
			odxChargerView.getTree().setSelectionPath(tp);
		}
	}

	/**
	 * Notifies the view that node structure changed (because of delete) and
	 * restores the same open state of the tree.
	 *
	 * @param parent
	 *            the node that held the removed node.
	 * @param node
	 *            the named DefaultMutableTreeNode.
	 * @param index
	 *            the index of node, taken before it was removed.
	 */
	private void updateDeleteInTreeStructure(final DefaultMutableTreeNode parent, final DefaultMutableTreeNode node, final int index) {
		List exp = getExpandedBranches();
		((DefaultTreeModel) odxChargerView.getTree().getModel()).nodesWereRemoved(parent, new int[] { index }, new Object[] { node });
		setExpandedBranches(exp);
		enableActions();
	}

	/**
	 * Changes the files shown at the Files tab with the new node.
	 *
	 * @param selectedNode
	 *            the newly selected node.
	 *
	 */
	public final void selectionChanged(final DefaultMutableTreeNode selectedNode) {
		int type = ((ODXChargerTreeNode) selectedNode).getType();
		VirtualFile[] vfs;
		if (type == 4) {
			ODXChargerTreeNode sweNode = (ODXChargerTreeNode) selectedNode;
			Object userObj = sweNode.getUserObject();
			if (userObj instanceof ECUVariantUserObject) {
				String sweName = (((ECUVariantUserObject) userObj).getUserObject()).toString();
				vfs = getVersions(sweName, "swe");
			} else {
				vfs = null;
			}
		} else if (selectedNode.isRoot()) {
			vfs = getVersionsRoot();
		} else if (type == 16) {
			String configName = selectedNode.getUserObject().toString();
			vfs = getVersions(configName, "config");
		} else if (type == 25) {
			String configName = selectedNode.getUserObject().toString();
			vfs = getVersions(configName, "config/blumaps");
		} else if (type == 27) {
			String configName = selectedNode.getUserObject().toString();
			vfs = getVersions(configName, "gwtb");
		} else if (type == 6) {
			String configName = selectedNode.getUserObject().toString();
			vfs = getVersions(configName, "caf");
		} else {
			vfs = null;
		}

		odxChargerFilesView.setListAvailableSWEs(vfs);
	}

	/**
	 * Paths are stored as their toString text, so restoring matches by text, and two branches with
	 * identical path text are treated as one. With no model, row 0 has no path and the list stays
	 * empty.
	 */
	private List getExpandedBranches() {
		List expandedPaths = new Vector();
		getExpandedBranches(expandedPaths, odxChargerView.getTree().getPathForRow((0)));
		return expandedPaths;
	}

	private void getExpandedBranches(List v, TreePath path) {
		Enumeration e = odxChargerView.getTree().getExpandedDescendants(path);
		if (e != null) {
			while (e.hasMoreElements()) {
				TreePath expansionPath = (TreePath) e.nextElement();
				String dir = expansionPath.toString();
				v.add(dir);
			}
		}
	}

	/**
	 * getRowCount is read on every iteration, so rows revealed by an expansion are visited in the
	 * same pass and nested branches reopen from the top down.
	 */
	private void setExpandedBranches(List expandedPaths) {
		if (expandedPaths != null) {
			JTree tree = odxChargerView.getTree();
			for (int i = 0; i < tree.getRowCount(); i++) {
				TreePath tp = tree.getPathForRow(i);
				if (tp != null && expandedPaths.contains(tp.toString()))
					tree.expandPath(tp);
			}
		}
	}

	final boolean isDirty() {
		return dirty;
	}

	private void setDirty(final boolean me) {
		dirty = me;
		enableActions();
	}

	@Override
	public final File getTitleInfo() {
		return currentFile;
	}

	/**
	 * Also switches the bottom view to the Files tab. Failures in title extensions go to the error
	 * handler and are not passed to the caller.
	 */
	private void notifyTitleChanged() {
		odxChargerView.setFileTextField(currentFile);
		bottomView.setSelectedTab(odxChargerFilesView);
		try {
			executeExtensions(ExtensionPoint.EP_CHANGE_TITLE, currentFile);
		} catch (Exception ex) {
			EsysFactory.createErrorHandler().handle(ex);
		}
	}

	/**
	 * JTree returns null for an empty selection, so editing starts only when exactly one path is
	 * selected.
	 */
	public final void startEditing() {
		TreePath[] selectionPaths = odxChargerView.getTree().getSelectionPaths();
		if (selectionPaths != null && selectionPaths.length <= 1) {
			odxChargerView.getTree().startEditingAtPath(selectionPaths[0]);
		}
	}

	/**
	 * Type 1 records the old name. Type 2 stores the new BaseVariant in the user object and the
	 * ECU variant right away, before the change test; other types are only logged. The follow-up
	 * runs when the editor reports a change or the value differs from the old one, null-safe. For
	 * example, renaming "X" to "X" with an unchanged editor does nothing.
	 */
	public final void setValue(int type, final Object userObj, final Object value) {
		Object valueOld = null;
		List exp = getExpandedBranches();
		switch (type) {

		case 1: {
			valueOld = ((ECUVariantUserObject) userObj).getEcuVariant().getName();
			break;
		}
		case 2:
			valueOld = ((ECUVariantUserObject) userObj).getEcuVariant().getBaseVariant();

			final BaseVariant b = (BaseVariant) value;
			((ECUVariantUserObject) userObj).setUserObject(b);
			((ECUVariantUserObject) userObj).getEcuVariant().setBaseVariant(b);
			break;
		default:
			logger.error("Type " + type);
		}
		if (treeCellEditor.hasChanged() || !((value == null && valueOld == null) || (value != null && value.equals(valueOld)))) {
			try {
				if (userObj instanceof ECUVariantUserObject) {
					ECUVariantUserObject ecuVariantUserObject = (ECUVariantUserObject) userObj;
					Object innerUserObject = ecuVariantUserObject.getUserObject();
					if (innerUserObject instanceof ECUVariant) {
						// For a rename, value must be the new name as a String.
						changeEcuVariantName((ECUVariant) innerUserObject, (String) value);
					} else if (innerUserObject instanceof BaseVariant) {
						final ECUVariant ecuvariant = ecuVariantUserObject.getEcuVariant();
						pdxLogic.updatePdxWithNewBaseVariant(ecuvariant);
						// The selected node is taken to be the base variant node, so its parent is
						// the ECU variant node that gets rebuilt.
						if (odxChargerView.getTree().getSelectionPath() != null) {
							final DefaultMutableTreeNode popupNode = (DefaultMutableTreeNode) odxChargerView.getTree().getSelectionPath().getLastPathComponent();
							final DefaultMutableTreeNode ecuVariantNode = ((DefaultMutableTreeNode) popupNode.getParent());
							final DefaultMutableTreeNode parent = (DefaultMutableTreeNode) ecuVariantNode.getParent();
							if (parent != null) {
								// The subtree swap runs on a later event-dispatch turn, after this
								// call returns. The rebuilt variant node is appended at the end of
								// its parent, not at its old position.
								SwingUtilities.invokeLater(() -> {
									deleteECUVariantNode(ecuVariantNode);
									DefaultMutableTreeNode nodeEcuVariantNew = addECUVariant(parent, ecuvariant);
									updateChangeInTreeStructure(parent);
									odxChargerView.getTree().expandNode(nodeEcuVariantNew, -1);
								});
							}
						}
					}
				}

			} catch (EsysException ex) {
				// Any PDXLogic failure here closes the whole container after the dialog, and the
				// expanded state and dirty flag are left untouched.
				DialogUtil.showMsgDialog(odxChargerView.getFrame(), EsysFactory.createErrorHandler().handle(ex));
				close();
				return;
			}
			setExpandedBranches(exp);
			setDirty(true);
			enableActions();
		}
	}

	public void changeEcuVariantName(ECUVariant ecuvariant, String newName) throws EsysException {
		pdxLogic.changeEcuVariantName(ecuvariant, newName);
	}

	/**
	 *
	 * Generates the TAL and shows the TAL in the TAL-Editor.
	 *
	 * @param node
	 *            the selected node
	 * @return an EsysException with warning messages or null (no warning
	 *         messages)
	 * @throws EsysException
	 *
	 */
	public final EsysException generateTal(DefaultMutableTreeNode node) throws EsysException {
		PsdzConnection.checkConnection();
		logger.log(Log.TRACE, "Generating TAL for: " + node);
		List ecuVarList = getEcuVarListForSelectedNode(node);
		String title = Messages.getString("ODXController.tal.wizard.title");
		GenerateSvtController c = new GenerateSvtController();
		TSVT svtTarget = c.generate(pdxLogic, true, ecuVarList, title, odxChargerView.getFrame(), null);
		boolean readSvtActual = c.isReadSvt();
		doGenerateTal(readSvtActual, svtTarget);
		File f = new File(DefaultFileHandlingController.createDefaultDataDirectory("TAL"), "generatedTal.xml");
		talLogic.save(f);
		Map params = new HashMap();
		params.put("file", f);
		EsysController.openModule(ModuleId.TALEDITORVIEW.getKey(), null, params);
		return talLogic.createWarnings();
	}

	/**
	 * The actual SVT is replaced by an empty one when it is not requested, when reading it fails
	 * (after G125 is confirmed), or when it lacks an ECU of the target (after G047 is confirmed).
	 * Only a real actual SVT supplies HW ids to the target; without one, the expected SGBM ids are
	 * removed from the generated TAL.
	 */
	private void doGenerateTal(boolean readSvtActual, TSVT svtTarget) throws EsysException {
		boolean isSvtActualUsed = readSvtActual;
		SvtLogic svtLogicActual = new SvtLogic();
		SvtLogic svtLogicTarget = new SvtLogic();
		svtLogicTarget.setModel(svtTarget);

		if (!isSvtActualUsed) {
			// no read svt actual --> create empty svt actual
			svtLogicActual.setModel(SvtUtils.createEmptySvt());
		} else {
			try {
				svtLogicActual.readSvtActualEcu();
			} catch (EsysException ex) {
				// if reading the actual svt fails, the exception is handled
				// and an empty svt actual is used then
				EsysFactory.createErrorHandler().handle(ex);
				// give message, that svt actual cannot be read
				// and that the svt actual, which will be used for the tal,
				// contains no ecu informations
				askUser("G125");
				svtLogicActual.setModel(SvtUtils.createEmptySvt());
				isSvtActualUsed = false;
			}
		}
		if (isSvtActualUsed && !svtLogicActual.containsAllEcusFromTargetSvt(svtLogicTarget)) {
			askUser("G047");
			svtLogicActual.setModel(SvtUtils.createEmptySvt());
			isSvtActualUsed = false;
		}
		if (isSvtActualUsed) {
			svtLogicTarget.getHWIdsFromSVTActual((TSVT) svtLogicActual.getModel());
		}
		talLogic.generateTalFromContainer(svtLogicActual, svtLogicTarget, isSvtActualUsed);
		if (!isSvtActualUsed) {
			// the VR-numbers are not known
			talLogic.removeExpectedSgbmids();
		}

	}

	/**
	 * Declining throws UserCanceledException, which aborts TAL generation in doGenerateTal.
	 */
	private void askUser(String msgId) throws UserCanceledException {
		if (!DialogUtil.askForConfirmation(msgId, null, //$NON-NLS-1$
				Messages.getString("Dialog.title.warning"), //$NON-NLS-1$
				odxChargerView.getFrame(), null)) {
			throw new UserCanceledException();
		}
	}

	/**
	 * Generates a SVT and shows the file in the JTree.
	 *
	 * @param node
	 *            the selected node in the PDX Charger Tree
	 * @return a map including SVT file (with key "file").
	 * @throws EsysException
	 */
	public final Map generateSvt(DefaultMutableTreeNode node, GenerateSvtWizardResult testResult) throws EsysException {
		PsdzConnection.checkConnection();
		logger.log(Log.TRACE, "Generating SVT for the current PDX container :" + getTitleInfo().getName());
		List<ECUVariant> ecuVarList = getEcuVarListForSelectedNode(node);
		String title = Messages.getString("ODXController.svt.wizard.title");
		GenerateSvtController c = new GenerateSvtController();
		TSVT svt = c.generate(pdxLogic, false, ecuVarList, title, odxChargerView.getFrame(), testResult);
		svtLogic.setModel(svt);
		File f = new File(DefaultFileHandlingController.createDefaultDataDirectory("SVT"), "generatedSvt.xml");
		svtLogic.save(f);
		Map params = new HashMap();
		params.put("file", f);
		return params;
	}

	/**
	 * Collects the ECU variants of the given node: all ECU variants for the
	 * root, otherwise the node's own ECU variant.
	 *
	 * @param node
	 *            the selected node
	 * @return the list of ECU variants
	 */
	public final List getEcuVarListForSelectedNode(DefaultMutableTreeNode node) {
		List<ECUVariant> ecuVarList = new ArrayList<ECUVariant>();
		if (node.isRoot()) {
			TreeNode root = node;
			for (int z = 0; z < root.getChildCount(); z++) {
				ODXChargerTreeNode treeNode = (ODXChargerTreeNode) root.getChildAt(z);
				if (treeNode.getType() == 1) {
					ecuVarList.add(((ECUVariantUserObject) treeNode.getUserObject()).getEcuVariant());
				}
			}
		} else {
			if (((ODXChargerTreeNode) node).getType() == 1) {
				ecuVarList.add(((ECUVariantUserObject) node.getUserObject()).getEcuVariant());
			}
		}
		return ecuVarList;
	}

	/**
	 * "/" selects the root. A leading "/" starts at the root; otherwise the path is relative to
	 * the single node of the previous call. Segments are ".." for the parent, "." to stay, or a
	 * 1-based child number. For "/3/2", split gives ["", "3", "2"]; the empty first segment is
	 * skipped, then child index 2 of the root is taken, then its child index 1.
	 */
	public final ODXChargerTreeNode[] setTestSelection(String selection) {
		EsysPreconditions.nonNull(selection);
		ODXChargerTreeNode start;
		TreeModel model = odxChargerView.getTree().getModel();
		if (model == null) {
			throw new IllegalStateException("No selection possible, because tree model is null!");
		}
		if ("/".equals(selection)) {
			selectedNodes = new ODXChargerTreeNode[] { (ODXChargerTreeNode) model.getRoot() };
			return selectedNodes;
		} else {
			int iStart = 0;
			if (selection.startsWith("/")) {
				iStart = 1;
				start = (ODXChargerTreeNode) model.getRoot();
			} else {
				if (selectedNodes == null) {
					throw new IllegalArgumentException("No node selected which could be used for relative selection!");
				}
				if (selectedNodes.length == 1) {
					start = selectedNodes[0];
				} else {
					throw new IllegalArgumentException("For using relative selection, one node must be selected, not " + selectedNodes.length + "!");
				}
			}
			String[] childCount = selection.split("/");
			for (int i = iStart; i < childCount.length; i++) {
				if ("..".equals(childCount[i])) {
					start = (ODXChargerTreeNode) (start.getParent());
				} else if (!(".".equals(childCount[i]))) {
					int child = Integer.parseInt(childCount[i]) - 1;
					start = (ODXChargerTreeNode) start.getChildAt(child);
				}
			}
			selectedNodes = new ODXChargerTreeNode[] { start };
			return selectedNodes;
		}
	}

	/**
	 * Manages the specific property change.
	 *
	 * @param evt
	 *            the named property change event
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		final String name = evt.getPropertyName();
		if (("PDXLogic.baseVariantChanged".equals(name))) {
			final ODXChargerTreeNode node = findNode((ECUVariant) evt.getNewValue());
			if (node != null && node.getChildCount() > 0) {
				final TreePath tp = odxChargerView.getTree().getSelectionPath();
				final ODXChargerTreeNode child = (ODXChargerTreeNode) node.getChildAt(0);
				child.removeAllChildren();

				updateChangeInTreeStructure(child);

				if (tp != null) {
					odxChargerView.getTree().setSelectionPath(tp);
				}
			}
		}
	}

	/**
	 * Find the node component by a given ecuVariant.
	 *
	 * @param ecuVariant
	 *            the named ECU variant from which the node is searched.
	 *
	 */
	private ODXChargerTreeNode findNode(ECUVariant ecuVariant) {
		// Returns null when no tree model is loaded.
		EsysPreconditions.nonNull(ecuVariant);
		DefaultTreeModel model = (DefaultTreeModel) odxChargerView.getTree().getModel();
		if (model != null) {
			return findNode(ecuVariant, (ODXChargerTreeNode) model.getRoot());
		}
		return null;
	}

	/**
	 * Depth-first search matching type-1 nodes whose inner user object is the very same ECUVariant
	 * instance (==), not an equal one.
	 */
	private ODXChargerTreeNode findNode(ECUVariant ecuVariant, ODXChargerTreeNode node) {
		if (node.getType() == 1) {
			Object obj = ((ECUVariantUserObject) node.getUserObject()).getUserObject();
			if (obj == ecuVariant) {
				return node;
			}
		}

		for (int i = 0; i < node.getChildCount(); i++) {
			ODXChargerTreeNode result = findNode(ecuVariant, (ODXChargerTreeNode) node.getChildAt(i));
			if (result != null) {
				return result;
			}
		}
		return null;
	}

	/**
	 *
	 * Checks the current container with the ODX checker and shows the result.
	 *
	 * @throws EsysException
	 *             Warnings, if the rules path is not configured.
	 */
	public void checkPdx() throws EsysException {
		String pathRules = PropertyManager.getProperty("Path.OdxRules", null);
		if (pathRules == null) {
			throw new EsysAppException("G129");
		}

		odxCheckerMessagesView.fillTable(null);
		bottomView.setSelectedTab(odxCheckerMessagesView);

		OdxCheckResult checkPdxResult = TxWrapper.getInstance().checkPdx(currentFile);
		odxCheckerMessagesView.fillTable(checkPdxResult);

	}

	/**
	 * The settings are stored through PDXLogic, the valid BRVs are shown in the view, and the
	 * container is marked dirty.
	 */
	public final void setBrvs(BRVSettings settings) throws EsysException {
		pdxLogic.saveBrvSettings(settings);
		odxChargerView.setBrv(settings.getValidBrvs());
		setDirty(true);
	}

	/**
	 * Shows a dialog with several checkboxes for brvs to be covered by the
	 * loaded pdx container.
	 *
	 * @throws EsysException
	 */
	public final void selectBrv() throws EsysException {
		BRVSettings settings = pdxLogic.getBrvSettings();
		SelectBRVDialog dialog = new SelectBRVDialog(odxChargerView.getFrame(), settings);
		dialog.setVisible(true);
		if (dialog.getResult() == 0) {
			setBrvs(settings);
		}
	}

	/**
	 * Template and Component containers are saved as Component, ILevel stays ILevel, and any other
	 * type throws IllegalArgumentException.
	 */
	public final PDXContainerType getContainerSaveAsType() {
		PDXContainerType type = PDXLogic.getActualPdxContainer().getContainerType();
		switch (type) {
		case Template:
		case Component:
			return PDXContainerType.Component;
		case ILevel:
			return PDXContainerType.ILevel;
		default:
			throw new IllegalArgumentException("Unknown PDX container type \"" + type + "\".");
		}
	}

	public final BaseVariant createBaseVariant(String name) throws EsysException {
		return pdxLogic.createBaseVariant(name);
	}
}
