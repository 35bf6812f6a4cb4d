package crypto.keywrap;

/**
 * Exception that keeps its cause in its own field.
 */
public class CryptoException
    extends Exception
{
    public Throwable cause;

    public CryptoException(String msg, Throwable cause)
    {
        super(msg);
        this.cause = cause;
    }

    /**
     * The cause comes from the field, because super receives only the message.
     */
    @Override
    public Throwable getCause()
    {
        return this.cause;
    }
}
