/*
 * Shows one questionnaire title per row. It uses title when that is non-null and falls back to
 * survey_title otherwise, so an empty but non-null title still wins.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.QuestionnaireBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

import org.jetbrains.annotations.NotNull;

public class QuestionnaireAdapter extends CommonQuickAdapter<QuestionnaireBean> {
    public QuestionnaireAdapter() {
        super(R.layout.item_questionnaire);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, QuestionnaireBean item) {
        holder.setText(R.id.tv_title, item.getTitle() != null ? item.getTitle() : item.getSurvey_title());
    }
}
