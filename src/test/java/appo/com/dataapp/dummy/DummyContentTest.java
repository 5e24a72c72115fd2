/*
 * Checks that addItem appends to ITEMS on every call but keys ITEM_MAP by id, so a repeated id
 * leaves two list entries and one map entry holding the later item, and that clearAll empties
 * both.
 */
package appo.com.dataapp.dummy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DummyContentTest {
    @Test
    public void addItemAndClearAllKeepListAndMapInStep() {
        // The static content may still hold items from earlier tests.
        DummyContent.clearAll();
        DummyContent.DummyItem first = new DummyContent.DummyItem("1", "A", "a", null, null, null, null);
        DummyContent.DummyItem again = new DummyContent.DummyItem("1", "B", "b", null, null, null, null);
        DummyContent.addItem(first);
        DummyContent.addItem(again);
        assertEquals(2, DummyContent.ITEMS.size());
        assertEquals(1, DummyContent.ITEM_MAP.size());
        assertSame(again, DummyContent.ITEM_MAP.get("1"));
        DummyContent.clearAll();
        assertTrue(DummyContent.ITEMS.isEmpty() && DummyContent.ITEM_MAP.isEmpty());
    }
}
