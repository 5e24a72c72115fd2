/*
 * Checks the launcher list under Robolectric: after seeding two items, it compares each rendered
 * row with its item's display name, then simulates a tap and inspects the intent the activity
 * started.
 */
package appo.com.dataapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import appo.com.dataapp.dummy.DummyContent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemListArrayActivityTest {
    @Test
    public void listsItemsAndOpensTheTappedOne() {
        // DummyContent is static and shared across tests, so it is emptied first; the activity
        // reads ITEMS when set up, so seeding must come before setupActivity.
        DummyContent.clearAll();
        DummyContent.addItem(new DummyContent.DummyItem("11", "First", "one", null, null, null, null));
        DummyContent.addItem(new DummyContent.DummyItem("22", "Second", "two", null, null, null, null));
        ItemListArrayActivity activity = Robolectric.setupActivity(ItemListArrayActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        ListView list = (ListView) content.getChildAt(0);
        for (int i = 0; i < 2; i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            assertEquals(DummyContent.ITEMS.get(i).DisplayName, row.getText().toString());
        }

        // Position 1 is the second item, so the extra must be that item's id "22", not the
        // position.
        list.performItemClick(null, 1, 1);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadSecondActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("22", started.getStringExtra("item_id"));
    }
}
