/*
 * Fetches a list of H5 games from the remote API, shows it in a RecyclerView, and opens a tapped
 * game in GamePlayActivity. While the request runs, a loading dialog is shown. A successful
 * response fills gameList, passes it to the adapter and dismisses the dialog. A null body or a
 * failure dismisses the dialog, shows a toast and finishes the activity. mDialog is shared by
 * initialize, both callbacks and onDestroy.
 */
package com.calbedor.mobileprinter.features.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbedor.mobileprinter.core.adapter.H5GameAdapter;
import com.calbedor.mobileprinter.core.ui.BaseActivity;
import com.calbedor.mobileprinter.databinding.ActivityH5GameBinding;
import com.calbedor.mobileprinter.databinding.DialogLoadingDataBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import v1.ApiClient;
import v1.H5Game;

public class H5GameActivity extends BaseActivity {
    private ActivityH5GameBinding binding;
    private H5GameAdapter h5GameAdapter;
    private List<H5Game> gameList;
    /**
     * Created and shown in initialize, then dismissed by whichever callback runs or by onDestroy.
     */
    private AlertDialog mDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityH5GameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
       initialize();
       handleButton();
    }

    private void handleButton() {
        binding.backButton.setOnClickListener(v -> finish());
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity when it closes
        // before the request answers.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initialize() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DialogLoadingDataBinding loadingDataBinding = DialogLoadingDataBinding.inflate(getLayoutInflater());
        builder.setView(loadingDataBinding.getRoot());
        mDialog = builder.create();
        mDialog.show();
        // The adapter passes back a string, which becomes the "h5game" extra that GamePlayActivity
        // loads as its URL.
        h5GameAdapter = new H5GameAdapter(s -> {
            Intent intent = new Intent(this, GamePlayActivity.class);
            intent.putExtra("h5game", s);
            startActivity(intent);
        });
        binding.recyclerView.setAdapter(h5GameAdapter);
        // Returns early only when gameList already holds games; on a newly created activity it is
        // null, so the fetch below runs.
        if (gameList != null && !gameList.isEmpty()){
            return;
        }
        gameList = new ArrayList<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The executor thread only enqueues the call. Retrofit runs the request on its own and
        // invokes the callback below.
        executor.execute(() -> ApiClient.getInstance().getGames().enqueue(new Callback<List<H5Game>>() {
            @Override
            public void onResponse(@NonNull Call<List<H5Game>> call, @NonNull Response<List<H5Game>> response) {
                List<H5Game> body = response.body();
                // Retrofit gives a null body for non-success responses, such as a 404, so these
                // are routed to onFailure with the status code in the message.
                if (body == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                // The fetched games are appended to the list created above, and that same list
                // object is handed to the adapter.
                gameList.addAll(body);
                h5GameAdapter.setData(gameList);
                mDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<List<H5Game>> call,@NonNull  Throwable t) {
                mDialog.dismiss();
                Toast.makeText(H5GameActivity.this, "Can't load data", Toast.LENGTH_LONG).show();
                finish();
            }
        }));
    }
}
