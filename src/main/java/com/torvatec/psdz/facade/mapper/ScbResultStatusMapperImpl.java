/*
 * Empty subclass that lets Mappers.getMapper create the status mapper.
 */
package com.torvatec.psdz.facade.mapper;

public class ScbResultStatusMapperImpl extends ScbResultStatusMapper {

}
