package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogicCommon;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.PsdzConnection;

/**
 * Reads the model of a file handling controller from the vehicle. The data read are shown as an
 * unsaved document of that controller.
 */
public class DefaultReadWriteController extends AbstractController implements IReadWriteController {

    private final DefaultFileHandlingController fileHandlingController;

    private ReadWriteSupport support;

    public DefaultReadWriteController(DefaultFileHandlingController fileHandlingController) {
        super();
        this.fileHandlingController = fileHandlingController;
    }

    public final DefaultFileHandlingController getFileHandlingController() {
        return fileHandlingController;
    }

    /**
     * Asks to save unsaved changes, then reads and shows the result.
     */
    @Override
    public final void read() throws EsysException {
        doRead();
        fileHandlingController.openRead();
        if (support != null) {
            support.getActionWrite().setEnabled(true);
        }
        // the model read replaces the shown one, as an opened file does
        postExecute(AbstractLogicCommon.CHANGE_PROPERTY_MODEL);
    }

    /**
     * Does the reading. The base asks to save unsaved changes of the current document.
     */
    protected void doRead() throws EsysException {
        if (fileHandlingController.isFileOpen() && fileHandlingController.getFileHandlingSupport() != null) {
            fileHandlingController.checkDirty();
        }
    }

    @Override
    public void checkConnection() throws EsysException {
        PsdzConnection.checkConnection();
    }

    /**
     * Writing is offered only by controllers whose data can be written back.
     */
    @Override
    public void write(IProgress progress) throws EsysException {
        throw new EsysAppException("G292");
    }

    @Override
    public final void setSupport(ReadWriteSupport support) {
        this.support = support;
    }

    public final ReadWriteSupport getSupportReadWrite() {
        return support;
    }

    /**
     * Runs the post-execute extensions of the file handling controller.
     */
    protected void postExecute(String method) throws EsysException {
        fileHandlingController.postExecute(method);
    }
}
