/*
 * Empty subclass that Mappers.getMapper loads for RequestNcdListMapper.INSTANCE; it inherits all
 * the mapping logic.
 */
package com.torvatec.psdz.facade.mapper;

public class RequestNcdListMapperImpl extends RequestNcdListMapper {

}
