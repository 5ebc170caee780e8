/*
 * Plays a sequence of onboarding videos that must already be in a local cache, then moves on to
 * the NEW_LOGIN screen. onCreateView clears the first-login flag and calls loadContent. When the
 * network check fails, loadContent shows an error panel; otherwise a main-thread coroutine looks
 * up one cached file per configured video on the IO dispatcher. setupPager then builds one
 * MediaPlayerFragment page and one horizontal progress bar per file, so page index and bar index
 * match. Each page selection animates its bar over the video's duration, and a bar reaching 100
 * moves the pager on.
 */
package com.prirevio.universalassistance.ui.fragments

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewpager2.widget.ViewPager2
import com.prirevio.ubika.logic.ConfigurationManager
import com.prirevio.ubika.platform.implementation.MainApplicationUbika
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.adapter.VideoAdapter
import com.prirevio.universalassistance.databinding.FragmentOnBoardingBinding
import com.prirevio.universalassistance.download.CustomCache
import com.prirevio.universalassistance.ui.ScreenFactory
import com.prirevio.universalassistance.ui.activity.MainActivity
import com.prirevio.universalassistance.util.KeysPreference
import com.prirevio.universalassistance.util.Utils
import java.io.File
import java.util.Locale
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnBoardingFragment : BaseFragment() {
    private lateinit var binding: FragmentOnBoardingBinding
    
    private lateinit var videoAdapter: VideoAdapter
    /**
     * Filled by downloadVideosFromCache. The order here sets page order, bar order and the order
     * in which files are deleted.
     */
    private var videoFiles: List<File> = ArrayList()

    /**
     * Stays -1 until the first onPageSelected call. goToNextPage advances it and hands it back to
     * the pager.
     */
    private var currentPage = -1
    private var lastPosition = 0

    /**
     * previousPosition and selectedPosition are shifted in onPageSelected before updateProgress
     * reads them. On the very first selection both are 0.
     */
    private var previousPosition = 0
    private var selectedPosition = 0

    /**
     * Holds only the most recently started animation. A reset or finish cancels this one alone.
     */
    private var progressAnimator: ObjectAnimator? = null

    private suspend fun downloadVideosFromCache(): List<File> =
        withContext(Dispatchers.IO) {
            // Each future is already complete when created, so allOf().join() does no waiting. It
            // only turns any missing file into a thrown CompletionException.
            val futures = getUrlsToDownload()
                .map { loadVideoFromCache(it) }
            // Throws when any of the videos is missing from the cache
            futures
                .toTypedArray()
                .let {
                    CompletableFuture
                        .allOf(*it)
                        .join()
                }

            // After a successful join every future holds a file, so the list keeps one entry per
            // configured video, in key order.
            futures
                .map { it.getNow(null) }
                .filterNotNull()
                .toMutableList()
        }

    private fun getUrlsToDownload() = getConfiguredVideos()
        .asIterable()
        .withIndex()
        .map {
            // Only the count of configured videos is used, not their values. For example, two
            // configured entries give keys built with 1 and 2 between the prefix and suffix.
            KeysPreference.videoKeyPrefix + (it.index + 1) + KeysPreference.videoKeySuffix
        }

    private fun loadVideoFromCache(key: String): CompletableFuture<File> {
        val future = CompletableFuture<File>()
        val file = CustomCache.findCachedFile(key)
        if (file != null) {
            future.complete(file)
        } else {
            // A plain Exception marks a cache miss. join() rethrows it, which sends loadContent to
            // its catch branch.
            future.completeExceptionally(Exception())
        }
        return future
    }

    private fun loadContent() {
        val connManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Utils.isNetworkAvailable(connManager)) {
            videoAdapter = VideoAdapter(childFragmentManager, lifecycle)
            videoFiles = ArrayList()
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    videoFiles = downloadVideosFromCache()
                    // The page count must equal the configured count before the pager is made
                    // visible. setupPager runs either way.
                    if (getConfiguredVideos().size == videoFiles.size) {
                        activity?.runOnUiThread { showPager() }
                    }
                    activity?.runOnUiThread { setupPager() }
                } catch (e: Exception) {
                    // Any failure, including one cache miss, skips onboarding and goes straight to
                    // NEW_LOGIN.
                    showScreen(ScreenFactory.SCREEN.NEW_LOGIN, null)
                }
            }
        } else { // no network connection
            // This branch touches binding, so onCreateView must inflate binding before calling
            // loadContent.
            binding!!.progressBar.visibility = View.GONE
            binding!!.errorLayout.visibility = View.VISIBLE
            binding!!.errorLayout1.continueButton
                .setOnClickListener(View.OnClickListener { onFirstButtonClicked(it) })

            binding!!.errorLayout1.closeButtonImage
                .setOnClickListener(View.OnClickListener { onSecondButtonClicked(it) })
        }
    }

    private fun onFirstButtonClicked(view: View) {
        showScreen(ScreenFactory.SCREEN.NEW_LOGIN, null)
    }

    private fun onSecondButtonClicked(view: View) {
        showScreen(ScreenFactory.SCREEN.NEW_LOGIN, null)
    }

    private fun setupPager() {
        binding!!.progressBar.visibility = View.GONE

        for (videoFile in videoFiles) {
            // Adding one bar per page keeps child i of progressIndicatorContainer paired with page
            // i, which updateProgress relies on.
            videoAdapter.addFragment(MediaPlayerFragment.newInstance(videoFile))
            addProgressBar()
        }

        binding!!.viewPager2.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    previousPosition = selectedPosition
                    selectedPosition = position
                    updateProgress(position)
                }
            }
        )
        binding!!.viewPager2.setAdapter(videoAdapter)
        // With three files this is 2, the page goToNextPage treats as final.
        lastPosition = videoAdapter.itemCount - 1

        binding!!.txtSkipVideo
            .setOnClickListener(View.OnClickListener { view: View -> this.onNextClicked(view) })
    }

    private fun onNextClicked(view: View) {
        finishOnboarding()
    }

    private fun showPager() {
        binding!!.viewPager2.visibility = View.VISIBLE
    }

    override fun hideNavigavtionDrawer(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val preferences: SharedPreferences = Utils.getGeneralPreferences(activity)
        val editor: SharedPreferences.Editor = preferences.edit()
        // commit() writes synchronously, so the flag is stored before the view is built, whether
        // or not the videos later load.
        editor.putBoolean(KeysPreference.firstLoginKey, false)
        editor.commit()

        binding = FragmentOnBoardingBinding.inflate(inflater, container, false)
        hiddenBack(true)
        hideActivityChrome()

        loadContent()

        return binding.root
    }

    private fun hideActivityChrome() {
        // The cast throws unless the host is MainActivity. The logo calls are skipped while the
        // activity is finishing.
        val activity = requireActivity() as MainActivity
        if (!activity.isFinishing) {
            activity.showLogo()
            activity.resetLogoMargin()
        }
    }

    fun addProgressBar() {
        val progressBar = ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal)
        // Full size with weight 1 splits the container width evenly among the bars.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
            1.0f
        )
        params.setMargins(3, 0, 3, 0)
        progressBar.layoutParams = params
        progressBar.progressDrawable = resources.getDrawable(R.drawable.progress_white, null)
        progressBar.progress = 0
        binding!!.progressIndicatorContainer.addView(progressBar)
    }

    private fun updateProgress(position: Int) {
        currentPage = position

        // The bar being left is first frozen at 0 when moving back and at 100 when moving forward.
        // Both paths cancel the running animator.
        val prevProgressBar = binding!!.progressIndicatorContainer.getChildAt(previousPosition) as ProgressBar
        if (position < previousPosition) {
            resetProgressBar(prevProgressBar, 0)
        } else if (position > previousPosition) {
            resetProgressBar(prevProgressBar, 100)
        }

        for (i in videoFiles.indices) {
            if (binding!!.progressIndicatorContainer.getChildAt(i) == null) {
                continue
            }
            val progressBar = binding!!.progressIndicatorContainer.getChildAt(i) as ProgressBar

            if (i == position) {
                // This reduces to selected == previous with previous != 0. The first selection of
                // page 0 still animates, but reselecting the same nonzero page does not restart
                // its bar.
                if (selectedPosition == previousPosition && ((previousPosition != 0) || (previousPosition == 0) && (selectedPosition != 0))) {
                    continue
                }
                progressAnimator =
                    ObjectAnimator.ofInt(progressBar, KeysPreference.progressProperty, 0, 100)
                if (progressAnimator != null) {
                    progressAnimator!!.interpolator = DecelerateInterpolator()
                    // The bar fills over the video's own length, so it reaches 100 when playback
                    // should end.
                    progressAnimator!!.duration = getVideoDurationMs(videoFiles[i])
                    progressAnimator!!.addUpdateListener { animation ->
                        onProgressAnimationUpdate(progressBar, animation)
                    }
                    progressAnimator!!.start()
                }
            }
        }
    }

    private fun onProgressAnimationUpdate(progressBar: ProgressBar, animation: ValueAnimator) {
        val progress = animation.animatedValue as Int
        // isAdded guards the resources access, because the animator may still tick after the
        // fragment is detached.
        if (progress >= 90 && isAdded()) {
            progressBar.progressDrawable =
                resources.getDrawable(R.drawable.complete_progress_white, null)
        }
        if (progress == 100) {
            // Each animation reaches 100 at most once, so one bar completion advances at most one
            // page.
            goToNextPage()
        }
    }

    private fun resetProgressBar(progressBar: ProgressBar, progress: Int) {
        if (progressAnimator != null) {
            progressAnimator!!.cancel()
        }
        progressBar.progress = progress
        if (isAdded()) {
            progressBar.progressDrawable = resources.getDrawable(R.drawable.complete_progress_white, null)
        }
    }

    fun getVideoDurationMs(videoFile: File): Long {
        // 15000 is kept only when an exception escapes. Metadata that is missing or not a number
        // gives 1500 instead.
        var durationMs: Long = 15000
        try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(videoFile.getAbsolutePath())

            val metadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            durationMs = if (metadata != null && metadata.toLongOrNull() != null) metadata.toLong() else 1500
            retriever.release()
        } catch (e: Exception) {
        }
        return durationMs
    }

    fun getConfiguredVideos(): List<String> {
        val config = ConfigurationManager.getInstance()
        // The configuration key is built from configKeyPrefix and the lower-cased language string
        // resource, so each app language reads its own video list.
        val key: String =
            KeysPreference.configKeyPrefix + MainApplicationUbika.getAppContext().resources.getString(
                R.string.language
            ).lowercase(Locale.ROOT)
        // An absent key yields "", which parseVideoUrls turns into the configured video list.
        val value: String? = config.getValue(key, "")
        @Suppress("UNCHECKED_CAST")
        return Utils.parseVideoUrls(value) as List<String>
    }

    fun finishOnboarding() {
        if (progressAnimator != null) {
            progressAnimator!!.cancel()
        }
        // Cached files are deleted both here and in onDestroyView, so they are removed whether
        // onboarding completes, is skipped, or the view is torn down.
        for (videoFile in videoFiles) {
            CustomCache.deleteCacheFile(videoFile)
        }
        showScreen(ScreenFactory.SCREEN.NEW_LOGIN, null)
    }

    fun goToNextPage() {
        // A single video always finishes, even though currentPage is then below lastPosition.
        if (currentPage < lastPosition && videoFiles.size != 1) {
            currentPage++
        } else {
            finishOnboarding()
        }
        // This also runs after finishOnboarding, and then receives the unchanged currentPage.
        binding!!.viewPager2.setCurrentItem(currentPage)
    }

    override fun onDestroyView() {
        // Cancelling before teardown stops further update callbacks from reaching goToNextPage and
        // the binding.
        progressAnimator?.cancel()
        super.onDestroyView()
        for (videoFile in videoFiles) {
            CustomCache.deleteCacheFile(videoFile)
        }
    }

    override fun title(): Int {
        return 0
    }

    companion object {
        fun newInstance(): OnBoardingFragment {
            return OnBoardingFragment()
        }
    }
}
