/*
 * Collects coding entries whose coding version is not yet known, asks the secure coding backend to
 * calculate NCDs for them, and uses the answer to attach NCDs to the deploy actions and to build
 * coding tasks. Calls must come in order: collectUnknownCodingVersions for each entry, then
 * callBackend, which stores the backend result that addAvailableNcdToTA and createCodingTasks both
 * read. Calling either of those before callBackend hits a null result. An entry is matched to a
 * calculated NCD by its bootloader and CAF id pair.
 */
package com.torvatec.psdz.talexecutor.factory.ba;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.spec.NcdCommonServiceBCI;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.data.CalculationNcdResult;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securecoding.spec.SecureCodingServiceBCI;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import org.apache.log4j.Logger;

public class DetermineCodingVersionFromBackendNcdBA {

    /**
     * Keyed by CodingInformation, whose equality includes the enclosing instance, so a key made by
     * another instance of this class never matches.
     */
    private final Map<CodingInformation, CodingVersion> mRequestedCodingVersions = new HashMap<>();

    /**
     * Kept in insertion order; the same entry added twice is stored twice and handled twice by
     * each later pass.
     */
    private final Collection<CodingInformation> mCodingVersionUnknownFor;

    /**
     * Null until callBackend runs; each later call to callBackend replaces it.
     */
    private CalculationNcdResult mCalculationNcdResult;

    private final NcdCommonServiceBCI mNcdCommonService;

    private final SecureCodingServiceBCI mSecureCodingService;

    private static final Logger S_LOGGER_CODING = LoggerFactory.create();

    public DetermineCodingVersionFromBackendNcdBA(SecureCodingServiceBCI pSecureCodingService,
            NcdCommonServiceBCI pNcdCommonService) {
        mSecureCodingService = pSecureCodingService;
        mCodingVersionUnknownFor = new ArrayList<>();
        mNcdCommonService = pNcdCommonService;
    }

    /**
     * No null checks here: an entry with a null bootloader or CAF is stored, left out of the
     * backend request, and still visited by the later passes.
     */
    public void collectUnknownCodingVersions(TALLine pTalLine, SGBMID pBootloader, SGBMID pCaf, CDDeployTA pTa) {
        mCodingVersionUnknownFor.add(new CodingInformation(pTalLine, pBootloader, pCaf, pTa));
    }

    public void callBackend(TALExecutionParams pTALExecutionParams, SecureCodingConfig pSecureCodingConfig) {
        List<RequestNcd> requestNcd = new ArrayList<>();

        // Only entries that have both a bootloader and a CAF id go into the request, since a
        // RequestNcd is built from that pair.
        mCodingVersionUnknownFor.stream().filter(ci -> ci.getBootloader() != null && ci.getCaf() != null)
                .forEach(ci -> requestNcd.add(ci.getRequestNcd()));

        // The request is sent even when the list is empty; vehicle order, vehicle profile and
        // coding type come from the execution parameters.
        mCalculationNcdResult = mSecureCodingService.requestCalculation(requestNcd, pTALExecutionParams.getFA(),
                pTALExecutionParams.getFP(), pSecureCodingConfig, pTALExecutionParams.getCodingType());
    }

    /**
     * Entries are handled in list order. An incomplete configuration throws on the first entry
     * that has a match, so earlier entries are already enriched and saved, and later ones are not.
     */
    public void addAvailableNcdToTA(SecureCodingConfig pSecureCodingParams, VIN pVin) {
        mCodingVersionUnknownFor.stream()
                .forEach(codingInformation -> enrichTA(codingInformation, pSecureCodingParams, pVin));
    }

    /**
     * Each entry yields at most one task, and an entry with no matching NCD yields none. The
     * coding version is set on the entry before it reaches a factory.
     */
    public Collection<Task> createCodingTasks(Function<CodingInformation, Task> coding1TaskFactory,
            Function<CodingInformation, Task> coding2TaskFactory) {
        Collection<Task> tasks = new ArrayList<>();
        mCodingVersionUnknownFor.stream().forEach(
                codingInformation -> addTaskIfPossible(coding1TaskFactory, coding2TaskFactory, tasks, codingInformation));
        return tasks;
    }

    private void addTaskIfPossible(Function<CodingInformation, Task> coding1TaskFactory,
            Function<CodingInformation, Task> coding2TaskFactory, Collection<Task> tasks,
            CodingInformation codingInformation) {
        Task task = createTask(codingInformation, coding1TaskFactory, coding2TaskFactory);
        if (task != null) {
            tasks.add(task);
        }
    }

    private Task createTask(CodingInformation pCodingInformation, Function<CodingInformation, Task> pCoding1TaskFactory,
            Function<CodingInformation, Task> pCoding2TaskFactory) {
        Optional<RequestSignatureNcd> requestSignatureNcd = findNcdInBackendResult(pCodingInformation);
        if (requestSignatureNcd.isPresent()) {
            NCD ncd = requestSignatureNcd.get().getNcd();
            // The version comes from the prefix of the NCD's coding version string.
            CodingVersion codingVersion = CodingVersion.valueOfVersionPrefix(ncd.getCodingVersion());
            // Versions 1 and UNKNOWN go to the first factory. Versions 2 and 3 both go to the
            // second, and the version stored on the entry is what tells them apart. Any other
            // constant gives no task.
            switch (codingVersion) {
                case CODING_VERSION_1:
                case UNKNOWN:
                    // UNKNOWN is handled like coding version 1
                    pCodingInformation.setCodingVersion(CodingVersion.CODING_VERSION_1);
                    return pCoding1TaskFactory.apply(pCodingInformation);
                case CODING_VERSION_2:
                    pCodingInformation.setCodingVersion(CodingVersion.CODING_VERSION_2);
                    return pCoding2TaskFactory.apply(pCodingInformation);
                case CODING_VERSION_3:
                    pCodingInformation.setCodingVersion(CodingVersion.CODING_VERSION_3);
                    return pCoding2TaskFactory.apply(pCodingInformation);
                default:
                    break;
            }
        }
        return null;
    }

    private void enrichTA(CodingInformation pCodingInformation, SecureCodingConfig pSecureCodingParams, VIN pVin) {
        Optional<RequestSignatureNcd> requestSignatureNcd = findNcdInBackendResult(pCodingInformation);
        if (requestSignatureNcd.isPresent()) {
            // The NCD is set before the configuration check, so the deploy action keeps it even
            // when the check below throws.
            pCodingInformation.getTa().setNCD(requestSignatureNcd.get().getNcd());
            // A missing configuration or NCD directory fails the whole pass, and the error carries
            // the CAF id.
            if (pSecureCodingParams == null || pSecureCodingParams.getNcdDirectory() == null) {
                throw new PSdZArgumentException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
                        new Object[] {pCodingInformation.getCaf(), "secure coding configuration not complete."});
            }

            // The file is written per bootloader, CAF and VIN into the configured directory.
            mNcdCommonService.saveNcdToFile(requestSignatureNcd.get().getNcd(), pCodingInformation.getBootloader(),
                    pCodingInformation.getCaf(), pSecureCodingParams.getNcdDirectory(), pVin);

            S_LOGGER_CODING.info("Calculated NCD successfully stored in directory:  [" + pSecureCodingParams.getNcdDirectory() + "]");
        }
    }

    /**
     * Linear search through the calculated NCDs; the first entry matching both bootloader and CAF
     * wins, and later duplicates are ignored. Throws NullPointerException if callBackend has not
     * run yet.
     */
    private Optional<RequestSignatureNcd> findNcdInBackendResult(CodingInformation pCodingInformation) {
        Optional<RequestSignatureNcd> ncd = mCalculationNcdResult.getCalculatedNcds().stream()
                .filter(requestSignatureNcd -> requestSignatureNcd.getBtld().equals(pCodingInformation.getBootloader())
                        && requestSignatureNcd.getCafdId().equals(pCodingInformation.getCaf()))
                .findFirst();
        return ncd;
    }

    /**
     * Returns the codingVersionUnknownFor attribute.
     * 
     * @return codingVersionUnknownFor/
     */
    public Collection<CodingInformation> getCodingVersionUnknownFor() {
        // Returns the live list, not a copy, so changes made by the caller affect all later
        // passes.
        return mCodingVersionUnknownFor;
    }

    /**
     * Returns the requestedCodingVersions attribute.
     * 
     * @return requestedCodingVersions/
     */
    public Map<CodingInformation, CodingVersion> getRequestedCodingVersions() {
        return mRequestedCodingVersions;
    }


    /**
     * Non-static inner class, so each instance is bound to the enclosing object, and that object
     * takes part in equals and hashCode.
     */
    public class CodingInformation {
        private final TALLine mTalLine;
        private final SGBMID mBootloader;
        private final SGBMID mCaf;
        private final CDDeployTA mTa;
        /**
         * Null until createTask matches a backend NCD; it stays null for entries without a match.
         */
        private CodingVersion mCodingVersion;

        public CodingInformation(TALLine pTalLine, SGBMID pBootloader, SGBMID pCaf, CDDeployTA pTa) {
            mTalLine = pTalLine;
            mBootloader = pBootloader;
            mCaf = pCaf;
            mTa = pTa;
        }

        /**
         * Returns the codingVersion attribute.
         * 
         * @return codingVersion/
         */
        public CodingVersion getCodingVersion() {
            return mCodingVersion;
        }

        /**
         * Sets the codingVersion attribute.
         * 
         * @param pCodingVersion New value for codingVersion
         */
        public void setCodingVersion(CodingVersion pCodingVersion) {
            mCodingVersion = pCodingVersion;
        }

        public ECUIdentifier getEcuIdentifier() {
            // Requires a non-null TAL line; the constructor does not check for one.
            return mTalLine.getECUIdentifier();
        }

        public DiagAddress getDiagAddress() {
            return getEcuIdentifier().getDiagAddress();
        }

        /**
         * A new request is built on each call, passing CAF first and bootloader second.
         */
        public RequestNcd getRequestNcd() {
            return new RequestNcd(mCaf, mBootloader);
        }

        public SGBMID getBootloader() {
            return mBootloader;
        }

        public SGBMID getCaf() {
            return mCaf;
        }

        public CDDeployTA getTa() {
            return mTa;
        }

        public TALLine getTalLine() {
            return mTalLine;
        }

        @Override
        public String toString() {
            return "CodingInformation [talLine=" + mTalLine + ", bootloader=" + mBootloader + ", caf=" + mCaf + ", ta="
                    + mTa + "]";
        }

        @SuppressWarnings("javadoc")
        @Override
        public int hashCode() {
            // Combines the enclosing instance's hash with the four constructor fields, each null
            // counting as 0. The coding version is left out, so setting it later does not change
            // the hash of an entry already used as a map key.
            final int prime = 31;
            int result = 1;
            result = prime * result + getOuterType().hashCode();
            result = prime * result + (mBootloader == null ? 0 : mBootloader.hashCode());
            result = prime * result + (mCaf == null ? 0 : mCaf.hashCode());
            result = prime * result + (mTa == null ? 0 : mTa.hashCode());
            result = prime * result + (mTalLine == null ? 0 : mTalLine.hashCode());
            return result;
        }

        @SuppressWarnings("javadoc")
        @Override
        public boolean equals(Object pObj) {
            if (this == pObj) {
                return true;
            }
            if (pObj == null) {
                return false;
            }
            if (getClass() != pObj.getClass()) {
                return false;
            }
            CodingInformation other = (CodingInformation) pObj;
            if (!getOuterType().equals(other.getOuterType())) {
                return false;
            }
            if (mBootloader == null) {
                if (other.mBootloader != null) {
                    return false;
                }
            } else if (!mBootloader.equals(other.mBootloader)) {
                return false;
            }
            if (mCaf == null) {
                if (other.mCaf != null) {
                    return false;
                }
            } else if (!mCaf.equals(other.mCaf)) {
                return false;
            }
            if (mTa == null) {
                if (other.mTa != null) {
                    return false;
                }
            } else if (!mTa.equals(other.mTa)) {
                return false;
            }
            if (mTalLine == null) {
                if (other.mTalLine != null) {
                    return false;
                }
            } else if (!mTalLine.equals(other.mTalLine)) {
                return false;
            }
            return true;
        }

        private DetermineCodingVersionFromBackendNcdBA getOuterType() {
            // Gives equals and hashCode access to the enclosing instance, which the outer class
            // compares by identity since it does not override equals.
            return DetermineCodingVersionFromBackendNcdBA.this;
        }
    }
}
