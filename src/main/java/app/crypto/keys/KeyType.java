/*
 * Classifies keys as none, symmetric or asymmetric, carrying no data or behaviour.
 */
package app.crypto.keys;

public enum KeyType {
    NONE, SYMMETRIC, ASYMMETRIC
}
