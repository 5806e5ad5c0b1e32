/*
 * Part of the stand-in for the bank's server, which can't be had here (see BankServer). Messages,
 * favourites, widgets, data export, documents by e-mail, operations (history, pending ones to
 * authorise or cancel), alerts, product subscriptions, and the lookups: one generic mechanism answers every list the app reads from the
 * seed's "tables" (branches, ATMs, currencies, countries, parameters...), shaped per path.
 */
package stubs.server;

import static stubs.server.Bank.obj;
import static stubs.server.Bank.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class ServiceRoutes {

    /** Builds a lookup's Result from its (already filtered) rows. */
    interface Shape {
        JsonElement build(JsonArray rows, BankServer.Request request);
    }

    private ServiceRoutes() {
    }

    /** Rows under key, with the ExtendedProperties the result objects carry, and an optional count key. */
    static Shape listed(String key, String countKey) {
        return (rows, r) -> {
            JsonObject result = obj("ExtendedProperties", new JsonArray(), key, Bank.visible(rows));
            if (countKey != null) {
                result.addProperty(countKey, rows.size());
            }
            return result;
        };
    }

    /** Registers a lookup: rows of a seed table, filtered by (row key = request key) pairs, shaped. */
    static void lookup(BankServer server, Bank bank, boolean isPrivate, String path, String table, Shape shape, String... filters) {
        BankServer.Handler handler = r -> {
            JsonArray rows = bank.table(table);
            for (int i = 0; i + 1 < filters.length; i += 2) {
                String wanted = r.param(filters[i + 1]) != null ? r.param(filters[i + 1]) : r.str(filters[i + 1]);
                rows = Bank.where(rows, filters[i], wanted);
            }
            return shape.build(rows, r);
        };
        if (isPrivate) {
            server.priv(path, handler);
        } else {
            server.pub(path, handler);
        }
    }

    static void register(BankServer server, Bank bank) {
        // lookups
        lookup(server, bank, false, "public/branches/branches", "branches", listed("ListBranches", null));
        lookup(server, bank, false, "public/generic/getBranches", "branches", listed("ListBranches", null));
        lookup(server, bank, false, "public/generic/getAtmsBranches", "branches", (rows, r) -> {
            JsonArray branches = new JsonArray();
            JsonArray atms = new JsonArray();
            for (JsonElement row : rows) {
                ("ATM".equals(str(row.getAsJsonObject(), "BranchType")) ? atms : branches).add(Bank.visible(row.getAsJsonObject()));
            }
            boolean withBranches = r.get("includeBranches") == null || r.flag("includeBranches");
            boolean withAtms = r.get("includeATMs") == null || r.flag("includeATMs");
            return obj("Branches", obj("Branches", withBranches ? branches : new JsonArray(), "TotalResults", withBranches ? branches.size() : 0),
                    "ATMs", obj("ATMLocations", withAtms ? atms : new JsonArray(), "TotalResults", String.valueOf(withAtms ? atms.size() : 0)));
        });
        Shape currencies = (rows, r) -> obj("ExtendedProperties", new JsonArray(), "CurrencyCount", rows.size(),
                "DefaultCurrency", bank.defaultCurrency(), "Currencies", Bank.visible(rows));
        lookup(server, bank, true, "private/currencies/currencies", "currencies", currencies, "Id", "Currency");
        lookup(server, bank, true, "private/transfers/getCurrency", "currencies", currencies, "Id", "CurrencyCode");
        lookup(server, bank, true, "private/transfers/getCountries", "countries", (rows, r) ->
                obj("Countries", Bank.visible(rows), "TotalResults", rows.size()));
        lookup(server, bank, true, "private/transfers/getTransferType", "transferTypes", listed("DomesticTranfersTypes", "ProductCount"));
        lookup(server, bank, true, "private/transfers/getBenificiaryBank", "beneficiaryBanks",
                listed("BeneficiaryBacksCollection", "ProductCount"), "CreditorType", "CreditorType");
        lookup(server, bank, true, "private/messages/messageTypes", "messageTypes", (rows, r) ->
                obj("ExtendedProperties", new JsonArray(), "Items", Bank.visible(rows), "Result", obj("Code", "0", "Description", "OK"),
                        "TotalResults", rows.size()));
        lookup(server, bank, true, "private/parameters/parametersResult", "parameters", listed("GenericItems", null));
        lookup(server, bank, true, "private/parameters/parametersStatus", "parameterStatuses", listed("GenericItems", null));
        Shape genericItems = (rows, r) -> obj("ExtendedProperties", new JsonArray(), "GenericItems", Bank.visible(rows),
                "Count", String.valueOf(rows.size()));
        lookup(server, bank, false, "public/generic/getCustomGenericItem", "genericItems", genericItems, "TableName", "TableName");
        lookup(server, bank, true, "private/generic/getGenericItem", "genericItems", genericItems, "TableName", "TableName");
        lookup(server, bank, true, "private/generic/getNonEditableFields", "nonEditableFields", (rows, r) ->
                obj("NonEditableFields", Bank.visible(rows)));
        lookup(server, bank, true, "private/operations/operationStatus", "operationStatuses", listed("Operations", null));
        lookup(server, bank, true, "private/alerts/alertChannels", "alertChannels", listed("Channels", null));
        lookup(server, bank, true, "private/alerts/{sourceType}/alertGroups", "alertGroups", listed("Groups", null), "SourceId", "sourceType");
        lookup(server, bank, true, "private/alerts/{sourceType}/activeNotifications", "alertNotifications", listed("Notifications", null),
                "_SourceId", "sourceType");
        lookup(server, bank, false, "public/contents/content", "contents", (rows, r) -> {
            JsonObject content = Bank.first(rows, "ContentId", r.str("ContentKey"));
            if (content == null) {
                throw new Bank.BankError("CNT:0001", "No content " + r.str("ContentKey") + ".");
            }
            JsonObject result = Bank.visible(content);
            result.add("ExtendedProperties", new JsonArray());
            return result;
        });
        lookup(server, bank, false, "public/contents/contentGroup", "contents", (rows, r) -> {
            JsonArray contents = new JsonArray();
            for (JsonElement row : rows) {
                JsonObject content = Bank.visible(row.getAsJsonObject());
                content.add("ExtendedProperties", new JsonArray());
                contents.add(content);
            }
            return obj("ExtendedProperties", new JsonArray(), "Content", contents);
        }, "_Module", "ContentModule");
        lookup(server, bank, false, "public/releaseNotes/latestUpdateNotes", "releaseNotes", (rows, r) -> {
            JsonObject latest = rows.size() == 0 ? new JsonObject() : Bank.visible(rows.get(rows.size() - 1).getAsJsonObject());
            latest.add("ExtendedProperties", new JsonArray());
            return latest;
        });

        // messages: each list answers its box (received, sent, deleted)
        java.util.function.BiFunction<Boolean, Boolean, BankServer.Handler> box = (sent, deleted) -> r -> {
            JsonArray all = Bank.array(r.session.customer, "Messages");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : all) {
                JsonObject message = element.getAsJsonObject();
                Integer type = r.integer("MessageType");
                boolean isDeleted = Boolean.parseBoolean(str(message, "IsDeleted"));
                if (isDeleted == deleted && (deleted || Boolean.parseBoolean(str(message, "IsSent")) == sent) && (type == null || type == 0
                        || type.toString().equals(str(message, "MessageTypeID")))) {
                    rows.add(message);
                }
            }
            rows.sort((a, b) -> str(b, "CreationDate").compareTo(str(a, "CreationDate")));
            int size = r.integer("NumberOfPages") == null || r.integer("NumberOfPages") <= 0 ? 20 : r.integer("NumberOfPages");
            int page = r.integer("CurrentPage") == null || r.integer("CurrentPage") < 1 ? 1 : r.integer("CurrentPage");
            int from = Math.min((page - 1) * size, rows.size());
            JsonArray items = new JsonArray();
            for (JsonObject message : rows.subList(from, Math.min(from + size, rows.size()))) {
                items.add(obj("MessageID", str(message, "MessageID"), "MessageTypeID", message.get("MessageTypeID"),
                        "Subject", str(message, "Subject"), "Message", str(message, "Message"), "CreationDate", str(message, "CreationDate"),
                        "IsRead", message.get("IsRead"), "TotalCount", rows.size()));
            }
            return obj("ExtendedProperties", new JsonArray(), "Items", items, "TotalResults", rows.size());
        };
        server.priv("private/messages/messages", box.apply(false, true));
        server.priv("private/messages/messagesList", box.apply(false, false));
        server.priv("private/messages/messagesPage", box.apply(true, false));
        server.priv("private/messages/messageDetails", r -> {
            JsonObject message = message(r);
            message.addProperty("IsRead", true);
            if (str(message, "ReadDate") == null) {
                message.addProperty("ReadDate", Bank.now());
            }
            int unread = 0;
            JsonArray all = Bank.array(r.session.customer, "Messages");
            for (JsonElement element : all) {
                if (!Boolean.parseBoolean(str(element.getAsJsonObject(), "IsRead"))) {
                    unread++;
                }
            }
            JsonObject result = Bank.visible(message);
            result.addProperty("MessageID", Integer.parseInt(str(message, "MessageID")));
            result.add("ExtendedProperties", new JsonArray());
            result.addProperty("TotalCount", all.size());
            result.addProperty("TotalNewCount", unread);
            return result;
        });
        server.priv("private/messages/sendMessage", r -> {
            String subject = r.required("The subject", "Subject");
            String text = r.required("The message", "Message");
            Integer type = r.integer("MessageType");
            JsonObject typeRow = type == null ? null : Bank.first(bank.table("messageTypes"), "Id", type.toString());
            String id = bank.nextId("").trim();
            Bank.array(r.session.customer, "Messages").add(obj("MessageID", id, "MessageTypeID", type, "MessageType",
                    typeRow == null ? null : str(typeRow, "Description"), "RelatedId", r.str("RelatedMessageId"), "Subject", subject,
                    "ClientId", str(r.session.customer, "CustomerId"), "Message", text, "CreationDate", Bank.now(), "ReadDate", Bank.now(),
                    "Modified", Bank.now(), "IsRead", true, "IsDeleted", false, "IsSent", true));
            return obj("ExtendedProperties", new JsonArray(), "OperationId", id, "MessageId", id, "Succeded", true);
        });
        server.priv("private/messages/deleteMessage", r -> {
            JsonObject message = message(r);
            message.addProperty("IsDeleted", true);
            return obj("ExtendedProperties", new JsonArray(), "OperationId", str(message, "MessageID"),
                    "MessageId", str(message, "MessageID"), "Succeded", true);
        });

        server.priv("private/messages/newMessagesCount", r -> {
            int unread = 0;
            for (JsonElement element : Bank.array(r.session.customer, "Messages")) {
                JsonObject message = element.getAsJsonObject();
                if (!Boolean.parseBoolean(str(message, "IsRead")) && !Boolean.parseBoolean(str(message, "IsDeleted"))
                        && !Boolean.parseBoolean(str(message, "IsSent"))) {
                    unread++;
                }
            }
            return obj("ExtendedProperties", new JsonArray(), "Count", unread);
        });
        lookup(server, bank, true, "private/prideNix/prideNix", "phoneCodes", (rows, r) -> {
            JsonArray codes = new JsonArray();
            for (JsonElement row : rows) {
                codes.add(obj("Country", str(row.getAsJsonObject(), "Country"), "CodeValue", str(row.getAsJsonObject(), "InternationalCodeValue")));
            }
            return obj("ExtendedProperties", new JsonArray(), "PrideNix", codes);
        });

        // widgets: balances of chosen accounts, some also shown on this device before login
        server.pub("public/widgets/preLoginWidgets", r -> {
            if (r.session.customer != null) {
                return widgets(bank, r.session.customer, null);
            }
            for (JsonElement customer : bank.customers()) {
                if (Bank.first(Bank.array(customer.getAsJsonObject(), "Widgets"), "_DeviceId", r.deviceId) != null) {
                    return widgets(bank, customer.getAsJsonObject(), r.deviceId);
                }
            }
            return obj("ExtendedProperties", new JsonArray(), "Widgets", new JsonArray());
        });
        server.priv("private/widgets/insertWidget", r -> {
            JsonArray widgets = Bank.array(r.session.customer, "Widgets");
            for (JsonElement element : LoginRoutes.array(r.get("Widgets"))) {
                JsonObject given = element.getAsJsonObject();
                JsonObject account = bank.ownAccount(r.session.customer, str(given, "AccountNumber"));
                int id = 1;
                for (JsonElement widget : widgets) {
                    id = Math.max(id, widget.getAsJsonObject().get("Id").getAsInt() + 1);
                }
                JsonObject widget = obj("Id", id, "Name", str(given, "Name") == null ? str(account, "Name") : str(given, "Name"),
                        "Type", given.get("Type") == null || given.get("Type").isJsonNull() ? 1 : given.get("Type").getAsInt(),
                        "Order", given.get("Order") == null || given.get("Order").isJsonNull() ? widgets.size() + 1 : given.get("Order").getAsInt(),
                        "IsVisibleInPreLogin", false, "IsVisibleInSystemWidget", false, "IsPercentage", false, "ValueForPercentage", null,
                        "Image", null, "_AccountNumber", Bank.number(account), "_DeviceId", r.deviceId);
                widgets.add(change(widget, given));
            }
            return widgets(bank, r.session.customer, null);
        });
        server.priv("private/widgets/modifyWidgets", r -> {
            for (JsonElement element : LoginRoutes.array(r.get("Widgets"))) {
                JsonObject given = element.getAsJsonObject();
                JsonObject widget = widget(r, str(given, "Id"));
                if (str(given, "AccountNumber") != null) {
                    widget.addProperty("_AccountNumber", Bank.number(bank.ownAccount(r.session.customer, str(given, "AccountNumber"))));
                }
                widget.addProperty("_DeviceId", r.deviceId);
                change(widget, given);
            }
            return widgets(bank, r.session.customer, null);
        });
        server.priv("private/widgets/deleteWidgets", r -> {
            for (JsonElement element : LoginRoutes.array(r.get("Widgets"))) {
                Bank.array(r.session.customer, "Widgets").remove(widget(r, str(element.getAsJsonObject(), "Id")));
            }
            return widgets(bank, r.session.customer, null);
        });

        // export of the customer's data: files made on request, read later
        lookup(server, bank, true, "private/exportData/auditDataTypes", "auditDataTypes", listed("AuditDataTypeList", null));
        server.priv("private/exportData/sendDataToWorkflow", r -> {
            JsonArray types = LoginRoutes.array(r.get("AuditDataTypes"));
            // a PDF list (no types sent) holds every type; an XML copy the chosen ones
            String format = types.size() == 0 ? "pdf" : "xml";
            if (types.size() == 0) {
                types = bank.table("auditDataTypes");
            }
            JsonArray files = Bank.array(r.session.customer, "_AuditFiles");
            String reference = bank.nextId("EXP");
            List<String> lines = new ArrayList<>();
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PersonalData>\n");
            for (JsonElement element : types) {
                JsonObject type = Bank.first(bank.table("auditDataTypes"), "AuditDataTypeId", str(element.getAsJsonObject(), "AuditDataTypeId"));
                if (type == null) {
                    throw new Bank.BankError("EXP:0001", "The data type " + str(element.getAsJsonObject(), "AuditDataTypeId") + " can't be exported.");
                }
                lines.add(str(type, "Description"));
                xml.append(" <Data type=\"").append(xmlText(str(type, "Description"))).append("\">\n");
                for (String line : export(bank, r.session.customer, str(type, "_Source")).split("\n")) {
                    lines.add(line);
                    xml.append("  <Row>").append(xmlText(line)).append("</Row>\n");
                }
                xml.append(" </Data>\n");
            }
            String content = "pdf".equals(format) ? AccountRoutes.pdf(lines) : java.util.Base64.getEncoder()
                    .encodeToString(xml.append("</PersonalData>\n").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            files.add(obj("FileId", files.size() + 1, "FileName", "personal_data_" + reference.toLowerCase() + "." + format,
                    "FileType", format, "FileSize", String.valueOf(java.util.Base64.getDecoder().decode(content).length), "CreationDate", Bank.now(),
                    "FileContent", content, "_Reference", reference));
            return obj("ExtendedProperties", new JsonArray(), "OperationId", reference, "TransactionNumber", reference,
                    "StatusMessage", "Your data is ready.");
        });
        server.priv("private/exportData/auditDataFiles", r -> {
            JsonArray files = Bank.array(r.session.customer, "_AuditFiles");
            String id = r.str("FileId");
            JsonArray list = new JsonArray();
            for (JsonElement element : Bank.where(files, "FileId", id)) {
                JsonObject file = Bank.visible(element.getAsJsonObject());
                if (id == null || id.isBlank()) {
                    file.add("FileContent", com.google.gson.JsonNull.INSTANCE);
                }
                list.add(file);
            }
            if (id != null && !id.isBlank() && list.size() == 0) {
                throw new Bank.BankError("EXP:0002", "The file " + id + " was not found.");
            }
            return obj("ExtendedProperties", new JsonArray(), "AuditDataFileList", list);
        });

        // documents sent by e-mail, the customer's picture
        server.priv("private/documents/sendDocumentAttachment", r -> {
            mail(bank, r, r.str("Title") == null ? "Document" : r.str("Title"));
            return PaymentRoutes.yes();
        });
        server.priv("private/documents/sendDocumentOperation", r -> {
            JsonObject operation = bank.operation(r.session.customer, r.required("The operation", "OperationId"));
            mail(bank, r, "Operation " + str(operation, "OperationId") + " - " + str(operation, "TransactionDescription"));
            return PaymentRoutes.yes();
        });
        server.priv("private/favorits/customerImage", r -> Bank.json(str(r.session.customer, "Image") == null ? "" : str(r.session.customer, "Image")));

        // favourites
        server.priv("private/favorits/customerFavorits", r ->
                obj("ExtendedProperties", new JsonArray(), "Items", Bank.visible(Bank.array(r.session.customer, "Favourites"))));
        server.priv("private/favorits/insertCustomerFavorite", r -> {
            String name = r.required("The name", "Name");
            JsonArray favourites = Bank.array(r.session.customer, "Favourites");
            if (Bank.first(favourites, "Name", name) != null) {
                throw new Bank.BankError("FAV:0002", "A favourite named " + name + " already exists.");
            }
            String id = bank.nextId("");
            String operationId = r.str("OperationId");
            JsonObject operation = operationId == null ? null : Bank.first(Bank.array(r.session.customer, "Operations"), "OperationId", operationId);
            favourites.add(obj("Id", id, "OperationId", operationId == null ? id : operationId,
                    "Type", operation == null ? null : operation.get("TransactionId"), "Name", name, "Image", null,
                    "Amount", operation == null ? null : str(operation, "Value"),
                    "Currency", operation == null ? null : str(operation, "TransactionCurrency"),
                    "OwnAccount", r.flag("OwnAccount"), "Visible", true, "_Destination", r.str("Destin", "NumberAccount")));
            return PaymentRoutes.yes();
        });
        server.priv("private/favorits/updateCustomerFavorite", r -> {
            JsonObject favourite = favourite(r, r.required("The favourite", "FavouriteId"));
            if (r.str("Name") != null) {
                favourite.addProperty("Name", r.str("Name"));
            }
            if (r.str("Image") != null) {
                favourite.addProperty("Image", r.str("Image"));
            }
            if (r.get("Visible") != null && !r.get("Visible").isJsonNull()) {
                favourite.addProperty("Visible", r.flag("Visible"));
            }
            return PaymentRoutes.yes();
        });
        server.priv("private/favorits/deleteCustomerFavorite", r -> {
            JsonObject favourite = favourite(r, r.required("The favourite", "FavoriteId"));
            Bank.array(r.session.customer, "Favourites").remove(favourite);
            return PaymentRoutes.yes();
        });
        server.priv("private/favorits/insertCustomerImage", r -> {
            String image = r.required("The picture", "ImageBase64");
            try {
                java.util.Base64.getMimeDecoder().decode(image);
            } catch (IllegalArgumentException e) {
                throw new Bank.BankError("VAL:0006", "The picture is not valid.");
            }
            r.session.customer.addProperty("Image", image);
            return PaymentRoutes.yes();
        });

        // operations
        server.priv("private/operations/pendingOperations", r -> {
            List<JsonObject> rows = operations(r, true);
            int size = r.integer("PageSize") == null || r.integer("PageSize") <= 0 ? 20 : r.integer("PageSize");
            int page = r.integer("PageNumber") == null || r.integer("PageNumber") < 1 ? 1 : r.integer("PageNumber");
            int from = Math.min((page - 1) * size, rows.size());
            JsonArray list = new JsonArray();
            for (JsonObject operation : rows.subList(from, Math.min(from + size, rows.size()))) {
                list.add(Bank.visible(operation));
            }
            return obj("ExtendedProperties", new JsonArray(), "OperationList", list, "TotalPages", (rows.size() + size - 1) / size);
        });
        server.priv("private/operations/pendingOperationsCount", r ->
                obj("ExtendedProperties", new JsonArray(), "Count", operations(r, true).size()));
        server.priv("private/operations/operationsFilter", r -> {
            List<JsonObject> rows = new ArrayList<>();
            BigDecimal low = r.amount("InitialAmount");
            BigDecimal high = r.amount("FinalAmount");
            for (JsonElement element : AccountRoutes.inPeriod(dated(Bank.array(r.session.customer, "Operations")),
                    r.str("InitialDate"), r.str("FinalDate"))) {
                JsonObject operation = element.getAsJsonObject().getAsJsonObject("_Row");
                BigDecimal value = Bank.money(operation, "TransactionValue");
                String status = r.str("Status");
                String account = r.str("AccountNumber");
                if ((status == null || status.isBlank() || status.equals("H") || status.equals(str(operation, "OperationStatusId")))
                        && (account == null || account.isBlank() || account.equals(str(operation, "AccountNumber")))
                        && (low == null || value.compareTo(low) >= 0) && (high == null || high.signum() == 0 || value.compareTo(high) <= 0)) {
                    rows.add(operation);
                }
            }
            rows.sort((a, b) -> str(b, "CreationDate").compareTo(str(a, "CreationDate")));
            int size = r.integer("PageSize") == null || r.integer("PageSize") <= 0 ? 20 : r.integer("PageSize");
            int page = r.integer("Page") == null || r.integer("Page") < 1 ? 1 : r.integer("Page");
            int from = Math.min((page - 1) * size, rows.size());
            JsonArray list = new JsonArray();
            for (JsonObject operation : rows.subList(from, Math.min(from + size, rows.size()))) {
                list.add(Bank.visible(operation));
            }
            return obj("ExtendedProperties", new JsonArray(), "PageCount", (rows.size() + size - 1) / size,
                    "RecordCount", rows.size(), "OperationList", list);
        });
        server.priv("private/operations/operationDetail", r -> {
            JsonObject operation = bank.operation(r.session.customer, r.required("The operation", "OperationId"));
            JsonArray authorizers = new JsonArray();
            for (JsonElement element : Bank.array(operation, "_Authorizations")) {
                JsonObject authorization = element.getAsJsonObject();
                authorizers.add(obj("Name", str(r.session.customer, "Name"), "AliasValue", str(authorization, "AuthorizationAliasValue"),
                        "ProfileValue", str(authorization, "AuthorizationProfileValue"), "AnAuthorization", true,
                        "CreationDate", str(authorization, "AuthorizationCreationDate")));
            }
            return obj("ExtendedProperties", new JsonArray(), "TransactionId", operation.get("TransactionId"),
                    "TransactionValue", str(operation, "Value"), "TransactionCurrency", str(operation, "TransactionCurrency"),
                    "AliasValue", str(operation, "OriginalAliasValue"), "CreationDate", str(operation, "CreationDate").substring(0, 19),
                    "TransactionEffectiveDate", str(operation, "OperationStatusUpdateDate").substring(0, 19), "CombinationGroup", "A",
                    "OperationAuthorizationDetails", obj("TotalRows", authorizers.size(), "AuthorizerList", authorizers),
                    "RelatedOperations", obj("ExtendedProperties", new JsonArray(), "PageCount", 0, "RecordCount", 0, "OperationList", new JsonArray()),
                    "ContactDetailValues", Bank.visible(Bank.array(operation, "_ContactDetailValues")));
        });
        server.priv("private/operations/operationAuthorizeDetail", r -> {
            JsonObject operation = bank.operation(r.session.customer, r.required("The operation", "OperationId"));
            JsonArray combinations = new JsonArray();
            combinations.add(obj("GradeSet", "A"));
            return obj("ExtendedProperties", new JsonArray(), "Combinations", combinations,
                    "Authorizations", Bank.visible(Bank.array(operation, "_Authorizations")),
                    "OperationDetail", obj("TransactionId", operation.get("TransactionId"), "TransactionValue", str(operation, "Value"),
                            "TransactionCurrency", str(operation, "TransactionCurrency"), "OperationStatusId", operation.get("OperationStatusId"),
                            "CreationDate", str(operation, "CreationDate").substring(0, 19),
                            "TransactionEffectiveDate", str(operation, "OperationStatusUpdateDate").substring(0, 19),
                            "ContactDetailValues", Bank.visible(Bank.array(operation, "_ContactDetailValues"))));
        });
        server.priv("private/operations/executeAuthorization", r -> {
            JsonObject operation = bank.authorise(r.session.customer, r.required("The operation", "OperationId"));
            r.refreshAccounts = true;
            return obj("ExtendedProperties", new JsonArray(), "Success", true,
                    "Message", "The operation " + str(operation, "OperationId") + " was authorised.", "Items", new JsonArray());
        });
        server.priv("private/operations/cancelOperation", r -> {
            bank.cancel(r.session.customer, r.required("The operation", "OperationId"));
            return PaymentRoutes.yes();
        });
        BankServer.Handler bulk = r -> {
            JsonArray ids = LoginRoutes.array(r.get("Collection"));
            if (ids.size() == 0) {
                throw new Bank.BankError("VAL:0001", "Choose the operations.");
            }
            for (JsonElement id : ids) {
                bank.authorise(r.session.customer, id.getAsString());
            }
            r.refreshAccounts = true;
            return PaymentRoutes.yes();
        };
        server.priv("private/operations/manageBulk", bulk);
        server.priv("private/operations/manageBulkResult", r -> {
            JsonArray ids = LoginRoutes.array(r.get("Collection"));
            if (ids.size() == 0) {
                throw new Bank.BankError("VAL:0001", "Choose the operations.");
            }
            for (JsonElement id : ids) {
                bank.cancel(r.session.customer, id.getAsString());
            }
            return PaymentRoutes.yes();
        });

        // alerts
        server.priv("private/alerts/{customerNumber}/alertSubscriptions", r -> {
            JsonObject subscription = subscription(r, r.str("AccountNumber"));
            return obj("ExtendedProperties", new JsonArray(), "AccountSubscription", subscription == null
                    ? obj("SourceId", r.integer("SourceId"), "CustomerNumber", str(r.session.customer, "CustomerId"), "AccountNumber", r.str("AccountNumber"),
                    "ContractId", r.str("ContractId"), "DateSubscription", null, "Active", false, "Language", null, "Subscriptions", new JsonArray())
                    : Bank.visible(subscription));
        });
        server.priv("private/alerts/subscribeNotifications", r -> {
            JsonArray subscriptions = Bank.array(r.session.customer, "AlertSubscriptions");
            JsonObject existing = subscription(r, r.str("AccountNumber"));
            if (existing != null) {
                subscriptions.remove(existing);
            }
            JsonObject kept = r.body.deepCopy();
            kept.remove("ExtendedProperties");
            kept.addProperty("DateSubscription", Bank.now());
            subscriptions.add(kept);
            return obj("ExtendedProperties", new JsonArray(), "Success", true);
        });

        // product subscriptions (a small workflow: create, steps by action, documents)
        server.pub("public/productSubscription/createProduct", r -> {
            Integer product = r.integer("ProductId");
            JsonObject definition = product == null ? null : Bank.first(bank.table("subscriptionProducts"), "ProductId", product.toString());
            if (definition == null) {
                throw new Bank.BankError("PRD:0001", "The product is not offered.");
            }
            int instance = Integer.parseInt(bank.nextId("").trim());
            JsonObject process = obj("InstanceId", instance, "ProductId", product, "ProductName", str(definition, "ProductName"),
                    "CreationDate", Bank.now(), "_Step", 0, "_Definition", definition);
            Bank.array(bank.data(), "_Subscriptions").add(process);
            return obj("ExtendedProperties", new JsonArray(), "InstanceId", instance, "CurrentStep", step(process),
                    "Groups", definition.get("Groups") == null ? new JsonArray() : definition.get("Groups").deepCopy());
        });
        server.pub("public/productSubscription/executeProduct", r -> {
            JsonObject process = subscriptionProcess(bank, r.str("InstanceId"));
            int actions = process.getAsJsonObject("_Definition").getAsJsonArray("Steps").size();
            // the actions of OnBoardingUtils.ActionId: 1 continue, 2 back, 3 cancel (no step is left)
            Integer action = r.integer("ActionId");
            if (action != null && action == 3) {
                process.addProperty("_Status", "CANCELLED");
                return obj("ExtendedProperties", new JsonArray(), "InstanceId", process.get("InstanceId"), "CurrentStep", null);
            }
            if (action != null && action == 2) {
                process.addProperty("_Step", Math.max(process.get("_Step").getAsInt() - 1, 0));
                return obj("ExtendedProperties", new JsonArray(), "InstanceId", process.get("InstanceId"), "CurrentStep", step(process));
            }
            enrol(bank, r, process, str(step(process), "ClientId"));
            int next = process.get("_Step").getAsInt() + 1;
            process.addProperty("_Step", Math.min(next, actions - 1));
            for (JsonElement document : LoginRoutes.array(r.get("Documents"))) {
                Bank.array(process, "_Documents").add(document);
            }
            process.addProperty("_Body", r.str("Body"));
            return obj("ExtendedProperties", new JsonArray(), "InstanceId", process.get("InstanceId"), "CurrentStep", step(process));
        });
        server.pub("public/productSubscription/{instanceId}/documents/{documentId}", r -> {
            JsonObject process = subscriptionProcess(bank, r.param("instanceId"));
            JsonObject document = Bank.first(Bank.array(process, "_Documents"), "ExternalId", r.param("documentId"));
            if (document == null) {
                List<String> lines = new ArrayList<>();
                lines.add(str(process, "ProductName"));
                lines.add("Subscription " + str(process, "InstanceId"));
                return obj("ExtendedProperties", new JsonArray(), "DocumentId", r.param("documentId"), "Name", "terms.pdf",
                        "MimeType", "application/pdf", "Document", AccountRoutes.pdf(lines));
            }
            return obj("ExtendedProperties", new JsonArray(), "DocumentId", r.param("documentId"), "Name", str(document, "Filename"),
                    "MimeType", "application/octet-stream", "Document", str(document, "DocumentData"));
        });
        server.priv("private/productSubscription/pendingProcesses", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : Bank.array(bank.data(), "_Subscriptions")) {
                list.add(Bank.visible(element.getAsJsonObject()));
            }
            return obj("ExtendedProperties", new JsonArray(), "ProductPendingProcessList", list, "TotalPages", 1);
        });
    }

    /** The customer's widgets by order, each with its account's balance now; on a device before login only those it shows (pre-login or home screen). */
    private static JsonObject widgets(Bank bank, JsonObject customer, String preLoginDevice) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : Bank.array(customer, "Widgets")) {
            JsonObject widget = element.getAsJsonObject();
            if (preLoginDevice == null || (preLoginDevice.equals(str(widget, "_DeviceId")) && (Boolean.parseBoolean(str(widget, "IsVisibleInPreLogin"))
                    || Boolean.parseBoolean(str(widget, "IsVisibleInSystemWidget"))))) {
                rows.add(widget);
            }
        }
        rows.sort((a, b) -> Integer.compare(a.get("Order").getAsInt(), b.get("Order").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject widget : rows) {
            JsonObject account = bank.anyAccount(str(widget, "_AccountNumber"));
            JsonObject item = Bank.visible(widget);
            item.remove("IsPercentage");
            item.remove("ValueForPercentage");
            if (account != null) {
                BigDecimal balance = Bank.money(account, "AvailableBalance");
                boolean percentage = Boolean.parseBoolean(str(widget, "IsPercentage"));
                BigDecimal reference = Bank.money(widget, "ValueForPercentage");
                BigDecimal share = percentage && reference.signum() > 0
                        ? balance.multiply(BigDecimal.valueOf(100)).divide(reference, 2, java.math.RoundingMode.HALF_UP) : null;
                item.add("WidgetAccount", obj("AccountName", str(account, "Name"), "AccountNumber", Bank.number(account),
                        "IsPercentage", percentage, "ValueForPercentage", percentage ? reference.doubleValue() : null,
                        "Balance", percentage && preLoginDevice != null ? null : balance.doubleValue(),
                        "Percentage", share == null ? null : share.doubleValue(), "Currency", str(account, "Currency")));
            }
            list.add(item);
        }
        return obj("ExtendedProperties", new JsonArray(), "Widgets", list);
    }

    /** Copies the settings the app sent onto a widget. */
    private static JsonObject change(JsonObject widget, JsonObject given) {
        for (String key : new String[]{"Name", "Type", "Order", "IsVisibleInPreLogin", "IsVisibleInSystemWidget", "IsPercentage", "ValueForPercentage"}) {
            if (given.has(key) && !given.get(key).isJsonNull()) {
                widget.add(key, given.get(key).deepCopy());
            }
        }
        return widget;
    }

    private static JsonObject widget(BankServer.Request r, String id) {
        JsonObject widget = Bank.first(Bank.array(r.session.customer, "Widgets"), "Id", id);
        if (widget == null) {
            throw new Bank.BankError("WDG:0001", "The widget " + id + " was not found.");
        }
        return widget;
    }

    /** One kind of the customer's data as CSV. */
    private static String xmlText(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String export(Bank bank, JsonObject customer, String source) {
        StringBuilder csv = new StringBuilder();
        if ("Profile".equals(source)) {
            csv.append("CustomerId;Name;Alias;Phone;Email\n").append(String.join(";", str(customer, "CustomerId"), str(customer, "Name"),
                    str(customer, "Alias"), str(customer, "Phone"), str(customer, "Email"))).append('\n');
        } else if ("Accounts".equals(source)) {
            csv.append("Account;Date;Description;Value;Balance;Currency\n");
            for (JsonElement element : bank.accounts(customer)) {
                for (JsonElement movement : Bank.array(element.getAsJsonObject(), "_Movements")) {
                    JsonObject row = movement.getAsJsonObject();
                    csv.append(String.join(";", str(row, "TransactionalAccountNumber"), str(row, "DateTime"), str(row, "Description"),
                            str(row, "Value"), str(row, "Balance"), str(row, "Currency"))).append('\n');
                }
            }
        } else if ("Operations".equals(source)) {
            csv.append("Operation;Date;Description;Value;Currency;Status\n");
            for (JsonElement element : Bank.array(customer, "Operations")) {
                JsonObject row = element.getAsJsonObject();
                csv.append(String.join(";", str(row, "OperationId"), str(row, "CreationDate"), str(row, "TransactionDescription"),
                        str(row, "Value"), str(row, "TransactionCurrency"), str(row, "OperationStatusDescription"))).append('\n');
            }
        } else {
            csv.append("Date;Subject;Message\n");
            for (JsonElement element : Bank.array(customer, "Messages")) {
                JsonObject row = element.getAsJsonObject();
                csv.append(String.join(";", str(row, "CreationDate"), str(row, "Subject"), str(row, "Message"))).append('\n');
            }
        }
        return csv.toString();
    }

    /** Sends (records) an e-mail for the customer: the address must be valid. */
    private static void mail(Bank bank, BankServer.Request r, String subject) {
        String to = r.required("The e-mail address", "EmailTo");
        if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Bank.BankError("VAL:0005", "The e-mail address is not valid.");
        }
        Bank.array(r.session.customer, "_SentMails").add(obj("To", to, "Subject", subject, "Message", r.str("Message"), "Date", Bank.now(),
                "Reference", bank.nextId("ML")));
    }

    private static JsonObject step(JsonObject process) {
        JsonArray steps = process.getAsJsonObject("_Definition").getAsJsonArray("Steps");
        JsonObject step = Bank.visible(steps.get(process.get("_Step").getAsInt()).getAsJsonObject());
        if (process.has("_Bodies") && process.getAsJsonObject("_Bodies").has(str(step, "ClientId"))) {
            step.addProperty("Body", process.getAsJsonObject("_Bodies").get(str(step, "ClientId")).toString());
        }
        return step;
    }

    /**
     * The enrolment of an existing customer in mobile banking (the steps named by the app's
     * onBoarding pages): the phone number and e-mail address find the customer, the chosen
     * username and password are kept and a code is sent to the customer's phone, and the code makes
     * them the customer's. A step's answers (no secrets) come back with it when it is shown again.
     */
    private static void enrol(Bank bank, BankServer.Request r, JsonObject process, String step) {
        String body = r.str("Body");
        JsonObject given = body == null || body.isBlank() ? new JsonObject() : com.google.gson.JsonParser.parseString(body).getAsJsonObject();
        JsonObject customer = Bank.first(bank.customers(), "CustomerId", str(process, "_CustomerId"));
        if (!process.has("_Bodies")) {
            process.add("_Bodies", new JsonObject());
        }
        JsonObject bodies = process.getAsJsonObject("_Bodies");
        if ("onBoardingContactPage".equals(step)) {
            String phone = str(given, "MobileNumberExtension") + str(given, "MobileNumber");
            customer = null;
            for (JsonElement element : bank.customers()) {
                JsonObject candidate = element.getAsJsonObject();
                if (LoginRoutes.samePhone(str(candidate, "Phone"), phone) && str(candidate, "Email") != null
                        && str(candidate, "Email").equalsIgnoreCase(str(given, "EmailAddress"))) {
                    customer = candidate;
                }
            }
            if (customer == null) {
                throw new Bank.BankError("ONB:0005", "The phone number and e-mail address do not match a customer of the bank.");
            }
            if (str(customer, "Alias") != null) {
                throw new Bank.BankError("ONB:0006", "You already use mobile banking: log in, or recover your access data.");
            }
            process.addProperty("_CustomerId", str(customer, "CustomerId"));
        } else if ("onBoardingCredentialsPage".equals(step)) {
            String alias = str(given, "Username");
            if (alias == null || bank.customerByAlias(alias) != null) {
                throw new Bank.BankError("AUT:0008", "The username " + alias + " is taken.");
            }
            process.addProperty("_Username", alias);
            process.addProperty("_Password", bank.reveal(r.session, str(given, "Password")));
            bank.sendToken(customer);
            bodies.add("onBoardingOtpPage", obj("Username", alias));
        } else if ("onBoardingOtpPage".equals(step)) {
            String code = bank.reveal(r.session, str(given, "SMSToken"));
            if (code == null || !code.equals(str(customer, "_SmsToken"))) {
                throw new Bank.BankError("AUT:0005", "The verification code is incorrect.");
            }
            customer.addProperty("Alias", str(process, "_Username"));
            customer.addProperty("Password", str(process, "_Password"));
            customer.addProperty("Status", "ACTIVE");
            customer.remove("_SmsToken");
            r.session.notes.addProperty("Alias", str(process, "_Username"));
        }
        given.remove("Password");
        given.remove("SMSToken");
        bodies.add(step, given);
    }

    private static JsonObject subscriptionProcess(Bank bank, String instance) {
        JsonObject process = Bank.first(Bank.array(bank.data(), "_Subscriptions"), "InstanceId", instance);
        if (process == null) {
            throw new Bank.BankError("PRD:0002", "The subscription " + instance + " was not found.");
        }
        return process;
    }

    private static JsonObject subscription(BankServer.Request r, String account) {
        for (JsonElement element : Bank.array(r.session.customer, "AlertSubscriptions")) {
            JsonObject subscription = element.getAsJsonObject();
            if (account == null || account.equals(str(subscription, "AccountNumber"))) {
                return subscription;
            }
        }
        return null;
    }

    private static JsonArray dated(JsonArray operations) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : operations) {
            rows.add(obj("DateTime", str(element.getAsJsonObject(), "CreationDate"), "_Row", element));
        }
        return rows;
    }

    private static List<JsonObject> operations(BankServer.Request r, boolean pending) {
        List<JsonObject> rows = new ArrayList<>();
        JsonArray statuses = LoginRoutes.array(r.get("StatusIds"));
        for (JsonElement element : Bank.array(r.session.customer, "Operations")) {
            JsonObject operation = element.getAsJsonObject();
            boolean isPending = operation.get("OperationStatusId").getAsInt() == Bank.STATUS_PENDING;
            String account = null;
            for (JsonElement filter : LoginRoutes.array(r.get("Accounts"))) {
                account = str(filter.getAsJsonObject(), "AccountNumber");
            }
            if ((statuses.isEmpty() ? isPending == pending : statuses.contains(operation.get("OperationStatusId")))
                    && (account == null || account.equals(str(operation, "AccountNumber")))) {
                rows.add(operation);
            }
        }
        rows.sort((a, b) -> str(b, "CreationDate").compareTo(str(a, "CreationDate")));
        return rows;
    }

    private static JsonObject message(BankServer.Request r) {
        JsonObject message = Bank.first(Bank.array(r.session.customer, "Messages"), "MessageID", r.required("The message", "MessageId"));
        if (message == null || Boolean.parseBoolean(str(message, "IsDeleted"))) {
            throw new Bank.BankError("MSG:0001", "The message was not found.");
        }
        return message;
    }

    private static JsonObject favourite(BankServer.Request r, String id) {
        JsonObject favourite = Bank.first(Bank.array(r.session.customer, "Favourites"), "Id", id);
        if (favourite == null) {
            throw new Bank.BankError("FAV:0001", "The favourite was not found.");
        }
        return favourite;
    }
}
