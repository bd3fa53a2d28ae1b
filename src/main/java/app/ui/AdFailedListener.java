package app.ui;

import com.cyreno.changer.MosaicActivity;

import d.g.b.a.a.b_2;

/**
 * Ad failure callback that ignores every error code.
 */
public class AdFailedListener extends b_2 {
    public AdFailedListener(MosaicActivity activity) {}

    @Override
    public void a(int errorCode) {}
}
