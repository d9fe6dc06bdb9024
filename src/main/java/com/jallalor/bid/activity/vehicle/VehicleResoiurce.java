/*
 * Builds the alphabetical brand list with a letter side bar. The constructor only copies brand
 * names from CarBrand into DATA. initViews then turns them into SortModel items with a pinyin
 * first letter, sorts them, records each item's sorted index, and binds a SortAdapter to the given
 * ListView. Taps on the list are debounced through the static Config.LastClick and forwarded to
 * IBrandClick.getBrandName. Touching a side bar letter scrolls the list to that letter's first
 * row. Until initViews runs, getBrandList and getBrandAdapter return null.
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
import com.jallalor.cly.sdk.bean.Brand;
import com.jallalor.cly.sdk.bean.CarBrand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VehicleResoiurce {
    /**
     * 品牌列表资源
     */
    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private SortAdapter adapter;
    private CharacterParser characterParser;
    private List<SortModel> SourceDateList;
    private PinyinComparator pinyinComparator;
    private Context context;
    private List<Brand> list;
    private int INTENT_TEMP;
    private IBrandClick iBrandClick;
    private String[] sortLetter;
    private String[] DATA;


    /**
     * Only reads data here. No view is touched until initViews, and DATA gets one slot per brand
     * in the response.
     */
    public VehicleResoiurce(Context context, CarBrand brandResponse, int intentTemp,
                            IBrandClick iBrandClick, ListView listBrandVehicle) {
        this.context = context;
        this.iBrandClick = iBrandClick;
        this.INTENT_TEMP = intentTemp;
        this.sortListView = listBrandVehicle;

        list = brandResponse.getBRANDS();
        DATA = new String[list.size()];

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getBRAND() != null) {
                if (list.get(i).getBRAND() != null)
                    DATA[i] = list.get(i).getBRAND();
                else
                    DATA[i] = "";
            }
        }
    }

    /**
     * 获取品牌的资源list
     */
    public List<SortModel> getBrandList() {
        return SourceDateList;
    }

    /**
     * 获取品牌adapter
     */
    public SortAdapter getBrandAdapter() {
        return adapter;
    }

    public void initViews(View view) {
        // characterParser is set first because filledData, called later in this method, uses it.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s, boolean isShow) {
                //该字母首次出现的位置
                int position = getBrandAdapter().getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The window is shared through the static Config.LastClick with the series and
                // model lists, so a tap within 500 ms of any accepted tap is dropped.
                if ((System.currentTimeMillis() - Config.LastClick) <= 500L) {
                    return;
                }
                Config.LastClick = System.currentTimeMillis();

                // Without a listener, a tap only updates the shared timestamp.
                if (iBrandClick != null) {
                    //这里要利用adapter.getItem(position)来获取当前position所对应的对象
                    iBrandClick.getBrandName(((SortModel) getBrandAdapter().getItem(position)).getName()
                            , ((SortModel) getBrandAdapter().getItem(position)).getNum(), position);
                }
            }
        });

        SourceDateList = filledData(DATA);

        // The side bar letters are computed from the items before sorting, then set on the bar,
        // and the bar is laid out again.
        sortLetter = CommonUtils.getLetterSideBar(SourceDateList);
        sideBar.setLetterContent(sortLetter);
        sideBar.requestLayout();

        // Sorts by PinyinComparator, then stores each item's new index so an item can report its
        // own row in the adapter.
        Collections.sort(SourceDateList, pinyinComparator);
        if(SourceDateList != null && SourceDateList.size() != 0) {
            for(int i = 0; i < SourceDateList.size(); i ++) {
                SourceDateList.get(i).setPosition(i);
            }
        }

        adapter = new SortAdapter(context, SourceDateList);
        sortListView.setAdapter(adapter);
    }

    /**
     * 为ListView填充数据
     * @param date
     * @return
     */
    private List<SortModel> filledData(String[] date){
        // Each name's pinyin is reduced to its upper-cased first character. For example, a first
        // character of "b" gives the letter "B", and any first character outside A to Z gives "#".
        // An empty pinyin leaves the sort letter unset.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for(int i=0; i<date.length; i++){
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            //设置汉字转换为拼音
            String pinyin = characterParser.getSelling(date[i]);
            if(!"".equals(pinyin)) {
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if(sortString.matches("[A-Z]")){
                    sortModel.setSortLetters(sortString.toUpperCase());
                }else{
                    sortModel.setSortLetters("#");
                }
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

        /**
         * 根据输入框中的值来过滤数据并更新ListView
         * @param filterStr
         */
    private void filterData(String filterStr, SortAdapter adapter){
        List<SortModel> filterList = new ArrayList<SortModel>();
        if(TextUtils.isEmpty(filterStr)){
            filterList = SourceDateList;
        }else{
            filterList.clear();
            for(SortModel sortModel : SourceDateList){
                String name = sortModel.getName();
                if(name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())){
                    filterList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterList, pinyinComparator);
        adapter.updateListView(filterList);
    }
}
