/*
 * Lists help categories, each row holding a title and a nested vertical list of that category's
 * articles. Tapping an article opens HelpArticleActivity with the article's aid under the "showId"
 * key.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.model.HelpListBean;
import com.ixvera.MengKeHealthy.ui.home.activity.HelpArticleActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class HelpListAdapter extends CommonQuickAdapter<HelpListBean> {


    public HelpListAdapter() {
        super(R.layout.adapter_help_list);
    }

    @Override
    protected void convert(BaseViewHolder helder, HelpListBean item) {
        helder.setText(R.id.tv_title, item.getName());


        RecyclerView recyclerView = helder.findView(R.id.iv_recy);

        // A new nested adapter is built on every bind, so a recycled row shows only the current
        // category's articles; it is final because the click listener captures it.
        final HelpListItemAdapter helpListItemAdapter = new HelpListItemAdapter();
        helpListItemAdapter.setList(item.getArticles());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(helpListItemAdapter);

        helpListItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The article is read from the nested adapter's current data at the clicked
                // position, not from the outer item.
                int showId = helpListItemAdapter.getData().get(position).getAid();

                Bundle bundle = new Bundle();
                bundle.putInt("showId", showId);
                Intent intent = new Intent(getContext(), HelpArticleActivity.class);
                // FLAG_ACTIVITY_SINGLE_TOP reuses the article screen if it is already on top of
                // the task instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
    }
}
