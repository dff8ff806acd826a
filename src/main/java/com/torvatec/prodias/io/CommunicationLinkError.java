package com.torvatec.prodias.io;

/**
 * Why a link ended.
 */
public enum CommunicationLinkError {
    /** The driver process or connection is gone. */
    LINK_DEAD,
    /** The link reported an error and closed. */
    LINK_ERROR
}
