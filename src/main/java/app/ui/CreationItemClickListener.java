/*
 * Item-click handler for the creation list that records the tapped position in AdConfig.adCount,
 * opens PagerActivity and then closes the creation screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyreno.changer.CreationActivity;
import com.cyreno.changer.PagerActivity;

public class CreationItemClickListener implements AdapterView.OnItemClickListener {

    public final CreationActivity creationActivity;

    public CreationItemClickListener(CreationActivity creationActivity) {
        this.creationActivity = creationActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(creationActivity.getApplicationContext(), PagerActivity.class);
        // The position is zero-based, so tapping the third item stores 2. It is written before
        // PagerActivity is started.
        AdConfig.adCount = position;
        creationActivity.startActivity(intent);
        // Finishing removes the creation screen from the back stack, so pressing back in the pager
        // does not return here.
        creationActivity.finish();
    }
}
