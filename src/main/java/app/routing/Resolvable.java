package app.routing;

import mb.l_2;

public interface Resolvable {

    y8.a_2 getKey();

    /**
     * Resolution gets a context and a block; getKey identifies the binding.
     */
    Object resolve(g9.d context, l_2 block);
}
