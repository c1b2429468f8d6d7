/*
 * Shows a bottom-sheet rating dialog with five tappable stars, an emoji header and a rate button
 * whose state follows the chosen rating. onCreateView inflates the layout and wraps its required
 * children in a DialogCommentsBinding, and onViewCreated starts the rating-0 emoji and wires click
 * listeners that carry this fragment and an index. Star taps go through selectStar, which updates
 * the star images, the toggle flags and rating, then calls updateRatingUi to pick the emoji,
 * title, description and button state from arrays indexed by rating. These methods dereference
 * binding with !!, so they must run between onCreateView and onDestroyView, which clears it.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import anim.AnimationHelper
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ga.speed.automatictap.autoclicker.clicker.R
import app.binding2.DialogCommentsBinding
import kotlinx.coroutines.launch

class RateDialogFragment : BottomSheetDialogFragment() {

    /**
     * After selectStar returns, at most one of the five flags is true, and it marks the highest
     * lit star, so a second tap on that star is treated as a step down.
     */
    var star1Toggled = false
    var star2Toggled = false
    var star3Toggled = false
    var star4Toggled = false
    var star5Toggled = false

    /**
     * Set in onCreateView and cleared in onDestroyView; every UI method here uses !!, so a call
     * outside that window throws NullPointerException.
     */
    var binding: DialogCommentsBinding? = null
    /**
     * Current star count, 0 to 5; it indexes the emoji, animation, title and description arrays,
     * so a value outside that range would throw ArrayIndexOutOfBoundsException.
     */
    var rating = 0

    /**
     * When true, onCreateView blocks cancelling the dialog by back press or outside touch; when
     * false, onViewCreated shows the close icon instead.
     */
    @JvmField
    var cancelable = true

    /**
     * Static emoji per rating, indexed 0 to 5, shown on API 27 and below, where the Lottie header
     * is not played.
     */
    val emojiDrawables = arrayOf(
        R.drawable.icon_rate_emoji_0,
        R.drawable.icon_rate_emoji_1,
        R.drawable.icon_rate_emoji_2,
        R.drawable.icon_rate_emoji_3,
        R.drawable.icon_rate_emoji_4,
        R.drawable.icon_rate_emoji_5
    )

    /**
     * Lottie asset names per rating; index 0, the unrated state, loads the same file as rating 3.
     */
    val lottieFiles = arrayOf(
        "anim_rate_emoji_3.json",
        "anim_rate_emoji_1.json",
        "anim_rate_emoji_2.json",
        "anim_rate_emoji_3.json",
        "anim_rate_emoji_4.json",
        "anim_rate_emoji_5.json"
    )

    /**
     * Titles by rating: 0 gets title1, 1 to 3 share title2, and 4 and 5 share title3.
     */
    val titleTexts = arrayOf(
        R.string.text_rating_title1,
        R.string.text_rating_title2,
        R.string.text_rating_title2,
        R.string.text_rating_title2,
        R.string.text_rating_title3,
        R.string.text_rating_title3
    )

    /**
     * Descriptions follow the same 0, 1 to 3, 4 to 5 grouping as the titles.
     */
    val descTexts = arrayOf(
        R.string.text_rating_desc1,
        R.string.text_rate_desc2,
        R.string.text_rate_desc2,
        R.string.text_rate_desc2,
        R.string.text_rate_desc3,
        R.string.text_rate_desc3
    )

    /**
     * Shared AnimationHelper taken in init; onDestroyView treats a non-null value as the cue to
     * cancel the helper's static animation, then drops it.
     */
    var animHelper: AnimationHelper? = null
    /**
     * While true, tapping an unlit star lights it and moves the toggle flag but leaves rating
     * unchanged; tapping the lit star still lowers rating.
     */
    var initialState = true

    /**
     * Handles a tap on star 1 to 5; any other position does nothing. Tapping an unlit star lights
     * it and every star below it and unlights those above. Tapping the star whose flag is set
     * unlights it, lowers rating by one and moves the flag one star down. Example: with rating 3
     * and star3Toggled, tapping star 3 gives rating 2 with stars 1 and 2 lit and star2Toggled
     * true. Each branch ends in updateRatingUi, so the header and button follow the new rating.
     */
    fun selectStar(starPosition: Int) {
        // New toggle state of the tapped star; cleared when an already selected star is tapped again
        var selected = true
        if (starPosition == 1) {
            if (!star1Toggled) {
                binding!!.ivStar1.setImageResource(R.drawable.icon_rate_star_select)
                if (!initialState) {
                    rating = 1
                }
            } else {
                binding!!.ivStar1.setImageResource(R.drawable.icon_rate_star_no_select)
                // Unlighting star 1 leaves every flag false and rating 0, the unrated state.
                rating = 0
                selected = false
            }
            star1Toggled = selected
            binding!!.ivStar2.setImageResource(R.drawable.icon_rate_star_no_select)
            binding!!.ivStar3.setImageResource(R.drawable.icon_rate_star_no_select)
            binding!!.ivStar4.setImageResource(R.drawable.icon_rate_star_no_select)
            if (!initialState) {
                binding!!.ivStar5.setImageResource(R.drawable.icon_rate_star_no_select)
            } else {
                binding!!.ivStar5.setImageResource(R.drawable.icon_rate_star_no_select)
            }
            star2Toggled = false
            star3Toggled = false
            star4Toggled = false
            star5Toggled = false
            updateRatingUi()
        } else if (starPosition == 2) {
            if (!star2Toggled) {
                binding!!.ivStar2.setImageResource(R.drawable.icon_rate_star_select)
                if (!initialState) {
                    rating = 2
                }
                star1Toggled = false
            } else {
                binding!!.ivStar2.setImageResource(R.drawable.icon_rate_star_no_select)
                // Stepping down from 2 keeps star 1 lit and hands it the flag, so one more tap on
                // star 1 clears the rating to 0.
                rating = 1
                star1Toggled = true
                selected = false
            }
            star2Toggled = selected
            binding!!.ivStar1.setImageResource(R.drawable.icon_rate_star_select)
            binding!!.ivStar3.setImageResource(R.drawable.icon_rate_star_no_select)
            binding!!.ivStar4.setImageResource(R.drawable.icon_rate_star_no_select)
            if (!initialState) {
                binding!!.ivStar5.setImageResource(R.drawable.icon_rate_star_no_select)
            } else {
                binding!!.ivStar5.setImageResource(R.drawable.icon_rate_star_no_select)
            }
            star3Toggled = false
            star4Toggled = false
            star5Toggled = false
            updateRatingUi()
        } else if (starPosition == 3) {
            if (!star3Toggled) {
                binding!!.ivStar3.setImageResource(R.drawable.icon_rate_star_select)
                if (!initialState) {
                    rating = 3
                }
                star2Toggled = false
            } else {
                binding!!.ivStar3.setImageResource(R.drawable.icon_rate_star_no_select)
                rating = 2
                star2Toggled = true
                selected = false
            }
            star3Toggled = selected
            binding!!.ivStar1.setImageResource(R.drawable.icon_rate_star_select)
            binding!!.ivStar2.setImageResource(R.drawable.icon_rate_star_select)
            binding!!.ivStar4.setImageResource(R.drawable.icon_rate_star_no_select)
            if (!initialState) {
                binding!!.ivStar5.setImageResource(R.drawable.icon_rate_star_no_select)
            } else {
                binding!!.ivStar5.setImageResource(R.drawable.icon_rate_star_no_select)
            }
            star1Toggled = false
            star4Toggled = false
            star5Toggled = false
            updateRatingUi()
        } else if (starPosition == 4) {
            if (!star4Toggled) {
                binding!!.ivStar4.setImageResource(R.drawable.icon_rate_star_select)
                if (!initialState) {
                    rating = 4
                }
                star3Toggled = false
            } else {
                binding!!.ivStar4.setImageResource(R.drawable.icon_rate_star_no_select)
                rating = 3
                star3Toggled = true
                selected = false
            }
            star4Toggled = selected
            binding!!.ivStar1.setImageResource(R.drawable.icon_rate_star_select)
            binding!!.ivStar2.setImageResource(R.drawable.icon_rate_star_select)
            binding!!.ivStar3.setImageResource(R.drawable.icon_rate_star_select)
            if (!initialState) {
                binding!!.ivStar5.setImageResource(R.drawable.icon_rate_star_no_select)
            } else {
                binding!!.ivStar5.setImageResource(R.drawable.icon_rate_star_no_select)
            }
            star1Toggled = false
            star2Toggled = false
            star5Toggled = false
            updateRatingUi()
        } else if (starPosition == 5) {
            if (!star5Toggled) {
                binding!!.ivStar5.setImageResource(R.drawable.icon_rate_star_select)
                if (!initialState) {
                    rating = 5
                }
                star4Toggled = false
            } else {
                binding!!.ivStar5.setImageResource(R.drawable.icon_rate_star_no_select)
                rating = 4
                star4Toggled = true
                selected = false
            }
            star5Toggled = selected
            binding!!.ivStar1.setImageResource(R.drawable.icon_rate_star_select)
            binding!!.ivStar2.setImageResource(R.drawable.icon_rate_star_select)
            binding!!.ivStar3.setImageResource(R.drawable.icon_rate_star_select)
            binding!!.ivStar4.setImageResource(R.drawable.icon_rate_star_select)
            star1Toggled = false
            star2Toggled = false
            star3Toggled = false
            updateRatingUi()
        }
    }

    /**
     * Renders the header, texts and button for the current rating: the static emoji drawable on
     * API 27 and below, otherwise the looping Lottie animation. Example: rating 5 enables the
     * button at full opacity with the Google rating text, rating 3 uses the plain star-rating
     * text, and rating 0 disables it at 30% opacity and shows viewNoComments.
     */
    fun updateRatingUi() {
        if (Build.VERSION.SDK_INT <= 27) {
            binding!!.ivTopImage.visibility = View.VISIBLE
            binding!!.ivTopImage.setImageResource(emojiDrawables[rating])
        } else {
            playEmojiAnimation(rating)
        }
        binding!!.tvStarTitle.setText(titleTexts[rating])
        binding!!.tvStarDesc.setText(descTexts[rating])
        if (rating > 0) {
            binding!!.tvRating.isEnabled = true
            binding!!.tvRating.alpha = 1.0f
            binding!!.viewNoComments.visibility = View.INVISIBLE
            if (rating <= 4) {
                binding!!.tvRating.setText(getString(R.string.text_star_rating))
            } else {
                binding!!.tvRating.setText(getString(R.string.text_google_star_rating))
            }
        } else {
            binding!!.tvRating.isEnabled = false
            binding!!.tvRating.alpha = 0.3f
            binding!!.viewNoComments.visibility = View.VISIBLE
            // In the unrated state star 5 gets the outline drawable rather than the plain
            // unselected one.
            binding!!.ivStar5.setImageResource(R.drawable.icon_rate_star_no_select_line)
        }
    }

    /**
     * On API 27 and below this shows emoji 0 whatever the rating and returns. Otherwise it stops
     * and clears the current playback before loading the asset for rating, so the previous emoji
     * does not keep running, and a repeat count of -1 loops the new one without end.
     */
    fun playEmojiAnimation(rating: Int) {
        if (Build.VERSION.SDK_INT <= 27) {
            binding?.ivTopImage?.visibility = View.VISIBLE
            binding?.ivTopImage?.setImageResource(this.emojiDrawables[0])
            return
        }
        binding!!.lottieAnim.cancelAnimation()
        binding!!.lottieAnim.clearAnimation()
        binding!!.lottieAnim.visibility = View.VISIBLE
        binding!!.lottieAnim.setAnimation(lottieFiles[rating])
        binding!!.lottieAnim.setRepeatCount(-1)
        binding!!.lottieAnim.playAnimation()
    }


    /**
     * Runs at construction, before any view exists: creates the shared AnimationHelper singleton
     * if none is set yet and keeps a reference to it.
     */
    init {
        if (AnimationHelper.instance == null) {
            AnimationHelper.instance = AnimationHelper()
        }
        animHelper = AnimationHelper.instance
        initialState = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so the BottomSheetDialog theme is
        // applied here in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (cancelable) {
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        }
        dialog?.setOnKeyListener(BackKeyListener(1))
        // Inflated with no parent, so the returned root is attached by the dialog rather than by
        // this call.
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_comments_layout, null, false)

        // Every child of the layout is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(inflate, id)
                ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))

        val ivClose: ImageView = requireChild(R.id.ivClose)
        val ivShining: ImageView = requireChild(R.id.ivShining)
        val ivStar1: ImageView = requireChild(R.id.ivStar1)
        val ivStar2: ImageView = requireChild(R.id.ivStar2)
        val ivStar3: ImageView = requireChild(R.id.ivStar3)
        val ivStar4: ImageView = requireChild(R.id.ivStar4)
        val ivStar5: ImageView = requireChild(R.id.ivStar5)
        val ivTopImage: ImageView = requireChild(R.id.ivTopImage)
        val lineTip: LinearLayout = requireChild(R.id.lineTip)
        val lottieAnim: LottieAnimationView = requireChild(R.id.lottieAnim)
        val tvRating: TextView = requireChild(R.id.tvRating)
        val tvStarDesc: TextView = requireChild(R.id.tvStarDesc)
        val tvStarTitle: TextView = requireChild(R.id.tvStarTitle)
        val viewNoComments: View = requireChild(R.id.viewNoComments)
        val contentLayout: LinearLayout = requireChild(R.id.contentLayout)
        val actionLayout: LinearLayout = requireChild(R.id.actionLayout)
        val guideLayout: LinearLayout = requireChild(R.id.guideLayout)
        // The layout root must be a RelativeLayout; any other root type makes this cast throw
        // ClassCastException.
        val frameLayout = inflate as RelativeLayout
        // Arguments are positional, so their order must match the DialogCommentsBinding
        // constructor.
        this.binding = DialogCommentsBinding(
            frameLayout,
            ivClose,
            ivShining,
            ivStar1,
            ivStar2,
            ivStar3,
            ivStar4,
            ivStar5,
            ivTopImage,
            lineTip,
            lottieAnim,
            tvRating,
            tvStarDesc,
            tvStarTitle,
            viewNoComments,
            contentLayout,
            actionLayout,
            guideLayout,
        )
        return frameLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After the first teardown animHelper is null, so if this instance builds a new view
        // later, its teardown skips cancelling the static animation.
        animHelper?.let {
            AnimationHelper.animation?.let { animation ->
                animation.cancel()
                AnimationHelper.animation = null
            }
            animHelper = null
        }
        // Cleared last, after the animation is stopped; any later UI call on this fragment would
        // throw.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (!cancelable) {
            binding!!.ivClose.visibility = View.VISIBLE
        }
        // Starts the unrated emoji before any tap, while rating is still 0.
        this.playEmojiAnimation(0)
        // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment's lifecycle
        // is destroyed.
        lifecycleScope.launch { initFirstAnimationContinuation() }
        // Indexes repeat across the two listener classes: star 1 and star 2 both use index 0, one
        // under each class, so a listener is identified by its class and index together.
        binding!!.ivStar1.setOnClickListener(RateClickListener(this, 0))
        binding!!.ivStar2.setOnClickListener(RateActionListener(this, 0))
        binding!!.ivStar3.setOnClickListener(RateClickListener(this, 1))
        binding!!.ivStar4.setOnClickListener(RateActionListener(this, 1))
        binding!!.ivStar5.setOnClickListener(RateClickListener(this, 2))
        binding!!.tvRating.setOnClickListener(RateActionListener(this, 2))
        binding!!.ivClose.setOnClickListener(RateClickListener(this, 3))
    }
}
