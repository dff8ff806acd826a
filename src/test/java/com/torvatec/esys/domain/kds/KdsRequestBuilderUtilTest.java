/*
 * Builds three re-pairing requests from one FeatureRequestBuilder, changing only the
 * feature-specific fields between builds, and checks that each built request keeps its own fields.
 */
package com.torvatec.esys.domain.kds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.torvatec.esys.domain.kds.model.KdsFeatureIdConstants;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestBuilder;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureSpecificFieldCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SfaLinkTypeEto;

/** Builds the re-pairing requests of two clients with one builder, as the KDS token logic does. */
class KdsRequestBuilderUtilTest {

    @Test
    void buildsOneVehicleBoundRequestPerClientWithOnlyTheGivenKeys() {
        FeatureRequestBuilder builder = KdsRequestBuilderUtil
                .getFeatureRequestBuilder(new FeatureIdCto(KdsFeatureIdConstants.RE_PAIRING.getLong()));

        // createFeatureSpecificField puts its three arguments into fields 1, 2 and 3 and leaves
        // out null ones: ("AA", "C1", null) gives [1:AA, 2:C1], and (null, null, "list") gives
        // [3:list].
        FeatureRequestCto first = builder.withFeatureSpecificFields(KdsRequestBuilderUtil.createFeatureSpecificField("AA", "C1", null)).build();
        FeatureRequestCto second = builder.withFeatureSpecificFields(KdsRequestBuilderUtil.createFeatureSpecificField("AA", "C2", null)).build();
        FeatureRequestCto masterOnly = builder.withFeatureSpecificFields(KdsRequestBuilderUtil.createFeatureSpecificField("AA", null, null)).build();

        // The builder from getFeatureRequestBuilder gives a VIN link type and enable type -1, and
        // the RE_PAIRING id comes out as 0x000B02.
        assertEquals(SfaLinkTypeEto.VIN, first.getLinkType());
        assertEquals(-1, first.getEnableType());
        assertEquals(new FeatureIdCto(0x000B02L), first.getFeatureId());
        // This is checked after second and masterOnly were built from the same builder, so later
        // builds must not change first.
        assertEquals(List.of(new FeatureSpecificFieldCto(1, "AA"), new FeatureSpecificFieldCto(2, "C1")), first.getFeatureSpecificFields());
        assertEquals("C2", second.getFeatureSpecificFields().get(1).getFieldValue());
        // withFeatureSpecificFields replaces the earlier fields rather than adding to them, so
        // masterOnly has only field 1.
        assertEquals(List.of(new FeatureSpecificFieldCto(1, "AA")), masterOnly.getFeatureSpecificFields());
        assertEquals(List.of(new FeatureSpecificFieldCto(3, "list")), KdsRequestBuilderUtil.createFeatureSpecificField(null, null, "list"));
    }
}
