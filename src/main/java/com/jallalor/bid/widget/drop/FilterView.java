/*
 * A drop-down filter bar: four header tabs (city, type, composite sort, filter) open one shared
 * panel under them that shows either a single-choice list or a radio-button form, with a dimming
 * mask behind it. Tab clicks only report a position through OnFilterClickListener; the host then
 * calls show(position), which fills the panel from the FilterData given to setFilterData, so
 * setFilterData has to come before the first show of a list tab. Picking a row or confirming the
 * form stores the choice, reports it to the matching item listener and calls hide, which slides
 * the panel up and fires OnSelectViewHideListener. isShowing, filterPosition and
 * lastFilterPosition together record which tab is open.
 */
package com.jallalor.bid.widget.drop;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.drop.adapter.FilterOneAdapter;
import com.jallalor.bid.widget.drop.model.FilterData;

import java.util.HashMap;

/**
 * Acts as its own OnClickListener so the four tab containers and the mask share one handler that
 * branches on view id.
 */
public class FilterView extends LinearLayout implements View.OnClickListener {

    /**
     * Tab indices shared by onClick, show and the arrow helpers; -1 in filterPosition or
     * lastFilterPosition means no tab.
     */
    public static final int POSITION_COMPRE = 2;
    public static final int POSITION_FILTER = 3;
    public static final int POSITION_CITY = 0;
    public static final int POSITION_TYPE = 1;
    private Activity mActivity;
    @BindView(R.id.layoutShopSelect)
    LinearLayout layoutShopSelect;
    @BindView(R.id.layoutService)
    LinearLayout layoutService;
    @BindView(R.id.linearCityDropMenu)
    LinearLayout linearCityDropMenu;
    @BindView(R.id.tvCityDropMenu)
    TextView tvCityDropMenu;
    @BindView(R.id.ivIconCityDropMenu)
    ImageView ivIconCityDropMenu;
    @BindView(R.id.linearTypeDropMenu)
    LinearLayout linearTypeDropMenu;
    @BindView(R.id.tvTypeDropMenu)
    TextView tvTypeDropMenu;
    @BindView(R.id.ivIconTypeDropMenu)
    ImageView ivIconTypeDropMenu;
    @BindView(R.id.tvTitleNameDropMenu)
    TextView tvTitleNameDropMenu;
    @BindView(R.id.linearCompreDropMenu)
    LinearLayout linearCompreDropMenu;
    @BindView(R.id.tvCompreDropMenu)
    TextView tvCompreDropMenu;
    @BindView(R.id.ivIconCompreDropMenu)
    ImageView ivIconCompreDropMenu;
    @BindView(R.id.linearFilterDropMenu)
    LinearLayout linearFilterDropMenu;
    @BindView(R.id.linearItemFilterDropMenu)
    LinearLayout linearItemFilterDropMenu;
    @BindView(R.id.tvFilterDropMenu)
    TextView tvFilterDropMenu;
    @BindView(R.id.iv_filter_arrow)
    ImageView ivFilterArrow;
    @BindView(R.id.lv_right)
    ListView lvRight;
    @BindView(R.id.ll_head_layout)
    LinearLayout llHeadLayout;
    @BindView(R.id.ll_content_list_view)
    LinearLayout llContentListView;
    @BindView(R.id.view_mask_bg)
    View viewMaskBg;
    @BindView(R.id.selectItemLine)
    View selectItemLine;
    /**
     * Panel height measured on the first layout after opening; hide slides up by this amount, so
     * before any show it is 0 and the slide covers no distance.
     */
    private int panelHeight;
    /**
     * Tab last clicked, set in onClick and reset to -1 by hide.
     */
    private int filterPosition = -1;
    /**
     * Tab whose content is in the panel now; show compares its argument with this to close the
     * panel on a second request for the same tab.
     */
    private int lastFilterPosition = -1;
    private Context mContext;
    private boolean isShowing = false;
    private boolean showSerVice = false;
    /**
     * Shared by the type and composite lists, so it always refers to whichever of the two was
     * built last.
     */
    private FilterOneAdapter sortAdapter;
    private FilterOneAdapter filterAdapter;

    private OnFilterClickListener onFilterClickListener;
    private OnItemCityClickListener onItemCityClickListener;
    private OnItemTypeClickListener onItemTypeClickListener;
    private OnItemCompreClickListener onItemCompreClickListener;
    private OnItemFilterClickListener onItemFilterClickListener;
    private OnSelectViewHideListener mOnSelectViewHideListener;

    private FilterData filterData;
    private boolean isHideShopCategory;
    private boolean isShowTechnianSelect = false;//是否是技师项目列表切换技师等级过滤选项
    /**
     * Row indices highlighted again each time a list is rebuilt; starting at 0 means the first row
     * is highlighted before any pick.
     */
    private int selectionType = 0;
    private int selectionCom = 0;
    private int selectionCity = 0;


    /**
     * The plain fields hold committed choices that setFilterAdapter restores into the radio
     * groups; the Short copies collect changes while the form is open and are copied over only
     * when the finish button is pressed with a listener set.
     */
    String category = "";//商品类型
    String authen = "";//是否认证
    String categoryShort = "";//商品类型,缓存状态
    String authenShort = "";//是否认证,缓存状态

    String serviceType = "";//服务范围
    String serviceTypeShort = "";//服务范围


    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates into this view itself, so the bound views are its children; binding has to come
     * before initView and initListener, which use those fields.
     */
    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_filter_layout, this);
        ButterKnife.bind(this, view);
        initView();
        initListener();
    }

    /**
     * The panel and mask start hidden; show makes them visible again.
     */
    private void initView() {
        //底部阴影
        viewMaskBg.setVisibility(GONE);
        llContentListView.setVisibility(GONE);
    }

    public void setCityText(String text) {
        tvCityDropMenu.setText(text);
    }

    public void setTypeText(String text) {
        tvTypeDropMenu.setText(text);
    }

    public void setCompreText(String text) {
        tvCompreDropMenu.setText(text);
    }

    public void isShowService(boolean show) {
        if (show) {
            layoutService.setVisibility(VISIBLE);
        } else {
            layoutService.setVisibility(GONE);
        }
    }

    /**
     * Only ever hides the section: passing false stores the flag but does not make the section
     * visible again.
     */
    public void hideShopCategory(boolean hide) {
        this.isHideShopCategory = hide;
        if (isHideShopCategory) {
            layoutShopSelect.setVisibility(GONE);
        }
    }

    private void initListener() {
        linearCityDropMenu.setOnClickListener(this);
        linearTypeDropMenu.setOnClickListener(this);
        linearCompreDropMenu.setOnClickListener(this);
        linearFilterDropMenu.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);

        // Returning true claims any touch that reaches the panel itself, while child views such as
        // list rows and buttons still receive their touches first.
        llContentListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里做了下处理,防止点击穿透
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tab clicks do not open the panel; they only store and report the position, leaving the
        // call to show to the listener. Without a listener a tab click changes filterPosition and
        // nothing else.
        switch (v.getId()) {
            case R.id.linearCityDropMenu:
                filterPosition = POSITION_CITY;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.linearTypeDropMenu:
                filterPosition = POSITION_TYPE;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.linearCompreDropMenu:
                filterPosition = POSITION_COMPRE;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.linearFilterDropMenu:
                filterPosition = POSITION_FILTER;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            // Tapping the dimmed area outside the panel closes whatever is open.
            case R.id.view_mask_bg:
                hide();
                break;
            default:
                break;
        }

    }

    /**
     * 重置所有Item的显示样式
     */
    public void resetViewStatus() {

        //城市
        tvCityDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
        ivIconCityDropMenu.setImageResource(R.drawable.filter_down_maintain);
        //类型
        tvTypeDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
        ivIconTypeDropMenu.setImageResource(R.drawable.filter_down_maintain);
        //综合
        tvCompreDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
        ivIconCompreDropMenu.setImageResource(R.drawable.filter_down_maintain);
        //筛选
        tvFilterDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
        // The filter tab uses its own icon rather than the down arrow, paired with the
        // filter_filter_up icon that show sets.
        ivFilterArrow.setImageResource(R.drawable.filter_filter);
    }

    public void hideSelectItemLine() {
        selectItemLine.setVisibility(GONE);
    }

    /**
     * Changes the type label only when enabling; disabling leaves the label as it was.
     */
    public void isShowTechnianSelect(boolean isShowTechnianSelect) {
        this.isShowTechnianSelect = isShowTechnianSelect;
        if (isShowTechnianSelect) {
            setTypeText("全部等级");
        }
    }

    public void resetAllStatus() {
        resetViewStatus();
        hide();
    }

    public void setTitleDropMenuVisable(boolean visable) {
        if (visable) {
            tvTitleNameDropMenu.setVisibility(VISIBLE);
        } else {
            tvTitleNameDropMenu.setVisibility(GONE);
        }
    }

    /**
     * Rebuilds the adapter on every open from filterData.getType(), so calling this before
     * setFilterData throws a NullPointerException; the list takes the panel and the radio form is
     * hidden.
     */
    private void setCategoryTypeAdapter() {
        lvRight.setVisibility(VISIBLE);
        linearItemFilterDropMenu.setVisibility(GONE);
        sortAdapter = new FilterOneAdapter(mContext, filterData.getType());
        if (selectionType != -1) {
            sortAdapter.setSelectionPosition(selectionType);
        }
        lvRight.setAdapter(sortAdapter);
        // The row handler is replaced on every open, so lvRight reacts only for the list shown
        // last. Example: after picking row 2, selectionType is 2 and the next open highlights row
        // 2 again.
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectionType = position;
                sortAdapter.setSelectionPosition(position);
                sortAdapter.notifyDataSetChanged();
                // The header label takes the picked text before the listener runs, and hide runs
                // last, resetting the tab colours and sliding the panel away.
                tvTypeDropMenu.setText(filterData.getType().get(position));
                if (onItemTypeClickListener != null) {
                    onItemTypeClickListener.onItemTypeClick(filterData.getType().get(position), position);
                }
                hide();
            }
        });

    }

    /**
     * Same flow as the type list, but reads getCompre() and keeps its row in selectionCom.
     */
    private void setCompreAdapter() {
        lvRight.setVisibility(VISIBLE);
        linearItemFilterDropMenu.setVisibility(GONE);
        sortAdapter = new FilterOneAdapter(mContext, filterData.getCompre());
        if (selectionCom != -1) {
            sortAdapter.setSelectionPosition(selectionCom);
        }
        lvRight.setAdapter(sortAdapter);
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectionCom = position;
                sortAdapter.setSelectionPosition(position);
                sortAdapter.notifyDataSetChanged();
                tvCompreDropMenu.setText(filterData.getCompre().get(position));
                if (onItemCompreClickListener != null) {
                    onItemCompreClickListener.onItemCompreClick(filterData.getCompre().get(position), position);
                }
                hide();
            }
        });
    }

    /**
     * City uses filterAdapter rather than sortAdapter and keeps its row in selectionCity.
     */
    private void setCityAdapter() {
        lvRight.setVisibility(VISIBLE);
        linearItemFilterDropMenu.setVisibility(GONE);
        filterAdapter = new FilterOneAdapter(mContext, filterData.getCity());
        if (selectionCity != -1) {
            filterAdapter.setSelectionPosition(selectionCity);
        }
        lvRight.setAdapter(filterAdapter);
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectionCity = position;
                filterAdapter.setSelectionPosition(position);
                filterAdapter.notifyDataSetChanged();
                tvCityDropMenu.setText(filterData.getCity().get(position));
                if (onItemCityClickListener != null) {
                    onItemCityClickListener.onItemCityClick(filterData.getCity().get(position), position);
                }
                hide();
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the city tab at its place in the header row; for the
     * composite tab only its text and icon are hidden and its container is left as it is.
     */
    public void isOnlyCitySlect() {
        linearTypeDropMenu.setVisibility(View.INVISIBLE);
        tvCompreDropMenu.setVisibility(View.INVISIBLE);
        ivIconCompreDropMenu.setVisibility(View.INVISIBLE);
        linearFilterDropMenu.setVisibility(View.INVISIBLE);
    }

    /**
     * The form views are not bound fields, so they are looked up with findViewById on every open;
     * the form replaces the list in the panel.
     */
    private void setFilterAdapter() {
        lvRight.setVisibility(View.GONE);
        linearItemFilterDropMenu.setVisibility(VISIBLE);
        final RadioGroup rgCategory = findViewById(R.id.rgCategoryMS);
        final RadioGroup rgAuthen = findViewById(R.id.rgAuthenMS);
        final Button bnFilterCancle = findViewById(R.id.bnFilterCancleMS);
        Button bnFilterFinish = findViewById(R.id.bnFilterFinishMS);

        RadioButton rgCategoryFirst = findViewById(R.id.rgCategoryFirstMS);
        RadioButton rgCategorySecond = findViewById(R.id.rgCategorySecondMS);
        RadioButton rgCategoryThird = findViewById(R.id.rgCategoryThirdMS);
        RadioButton rbAuthenHave = findViewById(R.id.rbAuthenHaveMS);
        RadioButton rbAuthenN = findViewById(R.id.rbAuthenNMS);


        RadioGroup rgService = findViewById(R.id.rgService);
        RadioButton rbServiceAll = findViewById(R.id.rbServiceAll);
        RadioButton rbIndoor = findViewById(R.id.rbIndoor);
        RadioButton rbInStore = findViewById(R.id.rbInStore);

        // Any committed value other than the listed ones clears the group and its pending copy;
        // for example after Cancel category is "" so no category is checked and categoryShort
        // stays "".
        switch (category) {
            case "0":
                rgCategoryFirst.setChecked(true);
                break;
            case "1":
                rgCategorySecond.setChecked(true);
                break;
            case "2":
                rgCategoryThird.setChecked(true);
                break;
            default:
                rgCategory.clearCheck();
                categoryShort = "";
                break;
        }
        switch (authen) {
            case "0":
                rbAuthenN.setChecked(true);
                break;
            case "3":
                rbAuthenHave.setChecked(true);
                break;
            default:
                rgAuthen.clearCheck();
                authenShort = "";
                break;
        }
        // The service group is never left unchecked: any value other than "0" or "1" checks the
        // all option.
        switch (serviceType) {
            case "0":
                rbIndoor.setChecked(true);
                break;
            case "1":
                rbInStore.setChecked(true);
                break;
            default:
                rbServiceAll.setChecked(true);
                break;
        }
        // These listeners write only the pending Short fields; an id not listed, such as -1 when a
        // group is cleared, leaves the category and authentication values unchanged, whereas the
        // service group maps it to "".
        rgCategory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rgCategoryFirstMS:
                        categoryShort = "0";
                        break;
                    case R.id.rgCategorySecondMS:
                        categoryShort = "1";
                        break;
                    case R.id.rgCategoryThirdMS:
                        categoryShort = "2";
                        break;
                }
            }
        });
        rgAuthen.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbAuthenNMS:
                        authenShort = "0";
                        break;
                    case R.id.rbAuthenHaveMS:
                        authenShort = "3";
                        break;
                }
            }
        });
        rgService.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbIndoor:
                        serviceTypeShort = "0";
                        break;
                    case R.id.rbInStore:
                        serviceTypeShort = "1";
                        break;
                    default:
                        serviceTypeShort = "";
                        break;
                }

            }

        });
        // Cancel clears both committed and pending values but neither reports to a listener nor
        // closes the panel.
        bnFilterCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rgCategory.clearCheck();
                rgAuthen.clearCheck();
                rbServiceAll.setChecked(true);
                category = "";
                authen = "";
                serviceType = "";
                categoryShort = "";
                authenShort = "";
                serviceTypeShort = "";
            }
        });
        // Commits the pending values and sends them keyed by the ACTION_ constants, with 3, the
        // same number as POSITION_FILTER, as the position. Example: with the second category and
        // the have-authentication button checked, the map holds actionCategory=1 and actionAuth=3
        // plus the service value. With no listener nothing is committed, yet the panel still
        // closes.
        bnFilterFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemFilterClickListener != null) {
                    category = categoryShort;
                    authen = authenShort;
                    serviceType = serviceTypeShort;
                    HashMap<String, String> params = new HashMap<>(3);
                    params.put(ACTION_CATEGORY, category);
                    params.put(ACTION_AUTH, authen);
                    params.put(ACTION_SERVICE, serviceType);
                    onItemFilterClickListener.onItemFilterClick(params, 3);
                }
                hide();
            }
        });
    }

    /**
     * The argument shadows the field: the argument is the tab to open, this.lastFilterPosition the
     * one already open, so asking for the open tab again closes the panel.
     */
    public void show(int lastFilterPosition) {
        if (isShowing && this.lastFilterPosition == lastFilterPosition) {
            hide();
            return;
        }
        // The slide-in runs only when opening from closed; switching tabs while open just swaps
        // the content. The height is read in a one-shot global layout listener because the panel
        // has no measured size until it is laid out after becoming visible, and it then moves from
        // -panelHeight, above its place, to 0.
        if (!isShowing) {
            viewMaskBg.setVisibility(VISIBLE);
            llContentListView.setVisibility(VISIBLE);
            llContentListView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            panelHeight = llContentListView.getHeight();
                            ObjectAnimator.ofFloat(llContentListView, "translationY", -panelHeight, 0).setDuration(200).start();
                        }
                    });
        }
        isShowing = true;
        // Every tab is returned to the closed look here before the chosen tab is highlighted
        // below.
        resetViewStatus();
        //先将上次的已打开的箭头还原
        rotateArrowUp(lastFilterPosition);
        // Rotates the previous tab's arrow, after the new one; the helpers do nothing for -1 and
        // for the filter tab (3), which has no rotating arrow.
        rotateArrowDown(this.lastFilterPosition);

        this.lastFilterPosition = lastFilterPosition;
        // A value outside 0 to 3 leaves the panel open with its earlier content.
        switch (lastFilterPosition) {
            case POSITION_CITY:
                tvCityDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage));
                ivIconCityDropMenu.setImageResource(R.drawable.filter_up_maintain);
                setCityAdapter();
                break;
            case POSITION_TYPE:
                tvTypeDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage));
                ivIconTypeDropMenu.setImageResource(R.drawable.filter_up_maintain);
                setCategoryTypeAdapter();
                break;
            case POSITION_COMPRE:
                tvCompreDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage));
                ivIconCompreDropMenu.setImageResource(R.drawable.filter_up_maintain);
                setCompreAdapter();
                break;
            case POSITION_FILTER:
                tvFilterDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage));
                ivFilterArrow.setImageResource(R.drawable.filter_filter_up);
                setFilterAdapter();
                break;

        }
    }

    /**
     * Runs in full even when already closed, replaying the slide-up and notifying the hide
     * listener each time.
     */
    public void hide() {
        isShowing = false;
        resetViewStatus();
        // Both are rotated because a tab may have been clicked, setting filterPosition, without
        // being the one shown in lastFilterPosition.
        rotateArrowDown(filterPosition);
        rotateArrowDown(lastFilterPosition);
        filterPosition = -1;
        lastFilterPosition = -1;
        viewMaskBg.setVisibility(GONE);
        ObjectAnimator.ofFloat(llContentListView, "translationY", 0, -panelHeight).setDuration(200).start();
        if (mOnSelectViewHideListener != null) {
            mOnSelectViewHideListener.onHide();
        }

    }

    /**
     * Has to be called before show opens a list tab, since the list builders read from filterData.
     */
    public void setFilterData(Activity activity, FilterData filterData) {
        this.mActivity = activity;
        this.filterData = filterData;
    }


    public boolean isShowing() {
        return isShowing;
    }

    public int getFilterPosition() {
        return filterPosition;
    }


    private void rotateArrowUp(int location) {
        switch (location) {
            case POSITION_CITY:
                rotateArrowAnimation(true, ivIconCityDropMenu);
                break;
            case POSITION_TYPE:
                rotateArrowAnimation(true, ivIconTypeDropMenu);
                break;
            case POSITION_COMPRE:
                rotateArrowAnimation(true, ivIconCompreDropMenu);
                break;
        }
    }

    private void rotateArrowDown(int location) {
        switch (location) {
            case POSITION_CITY:
                rotateArrowAnimation(false, ivIconCityDropMenu);
                break;
            case POSITION_TYPE:
                rotateArrowAnimation(false, ivIconTypeDropMenu);
                break;
            case POSITION_COMPRE:
                rotateArrowAnimation(false, ivIconCompreDropMenu);
                break;
        }
    }

    /**
     * Always animates from 180 or -180 degrees back to 0 around the icon's centre, with fillAfter
     * keeping the end angle, so the lasting up or down look comes from the image resource swapped
     * in show and resetViewStatus.
     */
    private void rotateArrowAnimation(boolean flag, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        float start = 180;
        if (!flag) {
            start = -180;
        }
        RotateAnimation animation = new RotateAnimation(start, 0, RotateAnimation.RESTART, 0.5f, RotateAnimation.RESTART, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        imageView.startAnimation(animation);

    }


    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    public void setOnItemCityClickListener(OnItemCityClickListener onItemCityClickListener) {
        this.onItemCityClickListener = onItemCityClickListener;
    }

    public void setOnItemTypeClickListener(OnItemTypeClickListener onItemTypeClickListener) {
        this.onItemTypeClickListener = onItemTypeClickListener;
    }

    public void setOnItemCompreClickListener(OnItemCompreClickListener onItemCompreClickListener) {
        this.onItemCompreClickListener = onItemCompreClickListener;
    }

    public void setOnItemFilterClickListener(OnItemFilterClickListener onItemFilterClickListener) {
        this.onItemFilterClickListener = onItemFilterClickListener;

    }

    public void setOnSelectViewHideListener(OnSelectViewHideListener onSelectViewHideListener) {
        mOnSelectViewHideListener = onSelectViewHideListener;
    }

    /**
     * Receives one of the POSITION_ constants before any panel opens.
     */
    public interface OnFilterClickListener {
        void onFilterClick(int poistion);
    }

    public interface OnItemCityClickListener {
        void onItemCityClick(String cityName, int position);
    }

    public interface OnItemTypeClickListener {
        void onItemTypeClick(String typeName, int position);
    }

    public interface OnItemCompreClickListener {
        void onItemCompreClick(String compreName, int position);
    }

    /**
     * This class always passes 3 as the position.
     */
    public interface OnItemFilterClickListener {
        void onItemFilterClick(HashMap<String, String> params, int position);
    }

    public interface OnSelectViewHideListener {
        void onHide();
    }

    /**
     * Keys of the map sent to OnItemFilterClickListener; a value is "" when nothing is chosen for
     * that key.
     */
    public static final String ACTION_CATEGORY = "actionCategory";
    public static final String ACTION_AUTH = "actionAuth";
    public static final String ACTION_SERVICE = "actionService";
}
