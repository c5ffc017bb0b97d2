/*
 * Fragment that inflates the slideshow layout and keeps its text view in step with the text
 * LiveData of a view model scoped to this fragment.
 */
package com.brivirix.logoart.ui.slideshow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.logo.art.ui.slideshow.SlideshowViewModel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.brivirix.logomaker.logoart.R;

public class SlideshowFragment extends Fragment {

    public SlideshowViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {
        // Passing this scopes the view model to the fragment, so the same instance survives view
        // recreation while the fragment lives.
        viewModel = new ViewModelProvider(this).get(SlideshowViewModel.class);
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_slideshow, container, false);
        final TextView textView = root.findViewById(R.id.text_slideshow);
        LiveData text = viewModel.text;
        // The observer is bound to the view's lifecycle, which only exists while the view does.
        text.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                // The raw Observer receives Object, so this cast throws if the LiveData ever holds
                // a non-String value.
                String s = (String) value;
                textView.setText(s);
            }
        });
        return root;
    }
}
