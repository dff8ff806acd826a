/*
 * Empty subclass that Mappers.getMapper instantiates; all mapping comes from the parent.
 */
package com.torvatec.psdz.facade.mapper;

public class ScbResultMapperImpl extends ScbResultMapper {

}
