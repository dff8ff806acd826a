package com.torvatec.esys.domain.pdx;

/**
 * Kind of a PDX container: a template for component containers, the data of components (ECUs),
 * or of a whole integration level.
 */
public enum PDXContainerType {
	Template, Component, ILevel
}
