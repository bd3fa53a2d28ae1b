package app.ads.ui;

import com.cyreno.changer.Advertize.AdActivity;

import d.c.b.r;
import d.c.b.v;

/**
 * Ignores every error. The constructor argument is not kept.
 */
public class EmptyErrorListener implements r.a_2 {

    public EmptyErrorListener(AdActivity adActivity) {
    }

    @Override
    public void a(v error) {
    }
}
