/*
 * Exposes read-only views of a vehicle's identity: an id, a diagnostic address string, a string
 * form, a network address and a URL.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;

import java.net.InetAddress;

public interface VehicleId {
   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
   String getId();

   @PsdzCaller(PsdzCallerConstants.ESYS)
   String getDiagAddressString();

   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
   String getAsString();

   /**
    * The only accessor that returns a java.net.InetAddress rather than a string; CASCADE is its
    * only listed caller.
    */
   @PsdzCaller(PsdzCallerConstants.CASCADE)
   InetAddress getInetAddress();

   @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
   String getURL();
}
