package app.background;

import com.brivirix.logoart.Background_Working.Background;

import pattern.list.PatternItem;
import app.template.grid.TemplateItem;
import app.template.UrlItem;
import d.e.b.a.a.l;
import d.h.a.t;

/**
 * Acts on the selection stored in the static WallpaperState fields; the state given to the
 * constructor is only passed on to the callbacks.
 */
public class BackgroundLoader extends d.e.b.a.a.c_2 {
    public final WallpaperState state;

    public BackgroundLoader(final WallpaperState state) {
        this.state = state;
    }

    @Override
    public void c() {
        // type 1 marks an item whose image is loaded from a URL
        if(WallpaperState.type.matches("bg")) {
            final BackgroundCallback bgLoadCb = new BackgroundCallback(state);
            // index is read as a position in Background.backgroundItems and must be in range for
            // it.
            TemplateItem applying = Background.backgroundItems.get(WallpaperState.index);
            if (applying.type == 1) {
                UrlItem bgUrl = (UrlItem) applying.data;
                t.d().f(bgUrl.url).d(bgLoadCb);
            }
        }else if(WallpaperState.type.matches("texture")){
            final TextureCallback bgLoadCb = new TextureCallback(state);
            PatternItem applying = Background.patternItems.get(WallpaperState.index);
            if(applying.type == 1){
                app.pattern.list.UrlItem urlItem = (app.pattern.list.UrlItem) applying.data;
                t.d().f(urlItem.url).d(bgLoadCb);
            }
        }
    }

    @Override
    public void F() {

    }

    @Override
    public void h() {

    }

    @Override
    public void t(l error) {

    }

    @Override
    public void x() {

    }

    @Override
    public void z() {

    }
}
