/*
 * Collects a star rating, text and optional pictures for each item of an order, and submits them
 * as one JSON comment list. The item list is built once from the intent, either copied from an
 * order list entry or rebuilt from an order detail, and is then handed to WriteEvaluateAdapter.
 * Picked pictures arrive through onActivityResult and are stored on the matching item. On submit,
 * items with pictures are uploaded with one request per item, pendingUploads counts the requests
 * still open, and submit() builds and posts the comments from the item list.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.WriteEvaluateAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.OrderListBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.ScoreOrderDetailBean;
import com.ixvera.MengKeHealthy.ui.video.bean.UploadImgBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.PhotoUtils;
import com.example.framwork.utils.StringUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WriteEvaluateActivity extends BaseTitleActivity {

    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rlv_evaluate)
    RecyclerView rlvEvaluate;

    List<String> imgPaths = new ArrayList<>();
    /**
     * Number of picture uploads started by onClick() that have not yet succeeded; it is reset to 0
     * before each round and decremented in each upload success callback.
     */
    private int pendingUploads;
    private WriteEvaluateAdapter mWriteEvaluateAdapter;
    /**
     * Order number from the intent; it is sent with the comments and copied onto items rebuilt
     * from the order detail.
     */
    private String order_sn = "";
    /**
     * Items to be rated, in display order; the index of an item here is the position passed to
     * notifyPositionPics().
     */
    private List<OrderListBean.GoodsDTO> goods = new ArrayList<>();
    /**
     * Scratch list reused by onActivityResult to merge pictures before a copy is stored on an
     * item.
     */
    List<LocalMedia> selectList = new ArrayList<>();

    private String store_name;
    /**
     * Order detail from the intent; it is used to rebuild items when no order list entry is
     * passed, and submit() reads sender_id from it.
     */
    public ScoreOrderDetailBean mScoreOrderDetail;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_write_evaluate;
    }

    @Override
    protected void getIntentData(Intent intent) {
        // Both the order list entry ("goods") and the order detail ("order_detail_info") are read;
        // whether "goods" is present decides where the items come from.
        order_sn = intent.getStringExtra("order_sn");
        store_name = intent.getStringExtra("store_name");
        OrderListBean orderInfo = (OrderListBean) intent.getSerializableExtra("goods");
        mScoreOrderDetail = (ScoreOrderDetailBean) intent.getSerializableExtra("order_detail_info");//本页面的订单信息
        // Cleared first so the list holds only this intent's items.
        goods.clear();
        // With no order list entry, each order detail line becomes a new GoodsDTO; shop_price and
        // goods_money both take the line's goods_money.
        if (orderInfo == null) {
            for (int i = 0; i < mScoreOrderDetail.getOrder_goods_list().size(); i++) {
                OrderListBean.GoodsDTO goodsInfo = new OrderListBean.GoodsDTO();
                goodsInfo.setGoods_thumb(mScoreOrderDetail.getOrder_goods_list().get(i).getGoods_thumb());
                goodsInfo.setGoods_id(mScoreOrderDetail.getOrder_goods_list().get(i).getGoods_id());
                goodsInfo.setOrder_sn(order_sn);
                goodsInfo.setShop_price(mScoreOrderDetail.getOrder_goods_list().get(i).getGoods_money());
                goodsInfo.setNum(mScoreOrderDetail.getOrder_goods_list().get(i).getNum());
                goodsInfo.setGoods_name(mScoreOrderDetail.getOrder_goods_list().get(i).getGoods_name());
                goodsInfo.setSku_id(mScoreOrderDetail.getOrder_goods_list().get(i).getSku_id());
                goodsInfo.setSku_name(mScoreOrderDetail.getOrder_goods_list().get(i).getSku_name());
                goodsInfo.setIntegral(mScoreOrderDetail.getOrder_goods_list().get(i).getIntegral());
                goodsInfo.setGoods_money(mScoreOrderDetail.getOrder_goods_list().get(i).getGoods_money());
                goods.add(goodsInfo);
            }
        } else {
            // Entries are taken as given from the order list entry.
            goods.addAll(orderInfo.getGoods());
        }
    }

    @Override
    protected void initViewsAndEvents() {

        rlvEvaluate.setLayoutManager(new LinearLayoutManager(mActivity));
        mWriteEvaluateAdapter = new WriteEvaluateAdapter(this, store_name);
        rlvEvaluate.setAdapter(mWriteEvaluateAdapter);
        // The whole item list goes in as one data entry; onUpload() reads it back as
        // getData().get(0).
        mWriteEvaluateAdapter.addData(goods);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There is one shared selectList. It is emptied on every result, filled with the item's
        // earlier pictures and the new ones, and a copy of it is attached to the matching item.
        selectList.clear();

        // The request code is compared with each item's goods id, so a picker result goes to the
        // first item whose goods_id equals it; a result other than RESULT_OK attaches nothing.
        // Example: goods ids 7 and 9, a result for request 9 with two pictures, and an item that
        // already had one picture: that item's list becomes three pictures and position 1 is
        // refreshed.
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).getGoods_id() == requestCode && resultCode == RESULT_OK) {
                // 图片选择结果回调
                ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                selectList.addAll(goods.get(i).getList());
                selectList.addAll(result);
                // A new list is stored so the item does not share selectList, which is cleared on
                // the next result.
                goods.get(i).setList(new ArrayList<>(selectList));
                mWriteEvaluateAdapter.notifyPositionPics(i);
                break;
            }
        }
    }

    @Override
    protected String getActionBarTitle() {
        return "评价";
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        // getPicNums() sums the picture counts of all items; with no pictures anywhere the
        // comments are posted directly without uploading.
        if (getPicNums() == 0) {
            submit();
        } else {
            pendingUploads = 0;
            // Example: three items with 2, 0 and 1 pictures start two uploads, for items 0 and 2,
            // and pendingUploads ends the loop at 2.
            for (int j = 0; j < goods.size(); j++) {
                List<String> imgPaths = new ArrayList<>();
                List<LocalMedia> selectList = goods.get(j).getList();
                if (selectList != null && selectList.size() > 0) {
                    // Clears the item's stored upload ids before its pictures are sent again.
                    goods.get(j).getIds().clear();
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = selectList.get(i);
                        // PhotoUtils.selectPhotoShow gives the path string that is uploaded for
                        // each picked picture.
                        imgPaths.add(PhotoUtils.selectPhotoShow(localMedia));
                    }
                    // Each call gets only this item's paths.
                    pendingUploads++;
                    onUpload(imgPaths, j);
                }
            }
        }

    }

    /**
     * 上传图片，成功后提交评价
     */
    private void onUpload(final List<String> paths, int position) {

        // All paths go in one multipart field "file[]", sent together with file_source 2.
        Map<String, List<String>> files = new HashMap<>();
        files.put("file[]", paths);
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/5d5fa8984f0c2"))
                .addParam("file_source", 2)
                .upLoadImages(files).setLoading(true).setLoadingMessage("正在上传图片。。。").build().uploadFiles(new ICallback() {
            @Override
            public void onSuccess(String t, String msg) {
                try {
                    // The response is parsed as a list of UploadImgBean, and their ids are kept in
                    // response order.
                    List<UploadImgBean> arrays = JSONUtils.jsonString2Beans(t, UploadImgBean.class);
                    List<String> thumbList = new ArrayList<>();
                    for (int i = 0; i < arrays.size(); i++) {
                        thumbList.add(arrays.get(i).getId());
                    }
                    for (int i = 0; i < mWriteEvaluateAdapter.getData().get(0).size(); i++) {
                        mWriteEvaluateAdapter.getData().get(0).get(i).setIds(thumbList);
                    }
                    // submit() runs once, after the last upload succeeds.
                    if (--pendingUploads == 0) {
                        submit();
                    }

                } catch (Exception e) {
                    // A parse error is printed and a message is shown. Nothing is submitted.
                    e.printStackTrace();
                    toast("图片上传失败");
                }

            }

            @Override
            public void onFail(int errorCode, String msg) {
                // An upload failure is logged and shown as a toast.
                Log.e("测试的数据:", msg);
                toast(msg);
            }

        });
    }

    /**
     * Sum of picture counts over all items, e.g. 2 + 0 + 1 = 3.
     */
    private int getPicNums() {
        int nums = 0;
        for (int i = 0; i < goods.size(); i++) {
            nums += goods.get(i).getList().size();
        }
        return nums;
    }

    /**
     * 提交评价
     */
    private void submit() {
        // Builds one JSON object per item in goods order; each item needs a star above 0.
        JSONArray goodsComment = new JSONArray();
        boolean isCanSubimt = true;
        for (int i = 0; i < goods.size(); i++) {
            JSONObject wrightEvaluate = new JSONObject();
            // The first item without a star shows a toast and stops the loop; isCanSubimt then
            // blocks the request, so nothing is posted.
            if (goods.get(i).getStar() <= 0) {
                toast("请填写商品评分");
                isCanSubimt = false;
                break;
            }
            wrightEvaluate.put("star", goods.get(i).getStar());
            // content is added only when it is not empty, while thumb is always present.
            if (!StringUtils.isEmpty(goods.get(i).getContent())) {
                wrightEvaluate.put("content", goods.get(i).getContent());
            }
            if (goods.get(i).getIds() != null && goods.get(i).getIds().size() > 0) {

                // Upload ids are joined with commas, e.g. ["12", "15"] becomes "12,15"; with no
                // ids, thumb is the empty string.
                wrightEvaluate.put("thumb", String.join(",", goods.get(i).getIds()));
            } else {
                wrightEvaluate.put("thumb", "");
            }
            // type is 1 for an anonymous comment and 0 otherwise.
            wrightEvaluate.put("type", goods.get(i).isAnonymous() ? 1 : 0);
            wrightEvaluate.put("goods_id", goods.get(i).getGoods_id());
            wrightEvaluate.put("sku_id", goods.get(i).getSku_id());
            goodsComment.add(wrightEvaluate);
        }

        // The array is sent as a JSON string in the goods_comment parameter.
        String strcommentTamp = JSON.toJSONString(goodsComment);

        Log.e("Network request", "submit: ---" + strcommentTamp);
        if (isCanSubimt) {
            ProRequest.get(mActivity)
                    .setUrl(Constants.getUrl("v1/5dd6325e6face"))
                    .addParam("order_sn", order_sn)
                    .addParam("user_id", userInfo.getUser_id())
                    .addParam("goods_comment", strcommentTamp)
                    .addParam("sender_id", mScoreOrderDetail.getSender_id())
                    .setLoading(true).setLoadingMessage("正在提交。。。")
                    .build().postBodyAsync(new ICallback<String>() {
                @Override
                public void onSuccess(String t, String msg) {
                    try {
                        // A result of "1" shows the success message, and any other non-null result
                        // shows the server message. Both refresh the order list through EventBus
                        // and close the page, while a null result leaves the page open.
                        if (t != null) {
                            //注意，接受result的方式
                            if ("1".equals(t)) {
                                toast("评价成功");
                            } else {
                                toast(msg);
                            }
                            EventBus.getDefault().post("REFRESH_ORDER_LIST");
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFail(int errorCode, String msg) {
                    // Failures whose message contains "订单不可操作" are not shown; every other failure
                    // message is shown as a toast.
                    if (!msg.contains("订单不可操作")) {
                        toast(msg);
                    }

                }
            });
        }

    }
}
