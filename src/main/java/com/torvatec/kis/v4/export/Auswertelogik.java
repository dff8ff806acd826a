package com.torvatec.kis.v4.export;

import java.io.File;

/**
 * 
 * Interface zur Auswertung der RAM-Datei
 * 
 */
public interface Auswertelogik {
	 
	/**
	 * Mit dieser Methode wird die RAM-Datei geladen. Anschließend kann durch Aufruf von neueAuswertung() eine Auswertung durchgeführt werden.
	 * Diese Methode kann auch genutzt werden, um eine neue Version der RAM-Datei zu laden, ohne den Auswertedienst beenden zu müssen.
	 * Die Laufzeit-Meldungen und Warnungen der Tabellenvalidierung gehen ins Log.<br>
	 * Es muss vor Beenden des EXE-Dienstes ein Aufruf von stop() erfolgen.
	 * 
	 * @param pCLInput RAM-Datei, die mit CL_export aus einer SVT erzeugt wurde.
	 * @return das Ergebnis der Tabellenverarbeitung (die Meldungen selbst gehen ins Log)
	 */
	public ErgebnisStart start(File pCLInput);

	/**
	 * Wird auf der Auswertelogik start() aufgerufen, muss diese stop() aufgerufen werden, um z.B. Speicher freizugeben.
	 * 
	 */
	public ErgebnisStop stop();
	
	/** Ermittelt für einen Fahrgestellnamen alle Ordinatenwerte, die im Fahrgestellnamen vorkommen.
	 * 	
	 * @param fahrgestellName Fahrgestellname 
	 * @param pSystemverbautabelle_IST Systemverbautabelle mit Istverbauung, aus dessen Bestellumfang ermittelt wird, zu welchem Fahrgestellname welcher Ordinatenwert hinzugehört.
	 * @return Menge von Ordinatenwerten
	 */
	public ErgebnisVorschauVerbauung getBntnNamen(String fahrgestellName, Systemverbautabelle pSystemverbautabelle_IST);
	
	/** bereichsweiser Update-Schritt ab einer IStufe fuer einen Fahrzeugauftrag
	 * 	
	 * @param pIstufeStart Start-IStufe
	 * @param pFahrzeugauftrag Fahrzeugauftrag
	 * @return Zu programmierende SWEs
	 */
	public ErgebnisVorschauVerbauung berechneVorschauVerbauung(IStufe pIstufeStart, Fahrzeugauftrag pFahrzeugauftrag);
	
	/** 	
	 * Historie der Updateschritte für ein Fahrzeug anstoßen, von Start-IStufe, nach Ziel-IStufe<br>
	 * Bei gesetzter FahrgestellName wird nur dieses Fahrzeug in der Historie
	 * berechnet (Es ergibt sich dann auch immer genau 1 Fahrzeugauftrag im Ergebnis)<br>
	 * Im Ergebnis sind auch ungültige Verbauungen enthalten.<br>
	 * 
	 * @param pInitialeSystemverbautabelle initiale Verbauung als CL-Daten
	 * @param pIstufeStart Start-IStufe 
	 * @param pFahrzeugauftrag optionaler Filter auf Fahrgestellname
	 * @return Historie der Update-Schritte. Allerdings erst ab IStufe "BZ0003"
	 */
	public ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(Systemverbautabelle pInitialeSystemverbautabelle, 
			Fahrzeugauftrag pFahrzeugauftrag, IStufe pIstufeStart, Randbedingung pRandbedingung, Optimierungsparameter pOptimierungsParameter);
	
	/** 
	 * Historie der Updateschritte für ein Fahrzeug anstoßen, von Start-IStufe, nach Ziel-IStufe<br>
	 * Bei gesetzter FahrgestellName wird nur dieses Fahrzeug in der Historie
	 * berechnet (Es ergibt sich dann auch immer genau 1 Fahrzeugauftrag im Ergebnis)<br>
	 * Im Ergebnis sind auch ungültige Verbauungen enthalten.<br>
	 * 
	 * @param pInitialeSystemverbautabelle initiale Verbauung als CL-Daten
	 * @param pIstufeStart Start-IStufe 
	 * @param pFahrzeugauftrag optionaler Filter auf Fahrgestellname
	 * @param pGatherExplainInfo Explain-Information sollen gesammelt werden
	 * @return Historie der Update-Schritte. Allerdings erst ab IStufe "BZ0003"
	 */
	public ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(
			Systemverbautabelle pInitialeSystemverbautabelle, Fahrzeugauftrag pFahrzeugauftrag,
			IStufe pIstufeStart, Randbedingung pRandbedingung,
			Optimierungsparameter pOptimierungsParameter,
			boolean pGatherExplainInfo);
	
	/** 
	 * Historie der Updateschritte für ein Fahrzeug anstoßen, von Start-IStufe, nach Ziel-IStufe<br>
	 * Bei gesetzter FahrgestellName wird nur dieses Fahrzeug in der Historie
	 * berechnet (Es ergibt sich dann auch immer genau 1 Fahrzeugauftrag im Ergebnis)<br>
	 * Im Ergebnis sind auch ungültige Verbauungen enthalten.<br>
	 * 
	 * @param pInitialeSystemverbautabelle initiale Verbauung als CL-Daten
	 * @param pIstufeStart Start-IStufe 
	 * @param pFahrzeugauftrag optionaler Filter auf Fahrgestellname
	 * @param pGatherExplainInfo Explain-Information sollen gesammelt werden
	 * @param pFehlertolerant Boolean Flag, das fehlertolerante Verarbeitung des Auftrags angibt.
	 * @return Historie der Update-Schritte. Allerdings erst ab IStufe "BZ0003"
	 */
	public ErgebnisSollverbauungsberechnung berechneSollverbauungMontagefortschritt(
			Systemverbautabelle pInitialeSystemverbautabelle, Fahrzeugauftrag pFahrzeugauftrag,
			IStufe pIstufeStart, Randbedingung pRandbedingung,
			Optimierungsparameter pOptimierungsParameter,
			boolean pGatherExplainInfo, boolean pFehlertolerant);
	
	/** 
	 * Schritte eines Gesamtflash-Programmierereinsatzes anstoßen, von Start-IStufe, nach Ziel-IStufe (Gesamtflash-Programmiereinsatz => alle benoetigten SWEs muessen programmiert werden).
	 * 
	 * <HR>
	 * Historie der Updateschritte für ein Fahrzeug anstoßen, von Start-IStufe, nach Ziel-IStufe<br>
	 * Es ergibt sich dann auch immer genau 1 Fahrzeugauftrag im Ergebnis<br>
	 * Im Ergebnis sind auch ungültige Verbauungen enthalten.<br>
	 * 
	 * @param pInitialeSystemverbautabelle initiale Verbauung als CL-Daten
	 * @param pIstufeStart Start-IStufe 
	 * @param pFahrzeugauftrag Fahrzeug, das aktualisiert werden soll
	 * @param pIstufeZiel Ziel-IStufe
	 * @return Historie der Update-Schritte. Allerdings erst ab IStufe "BZ0003"
	 */
	public ErgebnisSollverbauungsberechnung berechneSollverbauungGesamtflash(
			Systemverbautabelle pInitialeSystemverbautabelle, IStufe pIstufeStart,
			Fahrzeugauftrag pFahrzeugauftrag, IStufe pIstufeZiel, Randbedingung pRandbedingung, Optimierungsparameter pOptimierungsParameter);
	
	/** 
	 * Schritte eines Ruecksetzungs-Programmierereinsatzes anstoßen, von Start-IStufe, nach Ziel-IStufe<br>
	 * Es ergibt sich dann auch immer genau 1 Fahrzeugauftrag im Ergebnis<br>
	 * Im Ergebnis sind auch ungültige Verbauungen enthalten.<br>
	 * 
	 * @param pInitialeSystemverbautabelle initiale Verbauung als CL-Daten
	 * @param pIstufeStart Start-IStufe 
	 * @param pFahrzeugauftrag Fahrzeug, das aktualisiert werden soll
	 * @param pIstufeZiel Ziel-IStufe
	 * @param pRSUIStufe Version auf die zurueckgesetzt werden soll.
	 * @return Historie der Update-Schritte. Allerdings erst ab IStufe "BZ0003"
	 */
	public ErgebnisSollverbauungsberechnung berechneSollverbauungRsu(
			Systemverbautabelle pInitialeSystemverbautabelle, IStufe pIstufeStart, IStufe pIstufeZiel,
			Fahrzeugauftrag pFahrzeugauftrag, IStufe pRSUIStufe, Randbedingung pRandbedingung, Optimierungsparameter pOptimierungsParameter);
	
	/** 
	 * Schritte eines Einzelflash-Programmierereinsatzes anstoßen (s3 = s1 + s2), von Start-IStufe, nach Ziel-IStufe<br>
	 * (Start-Stufe ist hier aber eigentlich nur daran beteiligt, um die genaue Verbauung des SlaveSGBM bestimmen zu koennen.)<br>
	 * (Start-Stufe muss >= "BZ0003" sein. Ziel-Stufe muss > Start-IStufe sein.
	 * 
	 * <HR>
	 * Es ergibt sich dann auch immer genau 1 Fahrzeugauftrag im Ergebnis.<br>
	 * Im Ergebnis sind auch ungültige Verbauungen enthalten.<br>
	 * 
	 * @param pInitialeSystemverbautabelle initiale Verbauung als CL-Daten
	 * @param pIstufeStart Start-IStufe 
	 * @param pFahrzeugauftrag Fahrzeug, das aktualisiert werden soll
	 * @param pIstufeZiel Ziel-IStufe
	 * @param pAdressen SGBMAdressen innerhalb Master AdressMenge des Fahrzeugauftrags
	 * @param pRandbedingung Container fuer Randbedingungen (z.B. aktuelles Soll)
	 * @param pZwischenIStufen IStufe, die als Zwischenschritt erzwungen werden soll.
	 * @return Historie der Update-Schritte. Allerdings erst ab IStufe "BZ0003"
	 */
	public ErgebnisSollverbauungsberechnung berechneSollverbauungEinzelflash(
			Systemverbautabelle pInitialeSystemverbautabelle, IStufe pIstufeStart,
			Fahrzeugauftrag pFahrzeugauftrag, IStufe pIstufeZiel, Diagnoseadresse[] pAdressen, Randbedingung pRandbedingung,
			Optimierungsparameter pOptimierungsParameter, IStufe pZwischenIStufen);
	
	
	/** Mehrere Einzelprogrammiereinsätze
	 * 
	 * @param pInput --> Adresse_IST, Adresse_SOLL[1..N]
	 * @param pIerIstufe Ziel-IStufe (alle Einsätze auf dieselbe Ziel-IStufe)
	 * @return Ergebnis-Objekt mit den zu programmierenden SWEs bzw. Fehlermeldung
	 */
	public ErgebnisEinzelprogrammierung berechneEinzelprogrammierung(Systemverbaukennung[] pInput, IStufe pIerIstufe);
	
	/** Ermittlung der zu einem Fahrzeugtyp zugehoerigen BaureihenVerbaueinheiten.
	 * 	
	 * @param pBaureihenverbund identifiziert Baureihe + Brennort + technisches Konzept, z.B. "G20"
	 * @return Baureihenverbaueinheiten
	 */
	public ErgebnisAbfrageBRV getBRVZuFahrzeugtyp(String pBaureihenverbund);
	
	/** Abfrage erkennbarer IStufen 
	 * 
	 * @param pBaureiheBrennortKonzept identifiziert Baureihe + Brennort + technisches Konzept, z.B. "G20"
	 * @return IStufen, die mit der Baureihe zu identifizieren sind
	 */
	public ErgebnisAbfrageIStufen getErkennbareIStufen(String pBaureiheBrennortKonzept);
	
	/** Abfrage programmierbarer IStufen fuer Fahrzeugauftrag 
	 * 
	 * @param pFahrgestellname Fahrgestellname, dessen Bestellumfang hinsichtlich programmierbarer IStufen geprueft werden soll
	 * @return IStufen, die mit dem Fahrgestellnamen zu programmieren sind
	 */
	public ErgebnisAbfrageIStufen getProgrammierbareIStufen(String pFahrgestellname);
	
	/** Ermittlung der Installationsinformation
	 * 
	 */
	public ErgebnisAbfrageInstallationsinformation getInstallationsinformation();
	
	
	/** Abfrage der gültigen Loeschroutine
	 * 
	 * @param pTechnischeEinheit Technische Einheit
	 * @param pFahrgestellname Fahrgestellname, z.B. "WBA..."
	 * @return gültige Loeschroutine
	 */
	public ErgebnisFlashLoeschroutine getFlashLoeschroutine(TechnischeEinheit pTechnischeEinheit, String pFahrgestellname);
	
	/** Abfrage programmierbarer SWEs fuer Fahrzeugauftrag 
	 * 
	 * @param pIStufen IStufen, die mit dem Fahrgestellnamen zu programmieren sind
	 * @param pSGBMAdressen Dialekt-Adressen
	 * @param pFahrgestellname Fahrgestellname, dessen Bestellumfang hinsichtlich programmierbarer SWEs geprueft werden soll
	 * @return SWEs, die mit dem Fahrgestellnamen zu programmieren sind
	 */
	public ErgebnisAbfrageSWEs getProgrammierbareSWEs(IStufe[] pIStufen, int[] pSGBMAdressen, String pFahrgestellname);
	
	/** Ermittlung der Historie der Kerfa-relevanten Updates.
	 * 	
	 * @param pIstufeStart Start-IStufe
	 * @param pFahrzeugauftrag optionaler Filter auf Fahrgestellname
	 * @param pIstufeZiel Ziel-IStufe
	 * @return Historie der Kerfa-relevanten Updates
	 */
	public ErgebnisKerfaHistorie berechneKerfaHistorie(Systemverbautabelle pInitialeSystemverbautabelle, IStufe pIstufeStart, Fahrzeugauftrag pFahrzeugauftrag, IStufe pIstufeZiel, Systemverbautabelle pBRVSystemverbautabelle);
	
	/** Abfrage programmierbarer CAFDs fuer Fahrzeugauftrag 
	 * 
	 * @param pFahrgestellname Fahrgestellname, dessen Bestellumfang hinsichtlich programmierbarer CAFDs geprueft werden soll
	 * @return CAFDs, die mit dem Fahrgestellnamen zu programmieren sind
	 */
	public ErgebnisAbfrageCAFs getProgrammierbareCAFs(String pFahrgestellname);
	
	/** Ermittlung der zu einer Dialektadresse codierten SWEs.
	 * 	
	 * @param pBaureihenVerbaueinheit Baureihenvarianten-Verbau-Einheit
	 * @param pDialektadresse Dialekt
	 * @param pAdressMenge Diagnoseadresse
	 * @param pIstufe IStufe
	 */
	public ErgebnisSoftwareeinheiten getCodiereinheiten(String pBaureihenVerbaueinheit, TechnischeEinheit pDialektadresse, Diagnoseadresse pAdressMenge, String pIstufe);
	
	/** Ermittlung der enthaltenen SWEs zu einer Packliste an einer IStufe 
	 * 	
	 * @param pIstufe IStufe der Datenmenge.
	 * @param pPacklistenNummer Identifiziert die Packliste inkl. Prozessklasse.
	 */
	public ErgebnisSoftwareeinheiten getPacklistenSWEs(IStufe pIstufe, int pPacklistenNummer);
	
	/** Ermittlung in der IStufe enthaltener SWEs inkl. augefuehrter BNTNNamen 
	 * 	
	 * @param pIStufe IStufe der Datenmenge.
	 * @param pPacklistenNummer Identifiziert die Packliste inkl. Prozessklasse.
	 * @return Mit dieser Methode koennen die in einer IStufe enthaltenen SWEs mit den BNTN-Namen der Verbaueinheiten mit einem Ergebnis abgefragt werden.
	 */
	public ErgebnisSoftwareeinheitenWithBntnVNames getPacklistenSWEsWithBntnVNames(IStufe pIStufe, int pPacklistenNummer);
	
	/**
	 * 
	 * @param pSystemverbaukennung Name des Bauteils für das die Sollverbauung ermittelt werden soll 
	 * @param pIstufe Version des Bauteils, die zurueck bzw nach der aktualisiert werden soll
	 * @param pZielIStufe Version des Bauteils, auf die nach bzw zurueck aktualisiert werden soll 
	 * @param pAuftrag Fahrgestellname des Bauteils, fuer das eine Update-Sequenz in Form einer Sollverbauungshistorie ermittelt werden soll. Es sollte der Auftrag mit der hoechsten IStufe ausgewaehlt werden, 
	 * mit dem die Update-Sequenz Fahrzeug unabhaengig <b>gedacht</b> werden kann.
	 * Es wird nicht die Sequenz ermitteln, die ein Fahrzeug tatsaechlich so updaten wuerde, 
	 * dies kann nur ermittelt werden, wenn noch die aktuelle Verbaustand mit einbezogen wird;
	 * SVT-Istverbauung allerdings nicht benoetigt wird.
	 * 
	 * @param pDialektAdresse Adresse des Bauteils für das die Sollverbauung berechnet werden soll
	 */
	public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(
			Systemverbaukennung pSystemverbaukennung, IStufe pIstufe, Fahrzeugauftrag pAuftrag, IStufe pZielIStufe, Diagnoseadresse pDialektAdresse);
	
	/**
	 * 
	 * @param pSystemverbaukennung See berechneSollverbauungForDAWerk.
	 * 
	 * @param pIstufe See berechneSollverbauungForDAWerk.
	 * @param pZielIStufe See berechneSollverbauungForDAWerk.
	 * @param pAuftrag See berechneSollverbauungForDAWerk.
	 * 
	 * See berechneSollverbauungForDAWerk.
	 */
	public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAWerk(
			Systemverbaukennung pSystemverbaukennung, IStufe pIstufe, Fahrzeugauftrag pAuftrag, IStufe pZielIStufe, Diagnoseadresse pDialektAdresse,
			Optimierungsparameter pOptimierungsParameter);
	
	/**
	 * 
	 * @param pSystemverbaukennung Name des Bauteils für das die Sollverbauung ermittelt werden soll 
	 * @param pIstufe Version des Bauteils, die zurueck bzw nach der aktualisiert werden soll
	 * @param pZielIStufe Version des Bauteils, auf die nach bzw zurueck aktualisiert werden soll
	 * @param pAuftrag Fahrgestellname des Bauteils, fuer das eine Update-Sequenz in Form einer Sollverbauungshistorie ermittelt werden soll.
	 * @param pDialektAdresse Adresse des Bauteils für das die Sollverbauung berechnet werden soll
	 * 
	 * See berechneSollverbauungForDAWerk.
	 */
	public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(
			Systemverbaukennung pSystemverbaukennung, IStufe pIstufe, Fahrzeugauftrag pAuftrag, IStufe pZielIStufe, Diagnoseadresse pDialektAdresse);
	
	/**
	 * 
	 * @param pSystemverbaukennung See berechneSollverbauungForDAService.
	 * @param pIstufe See berechneSollverbauungForDAService.
	 * @param pZielIStufe See berechneSollverbauungForDAService.
	 * @param pAuftrag See berechneSollverbauungForDAService.
	 * @param pDialektAdresse See berechneSollverbauungForDAService.

	 * See berechneSollverbauungForDAService.
	 */
	public ErgebnisSollverbauungsberechnung berechneSollverbauungForDAService(
			Systemverbaukennung pSystemverbaukennung, IStufe pIstufe, Fahrzeugauftrag pAuftrag, IStufe pZielIStufe, Diagnoseadresse pDialektAdresse,
			Optimierungsparameter pOptimierungsParameter);
	
	/** Liefert alle SWEs fuer eine IStufe zurueck (highest).
	 * 	
	 * @param pIStufe IStufe fuer die die zu programmierenden SWEs ermittelt werden sollen.
	 * @return SWEs
	 */
	public ErgebnisUpdatehorizont getUpdatehorizont(IStufe pIStufe);
	
	/** Liefert alle SWEs fuer eine IStufe zurueck (highest) einschl. CAFDs, Codierrelevanz von SWEs und dem Namen der ersetzbaren Datensaetze.
	 * 	
	 * @param pIStufe IStufe fuer die die zu programmierenden SWEs ermittelt werden sollen.
	 * @return SWEs inkl. Codierbarkeitskennzeichen und dem Namen der ersetzbaren Datensaetze.
	 */
	public ErgebnisAllSWEsForOneIStufe getAllSWEsForOneIStufe(IStufe pIStufe);
	
	/** Liefert potentielle Codiereinheiten fuer derzeit "valide" Auftraege zurueck.
	 * 	
	 * @param pIStufe IStufe fuer die die zu programmierenden SWEs ermittelt werden sollen.
	 * @param pFahrgestellnamen gewuenschte Auftraege.
	 */
	public ErgebnisPotentielleCodiereinheiten berechnePotentielleCodiereinheiten(IStufe pIStufe, Fahrzeugauftrag[] pFahrgestellnamen);
	
	/**
	 * Checks whether the istverbauung of the given SVT matches the Gesamtflash-Sollverbauung.
	 * @param pIstufeStart {@link IStufe} only need for calculate the rsuvariante
	 * @param pIstufeZiel {@link IStufe} only need for calculate the rsuvariante
	 * @param pSystemverbautabelle_IstVerbauung The SVT which holds the istverbauung
	 * @return the information, which SVT does not match
	 */
	public ErgebnisMatchVerbauungen istverbauungMatchesSollverbauungGesamtflash(
			Systemverbautabelle pSystemverbautabelle_IstVerbauung, 
			IStufe pIstufeStart, Fahrzeugauftrag pFahrzeugauftrag, IStufe pIstufeZiel);
}
