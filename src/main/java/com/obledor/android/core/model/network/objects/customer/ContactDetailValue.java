package com.obledor.android.core.model.network.objects.customer;

/**
 * Field of an operation's detail as the operations service returns it. It carries the same data
 * as the generic contact detail value used by the transaction forms, so it can be handed to
 * anything that takes one.
 */
public class ContactDetailValue extends com.obledor.android.core.model.network.objects.generic.ContactDetailValue {

    private static final long serialVersionUID = 2473308061930442816L;
}
