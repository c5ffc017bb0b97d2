package com.brivirix.logoart.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.logo.core.ui.gallery.GalleryViewModel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.brivirix.logomaker.logoart.R;

public class GalleryFragment extends Fragment {

    public GalleryViewModel galleryViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        galleryViewModel =
                new ViewModelProvider(this).get(GalleryViewModel.class);
        View root = inflater.inflate(R.layout.fragment_gallery, container, false);
        final TextView textView = root.findViewById(R.id.text_gallery);
        // The view's lifecycle owner only exists between onCreateView() and onDestroyView()
        // An observer needs a live owner, so a missing one fails fast with an exception instead of
        // registering against null.
        galleryViewModel.text.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                // Every emitted value is cast to String; any other type stored in text throws
                // ClassCastException here.
                String s = (String) value;
                textView.setText(s);
            }
        });
        return root;
    }
}
