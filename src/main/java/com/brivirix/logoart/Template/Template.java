/*
 * Fills a two-column grid with background choices. The bundled drawables come first, then remote
 * PNGs addressed by number, each wrapped in a TemplateItem with a type code and kept in a static
 * list that TemplateAdapter renders.
 */
package com.brivirix.logoart.Template;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.template.grid.ResourceItem;
import app.template.grid.TemplateAdapter;
import app.template.grid.TemplateItem;
import app.template.grid.UrlItem;

import androidx.appcompat.app.AppCompatActivity;

import com.brivirix.logomaker.logoart.R;

import java.util.ArrayList;
import java.util.List;

public class Template extends AppCompatActivity {
    /**
     * Ten bundled backgrounds, numbered 1 to 10, in the order they appear at the top of the grid.
     */
    public int[] backgroundIds={R.drawable.background1,R.drawable.background2,R.drawable.background3,R.drawable.background4,
    R.drawable.background5,R.drawable.background6,R.drawable.background7,R.drawable.background8,
            R.drawable.background9,R.drawable.background10};
    public static List<TemplateItem> backgroundItems=new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.template);
        recyclerView=findViewById(R.id.templateRecylerView);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // backgroundItems is static, so a new Template screen starts it afresh rather than adding the items again
        backgroundItems.clear();
        // Item type 0: bundled drawable, 1: remote image URL
        for (int i=0;i<backgroundIds.length;i++){
            ResourceItem resourceItem=new ResourceItem(backgroundIds[i]);
            TemplateItem templateItem=new TemplateItem(resourceItem,0);
            backgroundItems.add(templateItem);
        }

        // Remote numbering starts at 11, after the ten bundled ones, and stops before 406. That
        // gives 395 URLs, so the grid holds 405 entries in all.
        for (int i=11;i<406;i++){
            String imagePath="https://media.example/logoart/background/background"+i+".png";
            UrlItem urlItem=new UrlItem(imagePath);
            TemplateItem templateItem=new TemplateItem(urlItem,1);
            backgroundItems.add(templateItem);
        }

        // Created after both loops, so the adapter starts with the full list.
        TemplateAdapter adapter=new TemplateAdapter(this,backgroundItems);
        recyclerView.setAdapter(adapter);
    }
}
