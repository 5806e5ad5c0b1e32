/*
 * Immutable message with a name under tag 1 and a list of CatalogItem under tag 2, created through
 * CatalogBuilder. The builder starts with an empty name and an empty list. build wraps the list in
 * an unmodifiable view before handing it to the constructor.
 */
package app.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import encoding.ProtoField;

public final class Catalog {

    private static final Catalog DEFAULT_INSTANCE = new CatalogBuilder().build();

    private final String name;
    private final List<CatalogItem> items;

    Catalog(String name, List<CatalogItem> items) {
        this.name = name;
        this.items = items;
    }

    public static CatalogBuilder newBuilder() {
        return new CatalogBuilder();
    }

    /**
     * Get items
     *
     * @return - items field
     */
    @ProtoField(tag = 2)
    public List<CatalogItem> getItems() {
        return this.items;
    }

    /**
     * Get name
     *
     * @return - name field
     */
    @ProtoField(tag = 1)
    public String getName() {
        return this.name;
    }

    public static final class CatalogBuilder {
        private String name;
        private List<CatalogItem> items;

        CatalogBuilder() {
            this.name = "";
            this.items = new ArrayList<>();
        }

        public Catalog build() {
            // unmodifiableList returns a view, not a copy. The list passed to setItems stays
            // shared, so changes made to it after build still appear through getItems.
            return new Catalog(this.name, Collections.unmodifiableList(this.items));
        }

        /**
         * This replaces the whole list instead of adding to it. Passing null makes build throw a
         * NullPointerException from unmodifiableList.
         */
        public CatalogBuilder setItems(List<CatalogItem> catalogItems) {
            this.items = catalogItems;
            return this;
        }

        public CatalogBuilder setName(String name) {
            this.name = name;
            return this;
        }

    }
}
