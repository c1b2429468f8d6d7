package ext

import app.util.AndroidUtils
import skin.SkinConfig
import style.StyleResolver

/**
 * The image of the skin that beating boss [this] unlocks (SkinConfig.challengeSkins); a boss
 * without a skin gives the plain target.
 */
fun Int.getBossSkinRes(): Int {
    val skinId = SkinConfig.challengeSkins.entries.firstOrNull { it.value == this }?.key ?: 0
    return StyleResolver.getStyleDrawable(AndroidUtils.getApplication(), skinId)
}
