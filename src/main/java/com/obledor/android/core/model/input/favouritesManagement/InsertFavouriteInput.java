/*
 * Holds what is needed to save an operation as a favourite: the operation id, a name, a destin
 * string and two boxed Boolean flags. The component tag and extended properties are handed to
 * BaseInput, and every value is stored as passed.
 */
package com.obledor.android.core.model.input.favouritesManagement;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Saves a done operation as a favourite, under the name the user typed.
 */
public class InsertFavouriteInput extends BaseInput {

    private String operationId;
    /**
     * A Boolean here, while numberAccount in FavouriteInput is a String, so values do not carry
     * over between the two without conversion.
     */
    private Boolean numberAccount;
    private Boolean ownAccount;
    private String name;
    private String destin;

    /**
     * numberAccount and ownAccount are adjacent Boolean parameters, so swapping them compiles
     * without warning.
     */
    public InsertFavouriteInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String operationId, Boolean numberAccount, Boolean ownAccount, String name, String destin) {
        super(componentTag, extendedProperties);
        this.operationId = operationId;
        this.numberAccount = numberAccount;
        this.ownAccount = ownAccount;
        this.name = name;
        this.destin = destin;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public Boolean getNumberAccount() {
        return numberAccount;
    }

    public void setNumberAccount(Boolean numberAccount) {
        this.numberAccount = numberAccount;
    }

    public Boolean getOwnAccount() {
        return ownAccount;
    }

    public void setOwnAccount(Boolean ownAccount) {
        this.ownAccount = ownAccount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDestin() {
        return destin;
    }

    public void setDestin(String destin) {
        this.destin = destin;
    }

    @Override
    public String toString() {
        // Both flags print unquoted as true, false or null.
        return "InsertFavouriteInput{" +
                "operationId='" + operationId + '\'' +
                ", numberAccount=" + numberAccount +
                ", ownAccount=" + ownAccount +
                ", name='" + name + '\'' +
                ", destin='" + destin + '\'' +
                '}';
    }
}
