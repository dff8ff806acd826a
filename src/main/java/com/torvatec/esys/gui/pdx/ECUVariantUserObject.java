package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.domain.pdx.BaseVariant;
import com.torvatec.esys.domain.pdx.ECUVariant;
import com.torvatec.esys.gui.Messages;

/**
 * User object of the ODX charger nodes that belong to an ECU variant: the variant itself, its base
 * variant, the state of its blumap check, its SWE folder or one of its SWEs.
 */
public class ECUVariantUserObject {

    private final ECUVariant ecuVariant;
    private Object userObject;

    /**
     * @param userObject the ECU variant, its BaseVariant, the Boolean blumap state (null when no
     *            updater needs one) or a String (folder or SWE name)
     */
    public ECUVariantUserObject(ECUVariant ecuVariant, Object userObject) {
        this.ecuVariant = ecuVariant;
        this.userObject = userObject;
    }

    public ECUVariant getEcuVariant() {
        return ecuVariant;
    }

    public Object getUserObject() {
        return userObject;
    }

    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    @Override
    public String toString() {
        if (userObject instanceof ECUVariant) {
            return ((ECUVariant) userObject).getName();
        }
        if (userObject instanceof BaseVariant) {
            return Messages.getString("ODXChargerView.baseVariant") + ": " + userObject;
        }
        if (userObject instanceof Boolean) {
            return Messages.getString(((Boolean) userObject) ? "ODXChargerView.blumap.ok" : "ODXChargerView.blumap.missing");
        }
        if (userObject == null) {
            return ecuVariant != null && ecuVariant.getBaseVariant() == null
                    ? Messages.getString("ODXChargerView.baseVariant") + ": -"
                    : Messages.getString("ODXChargerView.blumap.notNeeded");
        }
        return userObject.toString();
    }
}
