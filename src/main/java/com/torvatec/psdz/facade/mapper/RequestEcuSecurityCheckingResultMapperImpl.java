/*
 * Implements the abstract conversions of RequestEcuSecurityCheckingResultMapper by hand. Each
 * top-level method copies the max-waiting-time map and the failed-ECU set, and rebuilds every key
 * and element through the per-item methods. Those methods use the inherited helpers for the ECU
 * identifier and the cause message. Every method returns null for a null argument.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.RequestEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.certificate.management.data.RequestEcuSecCheckingResult;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RequestEcuSecurityCheckingResultMapperImpl extends RequestEcuSecurityCheckingResultMapper {

   /**
    * Fills a fresh internal result through its setters instead of a constructor, so only the two
    * properties set below are copied.
    */
   public RequestEcuSecCheckingResult mapEntityTo(RequestEcuSecCheckingResultCto pRequestEcuSecCheckingResultCto) {
      if (pRequestEcuSecCheckingResultCto == null) {
         return null;
      } else {
         RequestEcuSecCheckingResult requestEcuSecCheckingResult = new RequestEcuSecCheckingResult();
         // Only the ECUIdentifierCto keys are converted; the Integer waiting times are put into
         // the new map as they are.
         requestEcuSecCheckingResult.setEcuSecCheckingMaxWaitingTimes(
               this.eCUIdentifierCtoIntegerMapToECUIdentifierIntegerMap(pRequestEcuSecCheckingResultCto.getEcuSecCheckingMaxWaitingTimes()));
         requestEcuSecCheckingResult.setFailedEcus(this.internaluse(pRequestEcuSecCheckingResultCto.getFailedEcus()));
         return requestEcuSecCheckingResult;
      }
   }

   public RequestEcuSecCheckingResultCto mapToEntity(RequestEcuSecCheckingResult pRequestEcuSecCheckingResult) {
      if (pRequestEcuSecCheckingResult == null) {
         return null;
      } else {
         RequestEcuSecCheckingResultCto requestEcuSecCheckingResultCto = new RequestEcuSecCheckingResultCto();
         requestEcuSecCheckingResultCto.setEcuSecCheckingMaxWaitingTimes(
               this.eCUIdentifierIntegerMapToECUIdentifierCtoIntegerMap(pRequestEcuSecCheckingResult.getEcuSecCheckingMaxWaitingTimes()));
         requestEcuSecCheckingResultCto.setFailedEcus(this.internaluse2(pRequestEcuSecCheckingResult.getFailedEcus()));
         return requestEcuSecCheckingResultCto;
      }
   }

   public Set<EcuFailureResponse> internaluse(Set<EcuFailureResponseCto> pValue) {
      if (pValue == null) {
         return null;
      } else {
         // The capacity lets the set hold all elements without rehashing at the default 0.75 load
         // factor, and it is never below 16. For example, 30 elements give (int)(30/0.75)+1 = 41,
         // while 5 elements give 7, so 16 is used.
         Set<EcuFailureResponse> set = new HashSet<>(Math.max((int)(pValue.size() / 0.75F) + 1, 16));

         for (EcuFailureResponseCto ecuFailureResponseCto : pValue) {
            // Elements that map to equal EcuFailureResponse objects collapse into one, so the
            // result can be smaller than the input; a null element maps to a null entry.
            set.add(this.internaluse(ecuFailureResponseCto));
         }

         return set;
      }
   }

   public EcuFailureResponse internaluse(EcuFailureResponseCto pValue) {
      if (pValue == null) {
         return null;
      } else {
         EcuFailureResponse ecuFailureResponse = new EcuFailureResponse();
         ecuFailureResponse.setEcu(this.mapEcuIdentifierCtoToInternal(pValue.getEcu()));
         // Passing a LocalizableMessageTo selects the static internaluse6 overload that returns a
         // LocalizableMessage.
         ecuFailureResponse.setCause(RequestEcuSecurityCheckingResultMapper.internaluse6(pValue.getCause()));
         return ecuFailureResponse;
      }
   }

   public Set<EcuFailureResponseCto> internaluse2(Set<EcuFailureResponse> pValue) {
      if (pValue == null) {
         return null;
      } else {
         Set<EcuFailureResponseCto> set = new HashSet<>(Math.max((int)(pValue.size() / 0.75F) + 1, 16));

         for (EcuFailureResponse ecuFailureResponse : pValue) {
            // Uses the same capacity rule and the same collapsing of duplicates as the
            // Cto-to-internal set method above.
            set.add(this.internaluse2(ecuFailureResponse));
         }

         return set;
      }
   }

   public EcuFailureResponseCto internaluse2(EcuFailureResponse pValue) {
      if (pValue == null) {
         return null;
      } else {
         EcuFailureResponseCto ecuFailureResponseCto = new EcuFailureResponseCto();
         ecuFailureResponseCto.setEcu(this.mapEcuIdentifierToCto(pValue.getEcu()));
         // Here the argument is a LocalizableMessage, so the overload returning
         // LocalizableMessageTo is chosen.
         ecuFailureResponseCto.setCause(RequestEcuSecurityCheckingResultMapper.internaluse6(pValue.getCause()));
         return ecuFailureResponseCto;
      }
   }

   protected Map<ECUIdentifier, Integer> eCUIdentifierCtoIntegerMapToECUIdentifierIntegerMap(Map<ECUIdentifierCto, Integer> map) {
      if (map == null) {
         return null;
      } else {
         Map<ECUIdentifier, Integer> map1 = new HashMap<>(Math.max((int)(map.size() / 0.75F) + 1, 16));

         for (Map.Entry<ECUIdentifierCto, Integer> entry : map.entrySet()) {
            ECUIdentifier key = this.mapEcuIdentifierCtoToInternal(entry.getKey());
            Integer value = entry.getValue();
            // If two Cto keys convert to equal ECUIdentifier keys, the entry visited later
            // overwrites the earlier one. Which entry comes later follows the source map's
            // iteration order.
            map1.put(key, value);
         }

         return map1;
      }
   }

   protected Map<ECUIdentifierCto, Integer> eCUIdentifierIntegerMapToECUIdentifierCtoIntegerMap(Map<ECUIdentifier, Integer> map) {
      if (map == null) {
         return null;
      } else {
         // The map is sized with the same formula as the sets; for example, 12 entries give
         // (int)(12/0.75)+1 = 17.
         Map<ECUIdentifierCto, Integer> map1 = new HashMap<>(Math.max((int)(map.size() / 0.75F) + 1, 16));

         for (Map.Entry<ECUIdentifier, Integer> entry : map.entrySet()) {
            ECUIdentifierCto key = this.mapEcuIdentifierToCto(entry.getKey());
            Integer value = entry.getValue();
            map1.put(key, value);
         }

         return map1;
      }
   }
   
}
