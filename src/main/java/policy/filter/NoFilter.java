/*
 * A filter that accepts every object; its DefaultFilterProvider returns the shared instance for
 * any data source and optional flag.
 */
package policy.filter;

import com.bumptech.glide.load.DataSource;

public class NoFilter implements Filter {
    public static final NoFilter instance = new NoFilter();
    /**
     * Shared provider returned by getDefaultProvider; it never creates a new filter.
     */
    public static final FilterProvider defaultProvider = new DefaultFilterProvider();

    @Override
    public boolean accepts(Object element, FilterRequest request) {
        // Accepts every element, whatever the request.
        return true;
    }

    public static FilterProvider getDefaultProvider() {
        return defaultProvider;
    }

    public static class DefaultFilterProvider implements FilterProvider {
        @Override
        public Filter createFilter(DataSource context, boolean optional) {
            return NoFilter.instance;
        }
    }
}
