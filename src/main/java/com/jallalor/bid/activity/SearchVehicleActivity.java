/*
 * Shows a searchable list of vehicle brand or series entries passed in by the caller and returns
 * the one tapped. The full set arrives as a ListMapSerializable under "brandinfo". Each change in
 * the search box filters it into the list shared with SortAdapter, sorts that list with
 * PinyinComparator, and switches between the list and a no-data message. Tapping a row returns its
 * name and position with result code 200, plus its number when the caller passed vehicleInfo 1.
 */
package com.jallalor.bid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.R;
import com.jallalor.bid.activity.vehicle.CarVehicleActivity;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.infor.ListMapSerializable;
import com.jallalor.bid.sortlistview.CharacterParser;
import com.jallalor.bid.sortlistview.PinyinComparator;
import com.jallalor.bid.sortlistview.SortAdapter;
import com.jallalor.bid.sortlistview.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 查询品牌和型号的activity
 */

public class SearchVehicleActivity extends BaseActivity {

    /**
     * The full unfiltered set from the intent, which every search filters against.
     */
    private List<SortModel> sortModelList;
    private ListView listviewBrandVehicle;
    private Button bnCancleSearchVehicle;
    /**
     * The same list instance the adapter displays. It starts empty, so rows appear only after a
     * search, and item clicks index into it so positions match the rows on screen.
     */
    private List<SortModel> list;
    private SortAdapter sortAdapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private EditText etSearchVehicle;
    /**
     * Read after initView from "vehicleInfo"; only the value 1 adds carnum to the result.
     */
    private int searchSwitch;
    private TextView tvNoDataSearch;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_vehicle);
        initView();
        // The launching intent must carry extras holding both "vehicleInfo" and "brandinfo".
        searchSwitch = getIntent().getExtras().getInt("vehicleInfo");
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    private void initView(){
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        listviewBrandVehicle = (ListView)findViewById(R.id.listviewBrandVehicle);
        bnCancleSearchVehicle = (Button)findViewById(R.id.bnCancleSearchVehicle);
        bnCancleSearchVehicle.setVisibility(View.VISIBLE);
        bnCancleSearchVehicle.setOnClickListener(this);
        etSearchVehicle = (EditText)findViewById(R.id.etSearchVehicle);
        tvNoDataSearch = (TextView)findViewById(R.id.tvNoDataSearch);
        etSearchVehicle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change using the whole current text, not just the changed span.
                filterSearchData(etSearchVehicle.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ListMapSerializable listMapSerializable = (ListMapSerializable)getIntent().getExtras().get("brandinfo");
        sortModelList = listMapSerializable.getSortModelList();
        list = new ArrayList<>();
        sortAdapter = new SortAdapter(context,list);
        listviewBrandVehicle.setAdapter(sortAdapter);
        listviewBrandVehicle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The intent only carries the result to setResult; CarVehicleActivity is not
                // started here.
                Intent intent = new Intent(context, CarVehicleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("sersets",list.get(position).getName());
                if(searchSwitch == 1) {
                    bundle.putString("carnum",list.get(position).getNum());
                }
                bundle.putInt("brandposition",list.get(position).getPosition());
                intent.putExtras(bundle);
                setResult(200,intent);
                finish();
            }
        });
    }

    private void filterSearchData(String filterStr){
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        if(TextUtils.isEmpty(filterStr)){
            filterDateList = list;

        }else{
            filterDateList.clear();
            for(SortModel sortModel : sortModelList){
                String name = sortModel.getName();
                // An entry matches when the text appears anywhere in its name, or when the
                // getSelling form of the name starts with the text. For example, "di" matches a
                // name "Audi" by substring.
                if(name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())){
                    filterDateList.add(sortModel);
                }
            }
        }
        list.clear();
        list.addAll(filterDateList);

        // Sorting happens after filtering, so the order shown always follows PinyinComparator, not
        // the order of the incoming set.
        Collections.sort(list, pinyinComparator);
        sortAdapter.updateListView(list);
        // An empty query hides the no-data message. Otherwise the message shows only when no entry
        // matched.
        if(TextUtils.isEmpty(filterStr)){
            tvNoDataSearch.setVisibility(View.GONE);
            listviewBrandVehicle.setVisibility(View.VISIBLE);
        }else
        if(list == null || list.size() == 0){
            tvNoDataSearch.setVisibility(View.VISIBLE);
            listviewBrandVehicle.setVisibility(View.GONE);
        }else{
            tvNoDataSearch.setVisibility(View.GONE);
            listviewBrandVehicle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // Cancel leaves through onBackPressed without setting a result.
            case R.id.bnCancleSearchVehicle:
                onBackPressed();
                break;
        }
    }
}
