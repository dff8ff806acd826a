/*
 * Empty subclass that Mappers.getMapper loads for RequestNcdMapper.INSTANCE; it inherits all the
 * mapping logic.
 */
package com.torvatec.psdz.facade.mapper;

public class RequestNcdMapperImpl extends RequestNcdMapper {

}
