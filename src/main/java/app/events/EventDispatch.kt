package app.events

import io.ktor.events.EventDefinition
import io.ktor.events.Events
import org.slf4j.Logger

/**
 * Sends an event, passing any exception thrown by its handlers to [logger] instead of propagating it
 */
fun <T> Events.dispatchSafely(definition: EventDefinition<T>, value: T, logger: Logger?) {
    try {
        raise(definition, value)
    } catch (e: Throwable) {
        logger?.error("Some handlers have thrown an exception", e)
    }
}
