/*
 * Fills in StandardSVKMapper's two conversions by creating the target object and copying each
 * field through setters. The prog-dep flag and SVK version pass straight across, and the master
 * and slave bootloader ids go through the inherited SGBMID converters. The SGBMID list is rebuilt
 * element by element by the two protected list helpers. Null input returns null at each level: the
 * whole object, each bootloader id and the list.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.to.SGBMIDCto;
import com.torvatec.psdz.api.data.to.StandardSvkCto;

import java.util.ArrayList;
import java.util.List;

public class StandardSVKMapperImpl extends StandardSVKMapper {

    @Override
    public StandardSVK mapToInternal(StandardSvkCto pStandardSvkCto) {
        if ( pStandardSvkCto == null ) {
            return null;
        }

        StandardSVK standardSVK = new StandardSVK();

        // These two values are assigned without conversion, so the API and internal types must
        // declare matching types for them.
        standardSVK.setProgDepChecked( pStandardSvkCto.getProgDepChecked() );
        standardSVK.setSVKVersion( pStandardSvkCto.getSVKVersion() );
        // A missing master or slave bootloader id stays null instead of failing.
        standardSVK.setMasterBTLD( mapSgbmidCtoToInternal( pStandardSvkCto.getMasterBTLD() ) );
        standardSVK.setSlaveBTLD( mapSgbmidCtoToInternal( pStandardSvkCto.getSlaveBTLD() ) );
        standardSVK.setSGBMIDs( sGBMIDCtoListToSGBMIDList( pStandardSvkCto.getSGBMIDs() ) );

        return standardSVK;
    }

    @Override
    public StandardSvkCto mapToCto(StandardSVK pStandardSVK) {
        if ( pStandardSVK == null ) {
            return null;
        }

        StandardSvkCto standardSvkCto = new StandardSvkCto();

        standardSvkCto.setProgDepChecked( pStandardSVK.getProgDepChecked() );
        standardSvkCto.setSVKVersion( pStandardSVK.getSVKVersion() );
        standardSvkCto.setMasterBTLD( mapSgbmidToCto( pStandardSVK.getMasterBTLD() ) );
        standardSvkCto.setSlaveBTLD( mapSgbmidToCto( pStandardSVK.getSlaveBTLD() ) );
        standardSvkCto.setSGBMIDs( sGBMIDListToSGBMIDCtoList( pStandardSVK.getSGBMIDs() ) );

        return standardSvkCto;
    }

    protected List<SGBMID> sGBMIDCtoListToSGBMIDList(List<SGBMIDCto> list) {
        if ( list == null ) {
            return null;
        }

        // The ArrayList is presized to the input size, and input order is kept. Duplicates
        // survive, unlike in the set mappers, and a null element becomes a null entry.
        List<SGBMID> list1 = new ArrayList<SGBMID>( list.size() );
        for ( SGBMIDCto sGBMIDCto : list ) {
            list1.add( mapSgbmidCtoToInternal( sGBMIDCto ) );
        }

        return list1;
    }

    protected List<SGBMIDCto> sGBMIDListToSGBMIDCtoList(List<SGBMID> list) {
        if ( list == null ) {
            return null;
        }

        // Mirrors the inbound list helper, using mapSgbmidToCto for each element.
        List<SGBMIDCto> list1 = new ArrayList<SGBMIDCto>( list.size() );
        for ( SGBMID sGBMID : list ) {
            list1.add( mapSgbmidToCto( sGBMID ) );
        }

        return list1;
    }
}
