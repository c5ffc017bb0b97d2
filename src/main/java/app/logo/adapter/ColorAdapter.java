/*
 * Shows a row of background colour swatches. The first entry opens a colour-wheel dialog; each
 * other entry paints the editor's shared background view with its colour and closes the screen.
 * The integer list is read in two ways: position 0 holds a drawable resource id used as that
 * swatch's background, and every later position holds an ARGB colour. Binding and clicking both
 * rely on this order, so the resource id must stay first.
 */
package app.logo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter {
    public List<Integer> colors;
    public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView colorImage;
        private static final String Cancel = "cancel";
        private static final String Ok = "ok";

        @Override
        public void onClick(View v) {
            if (v == colorImage) {
                // Position 0 is the picker entry; its value is a resource id, not a colour, so it
                // is never applied as a background colour.
                if (getAdapterPosition() == 0) {

                    // The dialog is built from the clicked view's context, so it opens over the
                    // activity holding this list.
                    Context context = v.getContext();
                    // The selection and OK listeners are empty, so the picked colour is not applied.
                    ColorPickerDialogBuilder.with(context)
                            .setTitle("Choose color")
                            // Colors are passed as ARGB integers
                            .initialColor(Color.BLUE)
                            .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                            .density(12)
                            .setOnColorSelectedListener(new OnColorSelectedListener() {
                                @Override
                                public void onColorSelected(int selectedColor) {
                                }
                            })
                            .setPositiveButton(Ok, new ColorPickerClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                }
                            })
                            .setNegativeButton(Cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .build()
                            .show();
                } else {
                    // The bitmap is cleared first because an ImageView draws its image over its
                    // background colour, and a leftover image would hide the new colour.
                    Main_Working.backgroundImage.setImageBitmap(null);
                    // getAdapterPosition is at least 1 here, so the value read is a colour. The
                    // activity holding the list is finished right after.
                    Main_Working.backgroundImage.setBackgroundColor(colors.get(getAdapterPosition()));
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
        ImageView imageView = myHolder.colorImage;
        List<Integer> list = colors;
        // Position 0 uses setBackgroundResource because its integer is a drawable id. Every other
        // position uses setBackgroundColor because its integer is an ARGB colour.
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

    /**
     * The list is kept by reference, not copied.
     */
    public ColorAdapter(List<Integer> moviesList) {
        colors = moviesList;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
