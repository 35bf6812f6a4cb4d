/*
 * Shows the PDFs kept in a MobilePrinterScans folder under the app's external Documents directory,
 * lets the user add new ones through the ML Kit document scanner and delete several at once.
 * onCreateView inflates the binding, then initialize loads the folder into documentScannedList,
 * hands it to DocumentScanAdapter and registers the scan result launcher, and handleButton wires
 * the buttons. A finished scan goes from startScanning through scannerLauncher to
 * saveFileToExternalStorageUsingFileUtils, which copies the PDF into the folder and appends it.
 * isSelecting and documentScanSelectedList hold the multi-select state shared by the adapter
 * callback, the select and delete buttons, and updateVisibility.
 */
package com.calbedor.mobileprinter.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galtano.bqsdk.BSDKInstance
import com.calbedor.mobileprinter.admob.InterstitialAdManager
import com.galtano.bqsdk.firebase.FirebaseUtils
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.adapter.DocumentScanAdapter
import com.calbedor.mobileprinter.databinding.FragmentScanBinding
import com.calbedor.mobileprinter.model.DocumentScan
import com.calbedor.mobileprinter.ui.PreviewActivity
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import java.io.File
import java.io.IOException
import app.navigation.AdManager.PrintFeature

class ScanFragment : Fragment() {
    private lateinit var binding: FragmentScanBinding
    private lateinit var scannerLauncher : ActivityResultLauncher<IntentSenderRequest>
    /**
     * True while the list is in multi-select mode; the select button, updateVisibility and the
     * item click callback read it, and the adapter is kept in step through setSelecting.
     */
    private  var isSelecting :Boolean = false
    private lateinit var documentScanAdapter: DocumentScanAdapter
    private lateinit var externalFileDir: File
    private lateinit var listFile: Array<File>
    /**
     * One DocumentScan per file in the scans folder, in the order listFiles returned plus new
     * scans appended at the end; every change to it is followed by a notify call on the adapter.
     */
    private lateinit var documentScannedList: MutableList<DocumentScan>
    /**
     * Items the user has ticked while selecting; the delete button works through this list and
     * leaving select mode empties it.
     */
    private lateinit var documentScanSelectedList: MutableList<DocumentScan>


    private fun handleButton() {
        binding.backButton.setOnClickListener {


           // Navigation waits for the ad manager to call onNavigateToNextScreen, so the back stack
           // is popped only from that callback.
           InterstitialAdManager.getInstance().showAd(
               requireActivity(),
               object : InterstitialAdManager.FullScreenContentListener {
                   override fun onNavigateToNextScreen() {
                       findNavController().popBackStack()
                   }
               }
           )
        }
        binding.deleteButton.setOnClickListener {
            for (documentScan in documentScanSelectedList){
                // The file is removed from disk first; only when delete returns true is the row
                // taken out of the list, so a file that cannot be deleted stays visible.
                val delete = documentScan.file.delete()

                if (delete) {
                    // The position is looked up at each removal because earlier removals shift the
                    // rows below them.
                    val index = documentScannedList.indexOf(documentScan)
                    documentScannedList.removeAt(index)
                    documentScanAdapter.notifyItemRemoved(index)
                    updateVisibility()

                }

            }
        }
        binding.addButton.setOnClickListener {
            isSelecting = false
            startScanning()

        }
        binding.selectButton.setOnClickListener {
            // The adapter is told the new mode before the flag flips, so both always move
            // together.
            documentScanAdapter.setSelecting(!isSelecting)
            isSelecting = !isSelecting
            if (isSelecting) {
                binding.addButton.visibility = View.GONE
                binding.deleteButton.visibility = View.VISIBLE
                binding.selectButton.text = getString(R.string.unselect)
            } else {
                binding.addButton.visibility = View.VISIBLE
                binding.deleteButton.visibility = View.GONE
                binding.selectButton.text = getString(R.string.select)
                // Leaving select mode drops the whole selection and clears the isSelected flag on
                // each ticked item, redrawing only those rows.
                documentScanSelectedList.clear()
                for (documentScan in documentScannedList){
                    if(documentScan.isSelected) {
                        documentScan.isSelected = false
                        val index = documentScannedList.indexOf(documentScan)
                        documentScanAdapter.notifyItemChanged(index)
                        updateVisibility()
                    }
                }


            }
        }
    }

    private fun initialize() {
        adsShow()
        documentScannedList = mutableListOf()
        documentScanSelectedList = mutableListOf()
        isSelecting = false
        // The click callback has two roles: in select mode it toggles the item's membership in the
        // selected list and its flag, otherwise it opens the PDF in PreviewActivity.
        documentScanAdapter = DocumentScanAdapter { documentScan, position ->
            if (isSelecting) {
                if (documentScan.isSelected) {
                    documentScanSelectedList.remove(documentScan)
                } else {
                    documentScanSelectedList.add(documentScan)
                }
                documentScan.isSelected = !documentScan.isSelected
                documentScanAdapter.notifyItemChanged(position)
                updateVisibility()

            } else {
                val intent = Intent(requireContext(), PreviewActivity::class.java)
                // PreviewActivity receives the absolute path of the stored PDF plus the feature
                // type under these two extra keys.
                intent.putExtra("converted_file_path", documentScan.file.path)
                intent.putExtra(
                    "from_function_type",
                    PrintFeature.DOCUMENT_SCAN
                )
                startActivity(intent)

            }
        }
        binding.recyclerView.adapter = documentScanAdapter



        val externalFilesDir =
            requireActivity().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        // The scans folder is created on first use so that listing it finds an empty directory
        // rather than a missing one.
        externalFileDir = File(externalFilesDir, "MobilePrinterScans")
        if (!externalFileDir.exists()) {
            externalFileDir.mkdirs()
        }
        listFile = externalFileDir.listFiles()!!
        // Every file in the folder becomes a row, whatever its type.
        for (file in listFile){
            val documentScan = DocumentScan(file)
            documentScannedList.add(documentScan)
        }
        documentScanAdapter.setItems(documentScannedList)
        updateVisibility()


        // The launcher is registered while the view is being set up, before startScanning can run,
        // because the lateinit field must be initialized before any launch.
        scannerLauncher =registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    val scanResult = GmsDocumentScanningResult.fromActivityResultIntent(result.data)

                    // Only the PDF output is used, since startScanning asks for PDF only; a result
                    // without a PDF URI is ignored.
                    scanResult?.pdf?.uri?.let {uri->

                        Log.d("ABC", "onActivityResult: ")
                        saveFileToExternalStorageUsingFileUtils(uri.path)

                    }
                }
                Activity.RESULT_CANCELED -> {
                    Log.d("ABC", "RESULT_CANCELED: ")
                }
                else -> {
                    Log.d("ABC", "RESULT_CANCELED: Unknown result: ${result.resultCode}")
                }

            }

        }
    }


    /**
     * Copies the scanner's PDF out of the given path into the scans folder and appends it as the
     * last row.
     */
    private fun saveFileToExternalStorageUsingFileUtils(inputPath: String?) {

        val externalFilesDir =
            requireActivity().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        externalFileDir = File(externalFilesDir, "MobilePrinterScans")
        try {
            val sourceFile = File(inputPath)
            // The name comes from the current time in milliseconds, as Scanned_<millis>.pdf;
            // overwrite is on in case two copies land in the same millisecond.
            val newFileName = "Scanned_${System.currentTimeMillis()}.pdf"
            val destinationFile = File(externalFileDir, newFileName)
            // copy the scanned PDF into the app's scans folder
            sourceFile.copyTo(destinationFile, overwrite = true)
            // Runs only after the copy succeeds, so an IOException leaves the list and the adapter
            // unchanged.
            documentScannedList.add(DocumentScan(destinationFile))
            // With three rows already shown, the list grows to four and the insert is reported at
            // index 3.
            documentScanAdapter.notifyItemInserted(documentScannedList.size - 1)
            updateVisibility()



        } catch (e: IOException) {
            e.printStackTrace()
        }
    }




    private fun startScanning() {
        // Full scanner mode with PDF as the only result format; the pages come back through
        // scannerLauncher's callback.
        val options = GmsDocumentScannerOptions.Builder()
            .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_PDF)
            .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL)
            .build()

        val scanner = GmsDocumentScanning.getClient(options)

        // Getting the start intent is asynchronous; the launcher is used only from the success
        // listener, and a failure is just printed.
        scanner.getStartScanIntent(requireActivity())
            .addOnSuccessListener { intentSender ->
                scannerLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
            }
            .addOnFailureListener { e ->
                println("Scanner failed: ${e.message}")
            }
    }


    fun adsShow() {
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding must exist before initialize and handleButton, since both touch its views.
        binding = FragmentScanBinding.inflate(inflater, container, false)
        initialize()
        handleButton()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // When this value equals "1" and VIP is active, the bottom bar gets 60 pixels of bottom
        // padding; in every other case the padding is zero.
        val rewardCase = FirebaseUtils.getInstance().getString("bq_reward_case")
        if (rewardCase == "1"){
            val isActive = BSDKInstance.getInstance().prefManager.isVipActive
            if (isActive) {
                binding.bottomLayout.setPadding(0,0,0,60)
            }else{
                binding.bottomLayout.setPadding(0,0,0,0)
            }
        }else{
            binding.bottomLayout.setPadding(0,0,0,0)


        }
    }

    /**
     * Brings the screen in line with the list: a non-empty list shows rows and the select button,
     * an empty one shows the no-file view with only the add button.
     */
    fun updateVisibility(){
        if (documentScannedList.size > 0) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.noFile.visibility = View.GONE
            binding.selectButton.visibility = View.VISIBLE
            // Outside select mode this resets the adapter and button text, so a list refreshed
            // after a scan never stays in selection mode.
            if (!isSelecting) {
                binding.addButton.visibility = View.VISIBLE
                binding.selectButton.text = getString(R.string.select)
                documentScanAdapter.setSelecting(false)
                isSelecting = false
            } else {
                binding.addButton.visibility = View.GONE
            }
        } else {
            // For example, after deleting the last file the size is 0, so the list hides and the
            // no-file view and add button appear.
            binding.recyclerView.visibility = View.GONE
            binding.noFile.visibility = View.VISIBLE
            binding.selectButton.visibility = View.GONE
            binding.deleteButton.visibility = View.GONE
            binding.addButton.visibility = View.VISIBLE
        }
    }





}
