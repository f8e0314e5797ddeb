/*
 * Shows a list of pictures full screen in a swipeable pager. start puts the picture paths and a
 * start index into an intent under the two key constants. onCreate reads them back, fills the
 * ViewPager through PicturePagerAdapter and moves to that index.
 */
package com.synonia.cwzx.socketchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.synonia.cwzx.R;

import java.util.ArrayList;

public class LookPictureActivity extends Activity {
    public static final String PIC_PATH_LIST = "pic_path_list";
    public static final String EDIT_POSITION = "edit_position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is laid out without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_look_picture);
        ViewPager viewPager = findViewById(R.id.look_view_pager);
        Intent intent = getIntent();
        ArrayList<String> picPaths = intent.getStringArrayListExtra(PIC_PATH_LIST);
        // Falls back to -1 when no position was sent; ViewPager clamps a negative item to the
        // first page.
        int position = intent.getIntExtra(EDIT_POSITION, -1);
        PicturePagerAdapter adapter = new PicturePagerAdapter(LookPictureActivity.this, picPaths);
        viewPager.setAdapter(adapter);
        // Must come after setAdapter, since the pager needs the adapter's item count to accept the
        // index.
        viewPager.setCurrentItem(position);
    }

    /**
     * Helper for callers: position is the index of the first picture shown, for example 2 opens on
     * the third path of picPathList.
     */
    public static void start(Context context, ArrayList<String> picPathList, int position) {
        Intent intent = new Intent(context, LookPictureActivity.class);
        intent.putExtra(EDIT_POSITION, position);
        intent.putStringArrayListExtra(PIC_PATH_LIST, picPathList);
        context.startActivity(intent);
    }
}
