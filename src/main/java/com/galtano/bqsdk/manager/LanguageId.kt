package com.galtano.bqsdk.manager

/**
 * The app's languages; code is the ISO 639-1 language code used to build the Locale.
 */
enum class LanguageId(val code: String) {
    ENGLISH("en"),
    PORTUGUESE("pt"),
    FRENCH("fr"),
    SPANISH("es"),
    TURKISH("tr"),
    JAPANESE("ja"),
    KOREAN("ko"),
    INDONESIAN("id"),
    HINDI("hi"),
    GERMANY("de"),
    /**
     * Codes carry no region or script, so zh cannot tell Simplified from Traditional.
     */
    CHINESE("zh"),
    RUSSIAN("ru"),
    ITALIAN("it"),
    NORWEGIAN("no"),
    FINNISH("fi"),
    VIETNAMESE("vi")
}
