package appo.com.dataapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import appo.com.dataapp.dummy.DummyContent;

/**
 * The launcher: lists DummyContent.ITEMS and opens the tapped one in UploadSecondActivity.
 */
public class ItemListArrayActivity extends AppCompatActivity {
    // The next app's icon for the detail screen's button; null while there is no app to offer.
    public static Bitmap nextAppBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<DummyContent.DummyItem>(this,
                android.R.layout.simple_list_item_1, DummyContent.ITEMS));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ItemListArrayActivity.this, UploadSecondActivity.class);
                intent.putExtra("item_id", DummyContent.ITEMS.get(position).Id);
                startActivity(intent);
            }
        });
        setContentView(list);
    }
}
