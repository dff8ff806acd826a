package com.torvatec.psdz.securecoding.backend.ba.impl;

public class SwlSecExecutorBAImpl {
}
