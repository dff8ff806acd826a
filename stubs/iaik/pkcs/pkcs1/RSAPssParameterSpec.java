// Stands in for iaik.pkcs.pkcs1.RSAPssParameterSpec (IAIK JCE, served by no registry): RSASSA-PSS
// parameters given as AlgorithmIDs, handed to the JCA as a standard PSSParameterSpec.
package iaik.pkcs.pkcs1;

import iaik.asn1.structures.AlgorithmID;

import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;

public class RSAPssParameterSpec extends PSSParameterSpec {

    public RSAPssParameterSpec(AlgorithmID pHashAlgorithm, AlgorithmID pMaskGenAlgorithm, int pSaltLength) {
        super(pHashAlgorithm.getJcaName(), "MGF1", new MGF1ParameterSpec(pMaskGenAlgorithm.getJcaName()), pSaltLength,
            PSSParameterSpec.TRAILER_FIELD_BC);
    }
}
