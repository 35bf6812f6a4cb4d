/*
 * Lets the user remove pages from a PDF and then writes the remaining pages back to the same file.
 * initialize splits the file named by the "delete_page_file_path" extra into one file per page on
 * a background thread and shows them in a ViewPager2. The page-change callback keeps
 * currentPosition, which the delete handler uses after the user confirms in DeleteDialog. Both
 * back paths call mergePdf, which joins the remaining page files into the original path. It then
 * returns that path under "deleted_preview_file_path" with RESULT_OK.
 */
package com.calbedor.mobileprinter.ui.pdf;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.adapter.DeletePageAdapter;
import com.calbedor.mobileprinter.databinding.ActivityDeletePageBinding;
import com.calbedor.mobileprinter.dialog.DeleteDialog;
import com.calbedor.mobileprinter.dialog.ProcessDialog;
import com.calbedor.mobileprinter.core.service.pdfconverter.PdfUtil;
import com.calbedor.mobileprinter.ui.BaseActivity;

import java.util.List;
import java.util.concurrent.Executors;

public class DeletePageActivity extends BaseActivity {
    private ActivityDeletePageBinding binding;
    private ProcessDialog loadingDialog;
    private DeletePageAdapter deletePageAdapter;
    /**
     * Both the source that gets split and the target that mergePdf writes the remaining pages
     * into.
     */
    private String filePath = "";
    /**
     * One path per page, in page order; set on the background thread once splitting finishes, null
     * before that.
     */
    private List<String> pdfFilePaths;
    /**
     * Index of the page on screen, kept by onPageSelected and read by the delete handler.
     */
    private int currentPosition = 0;

    private void handlerButton() {
        // System back also goes through mergePdf, so leaving the screen this way still saves the
        // deletions and returns a result.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                mergePdf();
            }
        });
        binding.backButton.setOnClickListener(view -> mergePdf());
        binding.deleteButton.setOnClickListener(view -> {
            DeleteDialog deleteDialog = new DeleteDialog(this, new DeleteDialog.OnDeleteClick() {
                @Override
                public void onOkClick() {
                    deletePageAdapter.notifyItemRemoved(currentPosition);
                    pdfFilePaths.remove(currentPosition);
                    // Deleting stops at one page: with 3 pages, two deletions leave 1 and disable
                    // the button, so the merged file is never empty.
                    if (pdfFilePaths.size() == 1) {
                        binding.deleteButton.setEnabled(false);
                        binding.deleteButton.setCardBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorcolor182C5C_20, null));
                    }
                    // The counter is rebuilt from the unchanged currentPosition and the adapter's
                    // count.
                    binding.pageTextView.setText((currentPosition + 1) + "/" + deletePageAdapter.getItemCount());
                }
            });
            deleteDialog.show();
        });
    }

    private void initialize() {
        deletePageAdapter = new DeletePageAdapter();
        binding.viewPager2.setAdapter(deletePageAdapter);

        showPleaseDialog();
        Intent intent = getIntent();
        if (intent != null) {
            filePath = intent.getStringExtra("delete_page_file_path");
            Executors.newSingleThreadExecutor().execute(() -> {
                pdfFilePaths = PdfUtil.splitPdf(DeletePageActivity.this, filePath);
                runOnUiThread(() -> {
                    deletePageAdapter.setData(pdfFilePaths);
                    // Covers both a one-page file and a split that produced no pages, so deletion
                    // can never start from a single page.
                    if (pdfFilePaths.size() <= 1) {
                        binding.deleteButton.setEnabled(false);
                        binding.deleteButton.setCardBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorcolor182C5C_20, null));
                    }
                });
                hidePleaseWaitDialog();
            });
        }

        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Example: selecting the first of five pages sets currentPosition to 0 and shows
                // "1/5".
                super.onPageSelected(position);
                currentPosition = position;
                binding.pageTextView.setText((position + 1) + "/" + deletePageAdapter.getItemCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

    }

    private void mergePdf() {
        showPleaseDialog();
        Executors.newSingleThreadExecutor().execute(() -> {
            // Receives the remaining page files and the original file path as the place to write
            // the result.
            PdfUtil.mergePdf(DeletePageActivity.this, pdfFilePaths, DeletePageActivity.this.filePath);
            hidePleaseWaitDialog();
            runOnUiThread(() -> {
                Intent data = new Intent();
                data.putExtra("deleted_preview_file_path", DeletePageActivity.this.filePath);
                // The result carries the same path it was given, so the caller can reload that
                // file.
                setResult(RESULT_OK, data);
                finish();
            });
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeletePageBinding.inflate(getLayoutInflater());
        loadingDialog = new ProcessDialog(this, 2);
        setContentView(binding.getRoot());
        initialize();
        handlerButton();
    }
}
