/*
 * Concrete subclass that lets the mapper's INSTANCE lookup find an implementation.
 */
package com.torvatec.psdz.facade.mapper;

public class ReadShortStatusResultMapperImpl extends ReadShortStatusResultMapper {

}
