/*
 * Presents an SVT as an SfaModel tree for SFA work. The constructor creates a separate SVT
 * file-handling controller, takes its SvtLogic to provide bus descriptions, and registers for its
 * post-execute hook; it also listens for "treeModelChanged" to switch on filtering at each new
 * root. Opening an SVT file converts its content to a psdz SVT, wraps it in an SfaModel, stores
 * that in this controller's SfaSvtLogic and redraws the tree with all nodes expanded. Selection is
 * cached from selectionChanged, and ECU labels come from an EcuStatusList keyed by diagnostic
 * address.
 */
package com.torvatec.esys.gui.sfa.controller.tree;

import com.torvatec.esys.commons.exception.DAException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.commons.exception.InvalidDataException;
import com.torvatec.esys.commons.util.HtmlUtils;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.sfa.model.EcuStatusList;
import com.torvatec.esys.gui.sfa.model.SfaModel;
import com.torvatec.esys.gui.sfa.view.tree.SfaTreeCellRenderer;
import com.torvatec.esys.gui.sfa.view.tree.SfaTreeNode;
import com.torvatec.esys.gui.sfa.view.tree.SfaTreeView;
import com.torvatec.esys.gui.svt.BusDescriptionProvider;
import com.torvatec.esys.gui.svt.SvtFileUtils;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.io.File;

import javax.swing.tree.TreeModel;
import javax.xml.bind.JAXBElement;

/**
 * The GUI controller for SFA projects.
 */
public class SfaTreeController extends AbstractTreeController {

  private final DefaultFileHandlingController svtFileHandling;
  private final SvtLogic logicSvt;

  /**
   * Holds a node only while exactly one node is selected; otherwise null.
   */
  private DefaultValidatingTreeNode selectedNode;
  /**
   * The full selection as last reported, which may be null or hold several nodes.
   */
  private DefaultValidatingTreeNode[] selectedNodes;
  private final SfaTreeView sfaTreeView;
  /**
   * Created once in the constructor; getEcuList hands out this same instance, so callers fill the
   * list that getLabelsForEcuNode reads from.
   */
  private EcuStatusList ecuData = null;

  /**
   * Create a instance.
   * 
   * @param frame The parent window
   */
  public SfaTreeController(Frame frame) {
    super(frame);

    // Lets propertyChange enable filtering on the root of each new tree model.
    getControllerFileHandling().getChangeSupport().addPropertyChangeListener("treeModelChanged", this);

    // The cast holds because createSvtFileHandlingController returns a
    // MySvtFileHandlingController; a subclass override returning another type would fail here with
    // ClassCastException.
    svtFileHandling = (DefaultFileHandlingController) createSvtFileHandlingController();
    // MySvtFileHandlingController is built with a new SvtLogic, so this cast yields that instance.
    logicSvt = (SvtLogic) svtFileHandling.getLogic();
    svtFileHandling.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
    setBusDescriptionProvider(new BusDescriptionProvider(logicSvt));

    // createTreeView returns an SfaTreeView, which this cast and the renderer wiring below expect.
    sfaTreeView = (SfaTreeView) getView();
    ((SfaTreeCellRenderer) sfaTreeView.getTree().getCellRenderer()).setController(this);
    sfaTreeView.setControllerEditingTree(this);
    sfaTreeView.addSelectionListener(this);
    ecuData = new EcuStatusList();

  }

  @Override
  protected AbstractTreeView createTreeView(Frame frame, String title) {
    return new SfaTreeView(frame);
  }

  @Override
  protected final ILogicXml createLogic() {
    // SfaSvtLogic rejects file and object operations, so its SfaModel changes only through
    // setModel, as setSfaTreeModel does.
    return new SfaSvtLogic();
  }

  @Override
  protected final Class<?> getModelType() {
    return TSVT.class;
  }

  @Override
  protected Class<?> getTreeNodeType() {
    return SfaTreeNode.class;
  }

  /**
   * Create special file handling for SfaTree.
   * 
   * @return file-handling-controller for SfaTree
   */
  protected IFileHandlingController createSvtFileHandlingController() {
    return new MySvtFileHandlingController();
  }

  /**
   * Set the model to the tree.
   * 
   * @param svt tree-model-object
   * @throws InvalidDataException on invalid data
   */
  protected void setSfaTreeModel(SfaModel svt) throws InvalidDataException {
    getLogic().setModel(svt);
  }

  /**
   * Show the current model in the view.
   */
  protected void showModelInView() {
    DefaultFileHandlingController superController = getControllerFileHandling();
    superController.showInView();
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    super.propertyChange(evt);
    String name = evt.getPropertyName();
    if ("treeModelChanged".equals(name)) {
      TreeModel m = (TreeModel) evt.getNewValue();
      // A null model is skipped; otherwise the root is cast to SfaTreeNode and filtering switched
      // on.
      if (m != null) {
        SfaTreeNode node = (SfaTreeNode) m.getRoot();
        node.setFilterEnabled(true);
      }
    }
  }

  @Override
  public void selectionChanged(DefaultValidatingTreeNode[] pSelectedNodes) {
    super.selectionChanged(pSelectedNodes);
    // For example, one selected node sets selectedNode to it; two nodes or a null array leave it
    // null, while selectedNodes still keeps the array.
    if (pSelectedNodes != null && pSelectedNodes.length == 1) {
      this.selectedNode = pSelectedNodes[0];
    }
    else {
      this.selectedNode = null;
    }
    this.selectedNodes = pSelectedNodes;
  }

  /**
   * Returns the SVT file handling controller.
   * 
   * @return the SVT file handling controller
   */
  public final DefaultFileHandlingController getSvtFileHandlingController() {
    return svtFileHandling;
  }

  public SfaModel getSfaModel() {
    return (SfaModel) getLogic().getModel();
  }

  public DefaultValidatingTreeNode[] getSelectedNodes() {
    return this.selectedNodes;
  }

  public DefaultValidatingTreeNode getSelectedNode() {
    return this.selectedNode;
  }

  public EcuStatusList getEcuList() {
    return ecuData;
  }

  public void reloadTree() {
    // The old value is null, so PropertyChangeSupport fires even when listeners already saw this
    // same model object.
    this.getChangeSupport().firePropertyChange("modelChanged", null, this.getSfaModel());
    this.getSvtFileHandlingController().showInView();
  }

  public HtmlUtils.ColoredLabel[] getLabelsForEcuNode(DefaultValidatingTreeNode node) {
    // Nodes that are not ECUs map to INVALID_ADDRESS and get whatever labels the status list
    // returns for that address.
    return ecuData.getEcuUsedStatus(getDiagAdressFromNode(node));
  }

  private DiagAddress getDiagAdressFromNode(DefaultValidatingTreeNode node) {
    Object userobj = node.getUserObject();
    if (userobj instanceof EcuIdentifierSfa) {
      EcuIdentifierSfa ecuIdent = (EcuIdentifierSfa) userobj;
      return new DiagAddress(ecuIdent.getEcuIdentifier().getDiagnosticAddress());
    }
    return DiagAddress.INVALID_ADDRESS;
  }

  // =========================================================================
  /**
   * This class mediates the svt file handling.
   */
  public class MySvtFileHandlingController extends DefaultFileHandlingController {

    public MySvtFileHandlingController() {
      super(new SvtLogic(), TSVT.class, "SVT");
    }

    /**
     * Converts the given SVT content, using the connected or the offline path depending on whether
     * a PSdZ connection is up at call time, then stores the resulting SfaModel in the outer
     * controller's logic.
     */
    public SfaModel buildModel(Object model) throws EsysException {
      SVT svt = null;
      if (PsdzConnection.isConnected()) {
        svt = SvtLogic.getModelAsPsdz(model);
      }
      else {
        svt = SvtLogic.getModelAsPsdzNoConnection(model);
      }
      SfaModel sfaModel = new SfaModel(svt);
      setSfaTreeModel(sfaModel);
      return sfaModel;
    }

    @Override
    public final void open(File file) throws EsysException {
      // When updateSvtFile returns false, opening stops before the file is read and the current
      // model stays unchanged.
      if (!SvtFileUtils.updateSvtFile(file, getFileHandlingSupport().getView().getFrame())) {
        return;
      }

      // The model is converted and stored before the view is drawn and the current file set, so
      // postOpen and the "modelChanged" notification see the new state.
      Object model = doOpen(file);
      SfaModel modelSfaTree = buildModel(model);
      showInView(modelSfaTree);
      setCurrentFile(file);

      postOpen();
      postExecute("modelChanged");
    }

    @Override
    public final void close() throws EsysException {
      // Closing stores an SfaModel built from null, clears the SVT logic's own model, redraws,
      // clears the file and dirty flag, and only then notifies listeners with the close parameter.
      SfaModel sfaTreeModel = buildModel(null);
      this.getLogic().setModel(null);
      showInView(sfaTreeModel);
      setCurrentFile((File) null);
      setDirty(false);
      postClose();
      postExecute(ExtensionPoint.EP_PARAM_EXECUTE_CLOSE);
    }

    @Override
    public final void open(String description) throws EsysException {
      // Rebuilds the SfaModel from the SVT logic's current model before the superclass open runs.
      buildModel(getLogic().getModel());
      super.open(description);
    }

    @Override
    public void showInView() {
      showInView(null);
    }

    /**
     * The argument is ignored; the current model is always redrawn and all nodes expanded.
     */
    public void showInView(Object model) {
      showModelInView();
      expandAll();
    }
  }

  // =========================================================================
  private class SfaSvtLogic extends AbstractLogicJaxb2 {

    public SfaSvtLogic() {
      super(SfaModel.class, null, null);
      // Resetting in the constructor ensures the logic starts with an empty SfaModel rather than
      // none.
      reset();
    }

    public void reset() {
      try {
        setModel(new SfaModel(null));
      }
      catch (InvalidDataException ex) {
        // An SfaModel built from null is not expected to be invalid, so that case is rethrown
        // unchecked.
        throw new EsysIllegalStateException("Impossible", null, ex);
      }
    }

    @Override
    public Object cloneObject(Object object) {
      // These operations are unsupported here, so any call fails with
      // UnsupportedOperationException.
      throw new UnsupportedOperationException();
    }

    @Override
    public Object createObject(String propertyType) {
      throw new UnsupportedOperationException();
    }

    @Override
    public Object detachObject(Object object, String propertyName, Object parent) {
      throw new UnsupportedOperationException();
    }

    @Override
    public Object open(File file) throws DAException {
      throw new UnsupportedOperationException();
    }

    @Override
    public void save(File file) throws DAException {
      throw new UnsupportedOperationException();
    }

    protected String getSchemaPath() {
      return "/xsd/psdz/svt.xsd";
    }

    protected JAXBElement<?> getModelAsJAXBElement() {
      return new JAXBElement<TSVT>(getRootElement(), TSVT.class, (TSVT) getModel());
    }

  }
}
