/*
 * Shows two-color gradient swatches and applies a tapped one as a vertical gradient shader on the
 * currently selected text sticker. Each GradientItem's type picks the swatch's gradient direction,
 * but the applied text gradient always runs top to bottom whatever the type. Taps when the current
 * sticker is not a TextSticker do nothing.
 */
package app.logo.adapter;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;

import app.resourceids.GradientItem;
import com.xiaopo.flying.logoSticker.TextSticker;
import app.util.Helpers;

import java.util.List;

public class GradientAdapter extends RecyclerView.Adapter {

    /**
     * Each item supplies a start color, an end color and a type from 0 to 7 used only for the
     * swatch's direction.
     */
    public List<GradientItem> items;

    public GradientAdapter(List<GradientItem> items) {

        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Helpers.inflateLayout(parent, R.layout.color_item, parent, false);
        return new GradientViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GradientViewHolder gradientViewHolder = (GradientViewHolder) holder;
        GradientItem item = items.get(position);
        GradientDrawable bg;
        // The type selects the swatch's orientation; types 1 and 2 both map to BL_TR. A type
        // outside 0–7 returns without setting a background or corner radius.
        if (item.type == 0)
        {
            bg = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{item.startColor, item.endColor});
        }
        else if (item.type == 1)
        {
            bg = new GradientDrawable(GradientDrawable.Orientation.BL_TR, new int[]{item.startColor, item.endColor});

        }
        else if (item.type == 2)
        {
            bg = new GradientDrawable(GradientDrawable.Orientation.BL_TR, new int[]{item.startColor, item.endColor});
        }
        else if (item.type == 3)
        {
            bg = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{item.startColor, item.endColor});

        }
        else if (item.type == 4)
        {
            bg = new GradientDrawable(GradientDrawable.Orientation.BR_TL, new int[]{item.startColor, item.endColor});
        }
        else if (item.type == 5)
        {
            bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{item.startColor, item.endColor});

        }
        else if (item.type == 6)
        {
            bg = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{item.startColor, item.endColor});

        }
        else if (item.type == 7)
        {
            bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{item.startColor, item.endColor});
        }
        else {
            return;
        }
        // The radius is in pixels and applies to the gradient drawable, not to the CardView's own
        // corners.
        bg.setCornerRadius(10f);
        gradientViewHolder.cardView.setBackgroundDrawable(bg);

    }


    public class GradientViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public CardView cardView;
        public GradientViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.color_gradiant_card);
            cardView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {

            if (v== cardView)
            {
                // Only a TextSticker takes a gradient; any other sticker gets neither a change nor
                // a redraw.
                if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker)
                {
                        GradientItem item = items.get(getAdapterPosition());
                        // The gradient runs from y = 40 down to the text size, and MIRROR reflects
                        // it beyond those points. For example, with a text size of 100 it goes
                        // start to end over y 40–100, then back toward the start from 100 to 160.
                        // The span is fixed when tapped, so a later change in text size does not
                        // move it.
                        LinearGradient gradient = new LinearGradient(0, 40,
                                0, (float) ((TextSticker) Main_Working.stickerView.getCurrentSticker()).textPaint.getTextSize(),
                                new int[]{item.startColor, item.endColor},
                                new float[]{0, 1}, Shader.TileMode.MIRROR);
                        ((TextSticker) Main_Working.stickerView.getCurrentSticker()).textPaint.setShader(gradient);
                        Main_Working.stickerView.invalidate();
                }
            }
        }
    }
}
