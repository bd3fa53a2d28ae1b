package app.ui;

import com.cyreno.changer.SaveActivity;

import d.g.b.a.a.b_2;

public class SaveAdListener extends b_2 {
    public SaveAdListener(SaveActivity activity) {
    }

    /**
     * Only a(int) is overridden, with an empty body. The activity argument is not kept.
     */
    @Override
    public void a(int i) {
    }

}
