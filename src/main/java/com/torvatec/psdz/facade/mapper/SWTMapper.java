/*
 * Declares conversions from the public SWT data types, ECU identifiers and diagnostic addresses
 * into their Internal counterparts. All are overloads of one method name, so the argument's static
 * type selects the conversion. The bodies are left to MapStruct, which copies properties with
 * matching names. Where a property's type is the parameter of another overload here, MapStruct can
 * use that overload for it. The Mapping annotations cover the types whose value is read from a
 * differently named source property.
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

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class SWTMapper {

    /**
     * Mappers.getMapper loads the class named SWTMapperImpl in this package and returns a new
     * instance of it, so the abstract methods need that implementation at run time.
     */
    public static final SWTMapper INSTANCE = Mappers.getMapper(SWTMapper.class);
    
    /**
     * Conversions run in one direction only, from the public type to its Internal form; no reverse
     * method is declared.
     */
    public abstract SWTActionInternal mapExternl2Internal(SWTAction ext);
    public abstract SWTApplicationInternal mapExternl2Internal(SWTApplication ext);
    public abstract SWTApplicationIDInternal mapExternl2Internal(SWTApplicationID ext);
    
    /**
     * Reads the source's offsetAsInt property through getOffsetAsInt and writes it to the target's
     * offset property.
     */
    @Mapping(target = "offset", source = "offsetAsInt")
    public abstract DiagAddressInternal mapExternl2Internal(DiagAddress ext);

    /**
     * For this and the other status and type classes below, the target's name comes from the
     * source's asString property, read through getAsString.
     */
    @Mapping(target = "name", source = "asString")
    public abstract FSCSStatusInternal mapExternl2Internal(FSCSStatus ext);
    
    @Mapping(target = "name", source = "asString")
    public abstract FSCSCertStatusInternal mapExternl2Internal(FSCSCertStatus ext);
    
    @Mapping(target = "name", source = "asString")
    public abstract SWTTypeInternal mapExternl2Internal(SWTType ext);

    
    @Mapping(target = "name", source = "asString")
    public abstract SWTActionTypeInternal mapExternl2Internal(SWTActionType ext);

    
    @Mapping(target = "name", source = "asString")
    public abstract SWSigStatusInternal mapExternl2Internal(SWSigStatus ext);

    /**
     * This method has no Mapping annotation, so its properties are matched by name only.
     */
    public abstract SWTECUInternal mapExternl2Internal(SWTECU ext);
    
    public abstract ECUIdentifierInternal mapExternl2Internal(ECUIdentifier ext);

    @Mapping(target = "name", source = "asString")
    public abstract RootCertStatusInternal mapExternl2Internal(RootCertStatus ext);
    
    public abstract SWTVersionInternal mapExternl2Internal(SWTVersion ext);

    public abstract SWTLibVersionInternal mapExternl2Internal(SWTLibVersion ext);
    
    public abstract LHNumberInternal mapExternl2Internal(LHNumber ext);
    
}
