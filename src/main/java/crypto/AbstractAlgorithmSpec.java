/*
 * Base holder for an algorithm's name, alias, key type and provider. It supplies AlgorithmSpec's
 * name and leaves isValid to subclasses.
 */
package crypto;

import app.crypto.keys.KeyType;

public abstract class AbstractAlgorithmSpec implements AlgorithmSpec {

    /**
     * Per instance and named from getClass(), so log lines carry the concrete subclass's name.
     */
    protected final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(getClass());

    private String name;

    private String alias;

    private KeyType keyHolder;

    private String provider;


    @Override
    public String getName() {
        return this.name;
    }


    public String getAlias() {
        return this.alias;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setAlias(String alias) {
        this.alias = alias;
    }


    public void setKeyHolder(KeyType keyHolder) {
        this.keyHolder = keyHolder;
    }


    public void setProvider(String provider) {
        this.provider = provider;
    }



    @Override
    public String toString() {
        // Prints the runtime class name followed by name and alias separated by "|"; fields not
        // yet set print as null.
        return this.getClass().getName()+"("+this.name+"|"+this.alias+")";
    }

}
