/*
 * Search screen that places one of two result fragments in list_container, chosen by the type
 * extra. On each tap of the search button, it posts the trimmed keyword as an event whose code
 * depends on that same type.
 */
package com.synonia.cwzx.ui.main.taskmanage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.core.base.event.EventMessage;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.ui.main.taskmanage.fragment.SearchTaskDidFragment;
import com.synonia.cwzx.ui.main.taskmanage.fragment.SearchTaskDontFragment;

public class TaskManageSearchListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.search_filter_search)
    Button searchFilterSearchBtn;

    @BindView(R.id.taskSearchEditText)
    EditText searchEditText;

    @BindView(R.id.titleTextView)
    TextView titleTv;


    private String keyword;
    private int searchType;  //searchType 0 : 待办事项  1已办事项


    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_search_list_;
    }

    @Override
    protected void initView() {

        titleTv.setText(getString(R.string.search_str));

        // A missing extra gives 0; any value other than 0 selects SearchTaskDidFragment below.
        searchType = getIntent().getIntExtra("type", 0);


        /**
         * 根据搜索类型显示对应的Fragment
         */
        if (searchType == 0) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.list_container, new SearchTaskDontFragment())
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.list_container, new SearchTaskDidFragment())
                    .commit();
        }

        searchEditText.setHint(R.string.please_input_customer_name_str);

        searchFilterSearchBtn.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        if (R.id.search_filter_search == view.getId()) {
            //将搜索的关键字传递到相应的fragment里面去
            keyword = searchEditText.getText().toString().trim();

            // Type 0 posts code 199 and type 1 posts code 200. Any other type shows the second
            // fragment but posts nothing.
            if (searchType == 0) {
                postEvent(new EventMessage(199, keyword));
            } else if (searchType == 1) {
                postEvent(new EventMessage(200, keyword));
            }


        }
    }

    /**
     * The type should be the list tab position, 0 or 1, because initView and onClick both read it
     * back from the type extra.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, TaskManageSearchListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

}
