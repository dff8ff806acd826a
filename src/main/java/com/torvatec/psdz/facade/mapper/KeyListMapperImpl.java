/*
 * Empty subclass that leaves all inherited key list mapping as it is.
 */
package com.torvatec.psdz.facade.mapper;

public class KeyListMapperImpl extends KeyListMapper {

}
