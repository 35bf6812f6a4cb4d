package app.events

import logging.Logger

/**
 * Sends an event, passing any exception thrown by its handlers to [logger] instead of propagating it
 */
fun EventDispatcher.dispatchSafely(definition: EventDefinition<*, *>, value: Any?, logger: Logger?) {
    try {
        dispatch(definition, value)
    } catch (e: Throwable) {
        logger?.error("Some handlers have thrown an exception", e)
    }
}
