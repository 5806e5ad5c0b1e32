package comparison;

/**
 * Orders two int values: negative when a comes first, zero when equal, positive when b comes
 * first.
 */
public interface Comparator2 {

    int compare(int a, int b);
}
