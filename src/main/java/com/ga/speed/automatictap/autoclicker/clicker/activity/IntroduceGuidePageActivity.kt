/*
 * Runs a three-page introduction pager in which each page shows one guide image loaded through
 * Glide. inflateBinding builds the view binding by hand. onReady then converts sizes from dp,
 * attaches GuidePagerAdapter to the ViewPager2, sizes the indicator to the page count and wires
 * the back, next and start buttons to listener objects that receive this activity. The adapter's
 * selectedPosition is the shared state that decides which page shows its image. A page loads its
 * image only when it is bound or attached while its position equals selectedPosition, and
 * detaching a page passes its image view to AppUtils.stopGifDrawable.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation
import com.bumptech.glide.request.RequestOptions
import com.ga.speed.automatictap.autoclicker.clicker.GifRequestListener
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.views.IndicatorView
import app.binding2.ActivityIntroduceGuideBinding
import app.util2.AppUtils

class IntroduceGuidePageActivity: BaseViewBindActivity<ActivityIntroduceGuideBinding>() {

    companion object {
        const val INITIAL_PAGE = 0
    }

    @JvmField
    var pagerAdapter: GuidePagerAdapter? = null
    @JvmField
    var pageChanging = false

    /**
     * Pixel size of 144dp, set in onReady; it stays 0 until then.
     */
    @JvmField
    var thumbSizePx: Int = 0
    /**
     * Pixel size of 379dp, set in onReady; it stays 0 until then.
     */
    var cardHeightPx: Int = 0

    // Width of the navigation bar before it shrinks into the start button, to grow back to.
    @JvmField
    var expandedWidth: Int = 0

    @JvmField
    var lastPosition = -1

    @JvmField
    val animationDuration = 300L

    override fun inflateBinding(): ActivityIntroduceGuideBinding {
        val view = layoutInflater.inflate(R.layout.activity_first_guide_page, null, false)
        // id always holds the last ID looked up, so when a lookup returns null the exception below
        // names exactly that view; for example, a missing ivGuideNext leaves id at
        // R.id.ivGuideNext.
        var id = R.id.guideIndicatorView
        val indicatorView = ViewBindings.findChildViewById<IndicatorView>(view, id)
        if (indicatorView != null) {
            id = R.id.ivGuideBack
            val backView = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (backView != null) {
                id = R.id.ivGuideNext
                val nextView = ViewBindings.findChildViewById<FrameLayout>(view, id)
                if (nextView != null) {
                    id = R.id.lineGuideStep
                    val stepLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (stepLayout != null) {
                        id = R.id.tvStart
                        val startView = ViewBindings.findChildViewById<TextView>(view, id)
                        if (startView != null) {
                            id = R.id.vpIntroductory
                            val pagerView = ViewBindings.findChildViewById<ViewPager2>(view, id)
                            if (pagerView != null) {
                                // The root is cast to LinearLayout, so the layout's root must be
                                // one or this throws ClassCastException.
                                return ActivityIntroduceGuideBinding(
                                    view as LinearLayout, indicatorView, backView, nextView,
                                    stepLayout, startView, pagerView
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onReady() {
        // applyDimension scales dp by the screen density and toInt truncates; at density 2.75,
        // 144dp gives 396px, and 379dp gives 1042.25, stored as 1042.
        thumbSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 144f, resources.displayMetrics
        ).toInt()
        cardHeightPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 379f, resources.displayMetrics
        ).toInt()

        pagerAdapter = GuidePagerAdapter()
        binding.viewPager.adapter = pagerAdapter
        // With a limit of 1, the neighbouring pages are also created and attached, which is why
        // attaching alone does not load an image: onViewAttachedToWindow also requires the
        // selected position.
        binding.viewPager.offscreenPageLimit = 1

        // The dot count follows pageLayouts, so adding a layout there adds a dot; the fallback of
        // 0 applies only if the adapter is null.
        binding.indicatorView.setNumIndicators(pagerAdapter?.pageLayouts?.size ?: 0)
        // Marking page 0 as selected and then rebinding it makes onBindViewHolder pass its
        // selectedPosition check and load the first image.
        pagerAdapter?.selectedPosition = INITIAL_PAGE
        pagerAdapter?.notifyItemChanged(INITIAL_PAGE)

        binding.viewPager.registerOnPageChangeCallback(IntroducePageChangeListener(this))
        binding.btnPrevious.setOnClickListener(IntroduceGuideClickListener(this, 0))
        binding.nextView.setOnClickListener(carbon.widget.ActionClickListener(this, 6))
        binding.btnStart.setOnClickListener(IntroduceGuideClickListener(this, 1))
    }

    // ==================================================
    // Adapter
    // ==================================================

    inner class GuidePagerAdapter : RecyclerView.Adapter<GuidePagerAdapter.PageViewHolder>() {

        /**
         * Indexed by view type, which equals the position, so each entry is the layout for the
         * page at that index.
         */
        val pageLayouts = arrayOf(
            R.layout.introductory_page1_layout,
            R.layout.introductory_page2_layout,
            R.layout.introductory_page3_layout
        )

        /**
         * -1 matches no page, so no image loads until onReady sets this.
         */
        var selectedPosition: Int = -1

        override fun getItemCount(): Int = pageLayouts.size

        /**
         * Returning the position gives every page its own view type, so a holder inflated for one
         * page layout is never reused for another page; position 2 gives view type 2 and
         * introductory_page3_layout.
         */
        override fun getItemViewType(position: Int): Int = position

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(pageLayouts[viewType], parent, false)
            return PageViewHolder(view)
        }

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            val guideImage: ImageView? = when (position) {
                0 -> holder.itemView.findViewById<ImageView>(R.id.ivGuide1)
                1 -> holder.itemView.findViewById<ImageView>(R.id.ivGuide2)
                2 -> holder.itemView.findViewById<ImageView>(R.id.ivGuide3)
                else -> null
            }

            // Only positions 0 to 2 set imageView; because it is lateinit, loadImage and
            // onViewDetachedFromWindow need a holder for which this branch ran.
            if (guideImage != null) {
                holder.imageView = guideImage
                // This when is only reached for positions 0 to 2, so the else branch here means
                // position 2.
                holder.imageResId = when (position) {
                    0 -> R.drawable.icon_guide001
                    1 -> R.drawable.icon_guide002
                    else -> R.drawable.icon_guide003
                }
            }

            if (position == selectedPosition) {
                holder.loadImage()
            }
        }

        override fun onViewAttachedToWindow(holder: PageViewHolder) {
            super.onViewAttachedToWindow(holder)
            // bindingAdapterPosition is NO_POSITION while the holder has no bound position, so
            // such holders are skipped; a selected page that is attached again reloads its image
            // here after the detach call.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION && position == selectedPosition) {
                holder.loadImage()
            }
        }

        override fun onViewDetachedFromWindow(holder: PageViewHolder) {
            // Called before detaching; the reload in onViewAttachedToWindow pairs with it.
            AppUtils.stopGifDrawable(holder.imageView)
            super.onViewDetachedFromWindow(holder)
        }

        inner class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            lateinit var imageView: ImageView
            var imageResId: Int = -1

            /**
             * Passes the view to stopGifDrawable first, then starts a Glide request tied to the
             * view's context; optionalTransform applies FitCenter to frames only when the resource
             * decodes as a GifDrawable and is skipped for other resource types.
             */
            fun loadImage() {
                val view = imageView
                val resId = imageResId
                AppUtils.stopGifDrawable(view)
                val context = view.context
                Glide.with(context)
                    .load(resId)
                    .apply(RequestOptions().optionalTransform(GifDrawable::class.java, GifDrawableTransformation(FitCenter())))
                    .listener(GifRequestListener(view, resId))
                    .into(view)
            }
        }
    }
}
