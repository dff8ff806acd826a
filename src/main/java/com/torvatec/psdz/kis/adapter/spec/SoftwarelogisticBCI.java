package com.torvatec.psdz.kis.adapter.spec;

public interface SoftwarelogisticBCI {
}
