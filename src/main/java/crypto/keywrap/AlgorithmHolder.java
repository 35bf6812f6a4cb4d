/*
 * Base class holding one algorithm value, set by its constructor and returned by getAlgorithm.
 */
package crypto.keywrap;

import lg.a_2;

public abstract class AlgorithmHolder
{
    public a_2 algorithm;

    public AlgorithmHolder(a_2 algorithm)
    {
        this.algorithm = algorithm;
    }

    public a_2 getAlgorithm()
    {
        return algorithm;
    }
}
