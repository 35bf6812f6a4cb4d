/*
 * Converts one document in the background and sends the user on to the preview. onCreate either
 * queues a new ConvertDocWorker request or, after recreation, picks up the saved work id, then
 * observes that work's status. The isDone flag is shared by the observer, showFailure and
 * onDestroy: once a result is handled, later status updates are ignored and the work is no longer
 * cancelled on exit. workId must be set before the observer is attached and before
 * onSaveInstanceState stores it, so the recreated activity watches the same request.
 */
package com.calbedor.mobileprinter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.ActivityConvertBinding;
import com.calbedor.mobileprinter.help.MemberShipNativeAdsResponse;
import com.calbedor.mobileprinter.help.MemberShipResponse;
import com.calbedor.mobileprinter.worker.ConvertDocWorker;

import java.util.UUID;

import app.navigation.AdManager.PrintFeature;

/**
 * Converts the document picked on a GuidePick screen to PDF (extras "file_uri" and "convert_type",
 * "office" or "ebook") with ConvertDocWorker, showing progress meanwhile, then opens the PDF in
 * PreviewActivity. A failed conversion is shown on this screen.
 */
public class ConvertActivity extends BaseBillingActivity {
    /**
     * Bundle key under which onSaveInstanceState stores the work id for the next onCreate to read.
     */
    private static final String KEY_WORK_ID = "convert_work_id";
    private ActivityConvertBinding binding;
    /**
     * Stays null only when the file_uri extra is missing, because the early return comes before
     * any request is made.
     */
    private UUID workId;
    /**
     * Set once a success or failure has been handled, so later updates are ignored and onDestroy
     * leaves the work alone.
     */
    private boolean isDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConvertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        nativeDisplayType = MemberShipNativeAdsResponse.NativeDisplayType.CONVERT_ACTIVITY;

        String fileUri = getIntent().getStringExtra("file_uri");
        String convertType = getIntent().getStringExtra("convert_type");
        // Without a URI no work is queued and workId stays null, so nothing is saved or cancelled
        // later; a recreated activity fails the same way again.
        if (fileUri == null) {
            showFailure();
            return;
        }
        // After a configuration change the running conversion is observed again, not restarted.
        String savedId = savedInstanceState == null ? null : savedInstanceState.getString(KEY_WORK_ID);
        if (savedId != null) {
            workId = UUID.fromString(savedId);
        } else {
            // convert_type is passed through as given and is null if the extra is absent.
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ConvertDocWorker.class)
                    .setInputData(new Data.Builder()
                            .putString("input_worker_file_uri", fileUri)
                            .putString("convert_type", convertType)
                            .build())
                    .build();
            // The id is known before enqueue, so observing and saving can use it at once.
            workId = request.getId();
            WorkManager.getInstance(this).enqueue(request);
        }
        showProgress();
        // The observer is bound to this activity's lifecycle, and LiveData delivers the current
        // state on attach, so work that finished during a rotation is handled as soon as the new
        // activity observes it.
        WorkManager.getInstance(this).getWorkInfoByIdLiveData(workId).observe(this, workInfo -> {
            // WorkManager reports null when it holds no record for the id.
            if (workInfo == null || isDone) {
                return;
            }
            if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                String path = workInfo.getOutputData().getString("output_worker_file_path");
                // A success without an output path is treated the same as a failure.
                if (path == null) {
                    showFailure();
                    return;
                }
                // Set before finish() so onDestroy does not cancel work that has already
                // succeeded.
                isDone = true;
                Intent intent = new Intent(this, PreviewActivity.class);
                intent.putExtra("converted_file_path", path);
                // Only "ebook" selects PRINT_EBOOK; "office", null or any other value gives
                // PRINT_DOCUMENT.
                intent.putExtra("from_function_type",
                        "ebook".equals(convertType) ? PrintFeature.PRINT_EBOOK : PrintFeature.PRINT_DOCUMENT);
                startActivity(intent);
                finish();
            } else if (workInfo.getState() == WorkInfo.State.FAILED
                    || workInfo.getState() == WorkInfo.State.CANCELLED) {
                // ENQUEUED, RUNNING and BLOCKED fall through, so the progress view stays on
                // screen.
                showFailure();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showNativeAds(binding.adContainerView, MemberShipResponse.NativeStyle.BIG);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped when workId is null, so a recreation after a missing URI queues no work.
        if (workId != null) {
            outState.putString(KEY_WORK_ID, workId.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the result arrives drops the conversion, so no preview opens later.
        if (isFinishing() && workId != null && !isDone) {
            // isFinishing() is false during a configuration change, so a rotation keeps the work
            // running and the new activity observes it again.
            WorkManager.getInstance(this).cancelWorkById(workId);
        }
    }

    private void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.statusText.setText(R.string.pdf_converting);
    }

    /**
     * Marks the result as handled, so later status updates are ignored and onDestroy does not
     * cancel the work.
     */
    private void showFailure() {
        isDone = true;
        binding.progressBar.setVisibility(View.GONE);
        binding.statusText.setText(R.string.pdf_convert_failed);
        Toast.makeText(this, R.string.pdf_convert_failed, Toast.LENGTH_LONG).show();
    }
}
