/*
 * Converts the internal NCD check result of a TAL into its API form. Each CAFD/BTLD entry is
 * copied in list order, and its status is translated by enum constant name.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.CheckNcdResultEto;
import com.torvatec.psdz.api.data.securecoding.DetailedNcdInfoEto;
import com.torvatec.psdz.api.data.securecoding.NcdStatusEto;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.CheckNcdResult;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.DetailedNcdInfo;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the NCD state per CAFD/BTLD pair of a TAL, with the coding version and the ECUs that use it.
 * Null gives null.
 */
@Mapper
public class CheckNcdResultMapper {

    public static final CheckNcdResultMapper INSTANCE = Mappers.getMapper(CheckNcdResultMapper.class);

    public CheckNcdResultEto mapToEto(CheckNcdResult pResult) {
        if (pResult == null) {
            return null;
        }
        // A null list stays null rather than becoming empty.
        List<DetailedNcdInfoEto> infos = null;
        if (pResult.getDetailedNcdInfo() != null) {
            infos = new ArrayList<>();
            for (DetailedNcdInfo info : pResult.getDetailedNcdInfo()) {
                // Null entries and null statuses stay null, and an unknown status constant makes
                // valueOf throw. The diagnostic addresses are passed on as the getter returns
                // them, without mapping.
                infos.add(info == null ? null : new DetailedNcdInfoEto(info.getCafd(), info.getBtld(),
                        info.getNcdStatus() == null ? null : NcdStatusEto.valueOf(info.getNcdStatus().name()),
                        info.getCodingVersion(), info.getDiagAddresses()));
            }
        }
        return new CheckNcdResultEto(infos);
    }
}
