/*
 * Pairs the logic and knowledge-base version strings of the KIS data as a value object. equals and
 * hashCode compare both strings null-safely, and toString labels them AL and WB.
 */
package com.torvatec.psdz.api.data;

import java.util.Objects;

/**
 * Version of the KIS evaluation data: the logic (AL) and knowledge base (WB) versions.
 */
public class KISVersion {

    private final String mLogicVersion;
    private final String mKnowledgeBaseVersion;

    /**
     * Nothing is validated: either version may be null, and two nulls compare equal.
     */
    public KISVersion(String pLogicVersion, String pKnowledgeBaseVersion) {
        mLogicVersion = pLogicVersion;
        mKnowledgeBaseVersion = pKnowledgeBaseVersion;
    }

    public String getLogicVersion() {
        return mLogicVersion;
    }

    public String getKnowledgeBaseVersion() {
        return mKnowledgeBaseVersion;
    }

    @Override
    public boolean equals(Object pObj) {
        if (!(pObj instanceof KISVersion)) {
            return false;
        }
        KISVersion other = (KISVersion) pObj;
        return Objects.equals(mLogicVersion, other.mLogicVersion)
                && Objects.equals(mKnowledgeBaseVersion, other.mKnowledgeBaseVersion);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mLogicVersion, mKnowledgeBaseVersion);
    }

    @Override
    public String toString() {
        return "KISVersion[AL=" + mLogicVersion + ", WB=" + mKnowledgeBaseVersion + "]";
    }
}
