/*
 * Mutable pair of a name and a count, null and 0 until set.
 */
package app.pairs;

public final class NamedCount {
    public int count;
    public String name;
}
