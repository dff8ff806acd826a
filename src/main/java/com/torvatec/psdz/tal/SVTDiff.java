package com.torvatec.psdz.tal;

import com.torvatec.psdz.core.common.data.ecu.ECUs;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Compares an actual (ist) and a target (soll) SVT ECU by ECU. ECUs are matched by their primary key
 * (diagnostic address and base variant).
 */
public class SVTDiff {

    /** The actual and the target SVK of an ECU that is in both SVTs. */
    public static class SVKDiff {

        private final StandardSVK mSVKIst;
        private final StandardSVK mSVKSoll;

        SVKDiff(StandardSVK pSVKIst, StandardSVK pSVKSoll) {
            mSVKIst = pSVKIst == null ? new StandardSVK() : pSVKIst;
            mSVKSoll = pSVKSoll == null ? new StandardSVK() : pSVKSoll;
        }

        public StandardSVK getSVKIst() {
            return mSVKIst;
        }

        public StandardSVK getSVKSoll() {
            return mSVKSoll;
        }
    }

    private final Map<ECUIdentifier, ECU> mIst = new LinkedHashMap<>();
    private final Map<ECUIdentifier, ECU> mSoll = new LinkedHashMap<>();
    private final Map<ECUIdentifier, SVKDiff> mBoth = new LinkedHashMap<>();

    public SVTDiff(SVT pIst, SVT pSoll) {
        if (pIst != null) {
            for (ECU ecu : pIst.getECUList()) {
                mIst.put(ecu.getPrimaryKey(), ecu);
            }
        }
        if (pSoll != null) {
            for (ECU ecu : pSoll.getECUList()) {
                mSoll.put(ecu.getPrimaryKey(), ecu);
            }
        }
        for (Map.Entry<ECUIdentifier, ECU> e : mSoll.entrySet()) {
            ECU ist = mIst.get(e.getKey());
            if (ist != null) {
                mBoth.put(e.getKey(), new SVKDiff(ist.getSVK(), e.getValue().getSVK()));
            }
        }
    }

    /** All ECUs of both SVTs, each once; the target version where an ECU is in both. */
    public List<ECU> getECUList() {
        Map<ECUIdentifier, ECU> all = new LinkedHashMap<>(mIst);
        all.putAll(mSoll);
        return new ArrayList<>(all.values());
    }

    public List<ECU> getEcuListSoll() {
        return new ArrayList<>(mSoll.values());
    }

    public Map<ECUIdentifier, SVKDiff> getBoth() {
        return mBoth;
    }

    public boolean isInSVTIst(ECU pEcu) {
        return mIst.containsKey(pEcu.getPrimaryKey());
    }

    public boolean isInSVTSoll(ECU pEcu) {
        return mSoll.containsKey(pEcu.getPrimaryKey());
    }

    public boolean isInSVTIst(ECU pEcu, SGBMID pSgbmid) {
        return contains(mIst.get(pEcu.getPrimaryKey()), pSgbmid);
    }

    public boolean isInSVTSoll(ECU pEcu, SGBMID pSgbmid) {
        return contains(mSoll.get(pEcu.getPrimaryKey()), pSgbmid);
    }

    public ECU getInSVTIst(DiagAddress pDiagAddress) {
        return find(mIst.values(), null, pDiagAddress);
    }

    public ECU getInSVTSoll(DiagAddress pDiagAddress) {
        return find(mSoll.values(), null, pDiagAddress);
    }

    public ECU getInSVTIst(SGBMID pSgbmid, DiagAddress pDiagAddress) {
        return find(mIst.values(), pSgbmid, pDiagAddress);
    }

    public ECU getInSVTSoll(SGBMID pSgbmid, DiagAddress pDiagAddress) {
        return find(mSoll.values(), pSgbmid, pDiagAddress);
    }

    public List<SGBMID> getSGBMIDsInSVTIstFor(ECU pEcu) {
        return sgbmids(mIst.get(pEcu.getPrimaryKey()));
    }

    public List<SGBMID> getSGBMIDsInSVTSollFor(ECU pEcu) {
        return sgbmids(mSoll.get(pEcu.getPrimaryKey()));
    }

    /** The SGBMIDs of the ECU in either SVT, each once. */
    public Set<SGBMID> getSGBMIDs(ECU pEcu) {
        Set<SGBMID> result = new LinkedHashSet<>(getSGBMIDsInSVTIstFor(pEcu));
        result.addAll(getSGBMIDsInSVTSollFor(pEcu));
        return result;
    }

    private static List<SGBMID> sgbmids(ECU pEcu) {
        if (pEcu == null || pEcu.getSVK() == null) {
            return Collections.emptyList();
        }
        return new ArrayList<>(pEcu.getSVK().getSGBMIDs());
    }

    private static boolean contains(ECU pEcu, SGBMID pSgbmid) {
        return pEcu != null && pEcu.getSVK() != null && pEcu.getSVK().getSGBMIDs().contains(pSgbmid);
    }

    private static ECU find(Collection<ECU> pEcus, SGBMID pSgbmid, DiagAddress pDiagAddress) {
        for (ECU ecu : pEcus) {
            if (pDiagAddress.equals(ecu.getPrimaryDiagAddress()) && (pSgbmid == null || contains(ecu, pSgbmid))) {
                return ecu;
            }
        }
        return new ECU(); // an absent ECU: no address, not valid (the generator dereferences the result)
    }
}
