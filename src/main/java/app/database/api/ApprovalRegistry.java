/*
 * Registry that accepts OutboxTabFragment registrations and exposes a version number and a name.
 */
package app.database.api;

public interface ApprovalRegistry {
    void register(OutboxTabFragment fragment);

    int getVersion();

    String getName();
}
