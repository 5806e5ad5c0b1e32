/*
 * Checks whether the installed security providers offer a named algorithm for a given service
 * type.
 */
package crypto;

import java.security.Security;
import java.util.Set;

public class JceAlgorithms {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(JceAlgorithms.class);

    public static final boolean isAlgorithmAvailable(String serviceName, String algorithm) {

        // For a service name no provider knows, the set is empty and the method returns false.
        Set<String> algs= Security.getAlgorithms(serviceName);

        for (String alg :algs) {
            // Matching ignores case, so "aes" matches "AES".
            if(alg.equalsIgnoreCase(algorithm)){
                return true;
            }
        }

        // Logs the full available set only on a miss.
        logger.debug("{} is NOT available for {}. Algorithms available from underlying JCE: {}",
                algorithm, serviceName,algs);

        return false;
    }

}
