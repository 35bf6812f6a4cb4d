package app.language

/**
 * Data class đại diện cho một mục ngôn ngữ trong danh sách ngôn ngữ.
 * 
 * @param id Enum Language tương ứng
 * @param name Tên hiển thị của ngôn ngữ
 * @param resFlag ID tài nguyên drawable của icon cờ
 */
data class LanguageModel(
    val id: Language,
    val name: String,
    val resFlag: Int
)
