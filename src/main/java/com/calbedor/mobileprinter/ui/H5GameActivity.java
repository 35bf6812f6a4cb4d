/*
 * Loads a list of H5 games from the remote game service and shows them in a recycler view, with a
 * loading dialog on screen until the request ends. Tapping a game opens GamePlayActivity with the
 * Game passed as the h5game extra. If the request fails, the screen shows a toast and closes
 * itself.
 */
package com.calbedor.mobileprinter.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calbedor.mobileprinter.adapter.H5GameAdapter;
import com.calbedor.mobileprinter.databinding.ActivityH5GameBinding;
import com.calbedor.mobileprinter.databinding.DialogLoadingDataBinding;
import com.calbedor.mobileprinter.h5game.Game;
import com.calbedor.mobileprinter.h5game.H5GameClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H5GameActivity extends AppCompatActivity {
    private List<Game> gameList;
    private H5GameAdapter h5GameAdapter;
    private ProgressBar progressBar;

    private ActivityH5GameBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityH5GameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initialize();
        handleButton();
    }

    private void handleButton() {
        binding.backButton.setOnClickListener(view -> H5GameActivity.this.finish());
    }

    private void initialize() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DialogLoadingDataBinding loadingDataBinding = DialogLoadingDataBinding.inflate(getLayoutInflater());
        builder.setView(loadingDataBinding.getRoot());
        // The dialog is built from the loading layout and shown before the request starts; both
        // the response path and the failure path dismiss it.
        var dialog = builder.create();
        dialog.show();
        h5GameAdapter = new H5GameAdapter((game) -> {
            Intent intent = new Intent(H5GameActivity.this, GamePlayActivity.class);
            intent.putExtra("h5game", game);
            H5GameActivity.this.startActivity(intent);
        });
        binding.recyclerView.setAdapter(h5GameAdapter);
        // On a fresh onCreate the list field is always null, so the fetch runs each time the
        // activity is created.
        if (gameList == null || gameList.isEmpty()) {
            gameList = new ArrayList<>();
            // Kiểm tra và tải danh sách trò chơi nếu chưa có
            Executors.newSingleThreadExecutor().execute(() -> {
                // The executor only starts the Retrofit call; enqueue itself runs the request
                // asynchronously and delivers the result to the callback.
                H5GameClient.createH5GameService().getGames().enqueue(new Callback<List<Game>>() {
                    @Override
                    public void onResponse(Call<List<Game>> call, Response<List<Game>> response) {
                        // A response with no body still hands the empty list to the adapter and
                        // closes the dialog, leaving an empty screen rather than closing it.
                        if (response.body() != null) {
                            gameList.addAll(response.body());
                        }
                        h5GameAdapter.setData(gameList);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<List<Game>> call, Throwable throwable) {
                        dialog.dismiss();
                        Toast.makeText(H5GameActivity.this, "Can't load data", Toast.LENGTH_LONG).show();
                        H5GameActivity.this.finish();
                    }
                });
            });
        }

    }
}
