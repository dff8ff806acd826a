/*
 * Converts the internal result of an NCD check made without a vehicle into its API form. The
 * static method copies each CAFD/BTLD entry of the list into an API entry, in list order.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.CheckNcdInfoForBtldCafdCombiResultEto;
import com.torvatec.psdz.api.data.securecoding.NcdInfoForBtldCafdCombiEto;
import com.torvatec.psdz.api.data.securecoding.NcdStatusEto;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.CheckNcdInfoForBtldCafdCombiResult;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdInfoForBtldCafdCombi;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the NCD state per CAFD/BTLD pair found without a vehicle. Null gives null.
 */
public final class CheckNcdInfoForBtldCafdCombiResultMapper {

    private CheckNcdInfoForBtldCafdCombiResultMapper() {
    }

    public static CheckNcdInfoForBtldCafdCombiResultEto mapToEto(CheckNcdInfoForBtldCafdCombiResult pResult) {
        if (pResult == null) {
            return null;
        }
        // A null list stays null, and an empty list gives an empty list.
        List<NcdInfoForBtldCafdCombiEto> infos = null;
        if (pResult.getNcdInfoForBtldCafdCombi() != null) {
            infos = new ArrayList<>();
            for (NcdInfoForBtldCafdCombi info : pResult.getNcdInfoForBtldCafdCombi()) {
                // Null entries and null statuses are carried over as null. Any other status maps
                // by constant name, so an internal constant that the API enum lacks makes valueOf
                // throw IllegalArgumentException.
                infos.add(info == null ? null : new NcdInfoForBtldCafdCombiEto(info.getCafd(), info.getBtld(),
                        info.getNcdStatus() == null ? null : NcdStatusEto.valueOf(info.getNcdStatus().name()),
                        info.getCodingVersion()));
            }
        }
        return new CheckNcdInfoForBtldCafdCombiResultEto(infos);
    }
}
