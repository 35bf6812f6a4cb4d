/*
 * Within package collect this name shadows java.lang.Comparable for unqualified use.
 */
package collect;

public interface Comparable {
    boolean sameAs(Extensible a, Extensible b);
}
