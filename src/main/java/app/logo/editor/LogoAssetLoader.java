package app.logo.editor;

import com.brivirix.logoart.Logo_Working.All_Logos_Work;
import com.brivirix.logoart.Logo_Working.Crop.Croping;
import com.brivirix.logoart.Logo_Working.LogoOverLays.LogoOverLays;
import com.brivirix.logoart.Text_Working.Texture;

import app.logo.adapter.texture.TextureItem;
import app.logo.adapter.texture.TextureUrl;
import app.sticker.model.StringValue;
import app.sticker.model.TypedValue;
import app.logo.editor.overlay.PatternItem;
import app.sticker.pattern.PatternUrl;

/**
 * Of the overridden callbacks, only c() does any work. t, h, x, F and z are intentionally empty.
 */
public class LogoAssetLoader extends d.e.b.a.a.c_2 {
    @Override
    public void t(d.e.b.a.a.l error) {

    }

    public final StickerBitmapUtils context;

    @Override
    public void h() {

    }

    @Override
    public void x() {
    }

    @Override
    public void F() {
    }

    @Override
    public void z() {

    }

    @Override
    public void c() {
        // label chooses which list mode indexes into. mode must be within that list's size, or get
        // throws. matches compares the whole label, because these patterns contain no regex
        // metacharacters.
        if (StickerBitmapUtils.label.matches("logo")) {
            HomeStickerTarget target = new HomeStickerTarget(context);
            TaggedValue taggedValue = All_Logos_Work.logoItems.get(StickerBitmapUtils.mode);
            // Only entries tagged 1 carry a URL and are loaded here. Any other tag does nothing in
            // this callback.
            if (taggedValue.tag == 1){
                StringHolder urlItem = (StringHolder) taggedValue.value;
                d.h.a.t.d().f(urlItem.value).d(target);
            }
        } else if (StickerBitmapUtils.label.matches("crop")) {
            // Each branch wraps the same StickerBitmapUtils in a different target class. Which
            // class is used depends only on label.
            ColorFilterTarget target = new ColorFilterTarget(context);
            TypedValue taggedValue = Croping.shapes.get(StickerBitmapUtils.mode);
            if (taggedValue.type == 1){
                StringValue urlItem = (StringValue) taggedValue.value;
                d.h.a.t.d().f(urlItem.value).d(target);
            }
        }
        else if (StickerBitmapUtils.label.matches("overlay")) {
            ScaledStickerTarget target = new ScaledStickerTarget(context);
            PatternItem patternItem= LogoOverLays.overlays.get(StickerBitmapUtils.mode);
            if (patternItem.type == 1){
                PatternUrl patternUrl= (PatternUrl) patternItem.value;
                d.h.a.t.d().f(patternUrl.url).d(target);
            }
        }
        else if (StickerBitmapUtils.label.matches("texture")) {
            MirrorStickerTarget target = new MirrorStickerTarget(context);
            TextureItem textureItem= Texture.textureItems.get(StickerBitmapUtils.mode);
            if (textureItem.type == 1){
                TextureUrl textureUrl= (TextureUrl) textureItem.data;
                d.h.a.t.d().f(textureUrl.url).d(target);
            }
        }
    }

    public LogoAssetLoader(StickerBitmapUtils context) {
        this.context = context;
    }
}
