/*
 * Resolves the id once in onCreate and keeps the item, so onCreateView only reads the stored
 * field. The item's display name becomes the host activity's title, and its description becomes
 * the text of the inflated view.
 */
package appo.com.dataapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appo.com.dataapp.dummy.DummyContent;

/**
 * Shows one item of {@link DummyContent#ITEM_MAP}, chosen by the "item_id" argument.
 */
public class UploadItemDetailFragment extends Fragment {
    /**
     * Stays null for a missing or unknown id. Both callbacks check it, which leaves the title
     * untouched and the text as inflated.
     */
    private DummyContent.DummyItem mItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getArguments() == null ? null : getArguments().getString("item_id");
        // No id, or an unknown one, leaves the detail empty.
        mItem = id == null ? null : DummyContent.ITEM_MAP.get(id);
        if (mItem != null) {
            getActivity().setTitle(mItem.DisplayName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.item_detail, container, false);
        if (mItem != null) {
            view.setText(mItem.Description);
        }
        return view;
    }
}
