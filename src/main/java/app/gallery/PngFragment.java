/*
 * Builds the PNG tab: it scans the app folder on external storage for names ending in ".png",
 * fills the static pngFiles list and shows it in a two-column grid. The list, selected index and
 * adapter are static so PngAdapter and DeleteImageClickListener can use them without holding this
 * fragment.
 */
package app.gallery;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.brivirix.logomaker.logoart.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PngFragment extends Fragment {
    public RecyclerView recyclerView;
    public static List<File> pngFiles = new ArrayList<>();
    public static int selectedIndex;
    public static PngAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_png, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.pngRecylerView);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The static list survives fragment recreation, so without clearing, every new view would
        // append the same files again.
        pngFiles.clear();

        String app_folder_path;
        app_folder_path = Environment.getExternalStorageDirectory().toString() +"/"+ getResources().getString(R.string.app_name);

        File dir = new File(app_folder_path);

        if (dir.exists()) {
            // an unreadable folder lists as null and also leaves the list empty
            if (dir.listFiles() != null) {
                for (int i = 0; i < dir.listFiles().length; i++) {
                    // The match is case-sensitive: "b.png" is listed, but "b.PNG" is not.
                    if (dir.listFiles()[i].getName().endsWith(".png")) {
                        pngFiles.add(dir.listFiles()[i]);
                    }
                }
            }
        }

        adapter = new PngAdapter(pngFiles, getActivity());
        recyclerView.setAdapter(adapter);
        return view;
    }
}
