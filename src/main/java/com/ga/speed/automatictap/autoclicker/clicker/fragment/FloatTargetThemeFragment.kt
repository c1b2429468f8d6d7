/*
 * Shows 87 skins in a four-column grid and previews the chosen one on three sample targets: click,
 * swipe start and swipe end. initViews saves the current skin id, then builds the list on an IO
 * coroutine, giving each skin an unlock type and an unlocked flag. It sorts the list, and back on
 * the main thread it submits the list, marks the saved skin and previews it. lastSkinId and
 * selectedSkin together give selectedSkinId. Grid taps and the confirm button go to
 * ItemClickHandler and ViewClickHandler, which are given this fragment. Lifecycle callbacks pause,
 * resume or release skin animations on the visible cells and the three previews.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.UnlockType
import com.ga.speed.automatictap.autoclicker.clicker.activity.ItemClickHandler
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindFragment
import com.ga.speed.automatictap.autoclicker.clicker.model.SkinModel
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.ga.speed.automatictap.autoclicker.clicker.views.GASkinImageView
import com.lorrofen.okads.admob.AdUtils
import app.adapter.SkinAdapter
import app.adapters.CallbackAdapter
import app.adapters.TaggedDispatcher
import skin.SkinConfig
import app.binding2.FloatTargetThemeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FloatTargetThemeFragment : BaseViewBindFragment<FloatTargetThemeBinding>() {

    var skinAdapter: SkinAdapter? = null
    /**
     * Skin id saved when initViews ran; selectedSkinId falls back to it while selectedSkin is
     * null.
     */
    var lastSkinId = 0
    var selectedSkin: SkinModel? = null

    /**
     * The skin the confirm button applies: the tapped one, else the one saved when the page
     * opened (lastSkinId).
     */
    val selectedSkinId: Int
        get() = selectedSkin?.skinId ?: lastSkinId

    /**
     * Both launchers are registered as the fragment is constructed, since
     * registerForActivityResult must be called before the fragment is created.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TaggedDispatcher(this, 8)::onActivityResult)
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackAdapter(this, 3))

    override fun onDestroyView() {
        // If the cast fails, both ends become 0 and only position 0 is tried. With nothing
        // visible, both ends are RecyclerView.NO_POSITION (-1), and the single lookup at -1 finds
        // no holder.
        val lm = binding.rvSkin.layoutManager as? LinearLayoutManager
        val first = lm?.findFirstVisibleItemPosition() ?: 0
        val last = lm?.findLastVisibleItemPosition() ?: 0

        // Only visible cells are visited, so holders cached off screen are not released here.
        for (i in first..last) {
            (binding.rvSkin.findViewHolderForAdapterPosition(i) as? QuickViewHolder)?.let { holder ->
                holder.itemView.findViewById<GASkinImageView>(R.id.skinView)?.releaseSkinAnimation()
            }
        }

        binding.click.releaseSkinAnimation()
        binding.swipeStart.releaseSkinAnimation()
        binding.swipeEnd.releaseSkinAnimation()

        super.onDestroyView()
    }

    /**
     * Pausing happens before super.onPause, and onResume resumes only after super.onResume, so the
     * two callbacks mirror each other.
     */
    override fun onPause() {
        stopAnimations()
        binding.click.skinDrawable?.pause()
        binding.swipeStart.skinDrawable?.pause()
        binding.swipeEnd.skinDrawable?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        startAnimations()
        binding.click.skinDrawable?.resume()
        binding.swipeStart.skinDrawable?.resume()
        binding.swipeEnd.skinDrawable?.resume()
    }

    override fun createBinding(inflater: LayoutInflater): FloatTargetThemeBinding =
        FloatTargetThemeBinding.inflate(layoutInflater)

    override fun initViews() {
        lastSkinId = SkinConfig.selectedSkinId()
        binding.rvSkin.layoutManager = context?.let { QuickGridLayoutManager(it, 4) }
        binding.rvSkin.itemAnimator = null
        // selectedPosition starts at -1 and is replaced by updateSelection once the list arrives.
        skinAdapter = SkinAdapter().apply { selectedPosition = -1 }
        binding.rvSkin.setHasFixedSize(true)

        // The cache size equals the 87 skins, so every bound cell can stay cached.
        binding.rvSkin.setItemViewCacheSize(87)
        binding.rvSkin.adapter = skinAdapter
        // Because lifecycleScope is tied to the fragment, this load is cancelled if the fragment
        // is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            val memberIds = SkinConfig.memberSkins
            val skins = mutableListOf<SkinModel>()
            for (i in 0 until 87) {
                val item = SkinModel().apply {
                    skinId = i
                    select = i == SkinConfig.selectedSkinId()
                    // Challenge is checked first, so an id in both maps counts as CHALLENGE.
                    unlockType = when {
                        SkinConfig.challengeSkins.keys.contains(i) -> UnlockType.CHALLENGE
                        memberIds.containsKey(i) -> UnlockType.MEMBER
                        else -> UnlockType.NULL
                    }
                    // Challenge skins have their own unlock flags; member skins need one of the ad-lib flags.
                    unlock = if (SkinConfig.challengeSkins.keys.contains(i)) {
                        // The map covers only 63, 64, 65 and 86, so any other challenge id looks
                        // up null and becomes false. When the flag for 63 was never saved, it
                        // reads as unlocked if curChallengeStatus is 20.
                        mapOf(
                            63 to PreferenceHelper.instance().prefs.getBoolean("isBoos1SkinUnlocked", PreferenceHelper.instance().prefs.getInt("curChallengeStatus", 0) == 20),
                            64 to PreferenceHelper.instance().prefs.getBoolean("isBoos2SkinUnlocked", false),
                            65 to PreferenceHelper.instance().prefs.getBoolean("isBoos3SkinUnlocked", false),
                            86 to PreferenceHelper.instance().prefs.getBoolean("isBoos4SkinUnlocked", false),
                        )[i] ?: false
                    } else !memberIds.containsKey(i) || AdUtils.hasSubscription || AdUtils.hasPurchase

                    // Non-challenge skins get boosId 0.
                    boosId = SkinConfig.challengeSkins[i] ?: 0
                }
                skins.add(item)
            }
            // False sorts before true, so unlocked skins come first, each group by id. For
            // example, 3 locked, 5 unlocked and 1 unlocked order as 1, 5, 3.
            val sortedSkins = skins.sortedWith(compareBy({ !it.unlock }, { it.skinId })).toMutableList()
            // Adapter and view updates must run on the main thread.
            withContext(Dispatchers.Main) {
                skinAdapter?.submitList(sortedSkins)
                // Selection and preview read the live saved id, not lastSkinId, so they match what
                // was stored when loading ended.
                skinAdapter?.updateSelection(SkinConfig.selectedSkinId())
                binding.proLoading.visibility = View.GONE
                applySkinImage(SkinConfig.selectedSkinId())
            }
        }
        binding.rvSkin.addOnScrollListener(ScrollStateListener(this))

        skinAdapter?.setOnItemClickListener(ItemClickHandler(this, 3))

        binding.tvConfirm.setOnClickListener(ViewClickHandler(this, 3))
    }

    /**
     * Only drawables of visible cells are paused, and startAnimations resumes the same range.
     */
    fun stopAnimations() {
        val lm = binding.rvSkin.layoutManager as? LinearLayoutManager
        val first = lm?.findFirstVisibleItemPosition() ?: 0
        val last = lm?.findLastVisibleItemPosition() ?: 0

        for (i in first..last) {
            (binding.rvSkin.findViewHolderForAdapterPosition(i) as? QuickViewHolder)?.let { holder ->
                holder.itemView.findViewById<GASkinImageView>(R.id.skinView)?.skinDrawable?.pause()
            }
        }
    }

    fun startAnimations() {
        val lm = binding.rvSkin.layoutManager as? LinearLayoutManager
        val first = lm?.findFirstVisibleItemPosition() ?: 0
        val last = lm?.findLastVisibleItemPosition() ?: 0

        for (i in first..last) {
            (binding.rvSkin.findViewHolderForAdapterPosition(i) as? QuickViewHolder)?.let { holder ->
                holder.itemView.findViewById<GASkinImageView>(R.id.skinView)?.skinDrawable?.resume()
            }
        }
    }

    fun updateBuyButton(id: Int) {
        // If the saved skin is 12, passing 12 dims and disables confirm, while any other id
        // enables it at full opacity.
        if (SkinConfig.selectedSkinId() == id) {
            binding.tvConfirm.setAlpha(0.5f)
            binding.tvConfirm.setEnabled(false)
        } else {
            binding.tvConfirm.setAlpha(1f)
            binding.tvConfirm.setEnabled(true)
        }
    }

    /**
     * This is called with the saved id after loading, so confirm starts disabled until a different
     * skin is previewed.
     */
    fun applySkinImage(id: Int) {
        binding.click.setSkinImage(id)
        binding.swipeStart.setSkinImage(id)
        binding.swipeEnd.setSkinImage(id)
        updateBuyButton(id)
    }
}
