package com.torvatec.psdz.securecoding.backend.data;

public class CheckSwlSecurityPermissionRequestParameter {
}
