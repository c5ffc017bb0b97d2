package com.brivirix.logoart.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.logo.core.ui.gallery.GalleryViewModel;

import c.n.c.m;
import c.n.c.x0;
import c.p.p;
import c.p.w;

import com.brivirix.logomaker.logoart.R;

public class GalleryFragment extends m {

    public GalleryViewModel galleryViewModel;

    @Override
    public View P(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        galleryViewModel =
                new w(this).a(GalleryViewModel.class);
        View root = inflater.inflate(R.layout.fragment_gallery, container, false);
        final TextView textView = root.findViewById(R.id.text_gallery);
        // The view's lifecycle owner only exists between onCreateView() and onDestroyView()
        x0 viewLifecycleOwner = S;
        // An observer needs a live owner, so a missing one fails fast with an exception instead of
        // registering against null.
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        galleryViewModel.text.d(viewLifecycleOwner, new p() {
            @Override
            public void a(Object value) {
                // Every emitted value is cast to String; any other type stored in text throws
                // ClassCastException here.
                String s = (String) value;
                textView.setText(s);
            }
        });
        return root;
    }
}
