/*
 * Binds each language entry to a row showing its flag, name and radio button, and shares one
 * selection state flow with the owning screen. Clicking the card or the radio button writes the
 * row's id into the flow and reports it through the optional callback. Every bound row runs its
 * own coroutine collecting the flow, so its check mark follows the current value. Those coroutines
 * are children of one supervisor job, cancelled per row on recycle and all together on detach.
 */
package com.galtano.bqsdk.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtano.bqsdk.R
import com.galtano.bqsdk.databinding.ViewLanguageItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.galtano.bqsdk.manager.LanguageId
import com.galtano.bqsdk.manager.LanguageModel

class LanguageItemAdapter(
    private val languages: List<LanguageModel>,
    private val selectedLanguage: MutableStateFlow<LanguageId>,
) : RecyclerView.Adapter<LanguageItemAdapter.ViewHolder>() {
    var onLanguageSelected: ((LanguageId) -> Unit)? = null

    /**
     * Parent of every row's collector; being a supervisor job, one failing collector does not
     * cancel the others.
     */
    private val bindJob = SupervisorJob()

    /**
     * Stops the collector so a recycled holder is no longer updated for its old item.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        holder.selectionJob?.cancel()
        holder.selectionJob = null
    }

    /**
     * Cancels all collectors but leaves bindJob itself active, so rows bound after reattaching can
     * still launch new ones.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        bindJob.cancelChildren()
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = languages[position]
        holder.binding.ivFlag.setImageResource(item.resFlag)
        holder.binding.tvName.setText(item.name)

        holder.binding.cardView.setOnClickListener {
            Log.d("AppLanguage", "onBindViewHolder: radioButton" + item.id)
            selectedLanguage.value = item.id
            onLanguageSelected?.invoke(selectedLanguage.value)
        }
        holder.binding.radioButton.setOnClickListener {
            Log.d("AppLanguage", "onBindViewHolder: radioButton" + item.id)
            selectedLanguage.value = item.id
            onLanguageSelected?.invoke(selectedLanguage.value)
        }

        // Each bind replaces this holder's collector, which sets its check mark on the main thread.
        // collectLatest drops an update still pending when the selection changes again.
        holder.selectionJob?.cancel()
        holder.selectionJob = CoroutineScope(Dispatchers.IO + bindJob).launch {
            selectedLanguage.collectLatest {
                withContext(Dispatchers.Main) {
                    holder.binding.radioButton.isChecked = it == item.id
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_language_item, null, false)
        )
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ViewLanguageItemBinding.bind(itemView)
        var selectionJob: Job? = null
    }
}
