/*
 * Holds two action-name strings shared through public static fields.
 */
package app.model2;

public class ServiceActions {

        public static String errorMessageAction = "showErrorMessageServiceNoSession";
        public static String refreshAccountsAction = "refreshAccounts";

}
