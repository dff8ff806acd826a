/*
 * Turns a LocalizableMessageTo into text for a language id by checking its inputs and then making
 * one LanguageMapper.map call. The message id and arguments from the transfer object are passed
 * along with the runtime package and class name of this facade as caller information.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.MessageLocalizer;
import com.torvatec.psdz.api.localization.LanguageMapper;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.common.base.Precondition;

/**
 * MessageLocalizer implementation. Resolves localized messages through the language mapper.
 */
public class MessageLocalizerBF implements MessageLocalizer {

  private final LanguageMapper mLanguageMapper;

  public MessageLocalizerBF(LanguageMapper pLanguageMapper) {
    super();
    mLanguageMapper = pLanguageMapper;
  }

  public String getLocalizedMessage(String pLanguageId, LocalizableMessageTo pLocalizableMessageTo) {

    // Both checks run before any mapping, so a null message or message id is rejected here and
    // never reaches the mapper.
    Precondition.notNull(pLocalizableMessageTo, "LocalizableMessageTo");
    Precondition.notNull(pLocalizableMessageTo.getMessageId(), "psdzCode");

    // this facade's own package and class are passed as caller information
    String mPackageName = this.getClass().getPackage().getName();
    // getClass() gives the runtime class, so a subclass in another package would pass its own
    // package and simple name, not MessageLocalizerBF's.
    String mClassName = this.getClass().getSimpleName();

    return mLanguageMapper.map(pLanguageId, pLocalizableMessageTo.getMessageId(),
        pLocalizableMessageTo.getArgs(), mPackageName, mClassName);
  }

}
