/*
 * Concrete subclass that Mappers.getMapper loads by its Impl name; it adds nothing.
 */
package com.torvatec.psdz.facade.mapper;

public class SwlSecResultMapperImpl extends SwlSecResultMapper {

}
