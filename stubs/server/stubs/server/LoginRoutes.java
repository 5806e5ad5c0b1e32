/*
 * Part of the stand-in for the bank's server, which can't be had here (see BankServer). Login,
 * registration, recovery, security questions and credentials, consents, biometric access codes,
 * profile choice and logout, onboarding of new customers and the other public services.
 */
package stubs.server;

import static stubs.server.Bank.obj;
import static stubs.server.Bank.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class LoginRoutes {

    private static final String[] PLATFORMS = {"ANDROIDPHONE", "ANDROIDTABLET"};
    /** The access code type of a device's own key (AuthenticationType.DEVICE_AUTHENTICATION). */
    private static final int DEVICE_AUTHENTICATION = 34;
    /** The access code type of a fingerprint login. */
    private static final String FINGERPRINT = "30";

    private LoginRoutes() {
    }

    static void register(BankServer server, Bank bank) {
        server.pub("public/login/login", r -> login(bank, r));
        server.pub("public/login/aliasAvailableCredentials", r -> {
            JsonObject customer = known(bank, r.str("Alias", "Username"));
            JsonArray list = new JsonArray();
            JsonElement types = customer.get("Credentials");
            JsonArray codes = types != null && types.isJsonArray() ? types.getAsJsonArray() : null;
            if (codes == null || codes.size() == 0) {
                codes = new JsonArray();
                codes.add(1);
            }
            for (int i = 0; i < codes.size(); i++) {
                list.add(obj("AccessCodeTypeId", codes.get(i).getAsInt(), "IsPrimary", i == 0 ? 1 : 0));
            }
            JsonArray groups = new JsonArray();
            groups.add(obj("ListCredentials", list));
            if (deviceRegistered(customer, r.deviceId)) {
                // this phone holds a device access code of the customer's (its widgets sign with it): a group of its own
                JsonArray device = new JsonArray();
                device.add(obj("AccessCodeTypeId", DEVICE_AUTHENTICATION, "IsPrimary", 1));
                groups.add(obj("ListCredentials", device));
            }
            return obj("ExtendedProperties", new JsonArray(), "GroupCredentials", groups);
        });
        server.pub("public/login/checkUserSecurityQuestionStatus", r -> {
            JsonObject customer = known(bank, r.str("UserAlias"));
            return confirmation(Bank.array(customer, "SecurityQuestions").size() > 0);
        });
        server.pub("public/login/securityConfigurations", r -> {
            JsonObject security = bank.data().getAsJsonObject("security");
            return security == null ? obj("MultiStepEnable", false, "QuestionEnable", false, "QuestionsPasswordRecoveryEnable", false)
                    : security.deepCopy();
        });
        server.pub("public/login/userLoginQuestions", r -> {
            JsonObject customer = known(bank, r.str("UserAlias"));
            JsonObject question = question(customer, null);
            r.session.notes.addProperty("Alias", str(customer, "Alias"));
            r.session.notes.addProperty("QuestionKey", str(question, "Value"));
            return obj("Value", str(question, "Value"), "Description", str(question, "Description"));
        });
        server.pub("public/login/validateSecurityQuestion", r -> {
            JsonObject customer = known(bank, str(r.session.notes, "Alias"));
            String key = r.str("QuestionKey");
            return confirmation(answers(bank, r.session, customer, key == null ? str(r.session.notes, "QuestionKey") : key, r.str("Answer")));
        });
        BankServer.Handler recover = r -> {
            JsonObject customer = known(bank, r.str("Username"));
            String token = null;
            String password = null;
            for (String[] credential : credentials(r, customer)) {
                if ("21".equals(credential[0]) || (credential[1] != null && credential[1].startsWith("JaldeNor_"))) {
                    token = credential[1];
                } else {
                    password = credential[1];
                }
            }
            String expected = str(customer, "_SmsToken") != null ? str(customer, "_SmsToken") : str(customer, "RecoveryToken");
            if (token == null || expected == null || !(token.equals(expected) || token.startsWith("JaldeNor_"))) {
                throw new Bank.BankError("AUT:0005", "The verification code is incorrect.");
            }
            if (password == null || password.length() < 4) {
                throw new Bank.BankError("AUT:0006", "The new password is not valid.");
            }
            customer.addProperty("Password", password);
            customer.addProperty("Status", "ACTIVE");
            customer.addProperty("_FailedLogins", 0);
            customer.remove("_SmsToken");
            return obj("ExtendedProperties", new JsonArray(), "Ok", true);
        };
        server.pub("public/login/recoverPassword", recover);
        server.pub("public/login/twoFactorAuthentication", r -> {
            JsonObject customer = r.session.customer;
            if (customer == null) {
                throw new Bank.BankError("COR:0002", "The session has expired. Please log in again.");
            }
            for (JsonElement element : array(r.get("AuthCredentials"))) {
                String value = bank.reveal(r.session, str(element.getAsJsonObject(), "Password"));
                if (value != null && value.equals(str(customer, "_SmsToken"))) {
                    customer.remove("_SmsToken");
                    return new com.google.gson.JsonPrimitive(true);
                }
            }
            throw new Bank.BankError("AUT:0005", "The verification code is incorrect.");
        });
        server.pub("public/registration/register", r -> {
            JsonObject customer = known(bank, r.required("The username", "Username"));
            String token = bank.reveal(r.session, r.str("SmsToken"));
            String expected = str(customer, "_SmsToken") != null ? str(customer, "_SmsToken") : str(customer, "ActivationCode");
            if (token == null || !token.equals(expected)) {
                throw new Bank.BankError("AUT:0005", "The activation code is incorrect.");
            }
            String password = bank.reveal(r.session, r.required("The new access code", "NewAccessCode"));
            customer.addProperty("Password", password);
            customer.addProperty("Status", "ACTIVE");
            customer.addProperty("NeedsActivation", false);
            return new com.google.gson.JsonPrimitive(true);
        });
        server.pub("public/logger/logMultipleRequests", r -> {
            JsonArray logs = Bank.array(bank.data(), "_Logs");
            for (JsonElement log : array(r.get("Logs"))) {
                logs.add(log);
            }
            return confirmation(true);
        });

        // password recovery: the user (ITSAPP-USER) proves who they are by a datum of theirs and their answers
        ServiceRoutes.lookup(server, bank, false, "public/passwordRecovery/identityKeys", "identityKeys",
                ServiceRoutes.listed("IdentityKeysList", null));
        server.pub("public/passwordRecovery/validateRecoverUser", r -> {
            JsonObject customer = known(bank, recoveringUser(r));
            JsonElement element = r.get("RecoverDataItem");
            JsonObject item = element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            String key = str(item, "Key");
            String given = str(item, "Value");
            if (key == null || Bank.first(bank.table("identityKeys"), "Key", key) == null || given == null) {
                throw new Bank.BankError("VAL:0001", "Choose the data to identify yourself with.");
            }
            String own = null;
            for (String member : customer.keySet()) {
                own = member.equalsIgnoreCase(key) ? str(customer, member) : own;
            }
            boolean matches = own != null && ("Phone".equalsIgnoreCase(key) ? samePhone(own, given) : own.trim().equalsIgnoreCase(given.trim()));
            if (!matches) {
                throw new Bank.BankError("AUT:0007", "The data you entered do not match our records.");
            }
            r.session.notes.addProperty("RecoverAlias", str(customer, "Alias"));
            bank.sendToken(customer);
            return new com.google.gson.JsonPrimitive(true);
        });
        server.pub("public/passwordRecovery/validateRecoverQuestions", r -> {
            JsonObject customer = known(bank, recoveringUser(r));
            JsonArray given = array(r.get("SecurityAnswers"));
            if (given.size() == 0) {
                throw new Bank.BankError("VAL:0001", "Answer the security questions.");
            }
            for (JsonElement element : given) {
                JsonObject answer = element.getAsJsonObject();
                if (!answers(bank, r.session, customer, str(answer, "QuestionValue"), str(answer, "Answer"))) {
                    return new com.google.gson.JsonPrimitive(false);
                }
            }
            return new com.google.gson.JsonPrimitive(true);
        });
        server.pub("public/passwordRecovery/recoverPassword", r -> {
            recover.handle(r);
            return confirmation(true);
        });

        // onboarding helpers: phone codes, the session cookie, alias checks, the one-time code again
        ServiceRoutes.lookup(server, bank, false, "public/onBoarding/phoneCodes", "phoneCodes", (rows, r) -> {
            JsonArray codes = new JsonArray();
            for (JsonElement row : rows) {
                codes.add(obj("InternationalCodeId", str(row.getAsJsonObject(), "InternationalCodeId"),
                        "InternationalCodeValue", str(row.getAsJsonObject(), "InternationalCodeValue")));
            }
            return obj("ExtendedProperties", new JsonArray(), "PhoneCodes", codes, "DefaultPhoneCode", "+256");
        });
        server.pub("public/onBoarding/setCookies", r -> new com.google.gson.JsonPrimitive(true));
        server.pub("public/onBoarding/aliasAvailability", r -> {
            String alias = r.required("The username", "Username");
            if (!alias.matches("[A-Za-z0-9._-]{4,30}")) {
                throw new Bank.BankError("VAL:0007", "The username must have 4 to 30 letters, digits, dots, dashes or underscores.");
            }
            return confirmation(bank.customerByAlias(alias) == null);
        });
        server.pub("public/onBoarding/resendOtp", r -> {
            String alias = r.required("The username", "Username");
            JsonObject customer = bank.customerByAlias(alias);
            if (customer != null) {
                bank.sendToken(customer);
                return confirmation(true);
            }
            for (JsonObject process : bank.requests(bank.data(), "onboarding")) {
                if (alias.equalsIgnoreCase(str(process, "Username"))) {
                    process.addProperty("_SmsToken", String.format("%06d", (int) (Math.random() * 1000000)));
                    return confirmation(true);
                }
            }
            // an enrolment (product subscription) that chose this username sends to its customer's phone
            JsonObject enrolment = Bank.first(Bank.array(bank.data(), "_Subscriptions"), "_Username", alias);
            if (enrolment != null) {
                bank.sendToken(Bank.first(bank.customers(), "CustomerId", str(enrolment, "_CustomerId")));
                return confirmation(true);
            }
            throw new Bank.BankError("AUT:0004", "The user " + alias + " is not known.");
        });
        server.pub("public/registration/activateAndCustomizeAlias", r -> {
            JsonObject customer = r.session.customer != null ? r.session.customer : known(bank, str(r.session.notes, "Alias"));
            String token = bank.reveal(r.session, r.required("The activation code", "SmsToken"));
            String expected = str(customer, "_SmsToken") != null ? str(customer, "_SmsToken") : str(customer, "ActivationCode");
            if (!token.equals(expected)) {
                throw new Bank.BankError("AUT:0005", "The activation code is incorrect.");
            }
            String alias = r.required("The username", "Alias");
            JsonObject holder = bank.customerByAlias(alias);
            if (holder != null && holder != customer) {
                throw new Bank.BankError("AUT:0008", "The username " + alias + " is taken.");
            }
            String password = bank.reveal(r.session, r.required("The new access code", "NewAccessCode"));
            if (password.length() < 4) {
                throw new Bank.BankError("AUT:0006", "The new access code is not valid.");
            }
            JsonArray questions = new JsonArray();
            for (JsonElement element : array(r.get("SecurityAnswers"))) {
                JsonObject answer = element.getAsJsonObject();
                String key = str(answer, "QuestionValue");
                String text = bank.reveal(r.session, str(answer, "Answer"));
                if (key == null || text == null || text.isBlank()) {
                    throw new Bank.BankError("VAL:0001", "Every question needs an answer.");
                }
                questions.add(obj("Value", key, "Description", questionText(bank, key), "Answer", text.trim()));
            }
            customer.addProperty("Alias", alias);
            customer.addProperty("Password", password);
            if (questions.size() > 0) {
                customer.add("SecurityQuestions", questions);
            }
            customer.addProperty("Status", "ACTIVE");
            customer.addProperty("NeedsActivation", false);
            customer.remove("_SmsToken");
            return confirmation(true);
        });

        // consents: those the customer has not answered yet (before the session is complete), all of them after
        server.pub("public/consents/consents", r -> {
            JsonObject customer = r.session.customer != null ? r.session.customer
                    : bank.customerByAlias(r.str("Username") != null ? r.str("Username") : str(r.session.notes, "Alias"));
            JsonArray pending = new JsonArray();
            if (customer != null) {
                for (JsonElement element : Bank.array(customer, "Consents")) {
                    JsonElement accepted = element.getAsJsonObject().get("Accepted");
                    if (accepted == null || accepted.isJsonNull()) {
                        pending.add(Bank.visible(element.getAsJsonObject()));
                    }
                }
            }
            return obj("ExtendedProperties", new JsonArray(), "ListConsents", pending);
        });
        server.pub("public/consents/manageConsents", r -> {
            if (r.session.customer == null) {
                throw new Bank.BankError("COR:0002", "The session has expired. Please log in again.");
            }
            return consent(r);
        });
        server.priv("private/consents/userConsents", r ->
                obj("ExtendedProperties", new JsonArray(), "ListConsents", Bank.visible(Bank.array(r.session.customer, "Consents"))));
        server.priv("private/consents/manageUserConsents", LoginRoutes::consent);

        // the session: profile choice, biometric access codes, logout
        server.priv("private/customer/selectProfile", r -> {
            String wanted = r.str("CustomerId", "CustomerDataId");
            JsonObject customer = bank.contract(r.session.user, wanted);
            if (customer == null) {
                throw new Bank.BankError("AUT:0009", "The profile " + wanted + " is not yours.");
            }
            r.session.customer = customer;
            boolean corporate = customer.has("Corporate") && customer.get("Corporate").getAsBoolean();
            JsonArray configIds = new JsonArray();
            for (JsonElement element : bank.table("transactionConfigurations")) {
                if (element.getAsJsonObject().get("Enable").getAsBoolean()) {
                    configIds.add(element.getAsJsonObject().get("ContactTransactionID"));
                }
            }
            // transfers to mobile numbers: the customer's active subscription, as SubscriptionUtils reads it
            JsonArray values = new JsonArray();
            JsonObject garlaNix = customer.has("GarlaNix") ? customer.getAsJsonObject("GarlaNix") : null;
            if (garlaNix != null && garlaNix.get("Active").getAsBoolean()) {
                values.add(obj("CustomerDataId", str(customer, "CustomerId"), "Account", str(garlaNix, "Account"), "AuthorizeSensibleData", true));
            }
            JsonArray subscriptions = new JsonArray();
            subscriptions.add(obj("SubscriptionIdentifier", "GarlaNix",
                    "SubscriptionData", obj("AvailableForSubscribe", !corporate, "NoAvailableReason", corporate ? "IS_CORPORATE" : null,
                            "Values", values).toString()));
            return obj("ExtendedProperties", new JsonArray(), "UserType", obj("Corporate", corporate, "AliasType", 1),
                    "ConfigIds", configIds, "SubscriptionObjects", subscriptions);
        });
        server.priv("private/biometric/registerNewBiometricAccessCode", r -> {
            String device = r.required("The device", "DeviceId");
            String key = r.required("The device key", "SecurityKey");
            String code = bank.nextId("BIO") + Long.toHexString(Double.doubleToLongBits(Math.random()));
            JsonArray biometrics = Bank.array(r.session.customer, "_Biometrics");
            JsonObject existing = Bank.first(biometrics, "DeviceId", device);
            if (existing != null) {
                biometrics.remove(existing);
            }
            biometrics.add(obj("DeviceId", device, "SecurityKey", bank.reveal(r.session, key), "CredentialType", r.str("CredentialType"), "AccessCode", code,
                    "CreationDate", Bank.now()));
            return obj("ExtendedProperties", new JsonArray(), "IsSuccess", true, "Result", code);
        });
        server.priv("private/biometric/deleteBiometricAccessCode", r -> {
            JsonArray biometrics = Bank.array(r.session.customer, "_Biometrics");
            JsonObject existing = Bank.first(biometrics, "DeviceId", r.required("The device", "DeviceId"));
            if (existing != null) {
                biometrics.remove(existing);
            }
            return confirmation(existing != null);
        });
        server.pub("private/login/logout", r -> {
            bank.closeSession(r.session);
            return new com.google.gson.JsonPrimitive(true);
        });

        // security questions and access codes of a logged-in customer
        server.priv("private/security/getSecurityQuestion", r -> {
            JsonObject question = question(r.session.customer, null);
            r.session.notes.addProperty("QuestionKey", str(question, "Value"));
            return obj("Description", str(question, "Description"), "Value", str(question, "Value"));
        });
        server.priv("private/security/validateSecurityQuestion", r -> {
            String key = r.str("QuestionKey");
            boolean answered = answers(bank, r.session, r.session.customer, key == null ? str(r.session.notes, "QuestionKey") : key, r.str("Answer"));
            // a transaction confirmed by the question then carries "SecurityQuestions_true" (Bank.checkSecret)
            r.session.notes.addProperty("QuestionAnswered", answered);
            return new com.google.gson.JsonPrimitive(answered);
        });
        server.priv("private/customer/recoverQuestionGroups", r -> {
            JsonArray groups = new JsonArray();
            for (JsonElement group : bank.table("questionGroups")) {
                groups.add(obj("ListOfQuestion", Bank.visible(group.getAsJsonObject().getAsJsonArray("ListOfQuestion"))));
            }
            return obj("ExtendedProperties", new JsonArray(), "QuestionGroup", groups);
        });
        BankServer.Handler defineQuestions = r -> {
            JsonArray given = array(r.get("Questions"));
            if (given.size() == 0) {
                throw new Bank.BankError("VAL:0001", "Choose the security questions and their answers.");
            }
            JsonArray kept = new JsonArray();
            for (JsonElement element : given) {
                JsonObject question = element.getAsJsonObject();
                String key = str(question, "Value");
                String answer = bank.reveal(r.session, str(question, "Description"));
                if (key == null || answer == null || answer.isBlank()) {
                    throw new Bank.BankError("VAL:0001", "Every question needs an answer.");
                }
                kept.add(obj("Value", key, "Description", questionText(bank, key), "Answer", answer.trim()));
            }
            r.session.customer.add("SecurityQuestions", kept);
            return new com.google.gson.JsonPrimitive(true);
        };
        server.priv("private/customer/changeSecurityQuestions", defineQuestions);
        server.priv("private/customer/defineSecurityQuestions", defineQuestions);
        server.priv("private/customer/changeAccessCode", r -> {
            JsonObject customer = r.session.customer;
            String oldCode = bank.reveal(r.session, r.required("The current access code", "OldAccessCode"));
            String newCode = bank.reveal(r.session, r.required("The new access code", "NewAccessCode"));
            Integer type = r.integer("AccessCodeId");
            String field = type != null && type == 35 ? "Pin" : "Password";
            if (!oldCode.equals(str(customer, field))) {
                throw new Bank.BankError("AUT:0002", "The current access code is incorrect.");
            }
            if (newCode.equals(oldCode) || newCode.length() < 4) {
                throw new Bank.BankError("AUT:0006", "The new access code is not valid.");
            }
            customer.addProperty(field, newCode);
            // the change is an operation of the customer's: the app names its proof (PDF, e-mail) by the id answered
            JsonObject operation = bank.record(customer, 2064, "Change of access code", java.math.BigDecimal.ZERO,
                    bank.defaultCurrency(), null, Bank.STATUS_EXECUTED, null);
            return new com.google.gson.JsonPrimitive(str(operation, "OperationId"));
        });

        // transaction credentials
        server.priv("private/transactions/transactionConfigurations", r ->
                obj("ExtendedProperties", new JsonArray(), "Items", Bank.visible(bank.table("transactionConfigurations"))));
        server.priv("private/transactions/transactionAuthentication", r -> {
            JsonObject config = Bank.first(bank.table("transactionConfigurations"), "ContactTransactionID", r.str("TransactionId"));
            JsonArray requested = new JsonArray();
            String credential = config == null ? "35" : str(config, "Credential");
            if (credential != null && !credential.isBlank() && !"0".equals(credential)) {
                requested.add(obj("AccessCodeType", Integer.parseInt(credential.trim()),
                        "Description", str(config == null ? new JsonObject() : config, "CredentialType"), "Requested", true));
            }
            return obj("ExtendedProperties", new JsonArray(), "AllowExecution", config == null || config.get("Enable").getAsBoolean(),
                    "RequestedCredentials", requested);
        });
        server.priv("private/transactions/challenge", r -> {
            JsonObject data = r.get("AuthenticationData") != null && r.get("AuthenticationData").isJsonObject()
                    ? r.get("AuthenticationData").getAsJsonObject() : new JsonObject();
            String secret = str(data, "Password") != null ? str(data, "Password") : str(data, "Token");
            bank.checkSecret(r.session, secret);
            String challenge = bank.nextId("CH");
            r.session.notes.addProperty("Challenge", challenge);
            return obj("ExtendedProperties", new JsonArray(), "Result", challenge);
        });
        server.priv("private/transactions/sendSmsToken", r ->
                obj("ExtendedProperties", new JsonArray(), "MaskedMobileNumber", bank.sendToken(r.session.customer)));

        // forget-me requests
        server.priv("private/workflow/reasons", r -> obj("ExtendedProperties", new JsonArray(), "ListReasons", Bank.visible(bank.table("reasons"))));
        server.priv("private/workflow/submitWorkflow", r -> {
            JsonObject kept = bank.keep(r.session.customer, "workflow", obj("Reason", r.required("The reason", "Reason")));
            return obj("ExtendedProperties", new JsonArray(), "OperationId", str(kept, "Reference"),
                    "TransactionNumber", str(kept, "Reference"), "StatusMessage", "Your request was received.");
        });

        // onboarding of new customers
        server.pub("public/belneNex/getAvailableAccounts", r -> {
            JsonArray products = Bank.where(products(bank, "saving"), "Currency", r.str("CurrencyCode"));
            return obj("DFCUProducts", Bank.visible(products), "ProductCount", products.size(), "IsMinor", 0,
                    "IsNationalityBlock", false, "HasMorePages", false);
        });
        server.pub("public/belneNex/personalInformationValidation", r -> {
            String nin = r.required("The national id number", "NIN");
            String name = r.required("The name", "Name");
            r.required("The phone number", "PhoneNumber");
            for (JsonElement customer : bank.customers()) {
                if (nin.equalsIgnoreCase(str(customer.getAsJsonObject(), "NIN"))) {
                    throw new Bank.BankError("ONB:0001", "A customer with this national id already exists.");
                }
            }
            JsonObject process = bank.keep(bank.data(), "onboarding", r.body);
            process.addProperty("Name", name);
            return obj("ExtendedProperties", new JsonArray(), "Reference", str(process, "Reference"), "isValid", true,
                    "ErrorMessage", null, "ErrorCode", null, "Status", "OK", "StatusCode", "00", "StatusMessage", "Valid",
                    "HaveExistingProcess", false);
        });
        server.pub("public/belneNex/belneNexSendSmsToken", r -> {
            JsonObject process = onboarding(bank, r.str("Reference"));
            process.addProperty("_SmsToken", String.format("%06d", (int) (Math.random() * 1000000)));
            process.addProperty("Username", r.str("Username"));
            return obj("ExtendedProperties", new JsonArray(), "ErrorMessage", null, "ErrorCode", null, "Status", "OK",
                    "StatusCode", "00", "StatusMessage", "The code was sent.");
        });
        server.pub("public/belneNex/belneNexValidateSmsToken", r -> {
            JsonObject process = onboarding(bank, r.str("Reference"));
            boolean valid = r.str("OTPtoken") != null && r.str("OTPtoken").equals(str(process, "_SmsToken"));
            process.addProperty("_TokenValid", valid);
            return obj("ExtendedProperties", new JsonArray(), "Success", String.valueOf(valid),
                    "ErrorMessage", valid ? null : "The code is incorrect.", "StatusCode", valid ? "00" : "01", "IsTokenValid", valid);
        });
        server.pub("public/belneNex/sendImageValidation", r -> {
            JsonObject process = onboarding(bank, r.str("Reference"));
            int images = array(r.get("Images")).size();
            if (images == 0) {
                throw new Bank.BankError("ONB:0002", "The pictures of the id card are required.");
            }
            process.addProperty("Images", images);
            return obj("ExtendedProperties", new JsonArray(), "Success", "true", "ErrorMessage", null, "StatusCode", "00",
                    "AccountNumber", null, "AccountCode", null);
        });
        server.pub("public/belneNex/belneNexCreateCIF", r -> {
            JsonObject process = onboarding(bank, r.str("Reference"));
            if (!process.has("_TokenValid") || !process.get("_TokenValid").getAsBoolean()) {
                throw new Bank.BankError("ONB:0003", "The phone number was not verified.");
            }
            String customerId = bank.nextId("");
            process.addProperty("CustId", customerId);
            process.addProperty("Status", "CREATED");
            return obj("Success", "true", "ErrorMessage", null, "CustId", customerId, "Entity", "BANK", "Service", "CIF",
                    "Status", "CREATED", "ErrorCode", null, "ErrorDescription", null, "ErrorType", null);
        });
        server.pub("public/belneNex/requestOnboardingProcess", r -> {
            JsonObject process = onboarding(bank, r.str("ProcessReference"));
            return obj("Message", "Your onboarding request " + str(process, "Reference") + " is " + str(process, "Status") + ".", "Success", true);
        });

        // device integrity and the authenticator app
        server.pub("public/integrity/getNonce", r -> {
            String nonce = bank.nextId("N") + Long.toHexString(System.nanoTime());
            r.session.notes.addProperty("Nonce", nonce);
            return obj("ApiKey", "", "Nonce", nonce);
        });
        server.pub("public/integrity/validateAttestation", r -> obj("IsDeviceWithCustomROM", false, "IsInternalError",
                r.str("AttestationStatementString") == null, "IsUnlockedBootloader", false, "IsValidSignature", r.str("AttestationStatementString") != null));
        server.pub("public/jaldeNor/getRequirement", r -> obj("ExtendedProperties", new JsonArray(), "JaldeNorRequirement", 0));
        server.pub("public/jaldeNor/createTransaction", r -> {
            String id = bank.nextId("JN");
            JsonObject transactions = notes(bank, "_JaldeNor");
            transactions.add(id, obj("Status", 0, "Data", r.str("TransactionData"), "OperationId", r.str("OperationId")));
            return obj("ExtendedProperties", new JsonArray(), "TransactionId", id, "Duration", 120,
                    "DeeplinkURL", "jaldenor://transaction/" + id, "JaldeNorRequirement", "0", "Data", r.str("TransactionData"));
        });
        server.pub("public/jaldeNor/checkTransaction", r -> {
            JsonObject transaction = notes(bank, "_JaldeNor").getAsJsonObject(r.str("JaldeNorTransactionId", "TransactionId"));
            if (transaction == null) {
                return obj("ExtendedProperties", new JsonArray(), "Status", -1, "ErrorMessage", "Unknown transaction.");
            }
            return obj("ExtendedProperties", new JsonArray(), "Status", transaction.get("Status").getAsInt(), "ErrorMessage", null);
        });
        server.priv("private/jaldeNor/authTransaction", r -> {
            JsonObject transaction = notes(bank, "_JaldeNor").getAsJsonObject(r.str("JaldeNorTransactionId", "TransactionId"));
            if (transaction == null) {
                throw new Bank.BankError("JN:0001", "Unknown transaction.");
            }
            transaction.addProperty("Status", 1);
            return obj("ExtendedProperties", new JsonArray(), "Success", true);
        });
        BankServer.Handler registerCode = r -> {
            String code = bank.nextId("RC");
            r.session.customer.addProperty("_RegisterCode", code);
            return obj("ExtendedProperties", new JsonArray(), "OperationId", code, "CodeDuration", 300, "QRCode", qrCode("jaldenor://register/" + code),
                    "QRCodeSize", 256, "QRCodeURL", null, "DeeplinkURL", "jaldenor://register/" + code);
        };
        server.priv("private/jaldeNor/registerCode", registerCode);
        server.priv("private/jaldeNor/refreshRegisterCode", registerCode);
        server.priv("private/jaldeNor/checkRegisterCode", r -> {
            boolean known = r.str("Code") != null && r.str("Code").equals(str(r.session.customer, "_RegisterCode"));
            boolean registered = known && Bank.first(Bank.array(r.session.customer, "_JaldeNorDevices"), "Code", r.str("Code")) != null;
            return obj("ExtendedProperties", new JsonArray(), "Status", registered ? 2 : known ? 1 : 0, "ErrorMessage", known ? null : "The code is not valid.");
        });
        // Stand-in for the authenticator app's part: the app registers the code it was handed (its deep link) with the bank.
        server.pub("public/jaldeNor/registerDevice", r -> {
            String code = r.required("The code", "Code");
            for (JsonElement element : bank.customers()) {
                JsonObject customer = element.getAsJsonObject();
                if (code.equals(str(customer, "_RegisterCode"))) {
                    Bank.array(customer, "_JaldeNorDevices").add(obj("Code", code, "RegistrationDate", Bank.now()));
                    return obj("ExtendedProperties", new JsonArray(), "Success", true);
                }
            }
            throw new Bank.BankError("JN:0002", "The code is not valid.");
        });
    }

    /** A PNG picture (Base64) of the QR code of the text, as the app draws it. */
    private static String qrCode(String text) {
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 256, 256);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(matrix.getWidth(), matrix.getHeight(),
                    java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return java.util.Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (com.google.zxing.WriterException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonElement login(Bank bank, BankServer.Request r) {
        String alias = r.required("The username", "Username");
        JsonObject customer = bank.customerByAlias(alias);
        if (customer == null) {
            throw new Bank.BankError("AUT:0001", "The username or password is incorrect.");
        }
        List<String[]> secrets = new ArrayList<>();
        boolean deviceKey = false;
        for (JsonElement element : array(r.get("AuthCredentials"))) {
            JsonObject credential = element.getAsJsonObject();
            String type = str(credential, "AccessCodeTypeId");
            if (String.valueOf(DEVICE_AUTHENTICATION).equals(type)) {
                // the phone's signature with its device key, on a phone that registered one for this customer
                deviceKey = str(credential, "Password") != null && deviceRegistered(customer, r.deviceId);
                continue;
            }
            String secret = decryptLogin(r, alias, str(credential, "Password"));
            if (FINGERPRINT.equals(type)) {
                // the device's fingerprint key signed the type, the user and the device: verified, it stands as ""
                String device = str(r.get("DeviceInfo") != null && r.get("DeviceInfo").isJsonObject()
                        ? r.get("DeviceInfo").getAsJsonObject() : new JsonObject(), "DeviceId");
                secret = signedByDevice(customer, device, FINGERPRINT + alias + device, secret) ? "" : null;
            }
            secrets.add(new String[]{type == null ? "1" : type, secret});
        }
        if (!deviceKey || !secrets.isEmpty()) {
            bank.checkLogin(customer, secrets);
        }
        Bank.Session session = bank.bind(r.session, customer, r.platform);
        r.newSession = session.id;
        JsonArray profiles = new JsonArray();
        JsonArray contracts = new JsonArray();
        contracts.add(str(customer, "CustomerId"));
        for (JsonElement id : customer.has("Contracts") ? customer.getAsJsonArray("Contracts") : contracts) {
            JsonObject contract = bank.contract(customer, id.getAsString());
            profiles.add(obj("CustomerDataId", str(contract, "CustomerId"), "CustomerId", Integer.parseInt(str(contract, "CustomerId")),
                    "Name", str(contract, "Name"), "Image", str(contract, "Image")));
        }
        JsonArray accessCodes = new JsonArray();
        accessCodes.add(obj("AccessCodeTypeId", 1, "AccessCodeStatusId", 1));
        accessCodes.add(obj("AccessCodeTypeId", 35, "AccessCodeStatusId", 1));
        JsonArray extended = new JsonArray();
        extended.add(obj("ExtendedPropertyId", 1001, "ExtendedPropertyDescription", "SelectedId", "ExtendedPropertyValue", str(customer, "CustomerId")));
        extended.add(obj("ExtendedPropertyId", 1002, "ExtendedPropertyDescription", "EmailOTPSubscriptionActive",
                "ExtendedPropertyValue", String.valueOf(customer.has("EmailSubscription"))));
        extended.add(obj("ExtendedPropertyId", 1003, "ExtendedPropertyDescription", "EmailOTPSubscriptionEmail", "ExtendedPropertyValue", str(customer, "Email")));
        JsonElement menus = bank.data().get("menus");
        JsonArray loginAccounts = new JsonArray();
        for (JsonElement element : bank.accounts(customer)) {
            JsonObject account = element.getAsJsonObject();
            loginAccounts.add(obj("AccountNumber", str(account, "DisplayAccountNumber"), "Included", !"false".equals(str(account, "IsVisible"))));
        }
        boolean corporate = customer.has("Corporate") && customer.get("Corporate").getAsBoolean();
        return obj("ExtendedProperties", extended, "Token", session.id, "CustomerId", str(customer, "CustomerId"),
                "Name", str(customer, "Name"), "UserProfiles", profiles, "AccessCodeTypes", accessCodes,
                "UserType", obj("Corporate", corporate, "AliasType", 1), "Menus", menus == null ? new JsonArray() : menus.deepCopy(),
                "NeedsActivation", customer.has("NeedsActivation") && customer.get("NeedsActivation").getAsBoolean(),
                "LoginAccounts", obj("Accounts", loginAccounts, "AllowNewAccounts", true));
    }

    /** Whether the key the customer registered for the device (its biometric access code) signed the data (SHA256withRSA, Base64). */
    private static boolean signedByDevice(JsonObject customer, String device, String data, String signature) {
        JsonObject registered = Bank.first(Bank.array(customer, "_Biometrics"), "DeviceId", device);
        if (registered == null || signature == null) {
            return false;
        }
        try {
            java.util.Base64.Decoder base64 = java.util.Base64.getMimeDecoder();
            java.security.Signature verifier = java.security.Signature.getInstance("SHA256withRSA");
            verifier.initVerify(java.security.KeyFactory.getInstance("RSA").generatePublic(
                    new java.security.spec.X509EncodedKeySpec(base64.decode(str(registered, "SecurityKey")))));
            verifier.update(data.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return verifier.verify(base64.decode(signature));
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** A login secret in clear: encrypted by the app with the session key and salt platform + username. */
    private static String decryptLogin(BankServer.Request r, String alias, String value) {
        if (value == null) {
            return null;
        }
        List<String> platforms = new ArrayList<>();
        if (r.platform != null) {
            platforms.add(r.platform);
        }
        for (String platform : PLATFORMS) {
            platforms.add(platform);
        }
        for (String platform : platforms) {
            String plain = Crypto.decryptWithSession(value, platform, alias);
            if (plain != null) {
                return plain;
            }
        }
        return null;
    }

    private static List<String[]> credentials(BankServer.Request r, JsonObject customer) {
        List<String[]> found = new ArrayList<>();
        String alias = str(customer, "Alias");
        for (JsonElement element : array(r.get("AuthCredentials"))) {
            JsonObject credential = element.getAsJsonObject();
            String value = str(credential, "Password");
            String plain = decryptLogin(r, alias, value);
            found.add(new String[]{str(credential, "AccessCodeTypeId"), plain != null ? plain : value});
        }
        return found;
    }

    /** Records the customer's answers to consents ({ConsentId, VersionId, Accepted}); a mandatory one must be accepted. */
    private static JsonElement consent(BankServer.Request r) {
        JsonArray consents = Bank.array(r.session.customer, "Consents");
        JsonArray given = array(r.get("Consents"));
        if (given.size() == 0) {
            throw new Bank.BankError("VAL:0001", "Answer the consents.");
        }
        for (JsonElement element : given) {
            JsonObject answer = element.getAsJsonObject();
            JsonObject consent = Bank.first(consents, "ConsentId", str(answer, "ConsentId"));
            if (consent == null) {
                throw new Bank.BankError("CNS:0001", "The consent " + str(answer, "ConsentId") + " was not found.");
            }
            boolean accepted = Boolean.parseBoolean(str(answer, "Accepted"));
            if (!accepted && consent.has("Mandatory") && consent.get("Mandatory").getAsBoolean()) {
                throw new Bank.BankError("CNS:0002", "The consent " + str(consent, "ConsentId") + " must be accepted to go on.");
            }
            consent.addProperty("Accepted", accepted);
            consent.addProperty("_AnswerDate", Bank.now());
        }
        return new com.google.gson.JsonPrimitive(true);
    }

    /** True when the device holds an access code the customer registered on it (private/biometric/registerNewBiometricAccessCode). */
    private static boolean deviceRegistered(JsonObject customer, String deviceId) {
        return deviceId != null && Bank.first(Bank.array(customer, "_Biometrics"), "DeviceId", deviceId) != null;
    }

    /** The user recovering access: the ITSAPP-USER header the app sends, else the body's Username. */
    private static String recoveringUser(BankServer.Request r) {
        return r.header("ITSAPP-USER") != null ? r.header("ITSAPP-USER") : r.str("Username");
    }

    /** Phone numbers compared by their last nine digits (with or without the country code). */
    static boolean samePhone(String a, String b) {
        String x = a == null ? "" : a.replaceAll("\\D", "");
        String y = b == null ? "" : b.replaceAll("\\D", "");
        return x.length() >= 9 && y.length() >= 9 && x.substring(x.length() - 9).equals(y.substring(y.length() - 9));
    }

    private static JsonObject known(Bank bank, String alias) {
        JsonObject customer = bank.customerByAlias(alias);
        if (customer == null) {
            throw new Bank.BankError("AUT:0004", "The user " + (alias == null ? "" : alias) + " is not known.");
        }
        return customer;
    }

    private static JsonObject question(JsonObject customer, String key) {
        JsonArray questions = Bank.array(customer, "SecurityQuestions");
        if (questions.size() == 0) {
            throw new Bank.BankError("SEC:0001", "No security questions are defined.");
        }
        if (key != null) {
            JsonObject found = Bank.first(questions, "Value", key);
            if (found != null) {
                return found;
            }
        }
        return questions.get((int) (System.nanoTime() % questions.size())).getAsJsonObject();
    }

    private static boolean answers(Bank bank, Bank.Session session, JsonObject customer, String key, String answer) {
        JsonObject question = Bank.first(Bank.array(customer, "SecurityQuestions"), "Value", key);
        String given = bank.reveal(session, answer);
        return question != null && given != null && given.trim().equalsIgnoreCase(str(question, "Answer"));
    }

    private static String questionText(Bank bank, String key) {
        for (JsonElement group : bank.table("questionGroups")) {
            JsonObject question = Bank.first(group.getAsJsonObject().getAsJsonArray("ListOfQuestion"), "Value", key);
            if (question != null) {
                return str(question, "Description");
            }
        }
        return key;
    }

    private static JsonObject onboarding(Bank bank, String reference) {
        for (JsonObject process : bank.requests(bank.data(), "onboarding")) {
            if (reference != null && reference.equals(str(process, "Reference"))) {
                return process;
            }
        }
        throw new Bank.BankError("ONB:0004", "The onboarding process " + reference + " was not found.");
    }

    static JsonArray products(Bank bank, String kind) {
        return Bank.where(bank.table("products"), "_Kind", kind);
    }

    private static JsonObject notes(Bank bank, String key) {
        if (!bank.data().has(key)) {
            bank.data().add(key, new JsonObject());
        }
        return bank.data().getAsJsonObject(key);
    }

    static JsonObject confirmation(boolean result) {
        return obj("ExtendedProperties", new JsonArray(), "OperationResult", result);
    }

    static JsonArray array(JsonElement element) {
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }
}
