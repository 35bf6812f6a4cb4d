package fetcher;

import java.io.IOException;

import x509.AlgorithmIdentifier;

public abstract class BaseFetcher
{
    public AlgorithmIdentifier primaryUrl;
    public AlgorithmIdentifier fallbackUrl;
    public ContentSource connection;
    public FetcherKey groupKey;
    public StreamDecoder response;

    /**
     * The options argument is accepted but not stored.
     */
    public BaseFetcher(AlgorithmIdentifier primaryUrl, AlgorithmIdentifier fallbackUrl, ContentSource connection, FetchOptions options)
    {
        this.primaryUrl = primaryUrl;
        this.fallbackUrl = fallbackUrl;
        this.connection = connection;
    }

    /**
     * Return the decoder used to read the data for the given request.
     *
     * @return the decoder.
     * @throws FetchException
     */
    abstract public StreamDecoder fetch(FetchRequest request)
        throws FetchException;

    public byte[] fetchBytes(FetchRequest request)
        throws FetchException
    {
        try
        {
            // Reads the whole stream into memory; an IOException is rethrown as FetchException
            // keeping the cause.
            return StreamUtils.toByteArray(fetchStream(request).getContentStream());
        }
        catch (IOException e)
        {
            throw new FetchException("unable to parse internal stream: " + e.getMessage(), e);
        }
    }

    /**
     * Return an InputStream representing the data.
     *
     * @param request the request info.
     * @return the InputStream
     * @throws FetchException
     */
    public TypedStream fetchStream(FetchRequest request)
        throws FetchException
    {
        // fetch must run before the connection's stream is decoded. Each call overwrites response
        // with the latest decoder.
        response = fetch(request);
        // The content type is taken from the connection, not from the decoder.
        return new TypedStream(connection.getContentType(), response.decode(connection.getInputStream()));
    }

    /**
     * The key this fetcher is grouped under.
     *
     * @return The Key.
     */
    public FetcherKey getGroupKey()
    {
        return groupKey;
    }

}
