/*
 * Concrete subclass that adds nothing, so the inherited methods run unchanged.
 */
package com.torvatec.psdz.facade.mapper;

public class SecureTokenForTalMapperImpl extends SecureTokenForTalMapper { }
