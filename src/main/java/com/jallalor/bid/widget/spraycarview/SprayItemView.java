/*
 * Turns the SprayItem1 list observed from SprayItemData into a vertical form. Each SprayItem1
 * becomes a titled section, and each of its SprayItem2 entries becomes a row whose RadioGroup
 * offers its first two SprayItem3 choices. The views are built once, on the first non-null list,
 * and two maps are kept for later lookups: SprayItem2 ids to groups and SprayItem3 ids to buttons.
 * On every emission the check state is synced from each SprayItem2's selected id. Fresh listeners
 * then write user picks back into the model, drop any ID_ALL choice, point the linked
 * SprayPaintCarView at the row's direction and call data.refresh().
 */
package com.jallalor.bid.widget.spraycarview;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

import java.util.HashMap;
import java.util.List;

public class SprayItemView extends LinearLayout {
    /**
     * Keyed by SprayItem2 id and filled only during the one-time build, so rows that appear in
     * later emissions have no entry.
     */
    private HashMap<String, RadioGroup> radioGroups = new HashMap<>();
    /**
     * Keyed by SprayItem3 id, so a selected id can be turned straight into the button to check.
     */
    private HashMap<String, RadioButton> radioButtons = new HashMap<>();
    private SprayItemData data;
    /**
     * Once true, later emissions skip the build and only resync checks and listeners, even if the
     * list's structure changed.
     */
    private boolean isInited = false;

    public SprayItemView(Context context) {
        super(context);
        init(context, null);
    }

    public SprayItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SprayItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
    }

    /**
     * Each call registers one more observer on data and replaces the data field the listeners
     * read; with a null sprayPaintCarView, picks leave the car's direction alone.
     */
    public void bindData(LifecycleOwner lifecycleOwner, SprayItemData data, SprayPaintCarView sprayPaintCarView) {
        this.data = data;
        this.data.observe(lifecycleOwner, new Observer<List<SprayItem1>>() {
            @Override
            public void onChanged(@Nullable List<SprayItem1> list) {
                if (list != null) {
                    if (!isInited) {
                        removeAllViews();
                        radioGroups.clear();
                        radioButtons.clear();
                        for (SprayItem1 sprayItem1 : list) {
                            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                            // Inflated with no parent, so the section's XML layout attributes are
                            // not applied until the addView at the end of this loop.
                            LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_spary_item1, null, false);
                            ((TextView) linearLayout.findViewById(R.id.tvDirection)).setText(sprayItem1.getTitle()); // 方向

                            LinearLayout llItems = (LinearLayout) linearLayout.findViewById(R.id.llItems);
                            if (sprayItem1.getList() != null)
                                for (final SprayItem2 sprayItem2 : sprayItem1.getList()) {
                                    LinearLayout partView = (LinearLayout) layoutInflater.inflate(R.layout.view_spray_item2, null, false);
                                    llItems.addView(partView);
                                    ((TextView) partView.findViewById(R.id.tvPartName)).setText(sprayItem2.getTitle()); // 部位

                                    RadioGroup radioGroup = (RadioGroup) partView.findViewById(R.id.rgPart);
                                    // The tag lets a listener recover the row's SprayItem2 from
                                    // its group, as done for the ID_ALL group below.
                                    radioGroup.setTag(sprayItem2);
                                    // A later SprayItem2 with the same id overwrites this entry,
                                    // leaving only the last such group reachable by id.
                                    radioGroups.put(sprayItem2.getId(), radioGroup);
                                    RadioButton rbSpray = (RadioButton) radioGroup.findViewById(R.id.rbSpray);
                                    RadioButton rbMetal = (RadioButton) radioGroup.findViewById(R.id.rbMetal);

                                    if (sprayItem2.getList() != null) {
                                        // Index 0 fills rbSpray and index 1 fills rbMetal, and
                                        // further entries get no button. With a one-entry list,
                                        // rbSpray shows that entry's title and rbMetal turns
                                        // INVISIBLE but keeps its space. A null list leaves both
                                        // buttons as the layout defines them.
                                        if (sprayItem2.getList().size() >= 1) {
                                            SprayItem3 sprayItem3 = sprayItem2.getList().get(0);
                                            rbSpray.setVisibility(VISIBLE);
                                            rbSpray.setText(sprayItem3.getTitle());
                                            // The change listener uses this tag to map a checked
                                            // view id back to this SprayItem3's id.
                                            rbSpray.setTag(sprayItem3);
                                            radioButtons.put(sprayItem3.getId(), rbSpray);
                                        } else {
                                            rbSpray.setVisibility(INVISIBLE);
                                        }

                                        if (sprayItem2.getList().size() >= 2) {
                                            SprayItem3 sprayItem3 = sprayItem2.getList().get(1);
                                            rbMetal.setTag(sprayItem3);
                                            rbMetal.setVisibility(VISIBLE);
                                            rbMetal.setText(sprayItem3.getTitle());
                                            radioButtons.put(sprayItem3.getId(), rbMetal);
                                        } else {
                                            rbMetal.setVisibility(INVISIBLE);
                                        }
                                    }

                                }

                            addView(linearLayout);
                        }
                        isInited = true;
                    }

                    // This loop skips a null getList() as the build loop does, and
                    // radioGroups.get returns null for ids not present at build time.
                    for (SprayItem1 sprayItem1 : list) {
                        if (sprayItem1.getList() != null)
                        for (final SprayItem2 sprayItem2 : sprayItem1.getList()) {
                            RadioGroup rg = radioGroups.get(sprayItem2.getId());
                            // Detached first so that the programmatic clearCheck or setChecked
                            // below does not run the listener, write into the model or call
                            // refresh.
                            rg.setOnCheckedChangeListener(null);

                            if (sprayItem2.getSelectedId() == null) {
                                rg.clearCheck();
                            } else {

                                RadioButton rb = radioButtons.get(sprayItem2.getSelectedId());
                                if (rb != null) {
                                    // Checking a button inside a RadioGroup unchecks its siblings;
                                    // an id with no mapped button leaves the group's check as it
                                    // was.
                                    rb.setChecked(true);
                                }
                            }

                            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {

                                    System.out.println("###onCheckedChanged:" + group + " " + checkedId + " " + group.getCheckedRadioButtonId());
                                    // RadioGroup reports -1 when its check is cleared.
                                    if (checkedId == -1) { // 清除
                                        sprayItem2.checkNull();
                                    } else {

                                        RadioButton rb = (RadioButton) group.findViewById(checkedId);
                                        // Stays null if the checked button carries no SprayItem3
                                        // tag, and setSelectedId below then clears this row's
                                        // selection.
                                        String itemId = null;
                                        if (rb != null) {
                                            SprayItem3 sprayItem3 = (SprayItem3) rb.getTag();
                                            if (sprayItem3 != null) {
                                                itemId = sprayItem3.getId();
                                            }
                                        }
                                        // A pick in the ID_ALL row calls checkNull on the whole
                                        // data. A pick in any other row first drops a standing
                                        // ID_ALL choice.
                                        if (Constant.ID_ALL.equals(sprayItem2.getId())) {
                                            data.checkNull();
                                        } else {
                                            RadioGroup rgAll = radioGroups.get(Constant.ID_ALL);
                                            // Only the ID_ALL row's SprayItem2 selection is nulled
                                            // here; its group's check is not cleared directly.
                                            if (rgAll.getCheckedRadioButtonId() != -1) {
                                                ((SprayItem2) rgAll.getTag()).setSelectedId(null);
                                                data.checkNull();
                                            }
                                        }
                                        // Set after the checkNull calls above, so this row's new
                                        // choice is applied last.
                                        sprayItem2.setSelectedId(itemId);
                                    }

                                    if (sprayPaintCarView != null) {
                                        // setCurrentDirection only stores the index, so the car
                                        // shows this direction from its next showDirection call.
                                        sprayPaintCarView.setCurrentDirection(sprayItem2.getDirection());
                                    }
                                    if (data != null) {
                                        data.refresh();
                                    }
                                }
                            });

                        }
                    }

                }
            }
        });
    }
}
