package com.torvatec.psdz.securecoding.bf;

public class SecureCodingServiceBF {
}
