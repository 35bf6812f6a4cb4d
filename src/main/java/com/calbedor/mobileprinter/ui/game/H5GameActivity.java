/*
 * Lists HTML5 games fetched from a remote service and opens the chosen one in GamePlayActivity.
 * initialize shows a loading dialog, builds the adapter and starts an asynchronous Retrofit
 * request. A successful response fills gameList, passes it to the adapter and closes the dialog. A
 * failed request shows a toast and closes the screen.
 */
package com.calbedor.mobileprinter.ui.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.calbedor.mobileprinter.adapter.H5GameAdapter;
import com.calbedor.mobileprinter.databinding.ActivityH5GameBinding;
import com.calbedor.mobileprinter.databinding.DialogLoadingDataBinding;
import com.calbedor.mobileprinter.h5game.Game;
import com.calbedor.mobileprinter.h5game.H5GameClient;
import com.calbedor.mobileprinter.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H5GameActivity extends BaseActivity {
    private ActivityH5GameBinding binding;
    private H5GameAdapter h5GameAdapter;
    /**
     * Filled only by the network callback; null until initialize creates it.
     */
    private List<Game> gameList;
    /**
     * Created and shown at the start of initialize, dismissed by the request's callbacks or by
     * onDestroy.
     */
    private AlertDialog dialog;

    private void handleButton() {
        binding.backButton.setOnClickListener(view -> finish());
    }

    private void initialize() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        DialogLoadingDataBinding dialogLoadingDataBinding = DialogLoadingDataBinding.inflate(getLayoutInflater(), null, false);
        dialogBuilder.setView(dialogLoadingDataBinding.getRoot());
        dialog = dialogBuilder.create();
        dialog.show();
        // Each tap passes the game URL under "h5game", the key GamePlayActivity reads to load the
        // page.
        h5GameAdapter = new H5GameAdapter(gameUrl -> {
            Intent intent = new Intent(H5GameActivity.this, GamePlayActivity.class);
            intent.putExtra("h5game", gameUrl);
            startActivity(intent);
        });
        binding.recyclerView.setAdapter(h5GameAdapter);

        // On a fresh onCreate the field is still null, so the request below is made.
        if (gameList != null && !gameList.isEmpty()) {
            return;
        }
        gameList = new ArrayList<>();
        // enqueue returns at once and the response is delivered to the Callback, so the executor
        // thread only starts the call.
        Executors.newSingleThreadExecutor().execute(() -> {
            H5GameClient.createH5GameService().getGames().enqueue(new Callback<List<Game>>() {
                @Override
                public void onResponse(Call<List<Game>> call, Response<List<Game>> response) {
                    // Body is null for unsuccessful HTTP responses
                    List<Game> games = response.body();
                    if (games != null) {
                        // A null body, for example from an unsuccessful HTTP status, leaves the
                        // list empty, so the screen shows no games but stays open.
                        gameList.addAll(games);
                    }
                    h5GameAdapter.setData(gameList);
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<List<Game>> call, Throwable t) {
                    // Network or conversion errors land here, and the screen closes instead of
                    // showing an empty list.
                    dialog.dismiss();
                    Toast.makeText(H5GameActivity.this, "Can't load data", Toast.LENGTH_LONG).show();
                    finish();
                }
            });
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityH5GameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initialize();
        handleButton();
    }

    @Override
    public void onDestroy() {
        // The loading dialog is closed with the screen if the request has not answered yet.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
