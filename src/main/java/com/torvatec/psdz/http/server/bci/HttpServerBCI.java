package com.torvatec.psdz.http.server.bci;
import com.torvatec.psdz.api.data.ServerStatus;

public interface HttpServerBCI {

    boolean start();

    boolean stop();

    ServerStatus getStatus();
}
