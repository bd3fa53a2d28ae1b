package app.ui;

public class OnlineStickerErrorListener implements d.c.b.r.a_2 {
    public OnlineStickerErrorListener(OnlineStickerFragment fragment) {
    }

    /**
     * Errors are ignored, so the grid keeps whatever it showed before.
     */
    @Override
    public void a(d.c.b.v error) {

    }
}
