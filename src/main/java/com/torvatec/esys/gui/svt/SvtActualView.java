package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ReadFileNamePanel;

import java.awt.BorderLayout;
import java.awt.Frame;

/**
 * Panel of the actual SVT: it shows the file name of the opened actual SVT with an open button
 * and a button that reads the actual SVT from the vehicle. The panel has no tree of its own; the
 * content is shown in the compare tree.
 */
public class SvtActualView extends AbstractView {

    private static final long serialVersionUID = 1L;

    private final FileHandlingSupport fileHandlingSupport;

    private final ReadFileNamePanel fileNamePanel;

    public SvtActualView(final Frame frame) {
        super(frame);
        fileHandlingSupport = new FileHandlingSupport(this, ModuleId.SVTEDITORVIEW.getKey(),
                Messages.getLabel(ModuleId.SVTEDITORVIEW.getKey()), "xml");
        fileNamePanel = new ReadFileNamePanel(this, "SVT:", fileHandlingSupport,
                Messages.getString("TalExecutionFilesView.SVTRead.name"),
                Messages.getString("TalExecutionFilesView.SVTRead.description"), true);
        fileHandlingSupport.setFileNamePanel(fileNamePanel);
        setLayout(new BorderLayout());
        add(fileNamePanel, BorderLayout.CENTER);
    }

    /**
     * Links the file handling of the actual SVT with this panel, in both directions.
     */
    public void setController(final IFileHandlingController controller) {
        fileHandlingSupport.setControllerFileHandling(controller);
        controller.setSupport(fileHandlingSupport);
    }

    /**
     * Wires the read button to the controller that reads the actual SVT from the vehicle.
     */
    public void setController(final IReadWriteController controller) {
        fileNamePanel.setController(controller);
    }

}
