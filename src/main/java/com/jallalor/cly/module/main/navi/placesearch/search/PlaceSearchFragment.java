/*
 * Place-search screen. A search field in the toolbar streams every text change to the presenter
 * for suggestions, while the search menu item or the keyboard search action runs a full city
 * search. The body holds a suggestion list and a history panel, and showSug and hideSug swap which
 * one is visible. Tapping a history entry, or a suggestion that has an address, opens the map page
 * with that one place; a suggestion without an address is searched by its name. The my-location
 * row posts the current location on the presenter's event bus after a permission check, and the
 * map row opens the map picker.
 */
package com.jallalor.cly.module.main.navi.placesearch.search;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.JBTAddressAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.bean.JBTSearchHistroy;
import com.jallalor.cly.bean.JBTSuggestion;
import com.jallalor.cly.event.PlacePickerEvent;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.navi.placesearch.mappicker.MapPickerFragment;
import com.jallalor.cly.module.main.navi.placesearch.placemap.PlaceMapFragment;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.view.DelAbleEditText;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class PlaceSearchFragment extends BaseFragment<IPlaceSearchContract.IPresenter> implements IPlaceSearchContract.IView {
    @BindView(R.id.listView_everyTwo)
    ListView mListViewSug;
    @BindView(R.id.linear_place_me)
    LinearLayout mPlaceMe;
    @BindView(R.id.linear_place_map)
    LinearLayout mPlaceMap;
    @BindView(R.id.listView_every)
    ListView mListViewHistory;
    @BindView(R.id.linear_common_history)
    LinearLayout mLinearHistory;
    @BindView(R.id.layout_history)
    LinearLayout mLayoutHistroy;
    private DelAbleEditText mDelAbleEditText;
    private JBTAddressAdapter mSugAdapter=null;
    private JBTAddressAdapter mHistroyAdapter=null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the root element are not resolved
        // against a container.
        return inflater.inflate(R.layout.mvpfragment_placesearch,null,false);
    }

    @Override
    public IPlaceSearchContract.IPresenter providerPresenter() {
        return new PlaceSearchPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.search:
                // Reads the toolbar field built in getToolBarCustomView. An empty text makes the
                // presenter show a prompt instead of searching.
                getIPresenter().searchInCity(mDelAbleEditText.getText().toString());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //获取当前位置
        BDLocationUtils.requestOnceLocation(getContext(),null);
        mSugAdapter=new JBTAddressAdapter(getContext());
        mListViewSug.setAdapter(mSugAdapter);
        mListViewSug.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item ends the tap with no action.
                JBTSuggestion suggestion= (JBTSuggestion) mSugAdapter.getItem(position);
                if(suggestion==null)
                    return;
                // When hasAddress() is false, the suggestion's name is sent as a city-wide search.
                // Otherwise the suggestion goes to the map page as a one-item list.
                if(!suggestion.hasAddress()){
                    //全城检索
                    getIPresenter().searchInCity(suggestion.getName());
                }else{
                    //显示位置信息
                    List<JBTSuggestion> addrsubList=new ArrayList<>();
                    addrsubList.add(suggestion);
                    gotoPlacesMap(addrsubList);
                }
            }
        });

        mHistroyAdapter=new JBTAddressAdapter(getContext());
        // History entries are listed without a distance.
        mHistroyAdapter.setShowDistance(false);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_listview_clear, null);
        // The footer acts as the clear button and sits after the last entry.
        mListViewHistory.addFooterView(footerView,null,true);
        mListViewHistory.setAdapter(mHistroyAdapter);
        mListViewHistory.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer's position equals the adapter count. For example, with 3 entries,
                // positions 0 to 2 are entries and position 3 is the footer. With no entries the
                // footer is position 0, which matches a count of 0, so the toast below is shown
                // instead of the dialog.
                if(position==mHistroyAdapter.getCount()){
                    //点击清空按钮
                    //判断历史记录是否有数据，有才会弹出对话框，否则提示“没有要清除的数据”
                    if(mHistroyAdapter.getCount()!=0) {
                        // Only the positive button clears anything. The presenter then empties the
                        // list on screen only if the model reports success.
                        DialogUtils.showPromptDialog(getContext(),getResources().getString(R.string.dialog_prompt_clear),getResources().getString(R.string.dialog_no),getResources().getString(R.string.dialog_yes),new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which){
                                    case DialogInterface.BUTTON_POSITIVE:
                                        dialog.dismiss();
                                        getIPresenter().clearSearchHisroy();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        });
                    }else{
                        showToast("没有要清除的数据");
                    }
                }else{
                    JBTSearchHistroy histroy= (JBTSearchHistroy) mHistroyAdapter.getItem(position);
                    List<JBTSearchHistroy> addrsub=new ArrayList<>();
                    addrsub.add(histroy);
                    gotoPlacesMap(addrsub);
                }
            }
        });
        // Runs after mHistroyAdapter exists, because showSearchHistroy fills that adapter.
        getIPresenter().getSearchHistroy();
    }

    @Override
    public View getToolBarCustomView() {
        // Built once and then reused. The text subscription and the editor listener are attached
        // only on this first build, so repeated calls do not stack them.
        if(mDelAbleEditText==null){
            mDelAbleEditText=new DelAbleEditText(getContext());
            mDelAbleEditText.setHint("请输入目的地");
            Toolbar.LayoutParams lp=new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity= Gravity.CENTER;
            mDelAbleEditText.setLayoutParams(lp);
            // textChanges emits the current text when subscribed and again on each edit. Each
            // emission goes to searchSug, and an empty string makes the presenter hide the
            // suggestions.
            RxTextView.textChanges(mDelAbleEditText).subscribe(mKeyWordSubscriber);
            mDelAbleEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action is consumed. Any other action returns
                    // false and keeps its default handling.
                    if(actionId == EditorInfo.IME_ACTION_SEARCH){
                        //进行全城搜索操作
                        getIPresenter().searchInCity(mDelAbleEditText.getText().toString());
                        return true;
                    }
                    return false;
                }
            });
        }
        return mDelAbleEditText;
    }

    @Override
    public void gotoMapPicker() {
        pushView(new MapPickerFragment(),null);
    }

    @OnClick({R.id.linear_place_me,R.id.linear_place_map})
    public void onViewClicked(View view){
       switch (view.getId()){
           case R.id.linear_place_me:
               // Both fine and coarse location are checked. Only onSucceed goes on to read the
               // location; onFailed just shows a toast.
               final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
               JBTPermissionUtils.checkPermission(getActivity(), permissions, new PermissionListener() {
                   @Override
                   public void onSucceed(int requestCode, @NonNull String[] permission) {
                       PlaceSearchFragment.this.onMyLocationClick();
                   }

                   @Override
                   public void onFailed(int requestCode, @NonNull String[] permission) {
                       Toast.makeText(getActivity(), getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
                   }
               });
               break;
           case R.id.linear_place_map:
               gotoMapPicker();
               break;
       }
    }

    @Override
    public void showSug(String keyWord,List<JBTSuggestion> sugs) {
        // The history panel is made INVISIBLE rather than GONE, so it keeps its layout space while
        // the suggestion list shows.
        mLayoutHistroy.setVisibility(View.INVISIBLE);
        mListViewSug.setVisibility(View.VISIBLE);
        // The keyword passed here is the presenter's latest one from searchSug.
        mSugAdapter.setKeyWord(keyWord);
        mSugAdapter.clear();
        // A null list leaves the suggestion list empty but still visible.
        if(sugs!=null)
           mSugAdapter.addAll(sugs);
        mSugAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideSug() {
        mSugAdapter.clear();
        mSugAdapter.notifyDataSetChanged();
        mListViewSug.setVisibility(View.INVISIBLE);
        mLayoutHistroy.setVisibility(View.VISIBLE);
    }

    @Override
    public void gotoPlacesMap(List<? extends JBTAddress> addrs) {
        // The addresses reach PlaceMapFragment under the key "address" in the map given to
        // pushView.
        HashMap<String,Object> bundleData=new HashMap<>();
        bundleData.put("address",addrs);
        pushView(new PlaceMapFragment(),bundleData);
    }

    @Override
    public void showSearchHistroy(List<JBTSearchHistroy> histroys) {
        // A null list leaves the history list empty.
        mHistroyAdapter.clear();
        if(histroys!=null)
           mHistroyAdapter.addAll(histroys);
        mHistroyAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearSearchHisroy() {
        mHistroyAdapter.clear();
        mHistroyAdapter.notifyDataSetChanged();
    }

    /**
     * Field initializers run at construction, so this subscriber already exists when
     * getToolBarCustomView subscribes it. Completion and errors are not handled.
     */
    private Subscriber<CharSequence> mKeyWordSubscriber=new Subscriber<CharSequence>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(CharSequence charSequence) {
            getIPresenter().searchSug(charSequence.toString());
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    void onMyLocationClick() {
        // If the conversion returns null, a toast is shown. Otherwise the address is posted as a
        // PlacePickerEvent on the presenter's event bus.
        JBTAddress addr = ConvertUtils.BDLocationToJBTAddress(BDLocationUtils.getMyLocation());
        if (addr != null) {
            getIPresenter().getEventBus().post(new PlacePickerEvent(addr));
        } else {
            showToast("无法获取当前位置");
        }
    }
}
