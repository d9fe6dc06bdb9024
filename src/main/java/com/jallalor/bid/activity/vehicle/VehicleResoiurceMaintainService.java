/*
 * Turns the brand list from a BrandParentResponse into pinyin-sorted rows in a ListView with an
 * A–Z side index. The constructor only stores references, so initViews must run first; it builds
 * the models, the side-bar letters and the adapter, which getBrandList and getBrandAdapter return
 * (null before that). Touching a side-bar letter scrolls to that letter's first row, and tapping a
 * row passes its name, number and position to the brand listener.
 */
package com.jallalor.bid.activity.vehicle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.interfaceclass.IBrandClick;
import com.jallalor.bid.sortlistview.CharacterParser;
import com.jallalor.bid.sortlistview.PinyinComparator;
import com.jallalor.bid.sortlistview.SideBar;
import com.jallalor.bid.sortlistview.SortAdapter;
import com.jallalor.bid.sortlistview.SortModel;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.cly.sdk.bean.vehicle.BrandParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.ChildResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能: 车品牌列表维护
 */
public class VehicleResoiurceMaintainService {
    private Context context;
    private List<ChildResponse> list;
    private ListView sortListView;
    private IBrandClick iBrandClick;
    private SideBar sideBar;
    private TextView dialog;
    private SortAdapter adapter;

    /**
     * Full list of brand models; after initViews it is in pinyin order and each model's stored
     * position equals its index.
     */
    private List<SortModel> SourceDateList;

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * Letters shown in the side bar, taken by CommonUtils.getLetterSideBar from the models before
     * they are sorted.
     */
    private String[] sortLetter;

    private int intentTemp;

    /**
     * 根据拼音来排列列表数据
     */
    private PinyinComparator pinyinComparator;

    public VehicleResoiurceMaintainService(Context context, BrandParentResponse brand, int intentTemp, IBrandClick listener, ListView listView){
        this.context = context;
        iBrandClick = listener;
        this.intentTemp = intentTemp;
        sortListView = listView;
        list = brand.getBrands();
    }

    public List<SortModel> getBrandList(){
        return SourceDateList;
    }

    public SortAdapter getBrandAdapter(){
        return adapter;
    }

    /**
     * 初始化车品牌列表
     */
    public void initViews(View v) {

        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) v.findViewById(R.id.sidrbar);
        dialog = (TextView) v.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s, boolean word) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A result of -1 leaves the list where it is; otherwise the list jumps to that
                // row.
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Taps within 500 ms of the static Config.LastClick return before the listener runs
            // and leave that time unchanged; e.g. a tap 300 ms after the last one is dropped, and
            // one 600 ms after is handled and becomes the new LastClick.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 防过快点击
                if (System.currentTimeMillis() - Config.LastClick <= 500) {
                    return;
                }
                Config.LastClick = System.currentTimeMillis();
                //这里要利用adapter.getItem(position)来获取当前position所对应的对象
                if (iBrandClick != null) {
                    iBrandClick.getBrandName(((SortModel) adapter.getItem(position)).getName(), ((SortModel) adapter.getItem(position)).getNum(), position);
                }
            }
        });

        // The brand list from the constructor must be non-null, since filledData calls size() on
        // it.
        SourceDateList = filledData(list);

        // 根据a-z进行排序源数据
        sortLetter = CommonUtils.getLetterSideBar(SourceDateList);
        sideBar.setLetterContent(sortLetter);
        sideBar.requestLayout();
        Collections.sort(SourceDateList, pinyinComparator);
        //在这里将数据添加一下，方便后期查找
        if (SourceDateList != null && SourceDateList.size() != 0) {
            // Runs after the sort so that each stored position matches the model's index in the
            // sorted list.
            for (int i = 0; i < SourceDateList.size(); i++) {
                SourceDateList.get(i).setPosition(i);
            }
        }

        adapter = new SortAdapter(context, SourceDateList);
        sortListView.setAdapter(adapter);
    }

    /**
     * 为ListView填充数据
     *
     * @param date
     * @return
     */
    private List<SortModel> filledData(List<ChildResponse> date) {
        // Makes one model per brand in input order. The sort letter is the uppercased first pinyin
        // character when it is A–Z and "#" otherwise; e.g. pinyin starting with "b" gives "B", and
        // pinyin starting with "3" gives "#". When the pinyin is empty, no letter is set.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getName());
            sortModel.setNum(date.get(i).getNumber());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getName());
            if(!"".equals(pinyin)) {
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr, SortAdapter sortadapter) {
        // An empty or null filter reuses SourceDateList itself, so the sort below reorders the
        // source list as well. Otherwise a model is kept when its name contains the filter or its
        // pinyin starts with it, both case-sensitive, and the kept list is sorted and passed to
        // the given adapter.
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                //这里面需要检测一些中文等情况
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        sortadapter.updateListView(filterDateList);
    }
}
