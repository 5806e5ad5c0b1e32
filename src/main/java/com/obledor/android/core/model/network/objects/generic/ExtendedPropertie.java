package com.obledor.android.core.model.network.objects.generic;

/**
 * Extended property as carried by inputs, requests and results ("ExtendedProperties"). It is the
 * same id / description / value entry that the login screens read as an ExtendedProperty.
 */
public class ExtendedPropertie extends ExtendedProperty {

    private static final long serialVersionUID = -3518200397315243618L;
}
