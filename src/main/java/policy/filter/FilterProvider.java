package policy.filter;

import v2.FilterContext;

public interface FilterProvider {
    /**
     * NoFilter's provider ignores both the context and the optional flag.
     */
    Filter createFilter(FilterContext filterContext, boolean optional);
}
