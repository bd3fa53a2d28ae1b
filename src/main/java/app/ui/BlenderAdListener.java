package app.ui;

import com.cyreno.changer.BlenderActivity;

import d.g.b.a.a.b_2;

public class BlenderAdListener extends b_2 {
    public BlenderAdListener(BlenderActivity activity) {
    }


    /**
     * Only a(int) is overridden, with an empty body. The activity argument is not kept.
     */
    @Override
    public void a(int i) {
    }

}
