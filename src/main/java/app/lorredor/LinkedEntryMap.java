package app.lorredor;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

/**
 * A non synchronized map implementation where insertion orden is preserved.
 * Iterators traverse the map is ascending insertion order(first inserted, first traversed).
 *
 * @param <K> the type of map key
 * @param <V> the type of mapped values
 */
public class LinkedEntryMap<K ,V> implements Iterable<Map.Entry<K,V>>
{
    private int count = 0;
    Node<K, V> head;
    private Node<K, V> tail;
    /**
     * Every iterator registers itself here so remove can move its cursor. Weak keys let iterators
     * nobody holds any more be collected.
     */
    private WeakHashMap<RemovalListener<K,V>, Boolean> listeners;

    public LinkedEntryMap()
    {
        this.listeners = new WeakHashMap<>();
    }

    public Entry<K, V> firstEntry(){
        return head;
    }

    /**
     * Linear scan comparing with the stored key's equals, O(n) per lookup.
     */
    protected Node<K, V> findNode(K key)
    {
        Node<K, V> x = head;
        while(x != null)
        {
            if (x.key.equals(key))
                return x;
            x = x.next;
        }
        return null;
    }

    public ForwardIterator forwardIterator(){
        ForwardIterator iterator = new ForwardIterator();
        listeners.put(iterator, false);
        return iterator;
    }

    public Entry<K, V> lastEntry(){
        return tail;
    }

    public Iterator<Entry<K, V>> descendingIterator(){
        Iterator<Entry<K, V>> iterator = new DescendingIterator<>(tail, head);
        // The cast holds because DescendingIterator implements RemovalListener.
        listeners.put((RemovalListener<K,V>)iterator, false);
        return iterator;
    }

    /**
     * Appends a new node after the current tail
     * @param key the key of the new node
     * @param value the value of the new node
     * @return the added node
     */
    protected Node<K, V> addNode(K key, V value)
    {
        // No duplicate check here; callers look the key up with findNode first. count grows on
        // every call.
        Node<K, V> node = new Node<>(key, value);
        count++;
        Node<K,V> last = tail;
        if (last == null)
        {
            head = node;
            tail = node;
            return node;
        }
        else
        {
            last.next = node;
            node.prev = last;
            tail = node;
            return node;
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        else if (!(obj instanceof LinkedEntryMap))
        {
            return false;
        }
        LinkedEntryMap<?, ?> other = (LinkedEntryMap<?, ?>)obj;

        if(size() != other.size())
        {
            return false;
        }

        // Order matters: the same entries inserted in a different order make the maps unequal.
        // Entries are compared with Node.equals, on key and value.
        Iterator<Entry<K, V>> iterator = this.iterator();
        Iterator<?> otherIterator = other.iterator();
        while(iterator.hasNext() && otherIterator.hasNext())
        {
            Entry <K,V> entry = iterator.next();
            Object otherEntry = otherIterator.next();
            if (!(entry == null && otherEntry == null) && !(entry != null && entry.equals(otherEntry)))
            {
                return false;
            }
        }
        return (!iterator.hasNext() && !otherIterator.hasNext());
    }

    /**
     * Maps the specified {@code key} to {@code value}. If {@code key} already has
     * a mapped value, this is returned, no new mapping is created
     *
     * @param key a key that can be in the {@code map}
     * @return the current mapped value for {@code key} or else null in case {@code value}
     * is new mapped
     */
    public V put(K key, V value)
    {
        // put never replaces an existing value, and Node.setValue throws, so a value can only
        // change by remove then put.
        Node<K, V> node = findNode(key);
        if (node != null)
        {
            return node.value;
        }
        addNode(key, value);
        return null;
    }

    /**
     * Removes the map with its associated {@code key} mapping.
     *
     * @param key a key that can be in the {@code map}
     * @return value mapped to {@code key} or else null in case whatever didn't have
     * {@code key} mapping.
     */
    public V remove(K key)
    {
        Node<K, V> node = findNode(key);
        if (node == null)
        {
            return null;
        }
        count--;

        // Listeners run before the node is unlinked, because they step their cursors through
        // node.prev and node.next.
        if(!listeners.isEmpty())
        {
            for (RemovalListener<K, V> removalListener: listeners.keySet())
            {
                removalListener.onRemove(node);
            }
        }

        Node<K, V> prev = node.prev;
        if (prev != null)
        {
            prev.next = node.next;
        }else{
            head = node.next;
        }

        Node<K, V> next = node.next;
        if (next != null)
        {
            next.prev = prev;
        }
        else
        {
            tail = prev;
        }

        node.next = null;
        node.prev = null;
        return node.value;
    }

    @Override
    public int hashCode()
    {
        // The sum ignores order, so maps equal under the order-sensitive equals still get equal
        // hashes. The int sum wraps on overflow.
        int csum = 0;
        Iterator<Entry<K, V>> iterator = this.iterator();
        while(iterator.hasNext())
        {
            Entry<K, V> t = iterator.next();
            csum += t.hashCode();

        }
        return csum;
    }

    /**
     * Returns an ascending iterator of the mapping elements
     * @return an iterator of elements
     */
    @Override
    public Iterator<Entry<K, V>> iterator()
    {
        // Each call adds a listener that remains until the iterator is garbage-collected.
        Iterator<Entry<K, V>> w = new AscendingIterator<>(head, tail);
        listeners.put((RemovalListener<K,V>)w, false);
        return w;
    }

    /**
     * number of mapped entries in the collection
     *
     * @return number of mapped entries
     */
    public int size()
    {
        return count;
    }

    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        result.append("[");

        // Produces e.g. "[a=1, b=2]"; an empty map gives "[]".
        Iterator<Entry<K, V>> iterator = this.iterator();
        while(iterator.hasNext())
        {
            result.append(iterator.next().toString());
            if(iterator.hasNext())
            {
                result.append(", ");
            }
        }
        result.append("]");
        return result.toString();
    }

    /**
     * Starts before head: while atStart, next returns head. It reads head and next links live, so
     * entries added later are visited too.
     */
    private class ForwardIterator implements Iterator<Entry<K,V>>, RemovalListener<K,V>{
        private Node<K, V> current;
        private boolean atStart = true;

        ForwardIterator(){}

        @Override
        public void onRemove(Node<K, V> node) {
            // Stepping back to prev makes the following next() return the removed node's
            // successor. If there is no prev, atStart makes next() return the new head.
            if(node == current){
                current = current.prev;
                atStart = current == null;
            }
        }

        @Override
        public Entry<K, V> next() {
            if(atStart){
                current = head;
                atStart = false;
            }else{
                current = current != null ? current.next : null;
            }
            return current;
        }

        @Override
        public boolean hasNext() {
            if(atStart)
            {
                return head != null;
            }
            else
            {
                return current != null && current.next != null;
            }
        }
    }

    /**
     * cursor is the next node to return and stop the last one. retreat steps in the iteration
     * direction and advance steps back. stop is the tail or head at creation, so entries appended
     * later are not visited.
     */
    private static abstract class BaseIterator<K,V> implements Iterator<Entry<K, V>>, RemovalListener<K, V>
    {
        Node<K, V> stop;
        Node<K, V> cursor;

        BaseIterator(Node<K, V> it, Node<K, V> destination)
        {
            stop = destination;
            cursor = it;
        }

        abstract Node<K, V> advance(Node<K, V> cursor);

        abstract Node<K, V> retreat(Node<K, V> cursor);

        private Node<K, V> nextNode()
        {
            Node<K, V> node = cursor;
            // stop is null when the map was empty at creation or the iteration was ended by a
            // removal.
            if (node == stop || stop == null)
            {
                return null;
            }
            else
            {
                return retreat(node);
            }
        }

        @Override
        public void onRemove(Node<K, V> node)
        {
            // Removing the only remaining node ends iteration.
            if (stop == node && node == cursor)
            {
                cursor = null;
                stop = null;
            }
            if (stop == node)
            {
                // The removed end moves one step back toward the cursor, so the last node returned
                // is still in the map.
                stop = advance(stop);
            }
            if (cursor == node)
            {
                cursor = nextNode();
            }
        }

        @Override
        public Entry<K, V> next()
        {
            // Past the end this returns null instead of throwing.
            Node<K, V> resultNode = cursor;
            cursor = nextNode();
            return resultNode;
        }

        @Override
        public boolean hasNext()
        {
            return cursor != null;
        }
    }

    static class AscendingIterator<K,V> extends BaseIterator<K, V>{

        AscendingIterator(Node<K, V> it, Node<K, V> destination)
        {
            super(it, destination);
        }

        @Override
        Node<K, V> advance(Node<K, V> cursor)
        {
            return cursor.prev;
        }

        @Override
        Node<K, V> retreat(Node<K, V> cursor)
        {
            return cursor.next;
        }
    }

    private static class DescendingIterator<K,V> extends BaseIterator<K, V>
    {
        DescendingIterator(Node<K, V> it, Node<K, V> destination)
        {
            super(it, destination);
        }

        @Override
        Node<K, V> advance(Node<K, V> cursor)
        {
            return cursor.next;
        }

        @Override
        Node<K, V> retreat(Node<K, V> cursor)
        {
            return cursor.prev;
        }
    }

    /**
     * The nodes used to store the information and establish the link between
     * objects added to this map
     */
    static class Node<K, V> implements Entry<K, V>{

        /**
         * Key and value are final, and setValue throws.
         */
        final K key;
        final V value;

        Node<K, V> next;
        Node<K, V> prev;

        Node(K key, V value)
        {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj){
            if (obj == this)
            {
                return true;
            }
            else if (!(obj instanceof Node))
            {
                return false;
            }

            Node<?, ?> other = (Node<?, ?>)obj;

            if(!key.equals(other.key) || !value.equals(other.value))
            {
                return false;
            }
            return true;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            // Same formula Map.Entry uses for non-null key and value, and consistent with equals.
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public V setValue(V value)
        {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString()
        {
            return key + "=" + value;
        }
    }

    /**
     * Called before the node is unlinked, while its prev and next links are still set.
     */
    interface RemovalListener<K,V> {
        void onRemove(Node<K, V> node);
    }
}
