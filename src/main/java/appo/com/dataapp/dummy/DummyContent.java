package appo.com.dataapp.dummy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DummyContent {

    /**
     * An array of sample (dummy) items.
     */
    public static final List<DummyItem> ITEMS = new ArrayList<DummyItem>();

    /**
     * A map of sample (dummy) items, by ID.
     */
    public static final Map<String, DummyItem> ITEM_MAP = new HashMap<String, DummyItem>();




    /**
     * Both collections stay in step. A repeated Id adds a second list entry, but the map keeps
     * only the latest item.
     */
    public static void addItem(DummyItem item) {
        ITEMS.add(item);
        ITEM_MAP.put(item.Id, item);
    }
    /**
     * Both collections are cleared together so they stay consistent.
     */
    public static void clearAll() {
        ITEMS.clear();
        ITEM_MAP.clear();

    }
    /**
     * A dummy item representing a piece of content.
     */
    public static class DummyItem {
        public final String Id; //id of item
        public final String DisplayName; // item display name
        public final String Description; //item content
        public final String type;
        public final String InsideText;
        public final   String ImageGuid;
        public final String FromAppListedId;

        /**
         * content becomes DisplayName and details becomes Description, so argument order matters.
         */
        public DummyItem(String id, String content, String details, String type,String InsideText,String ImageGuid,String FromAppListedId) {
            this.Id = id;
            this.DisplayName= content;
            this.Description = details;
            this.type = type;
            this.InsideText = InsideText;
            this.ImageGuid = ImageGuid;
            this.FromAppListedId = FromAppListedId;
        }

        @Override
        public String toString() {
            return DisplayName;
        }
    }
}
