/*
 * Declares a Retrofit service interface in which each method describes one HTTP exchange and
 * builds a Call for it. A method's request object goes out as the body through the configured
 * converter, and the reply is read into the declared response type. Three methods take their URL
 * at call time through @Url and exchange encrypted envelopes; every other method has a fixed
 * relative path, sometimes with segments filled from @Path arguments. Invoking a method sends
 * nothing: the returned Call runs only on execute() or enqueue(), and each Call runs at most once,
 * so a retry needs clone(). Many request and response types are shared between endpoints, so
 * changing one of those classes changes the JSON of every endpoint listed with it.
 */
package api;

import com.obledor.android.core.model.network.response.onBoarding.ResponsePhoneCodes;
import com.obledor.android.core.model.network.response.onBoarding.ResponseSetCookies;
import com.obledor.android.core.model.network.response.messages.ResponseMessageNewCount;
import com.obledor.android.core.model.network.response.loans.ResponseLoansAccountDetails;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;
import widgetrequests.WidgetsRequest;
import com.obledor.android.core.model.network.request.alerts.RequestAlertSubscriptions;
import com.obledor.android.core.model.network.request.alerts.RequestSubscribeNotificationsAccount;
import com.obledor.android.core.model.network.request.changeAccessCode.RequestChangeAccessCode;
import com.obledor.android.core.model.network.request.contents.RequestContent;
import com.obledor.android.core.model.network.request.currencies.RequestCurrencies;
import com.obledor.android.core.model.network.request.currentAccounts.RequestCurrentAccountDetails;
import com.obledor.android.core.model.network.request.currentAccounts.RequestMiteDor;
import com.obledor.android.core.model.network.request.customerImage.RequestUpdateCustomerImage;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestDeleteCustomerFavorite;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestInsertCustomerFavorite;
import com.obledor.android.core.model.network.request.favoritesManagement.RequestUpdateCustomerFavorite;
import com.obledor.android.core.model.network.request.forgetData.RequestSendToWorkflow;
import com.obledor.android.core.model.network.request.generic.RequestChallenge;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestEncrypted;
import com.obledor.android.core.model.network.request.generic.RequestWithOperationId;
import com.obledor.android.core.model.network.request.logger.RequestLogMultipleRequests;
import com.obledor.android.core.model.network.request.login.RequestAliasAvailableCredentials;
import com.obledor.android.core.model.network.request.login.RequestLogin;
import com.obledor.android.core.model.network.request.login.RequestTwoFactorAuthentication;
import com.obledor.android.core.model.network.request.login.RequestUserLoginQuestions;
import com.obledor.android.core.model.network.request.login.RequestUserSecurityQuestionStatus;
import com.obledor.android.core.model.network.request.login.RequestValidateSecurityQuestion;
import com.obledor.android.core.model.network.request.messages.RequestMessage;
import com.obledor.android.core.model.network.request.messages.RequestMessageSend;
import com.obledor.android.core.model.network.request.messages.RequestMessages;
import com.obledor.android.core.model.network.request.operations.RequestOperationDetail;
import com.obledor.android.core.model.network.request.operations.RequestOperationsList;
import com.obledor.android.core.model.network.request.operations.pendingOperations.RequestGetOperations;
import com.obledor.android.core.model.network.request.operations.pendingOperations.RequestManageBulk;
import com.obledor.android.core.model.network.request.passwordRecovery.RequestPasswordRecovery;
import com.obledor.android.core.model.network.request.passwordRecovery.defineQuestions.RequestDefineRecoverQuestions;
import com.obledor.android.core.model.network.request.pdf.RequestDetailsPdf;
import com.obledor.android.core.model.network.request.pdf.RequestDocumentOperationPdf;
import com.obledor.android.core.model.network.request.pdf.RequestDocumentTransactionsPdf;
import com.obledor.android.core.model.network.request.registration.RequestRegistration;
import com.obledor.android.core.model.network.request.savingConstitution.RequestInterestRates;
import com.obledor.android.core.model.network.request.savingConstitution.RequestNewTermDeposit;
import com.obledor.android.core.model.network.response.rallaTix.ResponseCustomerInterestRates;
import com.obledor.android.core.model.network.response.rallaTix.ResponseRallaTixImage;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductCreate;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductExecute;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductPendingProcesses;
import com.obledor.android.core.model.network.request.securityTokens.RequestSendSmsToken;
import com.obledor.android.core.model.network.request.transactions.RequestGenericTransactions;
import com.obledor.android.core.model.network.request.transactions.RequestTransactionAuthenticationService;
import com.obledor.android.core.model.network.request.transfer.RequestOtherBankTransfer;
import com.obledor.android.core.model.network.response.alerts.ResponseActiveNotifications;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertChannels;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertGroups;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertSubscriptions;
import com.obledor.android.core.model.network.response.alerts.ResponseSubscribeNotification;
import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import com.obledor.android.core.model.network.response.changeAccessCode.ResponseChangeAccessCode;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseCurrentAccountDetails;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseMiteDor;
import com.obledor.android.core.model.network.response.executeAuthorization.ResponseExecuteAuthorization;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.core.model.network.response.forgetData.ResponseReasons;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseEncrypted;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.login.ResponseListGroupCredential;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.login.ResponseSecurityConfigurations;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;
import com.obledor.android.core.model.network.response.messages.ResponseMessage;
import com.obledor.android.core.model.network.response.messages.ResponseMessageDelete;
import com.obledor.android.core.model.network.response.messages.ResponseMessageSend;
import com.obledor.android.core.model.network.response.messages.ResponseMessages;
import com.obledor.android.core.model.network.response.messages.ResponseMessagesTypes;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;
import com.obledor.android.core.model.network.response.operations.operationAuthorizeDetail.ResponseOperationAuthorizeDetail;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperations;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperationsCount;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponsePasswordRecovery;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductCreate;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductExecute;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductGetDocument;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductPendingProcess;
import com.obledor.android.core.model.network.response.releaseNotes.ResponseLatestUpdateNotes;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendSmsToken;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import com.obledor.android.core.model.network.response.transactions.ResponseTransactionAuthenticationService;
import com.obledor.android.core.model.network.response.transationConfiguration.ResponseAllTransactionConfiguration;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The bank's core services, as NetworkService.create(...) builds them against
 * SessionInformation.getBaseUrl(). "public/..." services answer without a session, "private/..."
 * ones need the session cookie. Requests go as JSON bodies (snake_case names, see
 * NetworkService.gsonConstructor()); every answer carries Status, Error and Result.
 */
public interface BankingApi {

    /**
     * Re-sends an intercepted request, its body encrypted with the device key, to the same url.
     */
    @POST
    Call<ResponseEncrypted> postEncrypted(@Url String url, @Body RequestEncrypted request);

    /**
     * Plain GET with no body, aimed at a URL given per call. Retrofit uses an absolute url in
     * place of the base URL and resolves a relative one against it. The reply is read into the
     * same ResponseEncrypted envelope that postEncrypted uses.
     */
    @GET
    Call<ResponseEncrypted> getEncrypted(@Url String url);

    @HTTP(method = "DELETE", hasBody = true)
    Call<ResponseEncrypted> deleteEncrypted(@Url String url, @Body RequestEncrypted request);

    @POST("private/alerts/alertChannels")
    Call<ResponseAlertChannels> getAlertChannels(@Body RequestEmpty request);

    /**
     * The reply has its own ResponseChangeAccessCode type instead of the shared ResponseGeneric
     * that most customer updates below return.
     */
    @POST("private/customer/changeAccessCode")
    Call<ResponseChangeAccessCode> changeAccessCode(@Body RequestChangeAccessCode request);

    /**
     * Returns ResponseGenericConfirmation, the same type used by validateSecurityQuestion,
     * logMultipleRequests, checkAliasAvailability and resendOtp. A change to that class affects
     * all five.
     */
    @POST("public/login/checkUserSecurityQuestionStatus")
    Call<ResponseGenericConfirmation> checkUserSecurityQuestionStatus(@Body RequestUserSecurityQuestionStatus request);

    /**
     * Sits under the public/ prefix like executeProduct, while the pendingProcesses endpoint of
     * the same productSubscription group is under private/.
     */
    @POST("public/productSubscription/createProduct")
    Call<ResponseProductCreate> createProduct(@Body RequestProductCreate request);

    /**
     * Uses the same RequestGetOperations body as getPendingOperations, so both endpoints receive
     * the same filter fields. This one answers with ResponseGetOperationsCount, while the other
     * returns the full ResponseGetOperations list.
     */
    @POST("private/operations/pendingOperationsCount")
    Call<ResponseGetOperationsCount> getPendingOperationsCount(@Body RequestGetOperations request);

    /**
     * RequestMessage serves both deleteMessage and getMessageDetails, so both endpoints identify
     * the message with the same fields.
     */
    @POST("private/messages/deleteMessage")
    Call<ResponseMessageDelete> deleteMessage(@Body RequestMessage request);

    /**
     * Takes its own RequestProductExecute and returns ResponseProductExecute. Nothing in this
     * interface links its input to the result of createProduct, so any chaining of the two is up
     * to the caller.
     */
    @POST("public/productSubscription/executeProduct")
    Call<ResponseProductExecute> executeProduct(@Body RequestProductExecute request);

    /**
     * One of only two fixed-path GETs. It has no parameters and no body, and each invocation
     * returns a new, unexecuted Call.
     */
    @GET("public/releaseNotes/latestUpdateNotes")
    Call<ResponseLatestUpdateNotes> getLatestUpdateNotes();

    /**
     * Posts a RequestTransactionAuthenticationService to the transactions group. The reply type is
     * specific to this endpoint.
     */
    @POST("private/transactions/transactionAuthentication")
    Call<ResponseTransactionAuthenticationService> getTransactionAuthentication(@Body RequestTransactionAuthenticationService request);

    /**
     * manageBulk and manageBulkResult take the same RequestManageBulk body and both answer with
     * ResponseGeneric. Only the path decides which server operation runs.
     */
    @POST("private/operations/manageBulk")
    Call<ResponseGeneric> manageBulk(@Body RequestManageBulk request);

    /**
     * Posts to the public login group and reads the reply into ResponseListGroupCredential.
     */
    @POST("public/login/aliasAvailableCredentials")
    Call<ResponseListGroupCredential> getAliasAvailableCredentials(@Body RequestAliasAvailableCredentials request);

    /**
     * Sends an empty request object and reads the reply into ResponseBranches.
     */
    @POST("public/branches/branches")
    Call<ResponseBranches> getBranches(@Body RequestEmpty request);

    /**
     * getContent and getContentGroup post the same RequestContent type to two paths. They differ
     * only in the response class the JSON is read into: ResponseContent here, ResponseContentGroup
     * there.
     */
    @POST("public/contents/content")
    Call<ResponseContent> getContent(@Body RequestContent request);

    @POST("public/contents/contentGroup")
    Call<ResponseContentGroup> getContentGroup(@Body RequestContent request);

    /**
     * Takes a RequestCurrencies body, unlike most lookup endpoints here, which send RequestEmpty.
     */
    @POST("private/currencies/currencies")
    Call<ResponseCurrencies> getCurrencies(@Body RequestCurrencies request);

    /**
     * RequestCurrentAccountDetails is also the body of getLoansAccountDetails, so its fields must
     * suit both the currentAccount and loans endpoints.
     */
    @POST("private/currentAccount/currentAccountDetails")
    Call<ResponseCurrentAccountDetails> getCurrentAccountDetails(@Body RequestCurrentAccountDetails request);

    /**
     * getCurrentAccounts and getSavingsAccounts both read their replies into
     * ResponseGenericAccounts, though they call different paths.
     */
    @POST("private/currentAccount/currentAccounts")
    Call<ResponseGenericAccounts> getCurrentAccounts(@Body RequestEmpty request);

    /**
     * RequestGenericTransactions and ResponseGenericTransactions are shared by the current
     * account, savings account and loans transaction endpoints. A field added for one of them is
     * sent to all three.
     */
    @POST("private/currentAccount/transactions")
    Call<ResponseGenericTransactions> getCurrentAccountTransactions(@Body RequestGenericTransactions request);

    /**
     * The group segment is spelled "favorits", and the four favorite and image endpoints use that
     * same segment. A path must match the server exactly, so the spelling cannot be changed on the
     * client side alone.
     */
    @POST("private/favorits/customerFavorits")
    Call<ResponseCustomerFavorites> getCustomerFavorites(@Body RequestEmpty request);

    /**
     * getDetailsPdf, getDocumentOperationPdf and getDocumentTransactionsPdf each take their own
     * request type. All three read the generated document into the same ResponseBase64 type.
     */
    @POST("private/documents/generateDocument")
    Call<ResponseBase64> getDetailsPdf(@Body RequestDetailsPdf request);

    /**
     * Posts a RequestDocumentOperationPdf to the generateOperationDocumentPDF path and shares the
     * ResponseBase64 reply type with the other two document calls.
     */
    @POST("private/documents/generateOperationDocumentPDF")
    Call<ResponseBase64> getDocumentOperationPdf(@Body RequestDocumentOperationPdf request);

    /**
     * Posts a RequestDocumentTransactionsPdf to the generateStatementsDocumentPDF path. The reply
     * type is again ResponseBase64.
     */
    @POST("private/documents/generateStatementsDocumentPDF")
    Call<ResponseBase64> getDocumentTransactionsPdf(@Body RequestDocumentTransactionsPdf request);

    /**
     * Sends an empty request object and reads the reply into ResponseGenericCards.
     */
    @POST("private/cards/genericCards")
    Call<ResponseGenericCards> getGenericCards(@Body RequestEmpty request);

    /**
     * Uses the same RequestMessage body as deleteMessage but returns the ResponseMessage type.
     */
    @POST("private/messages/messageDetails")
    Call<ResponseMessage> getMessageDetails(@Body RequestMessage request);

    /**
     * getMessages, getMessagesAlt and getMessagesPage share both the RequestMessages body and the
     * ResponseMessages reply type. The caller picks the server operation only by choosing the
     * method, and so the path.
     */
    @POST("private/messages/messages")
    Call<ResponseMessages> getMessages(@Body RequestMessages request);

    /**
     * Same body and reply types as getMessages, posted to the messagesList path.
     */
    @POST("private/messages/messagesList")
    Call<ResponseMessages> getMessagesAlt(@Body RequestMessages request);

    /**
     * Same body and reply types as getMessages, posted to the messagesPage path.
     */
    @POST("private/messages/messagesPage")
    Call<ResponseMessages> getMessagesPage(@Body RequestMessages request);

    /**
     * Sends an empty request object and reads the reply into ResponseMessagesTypes.
     */
    @POST("private/messages/messageTypes")
    Call<ResponseMessagesTypes> getMessageTypes(@Body RequestEmpty request);

    /**
     * getParametersResult and getParametersStatus both send RequestEmpty and read
     * ResponseGenericParameter. Only the final path segment tells them apart.
     */
    @POST("private/parameters/parametersResult")
    Call<ResponseGenericParameter> getParametersResult(@Body RequestEmpty request);

    /**
     * Same empty body and reply type as getParametersResult, at the parametersStatus path.
     */
    @POST("private/parameters/parametersStatus")
    Call<ResponseGenericParameter> getParametersStatus(@Body RequestEmpty request);

    /**
     * Posts a RequestProductPendingProcesses body under the private/ prefix and reads
     * ResponseProductPendingProcess.
     */
    @POST("private/productSubscription/pendingProcesses")
    Call<ResponseProductPendingProcess> getPendingProcesses(@Body RequestProductPendingProcesses request);

    @GET("public/productSubscription/{instanceId}/documents/{documentId}")
    Call<ResponseProductGetDocument> getProductDocument(@Path("instanceId") Integer instanceId, @Path("documentId") Object documentId);

    /**
     * Sends an empty request object to the workflow group; submitWorkflow posts its request under
     * the same group.
     */
    @POST("private/workflow/reasons")
    Call<ResponseReasons> getReasons(@Body RequestEmpty request);

    /**
     * The customer's savings accounts (SavingsAccountsListPresenter).
     */
    @POST("private/savings/savingsAccounts")
    Call<ResponseGenericAccounts> getSavingsAccounts(@Body RequestEmpty request);

    /**
     * Movements of one savings account, a page at a time (SavingsAccountTransactionsPresenter).
     */
    @POST("private/savings/AccountTransactions")
    Call<ResponseGenericTransactions> getSavingsAccountTransactions(@Body RequestGenericTransactions request);

    /**
     * Interest rates of a term deposit product for an amount (SavingConstitutionPresenter).
     */
    @POST("private/savings/interestRates")
    Call<ResponseCustomerInterestRates> getCustomerInterestRates(@Body RequestInterestRates request);

    /**
     * The term deposit products with their pictures (SavingConstitutionPresenter).
     */
    @POST("private/savings/termDepositProducts")
    Call<ResponseRallaTixImage> getTermDepositProducts(@Body RequestEmpty request);

    /**
     * Constitutes a term deposit, now or scheduled (SavingConstitutionPresenter).
     */
    @POST("private/savings/newTermDeposit")
    Call<ResponseGenericTransfer> createTermDeposit(@Body RequestNewTermDeposit request);

    /**
     * Sits under the public/ prefix with an empty body, so it can be called before any login
     * request.
     */
    @POST("public/login/securityConfigurations")
    Call<ResponseSecurityConfigurations> getSecurityConfigurations(@Body RequestEmpty request);

    /**
     * Posts a RequestUserLoginQuestions and reads ResponseUserLoginQuestions.
     */
    @POST("public/login/userLoginQuestions")
    Call<ResponseUserLoginQuestions> getUserLoginQuestions(@Body RequestUserLoginQuestions request);

    /**
     * deleteCustomerFavorite, updateCustomerFavorite and insertCustomerFavorite each have their
     * own request type. All three share the ResponseGeneric reply.
     */
    @POST("private/favorits/deleteCustomerFavorite")
    Call<ResponseGeneric> deleteCustomerFavorite(@Body RequestDeleteCustomerFavorite request);

    /**
     * Returns the full list for the same RequestGetOperations body that getPendingOperationsCount
     * sends.
     */
    @POST("private/operations/pendingOperations")
    Call<ResponseGetOperations> getPendingOperations(@Body RequestGetOperations request);

    /**
     * changeSecurityQuestions and defineSecurityQuestions post the same
     * RequestDefineRecoverQuestions body and both read ResponseGeneric, so only the path separates
     * the two.
     */
    @POST("private/customer/changeSecurityQuestions")
    Call<ResponseGeneric> changeSecurityQuestions(@Body RequestDefineRecoverQuestions request);

    /**
     * Posts a RequestUpdateCustomerFavorite and shares the ResponseGeneric reply with the other
     * favorite endpoints.
     */
    @POST("private/favorits/updateCustomerFavorite")
    Call<ResponseGeneric> updateCustomerFavorite(@Body RequestUpdateCustomerFavorite request);

    /**
     * RequestWithOperationId is the body for executeAuthorization, getOperationAuthorizeDetail and
     * cancelOperation, so each of them identifies the operation with the same fields.
     */
    @POST("private/operations/executeAuthorization")
    Call<ResponseExecuteAuthorization> executeAuthorization(@Body RequestWithOperationId request);

    /**
     * RequestLogin is also posted by checkAliasAvailability and resendOtp under the onBoarding
     * group, so its serialized fields reach all three endpoints.
     */
    @POST("public/login/login")
    Call<ResponseLogin> login(@Body RequestLogin request);

    /**
     * Sits under the public/ prefix, so log batches can be sent with no session. The reply is only
     * a ResponseGenericConfirmation.
     */
    @POST("public/logger/logMultipleRequests")
    Call<ResponseGenericConfirmation> logMultipleRequests(@Body RequestLogMultipleRequests request);

    /**
     * Same RequestWithOperationId body as executeAuthorization, read into
     * ResponseOperationAuthorizeDetail.
     */
    @POST("private/operations/operationAuthorizeDetail")
    Call<ResponseOperationAuthorizeDetail> getOperationAuthorizeDetail(@Body RequestWithOperationId request);

    /**
     * sourceType is a primitive int, so it can never be null and is written into the path as
     * decimal text. For example, 2 gives private/alerts/2/alertGroups.
     */
    @POST("private/alerts/{sourceType}/alertGroups")
    Call<ResponseAlertGroups> getAlertGroups(@Path("sourceType") int sourceType, @Body RequestEmpty request);

    /**
     * Posts a RequestMiteDor and reads ResponseMiteDor.
     */
    @POST("private/customer/miteDor")
    Call<ResponseMiteDor> miteDor(@Body RequestMiteDor request);

    /**
     * Posts a RequestSubscribeNotificationsAccount and reads ResponseSubscribeNotification.
     */
    @POST("private/alerts/subscribeNotifications")
    Call<ResponseSubscribeNotification> subscribeNotifications(@Body RequestSubscribeNotificationsAccount request);

    /**
     * Sends an empty request object and reads the reply into ResponseAllTransactionConfiguration.
     */
    @POST("private/transactions/transactionConfigurations")
    Call<ResponseAllTransactionConfiguration> getTransactionConfigurations(@Body RequestEmpty request);

    /**
     * ResponseGenericTransfer is also the reply type of createTermDeposit and submitWorkflow, so
     * callers of those three endpoints read the same result fields.
     */
    @POST("private/transfers/otherBankTransfer")
    Call<ResponseGenericTransfer> otherBankTransfer(@Body RequestOtherBankTransfer request);

    /**
     * Posts a RequestInsertCustomerFavorite and reads ResponseGeneric.
     */
    @POST("private/favorits/insertCustomerFavorite")
    Call<ResponseGeneric> insertCustomerFavorite(@Body RequestInsertCustomerFavorite request);

    /**
     * customerNumber is an Object placed in the path through string conversion and URL encoding. A
     * null value is rejected with IllegalArgumentException before anything is sent. A body is
     * posted to the same URL as well.
     */
    @POST("private/alerts/{customerNumber}/alertSubscriptions")
    Call<ResponseAlertSubscriptions> getAlertSubscriptions(@Path("customerNumber") Object customerNumber, @Body RequestAlertSubscriptions request);

    /**
     * Posts a RequestPasswordRecovery under the public/ prefix and reads ResponsePasswordRecovery.
     */
    @POST("public/login/recoverPassword")
    Call<ResponsePasswordRecovery> recoverPassword(@Body RequestPasswordRecovery request);

    /**
     * Posts a RequestChallenge and reads ResponseChallenge.
     */
    @POST("private/transactions/challenge")
    Call<ResponseChallenge> getChallenge(@Body RequestChallenge request);

    /**
     * Takes its own RequestOperationDetail rather than the shared RequestWithOperationId.
     */
    @POST("private/operations/operationDetail")
    Call<ResponseOperationDetail> getOperationDetail(@Body RequestOperationDetail request);

    /**
     * Posts a RequestMessageSend and reads ResponseMessageSend.
     */
    @POST("private/messages/sendMessage")
    Call<ResponseMessageSend> sendMessage(@Body RequestMessageSend request);

    /**
     * Posts a RequestSendToWorkflow and reads ResponseGenericTransfer.
     */
    @POST("private/workflow/submitWorkflow")
    Call<ResponseGenericTransfer> submitWorkflow(@Body RequestSendToWorkflow request);

    /**
     * Posts a RequestSendSmsToken and reads ResponseSendSmsToken.
     */
    @POST("private/transactions/sendSmsToken")
    Call<ResponseSendSmsToken> sendSmsToken(@Body RequestSendSmsToken request);

    /**
     * Activates the user with the SMS code and the new access code (RegistrationPresenter).
     */
    @POST("public/registration/register")
    Call<ResponseGeneric> register(@Body RequestRegistration request);

    /**
     * Sits under the public/ prefix and returns only the shared ResponseGeneric type, with no
     * endpoint-specific fields.
     */
    @POST("public/login/twoFactorAuthentication")
    Call<ResponseGeneric> twoFactorAuthentication(@Body RequestTwoFactorAuthentication request);

    /**
     * The path's last segment is insertCustomerImage under the favorits group. The reply type is
     * ResponseGeneric.
     */
    @POST("private/favorits/insertCustomerImage")
    Call<ResponseGeneric> updateCustomerImage(@Body RequestUpdateCustomerImage request);

    /**
     * Posts a RequestOperationsList to the operationsFilter path and reads ResponseOperationsList.
     */
    @POST("private/operations/operationsFilter")
    Call<ResponseOperationsList> getOperationsList(@Body RequestOperationsList request);

    @POST("public/login/validateSecurityQuestion")
    Call<ResponseGenericConfirmation> validateSecurityQuestion(@Body RequestValidateSecurityQuestion request);

    /**
     * Sends no parameters beyond an empty request object, so the reply does not depend on anything
     * the client passes.
     */
    @POST("private/operations/operationStatus")
    Call<ResponseOperationStatusIn> getOperationStatus(@Body RequestEmpty request);

    /**
     * Same request and reply types as changeSecurityQuestions, at the defineSecurityQuestions
     * path.
     */
    @POST("private/customer/defineSecurityQuestions")
    Call<ResponseGeneric> defineSecurityQuestions(@Body RequestDefineRecoverQuestions request);

    /**
     * Shares RequestWithOperationId with executeAuthorization, and ResponseGeneric with many other
     * endpoints.
     */
    @POST("private/operations/cancelOperation")
    Call<ResponseGeneric> cancelOperation(@Body RequestWithOperationId request);

    /**
     * Like getAlertGroups, sourceType is a primitive int substituted as decimal text into the
     * path.
     */
    @POST("private/alerts/{sourceType}/activeNotifications")
    Call<ResponseActiveNotifications> getActiveNotifications(@Path("sourceType") int sourceType, @Body RequestEmpty request);

    /**
     * Sends an empty request object and reads ResponseRecoverQuestionGroup.
     */
    @POST("private/customer/recoverQuestionGroups")
    Call<ResponseRecoverQuestionGroup> getRecoverQuestionGroups(@Body RequestEmpty request);

    /**
     * Same RequestManageBulk body and ResponseGeneric reply as manageBulk, posted to
     * manageBulkResult.
     */
    @POST("private/operations/manageBulkResult")
    Call<ResponseGeneric> manageBulkResult(@Body RequestManageBulk request);

    /**
     * getPhoneCodes and setCookies both post an empty body under public/onBoarding. They differ
     * only in path and reply type.
     */
    @POST("public/onBoarding/phoneCodes")
    Call<ResponsePhoneCodes> getPhoneCodes(@Body RequestEmpty request);

    /**
     * Same empty body as getPhoneCodes, read into ResponseSetCookies.
     */
    @POST("public/onBoarding/setCookies")
    Call<ResponseSetCookies> setCookies(@Body RequestEmpty request);

    /**
     * Reuses the RequestLogin body that login sends and answers with ResponseGenericConfirmation.
     */
    @POST("public/onBoarding/aliasAvailability")
    Call<ResponseGenericConfirmation> checkAliasAvailability(@Body RequestLogin request);

    /**
     * Same RequestLogin body and reply type as checkAliasAvailability; only the path differs.
     */
    @POST("public/onBoarding/resendOtp")
    Call<ResponseGenericConfirmation> resendOtp(@Body RequestLogin request);

    /**
     * Sends an empty request object and reads ResponseMessageNewCount.
     */
    @POST("private/messages/newMessagesCount")
    Call<ResponseMessageNewCount> getMessagesNewCount(@Body RequestEmpty request);

    /**
     * Reuses RequestCurrentAccountDetails but reads the reply into its own
     * ResponseLoansAccountDetails type.
     */
    @POST("private/loans/accountDetails")
    Call<ResponseLoansAccountDetails> getLoansAccountDetails(@Body RequestCurrentAccountDetails request);

    /**
     * Third user of the shared RequestGenericTransactions and ResponseGenericTransactions pair.
     */
    @POST("private/loans/accountTransactions")
    Call<ResponseGenericTransactions> getLoansAccountTransactions(@Body RequestGenericTransactions request);

    /**
     * The public/ endpoint that reads ResponsePreLoginWidgets. The three private widget endpoints
     * below read their replies into this same type.
     */
    @POST("public/widgets/preLoginWidgets")
    Call<ResponsePreLoginWidgets> getPreLoginWidgets(@Body RequestEmpty request);

    /**
     * modifyWidgets, insertWidget and deleteWidgets post the same nested
     * WidgetsRequest.RequestWidgets type and read the same response. Only the path decides the
     * change made.
     */
    @POST("private/widgets/modifyWidgets")
    Call<ResponsePreLoginWidgets> modifyWidgets(@Body WidgetsRequest.RequestWidgets request);

    /**
     * Same body and reply types as modifyWidgets, posted to the insertWidget path.
     */
    @POST("private/widgets/insertWidget")
    Call<ResponsePreLoginWidgets> insertWidget(@Body WidgetsRequest.RequestWidgets request);

    /**
     * Same body and reply types as modifyWidgets, posted to the deleteWidgets path.
     */
    @POST("private/widgets/deleteWidgets")
    Call<ResponsePreLoginWidgets> deleteWidgets(@Body WidgetsRequest.RequestWidgets request);
}
