package app.bytes

import okio.ByteString

fun ofBytes(vararg bytes: Byte): ByteString {
    // Zero arguments return ByteString.EMPTY instead of calling of with nothing.
    if (bytes.isEmpty()) return ByteString.EMPTY
    return ByteString.of(*bytes)
}

fun ByteString.toHexString(): String {
    return toByteArray().toHexString()
}

fun ByteString.isEmpty(): Boolean {
    return this.size == 0
}
