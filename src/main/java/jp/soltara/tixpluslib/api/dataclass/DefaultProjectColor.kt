package jp.soltara.tixpluslib.api.dataclass

/**
 * Colours used when the project defines none; codes are RRGGBB without '#'.
 */
enum class DefaultProjectColor(val code: String) {
    BACKGROUND("333333"), TEXT("FFFFFF")
}
