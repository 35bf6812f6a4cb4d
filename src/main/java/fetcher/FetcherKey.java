/*
 * An abstract selector that carries a priority fixed at construction.
 */
package fetcher;

import common.Selector;

public abstract class FetcherKey
    implements Selector
{
    public final int priority;

    public FetcherKey(int priority)
    {
        this.priority = priority;
    }

}
