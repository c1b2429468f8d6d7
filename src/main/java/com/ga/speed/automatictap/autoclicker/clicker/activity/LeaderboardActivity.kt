package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding2.LeaderboardBinding
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity

/**
 * The bosses ranked by the damage dealt to them so far (full HP minus HP left), most first.
 */
class LeaderboardActivity : BaseViewBindActivity<LeaderboardBinding>() {

    override fun inflateBinding(): LeaderboardBinding = LeaderboardBinding.inflate(layoutInflater)

    override fun onReady() {
        (binding.inToolbar.titleView as TextView).text = getString(R.string.act_leaderboard_title)
        (binding.inToolbar.swipeStartHolder as ImageView).setOnClickListener { finish() }
        val names = mapOf(
            1 to R.string.text_ancient_dragon,
            2 to R.string.text_ice_elf_king,
            3 to R.string.text_fire_elf_king,
            4 to R.string.text_heavenly_master
        )
        val ranking = names.keys
            .map { bossId -> bossId to BossDetailsActivity.getBossMaxHp(bossId) - BossDetailsActivity.getRemainingHp(bossId) }
            .sortedByDescending { it.second }
        ranking.forEachIndexed { index, (bossId, damage) ->
            val row = TextView(this)
            row.text = getString(R.string.act_leaderboard_row, index + 1, getString(names.getValue(bossId)), damage)
            row.textSize = 16f
            row.setTextColor(getColor(R.color.black))
            row.setPadding(0, 16, 0, 16)
            binding.lineRanking.addView(
                row,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            )
        }
    }
}
