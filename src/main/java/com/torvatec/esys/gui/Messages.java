package com.torvatec.esys.gui;

/**
 * Texts of the GUI. They share the bundle of {@link com.torvatec.esys.commons.Messages}.
 */
public final class Messages {

    private Messages() {
    }

    /**
     * @return the label text of the key
     */
    public static String getString(String key) {
        return com.torvatec.esys.commons.Messages.getString(key);
    }

    /**
     * @return the text of the key with its arguments filled in, without the key
     */
    public static String getString(String key, Object[] args) {
        return com.torvatec.esys.commons.Messages.getString(key, args, com.torvatec.esys.commons.Messages.GUI_MSG_SHORT);
    }

    /**
     * @param type one of the message types of {@link com.torvatec.esys.commons.Messages}
     */
    public static String getString(String key, Object[] args, int type) {
        return com.torvatec.esys.commons.Messages.getString(key, args, type);
    }

    /**
     * @return the label text of the key
     */
    public static String getLabel(String key) {
        return com.torvatec.esys.commons.Messages.getString(key, null, com.torvatec.esys.commons.Messages.LABEL);
    }
}
