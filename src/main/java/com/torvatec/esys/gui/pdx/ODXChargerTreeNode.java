package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.gui.component.ValidatingTreeNode;

/**
 * Node of the ODX charger tree. Its type tells what it shows: 0 the container, 1 an ECU variant,
 * 2 its base variant, 3 its SWE folder, 4 an SWE, 5/6 the CAF folder and a CAF, 7/8 the SVT folder
 * and an SVT, 15/16 the Config folder and a config file, 21 the blumap state of an ECU variant,
 * 22/23 the DOC folder and a document, 24/25 the blumaps folder and a blumap, 26/27 the GWTB
 * folder and a gateway table.
 */
public class ODXChargerTreeNode extends ValidatingTreeNode {

    private static final long serialVersionUID = -8734719418630766431L;

    public static final int TYPE_ROOT = 0;
    public static final int TYPE_ECU_VARIANT = 1;
    public static final int TYPE_BASE_VARIANT = 2;
    public static final int TYPE_BLUMAP_STATE = 21;

    private final int type;
    private boolean editable;

    public ODXChargerTreeNode(Object userObject, int type) {
        super(userObject);
        this.type = type;
    }

    /**
     * @return the root node of a container
     */
    public static ODXChargerTreeNode createPDXContainerRootNode() {
        return new ODXChargerTreeNode("PDX", TYPE_ROOT);
    }

    /**
     * @return a node showing the name, of the given type
     */
    public ODXChargerTreeNode createSimpleODXNode(String name, int nodeType) {
        return new ODXChargerTreeNode(name, nodeType);
    }

    public int getType() {
        return type;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * An ECU variant needs a base variant, and a needed blumap must cover its updaters.
     */
    @Override
    public boolean isValid() {
        Object obj = getUserObject();
        if (!(obj instanceof ECUVariantUserObject)) {
            return true;
        }
        ECUVariantUserObject variant = (ECUVariantUserObject) obj;
        if (type == TYPE_BASE_VARIANT) {
            return variant.getUserObject() != null;
        }
        if (type == TYPE_BLUMAP_STATE) {
            return !Boolean.FALSE.equals(variant.getUserObject());
        }
        return true;
    }

    @Override
    public String toString() {
        Object obj = getUserObject();
        return obj == null ? "" : obj.toString();
    }
}
