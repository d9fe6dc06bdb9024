/*
 * Lets the user pick paint work for each car part, then moves on to choosing a shop. buildItems
 * makes a three-level tree of groups, parts and two options per part, and stores it in the shared
 * SprayItemData. The car diagram and the item list both bind to that one object, so a choice made
 * in either view also reaches the observer that refreshes the count. selectedIds walks the tree
 * for the option id chosen on each part. gotoShops joins those ids and sends them with the stored
 * vehicle to SprayShopActivity, or first opens the vehicle list and carries on in
 * onActivityResult.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListActivity;
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayPaintItemPresenter;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.spraycarview.Constant;
import com.jallalor.bid.widget.spraycarview.SprayItem1;
import com.jallalor.bid.widget.spraycarview.SprayItem2;
import com.jallalor.bid.widget.spraycarview.SprayItem3;
import com.jallalor.bid.widget.spraycarview.SprayItemData;
import com.jallalor.bid.widget.spraycarview.SprayItemView;
import com.jallalor.bid.widget.spraycarview.SprayPaintCarView;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.core.appui.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 钣金喷漆 -- 选择喷漆项目。车身示意图与项目列表共用一份 SprayItemData；
 * 每个部位可选“喷漆”或“钣金喷漆”，选好后带着项目 id（逗号分隔）与当前车辆去选门店
 * （没有默认车辆时先到车辆列表选车）。
 * 右上角进入喷漆订单列表。
 */
public class SprayPaintActivity extends BaseMVPActivity<SprayPaintItemPresenter> implements SprayPaintView {

    /** SprayPaintCarView 的方向：0 左前，1 右前，2 右后，3 左后 */
    private static final int DIR_LEFT_FRONT = 0;
    private static final int DIR_RIGHT_FRONT = 1;
    private static final int DIR_RIGHT_REAR = 2;
    private static final int DIR_LEFT_REAR = 3;

    private SprayPaintCarView sprayCarView;
    private SprayItemView sprayItemView;
    private TextView tvSelectedCount;
    /**
     * The one selection tree shared by both views and the count observer; because the field is
     * final, they can never end up holding different instances.
     */
    private final SprayItemData itemData = new SprayItemData();

    /**
     * Starts the screen with no extras; the vehicle is read later from SharedFileUtils at the
     * moment it is needed.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SprayPaintActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected SprayPaintItemPresenter createPresenter() {
        return new SprayPaintItemPresenter(this, lifecycleSubject);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spray_activity_paint);
        // initUI must run first, because setListener and initData both use the views it looks up.
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        ((TextView) findViewById(R.id.tv_title)).setText("钣金喷漆");
        ((TextView) findViewById(R.id.tv_right)).setText("我的订单");
        ((TextView) findViewById(R.id.tvNext)).setText("选择门店");
        sprayCarView = (SprayPaintCarView) findViewById(R.id.sprayCarView);
        sprayItemView = (SprayItemView) findViewById(R.id.sprayItemView);
        tvSelectedCount = (TextView) findViewById(R.id.tvSelectedCount);
    }

    @Override
    public void setListener() {
        findViewById(R.id.ivMaintainBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever vehicle SharedFileUtils returns at click time, which can be
                // null, as gotoShops shows.
                SprayOrderListActivity.luanch(activity, SharedFileUtils.getVehicleMessage());
            }
        });
        findViewById(R.id.tvNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoShops();
            }
        });
    }

    @Override
    public void initData() {
        sprayCarView.bindData(this, itemData);
        sprayItemView.bindData(this, itemData, sprayCarView);
        // The label is recounted from the whole tree, not from the list passed in, on every
        // change; for example, two parts with an option chosen give "已选2项".
        itemData.observe(this, new Observer<List<SprayItem1>>() {
            @Override
            public void onChanged(@Nullable List<SprayItem1> list) {
                tvSelectedCount.setText(String.format("已选%s项", selectedIds().size()));
            }
        });
        // Builds the tree each time the activity is created, so a new screen starts from a freshly
        // built tree.
        itemData.setValue(buildItems());
    }

    /**
     * 选中的项目 id
     */
    private List<String> selectedIds() {
        List<String> ids = new ArrayList<>();
        List<SprayItem1> list = itemData.getValue();
        // Before initData sets a value, getValue is null, and callers get an empty list instead of
        // an exception.
        if (list == null) {
            return ids;
        }
        for (SprayItem1 item1 : list) {
            if (item1.getList() == null) {
                continue;
            }
            for (SprayItem2 item2 : item1.getList()) {
                // Only the chosen option id is collected, not the part id. TextUtils.isEmpty
                // treats both null and "" as no choice, so a part with nothing picked adds
                // nothing.
                if (!TextUtils.isEmpty(item2.getSelectedId())) {
                    ids.add(item2.getSelectedId());
                }
            }
        }
        return ids;
    }

    private void gotoShops() {
        List<String> ids = selectedIds();
        // Stops here when nothing is chosen, so the shop screen never receives an empty id string.
        if (ids.isEmpty()) {
            showToast("请选择喷漆项目");
            return;
        }
        VehicleListBean vehicle = SharedFileUtils.getVehicleMessage();
        if (vehicle == null) {
            // 没有默认车辆：先选车，选好后在 onActivityResult 里继续去选门店
            VehicleHomeListActivity.launch(activity, VehicleHomeListActivity.ENTER_VEHICLLE_CHOOSE);
            return;
        }
        // The ids are joined with commas and no spaces, so choices "17" and "35" become "17,35".
        SprayShopActivity.start(activity, TextUtils.join(",", ids), vehicle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues only on a successful return that carries data. The vehicle comes from the
        // "VehicleInfoBean" extra, and the ids are read again from the current tree rather than
        // reused from gotoShops.
        if (data != null && requestCode == VehicleHomeListActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            SprayShopActivity.start(activity, TextUtils.join(",", selectedIds()),
                    (VehicleListBean) data.getSerializableExtra("VehicleInfoBean"));
        }
    }

    /**
     * 部位与做法：部位 id 见 Constant，做法 id 与车身示意图（CarLeftFront 等）中的喷漆 / 钣金 id 一致
     */
    private List<SprayItem1> buildItems() {
        // The group order here is the order of the list handed to both views, and part() gives
        // every part exactly two options.
        List<SprayItem1> list = new ArrayList<>();
        list.add(group("全车",
                part(Constant.ID_ALL, "全车", DIR_LEFT_FRONT, "65", "66")));
        list.add(group("车头",
                part(Constant.ID_FRONT_BUMPER, "前保险杠", DIR_LEFT_FRONT, "17", "18"),
                part(Constant.ID_FRONT_HOOD, "前机盖", DIR_LEFT_FRONT, "21", "22"),
                part(Constant.ID_ROOF, "车顶", DIR_LEFT_FRONT, "63", "64")));
        list.add(group("左侧",
                part(Constant.ID_LF_FENDER, "左前叶子板", DIR_LEFT_FRONT, "33", "34"),
                part(Constant.ID_LF_DOOR, "左前门", DIR_LEFT_FRONT, "35", "36"),
                part(Constant.ID_LR_DOOR, "左后门", DIR_LEFT_REAR, "37", "38"),
                part(Constant.ID_LR_FENDER, "左后叶子板", DIR_LEFT_REAR, "31", "32"),
                part(Constant.ID_LEFT_MIRROR, "左后视镜", DIR_LEFT_FRONT, "39", "40"),
                part(Constant.ID_LEFT_SKIRT, "左裙边", DIR_LEFT_FRONT, "41", "42")));
        list.add(group("右侧",
                part(Constant.ID_RF_FENDER, "右前叶子板", DIR_RIGHT_FRONT, "51", "52"),
                part(Constant.ID_RF_DOOR, "右前门", DIR_RIGHT_FRONT, "53", "54"),
                part(Constant.ID_RR_DOOR, "右后门", DIR_RIGHT_REAR, "55", "56"),
                part(Constant.ID_RR_FENDER, "右后叶子板", DIR_RIGHT_REAR, "49", "50"),
                part(Constant.ID_RIGHT_MIRROR, "右后视镜", DIR_RIGHT_FRONT, "57", "58"),
                part(Constant.ID_RIGHT_SKIRT, "右裙边", DIR_RIGHT_FRONT, "59", "60")));
        list.add(group("车尾",
                part(Constant.ID_REAR_BUMPER, "后保险杠", DIR_RIGHT_REAR, "19", "20"),
                part(Constant.ID_REAR_HOOD, "后备箱盖", DIR_LEFT_REAR, "23", "24")));
        return list;
    }

    /**
     * Copies the varargs into a new ArrayList; a call with no parts gets an empty list rather than
     * null, so selectedIds can still iterate it.
     */
    private static SprayItem1 group(String title, SprayItem2... parts) {
        SprayItem1 item1 = new SprayItem1();
        item1.setTitle(title);
        List<SprayItem2> list = new ArrayList<>();
        for (SprayItem2 p : parts) {
            list.add(p);
        }
        item1.setList(list);
        return item1;
    }

    /**
     * direction takes one of the DIR_ values above. sprayId becomes the first option, labelled 喷漆,
     * and metalId the second, labelled 钣金喷漆.
     */
    private static SprayItem2 part(String id, String title, int direction, String sprayId, String metalId) {
        SprayItem2 item2 = new SprayItem2();
        item2.setId(id);
        item2.setTitle(title);
        item2.setDirection(direction);
        List<SprayItem3> options = new ArrayList<>();
        options.add(option(sprayId, "喷漆"));
        options.add(option(metalId, "钣金喷漆"));
        item2.setList(options);
        return item2;
    }

    private static SprayItem3 option(String id, String title) {
        SprayItem3 item3 = new SprayItem3();
        item3.setId(id);
        item3.setTitle(title);
        return item3;
    }

    @Override
    protected void onDestroy() {
        // Releases the car view that initData bound to this activity, before the base class tears
        // the activity down.
        sprayCarView.release();
        super.onDestroy();
    }
}
