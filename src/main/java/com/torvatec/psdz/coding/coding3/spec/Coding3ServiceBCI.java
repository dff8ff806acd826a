package com.torvatec.psdz.coding.coding3.spec;

public interface Coding3ServiceBCI {
}
