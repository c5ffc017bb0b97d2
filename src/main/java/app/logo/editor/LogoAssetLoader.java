/*
 * Ad callback that, once an ad is closed, downloads the remote asset chosen in one of four editor
 * screens and hands it to a matching Picasso target. StickerBitmapUtils.label picks the screen and
 * StickerBitmapUtils.mode is the index into that screen's static item list, so both must be set
 * before the ad closes. Every other ad callback does nothing.
 */
package app.logo.editor;

import com.brivirix.logoart.Logo_Working.All_Logos_Work;
import com.brivirix.logoart.Logo_Working.Crop.Croping;
import com.brivirix.logoart.Logo_Working.LogoOverLays.LogoOverLays;
import com.brivirix.logoart.Text_Working.Texture;

import pattern.list.UrlItem;
import app.sticker.model.StringValue;
import app.sticker.model.TypedValue;
import app.sticker.pattern.PatternItem;
import app.sticker.pattern.PatternUrl;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class LogoAssetLoader extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError error) {

    }

    public final StickerBitmapUtils context;

    /**
     * Picasso holds its targets only weakly, so the one being loaded is kept here; otherwise a
     * garbage collection during the download drops it and the unlocked item is never applied.
     */
    public Target loadingTarget;

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        // String.matches tests the whole label as a regular expression, so only a label equal to
        // "logo" takes this branch; "logo2" falls through to the next tests, and a label that
        // matches none of the four loads nothing.
        if (StickerBitmapUtils.label.matches("logo")) {
            HomeStickerTarget target = new HomeStickerTarget(context);
            // The target is kept in the field before the download starts, and it is kept even when
            // the entry turns out not to hold a URL.
            loadingTarget = target;
            TaggedValue taggedValue = All_Logos_Work.logoItems.get(StickerBitmapUtils.mode);
            // Only entries tagged 1 carry a URL to fetch; any other tag skips both the cast and
            // the load. The three branches below follow the same rule through their own type
            // field.
            if (taggedValue.tag == 1){
                StringHolder urlItem = (StringHolder) taggedValue.value;
                Picasso.get().load(urlItem.value).into(target);
            }
        } else if (StickerBitmapUtils.label.matches("crop")) {
            ColorFilterTarget target = new ColorFilterTarget(context);
            loadingTarget = target;
            TypedValue taggedValue = Croping.shapes.get(StickerBitmapUtils.mode);
            if (taggedValue.type == 1){
                StringValue urlItem = (StringValue) taggedValue.value;
                Picasso.get().load(urlItem.value).into(target);
            }
        }
        else if (StickerBitmapUtils.label.matches("overlay")) {
            ScaledStickerTarget target = new ScaledStickerTarget(context);
            loadingTarget = target;
            PatternItem patternItem= LogoOverLays.overlays.get(StickerBitmapUtils.mode);
            if (patternItem.type == 1){
                PatternUrl patternUrl= (PatternUrl) patternItem.value;
                Picasso.get().load(patternUrl.url).into(target);
            }
        }
        else if (StickerBitmapUtils.label.matches("texture")) {
            MirrorStickerTarget target = new MirrorStickerTarget(context);
            loadingTarget = target;
            pattern.list.PatternItem textureItem= Texture.textureItems.get(StickerBitmapUtils.mode);
            if (textureItem.type == 1){
                UrlItem textureUrl= (UrlItem) textureItem.data;
                Picasso.get().load(textureUrl.url).into(target);
            }
        }
    }

    public LogoAssetLoader(StickerBitmapUtils context) {
        this.context = context;
    }
}
