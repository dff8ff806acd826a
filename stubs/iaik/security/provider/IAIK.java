// Stands in for the IAIK JCE provider class (commercial, served by no registry). It offers, under the
// provider name "IAIK", the signatures of the BouncyCastle provider: the program asks it for two, the
// signature "RawRSASSA-PSS" and the signature of a certificate it verifies.
package iaik.security.provider;

import java.security.Provider;
import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public final class IAIK extends Provider {

    private static final long serialVersionUID = 1L;

    private static IAIK instance;

    private IAIK() {
        super("IAIK", "1.0", "Stand-in provider backed by BouncyCastle");
        for (Provider.Service s : new BouncyCastleProvider().getServices()) {
            if ("Signature".equals(s.getType())) {
                putService(new Provider.Service(this, s.getType(), s.getAlgorithm(), s.getClassName(), null, null));
            }
        }
    }

    /** Returns the provider, registering it with the JCA on first use so it can be asked for by name. */
    public static synchronized IAIK getInstance() {
        if (instance == null) {
            instance = new IAIK();
        }
        if (Security.getProvider(instance.getName()) == null) {
            Security.addProvider(instance);
        }
        return instance;
    }
}
