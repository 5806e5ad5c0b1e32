/*
 * Top-level message that combines a Window2 under tag 1, a list of Catalog entries under tag 2, an
 * Envelope header under tag 3 and a name under tag 4. MessageBuilder collects these parts: each
 * addItems call appends one catalog, and build wraps the list in an unmodifiable view. toByteArray
 * passes the built object to ProtoSerializer.encode, and the ProtoField tags on the getters number
 * each field.
 */
package app.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import encoding.ProtoField;
import serialization.ProtoSerializer;

public final class Message {

    private static final Message DEFAULT_INSTANCE = new MessageBuilder().build();

    private final Window2 window;
    private final List<Catalog> items;
    private final Envelope header;
    private final String name;

    Message(Window2 window, List<Catalog> items, Envelope header, String name) {
        this.window = window;
        this.items = items;
        this.header = header;
        this.name = name;
    }

    public static MessageBuilder newBuilder() {
        return new MessageBuilder();
    }

    /**
     * Get name
     * @return - name field
     */
    @ProtoField(
            tag = 4
    )
    public String getName() {
        return this.name;
    }

    /**
     * Get header
     * @return - header field
     */
    @ProtoField(
            tag = 3
    )
    public Envelope getHeader() {
        return this.header;
    }

    /**
     * Get items
     * @return - items field
     */
    @ProtoField(
            tag = 2
    )
    public List<Catalog> getItems () {
        return this.items;
    }

    /**
     * Get window
     * @return - window field
     */
    @ProtoField(
            tag = 1
    )
    public Window2 getWindow () {
        return this.window;
    }

    /**
     * The message is encoded again on every call; the result is not cached.
     */
    public byte[] toByteArray() {
        return ProtoSerializer.encode(this);
    }

    public static final class MessageBuilder {

        private Window2 window;
        private List<Catalog> items;
        private Envelope header;
        private String name;

        /**
         * window and header start as null and stay null in the built Message unless a setter is
         * called.
         */
        MessageBuilder() {
            this.window = null;
            this.items = new ArrayList<>();
            this.header = null;
            this.name = "";
        }

        /**
         * Appends to the builder's own list, so calling this three times yields three catalogs in
         * call order.
         */
        public MessageBuilder addItems (Catalog items) {
            this.items.add(items);
            return this;
        }

        public Message build() {
            // The view wraps the builder's list without copying it. A later addItems on the same
            // builder therefore also changes the list of a Message that was already built.
            return new Message(this.window, Collections.unmodifiableList(this.items), this.header, this.name);
        }

        public MessageBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public MessageBuilder setHeader(Envelope header) {
            this.header = header;
            return this;
        }

        public MessageBuilder setWindow(Window2 window) {
            this.window = window;
            return this;
        }

    }
}
