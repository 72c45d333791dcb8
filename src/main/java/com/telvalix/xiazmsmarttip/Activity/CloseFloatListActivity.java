/*
 * Lists every stored reminder with a check mark for its float flag, and a tap on a row toggles
 * that flag. The list is rebuilt from RemindBeanSqlUtil on each resume, and the screen closes when
 * no reminders exist. Each toggle writes the changed RemindBean back through add(), asks MyApp to
 * show the floating view again, then swaps the row's two icons to match.
 */
package com.telvalix.xiazmsmarttip.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.telvalix.xiazmsmarttip.App.MyApp;
import com.telvalix.xiazmsmarttip.Bean.RemindBean;
import com.telvalix.xiazmsmarttip.Bean.RemindBeanSqlUtil;
import com.telvalix.xiazmsmarttip.R;
import com.telvalix.xiazmsmarttip.Util.TimeUtils;

import java.util.List;

public class CloseFloatListActivity extends BaseActivity {


    TitleBarView mIdTitleBar;
    ListView mIdListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_activity_close_float_list);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View back) {
                finish();
            }

            @Override
            public void onMenuClick(View menu) {

            }

            @Override
            public void onTitleClick(View title) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume brings in reminders that were added, deleted or changed on
        // other screens.
        showListView();
    }

    private void showListView() {
        List<RemindBean> searchAll = RemindBeanSqlUtil.getInstance().searchAll();
        // With no reminders the screen closes instead of showing an empty list.
        if (searchAll.size() == 0){
            finish();
        }else {
            mIdListview.setAdapter(new MyAdapter(searchAll));
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdListview = findViewById(R.id.id_listview);
    }

    /**
     * Rows are built from the RemindBean at each position, and each row's click handler keeps that
     * same object.
     */
    private class MyAdapter extends BaseAdapter {
        private List<RemindBean> mList;

        public MyAdapter(List<RemindBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(CloseFloatListActivity.this, R.layout.rm_item_remind_flaot, null);
            TextView name = view.findViewById(R.id.id_name);
            TextView detail = view.findViewById(R.id.id_detail);
            TextView day = view.findViewById(R.id.id_day);
            RoundedImageView img = view.findViewById(R.id.id_img);
            final ImageView uncheck = view.findViewById(R.id.id_uncheck);
            final ImageView check = view.findViewById(R.id.id_check);
            final RemindBean remindBean = mList.get(position);

            final String path = remindBean.getImg();
            if (!TextUtils.isEmpty(path)) {
                Glide.with(CloseFloatListActivity.this).load(path).into(img);
            }
            name.setText(remindBean.getRemindName());
            // The detail line joins the stored date text with the weekday of the numeric time; the
            // day label shows TimeUtils.delayTime of that time followed by the day unit.
            detail.setText(remindBean.getDate() + "   " + TimeUtils.getWeekDay(remindBean.getTime()));
            day.setText(TimeUtils.delayTime(remindBean.getTime()) + "天");

            // One of the two icons is visible at a time, chosen by the stored float flag.
            if (remindBean.getIsFloat()) {
                uncheck.setVisibility(View.GONE);
                check.setVisibility(View.VISIBLE);
            } else {
                uncheck.setVisibility(View.VISIBLE);
                check.setVisibility(View.GONE);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read at click time from the kept bean, which the branch then
                    // changes, so repeated taps on the same row switch between on and off.
                    if (remindBean.getIsFloat()){
                        remindBean.setIsFloat(false);
                        // In both branches the change is stored before
                        // MyApp.getInstance().showFloatView() is called and the icons are swapped.
                        RemindBeanSqlUtil.getInstance().add(remindBean);
                        MyApp.getInstance().showFloatView();
                        uncheck.setVisibility(View.VISIBLE);
                        check.setVisibility(View.GONE);
                    }else {
                        remindBean.setIsFloat(true);
                        RemindBeanSqlUtil.getInstance().add(remindBean);
                        MyApp.getInstance().showFloatView();
                        uncheck.setVisibility(View.GONE);
                        check.setVisibility(View.VISIBLE);
                    }
                }
            });
            return view;
        }
    }
}
