/*
 * Declares the Retrofit endpoints. Each method ties one relative URL and HTTP verb to a typed
 * Call: the converter on the Retrofit instance serializes the request argument as the body and
 * parses the reply into the declared response type. Calling a method sends nothing. The Call goes
 * out only on execute() or enqueue(), and each Call can be sent once, so a retry needs clone().
 * All paths start with public/ or private/ and have no leading slash, so they resolve under the
 * base URL's own path. Retrofit checks these annotations the first time a method is invoked
 * (unless eager validation is on), so a bad @Path name fails at runtime, not at compile time.
 */
package com.obledor.android.dfcumobile.customNetwork;

import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestAirtimePayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestAlbeNiaAccounts;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestAlbeNiaLimits;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestAlbeNiaPayOff;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestAlbeNiaRequest;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestAlias;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestAtmsBranches;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelneNexAccounts;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelneNexCreateCIF;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelneNexPersonalInformationValidation;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelneNexSendImageValidation;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelneNexSendSmsToken;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelneNexValidateSmsToken;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestCalculateFees;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestCancelAccountOpening;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestCancelCheques;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestCardless;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestChangeExternalApprovalStatus;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestCurrency;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestCurrentAccountProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestCustomProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDataBundleByPeriods;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDataBundleInfo;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDataBundlePayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDataBundlePeriods;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDfcuTransfer;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDstvCustomerDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDstvGetProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestDstvPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestExecuteTransfer;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestExternalApproval;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestExternalCancelRequests;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestFixedAccountOpening;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestFixedDepositProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGetBenificiaryBank;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGetCheckTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestGetDfcuConfigurations;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestInternationalBankTransfer;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestIxroTra;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestLansaVanDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestLansaVanPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestLetterOfGuarantee;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestMobileMoneyBenefName;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestMobileMoneyPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestNssfPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestNssfTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestNwscCustomerDetail;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestNwscPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestPaywayPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestPaywayValidateCustomer;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestRequestOnboardingProcess;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestSavingAccountInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestSavingAccountOpening;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestSavingAccountProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestSchoolPostPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestSubscribeEmailNotification;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestUedclPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestUedclTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestUmemeCustomerDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestUmemePayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestUraDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestUraPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestUserBlackListDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestValidateAnswer;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestValidateAttestation;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestValidateSchoolStudent;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAirtimePayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaAccounts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaLimits;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaPayOff;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAlbeNiaRequest;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseAtmsBranches;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexAvailableAccounts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexCreateCIF;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexPersonalInformationValidation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexSendImageValidation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexSendSms;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelneNexValidateSmsToken;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCalculateFees;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCancelAccountOpening;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCancelCheques;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCardless;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseChangeExternalApprovalStatus;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCountries;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrency;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCurrentAccountProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundleByPeriods;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundleInfo;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundlePayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDataBundlePeriods;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDescriptionValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDfcuTransfer;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvBusinessUnit;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvCustomerDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvGetProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseDstvPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseEmailSubscription;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExchangesValue;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExecuteTransfer;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExternalApproval;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseExternalCancelRequests;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseFixedDepositInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseFixedDepositOpening;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseFixedDepositProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGenericItem;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetBenificiaryBank;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetCheckStatusTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetCheckTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetDFCUAccounts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetDfcuConfigurations;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetNonce;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseGetTransfersType;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseInternationalTransfer;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseIsCutOff;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseIxroTra;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseLansaVanDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseLansaVanPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseLetterOfGuarantee;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMinimumAccount;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMobileMoneyBenefName;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMobileMoneyPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseMobileMoneyPaymentTypes;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNonEditableFields;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNssfPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNssfTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNwscCustomerDetail;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNwscPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNwscSupplyAreas;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayServiceProviderDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePaywayValidateCustomer;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponsePhoneNumber;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseRequestOnboardingProcess;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountOpening;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSavingAccountProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseSchoolPostPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUedclPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUedclTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUmemeCustomerDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUmemePayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUmemePaymentTypes;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUraDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUraPayment;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseUserBlackListDetails;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseValidateAnswer;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseValidateAttestation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseValidateSchoolStudent;

import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelteDorAccountInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelteDorAccountOpening;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestBelteDorAccountProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestJaldeNorTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestTransactionSort;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelteDorAccountInformation;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelteDorAccountOpening;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseBelteDorProducts;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorAuthTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCheckRegisterCode;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCheckTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorCreateTransaction;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorGetRequirement;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseJaldeNorRegisterCode;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestJaldeNorCheckCode;
import com.obledor.android.dfcumobile.customNetwork.objects.Requests.RequestJaldeNorRefreshRegisterCode;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The bank's own services (payments, transfers, account opening, digital onboarding...), as
 * NetworkService.createCustomService(headers, refresh, MobileApiInterface.class) builds them.
 * Requests go as JSON bodies; every answer carries Status, Error and Result.
 */
public interface MobileApiInterface {

    /**
     * Part of the public belneNex group, together with the two SMS token calls,
     * getAvailableAccounts, personalInformationValidation, requestOnboardingProcess and
     * sendImageValidation. All of these use public/ paths.
     */
    @POST("public/belneNex/belneNexCreateCIF")
    Call<ResponseBelneNexCreateCIF> belneNexCreateCIF(@Body RequestBelneNexCreateCIF request);

    /**
     * Its response type is ResponseBelneNexSendSms, so it does not follow the request class name
     * as most pairs here do.
     */
    @POST("public/belneNex/belneNexSendSmsToken")
    Call<ResponseBelneNexSendSms> belneNexSendSmsToken(@Body RequestBelneNexSendSmsToken request);

    /**
     * Its path sits next to belneNexSendSmsToken under public/belneNex, and each has its own
     * request class.
     */
    @POST("public/belneNex/belneNexValidateSmsToken")
    Call<ResponseBelneNexValidateSmsToken> belneNexValidateSmsToken(@Body RequestBelneNexValidateSmsToken request);

    /**
     * Under private/, as is every call here except the public groups: belneNex, integrity, the
     * generic ATM/branch/custom-item lookups and the first three jaldeNor calls.
     */
    @POST("private/accountOpening/cancelAccountsOpening")
    Call<ResponseCancelAccountOpening> cancelAccountsOpening(@Body RequestCancelAccountOpening request);

    /**
     * The request class is RequestSubscribeEmailNotification; the response class is
     * ResponseEmailSubscription.
     */
    @POST("private/notifications/emailSubscription")
    Call<ResponseEmailSubscription> emailSubscription(@Body RequestSubscribeEmailNotification request);

    @POST("private/accountOpening/getAccountsOpening/{depositTypeCode}")
    Call<ResponseGetDFCUAccounts> getAccountsOpening(@Body RequestEmpty request, @Path("depositTypeCode") String depositTypeCode);

    /**
     * Shares private/payments/airtime with getPhoneNumber, which takes its number in the path
     * instead of a body.
     */
    @POST("private/payments/airtime/getAirtimePayment")
    Call<ResponseAirtimePayment> getAirtimePayment(@Body RequestAirtimePayment request);

    /**
     * The albeNia calls are these two lookups plus makeAlbeNiaPayOff and makeAlbeNiaRequest, all
     * under private/payments/albeNia, each with its own request and response class.
     */
    @POST("private/payments/albeNia/getAlbeNiaAccounts")
    Call<ResponseAlbeNiaAccounts> getAlbeNiaAccounts(@Body RequestAlbeNiaAccounts request);

    /**
     * Sent as POST despite the get prefix; here the verb always comes from the annotation, never
     * from the method name.
     */
    @POST("private/payments/albeNia/getAlbeNiaLimits")
    Call<ResponseAlbeNiaLimits> getAlbeNiaLimits(@Body RequestAlbeNiaLimits request);

    /**
     * A public lookup that sends a request body, unlike getBranches, which is a bodiless GET.
     */
    @POST("public/generic/getAtmsBranches")
    Call<ResponseAtmsBranches> getAtmsBranches(@Body RequestAtmsBranches request);

    /**
     * Sits in the public belneNex group, not with the private account-opening calls, and takes
     * RequestBelneNexAccounts.
     */
    @POST("public/belneNex/getAvailableAccounts")
    Call<ResponseBelneNexAvailableAccounts> getAvailableAccounts(@Body RequestBelneNexAccounts request);

    /**
     * The private/transfers group covers this call, getCountries, getCurrency, getExchangesValue,
     * getExecuteTransfer, getMinimumAccount, getTransferType, isCutOff, makeDfcuTransfer and
     * makeInternationalTransfer.
     */
    @POST("private/transfers/getBenificiaryBank")
    Call<ResponseGetBenificiaryBank> getBenificiaryBank(@Body RequestGetBenificiaryBank request);

    @GET("public/generic/getBranches")
    Call<ResponseBranches> getBranches();

    /**
     * The private/payments/wallet group holds this call, the two check calls,
     * getMobileMoneyBenefName, getMobileMoneyPayment and getMobileMoneyPaymentTypes.
     */
    @POST("private/payments/wallet/getCalculateFees")
    Call<ResponseCalculateFees> getCalculateFees(@Body RequestCalculateFees request);

    /**
     * Sends only an empty body, while getCheckTransaction sends a RequestGetCheckTransaction; the
     * two also differ in path and response type.
     */
    @POST("private/payments/wallet/getCheckStatusTransaction")
    Call<ResponseGetCheckStatusTransaction> getCheckStatusTransaction(@Body RequestEmpty request);

    @POST("private/payments/wallet/getCheckTransaction")
    Call<ResponseGetCheckTransaction> getCheckTransaction(@Body RequestGetCheckTransaction request);

    /**
     * POST with an empty body. Endpoints that need no input still send a RequestEmpty instance
     * rather than no body.
     */
    @POST("private/transfers/getCountries")
    Call<ResponseCountries> getCountries(@Body RequestEmpty request);

    /**
     * Takes a RequestCurrency body, unlike getCountries, and returns ResponseCurrency.
     */
    @POST("private/transfers/getCurrency")
    Call<ResponseCurrency> getCurrency(@Body RequestCurrency request);

    /**
     * The current, saving, fixed deposit and BelteDor product lookups each have their own request
     * and response class under private/accountOpening.
     */
    @POST("private/accountOpening/getCurrentAccountProducts")
    Call<ResponseCurrentAccountProducts> getCurrentAccountProducts(@Body RequestCurrentAccountProducts request);

    /**
     * Takes and returns the same types as getGenericItem. Only the public/ versus private/ path
     * differs, so the choice between them rests on which side of that split the caller needs.
     */
    @POST("public/generic/getCustomGenericItem")
    Call<ResponseGenericItem> getCustomGenericItem(@Body RequestGenericItem request);

    /**
     * Returns ResponseCustomerProducts from the core module, a type shared beyond this package.
     */
    @POST("private/products/getCustomProducts")
    Call<ResponseCustomerProducts> getCustomProducts(@Body RequestCustomProducts request);

    /**
     * The dataBundle calls are getDataBundlePeriods, this call, getDataBundleInfo and
     * getDataBundlePayment, all under private/payments/dataBundle, each with matching request and
     * response classes.
     */
    @POST("private/payments/dataBundle/getDataBundleByPeriods")
    Call<ResponseDataBundleByPeriods> getDataBundleByPeriods(@Body RequestDataBundleByPeriods request);

    /**
     * Its request class is RequestDataBundleInfo and its response class is ResponseDataBundleInfo.
     */
    @POST("private/payments/dataBundle/getDataBundleInfo")
    Call<ResponseDataBundleInfo> getDataBundleInfo(@Body RequestDataBundleInfo request);

    /**
     * Named get but posts a payment request; in this interface the prefix says nothing about side
     * effects.
     */
    @POST("private/payments/dataBundle/getDataBundlePayment")
    Call<ResponseDataBundlePayment> getDataBundlePayment(@Body RequestDataBundlePayment request);

    /**
     * Shares the dataBundle path with the three calls above.
     */
    @POST("private/payments/dataBundle/getDataBundlePeriods")
    Call<ResponseDataBundlePeriods> getDataBundlePeriods(@Body RequestDataBundlePeriods request);

    /**
     * Its path is under private/payments/ura, beside getUraDetails and getUraPayment. Moving it
     * would change the URL the server receives.
     */
    @POST("private/payments/ura/getDfcuConfigurations")
    Call<ResponseGetDfcuConfigurations> getDfcuConfigurations(@Body RequestGetDfcuConfigurations request);

    /**
     * Empty body. It shares private/payments/dstv with the customer details and products lookups
     * and with makeDstvPayment.
     */
    @POST("private/payments/dstv/getDstvBusinessUnit")
    Call<ResponseDstvBusinessUnit> getDstvBusinessUnit(@Body RequestEmpty request);

    /**
     * Takes RequestDstvCustomerDetails and returns ResponseDstvCustomerDetails.
     */
    @POST("private/payments/dstv/getDstvCustomerDetails")
    Call<ResponseDstvCustomerDetails> getDstvCustomerDetails(@Body RequestDstvCustomerDetails request);

    /**
     * The method name and path say getDstvProducts, while the classes are named
     * RequestDstvGetProducts and ResponseDstvGetProducts.
     */
    @POST("private/payments/dstv/getDstvProducts")
    Call<ResponseDstvGetProducts> getDstvProducts(@Body RequestDstvGetProducts request);

    /**
     * Takes a RequestExchangesValue body under private/transfers.
     */
    @POST("private/transfers/getExchangesValue")
    Call<ResponseExchangesValue> getExchangesValue(@Body RequestExchangesValue request);

    /**
     * A POST that carries RequestExecuteTransfer; only the path separates it from makeDfcuTransfer
     * and makeInternationalTransfer.
     */
    @POST("private/transfers/getExecuteTransfer")
    Call<ResponseExecuteTransfer> getExecuteTransfer(@Body RequestExecuteTransfer request);

    /**
     * The private/approvals group is this call, makeChangeExternalApprovalStatus and
     * makeExternalCancelRequests.
     */
    @POST("private/approvals/getExternalApproval")
    Call<ResponseExternalApproval> getExternalApproval(@Body RequestExternalApproval request);

    /**
     * Sends RequestSavingAccountInformation, the same body type getSavingAccountInformation uses,
     * but returns its own ResponseFixedDepositInformation.
     */
    @POST("private/accountOpening/getFixedDepositInformation")
    Call<ResponseFixedDepositInformation> getFixedDepositInformation(@Body RequestSavingAccountInformation request);

    /**
     * Takes RequestFixedDepositProducts under private/accountOpening.
     */
    @POST("private/accountOpening/getFixedDepositProducts")
    Call<ResponseFixedDepositProducts> getFixedDepositProducts(@Body RequestFixedDepositProducts request);

    /**
     * The private twin of getCustomGenericItem.
     */
    @POST("private/generic/getGenericItem")
    Call<ResponseGenericItem> getGenericItem(@Body RequestGenericItem request);

    /**
     * The lansaVan pair is this details lookup and getLansaVanPayment, both under
     * private/payments/lansaVan.
     */
    @POST("private/payments/lansaVan/getLansaVanDetails")
    Call<ResponseLansaVanDetails> getLansaVanDetails(@Body RequestLansaVanDetails request);

    /**
     * Takes RequestLansaVanPayment and returns ResponseLansaVanPayment.
     */
    @POST("private/payments/lansaVan/getLansaVanPayment")
    Call<ResponseLansaVanPayment> getLansaVanPayment(@Body RequestLansaVanPayment request);

    @POST("private/transfers/getMinimumAccount/{accountNumber}")
    Call<ResponseMinimumAccount> getMinimumAccount(@Body RequestEmpty request, @Path("accountNumber") String accountNumber);

    /**
     * Takes RequestMobileMoneyBenefName and returns ResponseMobileMoneyBenefName.
     */
    @POST("private/payments/wallet/getMobileMoneyBenefName")
    Call<ResponseMobileMoneyBenefName> getMobileMoneyBenefName(@Body RequestMobileMoneyBenefName request);

    /**
     * Takes RequestMobileMoneyPayment under the wallet path.
     */
    @POST("private/payments/wallet/getMobileMoneyPayment")
    Call<ResponseMobileMoneyPayment> getMobileMoneyPayment(@Body RequestMobileMoneyPayment request);

    /**
     * Empty body; the list of types comes back in the response.
     */
    @POST("private/payments/wallet/getMobileMoneyPaymentTypes")
    Call<ResponseMobileMoneyPaymentTypes> getMobileMoneyPaymentTypes(@Body RequestEmpty request);

    /**
     * One of only two calls under public/integrity, with validateAttestation. It sends an empty
     * body.
     */
    @POST("public/integrity/getNonce")
    Call<ResponseGetNonce> getNonce(@Body RequestEmpty request);

    /**
     * Empty body under private/generic.
     */
    @POST("private/generic/getNonEditableFields")
    Call<ResponseNonEditableFields> getNonEditableFields(@Body RequestEmpty request);

    /**
     * The nssf pair is this call and getNssfTransaction, under private/payments/nssf.
     */
    @POST("private/payments/nssf/getNssfPayment")
    Call<ResponseNssfPayment> getNssfPayment(@Body RequestNssfPayment request);

    /**
     * Takes RequestNssfTransaction and returns ResponseNssfTransaction.
     */
    @POST("private/payments/nssf/getNssfTransaction")
    Call<ResponseNssfTransaction> getNssfTransaction(@Body RequestNssfTransaction request);

    /**
     * The nwsc group is this lookup, getNwscPayment and getNwscSupplyAreas.
     */
    @POST("private/payments/nwsc/getNwscCustomerDetail")
    Call<ResponseNwscCustomerDetail> getNwscCustomerDetail(@Body RequestNwscCustomerDetail request);

    /**
     * Takes RequestNwscPayment under private/payments/nwsc.
     */
    @POST("private/payments/nwsc/getNwscPayment")
    Call<ResponseNwscPayment> getNwscPayment(@Body RequestNwscPayment request);

    /**
     * Empty body.
     */
    @POST("private/payments/nwsc/getNwscSupplyAreas")
    Call<ResponseNwscSupplyAreas> getNwscSupplyAreas(@Body RequestEmpty request);

    /**
     * The path reads getPaywayServiceProvideDetails while the response class says ProviderDetails.
     * The string must match the server path exactly as written.
     */
    @POST("private/payments/payway/getPaywayServiceProvideDetails")
    Call<ResponsePaywayServiceProviderDetails> getPaywayServiceProvideDetails(@Body RequestEmpty request);

    /**
     * Takes RequestPaywayValidateCustomer. The payway group also holds makePaywayPayment.
     */
    @POST("private/payments/payway/getPaywayServiceValidateCustomer")
    Call<ResponsePaywayValidateCustomer> getPaywayServiceValidateCustomer(@Body RequestPaywayValidateCustomer request);

    @POST("private/payments/airtime/getPhoneNumber/{phoneNumber}")
    Call<ResponsePhoneNumber> getPhoneNumber(@Body RequestEmpty request, @Path("phoneNumber") String phoneNumber);

    /**
     * The request and response classes are named ValidateSchoolStudent, not after the method;
     * getSchoolPostPayment shares the schoolPay path.
     */
    @POST("private/payments/schoolPay/getQuerySchoolStudent")
    Call<ResponseValidateSchoolStudent> getQuerySchoolStudent(@Body RequestValidateSchoolStudent request);

    /**
     * Takes RequestSavingAccountInformation, the body type getFixedDepositInformation also sends.
     */
    @POST("private/accountOpening/getSavingAccountInformation")
    Call<ResponseSavingAccountInformation> getSavingAccountInformation(@Body RequestSavingAccountInformation request);

    /**
     * Takes RequestSavingAccountProducts and returns ResponseSavingAccountProducts.
     */
    @POST("private/accountOpening/getSavingAccountProducts")
    Call<ResponseSavingAccountProducts> getSavingAccountProducts(@Body RequestSavingAccountProducts request);

    /**
     * Takes RequestSchoolPostPayment and returns ResponseSchoolPostPayment.
     */
    @POST("private/payments/schoolPay/getSchoolPostPayment")
    Call<ResponseSchoolPostPayment> getSchoolPostPayment(@Body RequestSchoolPostPayment request);

    /**
     * Takes RequestAlias and returns ResponseDescriptionValue. It shares private/security with
     * validateSecurityQuestion.
     */
    @POST("private/security/getSecurityQuestion")
    Call<ResponseDescriptionValue> getSecurityQuestion(@Body RequestAlias request);

    /**
     * Empty body under private/transfers.
     */
    @POST("private/transfers/getTransferType")
    Call<ResponseGetTransfersType> getTransferType(@Body RequestEmpty request);

    /**
     * The uedcl pair is this call and getUedclTransaction.
     */
    @POST("private/payments/uedcl/getUedclPayment")
    Call<ResponseUedclPayment> getUedclPayment(@Body RequestUedclPayment request);

    /**
     * Takes RequestUedclTransaction and returns ResponseUedclTransaction.
     */
    @POST("private/payments/uedcl/getUedclTransaction")
    Call<ResponseUedclTransaction> getUedclTransaction(@Body RequestUedclTransaction request);

    /**
     * The umeme group is this lookup, getUmemePayment and getUmemePaymentTypes.
     */
    @POST("private/payments/umeme/getUmemeCustomerDetails")
    Call<ResponseUmemeCustomerDetails> getUmemeCustomerDetails(@Body RequestUmemeCustomerDetails request);

    /**
     * Takes RequestUmemePayment under private/payments/umeme.
     */
    @POST("private/payments/umeme/getUmemePayment")
    Call<ResponseUmemePayment> getUmemePayment(@Body RequestUmemePayment request);

    /**
     * Empty body.
     */
    @POST("private/payments/umeme/getUmemePaymentTypes")
    Call<ResponseUmemePaymentTypes> getUmemePaymentTypes(@Body RequestEmpty request);

    /**
     * The ura path also holds getDfcuConfigurations and getUraPayment.
     */
    @POST("private/payments/ura/getUraDetails")
    Call<ResponseUraDetails> getUraDetails(@Body RequestUraDetails request);

    /**
     * Takes RequestUraPayment and returns ResponseUraPayment.
     */
    @POST("private/payments/ura/getUraPayment")
    Call<ResponseUraPayment> getUraPayment(@Body RequestUraPayment request);

    /**
     * Shares private/payments/cardless with makeCardless.
     */
    @POST("private/payments/cardless/getUserBlackListDetails")
    Call<ResponseUserBlackListDetails> getUserBlackListDetails(@Body RequestUserBlackListDetails request);

    /**
     * Empty body under private/transfers.
     */
    @POST("private/transfers/isCutOff")
    Call<ResponseIsCutOff> isCutOff(@Body RequestEmpty request);

    /**
     * Takes RequestAlbeNiaPayOff and returns ResponseAlbeNiaPayOff.
     */
    @POST("private/payments/albeNia/makeAlbeNiaPayOff")
    Call<ResponseAlbeNiaPayOff> makeAlbeNiaPayOff(@Body RequestAlbeNiaPayOff request);

    /**
     * Takes RequestAlbeNiaRequest and returns ResponseAlbeNiaRequest.
     */
    @POST("private/payments/albeNia/makeAlbeNiaRequest")
    Call<ResponseAlbeNiaRequest> makeAlbeNiaRequest(@Body RequestAlbeNiaRequest request);

    /**
     * The only call under private/cheques.
     */
    @POST("private/cheques/makeCancelCheques")
    Call<ResponseCancelCheques> makeCancelCheques(@Body RequestCancelCheques request);

    /**
     * Takes RequestCardless and returns ResponseCardless.
     */
    @POST("private/payments/cardless/makeCardless")
    Call<ResponseCardless> makeCardless(@Body RequestCardless request);

    /**
     * Takes RequestChangeExternalApprovalStatus under private/approvals.
     */
    @POST("private/approvals/makeChangeExternalApprovalStatus")
    Call<ResponseChangeExternalApprovalStatus> makeChangeExternalApprovalStatus(@Body RequestChangeExternalApprovalStatus request);

    /**
     * Takes RequestDfcuTransfer under private/transfers.
     */
    @POST("private/transfers/makeDfcuTransfer")
    Call<ResponseDfcuTransfer> makeDfcuTransfer(@Body RequestDfcuTransfer request);

    /**
     * Takes RequestDstvPayment and returns ResponseDstvPayment.
     */
    @POST("private/payments/dstv/makeDstvPayment")
    Call<ResponseDstvPayment> makeDstvPayment(@Body RequestDstvPayment request);

    /**
     * Takes RequestExternalCancelRequests and returns ResponseExternalCancelRequests.
     */
    @POST("private/approvals/makeExternalCancelRequests")
    Call<ResponseExternalCancelRequests> makeExternalCancelRequests(@Body RequestExternalCancelRequests request);

    /**
     * The request class is RequestFixedAccountOpening, while the response class is
     * ResponseFixedDepositOpening.
     */
    @POST("private/accountOpening/makeFixedDepositOpening")
    Call<ResponseFixedDepositOpening> makeFixedDepositOpening(@Body RequestFixedAccountOpening request);

    /**
     * The request class is RequestInternationalBankTransfer, while the response class is
     * ResponseInternationalTransfer.
     */
    @POST("private/transfers/makeInternationalTransfer")
    Call<ResponseInternationalTransfer> makeInternationalTransfer(@Body RequestInternationalBankTransfer request);

    /**
     * The private/tradeFinance group is this call and makeLetterOfGuarantee.
     */
    @POST("private/tradeFinance/makeIxroTra")
    Call<ResponseIxroTra> makeIxroTra(@Body RequestIxroTra request);

    /**
     * Takes RequestLetterOfGuarantee and returns ResponseLetterOfGuarantee.
     */
    @POST("private/tradeFinance/makeLetterOfGuarantee")
    Call<ResponseLetterOfGuarantee> makeLetterOfGuarantee(@Body RequestLetterOfGuarantee request);

    /**
     * Takes RequestPaywayPayment under private/payments/payway.
     */
    @POST("private/payments/payway/makePaywayPayment")
    Call<ResponsePaywayPayment> makePaywayPayment(@Body RequestPaywayPayment request);

    /**
     * Takes RequestSavingAccountOpening and returns ResponseSavingAccountOpening.
     */
    @POST("private/accountOpening/makeSavingAccountOpening")
    Call<ResponseSavingAccountOpening> makeSavingAccountOpening(@Body RequestSavingAccountOpening request);

    /**
     * A public belneNex call that takes RequestBelneNexPersonalInformationValidation.
     */
    @POST("public/belneNex/personalInformationValidation")
    Call<ResponseBelneNexPersonalInformationValidation> personalInformationValidation(@Body RequestBelneNexPersonalInformationValidation request);

    /**
     * Its classes are RequestRequestOnboardingProcess and ResponseRequestOnboardingProcess, with a
     * doubled Request prefix on the request class.
     */
    @POST("public/belneNex/requestOnboardingProcess")
    Call<ResponseRequestOnboardingProcess> requestOnboardingProcess(@Body RequestRequestOnboardingProcess request);

    /**
     * A public belneNex call that takes RequestBelneNexSendImageValidation.
     */
    @POST("public/belneNex/sendImageValidation")
    Call<ResponseBelneNexSendImageValidation> sendImageValidation(@Body RequestBelneNexSendImageValidation request);

    /**
     * Shares public/integrity with getNonce.
     */
    @POST("public/integrity/validateAttestation")
    Call<ResponseValidateAttestation> validateAttestation(@Body RequestValidateAttestation request);

    /**
     * Takes RequestValidateAnswer and returns ResponseValidateAnswer.
     */
    @POST("private/security/validateSecurityQuestion")
    Call<ResponseValidateAnswer> validateSecurityQuestion(@Body RequestValidateAnswer request);

    /**
     * The BelteDor trio is products, information and opening, under private/accountOpening. The
     * products response is named ResponseBelteDorProducts.
     */
    @POST("private/accountOpening/getBelteDorAccountProducts")
    Call<ResponseBelteDorProducts> getBelteDorAccountProducts(@Body RequestBelteDorAccountProducts request);

    /**
     * Takes RequestBelteDorAccountInformation and returns ResponseBelteDorAccountInformation.
     */
    @POST("private/accountOpening/getBelteDorAccountInformation")
    Call<ResponseBelteDorAccountInformation> getBelteDorAccountInformation(@Body RequestBelteDorAccountInformation request);

    /**
     * Takes RequestBelteDorAccountOpening and returns ResponseBelteDorAccountOpening.
     */
    @POST("private/accountOpening/makeBelteDorAccountOpening")
    Call<ResponseBelteDorAccountOpening> makeBelteDorAccountOpening(@Body RequestBelteDorAccountOpening request);

    /**
     * The only call under private/currentAccount. It returns ResponseGenericTransactions from the
     * core module.
     */
    @POST("private/currentAccount/getTransactionSort")
    Call<ResponseGenericTransactions> getTransactionSort(@Body RequestTransactionSort request);

    /**
     * The first three jaldeNor calls use public/ paths; authTransaction and the three code calls
     * use private/. This one sends an empty body.
     */
    @POST("public/jaldeNor/getRequirement")
    Call<ResponseJaldeNorGetRequirement> jaldeNorGetRequirement(@Body RequestEmpty request);

    /**
     * RequestJaldeNorTransaction is the body for create, check and auth alike, so a field added to
     * it travels with all three.
     */
    @POST("public/jaldeNor/createTransaction")
    Call<ResponseJaldeNorCreateTransaction> jaldeNorCreateTransaction(@Body RequestJaldeNorTransaction request);

    /**
     * Takes the same request type as createTransaction but returns
     * ResponseJaldeNorCheckTransaction.
     */
    @POST("public/jaldeNor/checkTransaction")
    Call<ResponseJaldeNorCheckTransaction> jaldeNorCheckTransaction(@Body RequestJaldeNorTransaction request);

    /**
     * Takes the shared RequestJaldeNorTransaction, but under a private/ path.
     */
    @POST("private/jaldeNor/authTransaction")
    Call<ResponseJaldeNorAuthTransaction> jaldeNorAuthTransaction(@Body RequestJaldeNorTransaction request);

    /**
     * Empty body. It returns the same ResponseJaldeNorRegisterCode type as
     * jaldeNorRefreshRegisterCode.
     */
    @POST("private/jaldeNor/registerCode")
    Call<ResponseJaldeNorRegisterCode> jaldeNorRegisterCode(@Body RequestEmpty request);

    /**
     * Takes RequestJaldeNorCheckCode and returns ResponseJaldeNorCheckRegisterCode.
     */
    @POST("private/jaldeNor/checkRegisterCode")
    Call<ResponseJaldeNorCheckRegisterCode> jaldeNorCheckRegisterCode(@Body RequestJaldeNorCheckCode request);

    /**
     * Returns the same type as jaldeNorRegisterCode, so one handler can process both replies.
     */
    @POST("private/jaldeNor/refreshRegisterCode")
    Call<ResponseJaldeNorRegisterCode> jaldeNorRefreshRegisterCode(@Body RequestJaldeNorRefreshRegisterCode request);
}
