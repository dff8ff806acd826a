/*
 * Empty subclass that Mappers.getMapper loads for RequestNcdSignatureResponseMapper.INSTANCE; it
 * inherits all the mapping logic.
 */
package com.torvatec.psdz.facade.mapper;

public class RequestNcdSignatureResponseMapperImpl extends RequestNcdSignatureResponseMapper {

}
