/*
 * Lists the PDF files kept in the app's external Documents directory and lets the user add scans
 * with the ML Kit document scanner, preview one, or select several and delete them. initialize
 * fills documentScannedList from the directory and registers scannerLauncher; the add button later
 * starts the scanner through that launcher, and its result callback copies the returned PDF into
 * the same directory and appends it. documentScannedList, documentScanSelectedList and isSelecting
 * are shared by the item click handler, the select and delete buttons and updateVisibility, which
 * derives button visibility from the list size and isSelecting. The adapter is told of each change
 * by position, so every list edit is paired with a notify call.
 */
package com.calbedor.mobileprinter.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.adapter.DocumentScanAdapter;
import com.calbedor.mobileprinter.admob.AppOpenAdManager;
import com.calbedor.mobileprinter.admob.InterstitialAdManager;
import com.calbedor.mobileprinter.databinding.ActivityDocumentScannBinding;
import com.calbedor.mobileprinter.help.MemberShipNativeAdsResponse;
import com.calbedor.mobileprinter.help.MemberShipResponse;
import com.calbedor.mobileprinter.model.DocumentScan;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner;
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

import app.navigation.AdManager.PrintFeature;

public class DocumentScanActivity extends BaseBillingActivity {
    private static final String TAG = "DocumentScanActivityTag";
    private ActivityDocumentScannBinding binding;
    private DocumentScanAdapter documentScanAdapter;
    private List<DocumentScan> documentScannedList;
    private List<DocumentScan> documentScanSelectedList;

    private boolean isSelecting;
    private ActivityResultLauncher<IntentSenderRequest> scannerLauncher;
    private File externalFileDir;
    private File[] listFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before initialize so the value is already in place when adsShow calls
        // showNativeAds.
        nativeDisplayType= MemberShipNativeAdsResponse.NativeDisplayType.DOCUMENT_SCAN_ACTIVITY;
        binding=ActivityDocumentScannBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initialize();
        handleButton();

    }
    public void adsShow(){
        showNativeAds(binding.adContainerView, MemberShipResponse.NativeStyle.SMAIL);
    }

    private void initialize(){
        adsShow();
        documentScannedList=new ArrayList<>();
        documentScanSelectedList=new ArrayList<>();
        isSelecting=false;

        // In selection mode a tap toggles the item in documentScanSelectedList and its selected
        // flag together; otherwise it opens PreviewActivity with the file's path and the
        // DOCUMENT_SCAN feature.
        documentScanAdapter=new DocumentScanAdapter(new DocumentScanAdapter.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @SuppressWarnings("unused")
            @Override
            public void onItemClick(DocumentScan documentScan,int position) {
                if(isSelecting){
                    // The flag is read before it is flipped on the setSelected line, so a selected
                    // item is removed and an unselected one added; flipping first would invert the
                    // membership.
                    if(documentScan.isSelected()){
                        documentScanSelectedList.remove(documentScan);
                    }else {
                        documentScanSelectedList.add(documentScan);
                    }
                    documentScan.setSelected(!documentScan.isSelected());

                    documentScanAdapter.notifyItemChanged(position);
                    // While selecting, updateVisibility keeps the add button hidden and leaves the
                    // selection state alone.
                    updateVisibility();
                }else {
                    Intent intent=new Intent(DocumentScanActivity.this,PreviewActivity.class);
                    intent.putExtra("converted_file_path",documentScan.getFile().getPath());
                    intent.putExtra("from_function_type", PrintFeature.DOCUMENT_SCAN);
                    startActivity(intent);
                }
            }
        });
        binding.recyclerView.setAdapter(documentScanAdapter);

        // This is the same directory saveFileToExternalStorageUsingFileUtils copies into, so
        // earlier scans reappear on the next launch.
        externalFileDir=getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);

        // Each directory entry becomes one item, in whatever order listFiles returns, with no
        // sorting or filtering by extension.
        listFile=externalFileDir.listFiles();
        for (File file : listFile) {
            documentScannedList.add(new DocumentScan( file));
        }
        documentScanAdapter.setItems(documentScannedList);


        updateVisibility();
        // AndroidX requires launchers to be registered before the activity is started, so this
        // runs from onCreate rather than inside the add button handler.
        scannerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(),
                result ->{
                    GmsDocumentScanningResult scanningResult =
                            GmsDocumentScanningResult.fromActivityResultIntent(result.getData());
                    // Only PDF output is requested in the scanner options, so the PDF is the one
                    // result read; the path of its URI is treated as a file path for the copy.
                    if (result.getResultCode() == Activity.RESULT_OK && scanningResult != null) {
                        if(scanningResult.getPdf()!=null){
                            saveFileToExternalStorageUsingFileUtils(scanningResult.getPdf().getUri().getPath());
                        }


                    }
                    // Cancelling turns the app-open ad back on, undoing the suppression the add
                    // button set before the scanner opened.
                    if(result.getResultCode()== Activity.RESULT_CANCELED){
                         AppOpenAdManager.getInstance().setShouldShowAd(true);
                    }
                }
        );

    }
    /**
     * Example: with an empty list the recycler, select and delete buttons are hidden and the empty
     * view and add button shown; with items and isSelecting false the adapter leaves selection
     * mode and the label reads select.
     */
    public void updateVisibility(){
        if(documentScannedList.size()>0){
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.noFile.setVisibility(View.GONE);
            binding.selectButton.setVisibility(View.VISIBLE);
            if(!isSelecting){
                binding.addButton.setVisibility(View.VISIBLE);
                binding.selectButton.setText(getString(R.string.select));

                documentScanAdapter.setSelecting(false);
                isSelecting=false;
            }else {
                binding.addButton.setVisibility(View.GONE);
            }
        }else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.noFile.setVisibility(View.VISIBLE);
            binding.selectButton.setVisibility(View.GONE);
            binding.deleteButton.setVisibility(View.GONE);
            binding.addButton.setVisibility(View.VISIBLE);
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    private void handleButton() {

        binding.backButton.setOnClickListener(v -> {
            InterstitialAdManager.getInstance().showAd(DocumentScanActivity.this, new InterstitialAdManager.FullScreenContentListener() {
                @Override
                public void onNavigateToNextScreen() {
                    finish();
                }
            });
        });
        // Only a file that was actually deleted from disk is removed from the list, and its
        // current index is looked up each time. Example: with A, B, C shown and B, C selected, B
        // goes at index 1, then C, now at index 1, goes there too.
        binding.deleteButton.setOnClickListener(v -> {
            for (DocumentScan document : documentScanSelectedList) {
              if(document.getFile().delete()){
                  int index=documentScannedList.indexOf(document);
                  documentScannedList.remove(index);
                  documentScanAdapter.notifyItemRemoved(index);
                  updateVisibility();
              }
            }
        });
        binding.addButton.setOnClickListener(v -> {
            // Starting a scan always leaves selection mode, so updateVisibility shows the add button again
            // afterwards.
            isSelecting = false;
            // Suppress the app-open ad while the scanner UI is in front
            AppOpenAdManager.getInstance().setShouldShowAd(false);
            // Scanner mode is full, import from the gallery is allowed, and the only requested
            // output format is PDF.
            GmsDocumentScannerOptions options =
                    new GmsDocumentScannerOptions.Builder()
                            .setGalleryImportAllowed(true)
                            .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_PDF)
                            .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL)
                            .build();

            GmsDocumentScanner scanner = GmsDocumentScanning.getClient(options);
            // The start intent is fetched asynchronously; on success it is launched through
            // scannerLauncher, whose callback handles the result, and on failure only a toast is
            // shown.
            scanner.getStartScanIntent(this)
                    .addOnSuccessListener(intentSender -> {
                        scannerLauncher.launch(new IntentSenderRequest.Builder(intentSender).build());
                    })
                    .addOnFailureListener(e -> {
                        Toast.makeText(this, "An error occurred, cannot scan document", Toast.LENGTH_LONG).show();
                    });

        });
        // The adapter gets the new mode before the flag flips, so both end up holding the same
        // value.
        binding.selectButton.setOnClickListener(v -> {
            documentScanAdapter.setSelecting(!isSelecting);
            isSelecting =!isSelecting;
            if(isSelecting){
                binding.addButton.setVisibility(View.GONE);
                binding.deleteButton.setVisibility(View.VISIBLE);
                binding.selectButton.setText(getString(R.string.unselect));
            }else{
                binding.addButton.setVisibility(View.VISIBLE);
                binding.deleteButton.setVisibility(View.GONE);
                binding.selectButton.setText(getString(R.string.select));
                // Leaving selection mode clears each selected item's flag and redraws its row,
                // then empties documentScanSelectedList so the next selection starts from nothing.
                for (DocumentScan document : documentScannedList) {
                    if(document.isSelected()){

                        document.setSelected(false);
                        int index=documentScannedList.indexOf(document);
                        documentScanAdapter.notifyItemChanged(index);
                        updateVisibility();
                    }
                }
                documentScanSelectedList.clear();

            }
        });
    }

    /**
     * Copies the scanner's PDF into the Documents directory as Scanned_ followed by the current
     * time in milliseconds plus .pdf, then appends it and notifies an insertion at the last index.
     * If the directory is unavailable nothing happens; if the copy throws, the trace is printed
     * and the list stays unchanged.
     */
    public void saveFileToExternalStorageUsingFileUtils( String sourceFilePath) {
        // Get the app's external files directory (typically only accessible within the app)
        File externalDir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);

        if (externalDir != null) {
            try {
                // Create a source file object from the given path
                File sourceFile = new File( sourceFilePath);

                // Create a destination file in the external files directory
                String fileName = "Scanned_" + System.currentTimeMillis() + ".pdf";
                File destFile = new File(externalDir, fileName);

                // Copy the file from the source path to the external directory using Apache Commons IO
                FileUtils.copyFile(sourceFile, destFile);
                DocumentScan documentScan=new DocumentScan(destFile);
                documentScannedList.add(documentScan);
                documentScanAdapter.notifyItemInserted(documentScannedList.size()-1);
                updateVisibility();
            } catch (IOException e) {
                // Handle error if file cannot be copied
                e.printStackTrace();
            }
        }
    }
}
