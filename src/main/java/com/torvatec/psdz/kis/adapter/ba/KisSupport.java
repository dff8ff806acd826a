/*
 * Holds the KIS evaluation and the static conversions in both directions between library data and
 * KIS export types. getAuswertelogik looks the evaluation up in the KIS Registry and starts it. It
 * caches the evaluation only after check accepts the start result, so after a failed start the
 * next call looks it up and starts it again. check is the common gate for every KIS answer in this
 * package. The toKis overloads capture library objects into small read-only KIS views: anonymous
 * classes, lambdas, KisIStufe and KisEinheit. toSGBMID and toSVT turn answers back, and toSVT
 * fills what KIS lacks from a reference SVT.
 */
package com.torvatec.psdz.kis.adapter.ba;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import com.torvatec.kis.v4.export.Auswertelogik;
import com.torvatec.kis.v4.export.Diagnoseadresse;
import com.torvatec.kis.v4.export.Ergebnis;
import com.torvatec.kis.v4.export.ErgebnisStart;
import com.torvatec.kis.v4.export.Fahrzeugauftrag;
import com.torvatec.kis.v4.export.IStufe;
import com.torvatec.kis.v4.export.Registry;
import com.torvatec.kis.v4.export.Systemverbaukennung;
import com.torvatec.kis.v4.export.Systemverbautabelle;
import com.torvatec.kis.v4.export.TechnischeEinheit;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;

/**
 * Access to the KIS evaluation (Auswertelogik) and the conversions between the library's data and the KIS export
 * types. The evaluation is started once on the library's root directory (its KIS data lies there). One instance is
 * shared by the KIS services (the registry keeps it).
 */
final class KisSupport {

    /**
     * May be null; the evaluation is then started with a null root directory.
     */
    private final ConfigurationBCI mConfigurationBCI;
    /**
     * Null until a start succeeds; read and written only inside the synchronized getAuswertelogik.
     */
    private Auswertelogik mAuswertelogik;

    KisSupport(ConfigurationBCI pConfigurationBCI) {
        mConfigurationBCI = pConfigurationBCI;
    }

    /**
     * Synchronized on this instance so that concurrent first callers start the evaluation only
     * once.
     */
    synchronized Auswertelogik getAuswertelogik() {
        if (mAuswertelogik == null) {
            Auswertelogik logik = (Auswertelogik) Registry.getInstance().get(Auswertelogik.class);
            if (logik == null) {
                // Thrown on every call for as long as the Registry holds no evaluation.
                throw new IllegalStateException("no KIS evaluation (Auswertelogik) is configured");
            }
            File root = mConfigurationBCI == null ? null : mConfigurationBCI.getRootDirectory();
            ErgebnisStart start = logik.start(root);
            // Runs before the field is set, so a failed start leaves it null.
            check(start, "start");
            mAuswertelogik = logik;
        }
        return mAuswertelogik;
    }

    /** Throws when KIS reports a failure, with its messages. */
    static <T extends Ergebnis> T check(T pErgebnis, String pCall) {
        // Example: a failed result with messages "a" and "b" for pCall "start" gives "KIS start
        // failed: a; b". Null messages give an empty text after the colon.
        if (pErgebnis == null) {
            throw new IllegalStateException("KIS " + pCall + " gave no result");
        }
        if (!pErgebnis.isErfolgreich()) {
            String[] msgs = pErgebnis.getMeldungen();
            throw new IllegalStateException("KIS " + pCall + " failed: "
                    + (msgs == null ? "" : String.join("; ", msgs)));
        }
        return pErgebnis;
    }

    static IStufe toKis(com.torvatec.psdz.api.data.IStufe pIStufe) {
        // A null I-level yields null, which is handed to KIS unchanged.
        return pIStufe == null ? null : toKis(pIStufe.getName());
    }

    static IStufe toKis(String pName) {
        if (pName == null) {
            return null;
        }
        // KisIStufe compares by name, so two conversions of the same name are equal.
        return new KisIStufe(pName);
    }

    static Fahrzeugauftrag toKis(FA pFA) {
        if (pFA == null) {
            return null;
        }
        // The series and options are read once here; later changes to the FA are not seen by the
        // returned view. getFahrgestellname answers with this development series.
        final String baureihe = pFA.getEntwicklungsbaureihe();
        // A null SALAPA list becomes an empty array, so getAusstattungen never returns null.
        final String[] ausstattungen = pFA.getSALAPAs() == null ? new String[0]
                : pFA.getSALAPAs().toArray(new String[0]);
        // The anonymous class keeps Object's equals and hashCode, so each converted order is equal
        // only to itself.
        return new Fahrzeugauftrag() {
            @Override
            public String getFahrgestellname() {
                return baureihe;
            }

            @Override
            public String[] getAusstattungen() {
                // Each call returns a copy, so a caller cannot change the captured array.
                return ausstattungen.clone();
            }
        };
    }

    static Diagnoseadresse toKis(DiagAddress pDiagAddress) {
        // The offset is read once and captured as an int; the address must not be null.
        final int addr = pDiagAddress.getOffsetAsInt();
        return () -> addr;
    }

    static TechnischeEinheit toKis(SGBMID pSGBMID) {
        // The number is the SGBMID's ID text, which toSGBMID reads back as hexadecimal. For
        // example, "00001A2B" becomes 6699. The name is the process class text, so unitName never
        // picks a name from a unit made here.
        return new KisEinheit(pSGBMID.getProcessClass().getId(), pSGBMID.getID(), pSGBMID.getMainVersionAsInt(),
                pSGBMID.getSubVersionAsInt(), pSGBMID.getPatchVersionAsInt(), pSGBMID.getProcessClassAsString());
    }

    static Systemverbaukennung toKis(ECU pECU) {
        // Only the primary diagnosis address reaches KIS; other addresses of the ECU are dropped.
        final Diagnoseadresse addr = toKis(pECU.getPrimaryDiagAddress());
        List<TechnischeEinheit> units = new ArrayList<>();
        // An ECU without an SVK is sent with no units.
        if (pECU.getSVK() != null) {
            for (SGBMID id : pECU.getSVK().getSGBMIDs()) {
                units.add(toKis(id));
            }
        }
        final TechnischeEinheit[] einheiten = units.toArray(new TechnischeEinheit[0]);
        return new Systemverbaukennung() {
            @Override
            public Diagnoseadresse getDiagnoseadresse() {
                return addr;
            }

            @Override
            public TechnischeEinheit[] getTechnischeEinheiten() {
                return einheiten.clone();
            }
        };
    }

    static Systemverbautabelle toKis(StandardSVT pSVT) {
        List<Systemverbaukennung> list = new ArrayList<>();
        if (pSVT != null) {
            for (ECU ecu : pSVT.getECUs()) {
                list.add(toKis(ecu));
            }
        }
        final Systemverbaukennung[] kennungen = list.toArray(new Systemverbaukennung[0]);
        // Each call of the functional interface returns a copy of the captured array.
        return () -> kennungen.clone();
    }

    static SGBMID toSGBMID(TechnischeEinheit pEinheit) {
        // Long.parseLong throws NumberFormatException when the KIS number is not hexadecimal.
        return new SGBMID(ProcessClass.parse(pEinheit.getProzessKlasse()), Long.parseLong(pEinheit.getNummer(), 16),
                pEinheit.getHauptVersion(), pEinheit.getUnterVersion(), pEinheit.getPatchVersion());
    }

    /**
     * Never returns null; a null array gives an empty list.
     */
    static List<SGBMID> toSGBMIDs(TechnischeEinheit[] pEinheiten) {
        List<SGBMID> list = new ArrayList<>();
        if (pEinheiten != null) {
            for (TechnischeEinheit te : pEinheiten) {
                list.add(toSGBMID(te));
            }
        }
        return list;
    }

    /**
     * Builds an SVT from a KIS table. KIS knows no base variants, BNTN names or bus connections: they are taken from
     * the ECU of the same address in the given SVT (if any).
     */
    static SVT toSVT(Systemverbautabelle pTabelle, StandardSVT pReference) {
        SVT svt = new SVT();
        if (pTabelle == null) {
            // A null table gives an empty SVT rather than null.
            return svt;
        }
        for (Systemverbaukennung kennung : pTabelle.getSystemverbaukennungen()) {
            // The diagnosis address is the only ECU data KIS supplies besides the units.
            int addr = kennung.getDiagnoseadresse().getAdresse();
            ECU ecu = new ECU();
            ecu.addDiagAddress(new DiagAddress(addr));
            // The reference ECU is matched by the same address.
            ECU ref = pReference == null ? null : pReference.getEcu(addr);
            if (ref != null) {
                ecu.setBaseVariant(ref.getBaseVariant());
                ecu.setBNTNName(ref.getBNTNName());
                ecu.setDetailInfo(ref.getDetailInfo());
                if (ref.getBusConnections() != null) {
                    // The result gets its own list, so later changes do not reach the reference
                    // ECU's list.
                    ecu.setBusConnections(new ArrayList<>(ref.getBusConnections()));
                }
            }
            StandardSVK svk = new StandardSVK();
            // The SVK lists the units in KIS order.
            for (SGBMID id : toSGBMIDs(kennung.getTechnischeEinheiten())) {
                svk.add(id);
            }
            ecu.setSVK(svk);
            // The unit-name fallback applies when there is no reference ECU or it had no BNTN
            // name.
            if (ecu.getBNTNName() == null) {
                ecu.setBNTNName(unitName(kennung.getTechnischeEinheiten()));
            }
            // ECUs appear in the order of the KIS table.
            svt.getECUs().add(ecu);
        }
        return svt;
    }

    /** The first name of a unit that is more than its process class, or null. */
    private static String unitName(TechnischeEinheit[] pEinheiten) {
        if (pEinheiten != null) {
            for (TechnischeEinheit te : pEinheiten) {
                String name = te.getName();
                // A name equal, ignoring case, to the text of the unit's process class is skipped
                // as carrying no ECU name.
                if (name != null && !name.isEmpty()
                        && !name.equalsIgnoreCase(ProcessClass.parse(te.getProzessKlasse()).toString())) {
                    return name;
                }
            }
        }
        return null;
    }

    /**
     * mName is never null because toKis(String) returns null for a null name before constructing.
     */
    private static final class KisIStufe implements IStufe {
        private final String mName;

        KisIStufe(String pName) {
            mName = pName;
        }

        @Override
        public String getName() {
            return mName;
        }

        @Override
        public boolean equals(Object pObj) {
            return pObj instanceof KisIStufe && ((KisIStufe) pObj).mName.equals(mName);
        }

        @Override
        public int hashCode() {
            return mName.hashCode();
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    /**
     * Equality and hash use process class, number and version but not the name.
     */
    private static final class KisEinheit implements TechnischeEinheit {
        private final int mProzessKlasse;
        private final String mNummer;
        private final int[] mVersion;
        private final String mName;

        KisEinheit(int pProzessKlasse, String pNummer, int pHaupt, int pUnter, int pPatch, String pName) {
            mProzessKlasse = pProzessKlasse;
            mNummer = pNummer;
            mVersion = new int[] { pHaupt, pUnter, pPatch };
            mName = pName;
        }

        @Override
        public int getProzessKlasse() {
            return mProzessKlasse;
        }

        @Override
        public String getNummer() {
            return mNummer;
        }

        @Override
        public int getHauptVersion() {
            return mVersion[0];
        }

        @Override
        public int getUnterVersion() {
            return mVersion[1];
        }

        @Override
        public int getPatchVersion() {
            return mVersion[2];
        }

        @Override
        public String getName() {
            return mName;
        }

        @Override
        public boolean equals(Object pObj) {
            return pObj instanceof KisEinheit && ((KisEinheit) pObj).mProzessKlasse == mProzessKlasse
                    && Objects.equals(((KisEinheit) pObj).mNummer, mNummer)
                    && Arrays.equals(((KisEinheit) pObj).mVersion, mVersion);
        }

        @Override
        public int hashCode() {
            return Objects.hash(mProzessKlasse, mNummer, Arrays.hashCode(mVersion));
        }

        @Override
        public String toString() {
            // Example: class 1, number "ABC", version 2.3.4 gives "1_ABC_2_3_4".
            return mProzessKlasse + "_" + mNummer + "_" + mVersion[0] + "_" + mVersion[1] + "_" + mVersion[2];
        }
    }
}
