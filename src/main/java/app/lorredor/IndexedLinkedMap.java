package app.lorredor;

import java.util.HashMap;
import java.util.Map;

/**
 * Map implementation where elements can be iterated in the order they were added, plus
 * this allow fast access(O(1)) to the elements using keys, as they are kept in an index
 */
public class IndexedLinkedMap<K ,V> extends LinkedEntryMap<K, V>
{
    /**
     * Holds the same nodes as the linked list, keyed by key. Every add and remove must update
     * both, or findNode and contains disagree with iteration.
     */
    private HashMap<K, Node<K,V>> index = new HashMap<>();

    @Override
    protected Node<K, V> findNode(K key)
    {
        Node<K, V> node = this.index.get(key);
        return node;
    }

    /**
     * Tells if the {@code key} is in the map
     *
     * @param key a key that can be in the {@code map}
     * @return true if the {@code key} is in the map or else false
     */
    public boolean contains(K key){
        return index.containsKey(key);
    }

    @Override
    public V put(K key, V value){
        // An existing key keeps its first value; that value is returned and nothing is replaced.
        Node<K, V> node = findNode(key);
        if(node == null)
        {
            node = super.addNode(key, value);
            index.put(key, node);
        }
        else
        {
            return node.value;
        }
        return null;
    }

    @Override
    public V remove(K key){
        // super.remove finds the node through findNode, which reads the index, so the index entry
        // is dropped only afterwards.
        V value = super.remove(key);
        index.remove(key);
        return value;
    }

    /**
     * Returns the entry inserted just before {@code key}, or null when {@code key}
     * is not in the map or is the first entry
     */
    public Map.Entry<K, V> getEntry(K key)
    {
        if(contains(key))
        {
            Node<K, V> node = index.get(key);
            return node.prev;
        }
        else
        {
            return null;
        }

    }
}
