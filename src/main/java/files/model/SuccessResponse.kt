package files.model

data class SuccessResponse(
    val message: String
)
