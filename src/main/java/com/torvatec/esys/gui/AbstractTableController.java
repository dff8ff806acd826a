/*
 * Base for table controllers that builds its logic and table view once in the constructor and has
 * the view install its editors, renderer and model listener. A mouse listener turns clicks on
 * cells into clickOnButton calls with model indexes. Subclasses supply the logic, the view and the
 * reaction to a click. createLogic and createTableView run from this constructor, before any
 * subclass field is initialised.
 */
package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.gui.automation.IViewKey;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.JTable;

/**
 * Controller of a table view. A click on a cell is passed to {@link #clickOnButton(int, int)}
 * with the model's row and column.
 */
public abstract class AbstractTableController extends AbstractController implements IExtensionCommand {

    private final ILogicXml logic;
    private final AbstractTableView tableView;

    protected AbstractTableController(Frame frame) {
        super();
        // Created before the view, so createTableView can already reach it through getLogic().
        logic = createLogic();
        tableView = createTableView(frame, null);
        tableView.setTableEditors();
        tableView.setCellRenderer();
        tableView.setModelListener();
        final JTable table = tableView.getTable();
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                int column = table.columnAtPoint(e.getPoint());
                // rowAtPoint and columnAtPoint give -1 outside the cells, for example for a click
                // in the empty area under the last row, and such a click is ignored.
                if (row >= 0 && column >= 0) {
                    // Converted because sorting or moved columns make view indexes differ from
                    // model indexes; view row 0 of a sorted table may be model row 7.
                    clickOnButton(table.convertRowIndexToModel(row), table.convertColumnIndexToModel(column));
                }
            }
        });
    }

    protected abstract AbstractTableView createTableView(Frame frame, String title);

    protected abstract ILogicXml createLogic();

    protected abstract Class getModelType();

    protected abstract Class getTableModelType();

    protected abstract String getDataDirectory();

    /**
     * Fills the table anew.
     */
    public abstract void generateNewTable() throws EsysException;

    /**
     * A cell was clicked.
     */
    public abstract void clickOnButton(int row, int column);

    /**
     * Names every component of the map by its key, for test automation.
     */
    protected void setGuiNames(Map<IViewKey, Object> views, Object controller) {
        // The controller argument is not used.
        IViewKey.applyNames(views);
    }

    public final JTable getTable() {
        return tableView.getTable();
    }

    public final ILogicXml getLogic() {
        return logic;
    }

    @Override
    public Component getView() {
        return tableView;
    }
}
