package com.prirevio.universalassistance.ui.fragments.kitHelpUser.stepsToContinue

import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prirevio.ubika.platform.implementation.MainApplicationUbika
import com.prirevio.universalassistance.R
import com.prirevio.universalassistance.databinding.ItemStepToContinueAdapterBinding

class StepsToContinueAdapter(
    private val onLinkClick: () -> Unit,
    private val onTooltipClick: (View) -> Unit // Callback para manejar el tooltip
) : RecyclerView.Adapter<StepsToContinueAdapter.StepToContinueViewHolder>() {

    /**
     * Empty until setSteps is called, so no rows show before then.
     */
    private var steps: List<StepToContinueItem> = mutableListOf()

    inner class StepToContinueViewHolder(private val binding: ItemStepToContinueAdapterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(step: StepToContinueItem) {
            binding.ivIcon.setImageResource(step.iconResId)
            // If hasIcon is set, setFormattedText replaces this text with the same HTML plus the
            // icon.
            binding.tvTextDesc.text = Html.fromHtml(step.text.toString(), Html.FROM_HTML_MODE_LEGACY)

            // Verifica si la regla tiene un icono para colocarlo en el texto
            if (step.hasIcon) {
                // Añadir el icono al final del texto
                setFormattedText(binding, step.text.toString(), R.drawable.ic_simbol_question_step_complaint, step.hasTooltip)
            }

            // Convertir el texto en clicable si es necesario
            if (step.isClickable) {
                // LinkMovementMethod lets tapped link spans in the HTML text respond.
                binding.tvTextDesc.movementMethod = LinkMovementMethod.getInstance()
                // A view keeps only one click listener, so when a row also has a tooltip, this
                // replaces it.
                binding.tvTextDesc.setOnClickListener {
                    onLinkClick.invoke()
                }
            }
        }
    }

    // Método para colocar el icono al final del texto
    fun setFormattedText(binding: ItemStepToContinueAdapterBinding, htmlText: String, iconResId: Int, hasTooltip: Boolean) {
        // Convertir el texto HTML en SpannableStringBuilder
        val spanned = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
        val spannable = SpannableStringBuilder(spanned)

        // Obtener la imagen desde los recursos
        val imageDrawable: Drawable? = ContextCompat.getDrawable(MainApplicationUbika.getAppContext(), iconResId)
        // An ImageSpan draws with the drawable's bounds, so they are set to its intrinsic size.
        imageDrawable?.setBounds(0, 0, imageDrawable.intrinsicWidth, imageDrawable.intrinsicHeight)

        // Crear un span con la imagen
        val imageSpan = ImageSpan(imageDrawable!!, ImageSpan.ALIGN_BASELINE)

        // Añadir el icono al final del texto
        spannable.append("  ") // Añadir espacio entre el texto y el icono
        // The span covers only the last of the two appended spaces, leaving the first as a gap.
        // For text of length 10, the builder grows to 12 and the icon replaces index 11.
        spannable.setSpan(imageSpan, spannable.length - 1, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Establecer el texto formateado en el TextView
        binding.tvTextDesc.text = spannable

        // Configurar el listener para mostrar el tooltip cuando se hace clic en el texto
        if (hasTooltip) {
            binding.tvTextDesc.setOnClickListener { onTooltipClick.invoke(binding.tvTextDesc) }
        }
    }
    override fun getItemCount(): Int = steps.size

    override fun onBindViewHolder(holder: StepToContinueViewHolder, position: Int) {
        holder.bind(steps[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepToContinueViewHolder {
        val binding =
            ItemStepToContinueAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StepToContinueViewHolder(binding)
    }

    fun setSteps(steps: List<StepToContinueItem>) {
        this.steps = steps
        // The list is stored as given and every row is rebound.
        notifyDataSetChanged()
    }
}
