/*
 * Presents a full-screen font picker. onCreateView inflates the layout and switches the activity
 * into sticky immersive mode. onViewCreated then builds a fixed list of 15 bundled typefaces and
 * binds it to a vertical RecyclerView with a custom divider. Tapping a row passes that row's
 * Typeface to OnFontSelected and dismisses; the back ripple dismisses without a choice.
 */
package com.calbedor.mobileprinter.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.adapter.TextFontAdapter;
import com.calbedor.mobileprinter.databinding.FragmentFontTextBinding;
import com.calbedor.mobileprinter.model.TextFont;

import java.util.ArrayList;
import java.util.List;

public class FragmentFontText extends DialogFragment {
    private static final String TAG = "FragmentFontText";
    /**
     * Root view saved in onCreateView; getListTextFont reads its context, so it must only run
     * after onCreateView.
     */
    View view;
    FragmentFontTextBinding binding;
    /**
     * Replaced wholesale in onViewCreated; the initial empty list is only a placeholder before the
     * view exists.
     */
    List<TextFont> mTextFonts = new ArrayList<>();
    OnFontSelected onFontSelected;

    /**
     * Used when the framework recreates the fragment; onFontSelected is then null, so picking a
     * font only dismisses.
     */
    public FragmentFontText() {
    }

    public FragmentFontText(OnFontSelected onFontSelected) {
        this.onFontSelected = onFontSelected;
    }

    /**
     * Loads each font synchronously through ResourcesCompat.getFont. The order added here is the
     * order the rows appear, so the first row is abril fatface and the fifteenth is roboto medium.
     */
    private List<TextFont> getListTextFont() {
        List<TextFont> textFonts = new ArrayList<>();
        textFonts.add(new TextFont("abril fatface", ResourcesCompat.getFont(view.getContext(), R.font.abril_fatface)));
        textFonts.add(new TextFont("aguafina script", ResourcesCompat.getFont(view.getContext(), R.font.aguafina_script)));
        textFonts.add(new TextFont("alfa slab one", ResourcesCompat.getFont(view.getContext(), R.font.alfa_slab_one)));
        textFonts.add(new TextFont("allura", ResourcesCompat.getFont(view.getContext(), R.font.allura)));
        textFonts.add(new TextFont("black ops one", ResourcesCompat.getFont(view.getContext(), R.font.black_ops_one)));
        textFonts.add(new TextFont("bungee inline", ResourcesCompat.getFont(view.getContext(), R.font.bungee_inline)));
        textFonts.add(new TextFont("cabin sketch", ResourcesCompat.getFont(view.getContext(), R.font.cabin_sketch)));
        textFonts.add(new TextFont("cinzel decorative bold", ResourcesCompat.getFont(view.getContext(), R.font.cinzel_decorative_bold)));
        textFonts.add(new TextFont("delius swash caps", ResourcesCompat.getFont(view.getContext(), R.font.delius_swash_caps)));
        textFonts.add(new TextFont("diplomata", ResourcesCompat.getFont(view.getContext(), R.font.diplomata)));
        textFonts.add(new TextFont("elsie swash caps black", ResourcesCompat.getFont(view.getContext(), R.font.elsie_swash_caps_black)));
        textFonts.add(new TextFont("quattrocento sans", ResourcesCompat.getFont(view.getContext(), R.font.quattrocento_sans)));
        textFonts.add(new TextFont("sarina", ResourcesCompat.getFont(view.getContext(), R.font.sarina)));
        textFonts.add(new TextFont("roboto",ResourcesCompat.getFont(view.getContext(),R.font.roboto_regular)));
        textFonts.add(new TextFont("roboto medium",ResourcesCompat.getFont(view.getContext(),R.font.roboto_medium)));
        return textFonts;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFontTextBinding.inflate(inflater, container, false);
        view = binding.getRoot();
        // The flags go on the host activity's decor view, not the dialog window. They hide the
        // status and navigation bars, and sticky immersive lets them reappear briefly on swipe.
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is dropped in onDestroy, so nothing touches it after the fragment is
        // destroyed.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTextFonts = getListTextFont();
        TextFontAdapter textFontAdapter = new TextFontAdapter(mTextFonts, new TextFontAdapter.OnTextFontSelected() {
            @Override
            public void fontClick(TextFont textFont) {
                // A null listener is tolerated: the tap then just closes the picker.
                if (onFontSelected != null) {
                    onFontSelected.fontSelected(textFont.getTypeface());
                }
                dismiss();
            }
        });
        binding.rvTextFont.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        binding.rvTextFont.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(view.getContext(), LinearLayoutManager.VERTICAL);
        // Replaces the default divider drawable with the app's custom one before the decoration is
        // attached.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.custom_divider));
        binding.rvTextFont.addItemDecoration(dividerItemDecoration);
        binding.rvTextFont.setAdapter(textFontAdapter);
        binding.rippleBack.setOnClickListener(view1 -> {
            dismiss();
        });
    }

    public interface OnFontSelected {
        void fontSelected(Typeface typeface);
    }

}
