/*
 * Empty subclass that Mappers.getMapper instantiates for INSTANCE. It inherits the mapping
 * unchanged.
 */
package com.torvatec.psdz.facade.mapper;

public class BackendResultMapperImpl extends BackendResultMapper {}
