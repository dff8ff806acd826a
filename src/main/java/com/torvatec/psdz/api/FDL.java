package com.torvatec.psdz.api;

/**
 * Feature deploy list: the coding data of one CAF in editable form, generated from an NCD and
 * turned back into NCDs. Each coding version has its own implementation.
 */
public interface FDL {
}
