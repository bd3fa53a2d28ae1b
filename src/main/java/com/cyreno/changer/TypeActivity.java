/*
 * Collects the text from an EditText, a colour from a picker dialog seeded with the current text
 * colour, and a font from a list of the assets/fonts folder. Tapping a font row applies the
 * typeface at once. Done packs the text, the view's current colour and fontPath into an Intent.
 */
package com.cyreno.changer;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import app.ui.AdConfig;
import app.ui.EmptyDialogClickListener;
import app.ui.EmptyIntListener;
import app.ui.FontListAdapter;
import app.ui.TextColorPicker;
import d.f.a.a.ColorPickerDialogBuilder;

/**
 * Text screen: the user types a text, picks its colour and a font from assets/fonts; done returns
 * them under AdConfig's keys with RESULT_OK. An empty font path means the default typeface.
 */
public class TypeActivity extends AppCompatActivity {

    public EditText textView;
    /**
     * Starts empty, so done returns an empty path until a font row is tapped.
     */
    public String fontPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type);
        textView = findViewById(R.id.type_text);

        // Falls back to an empty array when listing fails, so the list shows no fonts instead of
        // crashing.
        String[] fonts = new String[0];
        try {
            fonts = getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        ListView fontList = findViewById(R.id.type_fonts);
        fontList.setAdapter(new FontListAdapter(this, R.layout.font_list_item, fonts, "fonts/"));
        // Each row's tag is the font's asset path (FontListAdapter).
        fontList.setOnItemClickListener((parent, row, position, id) -> {
            // Kept in a field so done returns the same path that was applied to the preview.
            fontPath = (String) row.findViewById(R.id.txtdemo).getTag();
            textView.setTypeface(Typeface.createFromAsset(getAssets(), fontPath));
        });

        findViewById(R.id.type_color).setOnClickListener(v -> ColorPickerDialogBuilder.with(this)
                .setTitle(getString(R.string.type_pick_color))
                .initialColor(textView.getCurrentTextColor())
                .setOnColorSelectedListener(new EmptyIntListener(this))
                .setPositiveButton(getString(android.R.string.ok), new TextColorPicker(this))
                .setNegativeButton(getString(android.R.string.cancel), new EmptyDialogClickListener(this))
                .build()
                .show());

        findViewById(R.id.type_done).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra(AdConfig.nameBackKey, textView.getText().toString());
            // The colour is read back from the EditText, so whatever colour the view shows at that
            // moment is what gets returned.
            data.putExtra(AdConfig.textColorKey, textView.getCurrentTextColor());
            data.putExtra(AdConfig.textFontKey, fontPath);
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
