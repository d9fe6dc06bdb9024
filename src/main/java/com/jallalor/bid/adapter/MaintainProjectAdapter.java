/*
 * Lists maintenance programs as checkboxes and keeps each row's checked state in isCheckMap, keyed
 * by adapter position, so the state survives view recycling. Programs sharing a non-zero conflict
 * value form a group: checking one unchecks the others in the map and, for rows on screen, in
 * their checkbox. Construction sets every position to false, then the second constructor marks the
 * programs found in a care record. getChooseProgramId reads the map back as a comma-separated id
 * string.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseViewHolder;
import com.jallalor.bid.base.SimpleRecyclerViewAdapter;
import com.jallalor.cly.sdk.bean.CareRecord;
import com.jallalor.cly.sdk.bean.Program;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保养项目AdapterRecyclerView
 */
public class MaintainProjectAdapter extends SimpleRecyclerViewAdapter<Program> {

    private RecyclerView recyclerView;
    private Map<Integer, Boolean> isCheckMap=new HashMap<>();
    private GridLayoutManager gridLayoutManager;

    public MaintainProjectAdapter(Context context, List<Program> items, RecyclerView recyclerView,GridLayoutManager gridLayoutManager) {
        super(context, items, R.layout.item_recyclerview_maintain);
        this.recyclerView=recyclerView;
        this.gridLayoutManager=gridLayoutManager;
        configCheckMap(false);
    }

    public MaintainProjectAdapter(Context context,List<Program> datas,CareRecord currentCareReocrd,RecyclerView recyclerView,GridLayoutManager gridLayoutManager){
        super(context,datas,R.layout.item_recyclerview_maintain);
        this.recyclerView=recyclerView;
        this.gridLayoutManager=gridLayoutManager;
        configCheckMap(false);
        currentCheck(currentCareReocrd);
    }

    /**
     * Keys run from 0 to mDatas.size()-1, which getChooseProgramId depends on when it walks the
     * map by index.
     */
    public void configCheckMap(boolean check){
        for(int i=0;i<mDatas.size();i++){
            isCheckMap.put(i,check);
        }
    }

    //获取选择的项目ID
    public String getChooseProgramId(){
        StringBuilder programIds=new StringBuilder();
        // Example: checked ids 3 and 7 build "3,7," and the trailing comma is trimmed to "3,7";
        // with nothing checked the result is an empty string.
        for(int i=0;i<isCheckMap.size();i++){
            if(isCheckMap.get(i)==true){
                programIds.append(mDatas.get(i).getId()+",");
            }
        }

        if(!TextUtils.isEmpty(programIds.toString())){
            programIds.delete(programIds.length()-1,programIds.length());
        }


        return programIds.toString();
    }

    //配置要取消的冲突项目
    public void configSingleCheckMap(int sourceConflictId,int choosePosition){
        for(int i=0;i<mDatas.size();i++){
            if(mDatas.get(i).getConflict()==0){
                continue;
            }
            if(sourceConflictId==mDatas.get(i).getConflict()){
                // Example: positions 1 and 4 share conflict 2; checking 4 sets position 1 to false
                // and unticks its checkbox.
                if(i!=choosePosition){
                    isCheckMap.put(i,false);
                    updateGroupContent(recyclerView,i);
                }
            }
        }
    }

    //取消item选择
    public void updateGroupContent(RecyclerView recyclerView, int position) {
        // The adapter position becomes a child index by subtracting the first visible position.
        // Rows above the screen or with no child view return early, so only the map changes and
        // bindViewHolder applies it later.
        int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
        //得到要更新的item的view
        if(!(position-firstVisibleItemPosition>=0)){
            return;
        }
        View view = recyclerView.getChildAt(position - firstVisibleItemPosition);

        if(view==null){
            return ;
        }
        if(recyclerView.getChildViewHolder(view)==null){
            return;
        }
        BaseViewHolder baseViewHolder= (BaseViewHolder) recyclerView.getChildViewHolder(view);
        if(baseViewHolder==null){
            return;
        }
        // Unticking fires that row's change listener, which also stores false for it in the map.
        baseViewHolder.getCheckBox(R.id.cbMainProject).setChecked(false);
    }

    //当前项目选择状况
    public void currentCheck(CareRecord currentCareReocrd){
        if(currentCareReocrd==null){
            return;
        }

        if(currentCareReocrd.getProgram()==null||currentCareReocrd.getProgram().size()==0){
            return;
        }
        // Each program of the record marks the first position with the same id; ids not found in
        // mDatas are skipped.
        for(int i=0;i<currentCareReocrd.getProgram().size();i++){
            for(int j=0;j<mDatas.size();j++){
                if((currentCareReocrd.getProgram().get(i).getId())==(mDatas.get(j).getId())){
                    isCheckMap.put(j,true);
                    break;
                }
            }
        }
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, Program item, final int position) {
        holder.getCheckBox(R.id.cbMainProject).setText(mDatas.get(position).getProgram());
        holder.getCheckBox(R.id.cbMainProject).setTag(position);

        holder.getCheckBox(R.id.cbMainProject).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                int currentPosition= (int) compoundButton.getTag();
                //勾选
                if(b){
                    if(mDatas.get(currentPosition).getConflict()!=0){
                        configSingleCheckMap(Integer.valueOf(mDatas.get(currentPosition).getConflict()),currentPosition);
                    }
                }
                isCheckMap.put(currentPosition,b);
            }
        });

        // Positions added after construction have no key yet; defaulting them to false avoids
        // unboxing null in setChecked below.
        if(isCheckMap.get(position)==null){
            isCheckMap.put(position,false);
        }

        // The listener is already attached, so if this changes a recycled checkbox's state, the
        // listener writes the same value back and, when turning the box on, clears the row's
        // conflict group.
        holder.getCheckBox(R.id.cbMainProject).setChecked(isCheckMap.get(position));
    }
}
