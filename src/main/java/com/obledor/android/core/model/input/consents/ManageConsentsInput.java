/*
 * Bundles the user's consent choices with the transaction fields from BaseTransactionInput. Unlike
 * GetConsentsInput, the extra headers do not go through a superclass constructor; they are set
 * afterwards through setCustomExtraHeaders. The credential type, token, favourite id and edit cart
 * id setters follow.
 */
package com.obledor.android.core.model.input.consents;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.consents.ConsentInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * The consents the user accepted or declined, stored in one request, with the credentials that
 * authorize the change when the server asks for them.
 */
public class ManageConsentsInput extends BaseTransactionInput {

    private List<ConsentInput> consents;

    public ManageConsentsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, List<ConsentInput> consents, String credentialType, String tokenValue, String favoriteId, String editCartId) {
        super(componentTag, extendedProperties);
        setCustomExtraHeaders(customExtraHeaders);
        this.consents = consents;
        setCredentialType(credentialType);
        setTokenValue(tokenValue);
        setFavoriteId(favoriteId);
        setEditCartId(editCartId);
    }

    public List<ConsentInput> getConsents() {
        return consents;
    }

    public void setConsents(List<ConsentInput> consents) {
        this.consents = consents;
    }

    @Override
    public String toString() {
        // Prints only the consent list; the credential type and token value set in the constructor
        // do not appear in the text.
        return "ManageConsentsInput{" +
                "consents=" + consents +
                '}';
    }
}
