/*
 * Shows a list of printable categories loaded by PrintableViewModel and renders its four UI
 * states: loading, list, no internet and server error. onViewCreated builds the adapter, wires the
 * retry button, starts collecting uiState and then asks for the first load, while onResume asks
 * for a reload only when the data is stale. Both error dialogs are child fragments found by tag,
 * so rendering the same error again reuses the attached dialog and only refreshes its callbacks.
 * Tapping an item opens PreviewActivity, and "see all" fills the static App.mContentDetailsLists
 * before it starts GalleryAllCardActivity.
 */
package com.calbedor.mobileprinter.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import ads.NetworkMonitor
import app.navigation.AdManager.PrintFeature
import com.galtano.bqsdk.BSDKInstance
import com.galtano.bqsdk.dialog.BSDKNoInternetDialog
import com.galtano.bqsdk.dialog.BSDKServerErrorDialog
import com.galtano.bqsdk.firebase.FirebaseUtils
import com.calbedor.mobileprinter.App
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.features.printable.adapter.CategoryAdapter
import com.calbedor.mobileprinter.databinding.FragmentPrintableBinding
import com.calbedor.mobileprinter.core.data.remote.dto.CategoryDto
import com.calbedor.mobileprinter.ui.MainActivity
import com.calbedor.mobileprinter.ui.GalleryAllCardActivity
import com.calbedor.mobileprinter.ui.PreviewActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PrintableFragment : Hilt_PrintableFragment() {

    @Inject
    lateinit var networkMonitor: NetworkMonitor

    private lateinit var binding: FragmentPrintableBinding
    // Made by the Hilt graph (Hilt_PrintableFragment's view model factory).
    private val viewModel: PrintableViewModel by viewModels()

    private lateinit var categoryAdapter: CategoryAdapter

    /**
     * This is null when the fragment is detached or hosted by another activity, and every use goes
     * through ?., so the please-wait dialog is then just skipped.
     */
    private val hostActivity: MainActivity?
        get() = activity as? MainActivity

    /**
     * Allowing state loss lets this run after onSaveInstanceState; it does nothing when no dialog
     * with that tag is attached.
     */
    private fun hideNoInternetDialog() {
        (childFragmentManager.findFragmentByTag("NoInternetDialog") as? BSDKNoInternetDialog)
            ?.dismissAllowingStateLoss()
    }

    private fun observeViewModel() {
        // Scoped to the view lifecycle, so render never touches a binding from a destroyed view;
        // collection stops below STARTED and restarts each time the view comes back to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { render(it) }
            }
        }
    }

    private fun render(state: PrintableUiState) {
        // Both views start hidden so each branch turns on only what it needs; Loading leaves both
        // hidden.
        binding.noFileLayout.visibility = View.GONE
        binding.rvCategoryList.visibility = View.GONE

        when (state) {
            PrintableUiState.Loading -> {
                hostActivity?.showPleaseDialog()
            }
            is PrintableUiState.Success -> {
                // Success dismisses a leftover no-internet dialog but leaves any server-error
                // sheet attached.
                hideNoInternetDialog()
                hostActivity?.hidePleaseWaitDialog()
                binding.rvCategoryList.visibility = View.VISIBLE
                showContent(state.categories)
            }
            PrintableUiState.NetworkError -> {
                // No internet → BSDK no-internet dialog.
                hostActivity?.hidePleaseWaitDialog()
                binding.noFileLayout.visibility = View.VISIBLE
                showNoInternetDialog()
            }
            PrintableUiState.Error -> {
                // Real API error → BSDKServerErrorDialog bottom sheet.
                hideNoInternetDialog()
                hostActivity?.hidePleaseWaitDialog()
                // This shows nothing if viewModel.serverError is null when the Error state
                // arrives, so only noFileLayout becomes visible.
                showServerErrorDialog()
                binding.noFileLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun showAllCategory(title: String, dto: CategoryDto) {
        // GalleryAllCardActivity gets its items through this shared list rather than the intent,
        // so it is cleared first to drop the previous category's items.
        App.mContentDetailsLists.clear()
        App.mContentDetailsLists.addAll(dto.contentDetails)
        startActivity(
            Intent(activity, GalleryAllCardActivity::class.java)
                .putExtra("okokdad", title)
                .putExtra("from_function_type", PrintFeature.PRINTABLE)
        )
    }

    private fun showContent(list: List<CategoryDto>) {
        // The list is copied into MainActivity.mCategoryList as well as the adapter, and it is
        // replaced on each Success.
        MainActivity.mCategoryList.clear()
        MainActivity.mCategoryList.addAll(list)
        categoryAdapter.submitList(list)
    }

    private fun showNoInternetDialog() {
        val fm = childFragmentManager
        val existingDialog = fm.findFragmentByTag("NoInternetDialog") as? BSDKNoInternetDialog

        // A dialog may already be attached, for example one restored with the fragment.
        // Reassigning its callbacks ties retry and cancel to this instance's view model and
        // binding, and it avoids stacking a second dialog.
        if (existingDialog != null) {
            existingDialog.onRetry = { viewModel.callApi() }
            existingDialog.onCancelAction = { binding.noFileLayout.visibility = View.VISIBLE }
            return
        }

        val dialog = BSDKNoInternetDialog.newInstance(
            cancelable = true,
            onRetry = { viewModel.callApi() },
            onCancelAction = { binding.noFileLayout.visibility = View.VISIBLE }
        )

        // show() throws if the fragment manager has already saved its state, and the fallback
        // commits the same dialog with state loss allowed.
        runCatching { dialog.show(fm, "NoInternetDialog") }.onFailure {
            fm.beginTransaction().add(dialog, "NoInternetDialog").commitAllowingStateLoss()
        }
    }

    /**
     * Shows the BSDK server-error bottom sheet with the captured backend
     * error message + code + details. Mirrors [showNoInternetDialog] style.
     *
     * Dedupe: if a sheet with the same tag is already attached, just
     * refresh its callbacks instead of stacking a second one on top.
     */
    private fun showServerErrorDialog() {
        // With no captured error there is nothing to show, so no sheet appears.
        val error = viewModel.serverError.value ?: return
        val fm = childFragmentManager
        val existing = fm.findFragmentByTag("ServerErrorDialog") as? BSDKServerErrorDialog
        if (existing != null) {
            existing.onRetry = { viewModel.callApi() }
            // Closing shows noFileLayout and also clears the stored error on the view model.
            existing.onClose = {
                binding.noFileLayout.visibility = View.VISIBLE
                viewModel.clearServerError()
            }
            return
        }

        val dialog = BSDKServerErrorDialog.newInstance(
            title = getString(R.string.sdk_server_error_title),
            message = error.message ?: getString(R.string.sdk_error_generic_message),
            code = error.code,
            details = error.details,
            cancelable = true,
            onRetry = { viewModel.callApi() },
            onClose = {
                binding.noFileLayout.visibility = View.VISIBLE
                viewModel.clearServerError()
            }
        )
        runCatching { dialog.show(fm, "ServerErrorDialog") }.onFailure {
            fm.beginTransaction().add(dialog, "ServerErrorDialog").commitAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPrintableBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The no-internet dialog is dismissed before the view goes away, because its cancel callback
     * writes to this binding; the server-error sheet is not dismissed here.
     */
    override fun onDestroyView() {
        hideNoInternetDialog()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Re-fetch if the last successful load is older than 1000ms.
        viewModel.refreshIfStale(1000L)

        // Bottom padding is 60 px only when remote config "bq_reward_case" is "1" and VIP is
        // active, and 0 in every other case. It is reset on each resume because VIP status can
        // change between resumes.
        val rewardCase = FirebaseUtils.getInstance().getString("bq_reward_case")
        if (rewardCase == "1") {
            val isVip = BSDKInstance.getInstance().getPrefManager().isVipActive
            if (isVip) {
                binding.bottomLayout.setPadding(0, 0, 0, 60)
            } else {
                binding.bottomLayout.setPadding(0, 0, 0, 0)
            }
        } else {
            binding.bottomLayout.setPadding(0, 0, 0, 0)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)




        // The first callback ignores its second and third parameters and always sends the file
        // type "image"; the second handles "see all" for a category.
        categoryAdapter = CategoryAdapter(
            requireContext(),
            { dto, _, type ->
                // Open the tapped image in the local PreviewActivity.
                val intent = Intent(requireContext(), PreviewActivity::class.java)
                intent.putExtra("preview_file_url", dto.url)
                intent.putExtra("preview_file_type", "image")
                startActivity(intent)
            },
            { catName, dto -> showAllCategory(catName, dto) }
        )
        binding.rvCategoryList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCategoryList.adapter = categoryAdapter

        // This retry button calls the same callApi as the retry callbacks in both dialogs.
        binding.btnRetry.setOnClickListener { viewModel.callApi() }

        // Collection starts only once the view reaches STARTED, so whatever initialLoad emits
        // before then reaches render only as far as uiState replays it to a new collector.
        observeViewModel()
        viewModel.initialLoad()
    }
}
