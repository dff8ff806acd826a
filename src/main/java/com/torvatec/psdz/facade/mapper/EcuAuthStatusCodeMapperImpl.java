/*
 * Concrete subclass that Mappers.getMapper instantiates for EcuAuthStatusCodeMapper.INSTANCE; the
 * parent already implements every method.
 */
package com.torvatec.psdz.facade.mapper;

public class EcuAuthStatusCodeMapperImpl extends EcuAuthStatusCodeMapper {
}
