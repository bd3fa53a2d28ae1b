package app.ui;

import com.cyreno.changer.BlenderActivity;

import d.c.a.a.a_2;

public class BlenderErrorListener implements d.c.b.r.a_2 {

    public BlenderErrorListener(BlenderActivity activity) {

    }

    @Override
    public void a(d.c.b.v error) {
        // Only builds a message from the error text. No retry follows.
        a_2.a("Error While getting Interstitial Response: ").append(error.toString());
    }
}
