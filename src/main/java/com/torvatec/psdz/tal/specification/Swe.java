package com.torvatec.psdz.tal.specification;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;

/**
 * The software units a TAL needs: the SGBMID of each of its TAs and the bootloader update routines of its lines, in
 * TAL order and each once. With pIgnoreSwDelete the units only deleted (SW delete TAs) are left out.
 */
public class Swe implements SweBCI {

    @Override
    public List requestSweList(TAL pTal, boolean pIgnoreSwDelete) {
        Set<SGBMID> swes = new LinkedHashSet<>();
        for (TALLine line : pTal.getTALLines()) {
            for (TA ta : line.getTACategory().getTAs()) {
                if (ta.getSGBMID() != null && !(pIgnoreSwDelete && ta instanceof SWDeleteTA)) {
                    swes.add(ta.getSGBMID());
                }
            }
            for (SGBMID routine : new SGBMID[] { line.getPreBLUpdEraseRoutine(), line.getPreBLUpdFlashRoutine(),
                    line.getPostBLUpdEraseRoutine(), line.getPostBLUpdFlashRoutine() }) {
                if (routine != null) {
                    swes.add(routine);
                }
            }
        }
        return new ArrayList<>(swes);
    }
}
