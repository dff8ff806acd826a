package com.torvatec.esys.gui.component;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Table whose rows are sorted by a click on a column header. The rows of a DefaultTableModel are
 * reordered in the model itself, so row indices of the view and the model stay the same. A second
 * click on the same column reverses the order.
 */
public class SortingTable extends JTable {

    private static final long serialVersionUID = -6372510066651466107L;

    private int sortedColumn = -1;
    private boolean ascending = true;

    public SortingTable() {
        super();
        getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int viewColumn = columnAtPoint(e.getPoint());
                if (viewColumn >= 0) {
                    sortByColumn(convertColumnIndexToModel(viewColumn));
                }
            }
        });
    }

    /**
     * Sorts the rows by the string form of the column's values.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void sortByColumn(int column) {
        TableModel model = getModel();
        if (!(model instanceof DefaultTableModel)) {
            return;
        }
        ascending = column != sortedColumn || !ascending;
        sortedColumn = column;
        Vector rows = ((DefaultTableModel) model).getDataVector();
        Comparator<Object> byText = Comparator.comparing(row -> String.valueOf(((Vector) row).get(column)),
                String.CASE_INSENSITIVE_ORDER);
        rows.sort(ascending ? byText : byText.reversed());
        clearSelection();
        ((DefaultTableModel) model).fireTableDataChanged();
    }
}
