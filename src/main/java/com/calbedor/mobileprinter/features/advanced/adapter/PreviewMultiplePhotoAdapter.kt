/*
 * Shows picked photos from a list of URIs, loading each one through Coil with a shimmer effect
 * while it loads. Each bind builds a new ImageRequest aimed at the row's ImageView and enqueues it
 * on Coil's image loader for that context. The request listener starts the shimmer when loading
 * begins and stops it on success or error, so the shimmer follows the request's progress.
 */
package com.calbedor.mobileprinter.features.advanced.adapter

import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.databinding.ItemMultiplePhotoBinding

class PreviewMultiplePhotoAdapter(
    private val items: List<Uri>
) : RecyclerView.Adapter<PreviewMultiplePhotoAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemMultiplePhotoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun startShimmer() {
            binding.shimmerLayout.isVisible = true
            binding.shimmerLayout.startShimmer()
        }

        private fun stopShimmer() {
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.isVisible = false
        }

        fun bind(uri: Uri) {
            // Memory and disk cache entries are keyed by the URI path with a "photo" prefix. Two
            // URIs with the same path therefore share one cached image.
            val cacheKey = "photo${uri.path}"
            val imageLoader = Coil.imageLoader(binding.imageIcon.context)
            val imageRequest = ImageRequest.Builder(binding.imageIcon.context)
                .data(uri)
                .target(binding.imageIcon)
                .apply {
                    memoryCachePolicy(CachePolicy.ENABLED)
                    diskCachePolicy(CachePolicy.ENABLED)
                    networkCachePolicy(CachePolicy.ENABLED)
                    memoryCacheKey(cacheKey)
                    diskCacheKey(cacheKey)
                    crossfade(true)
                    // Passing a duration turns on a 150 ms fade from the placeholder to the loaded
                    // image.
                    crossfade(150)
                    // The placeholder shows while loading, the error drawable on failure, and the
                    // fallback when the data is null.
                    placeholder(R.drawable.img_home_place_holder)
                    error(R.drawable.error_img)
                    fallback(R.drawable.img_home_place_holder)
                    // ARGB_8888 decodes with full color and alpha, at four bytes per pixel.
                    bitmapConfig(Bitmap.Config.ARGB_8888)
                    listener(object : ImageRequest.Listener {
                        override fun onStart(request: ImageRequest) {
                            startShimmer()
                            // Puts the placeholder into the view so a recycled row does not keep
                            // showing an earlier photo under the shimmer.
                            binding.imageIcon.setImageResource(R.drawable.img_home_place_holder)
                        }

                        override fun onCancel(request: ImageRequest) {
                        }

                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            // After a failure the view is reset to the placeholder, and then the
                            // shimmer is hidden.
                            binding.imageIcon.setImageResource(R.drawable.img_home_place_holder)
                            stopShimmer()
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            stopShimmer()
                        }
                    })
                }
            imageLoader.enqueue(imageRequest.build())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMultiplePhotoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
