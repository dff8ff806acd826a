/*
 * Converts the public SWT data objects (actions, ECUs, applications, versions and status values)
 * into their internal counterparts by copying them field by field and recursing into nested
 * values. Each mapExternl2Internal overload returns null for a null input. Otherwise it builds a
 * fresh internal object and calls the other overloads for nested values, so mapping an SWTAction
 * walks down through ECUs, applications, identifiers and diagnostic addresses. The three protected
 * list helpers map collections element by element in order. No state is kept between calls, so one
 * instance can serve any number of mappings.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.FSCSCertStatus;
import com.torvatec.psdz.api.data.swt.FSCSStatus;
import com.torvatec.psdz.api.data.swt.LHNumber;
import com.torvatec.psdz.api.data.swt.RootCertStatus;
import com.torvatec.psdz.api.data.swt.SWSigStatus;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.swt.SWTLibVersion;
import com.torvatec.psdz.api.data.swt.SWTType;
import com.torvatec.psdz.api.data.swt.SWTVersion;
import com.torvatec.psdz.programmer.spec.to.ecu.DiagAddressInternal;
import com.torvatec.psdz.programmer.spec.to.ecu.ECUIdentifierInternal;
import com.torvatec.psdz.programmer.spec.to.swt.FSCSCertStatusInternal;
import com.torvatec.psdz.programmer.spec.to.swt.FSCSStatusInternal;
import com.torvatec.psdz.programmer.spec.to.swt.LHNumberInternal;
import com.torvatec.psdz.programmer.spec.to.swt.RootCertStatusInternal;
import com.torvatec.psdz.programmer.spec.to.swt.SWSigStatusInternal;
import com.torvatec.psdz.programmer.spec.to.swt.SWTActionInternal;
import com.torvatec.psdz.programmer.spec.to.swt.SWTActionTypeInternal;
import com.torvatec.psdz.programmer.spec.to.swt.SWTApplicationIDInternal;
import com.torvatec.psdz.programmer.spec.to.swt.SWTApplicationInternal;
import com.torvatec.psdz.programmer.spec.to.swt.SWTECUInternal;
import com.torvatec.psdz.programmer.spec.to.swt.SWTLibVersionInternal;
import com.torvatec.psdz.programmer.spec.to.swt.SWTTypeInternal;
import com.torvatec.psdz.programmer.spec.to.swt.SWTVersionInternal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SWTMapperImpl extends SWTMapper {
    /**
     * The two lists are appended with addAll into the lists the new SWTActionInternal already
     * holds, because no setter is used. If a getter on the new object returns null, or the input
     * list is null, that list stays as the constructor left it.
     */
    @Override
    public SWTActionInternal mapExternl2Internal(SWTAction pSWTAction) {
        if ( pSWTAction == null ) {
            return null;
        }

        SWTActionInternal _returnValue = new SWTActionInternal();

        // The source list is only converted when the target list exists, since addAll needs a
        // non-null target.
        if ( _returnValue.getSWTECUs() != null ) {
            List<SWTECUInternal> list = sWTECUListToSWTECUInternalList( pSWTAction.getSWTECUs() );
            if ( list != null ) {
                _returnValue.getSWTECUs().addAll( list );
            }
        }
        if ( _returnValue.getNonRespondedECUs() != null ) {
            List<ECUIdentifierInternal> list1 = eCUIdentifierListToECUIdentifierInternalList( pSWTAction.getNonRespondedECUs() );
            if ( list1 != null ) {
                _returnValue.getNonRespondedECUs().addAll( list1 );
            }
        }

        return _returnValue;
    }

    /**
     * Scalar fields are copied as they are. The application ID, the diagnostic address and the
     * four status and type values go through the matching overloads, each of which yields null for
     * a null source.
     */
    @Override
    public SWTApplicationInternal mapExternl2Internal(SWTApplication pSWTApplication) {
        if ( pSWTApplication == null ) {
            return null;
        }

        SWTApplicationInternal _returnValue = new SWTApplicationInternal();

        _returnValue.setPosition( pSWTApplication.getPosition() );
        _returnValue.setBackupPossible( pSWTApplication.isBackupPossible() );
        _returnValue.setSWTApplicationID( mapExternl2Internal( pSWTApplication.getSWTApplicationID() ) );
        _returnValue.setAssemblyPartNo( pSWTApplication.getAssemblyPartNo() );
        _returnValue.setDiagnoseAddr( mapExternl2Internal( pSWTApplication.getDiagnoseAddr() ) );
        // Arrays.copyOf gives the internal object its own array, so later changes to the external
        // bytes do not show up in it; for example, a 3-byte FSC becomes a new 3-byte array with
        // the same content. A null array leaves the field unset.
        byte[] _tfsc = pSWTApplication.getFSC();
        if ( _tfsc != null ) {
            _returnValue.setFSC( Arrays.copyOf( _tfsc, _tfsc.length ) );
        }
        // The certificate bytes get the same independent copy and the same null handling.
        byte[] _tfscCert = pSWTApplication.getFSCCert();
        if ( _tfscCert != null ) {
            _returnValue.setFSCCert( Arrays.copyOf( _tfscCert, _tfscCert.length ) );
        }
        _returnValue.setFSCSStatus( mapExternl2Internal( pSWTApplication.getFSCSStatus() ) );
        _returnValue.setFSCSCertStatus( mapExternl2Internal( pSWTApplication.getFSCSCertStatus() ) );
        _returnValue.setSWTActionType( mapExternl2Internal( pSWTApplication.getSWTActionType() ) );
        _returnValue.setSWTType( mapExternl2Internal( pSWTApplication.getSWTType() ) );
        _returnValue.setSWSigStatus( mapExternl2Internal( pSWTApplication.getSWSigStatus() ) );

        return _returnValue;
    }

    @Override
    public SWTApplicationIDInternal mapExternl2Internal(SWTApplicationID pSWTApplicationID) {
        if ( pSWTApplicationID == null ) {
            return null;
        }

        SWTApplicationIDInternal _returnValue = new SWTApplicationIDInternal();

        _returnValue.setApplicationNumber( pSWTApplicationID.getApplicationNumber() );
        _returnValue.setUpgradeIndex( pSWTApplicationID.getUpgradeIndex() );

        return _returnValue;
    }

    /**
     * Only the offset is carried over, read as an int through getOffsetAsInt.
     */
    @Override
    public DiagAddressInternal mapExternl2Internal(DiagAddress pDiagAddress) {
        if ( pDiagAddress == null ) {
            return null;
        }

        DiagAddressInternal _returnValue = new DiagAddressInternal();

        _returnValue.setOffset( pDiagAddress.getOffsetAsInt() );

        return _returnValue;
    }

    /**
     * Status values are carried as a pair: the text from getAsString becomes the name and
     * getStatus is copied beside it. FSCSCertStatus, RootCertStatus and SWSigStatus follow the
     * same pattern.
     */
    @Override
    public FSCSStatusInternal mapExternl2Internal(FSCSStatus pFSCSStatus) {
        if ( pFSCSStatus == null ) {
            return null;
        }

        FSCSStatusInternal _returnValue = new FSCSStatusInternal();

        _returnValue.setName( pFSCSStatus.getAsString() );
        _returnValue.setStatus( pFSCSStatus.getStatus() );

        return _returnValue;
    }

    @Override
    public FSCSCertStatusInternal mapExternl2Internal(FSCSCertStatus pFSCSCertStatus) {
        if ( pFSCSCertStatus == null ) {
            return null;
        }

        FSCSCertStatusInternal _returnValue = new FSCSCertStatusInternal();

        _returnValue.setName( pFSCSCertStatus.getAsString() );
        _returnValue.setStatus( pFSCSCertStatus.getStatus() );

        return _returnValue;
    }

    /**
     * SWTType and SWTActionType use the same name pattern but copy getType instead of getStatus.
     */
    @Override
    public SWTTypeInternal mapExternl2Internal(SWTType pSWTType) {
        if ( pSWTType == null ) {
            return null;
        }

        SWTTypeInternal _returnValue = new SWTTypeInternal();

        _returnValue.setName( pSWTType.getAsString() );
        _returnValue.setType( pSWTType.getType() );

        return _returnValue;
    }

    @Override
    public SWTActionTypeInternal mapExternl2Internal(SWTActionType pSWTActionType) {
        if ( pSWTActionType == null ) {
            return null;
        }

        SWTActionTypeInternal _returnValue = new SWTActionTypeInternal();

        _returnValue.setName( pSWTActionType.getAsString() );
        _returnValue.setType( pSWTActionType.getType() );

        return _returnValue;
    }

    @Override
    public SWSigStatusInternal mapExternl2Internal(SWSigStatus pSWSigStatus) {
        if ( pSWSigStatus == null ) {
            return null;
        }

        SWSigStatusInternal _returnValue = new SWSigStatusInternal();

        _returnValue.setName( pSWSigStatus.getAsString() );
        _returnValue.setStatus( pSWSigStatus.getStatus() );

        return _returnValue;
    }

    /**
     * Unlike the SWTAction case, the application list is handed to a setter, so a null source list
     * is passed on as null.
     */
    @Override
    public SWTECUInternal mapExternl2Internal(SWTECU pSWTECU) {
        if ( pSWTECU == null ) {
            return null;
        }

        SWTECUInternal _returnValue = new SWTECUInternal();

        _returnValue.setECUIdentifier( mapExternl2Internal( pSWTECU.getECUIdentifier() ) );
        _returnValue.setVIN( pSWTECU.getVIN() );
        _returnValue.setRootCertStatus( mapExternl2Internal( pSWTECU.getRootCertStatus() ) );
        _returnValue.setSWSigStatus( mapExternl2Internal( pSWTECU.getSWSigStatus() ) );
        _returnValue.setSWTVersion( mapExternl2Internal( pSWTECU.getSWTVersion() ) );
        _returnValue.setSWTApplications( sWTApplicationListToSWTApplicationInternalList( pSWTECU.getSWTApplications() ) );

        return _returnValue;
    }

    /**
     * The nested address goes through the DiagAddress overload, so an identifier without an
     * address maps to one whose address is null.
     */
    @Override
    public ECUIdentifierInternal mapExternl2Internal(ECUIdentifier pECUIdentifier) {
        if ( pECUIdentifier == null ) {
            return null;
        }

        ECUIdentifierInternal _returnValue = new ECUIdentifierInternal();

        _returnValue.setDiagAddress( mapExternl2Internal( pECUIdentifier.getDiagAddress() ) );
        _returnValue.setBaseVariant( pECUIdentifier.getBaseVariant() );

        return _returnValue;
    }

    @Override
    public RootCertStatusInternal mapExternl2Internal(RootCertStatus pRootCertStatus) {
        if ( pRootCertStatus == null ) {
            return null;
        }

        RootCertStatusInternal _returnValue = new RootCertStatusInternal();

        _returnValue.setName( pRootCertStatus.getAsString() );
        _returnValue.setStatus( pRootCertStatus.getStatus() );

        return _returnValue;
    }

    /**
     * A null library version or LH number yields a null part, not a null SWTVersionInternal.
     */
    @Override
    public SWTVersionInternal mapExternl2Internal(SWTVersion pSWTVersion) {
        if ( pSWTVersion == null ) {
            return null;
        }

        SWTVersionInternal _returnValue = new SWTVersionInternal();

        _returnValue.setSWTLibVersion( mapExternl2Internal( pSWTVersion.getSWTLibVersion() ) );
        _returnValue.setLHnumber( mapExternl2Internal( pSWTVersion.getLHnumber() ) );

        return _returnValue;
    }

    @Override
    public SWTLibVersionInternal mapExternl2Internal(SWTLibVersion pSWTLibVersion) {
        if ( pSWTLibVersion == null ) {
            return null;
        }

        SWTLibVersionInternal _returnValue = new SWTLibVersionInternal();

        _returnValue.setMajorVersion( pSWTLibVersion.getMajorVersion() );
        _returnValue.setMinorVersion( pSWTLibVersion.getMinorVersion() );
        _returnValue.setPatchNumber( pSWTLibVersion.getPatchNumber() );
        _returnValue.setIndex( pSWTLibVersion.getIndex() );

        return _returnValue;
    }

    @Override
    public LHNumberInternal mapExternl2Internal(LHNumber pLHNumber) {
        if ( pLHNumber == null ) {
            return null;
        }

        LHNumberInternal _returnValue = new LHNumberInternal();

        _returnValue.setDocNumber( pLHNumber.getDocNumber() );
        _returnValue.setSubDocNumber( pLHNumber.getSubDocNumber() );
        _returnValue.setDocVersionNumber( pLHNumber.getDocVersionNumber() );

        return _returnValue;
    }

    /**
     * A null list gives null. Otherwise an ArrayList sized to the input receives one mapped
     * element per source element, in the same order. A null element becomes a null entry instead
     * of being dropped, so [ecuA, null] maps to the two-element list [mappedA, null].
     */
    protected List<SWTECUInternal> sWTECUListToSWTECUInternalList(List<SWTECU> list) {
        if ( list == null ) {
            return null;
        }

        List<SWTECUInternal> list1 = new ArrayList<SWTECUInternal>( list.size() );
        for ( SWTECU sWTECU : list ) {
            list1.add( mapExternl2Internal( sWTECU ) );
        }

        return list1;
    }

    /**
     * Same element-by-element mapping for ECU identifiers, used for the non-responded ECUs of an
     * action.
     */
    protected List<ECUIdentifierInternal> eCUIdentifierListToECUIdentifierInternalList(List<ECUIdentifier> list) {
        if ( list == null ) {
            return null;
        }

        List<ECUIdentifierInternal> list1 = new ArrayList<ECUIdentifierInternal>( list.size() );
        for ( ECUIdentifier eCUIdentifier : list ) {
            list1.add( mapExternl2Internal( eCUIdentifier ) );
        }

        return list1;
    }

    /**
     * Same element-by-element mapping for applications, called from the SWTECU overload.
     */
    protected List<SWTApplicationInternal> sWTApplicationListToSWTApplicationInternalList(List<SWTApplication> list) {
        if ( list == null ) {
            return null;
        }

        List<SWTApplicationInternal> list1 = new ArrayList<SWTApplicationInternal>( list.size() );
        for ( SWTApplication sWTApplication : list ) {
            list1.add( mapExternl2Internal( sWTApplication ) );
        }

        return list1;
    }
}
