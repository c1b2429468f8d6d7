package style

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.R
import skin.SkinConfig

/**
 * Image resources by index (target skins, boss heads and medals) and a visibility helper.
 */
object StyleResolver {

    /**
     * The image of a target skin: the APNG in res/raw for an animated skin (SkinConfig.skinStyles,
     * to be played by an APNGDrawable), the drawable icon_skinNNN for any other skin, and the plain
     * target for 0, a negative id or a skin without an image.
     */
    @JvmStatic
    @SuppressLint("DiscouragedApi")
    fun getStyleDrawable(context: Context, index: Int): Int {
        SkinConfig.skinStyles[index]?.let { return it }
        if (index <= 0) return R.drawable.float_target_inactive
        val res = context.resources.getIdentifier(String.format("icon_skin%03d", index), "drawable", context.packageName)
        return if (res != 0) res else R.drawable.float_target_inactive
    }

    /** The head of boss 1 to 3 (boss 4 has its own head image). */
    @JvmStatic
    fun bossHeadRes(bossId: Int): Int = when (bossId) {
        1 -> R.drawable.icon_boos_head_001
        2 -> R.drawable.icon_boos_head_002
        3 -> R.drawable.icon_boos_head_003
        else -> R.drawable.icon_boos_head_004
    }

    /** The medal awarded for beating boss 1 to 4. */
    @JvmStatic
    fun getMedalDrawable(bossId: Int): Int = when (bossId) {
        1 -> R.drawable.icon_boos_medal_001
        2 -> R.drawable.icon_boos_medal_002
        3 -> R.drawable.icon_boos_medal_003
        else -> R.drawable.icon_boos_medal_004
    }

    /** VISIBLE when visible, otherwise GONE. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
