/*
 * Part of the stand-in for the bank's server, which can't be had here (see BankServer). Accounts and
 * their movements, cards, transfers, exchange, term deposits, account openings, loans, the integrated
 * position, cheques, trade finance requests and the PDF documents.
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Registers the private account routes on a BankServer, each a lambda that works on the session
 * customer's accounts, cards and lists held by a shared Bank and answers with Gson objects. Routes
 * that move money change balances through Bank (transfer, debit, post, openAccount), log an
 * operation with Bank.record, usually pass it to PaymentRoutes.detailed, and set refreshAccounts.
 * Most transfer routes call draft first so a favourite can be saved, then act only when
 * PaymentRoutes.execute is true. Helpers filter rows by date with inPeriod, page them by size and
 * index, and build one-page Base64 PDFs for the document routes.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(BankServer server, Bank bank) {
        server.priv("private/currentAccount/currentAccounts", r -> accounts(bank, r, "current"));
        server.priv("private/savings/savingsAccounts", r -> accounts(bank, r, "saving"));
        server.priv("private/currentAccount/currentAccountDetails", r -> {
            JsonObject account = bank.ownAccount(r.session.customer, r.required("The account", "AccountNumber"));
            return obj("ExtendedProperties", new JsonArray(), "Account", Bank.visible(account),
                    "AccountIban", obj("Iban", str(account, "_Iban"), "Swift", str(bank.data(), "Swift")));
        });
        server.priv("private/currentAccount/transactions", r -> movements(bank, r, 0));
        server.priv("private/savings/AccountTransactions", r -> movements(bank, r, 0));
        server.priv("private/currentAccount/getTransactionSort", r -> movements(bank, r, r.integer("SortType") == null ? 0 : r.integer("SortType")));
        server.priv("private/cards/genericCards", r ->
                obj("ExtendedProperties", new JsonArray(), "Cards", Bank.visible(Bank.array(r.session.customer, "Cards"))));
        server.priv("private/customer/miteDor", r -> {
            JsonObject account = bank.ownAccount(r.session.customer, r.required("The account", "AccountNumber"));
            if (r.get("AccountName") != null && r.str("AccountName") != null) {
                account.addProperty("Name", r.str("AccountName"));
            }
            if (r.get("Visible") != null) {
                account.addProperty("IsVisible", r.flag("Visible"));
            }
            if (r.flag("IsDefault")) {
                for (JsonElement other : bank.accounts(r.session.customer)) {
                    other.getAsJsonObject().addProperty("IsDefault", false);
                }
                account.addProperty("IsDefault", true);
            }
            return new JsonPrimitive(true);
        });
        BankServer.Handler customerProducts = r -> {
            JsonArray products = new JsonArray();
            for (JsonElement element : bank.accounts(r.session.customer)) {
                JsonObject account = element.getAsJsonObject();
                String kind = str(account, "_Kind");
                int type = "saving".equals(kind) ? 1 : "loan".equals(kind) ? 12 : 18;
                products.add(obj("Id", Bank.number(account), "Number", Bank.number(account), "ExternalNumber", Bank.number(account),
                        "DisplayNumber", str(account, "DisplayAccountNumber"), "Name", str(account, "Name"), "Type", type, "Status", 1,
                        "Currency", str(account, "Currency"), "Balance", str(account, "Balance"),
                        "AvailableBalance", str(account, "AvailableBalance"), "BranchId", str(account, "BranchId"),
                        "IsDefault", account.get("IsDefault"), "IsVisible", account.get("IsVisible"), "Order", account.get("Order")));
            }
            for (JsonElement element : Bank.array(r.session.customer, "Cards")) {
                JsonObject card = element.getAsJsonObject();
                products.add(obj("Id", str(card, "Id"), "Number", str(card, "CardNumber"), "ExternalNumber", str(card, "CardAccountNumber"),
                        "DisplayNumber", str(card, "CardNumber"), "Name", str(card, "CardProductName"), "Type", "credit".equals(str(card, "_Kind")) ? 2 : 3,
                        "Status", card.get("CardStatus"), "Currency", str(card, "Currency"), "Balance", str(card, "Balance"),
                        "AvailableBalance", str(card, "AvailableBalance"), "BranchId", null, "IsDefault", false, "IsVisible", true, "Order", 99));
            }
            // the products of the types the app asks for (ProductTypes), or all when it names none
            JsonElement types = r.get("ProductTypes");
            JsonArray asked = new JsonArray();
            for (JsonElement product : products) {
                if (types == null || !types.isJsonArray() || types.getAsJsonArray().isEmpty()
                        || types.getAsJsonArray().contains(product.getAsJsonObject().get("Type"))) {
                    asked.add(product);
                }
            }
            return obj("ExtendedProperties", new JsonArray(), "ListCustomerProducts", asked);
        };
        server.priv("private/products/getCustomProducts", customerProducts);
        server.priv("private/customerProducts/customerProducts", customerProducts);
        server.priv("private/cards/prepaidCards", r -> obj("ExtendedProperties", new JsonArray(),
                "Cards", Bank.visible(Bank.where(Bank.array(r.session.customer, "Cards"), "_Prepaid", "true"))));
        server.priv("private/integratedPosition/integratedPosition", r -> position(bank, r.session.customer));
        ServiceRoutes.lookup(server, bank, true, "private/exchanges/exchanges", "rates", (rows, r) -> {
            JsonArray exchanges = new JsonArray();
            JsonObject base = Bank.first(rows, "Currency", r.str("Currency"));
            for (JsonElement element : rows) {
                JsonObject rate = element.getAsJsonObject();
                if (rate == base) {
                    continue;
                }
                JsonObject currency = Bank.first(bank.table("currencies"), "Id", str(rate, "Currency"));
                exchanges.add(obj("Currency", str(rate, "Currency"), "CurrencyDescription", currency == null ? null : str(currency, "Description"),
                        "Country", currency == null ? null : str(currency, "Country"), "ExchangeBuy", quoted(rate, base, "Buy"),
                        "ExchangeSell", quoted(rate, base, "Sell"), "Date", Bank.now()));
            }
            // the request's Currency is the base the rates are quoted in, not a filter on them
            return obj("ExtendedProperties", new JsonArray(), "Exchanges", exchanges);
        });

        // loans: the terms and the plan are the bank's own part of the loan account
        server.priv("private/loans/accountDetails", r -> {
            JsonObject loan = loan(bank, r);
            JsonObject terms = loan.getAsJsonObject("_Loan");
            JsonObject last = null;
            JsonObject next = null;
            for (JsonElement element : terms.getAsJsonArray("_Plan")) {
                JsonObject instalment = element.getAsJsonObject();
                if ("Paid".equals(str(instalment, "SituationDescription"))) {
                    last = instalment;
                } else if (next == null) {
                    next = instalment;
                }
            }
            JsonObject result = Bank.visible(terms);
            result.add("ExtendedProperties", new JsonArray());
            result.addProperty("LastPaymentDate", last == null ? null : str(last, "PaymentDate"));
            result.addProperty("NextPaymentDate", next == null ? null : str(next, "PaymentDate"));
            result.addProperty("NextPaymentValue", next == null ? 0 : Bank.money(next, "PaymentValue").doubleValue());
            result.addProperty("RemainingBalance", Bank.money(loan, "Balance").negate().doubleValue());
            return result;
        });
        server.priv("private/loans/accountTransactions", r -> {
            loan(bank, r);
            return movements(bank, r, 0);
        });
        server.priv("private/loans/paymentsPlan", r -> obj("ExtendedProperties", new JsonArray(),
                "LoanPayments", Bank.visible(loan(bank, r).getAsJsonObject("_Loan").getAsJsonArray("_Plan"))));

        // transfers
        server.priv("private/transfers/getMinimumAccount/{accountNumber}", r -> {
            JsonObject account = bank.anyAccount(r.param("accountNumber"));
            if (account == null) {
                throw new Bank.BankError("ACC:0001", "The account " + r.param("accountNumber") + " was not found.");
            }
            return obj("AccountName", str(account, "AccountName"), "Currency", str(account, "Currency"),
                    "BranchId", str(account, "BranchId"), "BranchName", str(account, "BranchName"));
        });
        server.priv("private/transfers/getExchangesValue", r -> {
            String from = r.required("The debit currency", "DebitCurrency");
            String to = r.required("The credit currency", "CreditCurrency");
            // the rate a form shows once its accounts are known, before an amount is typed (none, or
            // the 0 a payment form sends when its account is picked)
            BigDecimal typed = r.amount("Value");
            BigDecimal value = typed == null || typed.signum() == 0 ? BigDecimal.ZERO : Bank.positive(typed);
            BigDecimal converted = bank.convert(value, from, to);
            boolean selling = !from.equalsIgnoreCase(bank.defaultCurrency());
            BigDecimal rate = bank.rate(from).divide(bank.rate(to), 6, RoundingMode.HALF_UP);
            // shown as units of the default currency for one foreign unit, whichever side that is on
            BigDecimal display = selling ? rate : bank.rate(to).divide(bank.rate(from), 6, RoundingMode.HALF_UP);
            return obj("Rate", rate.toPlainString(), "Value", Bank.amountText(value),
                    "ValueDefaultCurrency", Bank.amountText(bank.convert(value, bank.defaultCurrency(), from)),
                    "ValueTo", Bank.amountText(converted), "SellingRate", selling, "DisplayRate", display.setScale(4, RoundingMode.HALF_UP).toPlainString());
        });
        server.priv("private/transfers/isCutOff", r -> obj("isCutOff", false, "message", null));
        server.priv("private/transfers/makeDfcuTransfer", r -> {
            JsonObject result = draft(bank, r, 1000027, r.str("DestinAccountName"));
            int transactionId = r.integer("IsOwnAccount") != null && r.integer("IsOwnAccount") == 1 ? 4 : 1000027;
            if ("2".equals(r.header("ITSAPP-CART"))) {
                String to = r.required("The destination account", "DestinAccountNumber");
                JsonObject work = obj("Kind", "transfer", "From", r.required("The source account", "AccountNumber"), "To", to,
                        "Amount", Bank.amountText(Bank.positive(r.amount("Amount"))), "Currency", r.str("Currency"),
                        "Description", r.str("Description"), "Name", r.str("DestinAccountName"));
                result.addProperty("transactionId", str(PaymentRoutes.toCart(bank, r, transactionId, "Transfer to " + to, work),
                        "CartTransactionItemId"));
            } else if (PaymentRoutes.execute(r)) {
                String to = r.required("The destination account", "DestinAccountNumber");
                if (bank.anyAccount(to) == null) {
                    throw new Bank.BankError("ACC:0001", "The account " + to + " was not found.");
                }
                JsonObject operation = scheduled(bank, r, transactionId, "Transfer to " + to);
                if (operation == null) {
                    operation = PaymentRoutes.detailed(bank.transfer(r.session.customer, r.required("The source account", "AccountNumber"), to,
                            r.amount("Amount"), r.str("Currency"), r.str("Description"), transactionId, "Transfer to " + to), r);
                }
                result.addProperty("transactionId", str(operation, "OperationId"));
                r.refreshAccounts = true;
            }
            return result;
        });
        server.priv("private/transfers/getExecuteTransfer", r -> {
            JsonObject result = draft(bank, r, 1000034, r.str("BeneficiaryName"));
            if (PaymentRoutes.execute(r)) {
                r.required("The beneficiary", "BeneficiaryName");
                String what = "Transfer to " + r.str("BeneficiaryName") + " (" + r.str("BeneficiaryBankName") + ")";
                JsonObject operation = scheduled(bank, r, 1000034, what);
                if (operation == null) {
                    operation = PaymentRoutes.detailed(bank.transfer(r.session.customer, r.required("The source account", "AccountNumber"),
                            r.required("The destination account", "DestinAccountNumber"), r.amount("Amount"), r.str("Currency"),
                            r.str("Description"), 1000034, what), r);
                }
                result.addProperty("TransactionNumber", str(operation, "OperationId"));
                r.refreshAccounts = true;
            }
            return result;
        });
        server.priv("private/transfers/makeInternationalTransfer", r -> {
            JsonObject result = draft(bank, r, 1000033, r.str("BeneficiaryName"));
            if (PaymentRoutes.execute(r)) {
                r.required("The beneficiary", "BeneficiaryName");
                r.required("The SWIFT code", "DestinationSwift");
                JsonObject operation = PaymentRoutes.detailed(bank.transfer(r.session.customer, r.required("The source account", "AccountNumber"),
                        r.required("The destination account", "DestinAccountNumber"), r.amount("Amount"), r.str("Currency"),
                        r.str("Description"), 1000033, "International transfer to " + r.str("BeneficiaryName")), r);
                result.addProperty("transactionId", str(operation, "OperationId"));
                r.refreshAccounts = true;
            }
            return result;
        });
        server.priv("private/transfers/otherBankTransfer", r -> {
            String to = r.str("DestinationAccountNumber", "DestinationIban");
            if (to == null) {
                throw new Bank.BankError("VAL:0001", "The destination account is required.");
            }
            draft(bank, r, 6, r.str("BeneficiaryName"));
            JsonObject operation = PaymentRoutes.detailed(bank.transfer(r.session.customer, r.required("The source account", "AccountNumber"), to,
                    r.amount("Amount"), r.str("Currency"), r.str("Description"), 6, "Transfer to " + to), r);
            r.refreshAccounts = true;
            return generic(operation, "The transfer was executed.");
        });

        // term deposits
        server.priv("private/savings/termDepositProducts", r ->
                obj("ExtendedProperties", new JsonArray(), "Products", Bank.visible(bank.table("termDepositProducts"))));
        server.priv("private/savings/interestRates", r -> {
            BigDecimal amount = r.amount("Amount");
            JsonArray rates = new JsonArray();
            for (JsonElement element : Bank.where(bank.table("interestRates"), "TermDepositProductId", r.str("TermDepositProductId"))) {
                JsonObject rate = element.getAsJsonObject();
                if (amount == null || amount.compareTo(Bank.money(rate, "ValueForm")) >= 0) {
                    rates.add(Bank.visible(rate));
                }
            }
            return obj("ExtendedProperties", new JsonArray(), "Interests", rates);
        });
        server.priv("private/savings/newTermDeposit", r -> {
            BigDecimal amount = Bank.positive(r.amount("Amount"));
            JsonObject product = Bank.first(bank.table("termDepositProducts"), "Name", r.str("TermDepositProductId"));
            String name = product != null ? str(product, "ProductTitle") : r.str("ProductDescription");
            JsonObject account = bank.openAccount(r.session.customer, name == null ? "Term deposit" : name, r.str("Currency"), 3, "TD",
                    r.required("The account to debit", "CurrentAccountNumber"), amount, r.str("TermDepositProductId"));
            account.addProperty("_Kind", "saving");
            JsonObject operation = PaymentRoutes.detailed(bank.record(r.session.customer, 248, "Term deposit " + Bank.number(account), amount,
                    str(account, "Currency"), r.str("CurrentAccountNumber"), Bank.STATUS_EXECUTED, null), r);
            r.refreshAccounts = true;
            return generic(operation, "The term deposit " + Bank.number(account) + " was constituted.");
        });

        // account openings; the app puts its session value in the path segment: the customer is the session's, and
        // every account of theirs is listed
        server.priv("private/accountOpening/getAccountsOpening/{depositTypeCode}", r -> {
            JsonArray accounts = new JsonArray();
            for (JsonElement element : bank.accounts(r.session.customer)) {
                JsonObject account = element.getAsJsonObject();
                JsonObject item = Bank.visible(account);
                item.addProperty("Id", Bank.number(account));
                item.addProperty("Balance", Bank.money(account, "Balance"));
                item.addProperty("AvailableBalance", Bank.money(account, "AvailableBalance"));
                accounts.add(item);
            }
            return obj("Items", new JsonArray(), "HasMorePages", false, "Accounts", accounts, "Count", accounts.size(),
                    "Success", true, "Message", null);
        });
        server.priv("private/accountOpening/cancelAccountsOpening", r -> {
            JsonObject customer = r.session.customer;
            JsonObject account = bank.ownAccount(customer, r.required("The account", "AccountNumber", "Account"));
            String target = r.str("CustomerAccountNumber");
            if (target == null || target.equals(Bank.number(account))) {
                // the app names the deposit itself: its balance goes back to the account that funded it
                target = str(account, "RelatedAccountNumber");
            }
            BigDecimal balance = Bank.money(account, "Balance");
            if (balance.signum() > 0) {
                if (target == null) {
                    throw new Bank.BankError("VAL:0001", "The account to receive the balance is required.");
                }
                JsonObject receiving = bank.ownAccount(customer, target);
                bank.post(account, balance.negate(), "Account closed");
                bank.post(receiving, bank.convert(balance, str(account, "Currency"), str(receiving, "Currency")),
                        "Closing of " + Bank.number(account));
            }
            bank.accounts(customer).remove(account);
            bank.record(customer, 1000031, "Closing of " + Bank.number(account), balance, str(account, "Currency"),
                    Bank.number(account), Bank.STATUS_EXECUTED, null);
            r.refreshAccounts = true;
            return obj("Success", true, "ErrorMessage", null);
        });
        productLookups(server, bank, "getCurrentAccountProducts", "getCurrentAccountInformation", "current");
        productLookups(server, bank, "getSavingAccountProducts", "getSavingAccountInformation", "saving");
        productLookups(server, bank, "getFixedDepositProducts", "getFixedDepositInformation", "fixed");
        productLookups(server, bank, "getBelteDorAccountProducts", "getBelteDorAccountInformation", "belteDor");
        server.priv("private/accountOpening/makeSavingAccountOpening", r -> open(bank, r, "saving", r.str("ProductCode"),
                r.str("AccountName"), r.str("AccountCurrencySelected", "Currency"), r.str("AccountID"), r.amount("Amount")));
        server.priv("private/accountOpening/makeFixedDepositOpening", r -> {
            if (!r.flag("TermsConditions")) {
                throw new Bank.BankError("VAL:0003", "The terms and conditions must be accepted.");
            }
            return open(bank, r, "fixed", r.str("ProductCode"), r.str("AccountName"), r.str("Currency", "CurrencyCode"),
                    r.str("DebitAccount", "CustomerAccountNumber"), Bank.positive(r.amount("DepositAmount")));
        });
        server.priv("private/accountOpening/makeBelteDorAccountOpening", r -> {
            if (!r.flag("TermsConditions")) {
                throw new Bank.BankError("VAL:0003", "The terms and conditions must be accepted.");
            }
            BigDecimal deposit = r.amount("InitialDepositAmount") != null ? r.amount("InitialDepositAmount") : r.amount("Amount");
            return open(bank, r, "belteDor", r.str("ProductCode"), r.str("AccountName"), r.str("Currency"),
                    r.str("CustomerAccountNumber", "Account"), deposit);
        });

        // cheques, trade finance, approvals, notifications
        ServiceRoutes.lookup(server, bank, true, "private/cheques/chequeTypes", "chequeBookTypes", ServiceRoutes.listed("ChequeBookTypes", null));
        server.priv("private/cheques/accountCheques", r -> {
            JsonObject account = bank.ownAccount(r.session.customer, r.required("The account", "AccountNumber"));
            JsonArray books = new JsonArray();
            for (JsonElement element : Bank.where(Bank.array(r.session.customer, "ChequeBooks"), "_AccountNumber", Bank.number(account))) {
                books.add(obj("DateTime", str(element.getAsJsonObject(), "IssueDate"), "_Row", element));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : inPeriod(books, r.str("DateFrom"), r.str("DateTo"))) {
                rows.add(element.getAsJsonObject().getAsJsonObject("_Row"));
            }
            rows.sort((a, b) -> str(b, "IssueDate").compareTo(str(a, "IssueDate")));
            int size = r.integer("PageSize") == null || r.integer("PageSize") <= 0 ? 20 : r.integer("PageSize");
            int page = r.integer("PageNumber") == null || r.integer("PageNumber") < 1 ? 1 : r.integer("PageNumber");
            int from = Math.min((page - 1) * size, rows.size());
            int to = Math.min(from + size, rows.size());
            JsonArray items = new JsonArray();
            for (JsonObject book : rows.subList(from, to)) {
                items.add(Bank.visible(book));
            }
            return obj("ExtendedProperties", new JsonArray(), "ChequeBooks", items, "HasMorePages", to < rows.size());
        });
        server.priv("private/cheques/requestCheques", r -> {
            JsonObject customer = r.session.customer;
            JsonObject account = bank.ownAccount(customer, r.required("The account", "AccountNumber"));
            JsonObject type = Bank.first(bank.table("chequeBookTypes"), "ChequeBookTypeId", r.required("The cheque book type", "CheckbookTypeId"));
            if (type == null) {
                throw new Bank.BankError("CHQ:0001", "The cheque book type " + r.str("CheckbookTypeId") + " is not offered.");
            }
            int quantity = r.integer("Quantity") == null ? 1 : r.integer("Quantity");
            if (quantity < 1 || quantity > 5) {
                throw new Bank.BankError("CHQ:0002", "Between 1 and 5 cheque books can be requested at once.");
            }
            r.required("The delivery branch", "DeliveryBranch");
            BigDecimal fee = Bank.money(type, "_Fee").multiply(BigDecimal.valueOf(quantity));
            String what = quantity + " x " + str(type, "ChequeBookType") + " cheque book";
            bank.debit(customer, Bank.number(account), fee, bank.defaultCurrency(), what);
            bank.keep(customer, "chequeBook", r.body);
            PaymentRoutes.detailed(bank.record(customer, 1000030, what, fee, bank.defaultCurrency(), Bank.number(account), Bank.STATUS_EXECUTED, null), r);
            r.refreshAccounts = true;
            return new JsonPrimitive(true);
        });
        server.priv("private/cheques/makeCancelCheques", r -> {
            bank.ownAccount(r.session.customer, r.required("The account", "AccountNumber"));
            long firstCheque = Long.parseLong(r.required("The first cheque", "FirstCheque").trim());
            long lastCheque = Long.parseLong(r.required("The last cheque", "LastCheque").trim());
            if (lastCheque < firstCheque) {
                throw new Bank.BankError("VAL:0004", "The last cheque must not come before the first.");
            }
            JsonObject kept = bank.keep(r.session.customer, "chequeCancel", r.body);
            bank.record(r.session.customer, 1000039, "Cancel cheques " + firstCheque + "-" + lastCheque, BigDecimal.ZERO,
                    r.str("AccountCurrency"), r.str("AccountNumber"), Bank.STATUS_EXECUTED, null);
            return obj("CoreChequeCollection", str(kept, "Reference"));
        });
        server.priv("private/tradeFinance/makeIxroTra", r -> {
            r.required("The beneficiary", "BeneficiaryName");
            Bank.positive(r.amount("Amount"));
            bank.keep(r.session.customer, "letterOfCredit", withoutDocuments(r.body));
            JsonObject operation = PaymentRoutes.detailed(bank.record(r.session.customer, 1000009, "Letter of credit for " + r.str("BeneficiaryName"),
                    r.amount("Amount"), r.str("Currency"), null, Bank.STATUS_PENDING, null), r);
            return obj("OperationId", str(operation, "OperationId"));
        });
        server.priv("private/tradeFinance/makeLetterOfGuarantee", r -> {
            r.required("The beneficiary", "BeneficiaryName");
            Bank.positive(r.amount("GuaranteeAmount"));
            JsonObject kept = bank.keep(r.session.customer, "guarantee", withoutDocuments(r.body));
            PaymentRoutes.detailed(bank.record(r.session.customer, 1000058, "Letter of guarantee for " + r.str("BeneficiaryName"),
                    r.amount("GuaranteeAmount"), r.str("Currency"), null, Bank.STATUS_PENDING, null), r);
            return obj("ErrorMessage", null, "Success", str(kept, "Reference"));
        });
        server.priv("private/approvals/getExternalApproval", r -> {
            JsonArray approvals = Bank.array(r.session.customer, "ExternalApprovals");
            JsonArray found = new JsonArray();
            for (JsonElement element : approvals) {
                JsonObject approval = element.getAsJsonObject();
                Integer status = r.integer("Status");
                if ((status == null || status == approval.getAsJsonObject("Status").get("Code").getAsInt())
                        && (r.str("RequestReference") == null || r.str("RequestReference").isBlank()
                        || r.str("RequestReference").equals(str(approval, "RequestReference")))) {
                    found.add(Bank.visible(approval));
                }
            }
            return obj("ExternalApprovals", found);
        });
        server.priv("private/approvals/makeChangeExternalApprovalStatus", r -> {
            JsonObject approval = approval(r);
            int status = r.integer("Status") == null ? 1 : r.integer("Status");
            approval.add("Status", obj("Code", status, "Description", status == 3 ? "Approved" : status == 2 ? "Rejected" : "Pending"));
            return new JsonPrimitive(true);
        });
        server.priv("private/approvals/makeExternalCancelRequests", r -> {
            JsonObject approval = approval(r);
            approval.add("Status", obj("Code", r.integer("Status") == null ? 4 : r.integer("Status"), "Description", "Cancelled"));
            r.apiMessages.add(obj("Code", "APR:0000", "Message", "The request " + str(approval, "RequestReference") + " was cancelled.", "Type", "INFO"));
            return new JsonPrimitive(true);
        });
        server.priv("private/notifications/emailSubscription", r -> {
            JsonObject customer = r.session.customer;
            // an empty address is the one the bank holds for the customer
            String email = r.str("Email") == null || r.str("Email").isBlank() ? str(customer, "Email") : r.str("Email");
            if (r.flag("IsEmail") && (email == null || !email.contains("@"))) {
                throw new Bank.BankError("VAL:0005", "The e-mail address is not valid.");
            }
            JsonObject subscription = bank.keep(customer, "emailSubscription", r.body);
            customer.add("EmailSubscription", subscription);
            if (email != null) {
                customer.addProperty("Email", email);
            }
            return obj("FavouriteDraftId", null, "Reference", str(subscription, "Reference"), "Status", 1, "StatusDescription", "Subscribed");
        });

        // documents
        server.priv("private/documents/generateDocument", r -> {
            List<String> lines = new ArrayList<>();
            lines.add(r.str("Title") == null ? "Proof of operation" : r.str("Title"));
            lines.add("Operation " + (r.str("OperationNumber") == null ? "" : r.str("OperationNumber")));
            for (JsonElement element : LoginRoutes.array(r.get("Elements"))) {
                lines.add(str(element.getAsJsonObject(), "Text") + ": " + str(element.getAsJsonObject(), "Value"));
            }
            return new JsonPrimitive(pdf(lines));
        });
        server.priv("private/documents/generateOperationDocumentPDF", r -> {
            JsonObject operation = bank.operation(r.session.customer, r.required("The operation", "OperationId"));
            List<String> lines = new ArrayList<>();
            lines.add("Operation " + str(operation, "OperationId"));
            for (String key : new String[]{"TransactionDescription", "AccountNumber", "Value", "TransactionCurrency",
                    "OperationStatusDescription", "CreationDate"}) {
                lines.add(key + ": " + str(operation, key));
            }
            return new JsonPrimitive(pdf(lines));
        });
        BankServer.Handler statements = r -> {
            JsonObject input = r.get("Input") != null && r.get("Input").isJsonObject() ? r.get("Input").getAsJsonObject() : r.body;
            JsonObject account = bank.ownAccount(r.session.customer, str(input, "AccountNumber"));
            List<String> lines = new ArrayList<>();
            lines.add((r.str("Title") == null ? "Statement" : r.str("Title")) + " - " + Bank.number(account) + " " + str(account, "Currency"));
            if (Integer.valueOf(6).equals(r.integer("Type")) && account.has("_Loan")) {
                // 6: the loan's financing plan, whatever the period
                for (JsonElement element : account.getAsJsonObject("_Loan").getAsJsonArray("_Plan")) {
                    JsonObject instalment = element.getAsJsonObject();
                    lines.add(str(instalment, "InstallmentNumber") + "  " + str(instalment, "PaymentDate") + "  "
                            + str(instalment, "PaymentValue") + "  " + str(instalment, "SituationDescription"));
                }
                return new JsonPrimitive(pdf(lines));
            }
            for (JsonElement element : inPeriod(Bank.array(account, "_Movements"), str(input, "StartDate"), str(input, "EndDate"))) {
                JsonObject movement = element.getAsJsonObject();
                lines.add(str(movement, "DateTime") + "  " + str(movement, "Description") + "  " + str(movement, "Value")
                        + "  " + str(movement, "Balance"));
            }
            lines.add("Balance: " + str(account, "Balance"));
            return new JsonPrimitive(pdf(lines));
        };
        server.priv("private/documents/generateStatementsDocumentPDF", statements);
        // the app's endpoint overrides (AppConstants) ask the bank's custom form of it
        server.priv("private/documents/customGenerateStatementsDocumentPDF", statements);
    }

    private static JsonObject loan(Bank bank, BankServer.Request r) {
        String number = r.required("The loan account", "AccountNumber", "LoanId", "LoanNumber");
        JsonObject account = bank.ownAccount(r.session.customer, number);
        if (!"loan".equals(str(account, "_Kind")) || !account.has("_Loan")) {
            throw new Bank.BankError("ACC:0005", "The account " + number + " is not a loan.");
        }
        return account;
    }

    /** The customer's holdings: each account's balance with its share of its currency group and of all, per side. */
    private static JsonObject position(Bank bank, JsonObject customer) {
        java.util.Map<String, BigDecimal[]> groups = new java.util.LinkedHashMap<>();
        BigDecimal[] all = {BigDecimal.ZERO, BigDecimal.ZERO};
        for (JsonElement element : bank.accounts(customer)) {
            JsonObject account = element.getAsJsonObject();
            BigDecimal balance = Bank.money(account, "Balance");
            BigDecimal[] group = groups.computeIfAbsent(str(account, "Currency"), c -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            int side = balance.signum() < 0 ? 1 : 0;
            group[side] = group[side].add(balance.abs());
            all[side] = all[side].add(bank.convert(balance.abs(), str(account, "Currency"), bank.defaultCurrency()));
        }
        JsonArray values = new JsonArray();
        for (JsonElement element : bank.accounts(customer)) {
            JsonObject account = element.getAsJsonObject();
            BigDecimal balance = Bank.money(account, "Balance");
            int side = balance.signum() < 0 ? 1 : 0;
            BigDecimal inDefault = bank.convert(balance.abs(), str(account, "Currency"), bank.defaultCurrency());
            // the position's product types: 1 current accounts, 3 savings and deposits, 6 loans
            String kind = str(account, "_Kind");
            int type = "saving".equals(kind) ? 3 : "loan".equals(kind) ? 6 : 1;
            values.add(obj("Type", type, "AccountNumber", Bank.number(account), "Description", str(account, "Name"),
                    "Currency", str(account, "Currency"), "Value", balance,
                    "TotalValuePercentageFromGroup", share(balance.abs(), groups.get(str(account, "Currency"))[side]),
                    "TotalValuePercentageFromParent", share(inDefault, all[side])));
        }
        JsonArray totals = new JsonArray();
        for (java.util.Map.Entry<String, BigDecimal[]> group : groups.entrySet()) {
            totals.add(obj("Currency", group.getKey(), "TotalAssets", group.getValue()[0], "TotalLiabilities", group.getValue()[1]));
        }
        return obj("ExtendedProperties", new JsonArray(), "Values", values, "FirstHolderName", str(customer, "Name"),
                "DefaultCurrency", bank.defaultCurrency(), "Groups", totals);
    }

    /** A rate (units of the default currency) quoted in units of the base currency's rate, or as it is for the default. */
    private static double quoted(JsonObject rate, JsonObject base, String side) {
        return base == null ? Bank.money(rate, side).doubleValue()
                : Bank.money(rate, side).divide(Bank.money(base, side), 4, RoundingMode.HALF_UP).doubleValue();
    }

    private static BigDecimal share(BigDecimal part, BigDecimal whole) {
        return whole.signum() == 0 ? BigDecimal.ZERO : part.multiply(BigDecimal.valueOf(100)).divide(whole, 2, RoundingMode.HALF_UP);
    }

    private static JsonObject approval(BankServer.Request r) {
        JsonObject approval = Bank.first(Bank.array(r.session.customer, "ExternalApprovals"), "RequestReference",
                r.required("The request reference", "RequestReference"));
        if (approval == null) {
            throw new Bank.BankError("APR:0001", "The request " + r.str("RequestReference") + " was not found.");
        }
        return approval;
    }

    private static JsonObject withoutDocuments(JsonObject body) {
        JsonObject copy = body.deepCopy();
        JsonArray documents = LoginRoutes.array(copy.remove("WorkflowDocuments"));
        copy.addProperty("DocumentCount", documents.size());
        return copy;
    }

    private static void productLookups(BankServer server, Bank bank, String list, String information, String kind) {
        server.priv("private/accountOpening/" + list, r -> {
            JsonArray products = Bank.where(LoginRoutes.products(bank, kind), "Currency", r.str("CurrencyCode"));
            return obj("DFCUProducts", Bank.visible(products), "ProductCount", products.size());
        });
        server.priv("private/accountOpening/" + information, r -> {
            JsonObject product = product(bank, kind, r.str("ProductCode"), r.str("CurrencyCode"));
            return Bank.visible(product);
        });
    }

    private static JsonObject product(Bank bank, String kind, String code, String currency) {
        // the app asks the saving routes for its current products too
        for (JsonElement element : Bank.where("saving".equals(kind) ? bank.table("products") : LoginRoutes.products(bank, kind), "ProductCode", code)) {
            JsonObject product = element.getAsJsonObject();
            if (currency == null || currency.isBlank() || currency.equalsIgnoreCase(str(product, "Currency"))) {
                return product;
            }
        }
        throw new Bank.BankError("PRD:0001", "The product " + code + " is not offered.");
    }

    private static JsonObject open(Bank bank, BankServer.Request r, String kind, String code, String name, String currency,
                                   String funding, BigDecimal deposit) {
        JsonObject product = product(bank, kind, code, currency);
        BigDecimal minimum = Bank.money(product, "MinBalance");
        if (deposit == null || deposit.compareTo(minimum) < 0) {
            throw new Bank.BankError("ACC:0004", "The opening deposit must be at least " + Bank.amountText(minimum) + ".");
        }
        String title = name == null || name.isBlank() ? str(product, "ProductDescription") : name;
        JsonObject account = bank.openAccount(r.session.customer, title, str(product, "Currency"),
                "current".equals(str(product, "_Kind")) ? 1 : 3, "fixed".equals(kind) ? "TD" : str(product, "ProductCode"), funding, deposit, code);
        account.addProperty("_Kind", "current".equals(str(product, "_Kind")) ? "current" : "saving");
        bank.keep(r.session.customer, "accountOpening", obj("AccountNumber", Bank.number(account), "ProductCode", code));
        bank.record(r.session.customer, "fixed".equals(kind) ? 1000013 : 1000031, "Opening of " + Bank.number(account),
                deposit, str(product, "Currency"), funding, Bank.STATUS_EXECUTED, null);
        r.refreshAccounts = true;
        return obj("Success", true, "ErrorMessage", null);
    }

    private static JsonObject accounts(Bank bank, BankServer.Request r, String kind) {
        JsonArray list = new JsonArray();
        for (JsonElement element : bank.accounts(r.session.customer)) {
            JsonObject account = element.getAsJsonObject();
            String own = str(account, "_Kind");
            if (kind.equals(own) || ("current".equals(kind) && own == null)) {
                list.add(Bank.visible(account));
            }
        }
        return obj("ExtendedProperties", new JsonArray(), "GenericAccount", list);
    }

    /** The movements of one account or card (by its number), newest first (or sorted), in a period, a page at a time. */
    private static JsonObject movements(Bank bank, BankServer.Request r, int sort) {
        String number = r.required("The account", "AccountNumber");
        JsonObject card = Bank.first(Bank.array(r.session.customer, "Cards"), "CardNumber", number);
        JsonObject account = card != null ? card : bank.ownAccount(r.session.customer, number);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : inPeriod(Bank.array(account, "_Movements"), r.str("DateFrom"), r.str("DateTo"))) {
            rows.add(element.getAsJsonObject());
        }
        rows.sort((a, b) -> str(b, "DateTime").compareTo(str(a, "DateTime")));
        if (sort == 1) {
            rows.sort((a, b) -> str(a, "DateTime").compareTo(str(b, "DateTime")));
        } else if (sort == 2) {
            rows.sort((a, b) -> new BigDecimal(str(b, "Value")).compareTo(new BigDecimal(str(a, "Value"))));
        } else if (sort == 3) {
            rows.sort((a, b) -> new BigDecimal(str(a, "Value")).compareTo(new BigDecimal(str(b, "Value"))));
        }
        int size = r.integer("PageSize") == null || r.integer("PageSize") <= 0 ? 20 : r.integer("PageSize");
        int page = r.integer("PageIndex") == null || r.integer("PageIndex") < 1 ? 1 : r.integer("PageIndex");
        int from = Math.min((page - 1) * size, rows.size());
        int to = Math.min(from + size, rows.size());
        JsonArray items = new JsonArray();
        for (JsonObject row : rows.subList(from, to)) {
            items.add(Bank.visible(row));
        }
        return obj("ExtendedProperties", new JsonArray(), "AccountTransactions", items, "Count", rows.size(), "HasMorePages", to < rows.size());
    }

    /** Rows whose DateTime falls in [from, to] (dates as yyyy-MM-dd..., dd/MM/yyyy or dd-MM-yyyy; blank = open). */
    static JsonArray inPeriod(JsonArray rows, String from, String to) {
        String start = isoDay(from);
        String end = isoDay(to);
        JsonArray found = new JsonArray();
        for (JsonElement row : rows) {
            String date = str(row.getAsJsonObject(), "DateTime");
            String day = date == null ? "" : date.substring(0, Math.min(10, date.length()));
            if ((start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0)) {
                found.add(row);
            }
        }
        return found;
    }

    private static String isoDay(String date) {
        if (date == null || date.isBlank()) {
            return null;
        }
        String text = date.trim();
        if (text.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return text.substring(0, 10);
        }
        if (text.matches("\\d{2}[/-]\\d{2}[/-]\\d{4}.*")) {
            return text.substring(6, 10) + "-" + text.substring(3, 5) + "-" + text.substring(0, 2);
        }
        return null;
    }

    /** The answer of a transfer-like call (ResponseGenericTransfer's Result). */
    static JsonObject generic(JsonObject operation, String message) {
        return obj("ExtendedProperties", new JsonArray(), "OperationId", str(operation, "OperationId"),
                "TransactionNumber", str(operation, "OperationId"), "StatusMessage", message);
    }

    /**
     * A transfer the app schedules (ScheduleDetail) moves no money now: the bank keeps its operation and a standing order
     * (the customer's ScheduledOrders, its status a SchedulingStatus code: 1 scheduled) due on the start date. Null without one.
     */
    static JsonObject scheduled(Bank bank, BankServer.Request r, int transactionId, String what) {
        JsonElement schedule = r.get("ScheduleDetail");
        if (schedule == null || !schedule.isJsonObject()) {
            return null;
        }
        String from = r.required("The source account", "AccountNumber");
        String currency = r.str("Currency") == null ? str(bank.ownAccount(r.session.customer, from), "Currency") : r.str("Currency");
        JsonObject operation = PaymentRoutes.detailed(bank.record(r.session.customer, transactionId, what, Bank.positive(r.amount("Amount")),
                currency, from, Bank.STATUS_EXECUTED, null), r);
        JsonObject periodicity = Bank.first(bank.table("parameterStatuses"), "EntityId", str(schedule.getAsJsonObject(), "Frequency"));
        Bank.array(r.session.customer, "ScheduledOrders").add(obj("ScheduledId", bank.nextId("SO"), "OperationReference", str(operation, "OperationId"),
                "Status", "1", "_AccountNumber", from, "_TransactionId", transactionId,
                "_Periodicity", periodicity == null ? null : str(periodicity, "Description"), "_Amount", Bank.amountText(r.amount("Amount")),
                "_Currency", currency, "_NextDate", str(schedule.getAsJsonObject(), "StartDate")));
        return operation;
    }

    /** Saves the request as a favourite when the app asks for it (FavouriteDraft); the Result carries its id. */
    static JsonObject draft(Bank bank, BankServer.Request r, int transactionId, String name) {
        JsonObject result = obj("FavouriteDraftId", null);
        JsonElement element = r.get("FavouriteDraft");
        if (element != null && element.isJsonObject()) {
            JsonObject draft = element.getAsJsonObject();
            String favouriteName = str(draft, "FavouriteName");
            if (Boolean.parseBoolean(str(draft, "IsFavouriteDraft")) && favouriteName != null && !favouriteName.isBlank()) {
                String id = bank.nextId("");
                JsonObject body = r.body.deepCopy();
                body.remove("FavouriteDraft");
                JsonObject favourite = obj("Id", id, "OperationId", id, "Type", transactionId,
                        "Name", favouriteName, "Image", null, "Amount", r.str("Amount", "amount"),
                        "Currency", r.str("Currency"), "OwnAccount", "1".equals(r.str("IsOwnAccount")), "Visible", true, "_Request", body);
                Bank.array(r.session.customer, "Favourites").add(favourite);
                if (PaymentRoutes.execute(r)) {
                    // the operation the request goes on to record names it (Bank.record)
                    r.session.customer.add("_DraftFavourite", favourite);
                }
                result.addProperty("FavouriteDraftId", id);
            }
        }
        return result;
    }

    /** A one-page PDF listing the lines, Base64-encoded (ResponseBase64's Result). */
    static String pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 10 Tf 40 800 Td 14 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        }
        text.append("ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return Base64.getEncoder().encodeToString(out.toString().getBytes(StandardCharsets.ISO_8859_1));
    }
}
