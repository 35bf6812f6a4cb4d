/*
 * CryptoException subtype that passes its message and cause straight to the parent constructor.
 */
package crypto.keywrap;

public class WrappedCryptoException
    extends CryptoException
{
    public WrappedCryptoException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
