package com.torvatec.psdz.coding.coding1.spec;

public class CafReader {
}
