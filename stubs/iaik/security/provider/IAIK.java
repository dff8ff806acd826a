// Stands in for the IAIK JCE provider class (commercial, served by no registry). It offers, under the
// provider name "IAIK", the services of the BouncyCastle provider (for example the signature
// "RawRSASSA-PSS" and the certificate signature algorithms), so callers asking for provider "IAIK"
// get BouncyCastle's implementations.
package iaik.security.provider;

import java.security.Provider;
import java.security.Security;
import java.util.Map;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public final class IAIK extends Provider {

    private static final long serialVersionUID = 1L;

    private static IAIK instance;

    private IAIK() {
        super("IAIK", "1.0", "Stand-in provider backed by BouncyCastle");
        Provider bc = new BouncyCastleProvider();
        for (Map.Entry<Object, Object> e : bc.entrySet()) {
            String key = String.valueOf(e.getKey());
            if (!key.startsWith("Provider.")) {
                put(key, e.getValue());
            }
        }
        for (Provider.Service s : bc.getServices()) {
            if (getService(s.getType(), s.getAlgorithm()) == null) {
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
