/*
 * Fills in SGBMIDMapper's array conversions by mapping each element with the inherited
 * single-value methods into a new array of the same length.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.to.SGBMIDCto;

public class SGBMIDMapperImpl extends SGBMIDMapper {

   public SGBMID[] mapToInternals(SGBMIDCto[] pSgbmidCto) {
      // A null array gives null and an empty array gives a new empty array; a null element comes
      // out as null at the same index.
      if (pSgbmidCto == null) {
         return null;
      } else {
         SGBMID[] sGBMIDTmp = new SGBMID[pSgbmidCto.length];
         int outputIndex = 0;
         SGBMIDCto[] ctos = pSgbmidCto;
         int length = pSgbmidCto.length;

         // Both indexes advance together, so the output index always equals the input index and
         // element order is kept.
         for(int inputIndex = 0; inputIndex < length; ++inputIndex) {
            SGBMIDCto sGBMIDCto = ctos[inputIndex];
            sGBMIDTmp[outputIndex] = this.mapToInternal(sGBMIDCto);
            ++outputIndex;
         }

         return sGBMIDTmp;
      }
   }

   public SGBMIDCto[] mapToCtos(SGBMID[] pSgbmid) {
      if (pSgbmid == null) {
         return null;
      } else {
         SGBMIDCto[] sGBMIDCtoTmp = new SGBMIDCto[pSgbmid.length];
         int outputIndex = 0;
         SGBMID[] sgbmids = pSgbmid;
         int length = pSgbmid.length;

         for(int inputIndex = 0; inputIndex < length; ++inputIndex) {
            SGBMID sGBMID = sgbmids[inputIndex];
            sGBMIDCtoTmp[outputIndex] = this.mapToCto(sGBMID);
            ++outputIndex;
         }

         return sGBMIDCtoTmp;
      }
   }
}
