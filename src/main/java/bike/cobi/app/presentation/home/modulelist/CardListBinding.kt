/*
 * Data-binding adapters that push view-model values into the home screen's module card views:
 * contact photos, the fitness arc, the music cover, rotating icons, and a ViewPager fed with items
 * and a selected index. The largest, setPageContent, rebuilds a LinearLayout by inflating one
 * typed card binding per view model inside a shared container, then tops the row up with weighted
 * spacers to three slots. The adapters keep no state of their own; each one reads its arguments
 * and writes only to the view it is given.
 */
package bike.cobi.app.presentation.home.modulelist

import android.databinding.BindingAdapter
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import bike.cobi.app.R
import bike.cobi.app.databinding.CardContactsBinding
import bike.cobi.app.databinding.CardDevkitBinding
import bike.cobi.app.databinding.CardFitnessBinding
import bike.cobi.app.databinding.CardMusicBinding
import bike.cobi.app.presentation.Bindings
import bike.cobi.app.presentation.home.modulelist.items.ContactsCardViewModel
import bike.cobi.app.presentation.home.modulelist.items.DevKitCardViewModel
import bike.cobi.app.presentation.home.modulelist.items.FitnessCardContent
import bike.cobi.app.presentation.home.modulelist.items.FitnessCardViewModel
import bike.cobi.app.presentation.home.modulelist.items.ModuleCardViewModel
import bike.cobi.app.presentation.home.modulelist.items.MusicCardViewModel
import bike.cobi.app.presentation.widgets.drawable.ThemedShapedDrawable
import bike.cobi.app.presentation.widgets.view.FitnessArcView
import bike.cobi.app.presentation.widgets.view.RotatingImageView
import bike.cobi.coreviewmodels.ItemsWithSelectedIndex

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters
import me.tatarka.bindingcollectionadapter2.ItemBinding

object CardListBinding {

    @BindingAdapter("android:contactsPhotoUrl")
    @JvmStatic fun setContactsPhotoOrCallback(view: ImageView, url: String?) {
        // A null URL means no photo, so the view shows the no-result drawable instead of staying
        // empty or keeping an old image.
        if(url != null) {
            view.setImageURI(Uri.parse(url))
        } else {
            Bindings.setImageResource(view, R.drawable.ic_noresult)
        }
    }

    @BindingAdapter("fitnessCardContent")
    @JvmStatic fun setFitnessCardContent(view: FitnessArcView, content: FitnessCardContent) {
        // Enabled state is set first so the arc's text, segment and progress are drawn in the
        // matching enabled or disabled look.
        view.isEnabled = content.enabled
        view.updateText(content.valueText, content.unit)
        view.setSelectedSegment(content.segment)
        view.setProgress(content.progress.toFloat())
    }

    @BindingAdapter(value = ["itemsWithSelectedIndex", "itemBinding"])
    @JvmStatic fun <ItemType : Any?> ViewPager.setItemsWithSelectedIndex(itemsWithSelectedIndex: ItemsWithSelectedIndex<ItemType>?, itemBinding: ItemBinding<ItemType>) {
        // When the value is null, the pager keeps whatever adapter and position it already had.
        itemsWithSelectedIndex?.let { data ->
            BindingCollectionAdapters.setAdapter(this, itemBinding, data.items, null, null)
            // The position is set after the adapter so the index refers to the new item list;
            // false jumps there without a scroll animation.
            setCurrentItem(data.selectedIndex, false)
        }
    }

    @BindingAdapter(value = ["musicCover", "musicServiceAvailable"])
    @JvmStatic
    fun setMusicCover(view: ImageView, path: String?, available: Boolean) {
        // The themed background is built only once per view, so later rebinds of the cover reuse
        // the drawable already set.
        if (view.background == null || view.background !is ThemedShapedDrawable) {
            val ctx = view.context
            val bg: ThemedShapedDrawable = ThemedShapedDrawable.Builder().setThemed(false)
                    .setColor(ContextCompat.getColor(ctx, R.color.cobiSurf)).build()
            view.background = bg
        }

        // With no cover path, the placeholder depends on availability: true shows the warm gray
        // fallback cover, false shows the not-playing icon.
        if (path == null) {
            if (available) Bindings.setImageResource(view, R.drawable.ic_music_fallback_cover_warm_gray)
            else Bindings.setImageResource(view, R.drawable.ic_music_notplaying)
        } else view.setImageDrawable(BitmapDrawable.createFromPath(path))
    }

    @BindingAdapter(value = ["moduleCards"])
    @JvmStatic fun setPageContent(linearLayout: LinearLayout, pages: List<ModuleCardViewModel>?) {
        // A null list leaves the current cards in place rather than clearing the row.
        if(pages === null) return
        val inflater = LayoutInflater.from(linearLayout.context)
        // Old cards are removed first so each rebind replaces the row instead of appending
        // duplicates.
        linearLayout.removeAllViews()

        pages.forEach {page ->
            val container = inflater.inflate(R.layout.module_card_container, linearLayout, false) as ViewGroup

            // Each card type has its own generated binding, inflated straight into the container;
            // any other view model type stops with an exception.
            val binding = when (page) {
                is ContactsCardViewModel -> CardContactsBinding.inflate(inflater, container, true).also {
                    it.viewModel = page
                }
                is DevKitCardViewModel -> CardDevkitBinding.inflate(inflater, container, true).also {
                    it.viewModel = page
                }
                is MusicCardViewModel -> CardMusicBinding.inflate(inflater, container, true).also {
                    it.viewModel = page
                }
                is FitnessCardViewModel -> CardFitnessBinding.inflate(inflater, container, true).also {
                    it.viewModel = page
                }
                else -> throw IllegalStateException("Unknown view model for modules: $page")
            }

            // Forces the new card to show its view model's values right away, before it is added
            // and measured.
            binding.executePendingBindings()
            // Each container gets a fresh unique id, and that id is what the click handler passes
            // to handleCardClicked.
            container.id = View.generateViewId()
            linearLayout.addView(container)

            container.setOnClickListener {
                page.handleCardClicked(it.id)
            }
        }
        // Pads the row to three slots: with one card, two spacers of weight 1 are added; with
        // three or more, the range is empty and nothing is added.
        val padding = 3 - pages.size
        for (i in 0 until padding) {
            val spaceView = View(linearLayout.context)
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            lp.weight = 1f
            linearLayout.addView(spaceView, lp)
        }
    }

    @BindingAdapter("rotationEnabled")
    @JvmStatic
    fun setRotate(view: RotatingImageView, rotate: Boolean) {
        view.toggleRotation(rotate)
    }

    @BindingAdapter("rotateBackAndForthEnabled")
    @JvmStatic
    fun setRotateBackAndForthEnabled(view: RotatingImageView, counter: Int) {
        // Any non-zero counter starts one forward-and-back rotation; zero leaves the view alone.
        if (counter != 0) view.rotateForwardAndBackwards()
    }
}
