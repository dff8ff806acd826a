/*
 * Renders the nodes of the comparison tree between actual and target SVT.
 * getTreeCellRendererComponent lets DefaultTreeCellRenderer build the shared label, then colours
 * it by whether a compared item exists only in the actual SVT, only in the target SVT, in both, or
 * mixed. It also swaps folder icons to show warnings and hardware mismatches. Non-root nodes
 * holding a TSVTCompare skip all of that and get a fresh HTML label from
 * getRootCellRendererComponent that shows ECU counts. The two protected methods return their text
 * unchanged and are applied as the last step for ECU and root labels, so a subclass can rewrite
 * that text.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.svt.cmp.AbstractCompare;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifierCompare;
import com.torvatec.esys.domain.svt.cmp.TECUBusConnectionInfoCompare;
import com.torvatec.esys.domain.svt.cmp.TSVTCompare;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.ValidatingTreeCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * This ist TreeCellRenderer for the comparison tree between actual and target SVT.
 *
 */
public class SVTCompareTreeCellRenderer extends DefaultTreeCellRenderer {

    /**
     * Each icon is loaded once per class from a classpath resource; the plain mixed folder icons
     * are instead created on every render through GuiUtils.createIcon.
     */
    private static final Icon ICON_FOLDER_WARNING = new ImageIcon(ValidatingTreeCellRenderer.class
            .getResource("/com/torvatec/esys/gui/images/folder_warning.gif"));
    private static final Icon ICON_FOLDER_MIXED_WARNING = new ImageIcon(ValidatingTreeCellRenderer.class
            .getResource("/com/torvatec/esys/gui/images/folder_mixed_warning.gif"));
    private static final Icon ICON_FOLDER_OPEN_WARNING = new ImageIcon(ValidatingTreeCellRenderer.class
            .getResource("/com/torvatec/esys/gui/images/folder_open_warning.gif"));
    private static final Icon ICON_FOLDER_OPEN_MIXED_WARNING = new ImageIcon(ValidatingTreeCellRenderer.class
            .getResource("/com/torvatec/esys/gui/images/folder_open_mixed_warning.gif")); //$NON-NLS-1$

    /**
     * The HWTAUSCH variants are used only for mixed ECU identifier nodes whose compare reports a
     * hardware mismatch.
     */
    private static final Icon ICON_FOLDER_MIXED_HWTAUSCH = new ImageIcon(ValidatingTreeCellRenderer.class
            .getResource("/com/torvatec/esys/gui/images/folder_mixed_hwtausch.gif"));
    private static final Icon ICON_FOLDER_MIXED_WARNING_HWTAUSCH = new ImageIcon(ValidatingTreeCellRenderer.class
            .getResource("/com/torvatec/esys/gui/images/folder_mixed_warning_hwtausch.gif"));
    private static final Icon ICON_FOLDER_OPEN_MIXED_HWTAUSCH = new ImageIcon(ValidatingTreeCellRenderer.class
            .getResource("/com/torvatec/esys/gui/images/folder_open_mixed_hwtausch.gif")); //$NON-NLS-1$
    private static final Icon ICON_FOLDER_OPEN_MIXED_WARNING_HWTAUSCH = new ImageIcon(ValidatingTreeCellRenderer.class
            .getResource("/com/torvatec/esys/gui/images/folder_open_mixed_warning_hwtausch.gif")); //$NON-NLS-1$

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
            int row, boolean hasFocus) {

        // Let the super do its thing.
        Component component = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        // Every value must be an SVTTreeNodeCoding, since it is cast without a check and any other
        // node type throws ClassCastException.
        SVTTreeNodeCoding node = (SVTTreeNodeCoding) value;
        Object userObj = node.getUserObject();

        // These nodes return a new JLabel instead of the shared component, so none of the colour,
        // icon or tooltip logic below touches them.
        if (!node.isRoot() && userObj instanceof TSVTCompare) {
            return getRootCellRendererComponent(sel, node);
        }

        Color col = Color.black;
        if (userObj instanceof AbstractCompare) {
            AbstractCompare cmp = (AbstractCompare) userObj;

            // Only an ECU identifier node with a prog-dep check error sets this flag; it selects
            // the warning variants of the icons below.
            boolean warning = false;

            ((JComponent) component).setToolTipText(null);

            if (userObj instanceof TECUBusConnectionInfoCompare) {
                // The bus description comes from the root's controller and is looked up for the
                // grandparent's user object, so this node must sit at least two levels below a
                // DefaultValidatingTreeNode root.
                BusDescriptionProvider provider = ((DefaultValidatingTreeNode) node.getRoot()).getController()
                        .getBusDescriptionProvider();
                String tooltip = provider.getBusDescription(((DefaultValidatingTreeNode) node.getParent().getParent())
                        .getUserObject());
                ((JComponent) component).setToolTipText(tooltip);
            } else if (userObj instanceof EcuIdentifierCompare) {
                String progDepCheckedMsg = ((EcuIdentifierCompare) userObj).getProgDepCheckedError();
                if (progDepCheckedMsg != null) {
                    warning = true;
                    ((JComponent) component).setToolTipText(progDepCheckedMsg);
                }
            }

            // A warning icon set here is replaced further down if the compare turns out to be
            // mixed.
            if (warning) {
                if (expanded) {
                    setIcon(ICON_FOLDER_OPEN_WARNING);
                } else {
                    setIcon(ICON_FOLDER_WARNING);
                }
            }

            // The first true check wins: black for both, blue for actual only, red for target
            // only. A mixed compare keeps black and changes only the icon; for example, an
            // expanded mixed ECU with a hardware mismatch and a warning gets
            // ICON_FOLDER_OPEN_MIXED_WARNING_HWTAUSCH.
            if (cmp.isBoth()) {
                col = Color.black;
            } else if (cmp.isIst()) {
                col = Color.blue;
            } else if (cmp.isSoll()) {
                col = Color.red;
            } else if (cmp.isMixed()) {
                // Other mixed compares never count as a hardware mismatch and fall back to the
                // plain or warning mixed icons.
                boolean hwtausch = false;
                if (userObj instanceof EcuIdentifierCompare) {
                    hwtausch = ((EcuIdentifierCompare) userObj).hasHardwareMismatch();
                }

                if (expanded) {
                    if (hwtausch) {
                        if (warning) {
                            setIcon(ICON_FOLDER_OPEN_MIXED_WARNING_HWTAUSCH);
                        } else {
                            setIcon(ICON_FOLDER_OPEN_MIXED_HWTAUSCH);
                        }
                    } else {
                        if (warning) {
                            setIcon(ICON_FOLDER_OPEN_MIXED_WARNING);
                        } else {
                            setIcon(GuiUtils.createIcon("/com/torvatec/esys/gui/images/folder_open_mixed.gif"));
                        }
                    }
                } else {
                    if (hwtausch) {
                        if (warning) {
                            setIcon(ICON_FOLDER_MIXED_WARNING_HWTAUSCH);
                        } else {
                            setIcon(ICON_FOLDER_MIXED_HWTAUSCH);
                        }
                    } else {
                        if (warning) {
                            setIcon(ICON_FOLDER_MIXED_WARNING);
                        } else {
                            setIcon(GuiUtils.createIcon("/com/torvatec/esys/gui/images/folder_mixed.gif"));
                        }
                    }
                }
            }
        } else if (userObj instanceof File) {
            // File user objects are not compares and are simply shown in orange.
            col = Color.orange;
        }

        // The foreground is changed only for unselected rows, so selected rows keep the renderer's
        // selection text colour.
        if (!sel) {
            setForeground(col);
        }
        JLabel label = (JLabel) component;
        // Every row rendered here gets the same preferred size of 450 by 50.
        label.setPreferredSize(new Dimension(450, 50));

        if (userObj instanceof EcuIdentifierCompare) {
            // The subclass hook runs after the default text is set, so it receives the text that
            // DefaultTreeCellRenderer produced.
            label.setText(getModifiedEcuLabel(node, label.getText()));
        }

        return label;
    }

    /**
     * Returns a label for an SVT comparison node showing the numbers of actual and target ECUs.
     *
     * @param sel
     * @param node
     * @return
     */
    private Component getRootCellRendererComponent(boolean sel, SVTTreeNodeCoding node) {
        // The red, green and blue parts of the system selection colours are joined as hex text to
        // follow a '#' in the HTML attributes below.
        String bg = HexUtils.convertToHexString(SystemColor.textHighlight.getRed())
                + HexUtils.convertToHexString(SystemColor.textHighlight.getGreen())
                + HexUtils.convertToHexString(SystemColor.textHighlight.getBlue());
        String fg = HexUtils.convertToHexString(SystemColor.textHighlightText.getRed())
                + HexUtils.convertToHexString(SystemColor.textHighlightText.getGreen())
                + HexUtils.convertToHexString(SystemColor.textHighlightText.getBlue());
        TSVTCompare svtC = (TSVTCompare) node.getUserObject();
        StringBuilder buff = new StringBuilder();
        buff.append("<html><body"); //$NON-NLS-1$
        // For a selected row, the body gets the selection background and text colours, and the
        // whole text is wrapped in a font tag that is closed further down.
        if (sel) {
            buff.append(" bgcolor=\"#").append(bg).append("\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            buff.append(" fgcolor=\"#").append(fg).append("\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        buff.append(">"); //$NON-NLS-1$
        if (sel) {
            buff.append("<font color=\"#").append(fg).append("\">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        buff.append(node.toString());
        // Counts are added in parentheses only when at least one SVT is present. The actual count
        // is blue, the target count is red, and a comma appears only when both are present. For
        // example, 12 actual and 14 target ECUs give "name (12, 14)", while a target-only compare
        // gives "name (14)".
        if (svtC.getSvtActual() != null || svtC.getSvtTarget() != null) {
            buff.append(" ("); //$NON-NLS-1$
            if (svtC.getSvtActual() != null) {
                buff.append("<font color=\"#0000FF\">"); //$NON-NLS-1$
                buff.append(node.getNumberOfEcusActual());
                buff.append("</font>"); //$NON-NLS-1$
            }
            if (svtC.getSvtActual() != null && svtC.getSvtTarget() != null) {
                buff.append(", "); //$NON-NLS-1$
            }
            if (svtC.getSvtTarget() != null) {
                buff.append("<font color=\"#FF0000\">"); //$NON-NLS-1$
                buff.append(node.getNumberOfEcusTarget());
                buff.append("</font>"); //$NON-NLS-1$
            }
            buff.append(")"); //$NON-NLS-1$
        }
        if (sel) {
            buff.append("</font>"); //$NON-NLS-1$
        }
        buff.append("</body></html>"); //$NON-NLS-1$
        String htmlString = buff.toString();
        JLabel label = new JLabel(htmlString);
        // The hook receives the finished HTML string, and the label gets a smaller preferred width
        // than ordinary rows.
        label.setText(getModifiedRootLabel(node, label.getText()));
        label.setPreferredSize(new Dimension(350, 50));
        return label;
    }

    /**
     * Stub.
     *
     * @param node
     * @param text
     * @return
     */
    protected String getModifiedRootLabel(SVTTreeNodeCoding node, String text) {
        // Returns the root text unchanged; a subclass can override this to alter the HTML label.
        return text;
    }

    /**
     * Stub.
     *
     * @param node
     * @param text
     * @return
     */
    protected String getModifiedEcuLabel(SVTTreeNodeCoding node, String text) {
        // Returns the ECU label text unchanged; a subclass can override this to alter how ECU
        // identifier rows read.
        return text;
    }
}
