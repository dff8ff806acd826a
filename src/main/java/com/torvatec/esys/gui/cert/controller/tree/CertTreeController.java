/*
 * Shows the certificate capable ECUs of an SVT in a tree. The inner MySvtFileHandlingController
 * owns an SvtLogic that holds the opened TSVT. On open, close or open by description, it converts
 * that TSVT into a CertModel and stores it in the tree's own logic, a CertSvtLogic that only keeps
 * the model in memory. The tree controller registers itself for the file controller's post-execute
 * events and records the last selected nodes for callers.
 */
package com.torvatec.esys.gui.cert.controller.tree;

import com.torvatec.esys.commons.exception.DAException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.commons.exception.InvalidDataException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.cert.model.CertModel;
import com.torvatec.esys.gui.cert.view.tree.CertTreeNode;
import com.torvatec.esys.gui.cert.view.tree.CertTreeView;
import com.torvatec.esys.gui.svt.BusDescriptionProvider;
import com.torvatec.esys.gui.svt.SvtFileUtils;
import com.torvatec.psdz.api.data.SVT;

import java.awt.Frame;
import java.io.File;

import javax.xml.bind.JAXBElement;

/**
 * Controller of the certificate tree. An SVT file (or an SVT read from the vehicle) is opened
 * through {@link MySvtFileHandlingController}; the tree then shows the certificate capable ECUs of
 * that SVT as a {@link CertModel}.
 */
public class CertTreeController extends AbstractTreeController {

	private final DefaultFileHandlingController svtFileHandling;

	/**
	 * Last selection passed to selectionChanged; null until the first selection.
	 */
	private DefaultValidatingTreeNode[] selectedNodes;

	public CertTreeController(final Frame frame) {
		super(frame);
		svtFileHandling = new MySvtFileHandlingController();
		// Registers this controller for the file controller's post-execute notifications, such as
		// the "modelChanged" sent at the end of open.
		svtFileHandling.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		// The bus descriptions come from the SvtLogic of the file controller, which holds the
		// TSVT, not from the tree's CertSvtLogic.
		setBusDescriptionProvider(new BusDescriptionProvider((SvtLogic) svtFileHandling.getLogic()));
		final CertTreeView certTreeView = (CertTreeView) getView();
		certTreeView.setControllerEditingTree(this);
		certTreeView.addSelectionListener(this);
	}

	@Override
	protected AbstractTreeView createTreeView(final Frame frame, final String title) {
		return new CertTreeView(frame);
	}

	@Override
	protected final ILogicXml createLogic() {
		return new CertSvtLogic();
	}

	@Override
	protected final Class<?> getModelType() {
		return TSVT.class;
	}

	@Override
	protected Class<?> getTreeNodeType() {
		return CertTreeNode.class;
	}

	@Override
	public void selectionChanged(final DefaultValidatingTreeNode[] pSelectedNodes) {
		super.selectionChanged(pSelectedNodes);
		// Stored after the super call; getSelectedNodes returns this same array without a copy.
		this.selectedNodes = pSelectedNodes;
	}

	public final DefaultFileHandlingController getSvtFileHandlingController() {
		return svtFileHandling;
	}

	public CertModel getCertModel() {
		// The logic comes from createLogic, and this class only sets CertModel instances into it,
		// which makes the cast hold.
		return (CertModel) getLogic().getModel();
	}

	public DefaultValidatingTreeNode[] getSelectedNodes() {
		return selectedNodes;
	}

	/**
	 * Opens and closes the SVT and rebuilds the certificate model from it.
	 */
	public class MySvtFileHandlingController extends DefaultFileHandlingController {

		public MySvtFileHandlingController() {
			super(new SvtLogic(), TSVT.class, "SVT");
		}

		private ILogicXml getTreeLogic() {
			return CertTreeController.this.getLogic();
		}

		@Override
		public final void open(final File file) throws EsysException {
			// updateSvtFile can stop the open. When it returns false, neither model nor the
			// current file is touched.
			if (!SvtFileUtils.updateSvtFile(file, getFileHandlingSupport().getView().getFrame())) {
				return;
			}
			// doOpen loads the file into the SvtLogic; the returned TSVT is then converted into
			// the CertModel shown by the tree.
			final Object model = doOpen(file);
			getTreeLogic().setModel(buildCertModel(model));
			showInView();
			setCurrentFile(file);
			postOpen();
			// Notifies the registered extensions, the tree controller included, with the parameter
			// "modelChanged".
			postExecute("modelChanged");
		}

		@Override
		public final void close() throws EsysException {
			// Building from null gives an empty CertModel, so the tree shows no ECUs once the SVT
			// is closed.
			getTreeLogic().setModel(buildCertModel(null));
			getLogic().setModel(null);
			showInView();
			setCurrentFile((File) null);
			setDirty(false);
			postClose();
			postExecute(ExtensionPoint.EP_PARAM_EXECUTE_CLOSE);
		}

		@Override
		public final void open(final String description) throws EsysException {
			// The CertModel is built from the SVT logic's model as it stands before super.open is
			// called.
			getTreeLogic().setModel(buildCertModel(getLogic().getModel()));
			super.open(description);
		}

		private CertModel buildCertModel(final Object model) throws EsysException {
			SVT svt = null;
			if (model != null) {
				// With a PSdZ connection the TSVT is converted by getModelAsPsdz, otherwise by
				// getModelAsPsdzNoConnection. A null model skips both and yields an empty
				// CertModel.
				svt = PsdzConnection.isConnected() ? SvtLogic.getModelAsPsdz((TSVT) model) : SvtLogic.getModelAsPsdzNoConnection((TSVT) model);
			}
			return new CertModel(svt);
		}

		@Override
		public void showInView() {
			// Redraws through the tree controller's own file handling, then expands all nodes so
			// every ECU row is visible.
			CertTreeController.this.getControllerFileHandling().showInView();
			expandAll();
		}
	}

	/**
	 * Holds the {@link CertModel} shown in the tree; it is built in memory and never read or
	 * written as a file.
	 */
	private static final class CertSvtLogic extends AbstractLogicJaxb2 {

		CertSvtLogic() {
			super(CertModel.class, null, null);
			// Starts with an empty CertModel so the tree has a model before any SVT is opened. A
			// failure here is wrapped in an unchecked EsysIllegalStateException instead of being
			// declared.
			try {
				setModel(new CertModel(null));
			} catch (InvalidDataException ex) {
				throw new EsysIllegalStateException("Impossible", null, ex);
			}
		}

		/**
		 * Cloning, creating, detaching, opening and saving are not supported: each of these
		 * overrides throws UnsupportedOperationException, because the model is only set in memory.
		 */
		@Override
		public Object cloneObject(final Object object) {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object createObject(final String propertyType) {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object detachObject(final Object object, final String propertyName, final Object parent) {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object open(final File file) throws DAException {
			throw new UnsupportedOperationException();
		}

		@Override
		public void save(final File file) throws DAException {
			throw new UnsupportedOperationException();
		}

		protected String getSchemaPath() {
			return "/xsd/psdz/svt.xsd";
		}

		protected JAXBElement<?> getModelAsJAXBElement() {
			throw new UnsupportedOperationException();
		}
	}
}
