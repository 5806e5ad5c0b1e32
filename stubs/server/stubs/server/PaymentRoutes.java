/*
 * Part of the stand-in for the bank's server, which can't be had here (see BankServer). Payments to
 * the billers (electricity, water, television, taxes, schools, social security...), airtime and data
 * bundles, mobile-money wallets, cardless withdrawals, mobile loans, standing orders, transfers to
 * mobile numbers and the cart of operations to run together. The billers' customers
 * (meters, smart cards, tax references, students...) come from the seed's "billers" section; every
 * payment checks the amount and the funds, debits the account and records the operation.
 */
package stubs.server;

import static stubs.server.Bank.obj;
import static stubs.server.Bank.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

final class PaymentRoutes {

    private PaymentRoutes() {
    }

    /** Whether the call runs the operation (a favourite draft that is not to be executed only saves it). */
    static boolean execute(BankServer.Request r) {
        JsonElement element = r.get("FavouriteDraft");
        if (element == null || !element.isJsonObject()) {
            return true;
        }
        JsonObject draft = element.getAsJsonObject();
        return !Boolean.parseBoolean(str(draft, "IsFavouriteDraft")) || Boolean.parseBoolean(str(draft, "Execute"));
    }

    /** Saves a draft if asked, then pays (when executing); the Result is the draft's plus the operation's keys. */
    private static JsonObject pay(Bank bank, BankServer.Request r, int transactionId, String what, BigDecimal amount) {
        JsonObject result = AccountRoutes.draft(bank, r, transactionId, what);
        if ("2".equals(r.header("ITSAPP-CART"))) {
            JsonObject work = obj("Kind", "payment", "From", r.required("The account to debit", "CustomerAccountNumber", "AccountNumber", "Account"),
                    "Amount", Bank.amountText(Bank.positive(amount)), "Currency", r.str("Currency"), "Description", what, "Name", what);
            result.addProperty("CartItemId", str(toCart(bank, r, transactionId, what, work), "CartTransactionItemId"));
        } else if (execute(r)) {
            JsonObject operation = detailed(bank.pay(r.session.customer, r.required("The account to debit", "CustomerAccountNumber", "AccountNumber", "Account"),
                    amount, r.str("Currency"), transactionId, what), r);
            result.addProperty("_OperationId", str(operation, "OperationId"));
            r.refreshAccounts = true;
        }
        return result;
    }

    private static String operationId(JsonObject result) {
        JsonElement id = result.remove("_OperationId");
        return id == null ? null : id.getAsString();
    }

    private static JsonObject list(String key, JsonArray rows, Object... more) {
        JsonObject result = obj(key, Bank.visible(rows));
        for (int i = 0; i + 1 < more.length; i += 2) {
            result.add((String) more[i], Bank.json(more[i + 1]));
        }
        return result;
    }

    static void register(BankServer server, Bank bank) {
        // airtime and data bundles
        // the app names the customer in the path in several forms (its session value, a customer
        // number): the customer is the session's, and the answer is their registered phone
        server.priv("private/payments/airtime/getPhoneNumber/{phoneNumber}", r -> {
            JsonObject customer = r.session.customer;
            String own = str(customer, "Phone");
            if (own == null) {
                throw new Bank.BankError("PAY:0002", "No phone number is registered.");
            }
            return obj("PhoneValueId", str(customer, "CustomerId") + "-1", "Phone", own, "PhoneInternationalCode", "+256",
                    "PhoneCreationDate", "2020-01-01T00:00:00", "PhoneStatusId", 1, "PhoneStatusDescription", "Active",
                    "PhoneTypeId", 1, "PhoneTypeDescription", "Mobile", "PhoneUpdateDate", "2020-01-01T00:00:00");
        });
        server.priv("private/payments/airtime/getAirtimePayment", r -> {
            String phone = r.required("The phone number", "Msisdn");
            JsonObject result = pay(bank, r, 1000028, "Airtime " + phone, r.amount("Amount"));
            result.addProperty("ResponseId", operationId(result));
            return result;
        });
        server.priv("private/payments/dataBundle/getDataBundlePeriods", r -> Bank.visible(bank.table("bundlePeriods")));
        server.priv("private/payments/dataBundle/getDataBundleByPeriods", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement element : Bank.where(bank.table("bundles"), "PeriodId", r.str("PeriodId"))) {
                JsonObject bundle = element.getAsJsonObject();
                String network = r.str("Network");
                if (network == null || network.isBlank() || network.equalsIgnoreCase(str(bundle, "Network"))) {
                    found.add(obj("ExtendedProperties", new JsonArray(), "BundleId", bundle.get("BundleId"),
                            "BundleDescription", str(bundle, "BundleDescription")));
                }
            }
            return found;
        });
        server.priv("private/payments/dataBundle/getDataBundleInfo", r -> {
            JsonObject bundle = bundle(bank, r.str("BundleID", "BundleId"));
            return obj("ExtendedProperties", new JsonArray(), "Price", bundle.get("Price"), "Volume", str(bundle, "Volume"));
        });
        server.priv("private/payments/dataBundle/getDataBundlePayment", r -> {
            JsonObject bundle = bundle(bank, r.required("The bundle", "BundleId"));
            BigDecimal price = Bank.money(bundle, "Price");
            BigDecimal amount = r.amount("Amount") == null ? price : r.amount("Amount");
            if (amount.compareTo(price) < 0) {
                throw new Bank.BankError("PAY:0003", "The amount does not cover the bundle's price.");
            }
            JsonObject result = pay(bank, r, 1000025, "Data bundle " + str(bundle, "BundleDescription") + " " + r.str("Msisdn"), amount);
            result.addProperty("ResponseId", operationId(result));
            result.addProperty("Code", "00");
            result.addProperty("Status", "SUCCESS");
            return result;
        });

        // television
        server.priv("private/payments/dstv/getDstvBusinessUnit", r -> {
            JsonArray units = new JsonArray();
            for (JsonElement element : bank.table("dstvBusinessUnits")) {
                JsonObject unit = Bank.visible(element.getAsJsonObject());
                unit.add("ExtendedProperties", new JsonArray());
                units.add(unit);
            }
            return units;
        });
        server.priv("private/payments/dstv/getDstvCustomerDetails", r -> {
            JsonObject card = bank.billerCustomer("dstv", "deviceNumber", r.required("The smart card number", "deviceNumber"));
            JsonArray products = Bank.where(bank.table("dstvProducts"), "BusinessUnit", str(card, "BusinessUnit"));
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement product : products) {
                if (Boolean.parseBoolean(str(product.getAsJsonObject(), "activeOnAccount"))) {
                    total = total.add(Bank.money(product.getAsJsonObject(), "price"));
                }
            }
            BigDecimal balance = Bank.money(card.getAsJsonObject("Profile"), "totalBalance");
            return obj("ExtendedProperties", new JsonArray(), "BasketId", card.get("BasketId"), "Products", Bank.visible(products),
                    "Profile", card.get("Profile").deepCopy(),
                    "Quote", obj("dueDate", str(card, "DueDate"), "productsTotalAmount", total, "balanceDue", balance,
                            "totalAmount", total.add(balance)),
                    "QuotePeriod", "1", "BusinessUnit", str(card, "BusinessUnit"), "PaymentType", "RENEWAL");
        });
        server.priv("private/payments/dstv/getDstvProducts", r -> {
            String unit = r.str("BusinessUnit");
            return obj("Products", Bank.visible(Bank.where(bank.table("dstvProducts"), "BusinessUnit", unit)));
        });
        server.priv("private/payments/dstv/makeDstvPayment", r -> {
            JsonObject card = bank.billerCustomer("dstv", "deviceNumber", r.required("The smart card number", "DeviceIdentifier"));
            BigDecimal amount = r.amount("Amount");
            JsonObject result = pay(bank, r, 1000004, "Television " + str(card, "deviceNumber") + " " + r.str("ProductName"), amount);
            String operation = operationId(result);
            if (operation != null) {
                JsonObject profile = card.getAsJsonObject("Profile");
                profile.addProperty("totalBalance", Bank.money(profile, "totalBalance").subtract(amount).max(BigDecimal.ZERO));
            }
            result.addProperty("receiptNumber", operation);
            result.addProperty("transactionNumber", operation);
            return result;
        });

        // water
        server.priv("private/payments/nwsc/getNwscSupplyAreas", r -> {
            JsonArray areas = new JsonArray();
            for (JsonElement element : bank.table("nwscSupplyAreas")) {
                JsonObject area = Bank.visible(element.getAsJsonObject());
                area.add("ExtendedProperties", new JsonArray());
                areas.add(area);
            }
            return areas;
        });
        server.priv("private/payments/nwsc/getNwscCustomerDetail", r -> {
            JsonObject customer = bank.billerCustomer("nwsc", "Ref", r.required("The customer reference", "CustomerReference"));
            String area = r.str("SupplyArea");
            if (area != null && !area.isBlank() && !area.equalsIgnoreCase(str(customer, "SupplyArea"))) {
                throw new Bank.BankError("PAY:0001", "No customer was found with this reference in " + area + ".");
            }
            return obj("Name", str(customer, "Name"), "Ref", str(customer, "Ref"), "OutstandingBalance", customer.get("OutstandingBalance"));
        });
        server.priv("private/payments/nwsc/getNwscPayment", r -> {
            JsonObject customer = bank.billerCustomer("nwsc", "Ref", r.required("The customer reference", "CustomerReference"));
            BigDecimal amount = r.amount("Amount");
            JsonObject result = pay(bank, r, 1000001, "Water " + str(customer, "Ref"), amount);
            String operation = operationId(result);
            if (operation != null) {
                customer.addProperty("OutstandingBalance", Bank.money(customer, "OutstandingBalance").subtract(amount));
            }
            result.addProperty("TransationId", operation);
            return result;
        });

        // electricity
        server.priv("private/payments/umeme/getUmemePaymentTypes", r -> {
            JsonArray types = new JsonArray();
            for (JsonElement element : bank.table("umemePaymentTypes")) {
                JsonObject type = Bank.visible(element.getAsJsonObject());
                type.add("ExtendedProperties", new JsonArray());
                types.add(type);
            }
            return types;
        });
        server.priv("private/payments/umeme/getUmemeCustomerDetails", r ->
                Bank.visible(bank.billerCustomer("umeme", "Ref", r.required("The meter or account number", "CustomerRef"))));
        server.priv("private/payments/umeme/getUmemePayment", r -> {
            JsonObject details = r.get("CustomerDetails") != null && r.get("CustomerDetails").isJsonObject()
                    ? r.get("CustomerDetails").getAsJsonObject() : new JsonObject();
            JsonObject meter = bank.billerCustomer("umeme", "Ref", str(details, "Ref"));
            BigDecimal amount = r.amount("Amount");
            JsonObject result = pay(bank, r, 1000022, "Electricity " + str(meter, "Ref"), amount);
            String operation = operationId(result);
            boolean prepaid = "PREPAID".equalsIgnoreCase(str(meter, "Type"));
            String token = null;
            String units = null;
            if (operation != null) {
                if (prepaid) {
                    token = String.format("%020d", Math.abs(operation.hashCode() * 7919L + amount.longValue()));
                    units = amount.divide(new BigDecimal(800), 1, RoundingMode.DOWN).toPlainString();
                } else {
                    meter.addProperty("Balance", Bank.money(meter, "Balance").subtract(amount));
                }
            }
            result.add("ReceiptNumber", Bank.json(operation));
            result.add("MeterNumber", Bank.json(str(meter, "Ref")));
            result.add("PayAccount", Bank.json(str(meter, "Ref")));
            result.add("PrepaidToken", Bank.json(token));
            result.add("Token", Bank.json(token));
            result.add("Units", Bank.json(units));
            result.add("TotalAmount", Bank.json(amount));
            result.add("TransferId", Bank.json(operation));
            result.add("TransId", Bank.json(operation));
            result.addProperty("Status", operation == null ? "DRAFT" : "SUCCESS");
            result.addProperty("StatusDescription", operation == null ? "Saved" : "Paid");
            return result;
        });
        server.priv("private/payments/uedcl/getUedclTransaction", r -> {
            JsonObject meter = bank.billerCustomer("uedcl", "meterNumber", r.required("The meter number", "meterNumber"));
            JsonObject result = Bank.visible(meter);
            result.add("ExtendedProperties", new JsonArray());
            result.addProperty("statusCode", "00");
            result.addProperty("statusDesc", "OK");
            return result;
        });
        server.priv("private/payments/uedcl/getUedclPayment", r -> {
            JsonObject meter = bank.billerCustomer("uedcl", "meterNumber", r.required("The meter number", "meterNumber"));
            BigDecimal amount = r.amount("Amount");
            if (amount != null && amount.compareTo(Bank.money(meter, "mininumAmount")) < 0) {
                throw new Bank.BankError("PAY:0004", "The minimum amount is " + Bank.amountText(Bank.money(meter, "mininumAmount")) + ".");
            }
            JsonObject result = pay(bank, r, 1000021, "Electricity " + str(meter, "meterNumber"), amount);
            String operation = operationId(result);
            result.add("statusDesc", Bank.json(operation == null ? "Saved" : "Paid"));
            result.add("statusCode", Bank.json("00"));
            result.add("meterNumber", Bank.json(str(meter, "meterNumber")));
            result.add("accountRef", Bank.json(str(meter, "accountRef")));
            result.add("receiptNumber", Bank.json(operation));
            result.add("transactionID", Bank.json(operation));
            result.add("tenderAmount", Bank.json(amount == null ? null : Bank.amountText(amount)));
            if (operation != null && "PREPAID".equalsIgnoreCase(str(meter, "paymentType"))) {
                result.addProperty("token", String.format("%020d", Math.abs(operation.hashCode() * 104729L)));
                result.addProperty("units", amount.divide(new BigDecimal(750), 1, RoundingMode.DOWN).toPlainString());
            }
            return result;
        });

        // taxes
        server.priv("private/payments/ura/getDfcuConfigurations", r -> {
            JsonObject configurations = bank.data().getAsJsonObject("configurations");
            JsonObject found = new JsonObject();
            String transaction = r.str("Transactionld", "TransactionId");
            int count = 0;
            if (configurations != null) {
                for (String key : configurations.keySet()) {
                    if (transaction == null || transaction.isBlank() || key.equals(transaction)) {
                        found.add(key, configurations.get(key).deepCopy());
                        count++;
                    }
                }
            }
            return obj("Configurations", found, "Count", count);
        });
        server.priv("private/payments/ura/getUraDetails", r -> {
            JsonObject prn = bank.billerCustomer("ura", "PRN", r.required("The payment registration number", "PRN"));
            JsonObject result = Bank.visible(prn);
            result.add("ExtendedProperties", new JsonArray());
            return result;
        });
        server.priv("private/payments/ura/getUraPayment", r -> {
            JsonObject prn = bank.billerCustomer("ura", "PRN", r.required("The payment registration number", "PRN"));
            if (Boolean.parseBoolean(str(prn, "IsSentToBank"))) {
                throw new Bank.BankError("PAY:0005", "The tax reference " + str(prn, "PRN") + " is already paid.");
            }
            // the bill is checked against the amount in shillings; the account is debited the amount
            // in its currency as the confirmation shows it (the form's, rounded up to the cent)
            BigDecimal shillings = r.amount("AmountDefaultCurrency", "Amount");
            if (shillings != null && shillings.compareTo(Bank.money(prn, "Amount")) != 0) {
                throw new Bank.BankError("PAY:0006", "The amount must be " + Bank.amountText(Bank.money(prn, "Amount")) + ".");
            }
            BigDecimal amount = r.amount("Amount");
            JsonObject result = pay(bank, r, 1000023, "Tax " + str(prn, "PRN"), amount == null ? null : amount.setScale(2, RoundingMode.UP));
            String operation = operationId(result);
            if (operation != null) {
                prn.addProperty("IsSentToBank", true);
                prn.addProperty("StatusCode", "T");
                prn.addProperty("StatusDesc", "Paid");
            }
            result.add("receiptNumber", Bank.json(operation));
            result.add("transactionNumber", Bank.json(operation));
            return result;
        });
        server.priv("private/payments/lansaVan/getLansaVanDetails", r -> {
            JsonObject reference = bank.billerCustomer("lansaVan", "ReferenceNumber", r.required("The reference", "ReferenceNumber"));
            JsonObject result = Bank.visible(reference);
            result.add("ExtendedProperties", new JsonArray());
            result.addProperty("ResponseStatus", "OK");
            return result;
        });
        server.priv("private/payments/lansaVan/getLansaVanPayment", r -> {
            JsonObject reference = bank.billerCustomer("lansaVan", "ReferenceNumber", r.required("The reference", "ReferenceNumber"));
            BigDecimal amount = r.amount("Amount");
            JsonObject result = pay(bank, r, 1000024, "Payment " + str(reference, "EntityName") + " " + str(reference, "ReferenceNumber"), amount);
            String operation = operationId(result);
            result.add("responseStatus", Bank.json(operation == null ? "DRAFT" : "OK"));
            result.add("referenceNumber", Bank.json(str(reference, "ReferenceNumber")));
            result.add("serialNumber", Bank.json(str(reference, "SerialNumber")));
            result.add("transactionId", Bank.json(operation));
            result.add("receiptNumber", Bank.json(operation));
            return result;
        });
        server.priv("private/payments/nssf/getNssfTransaction", r -> {
            JsonObject reference = bank.billerCustomer("nssf", "reference", r.required("The payment reference", "PaymentReference"));
            JsonObject result = Bank.visible(reference);
            result.add("ExtendedProperties", new JsonArray());
            return result;
        });
        server.priv("private/payments/nssf/getNssfPayment", r -> {
            JsonObject reference = bank.billerCustomer("nssf", "reference", r.required("The payment reference", "transactionNumber"));
            BigDecimal amount = r.amount("amount", "Amount");
            JsonObject result = pay(bank, r, 1000018, "Social security " + str(reference, "reference"), amount);
            String operation = operationId(result);
            result.add("reference", Bank.json(str(reference, "reference")));
            result.add("signature", Bank.json(operation));
            result.add("status", Bank.json(operation == null ? 0 : 1));
            return result;
        });
        server.priv("private/payments/payway/getPaywayServiceProvideDetails", r -> bank.data().getAsJsonObject("payway").deepCopy());
        server.priv("private/payments/payway/getPaywayServiceValidateCustomer", r -> {
            JsonObject customer = Bank.first(bank.billerCustomers("payway"), "CustomerNumber", r.str("CustomerNumber"));
            return obj("CustomerInfoId", customer == null ? null : str(customer, "CustomerNumber"),
                    "CustomerInfoName", customer == null ? null : str(customer, "CustomerInfoName"),
                    "Notes", customer == null ? "Unknown customer" : str(customer, "Notes"), "Valid", customer != null);
        });
        server.priv("private/payments/payway/makePaywayPayment", r -> {
            JsonObject customer = bank.billerCustomer("payway", "CustomerNumber", r.required("The customer number", "CustomerNumber"));
            JsonObject limits = bank.data().getAsJsonObject("payway");
            BigDecimal amount = Bank.positive(r.amount("Amount"));
            BigDecimal shillings = bank.convert(amount, r.str("Currency"), bank.defaultCurrency());
            if (shillings.compareTo(Bank.money(limits, "MinAllowedAmount")) < 0 || shillings.compareTo(Bank.money(limits, "MaxAllowedAmount")) > 0) {
                throw new Bank.BankError("PAY:0007", "The amount is outside the allowed limits.");
            }
            JsonObject result = pay(bank, r, 1000019, "Payway " + str(customer, "CustomerNumber"), amount);
            result.add("ReceiptNumber", Bank.json(operationId(result)));
            result.add("CustomerInfoId", Bank.json(str(customer, "CustomerNumber")));
            result.add("CustomerInfoName", Bank.json(str(customer, "CustomerInfoName")));
            result.add("Notes", Bank.json(str(customer, "Notes")));
            result.addProperty("Valid", true);
            return result;
        });
        server.priv("private/payments/schoolPay/getQuerySchoolStudent", r -> {
            JsonObject student = bank.billerCustomer("schools", "StudentPaymentCode", r.required("The student code", "StudentPaymentCode"));
            JsonObject result = Bank.visible(student);
            result.add("ExtendedProperties", new JsonArray());
            return result;
        });
        server.priv("private/payments/schoolPay/getSchoolPostPayment", r -> {
            JsonObject student = bank.billerCustomer("schools", "StudentPaymentCode", r.required("The student code", "StudentPaymentCode"));
            BigDecimal amount = r.amount("Amount");
            JsonObject result = pay(bank, r, 1000020, "School fees " + str(student, "FirstName") + " " + str(student, "LastName"), amount);
            String operation = operationId(result);
            if (operation != null) {
                student.addProperty("OutstandingAmount", Bank.money(student, "OutstandingAmount").subtract(amount).max(BigDecimal.ZERO));
            }
            result.add("Reference", Bank.json(operation));
            result.add("ReceiptNumber", Bank.json(operation));
            result.addProperty("Status", operation == null ? 0 : 1);
            result.addProperty("StatusDescription", operation == null ? "Saved" : "Paid");
            return result;
        });

        // mobile-money wallets
        server.priv("private/payments/wallet/getMobileMoneyPaymentTypes", r -> {
            JsonArray types = bank.table("walletPaymentTypes");
            return obj("ExtendedProperties", new JsonArray(), "PaymentTypes", Bank.visible(types), "Count", types.size());
        });
        server.priv("private/payments/wallet/getMobileMoneyBenefName", r -> {
            JsonObject wallet = bank.billerCustomer("wallets", "Account", r.required("The wallet number", "CustomerAccountNumber"));
            return obj("FullName", str(wallet, "FullName"), "CustomerAccountNumber", str(wallet, "Account"));
        });
        server.priv("private/payments/wallet/getCalculateFees", r -> fees(bank, Bank.positive(r.amount("Amount"))));
        server.priv("private/payments/wallet/getMobileMoneyPayment", r -> {
            JsonObject wallet = bank.billerCustomer("wallets", "Account", r.required("The wallet number", "Account"));
            BigDecimal amount = Bank.positive(r.amount("Amount"));
            JsonObject fees = fees(bank, amount);
            JsonObject result = pay(bank, r, 1000026, "Mobile money to " + str(wallet, "Account"), Bank.money(fees, "TotalAmount"));
            String operation = operationId(result);
            if (operation != null) {
                Bank.array(r.session.customer, "WalletTransactions").add(obj("ID", operation, "Reference", operation,
                        "ReferenceData", str(wallet, "Account"), "CreatedDate", Bank.now(), "UpdatedDate", Bank.now(), "Tries", "1",
                        "IDState", "2", "AccountNumber", r.str("CustomerAccountNumber"), "OperationID", operation,
                        "TransactionID", "1000026", "LastError", null, "ContractDetail", Bank.amountText(amount) + " " + r.str("Currency"),
                        "IDStateDescription", "Completed", "Count", "1"));
            }
            result.add("Status", Bank.json(operation == null ? "DRAFT" : "SUCCESS"));
            result.add("StatusCode", Bank.json("00"));
            result.add("TransactionStatus", Bank.json(operation == null ? "SAVED" : "COMPLETED"));
            result.add("TransactionReference", Bank.json(operation));
            result.add("StatusMessage", Bank.json(operation == null ? "Saved" : "The payment was sent."));
            return result;
        });
        server.priv("private/payments/wallet/getCheckStatusTransaction", r -> {
            JsonArray states = bank.table("walletStates");
            return obj("ExtendedProperties", new JsonArray(), "CheckStateTransactions", Bank.visible(states), "Count", String.valueOf(states.size()));
        });
        server.priv("private/payments/wallet/getCheckTransaction", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement element : Bank.array(r.session.customer, "WalletTransactions")) {
                JsonObject row = element.getAsJsonObject();
                String state = r.str("IDState");
                String account = r.str("AccountNumber");
                String day = str(row, "CreatedDate").substring(0, 10);
                if ((state == null || state.isBlank() || "0".equals(state) || state.equals(str(row, "IDState")))
                        && (account == null || account.isBlank() || account.equals(str(row, "AccountNumber")))
                        && (r.str("InitialDate") == null || AccountRoutes.inPeriod(single(row, day), r.str("InitialDate"), r.str("FinalDate")).size() > 0)) {
                    found.add(Bank.visible(row));
                }
            }
            return obj("ExtendedProperties", new JsonArray(), "CheckTransactions", found, "Count", found.size(), "CountTotal", found.size());
        });

        // cardless withdrawal
        server.priv("private/payments/cardless/getUserBlackListDetails", r -> {
            String name = r.required("The beneficiary", "BeneficiaryName");
            return obj("isAvailableUser", Bank.first(bank.table("blacklist"), "Name", name) == null);
        });
        server.priv("private/payments/cardless/makeCardless", r -> {
            String name = r.required("The beneficiary", "BeneficiaryName");
            if (Bank.first(bank.table("blacklist"), "Name", name) != null) {
                throw new Bank.BankError("PAY:0008", "The beneficiary can't receive cardless withdrawals.");
            }
            r.required("The beneficiary's phone number", "BeneficiaryPhoneNumber");
            JsonObject operation = bank.pay(r.session.customer, r.required("The account", "AccountNumber", "Account"),
                    r.amount("Amount"), r.str("Currency"), 1000073, "Cardless withdrawal for " + name);
            r.refreshAccounts = true;
            String secret = String.format("%06d", Math.abs(str(operation, "OperationId").hashCode()) % 1000000);
            // the bank keeps the voucher, for the beneficiary to draw the cash with its code
            Bank.array(r.session.customer, "CardlessVouchers").add(obj("VoucherReference", "V" + str(operation, "OperationId"),
                    "SecretCode", secret, "BeneficiaryName", name, "BeneficiaryPhoneNumber", r.str("BeneficiaryPhoneNumber"),
                    "Amount", r.amount("Amount"), "Currency", r.str("Currency")));
            return obj("VoucherReference", "V" + str(operation, "OperationId"), "SecretCode", secret,
                    "TransactionReference", str(operation, "OperationId"));
        });

        // mobile loans
        server.priv("private/payments/albeNia/getAlbeNiaAccounts", r -> {
            JsonObject loans = albeNia(r);
            return obj("Accounts", Bank.visible(Bank.array(loans, "Accounts")));
        });
        server.priv("private/payments/albeNia/getAlbeNiaLimits", r -> {
            JsonObject loans = albeNia(r);
            return obj("Available", loans.get("Available"), "Currency", str(loans, "Currency"), "custCategory", str(loans, "custCategory"));
        });
        server.priv("private/payments/albeNia/makeAlbeNiaRequest", r -> {
            JsonObject loans = albeNia(r);
            JsonObject result = AccountRoutes.draft(bank, r, 1000027, "Mobile loan");
            if (execute(r)) {
                BigDecimal amount = Bank.positive(r.amount("LoanAmount"));
                if (!r.flag("TermsConditions")) {
                    throw new Bank.BankError("VAL:0003", "The terms and conditions must be accepted.");
                }
                if (amount.compareTo(Bank.money(loans, "Available")) > 0) {
                    throw new Bank.BankError("LOA:0001", "The amount is above the available limit.");
                }
                JsonObject account = bank.ownAccount(r.session.customer, r.required("The account", "AccountID"));
                bank.post(account, bank.convert(amount, str(loans, "Currency"), str(account, "Currency")), "Mobile loan");
                loans.addProperty("Available", Bank.money(loans, "Available").subtract(amount));
                JsonArray accounts = Bank.array(loans, "Accounts");
                accounts.add(obj("DisplayAccountNumber", bank.nextId("ML"), "Balance", amount));
                bank.record(r.session.customer, 1000027, "Mobile loan", amount, str(loans, "Currency"), Bank.number(account), Bank.STATUS_EXECUTED, null);
                r.refreshAccounts = true;
            }
            return result;
        });
        server.priv("private/payments/albeNia/makeAlbeNiaPayOff", r -> {
            JsonObject loans = albeNia(r);
            JsonObject result = AccountRoutes.draft(bank, r, 1000027, "Mobile loan pay off");
            if (execute(r)) {
                JsonObject loan = Bank.first(Bank.array(loans, "Accounts"), "DisplayAccountNumber", r.required("The loan", "LoanAccountID"));
                if (loan == null) {
                    throw new Bank.BankError("LOA:0002", "The loan " + r.str("LoanAccountID") + " was not found.");
                }
                BigDecimal owed = Bank.money(loan, "Balance");
                BigDecimal amount = r.amount("LoanAmount") == null ? owed : r.amount("LoanAmount").min(owed);
                bank.pay(r.session.customer, r.required("The account", "AccountID"), amount, str(loans, "Currency"), 1000027, "Mobile loan pay off");
                loan.addProperty("Balance", owed.subtract(amount));
                loans.addProperty("Available", Bank.money(loans, "Available").add(amount));
                r.refreshAccounts = true;
            }
            return result;
        });

        // standing orders
        server.priv("private/scheduled/scheduledTransactions", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : Bank.where(Bank.array(r.session.customer, "ScheduledOrders"), "_AccountNumber", r.str("AccountNumber"))) {
                JsonObject order = element.getAsJsonObject();
                String transaction = r.str("TransactionId");
                boolean onlyActive = r.get("Active") != null && r.flag("Active");
                // the transfer type the app's filter asks (TypeFilter): 2 or none all, 1 within the bank
                // (own account 4, same bank 1000027), 0 to other banks
                Integer type = r.integer("TypeFilter");
                boolean withinBank = "4".equals(str(order, "_TransactionId")) || "1000027".equals(str(order, "_TransactionId"));
                // the orders whose next execution falls in the asked window
                JsonArray next = new JsonArray();
                next.add(obj("DateTime", str(order, "_NextDate")));
                boolean inWindow = AccountRoutes.inPeriod(next, r.str("DateFrom"), r.str("DateTo")).size() == 1;
                if ((transaction == null || transaction.isBlank() || "0".equals(transaction) || transaction.equals(str(order, "_TransactionId")))
                        && (!onlyActive || "1".equals(str(order, "Status"))) && inWindow
                        && (type == null || type == 2 || (type == 1) == withinBank)) {
                    rows.add(order);
                }
            }
            int size = r.integer("PageSize") == null || r.integer("PageSize") <= 0 ? 20 : r.integer("PageSize");
            int page = r.integer("PageNumber") == null || r.integer("PageNumber") < 1 ? 1 : r.integer("PageNumber");
            int from = Math.min((page - 1) * size, rows.size());
            int to = Math.min(from + size, rows.size());
            JsonArray items = new JsonArray();
            for (JsonObject order : rows.subList(from, to)) {
                items.add(Bank.visible(order));
            }
            return obj("ExtendedProperties", new JsonArray(), "ScheduledItems", items, "HasMorePages", to < rows.size());
        });
        server.priv("private/scheduled/cancelScheduledOrders", r -> {
            JsonObject order = Bank.first(Bank.array(r.session.customer, "ScheduledOrders"), "ScheduledId", r.required("The standing order", "ScheduledId"));
            if (order == null) {
                throw new Bank.BankError("SCH:0001", "The standing order " + r.str("ScheduledId") + " was not found.");
            }
            // its status a SchedulingStatus code: 1 scheduled, 4 deleted
            if (!"1".equals(str(order, "Status"))) {
                throw new Bank.BankError("SCH:0002", "The standing order is not active.");
            }
            order.addProperty("Status", "4");
            return yes();
        });

        // transfers to mobile numbers of customers who subscribed to them
        server.priv("private/garlaNix/manageSubscription", r -> {
            JsonObject customer = r.session.customer;
            JsonObject subscription = customer.has("GarlaNix") ? customer.getAsJsonObject("GarlaNix") : null;
            boolean active = subscription != null && subscription.get("Active").getAsBoolean();
            if (r.integer("ExecutionType") != null && r.integer("ExecutionType") == 2) {
                if (!active) {
                    throw new Bank.BankError("GNX:0002", "Transfers to your mobile number are not active.");
                }
                subscription.addProperty("Active", false);
                return yes();
            }
            // while active, only a change (SmashingFlag) may name a new account
            if (active && !r.flag("SmashingFlag")) {
                throw new Bank.BankError("GNX:0001", "Transfers to your mobile number are already active.");
            }
            JsonObject account = bank.ownAccount(customer, r.required("The account", "Account"));
            if (!r.flag("AuthorizeSensibleData")) {
                throw new Bank.BankError("VAL:0003", "Sharing your phone number must be authorised.");
            }
            customer.add("GarlaNix", obj("Active", true, "Account", Bank.number(account), "Phone", str(customer, "Phone"), "Date", Bank.now()));
            return yes();
        });
        server.priv("private/garlaNix/crossContactSubscriptions", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement element : LoginRoutes.array(r.get("GarlaNixCrossContactsList"))) {
                JsonObject contact = element.getAsJsonObject();
                if (subscriber(bank, str(contact, "ContactNumber")) != null) {
                    found.add(obj("ContactID", str(contact, "ContactID"), "ContactNumber", str(contact, "ContactNumber"), "Name", str(contact, "Name")));
                }
            }
            return obj("ExtendedProperties", new JsonArray(), "GarlaNixCrossContactsList", found);
        });
        server.priv("private/transfers/garlaNixTransfer", r -> {
            JsonElement element = r.get("PhoneContact");
            JsonObject contact = element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            String phone = str(contact, "Number");
            String name = str(contact, "Name") == null ? phone : str(contact, "Name");
            JsonObject work = obj("Kind", "garlaNix", "From", r.required("The source account", "SourceAccount"), "Phone", phone,
                    "Amount", Bank.amountText(Bank.positive(r.amount("Amount"))), "Currency", r.str("Currency"), "Description", r.str("Description"),
                    "Name", name);
            if (subscriber(bank, phone) == null) {
                throw new Bank.BankError("GNX:0003", "The number " + phone + " does not receive transfers to mobile numbers.");
            }
            if ("2".equals(r.header("ITSAPP-CART"))) {
                JsonObject item = toCart(bank, r, 3002, "Transfer to " + name, work);
                return obj("ExtendedProperties", new JsonArray(), "OperationId", str(item, "CartTransactionItemId"),
                        "TransactionNumber", str(item, "CartTransactionItemId"), "StatusMessage", "The transfer was added to the cart.");
            }
            JsonObject result = AccountRoutes.draft(bank, r, 3002, name);
            if (!execute(r)) {
                return obj("ExtendedProperties", new JsonArray(), "OperationId", null, "TransactionNumber", null,
                        "StatusMessage", "The favourite was saved.", "FavouriteDraftId", result.get("FavouriteDraftId"));
            }
            JsonObject operation = detailed(run(bank, r.session.customer, work, 3002), r);
            r.refreshAccounts = true;
            return AccountRoutes.generic(operation, "The transfer to " + name + " was executed.");
        });

        // the cart: operations kept to run together later
        server.priv("private/cart/transactions", r -> {
            // the items of the account, type and channel asked, added in the period, in the order asked
            // (the cart holds them in the order they were added)
            JsonArray cart = Bank.where(Bank.where(Bank.where(Bank.array(r.session.customer, "Cart"), "SourceAccount", r.str("Account")),
                    "TransactionId", r.str("TransactionType")), "Channel", r.str("Channel"));
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement element : AccountRoutes.inPeriod(dated(cart), r.str("From"), r.str("Until"))) {
                items.add(element.getAsJsonObject().get("_Row"));
            }
            String sort = r.str("SortBy");
            if ("LowestAmount".equals(sort) || "HighestAmount".equals(sort)) {
                items.sort(java.util.Comparator.comparing(item -> Bank.money(item.getAsJsonObject(), "TransactionValue")));
            }
            if ("MostRecent".equals(sort) || "HighestAmount".equals(sort)) {
                java.util.Collections.reverse(items);
            }
            return obj("ExtendedProperties", new JsonArray(), "TransactionsAvailable", Bank.visible(items));
        });
        server.priv("private/cart/getCart", r -> {
            JsonArray items = new JsonArray();
            JsonArray cart = Bank.where(Bank.array(r.session.customer, "Cart"), "SourceAccount", r.str("Account"));
            for (JsonElement element : AccountRoutes.inPeriod(dated(cart), r.str("From"), r.str("Until"))) {
                JsonObject item = element.getAsJsonObject().getAsJsonObject("_Row");
                String type = r.str("TransactionType");
                if (type == null || type.isBlank() || "0".equals(type) || type.equals(str(item, "TransactionId"))) {
                    items.add(obj("CartItemId", str(item, "CartTransactionItemId"), "Executed", false, "ExecutionStatus", Bank.STATUS_PENDING));
                }
            }
            return obj("ExtendedProperties", new JsonArray(), "Item", items);
        });
        server.priv("private/cart/delete", r -> {
            JsonArray cart = Bank.array(r.session.customer, "Cart");
            JsonArray items = new JsonArray();
            for (JsonElement id : LoginRoutes.array(r.get("TransactionIds"))) {
                cart.remove(cartItem(cart, id.getAsString()));
                items.add(obj("CartItemId", id.getAsString(), "Executed", true, "ExecutionStatus", 1));
            }
            return obj("ExtendedProperties", new JsonArray(), "Item", items);
        });
        server.priv("private/cart/checkout", r -> {
            JsonArray cart = Bank.array(r.session.customer, "Cart");
            JsonArray ids = LoginRoutes.array(r.get("TransactionIds"));
            if (ids.size() == 0) {
                throw new Bank.BankError("VAL:0001", "Choose the operations to run.");
            }
            JsonArray items = new JsonArray();
            for (JsonElement id : ids) {
                JsonObject item = cartItem(cart, id.getAsString());
                boolean executed;
                try {
                    run(bank, r.session.customer, item.getAsJsonObject("_Work"), item.get("TransactionId").getAsInt())
                            .add("_ContactDetailValues", item.get("Values").deepCopy());
                    cart.remove(item);
                    executed = true;
                } catch (Bank.BankError e) {
                    executed = false;
                }
                // the item's status as the app reads it (ExecutionStatusCode): 1 Success, 2 Failed
                items.add(obj("CartItemId", id.getAsString(), "Executed", executed, "ExecutionStatus", executed ? 1 : 2));
                r.refreshAccounts |= executed;
            }
            return obj("ExtendedProperties", new JsonArray(), "Item", items);
        });
    }

    /** The customer with an active subscription to transfers to mobile numbers on that phone, or null. */
    private static JsonObject subscriber(Bank bank, String phone) {
        for (JsonElement element : bank.customers()) {
            JsonObject customer = element.getAsJsonObject();
            JsonElement subscription = customer.get("GarlaNix");
            if (subscription != null && subscription.isJsonObject() && subscription.getAsJsonObject().get("Active").getAsBoolean()
                    && LoginRoutes.samePhone(str(customer, "Phone"), phone)) {
                return customer;
            }
        }
        return null;
    }

    /** Runs an operation's work (now, or when the cart is checked out). */
    private static JsonObject run(Bank bank, JsonObject customer, JsonObject work, int transactionId) {
        if ("transfer".equals(str(work, "Kind"))) {
            return bank.transfer(customer, str(work, "From"), str(work, "To"), new BigDecimal(str(work, "Amount")), str(work, "Currency"),
                    str(work, "Description"), transactionId, "Transfer to " + str(work, "To"));
        }
        if ("payment".equals(str(work, "Kind"))) {
            return bank.pay(customer, str(work, "From"), new BigDecimal(str(work, "Amount")), str(work, "Currency"), transactionId,
                    str(work, "Description"));
        }
        JsonObject receiver = subscriber(bank, str(work, "Phone"));
        if (receiver == null) {
            throw new Bank.BankError("GNX:0003", "The number " + str(work, "Phone") + " does not receive transfers to mobile numbers.");
        }
        return bank.transfer(customer, str(work, "From"), str(receiver.getAsJsonObject("GarlaNix"), "Account"),
                new BigDecimal(str(work, "Amount")), str(work, "Currency"), str(work, "Description"), transactionId,
                "Transfer to " + str(work, "Name"));
    }

    /**
     * Where the app's form for each transaction (its ids as the app's pages name them) reads a value back when it
     * fills itself from an operation or a cart item: the id its input class's contact-detail constructor reads,
     * the request field the value comes from ("A.B": B within A) and the label a person reads in the detail (none:
     * the value is kept for the form only; "@field": that field is the label, as the mobile-number transfer reads
     * its contact's name). Ids no form reads carry what the detail shows besides.
     */
    private static final String[] DETAILS = {
        "1000027 4: 5001 AccountNumber From account; 5004 DestinAccountNumber Beneficiary account; 5003 DestinAccountName Beneficiary name; "
                + "5002 Amount Amount; 5005 Description Description; 5011 HasNegotiatedRate; 5012 NegotiatedRate",
        "1000034: 5001 AccountNumber From account; 5003 DestinAccountNumber Beneficiary account; 5008 BeneficiaryName Beneficiary name; "
                + "5010 BeneficiaryBankName Beneficiary bank; 5004 Amount Amount; 5011 Currency Currency; 5012 CurrencyDefault; "
                + "5007 Description Description; 5009 BeneficiaryAddress; 5013 Swift; 5016 BeneficiaryNumber; 5017 BeneficiaryBankCode; "
                + "5018 BeneficiaryBranchName; 5022 TransferType; 5023 SenderAddress1; 5024 SenderAddress2; 5025 SenderAddress3; "
                + "5026 HasNegotiatedRate; 5027 NegotiatedRate; 5028 ReferenceNegotiatedNumber; 5029 AmountNegotiatedRate; 5039 ChargeBearer",
        "1000033: 5001 AccountNumber From account; 5004 DestinAccountNumber Beneficiary account; 5007 BeneficiaryName Beneficiary name; "
                + "5008 BeneficiaryBankName Beneficiary bank; 5012 DestinationSwift SWIFT code; 5016 Country Country; 5002 Amount Amount; "
                + "5003 Currency Currency; 5011 CurrencyDefault; 5006 Description Description; 5013 BeneficiaryAddress; "
                + "5014 BeneficiaryNumber; 5017 EmailToNotify; 5018 SenderAddress1; 5019 SenderAddress2; 5020 SenderAddress3; "
                + "5021 HasNegotiatedRate; 5022 NegotiatedRate; 5023 ReferenceNegotiatedNumber; 5024 AmountNegotiatedRate; 5033 ChargeBearer",
        "6: 5001 AccountNumber From account; 5004 DestinationAccountNumber Beneficiary account; 5006 BeneficiaryName Beneficiary name; "
                + "5007 BeneficiaryAddress; 5008 RecipientEmail; 5002 Amount Amount; 5003 Currency Currency; 5005 Description Description; "
                + "5009 Urgent; 5010 PurposeCode",
        "3002: 5001 SourceAccount From account; 5004 PhoneContact.Number @PhoneContact.Name; 5002 Amount Amount; 5003 Currency Currency; "
                + "5005 Description Description",
        "1000028: 5001 CustomerAccountNumber From account; 5005 Msisdn Mobile number; 5004 Network Network; 5002 Amount Amount",
        "1000025: 5001 CustomerAccountNumber From account; 5006 Msisdn Mobile number; 5007 Network Network; 5008 Period Period; "
                + "5005 Bundle Bundle; 5003 Amount Amount; 5004 Currency Currency",
        "1000004: 5001 CustomerAccountNumber From account; 5009 DeviceIdentifier Smart card number; 5010 BusinessUnit; 5011 ProductName Package; "
                + "5006 PaymentOptionId; 5007 PaymentOption Payment option; 5002 Amount Amount",
        "1000001: 5001 CustomerAccountNumber From account; 5006 CustomerReference Customer reference; 5008 SupplyArea Supply area; "
                + "5007 CustomerPhone Phone number; 5003 Amount Amount",
        "1000022: 5001 CustomerAccountNumber From account; 5006 CustomerDetails.Ref Meter number; 5008 CustomerDetails.Telephone Phone number; "
                + "5011 PaymentTypeId; 5003 Amount Amount; 5018 HasNegotiatedRate; 5019 NegotiatedRate; 5020 ReferenceNegotiatedNumber; "
                + "5021 AmountNegotiatedRate",
        "1000021: 5001 CustomerAccountNumber From account; 5006 meterNumber Meter number; 5005 customerPhone Phone number; 5003 Amount Amount",
        "1000020: 5001 CustomerAccountNumber From account; 5005 StudentPaymentCode Student code; 5006 StudentName Student; "
                + "5008 PaymentOptionId; 5009 PaymentOption Payment option; 5003 Amount Amount",
        "1000019: 5001 CustomerAccountNumber From account; 5004 CustomerNumber Customer number; 5005 CustomerPhone Phone number; 5002 Amount Amount",
        "1000026: 5001 CustomerAccountNumber From account; 5006 CustomerPhoneNumber Mobile number; 5009 BeneficiaryName Beneficiary name; "
                + "5008 PaymentTypeId; 5002 Amount Amount; 5007 Narrative Description",
        "248: 5001 CurrentAccountNumber From account; 5004 TermDepositProductId; 5002 Amount Amount; 5003 Currency Currency; 5005 Lenght Term; "
                + "5006 InterestRate Interest rate",
        "1000030: 5001 AccountNumber Account; 5002 AccountCurrency; 5003 DeliveryBranch Delivery branch; 5004 CheckbookTypeId; "
                + "5005 Quantity Quantity; 5006 Name Name",
        "1000009: 5001 BeneficiaryName Beneficiary; 5002 Amount Amount; 5003 Currency Currency; 5004 BriefDescriptionOfGoods Goods",
        "1000058: 5001 BeneficiaryName Beneficiary; 5002 GuaranteeAmount Amount; 5003 Currency Currency; 5004 Purpose Purpose",
    };

    /** The request's values where the app's form for the transaction reads them back (DETAILS). */
    static JsonArray details(int transactionId, JsonObject request) {
        JsonArray values = new JsonArray();
        for (String line : DETAILS) {
            String[] parts = line.split(": ", 2);
            if (!java.util.Arrays.asList(parts[0].split(" ")).contains(String.valueOf(transactionId))) {
                continue;
            }
            for (String entry : parts[1].split("; ")) {
                String[] words = entry.split(" ", 3);
                String value = field(request, words[1]);
                if (value != null && !value.isBlank()) {
                    String label = words.length < 3 ? null : words[2].startsWith("@") ? field(request, words[2].substring(1)) : words[2];
                    values.add(obj("ContactDetailValueId", Integer.parseInt(words[0]), "TransactionLabelDescription", label,
                            "LabelValue", value, "CustomerVisible", words.length == 3));
                }
            }
        }
        return values;
    }

    /** The operation, keeping the request's values as its detail (DETAILS). */
    static JsonObject detailed(JsonObject operation, BankServer.Request r) {
        operation.add("_ContactDetailValues", details(operation.get("TransactionId").getAsInt(), r.body));
        return operation;
    }

    /** The value at the path ("A.B": B within A), or null. */
    private static String field(JsonObject object, String path) {
        String[] keys = path.split("\\.");
        for (int i = 0; i + 1 < keys.length && object != null; i++) {
            JsonElement inner = Bank.field(object, keys[i]);
            object = inner != null && inner.isJsonObject() ? inner.getAsJsonObject() : null;
        }
        return str(object, keys[keys.length - 1]);
    }

    /** Puts an operation in the customer's cart (replacing the entry the app edits, ITSAPP-CARTID). */
    static JsonObject toCart(Bank bank, BankServer.Request r, int transactionId, String title, JsonObject work) {
        JsonArray cart = Bank.array(r.session.customer, "Cart");
        String edited = r.header("ITSAPP-CARTID");
        if (edited != null && !edited.isBlank()) {
            cart.remove(cartItem(cart, edited));
        }
        bank.ownAccount(r.session.customer, str(work, "From"));
        JsonObject item = obj("CartTransactionItemId", java.util.UUID.randomUUID().toString(), "TransactionId", transactionId,
                "TransactionTitle", title, "TransactionDescription", str(work, "Description"), "TransactionValue", new BigDecimal(str(work, "Amount")),
                "TransactionCurrency", str(work, "Currency"), "SourceAccount", str(work, "From"), "Channel", 1, "ChannelDescription", "Mobile",
                "Created", Bank.now(), "Values", details(transactionId, r.body), "_Work", work);
        cart.add(item);
        return item;
    }

    private static JsonObject cartItem(JsonArray cart, String id) {
        JsonObject item = Bank.first(cart, "CartTransactionItemId", id);
        if (item == null) {
            throw new Bank.BankError("CRT:0001", "The cart has no operation " + id + ".");
        }
        return item;
    }

    private static JsonArray dated(JsonArray rows) {
        JsonArray dated = new JsonArray();
        for (JsonElement element : rows) {
            dated.add(obj("DateTime", str(element.getAsJsonObject(), "Created"), "_Row", element));
        }
        return dated;
    }

    private static JsonArray single(JsonObject row, String day) {
        JsonArray rows = new JsonArray();
        rows.add(obj("DateTime", day));
        return rows;
    }

    private static JsonObject albeNia(BankServer.Request r) {
        JsonElement loans = r.session.customer.get("MobileLoans");
        if (loans == null || !loans.isJsonObject()) {
            throw new Bank.BankError("LOA:0003", "Mobile loans are not available to this customer.");
        }
        return loans.getAsJsonObject();
    }

    private static JsonObject bundle(Bank bank, String id) {
        JsonObject bundle = Bank.first(bank.table("bundles"), "BundleId", id);
        if (bundle == null) {
            throw new Bank.BankError("PAY:0009", "The bundle " + id + " is not offered.");
        }
        return bundle;
    }

    /** Wallet fees: a rate of the amount with a minimum, plus excise duty on the charge (seed "fees"). */
    private static JsonObject fees(Bank bank, BigDecimal amount) {
        JsonObject rule = bank.data().getAsJsonObject("fees");
        BigDecimal charge = amount.multiply(Bank.money(rule, "Rate")).max(Bank.money(rule, "Minimum")).setScale(2, RoundingMode.HALF_UP);
        BigDecimal excise = charge.multiply(Bank.money(rule, "ExciseRate")).setScale(2, RoundingMode.HALF_UP);
        return obj("TotalAmount", amount.add(charge).add(excise), "ExciseDuty", excise, "charge", charge, "Message", null);
    }

    static JsonPrimitive yes() {
        return new JsonPrimitive(true);
    }
}
