package fetcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class KeyedFetchers
    implements Iterable
{

    public final Map fetchersByKey = new HashMap();

    public final List fetchers;

    /**
     * Wraps the list of byte streams fetchers.
     *
     * @param fetchers the list of byte streams fetchers.
     */
    public KeyedFetchers(Collection fetchers)
    {
        // Groups fetchers by getGroupKey using the key's equals and hashCode; within a group,
        // input order is kept.
        for (Iterator it = fetchers.iterator(); it.hasNext();)
        {
            BaseFetcher fetcher = (BaseFetcher)it.next();
            FetcherKey key = fetcher.getGroupKey();
            ArrayList keyedGroup = (ArrayList)fetchersByKey.get(key);
            if (keyedGroup == null)
            {
                keyedGroup = new ArrayList(1);
                fetchersByKey.put(key, keyedGroup);
            }
            keyedGroup.add(fetcher);
        }
        // Copied, so later changes to the passed collection do not affect this list.
        this.fetchers = new ArrayList(fetchers);
    }

    /**
     * Returns the list of encapsulated fetchers.
     *
     * @return the list of encapsulated fetchers
     */
    public Collection getFetchers()
    {
        // A fresh copy each call, so callers and iterator() cannot modify the stored list.
        return new ArrayList(fetchers);
    }

    @Override
    public Iterator iterator()
    {
        return getFetchers().iterator();
    }
}
