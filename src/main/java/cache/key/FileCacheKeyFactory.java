/*
 * Builds Coil cache keys for File inputs from the file path, optionally followed by the file's
 * modification time.
 */
package cache.key;

import java.io.File;

import coil.key.Keyer;
import coil.request.Options;

public final class FileCacheKeyFactory implements Keyer {

    public final boolean includeModifiedTime;

    public FileCacheKeyFactory(boolean includeModifiedTime) {
        this.includeModifiedTime = includeModifiedTime;
    }

    @Override
    public String key(Object sourceInput, Options options) {
        // An input that is not a File fails the cast with ClassCastException.
        return buildKey((File) sourceInput, options);
    }

    public String buildKey(File file, Options options) {
        if (includeModifiedTime) {
            // For example, path p modified at 1234 gives "p:1234", so rewriting the file yields a
            // new key.
            return file.getPath() + ":" + file.lastModified();
        }
        return file.getPath();
    }
}
