package app.logo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;

import java.util.List;

/**
 * Background color list. Position 0 opens a color picker dialog. Every other position applies its
 * color straight to the editor background.
 */
public class ColorAdapter extends RecyclerView.Adapter {
    public List<Integer> colors;
    public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView colorImage;
        private static final String Cancel = "cancel";
        private static final String Ok = "ok";

        @Override
        public void onClick(View v) {
            if (v == colorImage) {
                // Position 0 is the picker entry. Its list value is a drawable resource, not a
                // color, and is never applied as a color.
                if (f() == 0) {

                    Context context = v.getContext();
                    d.c.a.g.c_2 colorPicker = new d.c.a.g.c_2(context);
                    colorPicker.a.a.d = "Choose color";
                    // Colors are passed as ARGB integers
                    colorPicker.h[0] = Color.BLUE;
                    d.c.a.h.c_2 renderer = c.x.h_2.j(d.c.a.c_2.b_2.CIRCLE);
                    colorPicker.c.setRenderer(renderer);
                    colorPicker.c.setDensity(12);
                    d.c.a.e_2 listener = new d.c.a.e_2() {
                        @Override
                        public void a(int selectedColor) {
                        }
                    };
                    colorPicker.c.u.add(listener);
                    d.c.a.g.a clickListener = new d.c.a.g.a() {
                    };
                    c.b.c.h_2.a builder = colorPicker.a;
                    d.c.a.g.b_2 positiveListener = new d.c.a.g.b_2(colorPicker, clickListener);
                    AlertController.AlertParams aVar = builder.a;
                    aVar.f = Ok;
                    aVar.g = positiveListener;
                    DialogInterface.OnClickListener newClk = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    };
                    aVar.h = Cancel;
                    aVar.i = newClk;
                    Context dialogContext = aVar.a;
                    d.c.a.c_2 picker = colorPicker.c;
                    Integer[] colors = colorPicker.h;
                    // The picker starts on the selected entry of h. A null entry falls back to -1,
                    // which as ARGB is 0xFFFFFFFF, opaque white.
                    int selected = colorPicker.c(colors);
                    picker.l = colors;
                    picker.m = selected;
                    Integer num = colors[selected];
                    picker.c(num == null ? -1 : num.intValue(), true);
                    colorPicker.c.setShowBorder(true);
                    // -1 is MATCH_PARENT, so the slider spans the dialog's width. Its height comes
                    // from R.dimen.default_slider_height.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(-1, d.c.a.g.c_2.a(dialogContext, R.dimen.default_slider_height));
                    colorPicker.d = new d.c.a.i.c_2(dialogContext);
                    colorPicker.d.setLayoutParams(param);
                    // Sliders are added below the picker in order: lightness first, then alpha.
                    // Each is linked to the picker and seeded with the same color from h.
                    colorPicker.b.addView(colorPicker.d);
                    colorPicker.c.setLightnessSlider(colorPicker.d);
                    colorPicker.d.setColor(colorPicker.b(colorPicker.h));
                    colorPicker.d.setShowBorder(true);

                    LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(-1, d.c.a.g.c_2.a(dialogContext, R.dimen.default_slider_height));
                    colorPicker.e = new d.c.a.i.b_2(dialogContext);
                    colorPicker.e.setLayoutParams(param2);
                    colorPicker.b.addView(colorPicker.e);
                    colorPicker.c.setAlphaSlider(colorPicker.e);
                    colorPicker.e.setColor(colorPicker.b(colorPicker.h));
                    colorPicker.e.setShowBorder(true);

                    colorPicker.a.a().show();
                } else {
                    // The bitmap is cleared first, or it would cover the background color set
                    // next.
                    Main_Working.backgroundImage.setImageBitmap(null);
                    Main_Working.backgroundImage.setBackgroundColor(((Integer) colors.get(f())).intValue());
                    ((Activity) v.getContext()).finish();
                }
            }

        }

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorImage = (ImageView) itemView.findViewById(R.id.bg_clr);
            colorImage.setOnClickListener(ColorViewHolder.this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder myHolder = (ColorViewHolder) holder;
        colors.add(position);
        ImageView imageView = myHolder.colorImage;
        List<Integer> list = colors;
        // Position 0 is bound as a background resource id, all others as ARGB color ints.
        if (position == 0) {
            imageView.setBackgroundResource(((Integer) list.get(position)).intValue());
        } else {
            imageView.setBackgroundColor(((Integer) list.get(position)).intValue());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_clr_item, parent, false));
    }

    public ColorAdapter(List<Integer> moviesList) {
        // The list is kept by reference, not copied.
        colors = moviesList;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
