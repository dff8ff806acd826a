package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.exceptions.PSdZTalGenerationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * The problems found while generating a TAL. Each entry has an id that TAL lines refer to as
 * their cause; getNextExceptionId numbers them from 1.
 */
public class TalGenerationReport {

    private final List<PSdZTalGenerationException> mThrowables = new ArrayList<>();

    public int getNextExceptionId() {
        return mThrowables.size() + 1;
    }

    public void addThrowable(@Nonnull PSdZTalGenerationException pThrowable) {
        mThrowables.add(pThrowable);
    }

    public List<PSdZTalGenerationException> getThrowables() {
        return Collections.unmodifiableList(mThrowables);
    }

    public boolean isEmpty() {
        return mThrowables.isEmpty();
    }

    @Override
    public String toString() {
        return "TalGenerationReport" + mThrowables;
    }
}
