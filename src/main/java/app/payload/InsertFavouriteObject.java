/*
 * Holds an operation id, two Boolean flags and a destination, readable only through getters. With
 * no constructor or setters in the class, a plain new instance has all four fields null.
 */
package app.payload;

import java.io.Serializable;

public class InsertFavouriteObject implements Serializable {

    private String operationId;
    private Boolean isNumberAccount;
    private Boolean isOwnAccount;
    private String destin;

    public String getDestin() {
        return destin;
    }

    /**
     * These are boxed Boolean values that may be null, so using one directly in an if statement or
     * assigning it to a boolean throws a NullPointerException.
     */
    public Boolean getNumberAccount() {
        return isNumberAccount;
    }

    public String getOperationId() {
        return operationId;
    }

    public Boolean getOwnAccount() {
        return isOwnAccount;
    }

    @Override
    public String toString() {
        return "InsertFavouriteObject{" +
                "operationId='" + operationId + '\'' +
                ", isNumberAccount=" + isNumberAccount +
                ", isOwnAccount=" + isOwnAccount +
                ", destin='" + destin + '\'' +
                '}';
    }
}
