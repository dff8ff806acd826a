package com.torvatec.psdz.api.data;

import java.util.Objects;

import javax.annotation.Nonnull;

/**
 * Selects the ODX project and vehicle information to work with without a vehicle connection. The
 * vehicle information starts with the series group, e.g. "F010".
 */
public class TargetSelector {

    private final String mProject;
    private final String mVehicleInfo;

    public TargetSelector(@Nonnull String pProject, @Nonnull String pVehicleInfo) {
        mProject = Objects.requireNonNull(pProject, "pProject");
        mVehicleInfo = Objects.requireNonNull(pVehicleInfo, "pVehicleInfo");
    }

    public String getProject() {
        return mProject;
    }

    public String getVehicleInfo() {
        return mVehicleInfo;
    }

    @Override
    public boolean equals(Object pObj) {
        if (!(pObj instanceof TargetSelector)) {
            return false;
        }
        TargetSelector other = (TargetSelector) pObj;
        return mProject.equals(other.mProject) && mVehicleInfo.equals(other.mVehicleInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mProject, mVehicleInfo);
    }

    @Override
    public String toString() {
        return "TargetSelector[project=" + mProject + ", vehicleInfo=" + mVehicleInfo + "]";
    }
}
