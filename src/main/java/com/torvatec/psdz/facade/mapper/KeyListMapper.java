/*
 * Converts an ECU key list in both directions. Each direction creates a new object, converts the
 * ECU identifier through EcuIdentifierMapper and carries the serialized list across without
 * parsing it.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.KeyListEto;
import com.torvatec.psdz.certificate.management.data.KeyList;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps a key list of an ECU (the ECU and the serialized list). Null gives null.
 */
@Mapper
public class KeyListMapper {

    public static final KeyListMapper INSTANCE = Mappers.getMapper(KeyListMapper.class);

    public KeyList mapEntityTo(KeyListEto pKeyList) {
        if (pKeyList == null) {
            return null;
        }
        KeyList keyList = new KeyList();
        keyList.setEcu(EcuIdentifierMapper.INSTANCE.mapToInternal(pKeyList.getEcu()));
        // The serialized form is handed over as read; nothing here checks or parses its content.
        keyList.setSerializedKeyList(pKeyList.getSerializedKeyList());
        return keyList;
    }

    public KeyListEto mapToEntity(KeyList pKeyList) {
        if (pKeyList == null) {
            return null;
        }
        KeyListEto keyListEto = new KeyListEto();
        keyListEto.setEcu(EcuIdentifierMapper.INSTANCE.mapToCto(pKeyList.getEcu()));
        // Same handling as the other direction: only the ECU identifier is converted.
        keyListEto.setSerializedKeyList(pKeyList.getSerializedKeyList());
        return keyListEto;
    }
}
