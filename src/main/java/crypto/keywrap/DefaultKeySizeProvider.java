/*
 * Maps algorithm identifiers to key sizes in bits through a table filled once in a static
 * initializer and then wrapped read-only. getKeySize passes algID.l() to lookupKeySize, and an
 * unknown identifier gives -1. One shared instance is exposed for callers that need no other
 * table.
 */
package crypto.keywrap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lg.a_2;
import uf.v_2;

public class DefaultKeySizeProvider
    implements KeySizeProvider
{
    /**
     * Default instance.
     */
    public static final KeySizeProvider instance = new DefaultKeySizeProvider();

    // key sizes in bits, by algorithm OID
    public static final Map keySizes;

    static
    {
        Map ks = new HashMap();

        // This is the only entry keyed by an object built from a dotted string; the rest are keyed
        // by static fields of other classes.
        ks.put(new v_2("1.2.840.113533.7.66.10"), yg.b_2.a(128));
        ks.put(fg.a_2.D, yg.b_2.a(192));
        ks.put(fg.a_2.S1, yg.b_2.a(192));

        ks.put(fg.a_2.y, yg.b_2.a(64));
        ks.put(fg.a_2.w, yg.b_2.a(64));

        ks.put(cg.a_2.y, yg.b_2.a(128));
        ks.put(cg.a_2.G, yg.b_2.a(192));
        ks.put(cg.a_2.O, yg.b_2.a(256));
        ks.put(cg.a_2.C, yg.b_2.a(128));
        ks.put(cg.a_2.K, yg.b_2.a(192));
        ks.put(cg.a_2.S, yg.b_2.a(256));
        ks.put(cg.a_2.D, yg.b_2.a(128));
        ks.put(cg.a_2.L, yg.b_2.a(192));
        ks.put(cg.a_2.T, yg.b_2.a(256));
        ks.put(cg.a_2.B, yg.b_2.a(128));
        ks.put(cg.a_2.J, yg.b_2.a(192));
        ks.put(cg.a_2.R, yg.b_2.a(256));
        ks.put(cg.a_2.E, yg.b_2.a(128));
        ks.put(cg.a_2.M, yg.b_2.a(192));
        ks.put(cg.a_2.U, yg.b_2.a(256));

        ks.put(dg.a_2.a, yg.b_2.a(128));
        ks.put(dg.a_2.b, yg.b_2.a(192));
        ks.put(dg.a_2.c, yg.b_2.a(256));
        ks.put(dg.a_2.d, yg.b_2.a(128));
        ks.put(dg.a_2.e, yg.b_2.a(192));
        ks.put(dg.a_2.f, yg.b_2.a(256));
        ks.put(bg.a_2.a, yg.b_2.a(128));

        ks.put(eg.a_2.e, yg.b_2.a(64));
        ks.put(xf.a_2.f, yg.b_2.a(256));

        // After wrapping, any write through keySizes throws UnsupportedOperationException, and the
        // mutable ks is not kept anywhere else.
        keySizes = Collections.unmodifiableMap(ks);
    }

    @Override
    public int getKeySize(a_2 algID)
    {
        // A null algID throws NullPointerException here; the keyResult > 0 test also turns a zero
        // or negative stored size into -1.
        int keyResult = lookupKeySize(algID.l());

        if (keyResult > 0)
        {
            return keyResult;
        }

        return -1;
    }

    public int lookupKeySize(v_2 algorithm)
    {
        // The map is raw, so the value is cast; a missing key yields null, which becomes -1 below.
        Integer res = (Integer)keySizes.get(algorithm);
        if (res != null)
        {
            return res;
        }

        return -1;
    }
}
