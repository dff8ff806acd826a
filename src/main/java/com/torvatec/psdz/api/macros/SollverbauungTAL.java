/*
 * Pairs a target build state with the TAL generated for it in a serializable holder. Both
 * references are fixed at construction, returned by the getters and printed by toString, and
 * either may be null.
 */
package com.torvatec.psdz.api.macros;

import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.tal.TAL;

import java.io.Serializable;

/**
 * A target build state (Sollverbauung) together with the TAL generated for it.
 */
public class SollverbauungTAL implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Sollverbauung mSollverbauung;
	private final TAL mTAL;

	public SollverbauungTAL(Sollverbauung pSollverbauung, TAL pTAL) {
		mSollverbauung = pSollverbauung;
		mTAL = pTAL;
	}

	public Sollverbauung getSollverbauung() {
		return mSollverbauung;
	}

	public TAL getTAL() {
		return mTAL;
	}

	@Override
	public String toString() {
		return "SollverbauungTAL [mSollverbauung=" + mSollverbauung + ", mTAL=" + mTAL + "]";
	}
}
