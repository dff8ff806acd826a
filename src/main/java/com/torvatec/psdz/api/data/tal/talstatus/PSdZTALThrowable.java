/*
 * Failure cause wrapping a throwable raised while a TAL element was processed; the constructor
 * chosen decides code and arguments. A plain throwable becomes SYSTEM_ERROR__ with its message as
 * the only argument, an MCD error exception is kept for message and ID lookup, and a PSdZ runtime
 * exception has its message ID mapped to a PSdZ code with its own args. The wrapped throwable's
 * stack trace supplies the source class and package used for localisation.
 */
package com.torvatec.psdz.api.data.tal.talstatus;

import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.codes.PSdZCodes;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.exceptions.ClassAndPackageDataBean;
import com.torvatec.psdz.common.base.exceptions.ExceptionHandler;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PSdZTALThrowable extends FailureCause {

    private Throwable mThrowable = null;

    public PSdZTALThrowable(@Nonnull Throwable pThrowable, @Nonnull TALElement pTalElement,
            @Nullable String pID) {
        // The throwable's message is the single message argument and may be null.
        super(pTalElement, pID, PSdZErrorCodes.SYSTEM_ERROR__, pThrowable.getMessage());
        this.mThrowable = pThrowable;
    }

    public PSdZTALThrowable(@Nonnull PSdZMCDErrorException pPsdZMCDException, @Nonnull TALElement pTalElement,
            @Nullable String pID) {
        // A null pID keeps the default ID, as in the other two constructors.
        super(pTalElement, pID, pPsdZMCDException);
        this.mThrowable = pPsdZMCDException;
    }

    public PSdZTALThrowable(@Nonnull PSdZRuntimeException pPsdZException, @Nonnull TALElement pTalElement,
            @Nullable String pID) {
        // Mapping the message ID back to a code makes getMessage and getMessageId follow that
        // code.
        super(pTalElement, pID, PSdZCodes.getPSdZCode(pPsdZException.getMessageId()), pPsdZException.getArgs());
        this.mThrowable = pPsdZException;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    @Override
    public String toString() {
        return "PSdZTALThrowable [mThrowable=" + mThrowable + ", toString()=" + super.toString() + "]";
    }

    @Override
    protected String getSourceClassName() {
        // Each call walks the wrapped throwable's stack trace again to find the calling class.
        final ClassAndPackageDataBean classAndPackage = ExceptionHandler
                .extractClassAndPackageOfCaller(mThrowable.getStackTrace());

        // An empty string is returned when no caller could be extracted; the package getter does
        // the same.
        return classAndPackage != null ? classAndPackage.getClassName() : "";
    }

    @Override
    protected String getSourcePackageName() {
        final ClassAndPackageDataBean classAndPackage = ExceptionHandler
                .extractClassAndPackageOfCaller(mThrowable.getStackTrace());

        return classAndPackage != null ? classAndPackage.getPackage() : "";
    }
}
