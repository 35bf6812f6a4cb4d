/*
 * Creates a Filter from a Glide DataSource and an optional flag.
 */
package policy.filter;

import com.bumptech.glide.load.DataSource;

public interface FilterProvider {
    Filter createFilter(DataSource filterContext, boolean optional);
}
