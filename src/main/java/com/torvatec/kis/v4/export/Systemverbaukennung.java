package com.torvatec.kis.v4.export;

/**
 * Verbauung eines Steuergeräts: Diagnoseadresse und seine technischen Einheiten.
 */
public interface Systemverbaukennung {

	Diagnoseadresse getDiagnoseadresse();

	TechnischeEinheit[] getTechnischeEinheiten();
}
