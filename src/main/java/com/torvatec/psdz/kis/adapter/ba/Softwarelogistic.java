package com.torvatec.psdz.kis.adapter.ba;

import com.torvatec.psdz.kis.adapter.spec.SoftwarelogisticBCI;

/** The software logistics handed along to the target configuration calculation; it holds no state of its own. */
public class Softwarelogistic implements SoftwarelogisticBCI {
}
