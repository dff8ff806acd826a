package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.psdz.PsdzProgramming;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECU;

import java.awt.Frame;

/**
 * Checks switch 1 of the high-voltage battery (the battery ECU, whose base variant contains
 * "BAT") before a TAL execution. While the switch is not open, programming goes on only if the
 * user confirms.
 */
public final class BatHafVerification {

    private static final String BAT = "BAT";

    /** Status of switch 1 when it is open. */
    public static final int SWITCH_OPEN = 0;

    private BatHafVerification() {
    }

    /**
     * @return whether the SVT has a battery ECU
     */
    public static boolean containsBatEcu(SVT svt) {
        if (svt == null || svt.getECUs() == null) {
            return false;
        }
        for (ECU ecu : svt.getECUs()) {
            if (ecu.getBaseVariant() != null && ecu.getBaseVariant().contains(BAT)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The check with the confirmation asked in a dialog.
     */
    public static final class BatHafVerificationForSwing {

        private BatHafVerificationForSwing() {
        }

        /**
         * @param svtActual the actual SVT of the vehicle
         * @throws UserCanceledException if the switch is not open and the user does not confirm
         */
        public static void run(SVT svtActual, Frame frame) throws EsysException {
            if (!containsBatEcu(svtActual)) {
                return;
            }
            int status = PsdzProgramming.getInstance().requestBatHafSwitch1Status(svtActual);
            if (status != SWITCH_OPEN && !DialogUtil.askForConfirmationYesNo("G304", new Object[] { status },
                    Messages.getString("Dialog.title.warning"), frame, null)) {
                throw new UserCanceledException();
            }
        }
    }
}
