/*
 * Plays a local video file on a pager page, or shows a looping progress animation when the file
 * does not exist. The file path goes from newInstance through the fragment arguments to onCreate.
 * onCreateView then chooses the video or the animation branch each time the view is built. A
 * separate MediaPlayer is prepared alongside the VideoView and released in onDestroyView, while
 * onResume restarts the video. Taps on the page move the parent fragment's ViewPager2 backward or
 * forward.
 */
package com.prirevio.universalassistance.ui.fragments

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieDrawable
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.databinding.FragmentMediaPlayerBinding
import java.io.File

class MediaPlayerFragment : Fragment() {

    private lateinit var binding: FragmentMediaPlayerBinding
    private var videoPath: String? = null
    private var mediaPlayer: MediaPlayer? = null

    companion object {
        fun newInstance(videoUrl: File): MediaPlayerFragment {
            val fragment = MediaPlayerFragment()
            val args = Bundle()
            // Only the path string is stored, under the same key that onCreate reads back.
            args.putString("videoUrl", videoUrl.path)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            videoPath = it.getString("videoUrl")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMediaPlayerBinding.inflate(layoutInflater, container, false)

        // This throws if the fragment was built without the videoUrl argument, so newInstance is
        // the expected way to create it.
        val videoFile = File(videoPath!!)
        if (videoFile.exists()) {
            binding.videoView.setVideoPath(videoPath)
            videoPath?.let {
                mediaPlayer = MediaPlayer().apply {
                    setDataSource(it)
                    prepareAsync()
                }
            }
        } else {
            binding.animationView.setAnimation("animation_progress.json")
            binding.animationView.playAnimation()
            binding.animationView.repeatCount = LottieDrawable.INFINITE
            binding.animationView.visibility = View.VISIBLE
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onResume() {
        super.onResume()
        if (!binding.videoView.isPlaying) {
            binding.videoView.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the left half goes to the previous page, the right half to the next one
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    val parentFragment = requireParentFragment()
                    val viewPager = parentFragment.view?.findViewById<ViewPager2>(R.id.viewPager2)
                    // Without an adapter, the item count falls back to -1, so this check fails and
                    // the page does not change.
                    if (viewPager != null && viewPager.currentItem < (viewPager.adapter?.itemCount ?: -1)) {
                        val width = view.width.toFloat()
                        // For example, on a view 1080 pixels wide, a tap at x 300 is below 540 and
                        // goes to the previous page.
                        if (event.x < width / 2) {
                            viewPager.setCurrentItem(viewPager.currentItem - 1, true)
                        } else {
                            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                        }
                    }
                    // Every event, not only ACTION_UP, is reported as handled.
                    true
                }
                else -> true
            }
        }
    }

}
