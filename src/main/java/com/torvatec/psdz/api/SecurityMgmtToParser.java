/*
 * Converts security-management transfer objects to and from XML strings: parseXML and getAsXml
 * handle SecurityMgmtGenericCto, and parseCertStatus and buildCertStatusAsXml handle
 * SecurityOverallResultCto.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.certificate.SecurityMgmtGenericCto;
import com.torvatec.psdz.api.data.certificate.SecurityOverallResultCto;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import javax.annotation.Nonnull;

/**
 * The registry binds this interface to the named implementor as a SINGLETON.
 */
@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.CertMgmtToParserBF", scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface SecurityMgmtToParser extends Service {
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
   <T> SecurityMgmtGenericCto<?> parseXML(@Nonnull String xml);

   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
   <T> String getAsXml(@Nonnull SecurityMgmtGenericCto<T> cto);

   /**
    * Unlike the generic pair, the status pair lists ESYS as its only caller.
    */
   @PsdzCaller(PsdzCallerConstants.ESYS)
   <T> String buildCertStatusAsXml(@Nonnull SecurityOverallResultCto<T> result);

   @PsdzCaller(PsdzCallerConstants.ESYS)
   <T> SecurityOverallResultCto<T> parseCertStatus(@Nonnull String xml);
}
