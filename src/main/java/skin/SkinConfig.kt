package skin

import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper

/**
 * The target skins: ids 0 until [SKIN_COUNT]; 0 is the plain default target. Which skins are
 * animated, which come from beating a boss and which need a VIP membership.
 */
object SkinConfig {
    const val SKIN_COUNT = 87

    /** Animated skins: skin id -> its APNG in res/raw. */
    @JvmField
    val skinStyles: Map<Int, Int> = mapOf(
        76 to R.raw.icon_skin076,
        77 to R.raw.icon_skin077,
        78 to R.raw.icon_skin078,
        79 to R.raw.icon_skin079,
        86 to R.raw.icon_skin086
    )

    /** Skins unlocked by beating a boss: skin id -> boss id. */
    @JvmField
    val challengeSkins: Map<Int, Int> = mapOf(63 to 1, 64 to 2, 65 to 3, 86 to 4)

    /** Skins for VIP members (ids from 40 on that no boss gives): skin id -> true. */
    @JvmField
    val memberSkins: Map<Int, Boolean> =
        (MEMBER_FROM until SKIN_COUNT).filter { it !in challengeSkins }.associateWith { true }

    private const val MEMBER_FROM = 40

    /** The skin the user picked for the targets (preference curSelectedSkinId). */
    @JvmStatic
    fun selectedSkinId(): Int = PreferenceHelper.getInstance().prefs.getInt("curSelectedSkinId", 0)
}
