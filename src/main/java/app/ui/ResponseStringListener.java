package app.ui;

import com.cyreno.changer.BlenderActivity;

public class ResponseStringListener implements d.c.b.r.b_2<String> {


    public ResponseStringListener(BlenderActivity activity) {
    }

    @Override
    public void a(String response) {
        // The whole response string replaces AdConfig.adLabel unparsed.
        AdConfig.adLabel = response;
    }
}
