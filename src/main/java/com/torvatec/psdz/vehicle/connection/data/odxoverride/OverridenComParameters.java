/*
 * Collects com parameter overrides in a LinkedHashSet, so iteration follows insertion order.
 * getOverride returns the live set, so callers' changes affect this holder.
 */
package com.torvatec.psdz.vehicle.connection.data.odxoverride;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class OverridenComParameters {

  private final HashSet<ComParameterToOverride> override = new LinkedHashSet<>();

  public void add(ComParameterToOverride comParameterToOverride) {
    override.add(comParameterToOverride);
  }

  public HashSet<ComParameterToOverride> getOverride() {
    return override;
  }
}
