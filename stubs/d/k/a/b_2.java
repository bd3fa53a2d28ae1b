// Stand-in for the rating dialog library's dialog: a title, a description, five stars with the
// note for the picked count, and submit/cancel buttons that report to the host activity.
package d.k.a;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class b_2 extends DialogFragment {

    public static final Factory ia = new Factory();

    public RatingBar ratingBar;

    public static class Factory {
        public DialogFragment a(a_2 config) {
            b_2 dialog = new b_2();
            Bundle args = new Bundle();
            args.putSerializable("config", config);
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        a_2 config = (a_2) requireArguments().getSerializable("config");
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        ratingBar = new RatingBar(requireContext());
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        ratingBar.setRating(config.b);
        ratingBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView note = new TextView(requireContext());
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            int stars = (int) rating;
            note.setText(stars > 0 && stars <= config.s.size() ? config.s.get(stars - 1) : "");
        });
        layout.addView(ratingBar);
        layout.addView(note);
        // This stub always reports an empty comment, while the library's dialog passes on what the
        // user typed.
        return new AlertDialog.Builder(requireContext())
                .setTitle(config.f.a)
                .setMessage(config.g_3.a)
                .setView(layout)
                .setPositiveButton(config.c.a, (d, which) -> listener().a((int) ratingBar.getRating(), ""))
                .setNegativeButton(config.d_4.a, (d, which) -> listener().m())
                .create();
    }

    private d.k.a.b.b_2 listener() {
        return (d.k.a.b.b_2) requireActivity();
    }
}
