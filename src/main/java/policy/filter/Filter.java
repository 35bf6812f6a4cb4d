/*
 * Tests whether an object passes, given an opaque filter request.
 */
package policy.filter;

public interface Filter {
    boolean accepts(Object obj, FilterRequest filterRequest);

    public interface FilterRequest {
    }
}
