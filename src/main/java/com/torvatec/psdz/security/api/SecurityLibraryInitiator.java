package com.torvatec.psdz.security.api;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Security Service Provider Class
 */
public class SecurityLibraryInitiator {

    /**
     * Each service is cached in a static field, so one instance per service is shared by every
     * caller that uses this class loader.
     */
    private static AuSSecurity mAuSSecurity;
    private static FzgSecurity mFzgSecurity;
    private static KISSecurity mKISSecurity;
    private static XMLSecurity mXMLSecurity;
    /**
     * There is one path pair for all four services. Fetching any service with new paths overwrites
     * it, so a later call for another service with its earlier paths counts as a change and
     * creates that service again.
     */
    private static File mPathSecFiles;
    private static File mPathTLD;

    /**
     * attempt to initialize the specified service
     *
     * @param pInterface interface of the requested service
     * @param pPathTLD directory with TLDs
     * @param pPathKeyFiles directory with keys
     * @return the created service
     */
    private static Object initialize(Class<?> pInterface, File pPathTLD, File pPathKeyFiles) {
        Class<?> serviceClazz = null;
        Method serviceFactory = null;
        Object service = null;
        try {

            // The factory is loaded by name, so the api classes compile without the
            // implementation. At runtime it must be on the classpath, or ClassNotFoundException is
            // wrapped below.
            serviceClazz = Class.forName("com.torvatec.psdz.security.impl.ServiceFactory");
            // getMethod finds only public methods, so the factory must declare a public
            // createService(Class, File, File).
            serviceFactory = serviceClazz.getMethod("createService", new Class[] { Class.class, File.class, File.class });
            // The null target works only for a static method; for an instance method invoke throws
            // NullPointerException, which the RuntimeException branch wraps.
            service = serviceFactory.invoke(null, pInterface, pPathTLD, pPathKeyFiles);
        } catch (ClassNotFoundException cnfe) {
            // Every failure is wrapped with the same error code and keeps the original as its
            // cause. This method declares no throws, so SecLibArgumentException must be unchecked.
            throw new SecLibArgumentException(SecLibErrorCodes.SEC_LIB_SERVICE_INITIATION_ERROR, cnfe);
        } catch (NoSuchMethodException nsme) {
            throw new SecLibArgumentException(SecLibErrorCodes.SEC_LIB_SERVICE_INITIATION_ERROR, nsme);
        } catch (SecurityException se) {
            throw new SecLibArgumentException(SecLibErrorCodes.SEC_LIB_SERVICE_INITIATION_ERROR, se);
        } catch (IllegalAccessException ilae) {
            throw new SecLibArgumentException(SecLibErrorCodes.SEC_LIB_SERVICE_INITIATION_ERROR, ilae);
        } catch (IllegalArgumentException iae) {
            throw new SecLibArgumentException(SecLibErrorCodes.SEC_LIB_SERVICE_INITIATION_ERROR, iae);
        } catch (InvocationTargetException ite) {
            // InvocationTargetException holds as its cause whatever createService itself threw.
            throw new SecLibArgumentException(SecLibErrorCodes.SEC_LIB_SERVICE_INITIATION_ERROR, ite);
        } catch (RuntimeException e) {
            // This catch must stay last. SecurityException and IllegalArgumentException are
            // RuntimeExceptions, and a broader catch above them would make their catches
            // unreachable, which the compiler rejects.
            throw new SecLibArgumentException(SecLibErrorCodes.SEC_LIB_SERVICE_INITIATION_ERROR, e);
        }
        // If the factory returns null, the getter caches null and creates the service again on its
        // next call.
        return service;
    }

    /**
     * check if path has changed
     *
     * @param pPathTLD directory with TLDs
     * @param pPathKeyFiles directory with keys
     * @return true if a path is null or differs from the cached one
     */
    private static boolean filePathHasChanged(File pPathTLD, File pPathKeyFiles) {
        // Paths are compared by reference, not with equals, so a new File for the same path counts
        // as a change. A null path always counts as changed, so passing null creates a new service
        // on every call.
        return pPathTLD == null || pPathKeyFiles == null || (pPathTLD != mPathTLD) || (pPathKeyFiles != mPathSecFiles);
    }

    /**
     * Load new AuSSecurity service only if file paths are changed
     *
     * @param pPathTLD directory with TLDs
     * @param pPathKeyFiles directory with keys
     * @return instance of specified service
     */
    public static AuSSecurity getAuSSecurity(File pPathTLD, File pPathKeyFiles) {
        // The paths are stored only after initialization returns. If it throws, the cached service
        // and paths stay unchanged.
        if (mAuSSecurity == null || filePathHasChanged(pPathTLD, pPathKeyFiles)) {
            mAuSSecurity = initializeAuSSecurity(pPathTLD, pPathKeyFiles);
            mPathTLD = pPathTLD;
            mPathSecFiles = pPathKeyFiles;
        }
        return mAuSSecurity;
    }

    /**
     * Loads the specified AuSSecurity service
     *
     * @param pathTLD directory with TLDs
     * @param pathKeyFiles directory with keys
     * @return new instance of specified service
     */
    private static AuSSecurity initializeAuSSecurity(File pathTLD, File pathKeyFiles) {
        // If the factory returns another type, this cast throws ClassCastException, which falls
        // outside the catches in initialize.
        AuSSecurity service = (AuSSecurity) initialize(AuSSecurity.class, pathTLD, pathKeyFiles);
        return service;
    }

    /**
     * Load new FzgSecurity service only if file paths are changed
     *
     * @param pPathTLD directory with TLDs
     * @param pPathKeyFiles directory with keys
     * @return instance of specified service
     */
    public static FzgSecurity getFzgSecurity(File pPathTLD, File pPathKeyFiles) {
        if (mFzgSecurity == null || filePathHasChanged(pPathTLD, pPathKeyFiles)) {
            mFzgSecurity = initializeFzgSecurity(pPathTLD, pPathKeyFiles);
            mPathTLD = pPathTLD;
            mPathSecFiles = pPathKeyFiles;
        }
        return mFzgSecurity;
    }

    /**
     * Loads the specified FzgSecurity service
     *
     * @param pathTLD directory with TLDs
     * @param pathKeyFiles directory with keys
     * @return new instance of specified service
     */
    private static FzgSecurity initializeFzgSecurity(File pathTLD, File pathKeyFiles) {
        // Unlike initializeAuSSecurity, this writes the static field itself; getFzgSecurity then
        // assigns the same value again.
        mFzgSecurity = ((FzgSecurity) initialize(FzgSecurity.class, pathTLD, pathKeyFiles));
        return mFzgSecurity;
    }

    /**
     * Load new KISSecurity service only if file paths are changed
     *
     * @param pPathTLD directory with TLDs
     * @param pPathKeyFiles directory with keys
     * @return instance of specified service
     */
    public static KISSecurity getKISSecurity(File pPathTLD, File pPathKeyFiles) {
        if (mKISSecurity == null || filePathHasChanged(pPathTLD, pPathKeyFiles)) {
            mKISSecurity = initializeKISSecurity(pPathTLD, pPathKeyFiles);
            mPathTLD = pPathTLD;
            mPathSecFiles = pPathKeyFiles;
        }
        return mKISSecurity;
    }

    /**
     * Loads the specified KISSecurity service
     *
     * @param pathTLD directory with TLDs
     * @param pathKeyFiles directory with keys
     * @return new instance of specified service
     */
    private static KISSecurity initializeKISSecurity(File pathTLD, File pathKeyFiles) {
        // This writes mKISSecurity here as well as in getKISSecurity.
        mKISSecurity = ((KISSecurity) initialize(KISSecurity.class, pathTLD, pathKeyFiles));
        return mKISSecurity;
    }

    /**
     * Load new XMLSecurity service only if file paths are changed
     *
     * @param pPathTLD directory with TLDs
     * @param pPathKeyFiles directory with keys
     * @return instance of specified service
     */
    public static XMLSecurity getXMLSecurity(File pPathTLD, File pPathKeyFiles) {
        if (mXMLSecurity == null || filePathHasChanged(pPathTLD, pPathKeyFiles)) {
            mXMLSecurity = initializeXMLSecurity(pPathTLD, pPathKeyFiles);
            mPathTLD = pPathTLD;
            mPathSecFiles = pPathKeyFiles;
        }
        return mXMLSecurity;
    }

    /**
     * Loads the specified XMLSecurity service
     *
     * @param pathTLD directory with TLDs
     * @param pathKeyFiles directory with keys
     * @return new instance of specified service
     */
    private static XMLSecurity initializeXMLSecurity(File pathTLD, File pathKeyFiles) {
        // This writes mXMLSecurity here as well as in getXMLSecurity.
        mXMLSecurity = ((XMLSecurity) initialize(XMLSecurity.class, pathTLD, pathKeyFiles));
        return mXMLSecurity;
    }
}
