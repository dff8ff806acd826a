package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.common.base.codes.PSdZCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;

/**
 * Maps a localizable message between its internal form (library code and arguments) and the
 * transfer form (message id and arguments). Null gives null.
 */
public final class LocalizableMessageMapper {

    private LocalizableMessageMapper() {
    }

    /**
     * The message id of the transfer object names the library code again.
     */
    public static LocalizableMessage mapEntityTo(LocalizableMessageTo pMessageTo) {
        if (pMessageTo == null) {
            return null;
        }
        return new LocalizableMessage(PSdZCodes.getPSdZCode(pMessageTo.getMessageId()), pMessageTo.getArgs());
    }

    public static LocalizableMessageTo mapToEntity(LocalizableMessage pMessage) {
        if (pMessage == null) {
            return null;
        }
        return new LocalizableMessageTo(pMessage.getMessageId(), pMessage.getArgs());
    }
}
