/*
 * Base class holding an algorithm value and a parameters object, both set by the constructor; only
 * parameters has a getter here.
 */
package crypto.keywrap;

import lg.a_2;

public abstract class ParameterHolder
{
    public a_2 algorithm;
    public Object parameters;

    public ParameterHolder(a_2 algorithm, Object parameters)
    {
        this.algorithm = algorithm;
        this.parameters = parameters;
    }

    public Object getParameters()
    {
        return parameters;
    }
}
