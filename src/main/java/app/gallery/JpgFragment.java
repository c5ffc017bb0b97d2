/*
 * Builds the JPG tab: it scans the app folder on external storage for names ending in ".jpg",
 * fills the static jpgFiles list and shows it in a two-column grid. The list, the chosen index and
 * the adapter are static, so JpgAdapter and DeleteImageClickListener can reach them without a
 * reference to this fragment.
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

public class JpgFragment extends Fragment {
    public RecyclerView recyclerView;
    public static List<File> jpgFiles = new ArrayList<>();
    public static int selectedIndex;
    public static JpgAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jgp, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.jpgRecylerView);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The static list outlives the fragment, so without clearing, each new view would add the
        // folder's files again.
        jpgFiles.clear();

        String app_folder_path;
        app_folder_path = Environment.getExternalStorageDirectory().toString() +"/"+ getResources().getString(R.string.app_name);
        File dir = new File(app_folder_path);

        if (dir.exists()) {
            // an unreadable folder lists as null and also leaves the list empty
            if (dir.listFiles() != null) {
                for (int i = 0; i < dir.listFiles().length; i++) {
                    // The check is case-sensitive: "a.jpg" is listed, while "a.JPG" and "a.jpeg"
                    // are not.
                    if (dir.listFiles()[i].getName().endsWith(".jpg")) {
                        jpgFiles.add(dir.listFiles()[i]);
                    }
                }
            }
        }
        adapter = new JpgAdapter(jpgFiles, getActivity());
        recyclerView.setAdapter(adapter);
        return view;
    }
}
