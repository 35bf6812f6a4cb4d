/*
 * Carries a single error message as the JSON body of a failed request.
 */
package files.model

data class ErrorResponse(
    val error: String
)
