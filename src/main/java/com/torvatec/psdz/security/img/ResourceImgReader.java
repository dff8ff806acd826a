package com.torvatec.psdz.security.img;

import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;

/**
 * Reader of the meta data that the security library keeps in its resource image. The image and its
 * decoding are not part of this build, so every request reports the image as not available.
 */
public class ResourceImgReader {

    public byte[] getMetaData(String pId) {
        throw new SecLibSecurityException(SecLibErrorCodes.RESOURCE_IMAGE_NOT_AVAILABLE, pId);
    }
}
