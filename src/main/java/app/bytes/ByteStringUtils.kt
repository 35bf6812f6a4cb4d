package app.bytes

import hex.toHex

fun ofBytes(vararg bytes: Byte): ByteString {
    // Zero arguments return ByteString.empty() instead of calling of with nothing.
    if (bytes.isEmpty()) return ByteString.empty()
    return ByteString.of(*bytes)
}

fun ByteString.toHexString(): String {
    return toByteArray().toHex()
}

fun ByteString.isEmpty(): Boolean {
    return this.size == 0
}
