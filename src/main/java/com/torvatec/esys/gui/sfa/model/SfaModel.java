/*
 * Collects the ECUs of a vehicle's SVT that have SFA enabled, as a mutable list of SFA
 * identifiers. The constructor runs init, which stores the SVT and creates one identifier per ECU
 * whose PDX infos exist and report SFA enabled, built from the primary diagnosis address offset
 * and base variant. updateEcuList later merges more identifiers into that same list. getEcuList
 * hands out the live list, so changes by callers and merges share one state.
 */
package com.torvatec.esys.gui.sfa.model;

import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.domain.svt.sfa.FeatureId;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECU;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SfaModel {
	
	private final List<EcuIdentifierSfa> ecuMap;
	
	private SVT svtActual;
	
	public SfaModel(SVT svt) {
		ecuMap = new ArrayList<>();
		init(svt);
	}

	private void init(SVT svt) {
		svtActual = svt;
		// A null SVT leaves the list empty and getSvtActual returning null.
		if(svtActual == null){
			return;
		}
		List<ECU> comleteEcuList = svtActual.getECUList();
		
		for (ECU ecu : comleteEcuList) {
			if(ecu.getPdxInfos() != null && ecu.getPdxInfos().isSfaEnabled()){
				EcuIdentifierSfa ecuSFA = new EcuIdentifierSfa(new EcuIdentifier(ecu.getPrimaryDiagAddress().getOffsetAsInt(), ecu.getBaseVariant()));
				ecuMap.add(ecuSFA);
			}
		}
	}
	
	/**
	 * Equality here is compareTo returning 0, not equals; the first match wins, -1 means absent.
	 */
	private int indexOf(EcuIdentifierSfa ecu){
		for(int i = 0; i < getEcuList().size(); i++){
			if(getEcuList().get(i).compareTo(ecu) == 0){
				return i;
			}
		}
		return -1;
	}

	public void updateEcuList(List<EcuIdentifierSfa> ecuList) {	
		for(EcuIdentifierSfa ecu : ecuList){
			int indexOf = indexOf(ecu);
			if(indexOf != -1){
				// A known ECU keeps its own object and only gains the incoming feature IDs; an
				// unknown one is appended as the passed instance.
				for(FeatureId feature : ecu.getFeatureIDList()){
					getEcuList().get(indexOf).addToFeatureIDList(feature);
				}
			}else{
				getEcuList().add(ecu);
			}
		}
	}

	public SVT getSvtActual() {
		return svtActual;
	}

	/**
	 * Sorts a copy by the identifiers' natural order, so the list order itself stays insertion
	 * order.
	 */
	public EcuIdentifierSfa[] getSortedEcuArray() {
		EcuIdentifierSfa[] ecuArray = ecuMap.toArray(new EcuIdentifierSfa[ecuMap.size()]);
		Arrays.sort(ecuArray);
		return ecuArray;
	}

	public List<EcuIdentifierSfa> getEcuList() {
		return ecuMap;
	}
}
