package app.background;

import com.brivirix.logoart.Background_Working.Background;

import pattern.list.PatternItem;
import app.template.grid.TemplateItem;
import app.template.grid.UrlItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Acts on the selection stored in the static WallpaperState fields; the state given to the
 * constructor is only passed on to the callbacks.
 */
public class BackgroundLoader extends AdListener {
    public final WallpaperState state;

    /**
     * Picasso holds its targets only weakly, so the one being loaded is kept here; otherwise a
     * garbage collection during the download drops it and the background is never set.
     */
    public Target loadingTarget;

    public BackgroundLoader(final WallpaperState state) {
        this.state = state;
    }

    @Override
    public void onAdClosed() {
        // type 1 marks an item whose image is loaded from a URL
        if(WallpaperState.type.matches("bg")) {
            final BackgroundCallback bgLoadCb = new BackgroundCallback(state);
            loadingTarget = bgLoadCb;
            // index is read as a position in Background.backgroundItems and must be in range for
            // it.
            TemplateItem applying = Background.backgroundItems.get(WallpaperState.index);
            if (applying.type == 1) {
                UrlItem bgUrl = (UrlItem) applying.data;
                Picasso.get().load(bgUrl.url).into(bgLoadCb);
            }
        }else if(WallpaperState.type.matches("texture")){
            final TextureCallback bgLoadCb = new TextureCallback(state);
            loadingTarget = bgLoadCb;
            PatternItem applying = Background.patternItems.get(WallpaperState.index);
            if(applying.type == 1){
                pattern.list.UrlItem urlItem = (pattern.list.UrlItem) applying.data;
                Picasso.get().load(urlItem.url).into(bgLoadCb);
            }
        }
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {

    }
}
