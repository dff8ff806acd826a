/*
 * Implements both directions of the secure-coding configuration mapping by hand, and the two
 * methods mirror each other field for field. Nested settings (backend NCD calculation, backend
 * signature, NCD recalculation and the SWL authentication type) go through the inherited
 * overloads, which forward to the per-type mappers. The directory, polling timeout, retries and
 * connection timeout are copied directly. Null input yields null, and the two URL lists are copied
 * into new ArrayLists, so the result does not share a URL list with its input.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;

import java.util.ArrayList;
import java.util.List;

public class SecureCodingConfigMapperImpl extends SecureCodingConfigMapper {

  @Override
  public SecureCodingConfig mapToInternal(SecureCodingConfigCto externalInput) {
    if(externalInput == null) {
      return null;
    }
    SecureCodingConfig result = new SecureCodingConfig();
    result.setBackendNcdCalculation(mapToInternal(externalInput.getBackendNcdCalculation()));
    result.setBackendSignature(mapToInternal(externalInput.getBackendSignature()));
    result.setNcdRecalculation(mapToInternal(externalInput.getNcdRecalculation()));
    result.setNcdDirectory(externalInput.getNcdDirectory());
    // A null URL list is skipped, leaving the field as the new object starts with it; otherwise,
    // for example, two URLs are copied into a separate two-element list.
    List<String> swlSecBackendUrlsExternal = externalInput.getSwlSecBackendUrls();
    if(swlSecBackendUrlsExternal != null)
      result.setSwlSecBackendUrls(new ArrayList<>(swlSecBackendUrlsExternal));
    List<String> scbUrlsExternal = externalInput.getScbUrls();
    if(scbUrlsExternal != null)
      result.setScbUrls(new ArrayList<>(scbUrlsExternal));
    result.setScbPollingTimeout(externalInput.getScbPollingTimeout());
    result.setRetries(externalInput.getRetries());
    result.setConnectionTimeout(externalInput.getConnectionTimeout());
    result.setAuthenticationTypeSWL(mapToInternal(externalInput.getAuthenticationTypeSWL()));
    return result;
  }

  @Override
  public SecureCodingConfigCto mapToCto(SecureCodingConfig internalInput) {
    if(internalInput == null) {
      return null;
    }
    SecureCodingConfigCto result = new SecureCodingConfigCto();
    result.setBackendNcdCalculation(mapToEto(internalInput.getBackendNcdCalculation()));
    result.setBackendSignature(mapToEto(internalInput.getBackendSignature()));
    result.setNcdRecalculation(mapToEto(internalInput.getNcdRecalculation()));
    result.setNcdDirectory(internalInput.getNcdDirectory());
    // Same null check and list copy in the reverse direction.
    List<String> swlSecBackendUrlsInternal = internalInput.getSwlSecBackendUrls();
    if(swlSecBackendUrlsInternal != null)
      result.setSwlSecBackendUrls(new ArrayList<>(swlSecBackendUrlsInternal));
    List<String> scbUrlsInternal = internalInput.getScbUrls();
    if(scbUrlsInternal != null)
      result.setScbUrls(new ArrayList<>(scbUrlsInternal));
    result.setScbPollingTimeout(internalInput.getScbPollingTimeout());
    result.setRetries(internalInput.getRetries());
    result.setConnectionTimeout(internalInput.getConnectionTimeout());
    result.setAuthenticationTypeSWL(mapToEto(internalInput.getAuthenticationTypeSWL()));
    return result;
  }

}
