/*
 * Immutable snapshot of one purchases-update callback, time-stamped at creation by default.
 */
package billing.event

data class PurchasesUpdatedEvent(
    val responseCode: Int,
    val debugMessage: String?,
    val purchases: List<*>?,
    /** 事件时间戳，默认为当前时间 */
    val timeMs: Long = System.currentTimeMillis(),
)
