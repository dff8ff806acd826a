package com.torvatec.psdz.securecoding.backend.data;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import java.util.List;

public class SwlSecRequestParameter {

    public SwlSecRequestParameter(SecurityBackendRequestId p0, List<String> p1, String p2, String p3, VIN p4, int p5, int p6, AuthenticationType p7) {
        mArg0 = p0;
        mArg1 = p1;
        mArg2 = p2;
        mArg3 = p3;
        mArg4 = p4;
        mArg5 = p5;
        mArg6 = p6;
        mArg7 = p7;
    }

    public SwlSecRequestParameter() {
    }

    private AuthenticationType mArg7;

    private int mArg6;

    private int mArg5;

    private VIN mArg4;

    private String mArg3;

    private String mArg2;

    private List<String> mArg1;

    private SecurityBackendRequestId mArg0;
}
