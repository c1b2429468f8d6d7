package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.widget.TextView
import app.binding2.ChallengeSetBinding
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.setDebouncedClick

/**
 * The boss list of the challenge mini-game: a row per boss with its state, and the leaderboard.
 */
class ChallengeSetActivity : BaseViewBindActivity<ChallengeSetBinding>() {

    override fun inflateBinding(): ChallengeSetBinding = ChallengeSetBinding.inflate(layoutInflater)

    override fun onReady() {
        setDebouncedClick(binding.ivBack, ChallengeSetClickHandler2(this, 2))
        setDebouncedClick(binding.ivLeaderboard, ChallengeSetClickHandler(this, 0))
        setDebouncedClick(binding.rlBoss1, ChallengeSetClickHandler2(this, 0))
        setDebouncedClick(binding.rlBoss2, ChallengeSetClickHandler(this, 1))
        setDebouncedClick(binding.rlBoss3, ChallengeSetClickHandler2(this, 1))
        setDebouncedClick(binding.rlBoss4, ChallengeSetClickHandler(this, 2))
    }

    /**
     * The states are read again on every return from a fight.
     */
    override fun onResume() {
        super.onResume()
        showState(binding.tvBoss1Status, 1)
        showState(binding.tvBoss2Status, 2)
        showState(binding.tvBoss3Status, 3)
        showState(binding.tvBoss4Status, 4)
    }

    private fun showState(view: TextView, bossId: Int) {
        view.text = when (BossDetailsActivity.getChallengeStatus(bossId)) {
            20 -> getString(R.string.act_boss_state_killed)
            10 -> getString(R.string.act_boss_state_fighting, BossDetailsActivity.getRemainingHp(bossId))
            else -> getString(R.string.act_boss_state_new)
        }
    }
}
