/*
 * Checks that a grid fragment picks its page state from its data. The empty list set in initData
 * gives state 2, and a list of two names gives state 3 with the grid visible. The adapter binds
 * each item through the ItemHolder that the subclass supplies.
 */
package com.frame.core.base.views.gridview;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.frame.core.base.application.app.BaseApplication;
import com.frame.core.base.views.listview.ItemHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AbsBaseGridFragmentTest {

    public static class NameGrid extends AbsBaseGridFragment {
        @Override
        protected void initData(Bundle savedInstanceState) {
            // A raw, empty list; empty data is what puts the page into state 2, as the first
            // assertion checks.
            setData(new ArrayList());
        }

        @Override
        protected ItemHolder createHolder() {
            // simple_list_item_1's root view is itself a TextView, so initView can cast the view
            // directly.
            return new ItemHolder<String>() {
                TextView text;

                @Override
                public int getLayoutId() {
                    return android.R.layout.simple_list_item_1;
                }

                @Override
                public void initView(View view) {
                    text = (TextView) view;
                }

                @Override
                public void bindData(String data) {
                    text.setText(data);
                }
            };
        }
    }

    @Test
    public void emptyDataShowsTheEmptyStateAndDataBringsTheGridBack() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        NameGrid grid = new NameGrid();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        assertEquals(2, grid.getPageState());

        // A fresh, modifiable list with two names; after it the state must switch from 2 to 3.
        grid.setData(new ArrayList<>(Arrays.asList("张三", "李四")));
        assertEquals(3, grid.getPageState());
        assertEquals(View.VISIBLE, grid.getGridView().getVisibility());
        // getView with a null convertView inflates and binds position 1 at once, with no layout
        // pass, so "李四" comes straight from bindData.
        assertEquals("李四", ((TextView) grid.getGridView().getAdapter().getView(1, null, grid.getGridView())).getText().toString());
    }
}
