/*
 * Shows one preview row per bundled font asset and applies the tapped font to the sticker selected
 * in Main_Working.stickerView. Rows are bound by position: row i previews fontFiles[i] and is
 * labelled i + 1, and a tap reads the same index again through getAdapterPosition. Binding and
 * tapping both check that the current sticker is a TextSticker and store it in
 * Main_Working.stickerManager before using it. When any other kind of sticker is selected, a tap
 * only shows a toast.
 */
package app.logo.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaopo.flying.logoSticker.TextSticker;
import app.util.Helpers;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;

public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Asset names, used exactly as written, including the upper-case extensions. Array order alone
     * sets the row order and the number shown, which is the position plus one and is not read from
     * the file name.
     */
    public String[] fontFiles = {"font_1.ttf", "font_2.ttf", "font_3.ttf", "font_4.ttf", "font_5.ttf", "font_6.ttf", "font_7.ttf", "font_8.TTF", "font_9.ttf", "font_10.ttf", "font_11.ttf", "font_12.ttf", "font_13.ttf", "font_14.ttf", "font_15.ttf", "font_16.ttf", "font_17.ttf", "font_18.ttf", "font_19.ttf", "font_20.ttf", "font_21.ttf", "font_22.ttf", "font_23.ttf", "font_24.ttf", "font_25.ttf", "font_26.ttf", "font_27.ttf", "font_28.TTF", "font_29.ttf", "font_30.ttf", "font_31.ttf", "font_32.ttf", "font_33.ttf", "font_34.ttf", "font_35.ttf", "font_36.ttf", "font_37.ttf", "font_38.ttf", "font_39.ttf", "font_40.ttf", "font_41.ttf", "font_42.ttf", "font_43.ttf", "font_44.ttf", "font_45.ttf", "font_46.ttf", "font_47.ttf", "font_48.ttf", "font_49.ttf", "font_50.ttf", "font_51.ttf", "font_52.ttf", "font_53.ttf", "font_54.ttf", "font_55.ttf", "font_56.ttf", "font_57.ttf", "font_58.ttf", "font_59.ttf", "font_60.ttf", "font_61.ttf", "font_62.ttf", "font_63.ttf", "font_64.ttf", "font_65.ttf", "font_66.ttf", "font_67.ttf", "font_68.ttf", "font_69.ttf", "font_70.ttf", "font_71.ttf", "font_72.TTF", "font_73.ttf", "font_74.ttf", "font_75.ttf", "font_76.ttf", "font_77.ttf", "font_78.ttf", "font_79.ttf", "font_80.ttf", "font_81.ttf", "font_82.ttf", "font_83.TTF", "font_84.ttf", "font_85.ttf", "font_86.ttf", "font_87.ttf", "font_88.ttf", "font_89.ttf", "font_90.ttf", "font_91.ttf", "font_92.ttf", "font_93.ttf", "font_94.TTF", "font_95.ttf", "font_96.ttf", "font_97.ttf",  "font_99.ttf", "font_100.ttf", "font_101.ttf", "font_102.ttf", "font_103.ttf", "font_104.ttf", "font_105.ttf", "font_106.ttf", "font_107.ttf", "font_108.ttf", "font_109.ttf", "font_110.ttf", "font_111.ttf", "font_112.ttf", "font_113.ttf", "font_115.ttf", "font_116.ttf", "font_117.ttf", "font_118.ttf", "font_119.ttf", "font_120.ttf", "font_121.ttf", "font_122.ttf", "font_123.ttf", "font_124.ttf", "font_125.ttf", "font_126.ttf", "font_127.ttf", "font_128.ttf", "font_129.ttf", "font_130.ttf", "font_131.ttf", "font_132.ttf", "font_133.ttf", "font_134.ttf", "font_135.ttf", "font_136.ttf", "font_137.ttf", "font_138.ttf", "font_139.ttf", "font_140.ttf", "font_141.ttf", "font_142.ttf", "font_143.ttf", "font_144.ttf", "font_145.ttf", "font_146.ttf", "font_147.ttf", "font_148.ttf", "font_149.ttf", "font_150.ttf", "font_151.ttf", "font_152.ttf", "font_153.ttf", "font_154.ttf", "font_155.ttf", "font_156.ttf", "font_157.ttf", "font_158.ttf", "font_159.ttf", "font_161.ttf", "font_162.ttf", "font_163.ttf", "font_164.ttf", "font_165.ttf", "font_166.ttf", "font_167.ttf", "font_168.ttf", "font_169.ttf", "font_170.ttf", "font_171.ttf", "font_172.ttf", "font_173.ttf", "font_174.ttf", "font_175.ttf", "font_176.ttf", "font_177.ttf", "font_178.ttf", "font_179.ttf", "font_180.ttf", "font_181.ttf", "font_182.ttf", "font_183.ttf", "font_184.ttf", "font_185.ttf", "font_186.ttf", "font_187.ttf", "font_188.ttf", "font_189.ttf", "font_190.ttf", "font_191.ttf", "font_192.ttf", "font_193.ttf", "font_194.ttf", "font_195.ttf", "font_196.ttf", "font_197.ttf", "font_198.ttf", "font_199.ttf", "font_200.ttf", "font_201.ttf", "font_202.ttf", "font_203.ttf", "font_204.ttf", "font_205.ttf", "font_206.ttf", "font_207.ttf", "font_208.ttf", "font_209.ttf", "font_210.ttf", "font_211.ttf", "font_212.ttf", "font_213.ttf", "font_214.ttf", "font_215.ttf", "font_216.ttf", "font_217.ttf", "font_218.ttf", "font_219.ttf", "font_220.ttf", "font_221.ttf", "font_222.ttf", "font_223.ttf", "font_224.ttf", "font_225.ttf", "font_226.ttf", "font_227.ttf", "font_228.ttf", "font_229.ttf", "font_230.ttf", "font_231.ttf", "font_232.ttf", "font_233.ttf", "font_234.ttf", "font_235.ttf", "font_237.ttf", "font_238.ttf", "font_239.ttf", "font_240.ttf", "font_241.ttf", "font_242.ttf", "font_243.ttf", "font_244.ttf", "font_245.ttf", "font_246.ttf", "font_247.ttf", "font_248.ttf", "font_249.ttf", "font_250.ttf"};

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses the same layout; the view type is ignored.
        View view = Helpers.inflateLayout(viewGroup, R.layout.text_style_item, viewGroup, false);
        return new FontHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((FontHolder) viewHolder).countView.setText(""+(i+1));
        // Each row previews the selected text sticker's own text, and binding also updates
        // stickerManager as a side effect. With no text sticker selected, the row keeps whatever
        // text it already had, which for a recycled holder is the text it last showed.
        if(Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
            Main_Working.stickerManager = (TextSticker) Main_Working.stickerView.getCurrentSticker();
            ((FontHolder)viewHolder).fontView.setText(((TextSticker) Main_Working.stickerManager).text );
        }
        // A new Typeface is built from assets on every bind, including rebinds while scrolling;
        // createFromAsset throws if the name is not an asset.
        Typeface typeface = Typeface.createFromAsset(((FontHolder)viewHolder).itemView.getContext().getAssets(), fontFiles[i]);
        ((FontHolder)viewHolder).fontView.setTypeface(typeface);
    }

    @Override
    public int getItemCount() {
        // The row count follows the array length, so adding a name adds a row with no other
        // change.
        return fontFiles.length;
    }

    /**
     * An inner, non-static class, so taps can read the enclosing adapter's fontFiles.
     */
    public class FontHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView fontView;
        public TextView countView;

        public FontHolder(@NonNull View itemView) {
            super(itemView);
            countView = itemView.findViewById(R.id.font_count);
            fontView = itemView.findViewById(R.id.fonts);
            // Only the preview text takes taps, not the count label.
            fontView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(v == fontView)
            {

                // The type is checked again at tap time because the selection may have changed
                // since the row was bound.
                if(Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
                    Main_Working.stickerManager = (TextSticker) Main_Working.stickerView.getCurrentSticker();
                    // getAdapterPosition gives the row's current index into fontFiles. The
                    // typeface is then set on the sticker and the view invalidated so it redraws
                    // with the new font.
                    Typeface typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), fontFiles[getAdapterPosition()]);
                    ((TextSticker) Main_Working.stickerManager).setTypeface(typeface);
                    Main_Working.stickerView.invalidate();
                }
                else {
                    Toast.makeText(itemView.getContext(), "Text Not Selected", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
