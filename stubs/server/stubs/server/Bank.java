/*
 * Part of the stand-in for the bank's server, which can't be had here (see BankServer). Holds the
 * bank's state in memory, loaded from one seed file (stubs/server/seed.json), and does the work:
 * sessions and credentials, balances, transfers and payments with their movements and operation
 * records, pending operations, requests kept for later reads. The state is kept as JSON trees already
 * shaped like the app's response objects (PascalCase keys); keys starting with "_" are the bank's own
 * and never leave it.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Bank {

    /** A business error: the answer carries it as Error (Code, Message, VisibleToHuman). */
    public static final class BankError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final String code;

        public BankError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One session: anonymous until login binds a customer. */
    public static final class Session {
        public final String id;
        public JsonObject customer;
        /** The user who logged in; customer is the contract (profile) they work on. */
        public JsonObject user;
        public String platform;
        /** What the session remembers between calls (the alias asked about, a one-time code...). */
        public final JsonObject notes = new JsonObject();
        /** The device (ITSAPP-DEVICEID) whose calls opened it while no one was logged in. */
        public String device;

        Session(String id) {
            this.id = id;
        }
    }

    public static final int MAX_FAILED_LOGINS = 3;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_EXECUTED = 2;
    public static final int STATUS_CANCELLED = 9;

    private final JsonObject data;
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long sequence = 1000;
    /** The days the seed's dates moved by: from the day it was written (SeedDate) to today, so its data stays current. */
    private long shift;

    Bank(JsonObject data) {
        this.data = data;
    }

    public static Bank load(Path seed) {
        try {
            String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
            long days = ChronoUnit.DAYS.between(LocalDate.parse(JsonParser.parseString(text).getAsJsonObject().get("SeedDate").getAsString()),
                    LocalDate.now(ZoneOffset.UTC));
            Matcher date = Pattern.compile("\"(\\d{4}-\\d{2}-\\d{2})").matcher(text);
            StringBuffer moved = new StringBuffer();
            while (date.find()) {
                date.appendReplacement(moved, "\"" + LocalDate.parse(date.group(1)).plusDays(days));
            }
            Bank bank = new Bank(JsonParser.parseString(date.appendTail(moved).toString()).getAsJsonObject());
            bank.shift = days;
            return bank;
        } catch (IOException e) {
            throw new IllegalStateException("the bank server's seed can't be read: " + seed.toAbsolutePath(), e);
        }
    }

    /** A day the seed names (yyyy-MM-dd, as written) as it stands today. */
    public LocalDate seedDay(String written) {
        return LocalDate.parse(written).plusDays(shift);
    }

    // ---------------------------------------------------------------- JSON helpers

    /** The value under the first key found: exactly, ignoring case, or in snake_case. */
    public static JsonElement field(JsonObject object, String... keys) {
        if (object == null) {
            return null;
        }
        for (String key : keys) {
            if (object.has(key)) {
                return object.get(key);
            }
            String snake = key.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(key) || entry.getKey().equals(snake)) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    public static String text(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static String str(JsonObject object, String... keys) {
        return text(field(object, keys));
    }

    public static BigDecimal money(JsonObject object, String key) {
        String value = str(object, key);
        return value == null || value.isBlank() ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }

    public static JsonArray array(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || !value.isJsonArray()) {
            JsonArray created = new JsonArray();
            object.add(key, created);
            return created;
        }
        return value.getAsJsonArray();
    }

    /** Builds an object from key, value pairs (values: JsonElement, String, Number, Boolean or null). */
    public static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            object.add((String) pairs[i], json(pairs[i + 1]));
        }
        return object;
    }

    public static JsonElement json(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof List) {
            JsonArray list = new JsonArray();
            for (Object item : (List<?>) value) {
                list.add(json(item));
            }
            return list;
        }
        return new JsonPrimitive(String.valueOf(value));
    }

    /** A copy without the bank's own keys ("_..."), as it may leave the bank. */
    public static JsonObject visible(JsonObject object) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (!entry.getKey().startsWith("_")) {
                copy.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        return copy;
    }

    public static JsonArray visible(Iterable<JsonElement> objects) {
        JsonArray copy = new JsonArray();
        for (JsonElement element : objects) {
            copy.add(element.isJsonObject() ? visible(element.getAsJsonObject()) : element.deepCopy());
        }
        return copy;
    }

    /** Rows whose key equals the value (ignoring case); all rows when the value is empty. */
    public static JsonArray where(JsonArray rows, String key, String value) {
        if (value == null || value.isBlank()) {
            return rows;
        }
        JsonArray found = new JsonArray();
        for (JsonElement row : rows) {
            String own = str(row.getAsJsonObject(), key);
            if (own != null && own.trim().equalsIgnoreCase(value.trim())) {
                found.add(row);
            }
        }
        return found;
    }

    public static JsonObject first(JsonArray rows, String key, String value) {
        if (value == null) {
            return null;
        }
        JsonArray found = where(rows, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    public static String amountText(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Date-time as the app's String fields carry it. */
    public static String now() {
        return format("yyyy-MM-dd'T'HH:mm:ss", new Date());
    }

    /** Date-time as the app's Date fields carry it (NetworkService's Gson date format). */
    public static String nowAsDate() {
        return format("yyyy-MM-dd'T'HH:mm:ss.SSS", new Date()) + "+0000";
    }

    private static String format(String pattern, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    // ---------------------------------------------------------------- seed data

    public JsonObject data() {
        return data;
    }

    /** A lookup table of the seed ("tables" section). */
    public JsonArray table(String name) {
        JsonObject tables = data.getAsJsonObject("tables");
        if (tables == null || !tables.has(name)) {
            throw new BankError("COR:0005", "No data for " + name + ".");
        }
        return tables.getAsJsonArray(name);
    }

    /** The customers of a biller ("billers" section): meters, smart cards, references... */
    public JsonArray billerCustomers(String biller) {
        JsonObject billers = data.getAsJsonObject("billers");
        return billers != null && billers.has(biller) ? billers.getAsJsonArray(biller) : new JsonArray();
    }

    public JsonObject billerCustomer(String biller, String key, String value) {
        JsonObject found = first(billerCustomers(biller), key, value);
        if (found == null) {
            throw new BankError("PAY:0001", "No customer was found with the reference " + value + ".");
        }
        return found;
    }

    public String defaultCurrency() {
        String currency = str(data, "DefaultCurrency");
        return currency != null ? currency : "UGX";
    }

    public JsonArray customers() {
        return array(data, "customers");
    }

    public JsonObject customerByAlias(String alias) {
        if (alias == null) {
            return null;
        }
        return first(customers(), "Alias", alias.trim());
    }

    public synchronized String nextId(String prefix) {
        return prefix + (++sequence);
    }

    // ---------------------------------------------------------------- sessions and credentials

    public synchronized Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    /**
     * The anonymous session a device's calls without a live cookie share (calls a phone sends at
     * once before any answer gave it a cookie get the same id), else a new one.
     */
    public synchronized Session anonymousSession(String device) {
        if (device != null) {
            for (Session session : sessions.values()) {
                if (session.customer == null && session.user == null && device.equals(session.device)) {
                    return session;
                }
            }
        }
        Session session = openSession();
        session.device = device;
        return session;
    }

    public synchronized Session openSession() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder id = new StringBuilder();
        for (byte b : bytes) {
            id.append(String.format("%02x", b));
        }
        Session session = new Session(id.toString());
        sessions.put(session.id, session);
        return session;
    }

    public synchronized void closeSession(Session session) {
        sessions.remove(session.id);
    }

    /** Whether the customer (a user who logged in) has a session open. */
    public synchronized boolean hasSession(JsonObject customer) {
        return sessions.values().stream().anyMatch(session -> session.user == customer);
    }

    /** The customer (contract) with that id that the user may work on: the user's own or one of its Contracts. */
    public JsonObject contract(JsonObject user, String customerId) {
        if (customerId == null || customerId.equals(str(user, "CustomerId"))) {
            return user;
        }
        for (JsonElement id : user.has("Contracts") ? user.getAsJsonArray("Contracts") : new JsonArray()) {
            if (customerId.equals(id.getAsString())) {
                return first(customers(), "CustomerId", customerId);
            }
        }
        return null;
    }

    /**
     * Checks one login credential (already decrypted) against the customer: type 1 the password, 35
     * the PIN, 30 a fingerprint ("" once its signature was verified). Failed attempts are counted;
     * the third blocks the user.
     */
    public void checkLogin(JsonObject customer, List<String[]> typedSecrets) {
        if ("BLOCKED".equalsIgnoreCase(str(customer, "Status"))) {
            throw new BankError("AUT:0003", "Your access is blocked. Please contact the bank.");
        }
        boolean ok = !typedSecrets.isEmpty();
        for (String[] typed : typedSecrets) {
            String expected = "35".equals(typed[0]) ? str(customer, "Pin") : "30".equals(typed[0]) ? "" : str(customer, "Password");
            if (typed[1] == null || expected == null || !expected.equals(typed[1])) {
                ok = false;
            }
        }
        if (!ok) {
            int failed = customer.has("_FailedLogins") ? customer.get("_FailedLogins").getAsInt() + 1 : 1;
            customer.addProperty("_FailedLogins", failed);
            if (failed >= MAX_FAILED_LOGINS) {
                customer.addProperty("Status", "BLOCKED");
                throw new BankError("AUT:0003", "Your access is blocked. Please contact the bank.");
            }
            throw new BankError("AUT:0001", "The username or password is incorrect.");
        }
        customer.addProperty("_FailedLogins", 0);
    }

    /** Opens a customer's session under a new id (the old anonymous one ends, and so does the user's session on another device). */
    public synchronized Session bind(Session anonymous, JsonObject customer, String platform) {
        sessions.remove(anonymous.id);
        sessions.values().removeIf(other -> other.user == customer);
        Session session = openSession();
        session.customer = customer;
        session.user = customer;
        session.platform = platform;
        return session;
    }

    /** A PIN or credential the app sent encrypted with the interaction id, in clear; plain text if it was not. */
    public String reveal(Session session, String value) {
        if (value == null) {
            return null;
        }
        String plain = Crypto.decryptWithInteractionId(value.trim(), session.id);
        return plain != null ? plain : value;
    }

    /**
     * Checks a transaction credential (PIN, password, SMS code or hard-token code) of the session's customer, or the
     * security question the session just answered (once).
     */
    public void checkSecret(Session session, String value) {
        String plain = reveal(session, value);
        JsonObject customer = session.customer;
        if ("SecurityQuestions_true".equals(plain) && session.notes.has("QuestionAnswered")
                && session.notes.remove("QuestionAnswered").getAsBoolean()) {
            return;
        }
        String token = str(customer, "_HardTokenSecret");
        long now = System.currentTimeMillis();
        if (plain == null || !(plain.equals(str(customer, "Pin")) || plain.equals(str(customer, "Password"))
                || plain.equals(str(customer, "_SmsToken")) || token != null && (plain.equals(Crypto.hardTokenCode(token, now))
                || plain.equals(Crypto.hardTokenCode(token, now - 30000))))) {
            throw new BankError("AUT:0002", "The code you entered is incorrect.");
        }
    }

    /** Sends (records) a one-time code for the customer and returns the masked phone number. */
    public String sendToken(JsonObject customer) {
        String token = String.format("%06d", random.nextInt(1000000));
        customer.addProperty("_SmsToken", token);
        String phone = str(customer, "Phone");
        return phone == null || phone.length() < 4 ? "****" : "*******" + phone.substring(phone.length() - 4);
    }

    // ---------------------------------------------------------------- accounts and money

    public JsonArray accounts(JsonObject customer) {
        return array(customer, "Accounts");
    }

    /** The customer's own account with that number (any of its number forms). */
    public JsonObject ownAccount(JsonObject customer, String number) {
        JsonObject account = findIn(accounts(customer), number);
        if (account == null) {
            throw new BankError("ACC:0001", "The account " + number + " was not found.");
        }
        return account;
    }

    /** Any account of the bank with that number, or null. */
    public JsonObject anyAccount(String number) {
        for (JsonElement customer : customers()) {
            JsonObject account = findIn(accounts(customer.getAsJsonObject()), number);
            if (account != null) {
                return account;
            }
        }
        return null;
    }

    public JsonObject holder(JsonObject account) {
        for (JsonElement customer : customers()) {
            for (JsonElement own : accounts(customer.getAsJsonObject())) {
                if (own == account) {
                    return customer.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject findIn(JsonArray accounts, String number) {
        if (number == null) {
            return null;
        }
        String wanted = number.replace(" ", "").trim();
        for (JsonElement element : accounts) {
            JsonObject account = element.getAsJsonObject();
            for (String key : new String[]{"TransactionalAccountNumber", "DisplayAccountNumber", "SecurityCenterAccountNumber", "_Id"}) {
                String own = str(account, key);
                if (own != null && own.replace(" ", "").equalsIgnoreCase(wanted)) {
                    return account;
                }
            }
        }
        return null;
    }

    public static String number(JsonObject account) {
        return str(account, "TransactionalAccountNumber");
    }

    /** Converts an amount between currencies at the seed's mid rates (UGX per unit). */
    public BigDecimal convert(BigDecimal amount, String from, String to) {
        if (from == null || to == null || from.equalsIgnoreCase(to)) {
            return amount;
        }
        return amount.multiply(rate(from)).divide(rate(to), 2, RoundingMode.HALF_UP);
    }

    /** Units of the default currency for one unit of currency (mid of buy and sell). */
    public BigDecimal rate(String currency) {
        if (currency == null || currency.equalsIgnoreCase(defaultCurrency())) {
            return BigDecimal.ONE;
        }
        JsonObject rate = first(table("rates"), "Currency", currency);
        if (rate == null) {
            throw new BankError("FX:0001", "The currency " + currency + " is not traded.");
        }
        return money(rate, "Buy").add(money(rate, "Sell")).divide(new BigDecimal(2), 6, RoundingMode.HALF_UP);
    }

    public static BigDecimal positive(BigDecimal amount) {
        if (amount == null || amount.signum() <= 0) {
            throw new BankError("VAL:0002", "The amount must be greater than zero.");
        }
        if (amount.scale() > 2 && amount.stripTrailingZeros().scale() > 2) {
            throw new BankError("VAL:0002", "The amount can't have more than two decimals.");
        }
        return amount;
    }

    /** Adds a movement to an account and moves its balances by delta (in the account's currency). */
    public void post(JsonObject account, BigDecimal delta, String description) {
        BigDecimal balance = money(account, "Balance").add(delta);
        BigDecimal available = money(account, "AvailableBalance").add(delta);
        account.addProperty("Balance", amountText(balance));
        account.addProperty("AvailableBalance", amountText(available));
        JsonArray movements = array(account, "_Movements");
        movements.add(obj("AccountTransactionId", nextId("MV"), "TransactionalAccountNumber", number(account),
                "Description", description, "Value", amountText(delta), "Balance", amountText(balance),
                "Currency", str(account, "Currency"), "DateTime", now(), "ValueDateTime", now()));
    }

    /**
     * Debits the customer's account: the amount (in its currency) must be positive and covered by the
     * available balance. Returns the amount taken, in the account's currency.
     */
    public BigDecimal debit(JsonObject customer, String accountNumber, BigDecimal amount, String currency, String description) {
        positive(amount);
        JsonObject account = ownAccount(customer, accountNumber);
        if (!"ACTIVE".equalsIgnoreCase(str(account, "AccountStatus") == null ? "ACTIVE" : str(account, "AccountStatus"))) {
            throw new BankError("ACC:0002", "The account " + accountNumber + " can't be debited.");
        }
        BigDecimal taken = convert(amount, currency == null ? str(account, "Currency") : currency, str(account, "Currency"));
        if (money(account, "AvailableBalance").compareTo(taken) < 0) {
            throw new BankError("ACC:0003", "Insufficient balance in account " + accountNumber + ".");
        }
        post(account, taken.negate(), description);
        return taken;
    }

    /**
     * Moves money: debits the customer's account and credits the destination when it is an account
     * of this bank (another bank's account is only debited). Records the executed operation.
     */
    public JsonObject transfer(JsonObject customer, String from, String to, BigDecimal amount, String currency,
                               String description, int transactionId, String transactionDescription) {
        if (to != null && from != null && to.replace(" ", "").equalsIgnoreCase(from.replace(" ", ""))) {
            throw new BankError("TRF:0001", "The source and destination accounts must differ.");
        }
        String text = description == null || description.isBlank() ? transactionDescription : description;
        BigDecimal taken = debit(customer, from, amount, currency, text);
        JsonObject source = ownAccount(customer, from);
        JsonObject destination = to == null ? null : anyAccount(to);
        if (destination != null) {
            post(destination, convert(taken, str(source, "Currency"), str(destination, "Currency")), text);
        }
        return record(customer, transactionId, transactionDescription, amount, currency == null ? str(source, "Currency") : currency,
                number(source), STATUS_EXECUTED, null);
    }

    /** A payment to a biller: debit and an executed operation. */
    public JsonObject pay(JsonObject customer, String from, BigDecimal amount, String currency, int transactionId, String what) {
        BigDecimal taken = debit(customer, from, amount, currency, what);
        JsonObject source = ownAccount(customer, from);
        JsonObject operation = record(customer, transactionId, what, amount, currency == null ? str(source, "Currency") : currency,
                number(source), STATUS_EXECUTED, null);
        operation.addProperty("_Debited", amountText(taken));
        return operation;
    }

    /**
     * Records an operation in the customer's history (pending ones wait for authorisation until the end of the month,
     * as the seed's pending operations of December expire on 31 December at 23:59:59).
     */
    public JsonObject record(JsonObject customer, int transactionId, String description, BigDecimal amount, String currency,
                             String accountNumber, int status, JsonObject pendingWork) {
        JsonObject operation = obj("OperationId", UUID.nameUUIDFromBytes(nextId("OP").getBytes(StandardCharsets.UTF_8)).toString(), "TransactionId", transactionId,
                "TransactionDescription", description, "TransactionValue", amount, "TransactionCurrency", currency,
                "AccountNumber", accountNumber, "ChannelDescription", "Mobile", "CreationDate", nowAsDate(),
                "ExpirationDate", status == STATUS_PENDING ? LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.lastDayOfMonth()) + "T23:59:59" : null,
                "OperationStatusId", status, "OperationStatusDescription", statusText(status),
                "OperationStatusUpdateDate", nowAsDate(), "StatusIsNew", true, "CanAuthorize", status == STATUS_PENDING,
                "CanCancel", status == STATUS_PENDING, "OriginalAliasValue", str(customer, "Alias"), "Value", amountText(amount));
        if (pendingWork != null) {
            operation.add("_Work", pendingWork);
        }
        array(customer, "Operations").add(operation);
        JsonElement favourite = customer.remove("_DraftFavourite");
        if (favourite != null) {
            favourite.getAsJsonObject().addProperty("OperationId", str(operation, "OperationId"));
        }
        return operation;
    }

    public static String statusText(int status) {
        switch (status) {
            case STATUS_PENDING:
                return "Pending";
            case STATUS_EXECUTED:
                return "Executed";
            case STATUS_CANCELLED:
                return "Cancelled";
            default:
                return "Not executed";
        }
    }

    public JsonObject operation(JsonObject customer, String operationId) {
        JsonObject operation = first(array(customer, "Operations"), "OperationId", operationId);
        if (operation == null) {
            throw new BankError("OPE:0001", "The operation " + operationId + " was not found.");
        }
        return operation;
    }

    /** Authorises a pending operation: its work (a transfer) runs now; a failure leaves it pending. */
    public JsonObject authorise(JsonObject customer, String operationId) {
        JsonObject operation = operation(customer, operationId);
        if (operation.get("OperationStatusId").getAsInt() != STATUS_PENDING) {
            throw new BankError("OPE:0002", "The operation is not pending.");
        }
        JsonObject work = operation.has("_Work") ? operation.getAsJsonObject("_Work") : null;
        if (work != null) {
            String from = str(work, "From");
            String to = str(work, "To");
            BigDecimal amount = new BigDecimal(str(work, "Amount"));
            String description = str(operation, "TransactionDescription");
            BigDecimal taken = debit(customer, from, amount, str(work, "Currency"), description);
            JsonObject destination = to == null ? null : anyAccount(to);
            if (destination != null) {
                post(destination, convert(taken, str(ownAccount(customer, from), "Currency"), str(destination, "Currency")), description);
            }
        }
        setStatus(operation, STATUS_EXECUTED);
        JsonObject authorization = obj("AnAuthorization", true, "AuthorizationAliasValue", str(customer, "Alias"),
                "AuthorizationProfileValue", "Authorizer", "AuthorizationCreationDate", now());
        array(operation, "_Authorizations").add(authorization);
        return operation;
    }

    public JsonObject cancel(JsonObject customer, String operationId) {
        JsonObject operation = operation(customer, operationId);
        if (operation.get("OperationStatusId").getAsInt() != STATUS_PENDING) {
            throw new BankError("OPE:0002", "The operation is not pending.");
        }
        setStatus(operation, STATUS_CANCELLED);
        return operation;
    }

    private static void setStatus(JsonObject operation, int status) {
        operation.addProperty("OperationStatusId", status);
        operation.addProperty("OperationStatusDescription", statusText(status));
        operation.addProperty("OperationStatusUpdateDate", nowAsDate());
        operation.addProperty("CanAuthorize", false);
        operation.addProperty("CanCancel", false);
        operation.addProperty("StatusIsNew", true);
    }

    /** Keeps a customer's request (cheque book, account opening, trade finance...) for later reads. */
    public JsonObject keep(JsonObject customer, String kind, JsonObject details) {
        JsonObject request = details.deepCopy();
        request.addProperty("Reference", nextId(kind.substring(0, Math.min(3, kind.length())).toUpperCase(Locale.ROOT)));
        request.addProperty("Kind", kind);
        request.addProperty("CreatedDate", now());
        request.addProperty("Status", "RECEIVED");
        array(customer, "Requests").add(request);
        return request;
    }

    public List<JsonObject> requests(JsonObject customer, String kind) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : array(customer, "Requests")) {
            if (kind.equals(str(element.getAsJsonObject(), "Kind"))) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /** Opens a new account for the customer with an initial deposit taken from another of its accounts. */
    public JsonObject openAccount(JsonObject customer, String name, String currency, int accountType, String typeId,
                                  String fundingAccount, BigDecimal deposit, String productCode) {
        JsonObject template = accounts(customer).get(0).getAsJsonObject();
        String number = String.valueOf(1000000000L + Math.abs(random.nextInt(899999999)));
        JsonObject account = obj("TransactionalAccountNumber", number, "DisplayAccountNumber", number,
                "SecurityCenterAccountNumber", number, "AccountTypeId", typeId, "AccountSubTypeId", productCode,
                "AccountType", accountType, "AccountName", name, "Name", name, "BranchId", str(template, "BranchId"),
                "BranchName", str(template, "BranchName"), "AvailableBalance", "0.00", "Balance", "0.00",
                "Currency", currency == null ? defaultCurrency() : currency, "AccountStatus", "ACTIVE",
                "RelatedAccountNumber", fundingAccount, "AccountHolderTypeId", "1", "IsDefault", false, "IsVisible", true, "Order", accounts(customer).size() + 1);
        if (deposit != null && deposit.signum() > 0) {
            BigDecimal taken = debit(customer, fundingAccount, deposit, currency, "Opening deposit " + number);
            accounts(customer).add(account);
            post(account, convert(taken, str(ownAccount(customer, fundingAccount), "Currency"), str(account, "Currency")),
                    "Opening deposit");
        } else {
            accounts(customer).add(account);
        }
        return account;
    }
}
