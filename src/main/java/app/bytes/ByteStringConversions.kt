/*
 * Decodes a ByteString's bytes into text using the given charset.
 */
package app.bytes

import java.nio.charset.Charset
import okio.ByteString

fun ByteString.decode(charset: Charset): String = String(this.toByteArray(), charset)
