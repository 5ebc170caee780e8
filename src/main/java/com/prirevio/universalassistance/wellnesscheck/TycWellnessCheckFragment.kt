/*
 * Shows the wellness-check terms as a full-width dialog. The close icon only dismisses it, while
 * the accept button first notifies the registered listener and then dismisses.
 */
package com.prirevio.universalassistance.wellnesscheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.prirevio.universalassistance.databinding.FragmentTycWellnessCheckBinding

class TycWellnessCheckFragment : DialogFragment() {

    private lateinit var binding: FragmentTycWellnessCheckBinding

    /**
     * Kept only in this instance, so a fragment recreated by the system starts with no listener
     * until setOnTycAcceptedListener is called again.
     */
    private var listener: OnTycAcceptedListener? = null

    companion object {
        fun newInstance(): TycWellnessCheckFragment = TycWellnessCheckFragment()
    }

    fun setOnTycAcceptedListener(listener: OnTycAcceptedListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentTycWellnessCheckBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The dialog window exists by onStart, so the size is applied here to stretch it to the
        // screen width while its height fits the content.
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivCloseTycChatgpt.setOnClickListener { onDismissClicked(it) }
        binding.btnTycWellnessCheck.setOnClickListener { onAcceptClicked(it) }
    }

    private fun onDismissClicked(view: View?) {
        this.dismiss()
    }

    private fun onAcceptClicked(view: View?) {
        // With no listener set, accepting just closes the dialog.
        listener?.onAccepted()
        this.dismiss()
    }

    interface OnTycAcceptedListener {
        fun onAccepted()
    }
}
