package com.torvatec.psdz.securitybackend.communication.data.json;

/** The JSON body a security backend sends with an error: {"errorCode": ..., "errorMsg": "..."} (read with Gson). */
public class JsonErrorResponse {

    private String errorCode;
    private String errorMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
