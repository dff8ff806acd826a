/*
 * Stand-in for the KIS evaluation database behind Auswertelogik (the target-configuration engine).
 * It reads a small data file (start(File): the file itself, or "kis-data.txt" in the given directory)
 * whose lines are "ISTUFE;DIAGADDR;PROZESSKLASSE;NUMMER;HAUPT.UNTER.PATCH[;NAME]", e.g.
 * "F010-21-03-500;0x10;SWFL;00001234;1.2.3;DME", and computes the target configuration from it:
 * for every ECU of the actual configuration, the software units of the newest I-level of the same
 * series at or before the target I-level replace the actual software units; hardware units stay.
 */
package com.torvatec.kis.v4.stub;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import com.torvatec.kis.v4.export.Auswertelogik;
import com.torvatec.kis.v4.export.CafdBtldMapping;
import com.torvatec.kis.v4.export.Diagnoseadresse;
import com.torvatec.kis.v4.export.Ergebnis;
import com.torvatec.kis.v4.export.ErgebnisAbfrageBRV;
import com.torvatec.kis.v4.export.ErgebnisAbfrageCAFs;
import com.torvatec.kis.v4.export.ErgebnisAbfrageIStufen;
import com.torvatec.kis.v4.export.ErgebnisAbfrageInstallationsinformation;
import com.torvatec.kis.v4.export.ErgebnisAbfrageSWEs;
import com.torvatec.kis.v4.export.ErgebnisAllSWEsForOneIStufe;
import com.torvatec.kis.v4.export.ErgebnisEinzelprogrammierung;
import com.torvatec.kis.v4.export.ErgebnisFlashLoeschroutine;
import com.torvatec.kis.v4.export.ErgebnisKerfaHistorie;
import com.torvatec.kis.v4.export.ErgebnisMatchVerbauungen;
import com.torvatec.kis.v4.export.ErgebnisPotentielleCodiereinheiten;
import com.torvatec.kis.v4.export.ErgebnisSoftwareeinheiten;
import com.torvatec.kis.v4.export.ErgebnisSoftwareeinheitenWithBntnVNames;
import com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung;
import com.torvatec.kis.v4.export.ErgebnisStart;
import com.torvatec.kis.v4.export.ErgebnisStop;
import com.torvatec.kis.v4.export.ErgebnisUpdatehorizont;
import com.torvatec.kis.v4.export.ErgebnisVorschauVerbauung;
import com.torvatec.kis.v4.export.Fahrzeugauftrag;
import com.torvatec.kis.v4.export.IStufe;
import com.torvatec.kis.v4.export.Optimierungsparameter;
import com.torvatec.kis.v4.export.ProzessklasseEnum;
import com.torvatec.kis.v4.export.Randbedingung;
import com.torvatec.kis.v4.export.Sollverbauung;
import com.torvatec.kis.v4.export.Systemverbaukennung;
import com.torvatec.kis.v4.export.Systemverbautabelle;
import com.torvatec.kis.v4.export.TechnischeEinheit;

public class DataFileAuswertelogik implements Auswertelogik {

	public static final String DATA_FILE_NAME = "kis-data.txt";

	private static final Map<String, Integer> PROZESSKLASSEN = new HashMap<>();
	static {
		for (Field f : ProzessklasseEnum.class.getFields()) {
			try {
				PROZESSKLASSEN.put(f.getName().substring("PROZESS_KLASSE_".length()), f.getInt(null));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** I-level -> diag address -> units. */
	private final TreeMap<Stufe, Map<Integer, List<Einheit>>> mDaten = new TreeMap<>();

	private File mDatei;

	@Override
	public ErgebnisStart start(File pCLInput) {
		mDaten.clear();
		mDatei = null;
		Result result = new Result();
		if (pCLInput == null) {
			return result.fehler("no KIS data given");
		}
		File file = pCLInput.isDirectory() ? new File(pCLInput, DATA_FILE_NAME) : pCLInput;
		try {
			int lineNo = 0;
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				lineNo++;
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] f = line.split(";");
				if (f.length < 5) {
					return result.fehler(file + ":" + lineNo + ": expected ISTUFE;DIAGADDR;PROZESSKLASSE;NUMMER;VERSION");
				}
				Integer pk = PROZESSKLASSEN.get(f[2].trim().toUpperCase());
				String[] v = f[4].trim().split("\\.");
				if (pk == null || v.length != 3) {
					return result.fehler(file + ":" + lineNo + ": bad process class or version");
				}
				int addr = Integer.decode(f[1].trim());
				Einheit e = new Einheit(pk, f[3].trim(), Integer.parseInt(v[0]), Integer.parseInt(v[1]),
						Integer.parseInt(v[2]), f.length > 5 ? f[5].trim() : f[2].trim().toUpperCase());
				e.mAdresse = addr;
				mDaten.computeIfAbsent(new Stufe(f[0].trim()), s -> new TreeMap<>())
						.computeIfAbsent(addr, a -> new ArrayList<>()).add(e);
			}
		} catch (IOException | RuntimeException e) {
			mDaten.clear();
			return result.fehler("KIS data " + file + " could not be read: " + e.getMessage());
		}
		mDatei = file;
		return result;
	}

	@Override
	public ErgebnisStop stop() {
		mDaten.clear();
		mDatei = null;
		return new Result();
	}

	private Result checkStarted() {
		return mDatei == null ? new Result().fehler("Auswertelogik not started") : null;
	}

	// ---- the target computation

	private Stufe zielStufe(Stufe pZiel, int pAdresse) {
		for (Stufe s : mDaten.headMap(pZiel, true).descendingKeySet()) {
			if (s.serie().equals(pZiel.serie()) && mDaten.get(s).containsKey(pAdresse)) {
				return s;
			}
		}
		return null;
	}

	private Tabelle berechne(Systemverbautabelle pIst, IStufe pZiel, Set<Integer> pNurAdressen, Randbedingung pRandbedingung) {
		Stufe ziel = new Stufe(pZiel.getName());
		Set<Integer> unveraendert = new HashSet<>();
		if (pRandbedingung != null && pRandbedingung.getUnveraenderteAdressen() != null) {
			for (Diagnoseadresse d : pRandbedingung.getUnveraenderteAdressen()) {
				unveraendert.add(d.getAdresse());
			}
		}
		List<Systemverbaukennung> result = new ArrayList<>();
		for (Systemverbaukennung svk : pIst.getSystemverbaukennungen()) {
			int addr = svk.getDiagnoseadresse().getAdresse();
			Stufe quelle = zielStufe(ziel, addr);
			if (quelle == null || unveraendert.contains(addr) || (pNurAdressen != null && !pNurAdressen.contains(addr))) {
				result.add(svk);
				continue;
			}
			List<TechnischeEinheit> units = new ArrayList<>();
			for (TechnischeEinheit te : svk.getTechnischeEinheiten()) {
				if (isHardware(te.getProzessKlasse())) {
					units.add(te);
				}
			}
			units.addAll(mDaten.get(quelle).get(addr));
			result.add(new Kennung(addr, units.toArray(new TechnischeEinheit[0])));
		}
		return new Tabelle(result.toArray(new Systemverbaukennung[0]));
	}

	private static boolean isHardware(int pk) {
		return pk == ProzessklasseEnum.PROZESS_KLASSE_HWEL || pk == ProzessklasseEnum.PROZESS_KLASSE_HWAP
				|| pk == ProzessklasseEnum.PROZESS_KLASSE_HWFR || pk == TechnischeEinheit.PROZESS_KLASSE_NOGT;
	}

	private ErgebnisSollverbauungsberechnung soll(Systemverbautabelle pIst, IStufe pStart, Fahrzeugauftrag pFa, IStufe pZiel,
			Set<Integer> pAdressen, Randbedingung pRandbedingung, String pStrategie) {
		Result r = checkStarted();
		if (r != null) {
			return r;
		}
		r = new Result();
		if (pIst == null || pZiel == null) {
			return r.fehler("actual configuration and target I-level are required");
		}
		Soll soll = new Soll(new Stufe(pZiel.getName()), berechne(pIst, pZiel, pAdressen, pRandbedingung));
		r.sollverbauungen = new Sollverbauung[] { soll };
		r.explain.put(ErgebnisSollverbauungsberechnung.INPUT_BAU_ISTUFE_NAME, pStart == null ? null : pStart.getName());
		r.explain.put(ErgebnisSollverbauungsberechnung.INPUT_TARGET_ISTUFE_NAME, pZiel.getName());
		r.explain.put(ErgebnisSollverbauungsberechnung.INPUT_FAHRZEUGAUFTRAG, pFa == null ? null : pFa.getFahrgestellname());
		r.explain.put(ErgebnisSollverbauungsberechnung.INPUT_STRATEGY, pStrategie);
		r.explain.put(ErgebnisSollverbauungsberechnung.RESULT_CHEAPEST_SOLLVERBAUUNG, soll);
		return r;
	}

	@Override
	public ErgebnisVorschauVerbauung getBntnNamen(String fahrgestellName, Systemverbautabelle pSystemverbautabelle_IST) {
		Result r = new Result();
		r.tabelle = pSystemverbautabelle_IST;
		return r;
	}

	@Override
	public ErgebnisVorschauVerbauung berechneVorschauVerbauung(IStufe pIstufeStart, Fahrzeugauftrag pFahrzeugauftrag) {
		Result r = checkStarted();
		if (r != null) {
			return r;
		}
		r = new Result();
		Stufe ziel = new Stufe(pIstufeStart.getName());
		Set<Integer> adressen = new TreeSet<>();
		for (Map<Integer, List<Einheit>> m : mDaten.headMap(ziel, true).values()) {
			adressen.addAll(m.keySet());
		}
		List<Systemverbaukennung> svks = new ArrayList<>();
		for (int addr : adressen) {
			Stufe quelle = zielStufe(ziel, addr);
			if (quelle != null) {
				svks.add(new Kennung(addr, mDaten.get(quelle).get(addr).toArray(new TechnischeEinheit[0])));
			}
		}
		r.tabelle = new Tabelle(svks.toArray(new Systemverbaukennung[0]));
		return r;
	}

	@Override
	public ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(Systemverbautabelle pInitialeSystemverbautabelle,
			Fahrzeugauftrag pFahrzeugauftrag, IStufe pIstufeStart, Randbedingung pRandbedingung, Optimierungsparameter pOptimierungsParameter) {
		return null;
	}

	@Override
	public ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(Systemverbautabelle pInitialeSystemverbautabelle,
			Fahrzeugauftrag pFahrzeugauftrag, IStufe pIstufeStart, Randbedingung pRandbedingung, Optimierungsparameter pOptimierungsParameter,
			boolean pGatherExplainInfo) {
		return null;
	}

	@Override
	public ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(Systemverbautabelle pInitialeSystemverbautabelle,
			Fahrzeugauftrag pFahrzeugauftrag, IStufe pIstufeStart, Randbedingung pRandbedingung, Optimierungsparameter pOptimierungsParameter,
			boolean pGatherExplainInfo, boolean pFehlertolerant) {
		return soll(pInitialeSystemverbautabelle, pIstufeStart, pFahrzeugauftrag, pIstufeStart, null, pRandbedingung, "Montagefortschritt");
	}

	@Override
	public ErgebnisSollverbauungsberechnung berechneSollverbauungGesamtflash(Systemverbautabelle pInitialeSystemverbautabelle,
			IStufe pIstufeStart, Fahrzeugauftrag pFahrzeugauftrag, IStufe pIstufeZiel, Randbedingung pRandbedingung,
			Optimierungsparameter pOptimierungsParameter) {
		return soll(pInitialeSystemverbautabelle, pIstufeStart, pFahrzeugauftrag, pIstufeZiel, null, pRandbedingung, "Gesamtflash");
	}

	@Override
	public ErgebnisSollverbauungsberechnung berechneSollverbauungRsu(Systemverbautabelle pInitialeSystemverbautabelle, IStufe pIstufeStart,
			IStufe pIstufeZiel, Fahrzeugauftrag pFahrzeugauftrag, IStufe pRSUIStufe, Randbedingung pRandbedingung,
			Optimierungsparameter pOptimierungsParameter) {
		return soll(pInitialeSystemverbautabelle, pIstufeStart, pFahrzeugauftrag, pRSUIStufe != null ? pRSUIStufe : pIstufeZiel, null,
				pRandbedingung, "Rsu");
	}

	@Override
	public ErgebnisSollverbauungsberechnung berechneSollverbauungEinzelflash(Systemverbautabelle pInitialeSystemverbautabelle,
			IStufe pIstufeStart, Fahrzeugauftrag pFahrzeugauftrag, IStufe pIstufeZiel, Diagnoseadresse[] pAdressen,
			Randbedingung pRandbedingung, Optimierungsparameter pOptimierungsParameter, IStufe pZwischenIStufen) {
		Set<Integer> adressen = new HashSet<>();
		if (pAdressen != null) {
			for (Diagnoseadresse d : pAdressen) {
				adressen.add(d.getAdresse());
			}
		}
		return soll(pInitialeSystemverbautabelle, pIstufeStart, pFahrzeugauftrag, pIstufeZiel, adressen, pRandbedingung, "Einzelflash");
	}

	@Override
	public ErgebnisEinzelprogrammierung berechneEinzelprogrammierung(Systemverbaukennung[] pInput, IStufe pIerIstufe) {
		return null;
	}

	@Override
	public ErgebnisAbfrageBRV getBRVZuFahrzeugtyp(String pBaureihenverbund) {
		Result r = new Result();
		Set<String> serien = new TreeSet<>();
		for (Stufe s : mDaten.keySet()) {
			if (pBaureihenverbund == null || s.serie().startsWith(pBaureihenverbund)) {
				serien.add(s.serie());
			}
		}
		r.baureihen = serien.toArray(new String[0]);
		return r;
	}

	@Override
	public ErgebnisAbfrageIStufen getErkennbareIStufen(String pBaureiheBrennortKonzept) {
		return getProgrammierbareIStufen(pBaureiheBrennortKonzept);
	}

	@Override
	public ErgebnisAbfrageIStufen getProgrammierbareIStufen(String pFahrgestellname) {
		Result r = new Result();
		List<IStufe> list = new ArrayList<>();
		for (Stufe s : mDaten.keySet()) {
			if (pFahrgestellname == null || s.serie().equals(pFahrgestellname)) {
				list.add(s);
			}
		}
		r.istufen = list.toArray(new IStufe[0]);
		return r;
	}

	@Override
	public ErgebnisAbfrageInstallationsinformation getInstallationsinformation() {
		return null;
	}

	@Override
	public ErgebnisFlashLoeschroutine getFlashLoeschroutine(TechnischeEinheit pTechnischeEinheit, String pFahrgestellname) {
		// the data file holds no erase routines: an empty, successful answer
		return new Result();
	}

	private List<TechnischeEinheit> einheiten(IStufe pStufe, int pProzessKlasse, int[] pAdressen) {
		Stufe ziel = new Stufe(pStufe.getName());
		Set<Integer> adressen = new TreeSet<>();
		for (Map<Integer, List<Einheit>> m : mDaten.headMap(ziel, true).values()) {
			adressen.addAll(m.keySet());
		}
		List<TechnischeEinheit> result = new ArrayList<>();
		for (int addr : adressen) {
			if (pAdressen != null && Arrays.stream(pAdressen).noneMatch(a -> a == addr)) {
				continue;
			}
			Stufe quelle = zielStufe(ziel, addr);
			if (quelle != null) {
				for (Einheit e : mDaten.get(quelle).get(addr)) {
					if (pProzessKlasse < 0 || e.getProzessKlasse() == pProzessKlasse) {
						result.add(e);
					}
				}
			}
		}
		return result;
	}

	@Override
	public ErgebnisAbfrageSWEs getProgrammierbareSWEs(IStufe[] pIStufen, int[] pSGBMAdressen, String pFahrgestellname) {
		Result r = new Result();
		Set<TechnischeEinheit> all = new LinkedHashSet<>();
		for (IStufe s : pIStufen) {
			all.addAll(einheiten(s, -1, pSGBMAdressen));
		}
		r.einheiten = all.toArray(new TechnischeEinheit[0]);
		return r;
	}

	@Override
	public ErgebnisKerfaHistorie berechneKerfaHistorie(Systemverbautabelle pInitialeSystemverbautabelle, IStufe pIstufeStart,
			Fahrzeugauftrag pFahrzeugauftrag, IStufe pIstufeZiel, Systemverbautabelle pBRVSystemverbautabelle) {
		return null;
	}

	@Override
	public ErgebnisAbfrageCAFs getProgrammierbareCAFs(String pFahrgestellname) {
		return null;
	}

	@Override
	public ErgebnisSoftwareeinheiten getCodiereinheiten(String pBaureihenVerbaueinheit, TechnischeEinheit pDialektadresse,
			Diagnoseadresse pAdressMenge, String pIstufe) {
		Result r = new Result();
		r.einheiten = einheiten(new Stufe(pIstufe), ProzessklasseEnum.PROZESS_KLASSE_CAFD,
				pAdressMenge == null ? null : new int[] { pAdressMenge.getAdresse() }).toArray(new TechnischeEinheit[0]);
		return r;
	}

	@Override
	public ErgebnisSoftwareeinheiten getPacklistenSWEs(IStufe pIstufe, int pPacklistenNummer) {
		return null;
	}

	@Override
	public ErgebnisSoftwareeinheitenWithBntnVNames getPacklistenSWEsWithBntnVNames(IStufe pIStufe, int pPacklistenNummer) {
		return null;
	}

	@Override
	public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(Systemverbaukennung pSystemverbaukennung, IStufe pIstufe,
			Fahrzeugauftrag pAuftrag, IStufe pZielIStufe, Diagnoseadresse pDialektAdresse) {
		return null;
	}

	@Override
	public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(Systemverbaukennung pSystemverbaukennung, IStufe pIstufe,
			Fahrzeugauftrag pAuftrag, IStufe pZielIStufe, Diagnoseadresse pDialektAdresse, Optimierungsparameter pOptimierungsParameter) {
		return soll(new Tabelle(new Systemverbaukennung[] { pSystemverbaukennung }), pIstufe, pAuftrag, pZielIStufe, null, null, "DAWerk");
	}

	@Override
	public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(Systemverbaukennung pSystemverbaukennung, IStufe pIstufe,
			Fahrzeugauftrag pAuftrag, IStufe pZielIStufe, Diagnoseadresse pDialektAdresse) {
		return null;
	}

	@Override
	public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(Systemverbaukennung pSystemverbaukennung, IStufe pIstufe,
			Fahrzeugauftrag pAuftrag, IStufe pZielIStufe, Diagnoseadresse pDialektAdresse, Optimierungsparameter pOptimierungsParameter) {
		return null;
	}

	@Override
	public ErgebnisUpdatehorizont getUpdatehorizont(IStufe pIStufe) {
		Result r = new Result();
		Stufe start = new Stufe(pIStufe.getName());
		List<IStufe> list = new ArrayList<>();
		for (Stufe s : mDaten.tailMap(start, false).keySet()) {
			if (s.serie().equals(start.serie())) {
				list.add(s);
			}
		}
		r.istufen = list.toArray(new IStufe[0]);
		return r;
	}

	@Override
	public ErgebnisAllSWEsForOneIStufe getAllSWEsForOneIStufe(IStufe pIStufe) {
		Result r = new Result();
		r.einheiten = einheiten(pIStufe, -1, null).toArray(new TechnischeEinheit[0]);
		return r;
	}

	@Override
	public ErgebnisPotentielleCodiereinheiten berechnePotentielleCodiereinheiten(IStufe pIStufe, Fahrzeugauftrag[] pFahrgestellnamen) {
		Result r = new Result();
		Stufe stufe = new Stufe(pIStufe.getName());
		for (Fahrzeugauftrag fa : pFahrgestellnamen) {
			if (fa.getFahrgestellname() != null && !fa.getFahrgestellname().equals(stufe.serie())) {
				r.nichtInOrdnung.put(fa, new Result().fehler("I-level " + stufe.getName() + " does not belong to " + fa.getFahrgestellname()));
				continue;
			}
			Map<Integer, List<Einheit>> proAdresse = new TreeMap<>();
			for (TechnischeEinheit te : einheiten(stufe, -1, null)) {
				// units of one address share the address' bootloader
				Einheit e = (Einheit) te;
				proAdresse.computeIfAbsent(e.mAdresse, a -> new ArrayList<>()).add(e);
			}
			List<CafdBtldMapping> mappings = new ArrayList<>();
			for (List<Einheit> units : proAdresse.values()) {
				Einheit btld = null;
				List<TechnischeEinheit> cafds = new ArrayList<>();
				for (Einheit e : units) {
					if (e.getProzessKlasse() == ProzessklasseEnum.PROZESS_KLASSE_BTLD) {
						btld = e;
					} else if (e.getProzessKlasse() == ProzessklasseEnum.PROZESS_KLASSE_CAFD) {
						cafds.add(e);
					}
				}
				if (btld != null) {
					final Einheit b = btld;
					final TechnischeEinheit[] c = cafds.toArray(new TechnischeEinheit[0]);
					mappings.add(new CafdBtldMapping() {
						@Override
						public TechnischeEinheit getBootloader() {
							return b;
						}

						@Override
						public TechnischeEinheit[] getCafds() {
							return c;
						}
					});
				}
			}
			r.inOrdnung.put(fa, mappings.toArray(new CafdBtldMapping[0]));
		}
		return r;
	}

	@Override
	public ErgebnisMatchVerbauungen istverbauungMatchesSollverbauungGesamtflash(Systemverbautabelle pSystemverbautabelle_IstVerbauung,
			IStufe pIstufeStart, Fahrzeugauftrag pFahrzeugauftrag, IStufe pIstufeZiel) {
		return null;
	}

	// ---- value types

	static final class Stufe implements IStufe, Comparable<Stufe> {
		private final String mName;

		Stufe(String pName) {
			mName = Objects.requireNonNull(pName);
		}

		@Override
		public String getName() {
			return mName;
		}

		String serie() {
			int i = mName.indexOf('-');
			return i < 0 ? mName : mName.substring(0, i);
		}

		private String datum() {
			int i = mName.indexOf('-');
			return i < 0 ? "" : mName.substring(i + 1);
		}

		@Override
		public int compareTo(Stufe o) {
			int c = datum().compareTo(o.datum());
			return c != 0 ? c : mName.compareTo(o.mName);
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Stufe && ((Stufe) o).mName.equals(mName);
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

	static final class Einheit implements TechnischeEinheit {
		private final int mProzessKlasse;
		private final String mNummer;
		private final int mHaupt, mUnter, mPatch;
		private final String mName;
		private int mAdresse;

		Einheit(int pProzessKlasse, String pNummer, int pHaupt, int pUnter, int pPatch, String pName) {
			mProzessKlasse = pProzessKlasse;
			mNummer = pNummer;
			mHaupt = pHaupt;
			mUnter = pUnter;
			mPatch = pPatch;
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
			return mHaupt;
		}

		@Override
		public int getUnterVersion() {
			return mUnter;
		}

		@Override
		public int getPatchVersion() {
			return mPatch;
		}

		@Override
		public String getName() {
			return mName;
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Einheit)) {
				return false;
			}
			Einheit e = (Einheit) o;
			return e.mProzessKlasse == mProzessKlasse && e.mNummer.equals(mNummer) && e.mHaupt == mHaupt && e.mUnter == mUnter
					&& e.mPatch == mPatch;
		}

		@Override
		public int hashCode() {
			return Objects.hash(mProzessKlasse, mNummer, mHaupt, mUnter, mPatch);
		}

		@Override
		public String toString() {
			return mProzessKlasse + "_" + mNummer + "_" + mHaupt + "_" + mUnter + "_" + mPatch;
		}
	}

	static final class Kennung implements Systemverbaukennung {
		private final int mAdresse;
		private final TechnischeEinheit[] mEinheiten;

		Kennung(int pAdresse, TechnischeEinheit[] pEinheiten) {
			mAdresse = pAdresse;
			mEinheiten = pEinheiten;
		}

		@Override
		public Diagnoseadresse getDiagnoseadresse() {
			return () -> mAdresse;
		}

		@Override
		public TechnischeEinheit[] getTechnischeEinheiten() {
			return mEinheiten.clone();
		}
	}

	static final class Tabelle implements Systemverbautabelle {
		private final Systemverbaukennung[] mKennungen;

		Tabelle(Systemverbaukennung[] pKennungen) {
			mKennungen = pKennungen;
		}

		@Override
		public Systemverbaukennung[] getSystemverbaukennungen() {
			return mKennungen.clone();
		}
	}

	static final class Soll implements Sollverbauung {
		private final IStufe mStufe;
		private final Systemverbautabelle mTabelle;

		Soll(IStufe pStufe, Systemverbautabelle pTabelle) {
			mStufe = pStufe;
			mTabelle = pTabelle;
		}

		@Override
		public IStufe getIStufe() {
			return mStufe;
		}

		@Override
		public Systemverbautabelle getSystemverbautabelle() {
			return mTabelle;
		}
	}

	static final class Result implements ErgebnisStart, ErgebnisStop, ErgebnisAbfrageIStufen, ErgebnisUpdatehorizont, ErgebnisAbfrageSWEs,
			ErgebnisSoftwareeinheiten, ErgebnisAllSWEsForOneIStufe, ErgebnisFlashLoeschroutine, ErgebnisAbfrageBRV, ErgebnisVorschauVerbauung,
			ErgebnisSollverbauungsberechnung, ErgebnisPotentielleCodiereinheiten {
		private final List<String> mMeldungen = new ArrayList<>();
		IStufe[] istufen = new IStufe[0];
		TechnischeEinheit[] einheiten = new TechnischeEinheit[0];
		String[] baureihen = new String[0];
		Systemverbautabelle tabelle;
		Sollverbauung[] sollverbauungen = new Sollverbauung[0];
		final Map<String, Object> explain = new LinkedHashMap<>();
		final Map<Fahrzeugauftrag, CafdBtldMapping[]> inOrdnung = new LinkedHashMap<>();
		final Map<Fahrzeugauftrag, Ergebnis> nichtInOrdnung = new LinkedHashMap<>();

		Result fehler(String pText) {
			mMeldungen.add(pText);
			return this;
		}

		@Override
		public boolean isErfolgreich() {
			return mMeldungen.isEmpty();
		}

		@Override
		public String[] getMeldungen() {
			return mMeldungen.toArray(new String[0]);
		}

		@Override
		public IStufe[] getIStufen() {
			return istufen;
		}

		@Override
		public TechnischeEinheit[] getTechnischeEinheiten() {
			return einheiten;
		}

		@Override
		public String[] getBaureihen() {
			return baureihen;
		}

		@Override
		public Systemverbautabelle getSystemverbautabelle() {
			return tabelle;
		}

		@Override
		public Sollverbauung[] getSollverbauungen() {
			return sollverbauungen;
		}

		@Override
		public Map<String, Object> getExplainInfo() {
			return Collections.unmodifiableMap(explain);
		}

		@Override
		public Map<Fahrzeugauftrag, CafdBtldMapping[]> getFahrzeugauftraegeInOrdnung() {
			return Collections.unmodifiableMap(inOrdnung);
		}

		@Override
		public Map<Fahrzeugauftrag, Ergebnis> getFahrzeugauftraegeNichtInOrdnung() {
			return Collections.unmodifiableMap(nichtInOrdnung);
		}

		@Override
		public String toString() {
			return isErfolgreich() ? "OK" : String.join("; ", mMeldungen);
		}
	}
}
