package app.contacts.addcontact;

/**
 * Enumeration to list all of the available contact fields
 */
enum ContactField {

    /**
     * Declaration order fixes each constant's ordinal and the order values() returns.
     */
    PhoneNumber,
    Name
}
