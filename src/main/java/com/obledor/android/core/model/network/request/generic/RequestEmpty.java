/*
 * Request body with no fields of its own; both constructors only forward to the matching
 * RequestObject constructor, with or without extended properties.
 */
package com.obledor.android.core.model.network.request.generic;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class RequestEmpty extends RequestObject {

    private static final long serialVersionUID = 3718608617669294805L;

    public RequestEmpty(List<ExtendedPropertie> extendedProperties) {
        super(extendedProperties);
    }

    public RequestEmpty() {
        super();
    }
}
